// Stand-in for TextCounter (ru.bullyboo:text-animation), not served by any registry: only the members this app calls.
package ru.bullyboo.text_animation;

public class AnimationBuilder {
    final long duration;

    private AnimationBuilder(long duration) {
        this.duration = duration;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private long duration;

        public Builder addPart(long duration, int fps) {
            this.duration += duration;
            return this;
        }

        public AnimationBuilder build() {
            return new AnimationBuilder(duration);
        }
    }
}
