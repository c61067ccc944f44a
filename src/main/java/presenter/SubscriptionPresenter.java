package presenter;

import subscription.SubscriptionView;

/**
 * Presenter of the subscription home (mode 2): its view is the home screen, which the plans are
 * shown on; the plan rows hold it too.
 */
public final class SubscriptionPresenter {
    public SubscriptionView view;
}
