// Stand-in for TextCounter (ru.bullyboo:text-animation), not served by any registry: only the members this app calls.
package ru.bullyboo.text_animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class TextCounter {
    private final TextView textView;
    private final long from;
    private final long to;
    private final long duration;

    private TextCounter(Builder builder) {
        textView = builder.textView;
        from = builder.from;
        to = builder.to;
        duration = builder.animation == null ? 0 : builder.animation.duration;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                textView.setText(String.valueOf(f >= 1f ? to : from + Math.round((to - from) * (double) f)));
            }
        });
        animator.start();
    }

    public static class Builder {
        private TextView textView;
        private AnimationBuilder animation;
        private long from;
        private long to;

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        /**
         * The type argument is ignored here, whereas the library uses it to choose the kind of
         * number counted; this stub always shows whole numbers as plain digits.
         */
        public Builder setType(int type) {
            return this;
        }

        public Builder setCustomAnimation(AnimationBuilder animation) {
            this.animation = animation;
            return this;
        }

        public Builder from(long from) {
            this.from = from;
            return this;
        }

        public Builder to(long to) {
            this.to = to;
            return this;
        }

        public TextCounter build() {
            return new TextCounter(this);
        }
    }
}
