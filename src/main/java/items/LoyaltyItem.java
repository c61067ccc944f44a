package items;

/**
 * A row of the loyalty history list: 0 a date header, 1 a transaction.
 */
public interface LoyaltyItem {
    int viewType();
}
