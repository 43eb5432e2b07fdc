/*
 * Shows a dialog as an overlay inside the current activity instead of a separate window: a
 * full-size FrameLayout (rootView) painted with a background colour is added to the activity's
 * content view, and the caller's contentView sits inside it with its own gravity and margins.
 * Builder gathers the settings, and the Builder constructor reads them in initBuilderDialog, which
 * places the overlay below an optional title view and calls the bindView hook. show attaches the
 * overlay and plays the in-animation, while dismiss plays the out-animation and removes the
 * overlay afterwards. isDismissing keeps those two from overlapping, and outside taps and the Back
 * key close the dialog only when the matching flags allow it.
 */
package com.brivavan.shopping.ui.widget.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.brivavan.shopping.R;
import com.brivavan.shopping.utils.DeviceUtils;

public class BaseDialog {

    /**
     * Receives clicks from contentView and from each descendant that has an id, together with the
     * dialog, so one handler can tell buttons apart by view id.
     */
    public interface OnClickListener {

        void onClick(BaseDialog dialog, View view);

    }

    /**
     * Holds mutable settings, and each setter returns the builder for chaining. The dialog copies
     * the flags in initBuilderDialog and reads the margins, colour and content params in
     * initParams, which may run after a later layout pass.
     */
    public static class Builder {

        private Context context;
        private int gravity = Gravity.CENTER;
        private View contentView;
        private OnClickListener listener;
        /**
         * Holds a colour resource id, not a colour value, and getBackGroundColor resolves it. It
         * is protected so subclass builders can assign it directly.
         */
        protected int backGroundColor = R.color.color_black_60;
        /**
         * Overlay margins in pixels, ordered left, top, right, bottom. The top entry is
         * overwritten with the title view's bottom edge when the dialog sits below a title.
         */
        private final int[] outMostMargin = new int[4];
        /**
         * Shared layout params for contentView. It is built after gravity is initialised, so it
         * starts with Gravity.CENTER, and setGravity and the inner-margin setters change this same
         * object.
         */
        private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, gravity);
        private boolean rootCanClick = true;
        private boolean outSideCancelable = true;
        private boolean backCancelable = true;
        private int animationGravity;
        private boolean isFullScreen;

        public Builder(Context context) {
            this.context = context;
            outMostMargin[1] = DeviceUtils.dipToPX(0.0F);
        }

        public Context getContext() {
            return this.context;
        }

        public boolean isOutSideCancelable() {
            return outSideCancelable;
        }

        public BaseDialog.Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public BaseDialog.Builder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        /**
         * Updates both the stored gravity and the content params. getAnimationGravity can also
         * fall back to this value.
         */
        public BaseDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;
            params.gravity = gravity;
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public BaseDialog.Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Builds a new MATCH_PARENT object on each call from the current margins, so a margin
         * change only shows up when this is called again.
         */
        public FrameLayout.LayoutParams getRootLayoutParams() {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            p.setMargins(outMostMargin[0], outMostMargin[1], outMostMargin[2], outMostMargin[3]);
            return p;
        }

        /**
         * Returns the shared object itself, so a caller that edits it changes where contentView is
         * placed.
         */
        public FrameLayout.LayoutParams getContentLayoutParams() {
            return params;
        }

        public BaseDialog.Builder setOutMargin(int left, int top, int right, int bottom) {
            outMostMargin[0] = left;
            outMostMargin[1] = top;
            outMostMargin[2] = right;
            outMostMargin[3] = bottom;
            return this;
        }

        /**
         * Takes pixels, unlike setInnerMargin; initParams calls it with the title view's bottom
         * edge.
         */
        public BaseDialog.Builder setOutMarginTop(int topMargin) {
            outMostMargin[1] = topMargin;
            return this;
        }


        /**
         * 设置内部边距
         *
         * @param leftDp   左边距
         * @param topDp    上边距
         * @param rightDp  右边距
         * @param bottomDp 下边距
         */
        public BaseDialog.Builder setInnerMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
            // Converts each dp value with DeviceUtils.dipToPX and replaces all four content
            // margins at once; setInnerMarginPx does the same without conversion.
            params.setMargins(
                    DeviceUtils.dipToPX(leftDp),
                    DeviceUtils.dipToPX(topDp),
                    DeviceUtils.dipToPX(rightDp),
                    DeviceUtils.dipToPX(bottomDp)
            );
            return this;
        }

        public BaseDialog.Builder setInnerMarginPx(int leftPx, int topPx, int rightPx, int bottomPx) {
            params.setMargins(leftPx, topPx, rightPx, bottomPx);
            return this;
        }

        public BaseDialog.Builder setContentRes(@LayoutRes int layoutRes) {
            // Inflates at once with no parent, so the layout root's own layout_ attributes are
            // dropped; the dialog later applies getContentLayoutParams to it instead.
            this.contentView = View.inflate(getContext(), layoutRes, null);
            return this;
        }

        public int getBackGroundColor() {
            return getContext().getResources().getColor(backGroundColor);
        }

        public BaseDialog.Builder setBackGroundColor(@ColorRes int color) {
            this.backGroundColor = color;
            return this;
        }

        public OnClickListener getOnClickListener() {
            return listener;
        }

        public BaseDialog.Builder setOnClickListener(OnClickListener onClick) {
            this.listener = onClick;
            return this;
        }

        /**
         * Builds the dialog immediately, and the dialog casts this builder's context to Activity,
         * so the builder must be created with an Activity.
         */
        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public boolean isRootCanClick() {
            return rootCanClick;
        }

        public BaseDialog.Builder setRootCanClick(boolean rootCanClick) {
            this.rootCanClick = rootCanClick;
            return this;
        }

        public boolean isBackCancelable() {
            return backCancelable;
        }

        /**
         * Chooses which animation pair the dialog loads: Gravity.BOTTOM or Gravity.TOP picks the
         * matching slide pair, and any other value picks the centre pair.
         */
        public BaseDialog.Builder setAnimationGravity(int gravity) {
            this.animationGravity = gravity;
            return this;
        }

        public int getAnimationGravity() {
            // Only -1 falls back to the dialog gravity. The field's default of 0 is returned
            // unchanged and therefore gets the centre animations.
            if (animationGravity == -1) {
                return getGravity();
            }
            return animationGravity;
        }

        public boolean isFullScreen() {
            return this.isFullScreen;
        }

        /**
         * Full screen clears the top margin, and initBuilderDialog then ignores the title view, so
         * the overlay covers the whole content view.
         */
        public BaseDialog.Builder setFullScreen(boolean fs) {
            isFullScreen = fs;
            if (isFullScreen) {
                outMostMargin[1] = 0;
            }
            return this;
        }
    }

    /**
     * The key and root listeners read these public flags at event time, so a change on a showing
     * dialog applies to the next tap or Back press. initParams sets isCancelable from the
     * builder's outSideCancelable.
     */
    public boolean isCancelable;
    public boolean backCancelable;
    private boolean isRootCanClick;
    public View contentView;
    private FrameLayout rootView;
    private Context context;
    private Builder builder;
    protected ViewGroup decorView;
    private OnDialogDismissListener listener;
    private OnClickListener onClickListener;
    protected Animation dialogInAnim;
    /**
     * Stays true from the start of the out-animation until the posted removal has run; dismiss and
     * toggle ignore calls during that window.
     */
    private boolean isDismissing;
    protected Animation dialogOutAnim;

    /**
     * Attached only when isRootCanClick is set. Because contentView is clickable, only taps on the
     * area around it reach this listener.
     */
    private View.OnClickListener rootOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isCancelable) {
                dismiss();
            }
        }
    };

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts on the key-up of Back only, and key-down returns false. If backCancelable and
            // isCancelable are both true, it dismisses and consumes the event. If backCancelable
            // is false, it consumes Back without dismissing. If backCancelable is true but
            // isCancelable is false, it returns false and the activity handles Back.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (backCancelable) {
                    if (isCancelable) {
                        dismiss();
                        return true;
                    }
                } else {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Runs once, from the constructor that takes a Builder. Animations are loaded up front, so
     * they exist even while initParams is still waiting for the title layout.
     */
    protected void initBuilderDialog() {
        // The builder's context must be an Activity or this cast throws, because the overlay lives
        // in that activity's content view.
        Activity activity = (Activity) builder.getContext();
        onClickListener = builder.getOnClickListener();
        isRootCanClick = builder.isRootCanClick();
        backCancelable = builder.isBackCancelable();
        // android.R.id.content is the container of the activity's layout. rootView is added to it
        // as the last child, so it draws above that layout.
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = builder.getContentView();
        rootView = new FrameLayout(context);
        rootView.setFitsSystemWindows(true);
        // The title view is looked up in the activity's layout. If it exists and the dialog is not
        // full screen, the overlay starts at its bottom edge so the title stays uncovered.
        final View titleView = decorView.findViewById(R.id.title_view);
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
        if (titleView == null || builder.isFullScreen()) {
            initParams(null);
        } else {
            // A bottom of 0 means the title has not been laid out, so initParams waits for the
            // next global layout, and the listener removes itself first so that happens once. In
            // that case initParams and bindView run after the constructor has returned.
            if (titleView.getBottom() == 0) {
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        initParams(titleView);
                    }
                });
            } else {
                initParams(titleView);
            }
        }
    }

    public void initParams(View titleView) {
        if (titleView != null) {
            // getBottom is in pixels relative to the title's parent, so a title ending at 144 px
            // gives the overlay a 144 px top margin. The value is written into the builder and
            // stays there.
            builder.setOutMarginTop(titleView.getBottom());
        }
        rootView.setLayoutParams(builder.getRootLayoutParams());
        rootView.setBackgroundColor(builder.getBackGroundColor());
        rootView.setId(R.id.dialog_root);
        // contentView must be focusable, or keyListener never receives the Back key, and clickable,
        // or a tap on its blank area reaches rootOnClick.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setClickable(true);
        isCancelable = builder.isOutSideCancelable();
        contentView.setOnKeyListener(keyListener);
        if (isRootCanClick)
            rootView.setOnClickListener(rootOnClick);
        // Parameters are applied after addView, which replaces whatever params addView gave the
        // view.
        rootView.addView(contentView);
        contentView.setLayoutParams(builder.getContentLayoutParams());
        // Subclasses look up child views here, once contentView is inside rootView with its final
        // params.
        bindView(contentView);
        contentView.requestFocus();
        // Loads the animation pair a second time, replacing the instances from initBuilderDialog
        // with fresh ones for the same gravity.
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }

    /**
     * Leaves builder, rootView and decorView null. show, isShowing, dismiss and setContentView all
     * dereference one of these, so they need the Builder constructor.
     */
    public BaseDialog(Context context) {
        this.context = context;
    }

    public BaseDialog(Builder builder) {
        this.builder = builder;
        this.context = builder.getContext();
        initBuilderDialog();
    }

    /**
     * Only changes rootView's clickability; whether rootOnClick is attached was already decided in
     * initParams.
     */
    public void setRootCanClick(boolean rootCanClick) {
        this.isRootCanClick = rootCanClick;
        if (rootView != null) {
            rootView.setClickable(rootCanClick);
        }
    }

    /**
     * Reads the builder's content params, so it needs a Builder-made dialog. It sets the field,
     * applies the params and runs bindView, but places nothing into rootView.
     */
    public void setContentView(View view) {
        this.contentView = view;
        this.contentView.setLayoutParams(builder.getContentLayoutParams());
        bindView(contentView);
    }

    /**
     * Only replaces the field: no params are applied and bindView is not called.
     */
    public void setContentViewRes(@LayoutRes int res) {
        this.contentView = View.inflate(context, res, null);
    }

    public void bindView(View contentView) {
    }

    /**
     * Walks the tree depth-first, visiting children from last to first before their parent, and
     * returns at once when no OnClickListener was given.
     */
    private void assignClickListenerRecursively(View view) {
        if (onClickListener == null || view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                assignClickListenerRecursively(vg.getChildAt(i));
            }
        }
        setClickListener(view);
    }

    private void setClickListener(View view) {
        // Only contentView itself and views with an id get the listener. This
        // replaces any click listener set on them in bindView, and it runs on every show.
        if (view != contentView && view.getId() == View.NO_ID) {
            return;
        }
        // AdapterView throws on setOnClickListener, so lists and spinners are skipped and keep
        // their own item listeners.
        if (view instanceof AdapterView) {
            return;
        }
        // setOnClickListener also makes the view clickable, so a view with an id that was not
        // clickable starts taking taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onClick(BaseDialog.this, view);
            }
        });
    }

    public void show() {
        // isShowing stays true during the out-animation, because rootView is still attached, so
        // calling show mid-dismiss does nothing.
        if (isShowing()) {
            return;
        }
        onAttached(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;

    }

    public void dismissNoAnimation() {
        // The removal is posted, so it happens on a later turn of the main loop. onDismiss fires
        // even when the dialog was not showing.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                isDismissing = false;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        if (isDismissing)
            return;
        if (!isShowing())
            return;
        // The listener is set again on every dismiss and replaces the previous one on the same
        // animation object.
        dialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted instead of being done inside onAnimationEnd, which leaves the
                // view tree unchanged during the animation callback. isDismissing clears only once
                // the removal has run.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (contentView != null) {
            contentView.startAnimation(dialogOutAnim);
        }
        isDismissing = true;
    }

    /**
     * Adds the view before starting the in-animation and reassigns click listeners on every show.
     * Focus is requested last so keyListener receives Back.
     */
    protected void onAttached(View view) {
        if (decorView != null) {
            decorView.addView(view);
        }
        if (contentView != null) {
            contentView.startAnimation(dialogInAnim);
            assignClickListenerRecursively(contentView);
            contentView.requestFocus();
        }

        if (listener != null) {
            listener.onShow();
        }
    }

    public void toggle() {
        if (isDismissing)
            return;
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Despite its name, it reports both showing, from onAttached, and dismissal, after the overlay
     * has been removed.
     */
    public interface OnDialogDismissListener {
        void onShow();

        void onDismiss();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.listener = onDialogDismissListener;
    }
}
