package subscription;

import java.util.ArrayList;

/**
 * What shows the meal plans of the subscription home: the home screen takes the list of plans
 * (showItems, setItems), and a plan's row binds one plan (bindData) until it is recycled.
 */
public interface SubscriptionView {

    void setItems(ArrayList items);

    /** The plans to show; the screen keeps them as its list. */
    default void showItems(ArrayList items) {
        setItems(items);
    }

    default void bindData(Integer position) {
    }

    default void onRecycled() {
    }
}
