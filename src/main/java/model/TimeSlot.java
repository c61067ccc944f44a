package model;

/**
 * A delivery time slot, e.g. "9:00 AM - 9:59 AM"; an unavailable slot cannot be chosen.
 */
public final class TimeSlot {
    public String label = "";
    public boolean available;
}
