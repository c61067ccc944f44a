package animation;

/**
 * The target values of one view animation, as FadeListener sets them: the translationY to reach
 * and the duration in seconds. build() fixes the values before a ViewAnimator plays them.
 */
public final class AnimationBuilder {
    public float translationY;
    private float duration;
    private boolean built;

    public void build() {
        built = true;
    }

    public void setDuration(float seconds) {
        duration = seconds;
    }

    boolean isBuilt() {
        return built;
    }

    long getDurationMillis() {
        return (long) (duration * 1000);
    }
}
