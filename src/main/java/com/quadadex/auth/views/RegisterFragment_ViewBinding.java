/*
 * Assigns RegisterFragment's @BindView fields from an inflated layout. ButterKnife.bind, called in
 * onCreateView, finds this class by the fragment's class name with _ViewBinding appended and runs
 * the constructor. The constructor sets all 29 fields, each with the same id its annotation
 * carries. Each lookup fails fast: a view missing from the layout, or present with another type,
 * throws with the description string naming the field. The fields are assigned directly, so none
 * of them can be private.
 */
package com.quadadex.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import butterknife.internal.Utils;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * The order of assignment does not matter: every lookup starts from the same root view, and no
     * step reads a field set earlier.
     */
    public RegisterFragment_ViewBinding(RegisterFragment fragment, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call. The other fields use
        // findRequiredView followed by castView, which fails in the same way.
        fragment.container = (LinearLayout) Utils.findRequiredViewAsType(view, 2131362346, "field 'container'", LinearLayout.class);
        fragment.fullNameLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362780, "field 'fullNameLabel'"), 2131362780,
                "field 'fullNameLabel'", TextView.class);
        fragment.fullNameError = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362779, "field 'fullNameError'"), 2131362779,
                "field 'fullNameError'", TextView.class);
        fragment.phoneNumberLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363541, "field 'phoneNumberLabel'"),
                2131363541, "field 'phoneNumberLabel'", TextView.class);
        // This is the spinner that setupViews fills with allowed countries and disables when only
        // one country exists.
        fragment.phoneNumberPrefix = (Spinner) Utils.castView(Utils.findRequiredView(view, 2131363543, "field 'phoneNumberPrefix'"),
                2131363543, "field 'phoneNumberPrefix'", Spinner.class);
        fragment.phoneNumberError = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363539, "field 'phoneNumberError'"),
                2131363539, "field 'phoneNumberError'", TextView.class);
        fragment.emailAddressLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364331, "field 'emailAddressLabel'"),
                2131364331, "field 'emailAddressLabel'", TextView.class);
        fragment.emailAddressError = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364330, "field 'emailAddressError'"),
                2131364330, "field 'emailAddressError'", TextView.class);
        fragment.passwordLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363495, "field 'passwordLabel'"), 2131363495,
                "field 'passwordLabel'", TextView.class);
        fragment.passwordError = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363494, "field 'passwordError'"), 2131363494,
                "field 'passwordError'", TextView.class);
        fragment.or = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363435, "field 'or'"), 2131363435, "field 'or'",
                TextView.class);
        fragment.fullNameContainer = (CardView) Utils.castView(Utils.findRequiredView(view, 2131362778, "field 'fullNameContainer'"),
                2131362778, "field 'fullNameContainer'", CardView.class);
        fragment.phoneNumberContainer = (CardView) Utils.castView(Utils.findRequiredView(view, 2131363538, "field 'phoneNumberContainer'"),
                2131363538, "field 'phoneNumberContainer'", CardView.class);
        fragment.emailAddressContainer = (CardView) Utils.castView(Utils.findRequiredView(view, 2131364329, "field 'emailAddressContainer'"),
                2131364329, "field 'emailAddressContainer'", CardView.class);
        fragment.passwordContainer = (CardView) Utils.castView(Utils.findRequiredView(view, 2131363493, "field 'passwordContainer'"),
                2131363493, "field 'passwordContainer'", CardView.class);
        // firstName is the single name field; setupTranslations gives it a hint asking for both
        // first and last name.
        fragment.firstName = (EditText) Utils.castView(Utils.findRequiredView(view, 2131362727, "field 'firstName'"), 2131362727,
                "field 'firstName'", EditText.class);
        fragment.phoneNumber = (EditText) Utils.castView(Utils.findRequiredView(view, 2131363537, "field 'phoneNumber'"), 2131363537,
                "field 'phoneNumber'", EditText.class);
        fragment.emailAddress = (EditText) Utils.castView(Utils.findRequiredView(view, 2131364328, "field 'emailAddress'"), 2131364328,
                "field 'emailAddress'", EditText.class);
        fragment.password = (EditText) Utils.castView(Utils.findRequiredView(view, 2131363492, "field 'password'"), 2131363492,
                "field 'password'", EditText.class);
        fragment.register = (Button) Utils.castView(Utils.findRequiredView(view, 2131363694, "field 'register'"), 2131363694,
                "field 'register'", Button.class);
        // Bound as a CardView to match the fragment's field type; setupViews attaches the Google
        // click dispatcher to this card.
        fragment.google = (CardView) Utils.castView(Utils.findRequiredView(view, 2131362797, "field 'google'"), 2131362797,
                "field 'google'", CardView.class);
        fragment.tvGoogle = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364165, "field 'tvGoogle'"), 2131364165,
                "field 'tvGoogle'", TextView.class);
        fragment.languageContainer = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131363052, "field 'languageContainer'"),
                2131363052, "field 'languageContainer'", ConstraintLayout.class);
        // setupViews selects a position on this group and registers the language listener on it.
        fragment.languageSegmented = (SegmentedButtonGroup) Utils.castView(Utils.findRequiredView(view, 2131363053,
                "field 'languageSegmented'"), 2131363053, "field 'languageSegmented'", SegmentedButtonGroup.class);
        fragment.linearLayout2 = (LinearLayout) Utils.castView(Utils.findRequiredView(view, 2131363104, "field 'linearLayout2'"),
                2131363104, "field 'linearLayout2'", LinearLayout.class);
        fragment.ivHidePassword = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362990, "field 'ivHidePassword'"), 2131362990,
                "field 'ivHidePassword'", ImageView.class);
        // setupViews only switches these three buttons to VISIBLE for matching language codes, so
        // the layout sets their starting visibility.
        fragment.french = (SegmentedButton) Utils.castView(Utils.findRequiredView(view, 2131362771, "field 'french'"), 2131362771,
                "field 'french'", SegmentedButton.class);
        fragment.arabic = (SegmentedButton) Utils.castView(Utils.findRequiredView(view, 2131361990, "field 'arabic'"), 2131361990,
                "field 'arabic'", SegmentedButton.class);
        fragment.english = (SegmentedButton) Utils.castView(Utils.findRequiredView(view, 2131362607, "field 'english'"), 2131362607,
                "field 'english'", SegmentedButton.class);
    }

    /**
     * Nothing is released or set to null here, so the fragment keeps its view references after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
