/*
 * Click handler for the language chooser on the sign-in screen. From the language code it was
 * built with, it picks a set of three string resources, writes them into the title, subtitle and
 * button, and sets the activity's language field to a short code. Matching ignores case, so
 * "EN-US" and "en-us" both match. The mode decides the fallback: mode 0 falls back to "ar", and
 * any other mode falls back to "en".
 */
package app.auth.otp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadadex.auth.views.SignInActivity;
import com.google.android.material.button.MaterialButton;

/* Updates the language dialog's texts and flag images for the chosen language
 * and stores the language code on the activity. Mode 0 and the other mode
 * swap which flag image goes to which view. */
public final class LanguageToggleListener implements View.OnClickListener {
    /**
     * 0 selects the first set of rules below, and any other value selects the second.
     */
    public final int mode;
    public final SignInActivity activity;
    /**
     * The code that the choice is based on. It must be non-null, since equalsIgnoreCase is called
     * on it.
     */
    public final String language;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialButton actionButton;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public LanguageToggleListener(SignInActivity activity, String language, TextView titleView, TextView subtitleView, MaterialButton actionButton, ImageView firstImage, ImageView secondImage, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.language = language;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // For example, "FR" fails the first test, matches "fr" and stores "fr". A code
                // such as "de" matches neither test and ends with "ar".
                String language = this.language;
                SignInActivity activity = this.activity;
                if (language.equalsIgnoreCase("en-us")) {
                    titleView.setText(activity.getString(2132017676));
                    subtitleView.setText(activity.getString(2132017679));
                    actionButton.setText(activity.getString(2132017700));
                    // In mode 0 every branch sets the same two images in this order, so only the
                    // texts and the stored code depend on the language.
                    firstImage.setImageResource(2131231717);
                    secondImage.setImageResource(2131231716);
                    activity.language = "en";
                    return;
                } else if (language.equalsIgnoreCase("fr")) {
                    titleView.setText(activity.getString(2132017677));
                    subtitleView.setText(activity.getString(2132017680));
                    actionButton.setText(activity.getString(2132017701));
                    firstImage.setImageResource(2131231717);
                    secondImage.setImageResource(2131231716);
                    activity.language = "fr";
                    return;
                }
                titleView.setText(activity.getString(2132017675));
                subtitleView.setText(activity.getString(2132017678));
                actionButton.setText(activity.getString(2132017699));
                firstImage.setImageResource(2131231717);
                secondImage.setImageResource(2131231716);
                activity.language = "ar";
                return;
            }
            default: {
                String language = this.language;
                SignInActivity activity = this.activity;
                // This mode tests for "ar-sa" instead of "en-us". A plain "ar" falls through to
                // English, because equalsIgnoreCase compares the whole string.
                if (language.equalsIgnoreCase("ar-sa")) {
                    titleView.setText(activity.getString(2132017675));
                    subtitleView.setText(activity.getString(2132017678));
                    actionButton.setText(activity.getString(2132017699));
                    // The two image resources are assigned the other way round from mode 0.
                    firstImage.setImageResource(2131231716);
                    secondImage.setImageResource(2131231717);
                    activity.language = "ar";
                    return;
                } else if (language.equalsIgnoreCase("fr")) {
                    titleView.setText(activity.getString(2132017677));
                    subtitleView.setText(activity.getString(2132017680));
                    actionButton.setText(activity.getString(2132017701));
                    firstImage.setImageResource(2131231716);
                    secondImage.setImageResource(2131231717);
                    activity.language = "fr";
                    return;
                }
                // The fallback for any other code, such as "en" or "en-us".
                titleView.setText(activity.getString(2132017676));
                subtitleView.setText(activity.getString(2132017679));
                actionButton.setText(activity.getString(2132017700));
                firstImage.setImageResource(2131231716);
                secondImage.setImageResource(2131231717);
                activity.language = "en";
                return;
            }
        }
    }
}
