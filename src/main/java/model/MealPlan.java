package model;

/**
 * One meal of a subscription plan on the plan-details step: how it is received (pickup from a
 * branch at a time, or delivery to an address in a time slot) and what has been chosen so far.
 */
public final class MealPlan {
    public String name = "";
    public boolean pickup;
    /** The choice made for this meal applies to every meal of the plan. */
    public boolean applyToAll;
    public String branchId = "";
    public String branchName = "";
    public boolean branchSelected;
    public String pickupTime = "";
    public boolean pickupTimeSelected;
    public String deliveryTime = "";
    public boolean deliveryTimeSelected;
    public String deliveryAddress = "";
    public boolean deliveryAddressSelected;
}
