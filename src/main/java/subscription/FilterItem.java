package subscription;

/**
 * One option of the subscription home's filter list: its label and whether it is ticked.
 */
public final class FilterItem {
    public String label;
    public boolean selected;
}
