/*
 * Holds one constant table of fifteen attribute resource ids in ascending order, for code that
 * refers to them by index.
 */
package app.ui;

/** Attribute resource ids of a styleable. */
public abstract class ThemeAttrs {
    public static final int[] THEME_ATTRS = new int[]{
        16843056,
        16843090,
        2130969008,
        2130969010,
        2130969272,
        2130969326,
        2130969328,
        2130969339,
        2130969348,
        2130969357,
        2130969462,
        2130969470,
        2130969851,
        2130970038,
        2130970363
    };
}
