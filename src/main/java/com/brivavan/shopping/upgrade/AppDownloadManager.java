/*
 * Keeps one pending download id. downloadApk enqueues the package into the app's external
 * Downloads directory and stores that id. Between resume and onPause, a content observer on the
 * downloads provider calls queryProgress on the main thread for every change. queryProgress reads
 * the bytes and status for that id, passes them to the listener, and on success clears the id and
 * hands the file to InstallUtils. resume and onPause are meant to follow the screen's lifecycle in
 * pairs.
 */
package com.brivavan.shopping.upgrade;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Downloads the update package with the system DownloadManager, reports its progress on the main
 * thread while the screen is resumed, and opens the installer once it is complete.
 */
public class AppDownloadManager {
    private static final String APK_NAME = "update.apk";
    private final Activity activity;
    private final DownloadManager downloadManager;
    /**
     * -1 means nothing is pending; queryProgress does nothing while it holds that value.
     */
    private long downloadId = -1;
    private OnUpdateListener updateListener;
    /**
     * The main-looper Handler makes onChange, and so the listener and the installer call, run on
     * the UI thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            queryProgress();
        }
    };

    /**
     * Receives bytes done and total bytes. total can be -1 before the server size is known.
     */
    public interface OnUpdateListener {
        void update(int finished, int total);
    }

    public AppDownloadManager(Activity activity) {
        this.activity = activity;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void downloadApk(String url, String title, String description) {
        // Removes a leftover package from an earlier run so that the name apkFile returns belongs
        // to this download.
        apkFile().delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(description)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        // Replaces any earlier id, so only the latest enqueued download is tracked.
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * The true flag also observes child URIs, which is where changes to individual downloads are
     * reported.
     */
    public void resume() {
        activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, observer);
    }

    public void onPause() {
        activity.getContentResolver().unregisterContentObserver(observer);
    }

    private File apkFile() {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    private void queryProgress() {
        if (downloadId == -1) return;
        // try-with-resources closes the cursor on every return path.
        try (Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            // A download that was removed or never found yields an empty cursor and is skipped.
            if (c == null || !c.moveToFirst()) return;
            int finished = (int) c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int total = (int) c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (updateListener != null) updateListener.update(finished, total);
            // Progress is reported before the status check, so the listener sees the final byte
            // count even on completion.
            if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                // Cleared before installing so that later change notifications cannot open the
                // installer a second time.
                downloadId = -1;
                InstallUtils.installApk(activity, apkFile());
            }
        }
    }
}
