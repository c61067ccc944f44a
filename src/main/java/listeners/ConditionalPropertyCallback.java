package listeners;

import model.MealPlan;

/**
 * What a meal row of the plan-details step asks its screen for: where the meal is received
 * (branch or address) and when.
 */
public interface ConditionalPropertyCallback {

    void openPlanOptions(MealPlan plan, int position);

    void openTimeSelection(MealPlan plan, int position);
}
