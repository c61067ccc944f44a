package app.rewards;

/**
 * A fragment injector that the fragment component (app.di.ViewComponentImpl) implements. It has no
 * members: nothing is injected into the fragment.
 */
public interface RewardsListener {
}
