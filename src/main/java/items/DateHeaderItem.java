package items;

/**
 * The header row of one date in the loyalty history; title is the formatted date.
 */
public class DateHeaderItem implements LoyaltyItem {
    public String title;

    @Override
    public int viewType() {
        return 0;
    }
}
