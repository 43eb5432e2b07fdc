package com.brivavan.shopping.base;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live BaseActivity instances and the last resumed one.
 */
public class AppManager {
    private final List<BaseActivity> activities = new ArrayList<>();
    private BaseActivity currentActivity;

    public AppManager(Application application) {
    }

    void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    // Called from onDestroy, so the current activity stays readable right after finishAllActivity().
    void removeActivity(BaseActivity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    void setCurrentActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void AppExit() {
        finishAllActivity();
    }
}
