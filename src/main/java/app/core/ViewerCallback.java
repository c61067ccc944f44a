package app.core;

import android.graphics.Typeface;

/**
 * The typefaces the screens share. Each slot starts as the default typeface and can be replaced
 * once the app's fonts are loaded; views read them when they bind.
 */
public final class ViewerCallback {

    public static final ViewerCallback sharedInstance = new ViewerCallback();
    public static final ViewerCallback instance = sharedInstance;

    public Typeface payload = Typeface.DEFAULT;
    public Typeface callback = Typeface.DEFAULT_BOLD;
    public Typeface target = Typeface.DEFAULT;
    public Typeface host = Typeface.DEFAULT;
    public Typeface typeface = Typeface.DEFAULT;
    public Typeface bodyTypeface = Typeface.DEFAULT;
    public Typeface titleTypeface = Typeface.DEFAULT_BOLD;
    public Typeface headingTypeface = Typeface.DEFAULT_BOLD;
    public Typeface headerFont = Typeface.DEFAULT_BOLD;
    public Typeface actionTypeface = Typeface.DEFAULT_BOLD;
    public Typeface primaryTypeface = Typeface.DEFAULT;
    public Typeface secondaryTypeface = Typeface.DEFAULT;
    public Typeface messageTypeface = Typeface.DEFAULT;
    public Typeface latoLight = Typeface.DEFAULT;
    public Typeface latoRegular = Typeface.DEFAULT;
    public Typeface regularTypeface = Typeface.DEFAULT;
    public Typeface boldTypeface = Typeface.DEFAULT_BOLD;
    public Typeface openSansSemiBold = Typeface.DEFAULT_BOLD;
    public Typeface inter_semi_bold = Typeface.DEFAULT_BOLD;
    public Typeface interMedium = Typeface.DEFAULT;
}
