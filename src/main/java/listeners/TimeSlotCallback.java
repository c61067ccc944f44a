package listeners;

/**
 * The screen that owns a time slot list; the chosen slot is read back from the adapter's
 * selectedIndex.
 */
public interface TimeSlotCallback {
}
