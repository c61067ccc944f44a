package items;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

/**
 * One transaction row of the loyalty history.
 */
public class LoyaltyTransactionItem implements LoyaltyItem {
    public LoyaltyTransaction transaction;

    @Override
    public int viewType() {
        return 1;
    }
}
