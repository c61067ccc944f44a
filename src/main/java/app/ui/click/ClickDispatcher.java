/*
 * Routes taps from many unrelated screens through one View.OnClickListener. The integer kind
 * passed at construction picks a case in onClick, which casts the stored target to the class that
 * case expects and acts on it. The actions include back navigation and dialog dismissal, building
 * a gender picker sheet, opening slide links, toggling a sliding panel, switching the saved-cards
 * dialog into edit mode and reporting concept taps. A kind with no case, such as 17 or 22 to 24,
 * makes a tap do nothing, and a target of the wrong class makes the cast throw ClassCastException.
 */
package app.ui.click;



import account.listeners.DeleteAccountDialog;
import account.listeners.RadioCheckedListener;

import app.analytics.DispatchHolder;

import app.payment.handler.CvvSession;

import com.facebook.internal.WebDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.cart.actions.PromoDialogFragment;
import app.cart.actions.PromoSkipDialogFragment;

import app.callbacks.LayoutInflaterHelper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.quadadex.R;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.account.views.EditProfileActivity;
import com.quadadex.auth.views.AuthFragment;
import com.quadadex.auth.views.ForgotPasswordActivity;
import com.quadadex.auth.views.RegisterFragment;
import com.quadadex.cart.CartListener;
import com.quadadex.cart.CartPresenter;
import com.quadadex.cart.adapters.CartPromoAdapter;
import com.quadadex.cart.views.CartRewardItemViewHolder;
import com.quadadex.checkout.CheckoutActivity;
import com.quadadex.concepts.views.ConceptViewHolder;
import com.quadadex.main.MainActivity;
import com.quadadex.mukafaa_otp.MukafaaOTPActivity;
import com.quadadex.newmenu.views.SliderFragment;
import com.quadadex.order.views.OrderCompleteActivity;
import payment.dialogs.CvvDialog;
import payment.dialogs.SavedCardsDialog;
import com.quadadex.payment.savedcards.adapter.SavedCardsAdapter;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.payment.views.PaymentDialogFragment;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.verification.views.CodeActivity;
import com.quadadex.verification.views.PhoneNumberActivity;
import com.quadadex.verification.views.VerifiedActivity;
import com.quadadex.verification.views.VerifyCodeDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.concepts.ConceptList;




import java.util.ArrayList;
import java.util.Locale;



import navigation.MenuNavigator;

import app.core.ServiceHub;
import com.quadadex.utils.helper.AppUtils;
import androidx.core.content.ContextCompat;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Holds no state beyond its two final fields, so one instance is bound to one target and one
 * action for its whole life.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because each kind expects a different class; nothing checks that pairing
     * until a click performs the cast.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // No case falls through into the next, and there is no default branch.
        switch (this.kind) {
            case 0:
                ((CodeActivity) this.target).onBackPressed();
                return;
            case 1:
                ((PhoneNumberActivity) this.target).onBackPressed();
                return;
            case 2:
                ((VerifiedActivity) this.target).onBackPressed();
                return;
            case 3:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) this.target;
                // Routes the close tap through the fragment's onDismiss with the fragment's
                // current dialog.
                verifyCodeDialogFragment.onDismiss(verifyCodeDialogFragment.getDialog());
                return;
            case 4:
                ((MukafaaOTPActivity) this.target).presenter.resendOtp();
                return;
            case 5:
                CompleteProfileActivity completeProfileActivity = (CompleteProfileActivity) this.target;
                completeProfileActivity.getClass();
                // When the app language is ar-sa but the JVM default locale is plain en, both the
                // default locale and the base context's configuration are switched to ar before
                // the sheet is inflated.
                if (LocaleHelper.getInstance().getLanguageCode().equalsIgnoreCase("ar-sa") && Locale.getDefault().toString().equalsIgnoreCase("en")) {
                    Locale locale = new Locale("ar");
                    Locale.setDefault(locale);
                    completeProfileActivity.getBaseContext().getResources().getConfiguration().setLocale(locale);
                }
                // A new sheet is created on every tap, so the isShowing check at the end always
                // sees a fresh dialog that has not been shown yet.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(completeProfileActivity);
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_gender);
                MaterialButton materialButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.confirm_btn);
                RadioGroup radioGroup = (RadioGroup) bottomSheetDialog.findViewById(R.id.radioGroup);
                RadioButton radioButton = (RadioButton) bottomSheetDialog.findViewById(R.id.male);
                RadioButton radioButton2 = (RadioButton) bottomSheetDialog.findViewById(R.id.female);
                TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.bottom_sheet_title);
                TextView textView2 = (TextView) bottomSheetDialog.findViewById(R.id.title_gender);
                // Labels come from translateOrDefault with English fallbacks, while the tags stay
                // the fixed values Male and Female whatever language the labels use.
                radioButton.setText(AppPreferences.getInstance().translateOrDefault("male", "Male"));
                radioButton.setTag("Male");
                radioButton2.setText(AppPreferences.getInstance().translateOrDefault("female", "Female"));
                radioButton2.setTag("Female");
                materialButton.setText(AppPreferences.getInstance().translateOrDefault("done_caps", "DONE"));
                textView.setText(AppPreferences.getInstance().translateOrDefault("select_your_gender", "Select your Gender"));
                textView2.setText(AppPreferences.getInstance().translateOrDefault("gender", "Gender"));
                // The tick icon goes on the start edge for ar-sa and on the end edge otherwise;
                // with relative drawables, the start edge is the right side in a right-to-left
                // layout.
                if (LocaleHelper.getInstance().getLanguageCode().equalsIgnoreCase("ar-sa")) {
                    radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(completeProfileActivity, R.drawable.ic_cart_selected_tick), null, null, null);
                    radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(completeProfileActivity, R.drawable.ic_cart_selected_tick), null, null, null);
                } else {
                    radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(completeProfileActivity, R.drawable.ic_cart_selected_tick), null);
                    radioButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(completeProfileActivity, R.drawable.ic_cart_selected_tick), null);
                }
                // The listener is attached before any preselection, so the check calls below also
                // reach RadioCheckedListener.
                radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(completeProfileActivity, bottomSheetDialog));
                // A stored id other than -1 wins. Otherwise a non-empty genderValue picks the
                // button: any of the three listed spellings checks the first button and any other
                // text checks the second. An empty value leaves both buttons unchecked.
                int checkedId = completeProfileActivity.savedNationalityIndex;
                if (checkedId != -1) {
                    radioGroup.check(checkedId);
                } else if (!completeProfileActivity.genderValue.isEmpty()) {
                    if (completeProfileActivity.genderValue.equalsIgnoreCase("Male") || completeProfileActivity.genderValue.equalsIgnoreCase("ذكر") || completeProfileActivity.genderValue.trim().equalsIgnoreCase("Homme")) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton2.setChecked(true);
                    }
                }
                materialButton.setOnClickListener(new com.quadadex.account.views.GenderConfirmClickListener(completeProfileActivity, bottomSheetDialog));
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                    return;
                }
                return;
            case 6:
                // The DispatchHolder wraps this dispatcher with code 16 and is set as the dialog's
                // listener before the dialog is shown.
                DispatchHolder dispatchHolder = new DispatchHolder(this, 16);
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog();
                deleteAccountDialog.listener = dispatchHolder;
                deleteAccountDialog.setCancelable(true);
                // The class's toString output serves as the fragment tag.
                deleteAccountDialog.show(((EditProfileActivity) this.target).getSupportFragmentManager(), DeleteAccountDialog.class.toString());
                return;
            case 7:
                SliderFragment sliderFragment = (SliderFragment) this.target;
                Slide slide = sliderFragment.slide;
                // A null slide makes the tap do nothing.
                if (slide != null) {
                    ServiceHub sliderPresenter = sliderFragment.presenter;
                    // Opens the slide's link according to its type
                    if (slide.getLinkValue() != null && !slide.getLinkValue().isEmpty()) {
                        // Link types are compared case-sensitively, and a non-empty value whose
                        // type is not url, category or item is ignored. getLinkType must not
                        // return null here, because equals is called on it.
                        boolean isUrl = slide.getLinkType().equals("url");
                        // The navigator is reached through the presenter's source field, which
                        // must hold a MenuNavigator.
                        MenuNavigator menuNavigator = (MenuNavigator) sliderPresenter.source;
                        if (isUrl) {
                            menuNavigator.openUrl(Uri.parse(slide.getLinkValue()));
                        } else if (slide.getLinkType().equals("category")) {
                            menuNavigator.openCategory(slide.getLinkValue());
                        } else if (slide.getLinkType().equals("item")) {
                            menuNavigator.openItem(slide.getLinkValue());
                        }
                    }
                    return;
                }
                return;
            case 8:
                SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) this.target;
                // Acts only while the panel is enabled and takes touches. EXPANDED or ANCHORED
                // collapses; any other state opens to ANCHORED when the anchor point is below 1.0,
                // otherwise to EXPANDED.
                if (slidingUpPanelLayout.isEnabled() && slidingUpPanelLayout.isTouchEnabled()) {
                    if (slidingUpPanelLayout.getPanelState() != PanelState.EXPANDED && slidingUpPanelLayout.getPanelState() != PanelState.ANCHORED) {
                        // For example, an anchor point of 0.7 opens the panel to ANCHORED, while
                        // 1.0 opens it to EXPANDED.
                        if (slidingUpPanelLayout.getAnchorPoint() < 1.0f) {
                            slidingUpPanelLayout.setPanelState(PanelState.ANCHORED);
                            return;
                        }
                        slidingUpPanelLayout.setPanelState(PanelState.EXPANDED);
                        return;
                    }
                    slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
                }
                return;
            case 9:
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) this.target;
                // Back handling runs first, and then finish is called explicitly on the same
                // activity.
                forgotPasswordActivity.onBackPressed();
                forgotPasswordActivity.finish();
                return;
            case 10:
                ((AuthFragment) ((RegisterFragment) this.target).getParentFragment()).requestCredential();
                return;
            case 11:
                OrderCompleteActivity orderCompleteActivity = (OrderCompleteActivity) this.target;
                // MainActivity is started before this activity finishes, so the order-complete
                // screen leaves the back stack and Back does not return to it.
                orderCompleteActivity.startActivity(new Intent(orderCompleteActivity, MainActivity.class));
                orderCompleteActivity.finish();
                return;
            case 12:
                ((CvvSession) ((CvvDialog) this.target).session).activity.loyaltyDialog.dismiss();
                return;
            case 13:
                SavedCardsDialog savedCardsDialog = (SavedCardsDialog) this.target;
                // A tap while already in proceed mode hands off to showChooseCardMode. Otherwise
                // the payment activity's paymentMethodsDialog, which is looked up separately from
                // this dialog, is switched into edit mode.
                if (savedCardsDialog.proceedMode) {
                    savedCardsDialog.showChooseCardMode();
                    return;
                }
                SavedCardsDialog savedCardsDialog2 = ((PaymentActivity) savedCardsDialog.paymentContext.extra).paymentMethodsDialog;
                if (savedCardsDialog2 != null) {
                    SavedCardsAdapter savedCardsAdapter = savedCardsDialog2.adapter;
                    // editMode and proceedMode are set before notifyDataSetChanged so that rebound
                    // rows see edit mode; proceedMode also sends the next tap here to
                    // showChooseCardMode.
                    savedCardsAdapter.editMode = true;
                    savedCardsDialog2.proceedMode = true;
                    savedCardsAdapter.notifyDataSetChanged();
                    savedCardsDialog2.closeButton.setVisibility(View.GONE);
                    savedCardsDialog2.useNewCardButton.setVisibility(View.GONE);
                    savedCardsDialog2.chooseCardLabel.setText(AppPreferences.getInstance().translateOrDefault("edit_cards_caps", "EDIT CARDS"));
                    // Masking with 16777215 (0xFFFFFF) drops the alpha byte, and %06X pads the
                    // result to six hex digits, so parseColor yields an opaque colour. For
                    // example, 0x802196F3 becomes #2196F3, which parses to 0xFF2196F3.
                    String format = String.format("#%06X", Integer.valueOf(AppUtils.getPrimaryColor(savedCardsDialog2.requireDialog().getContext()) & 16777215));
                    savedCardsDialog2.proceedButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(format)));
                    savedCardsDialog2.proceedButton.setText(AppPreferences.getInstance().translateOrDefault("save_changes", "SAVE CHANGES").toUpperCase());
                    LayoutInflaterHelper.setTranslatedText("done_caps", "DONE", savedCardsDialog2.editButton);
                    return;
                }
                return;
            case 14:
                ((PaymentActivity) this.target).onBackPressed();
                return;
            case 15:
                ((PaymentDialogFragment) this.target).dismiss();
                return;
            case 16:
                // Cases 16, 27 and 28 skip the work when CrashShieldHandler.isObjectCrashing(this) is true. Any Throwable
                // goes to CrashShieldHandler.handleThrowable instead of propagating.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        ((WebDialog) this.target).cancel();
                        return;
                    } catch (Throwable th) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, this);
                        return;
                    }
                }
                return;
            case 18:
                PromoSkipDialogFragment promoSkipDialogFragment = (PromoSkipDialogFragment) this.target;
                CartPromoAdapter skipAdapter = promoSkipDialogFragment.adapter;
                // Setting selectedPosition to -1 clears the chosen promo, and the refresh redraws
                // the rows with nothing selected before the buttons switch to the skip-only
                // layout.
                skipAdapter.selectedPosition = -1;
                skipAdapter.notifyDataSetChanged();
                promoSkipDialogFragment.skipButton.setVisibility(View.VISIBLE);
                promoSkipDialogFragment.addToCartButton.setVisibility(View.GONE);
                promoSkipDialogFragment.removePromoButton.setVisibility(View.GONE);
                promoSkipDialogFragment.getClass();
                throw null;
            case 19:
                PromoDialogFragment promoDialogFragment = (PromoDialogFragment) this.target;
                CartPromoAdapter promoAdapter = promoDialogFragment.adapter;
                // This is the same reset as the skip variant: -1 means no promo is selected, the
                // close button replaces the add and remove buttons, and the parent host is told
                // the promo was cleared after the views change.
                promoAdapter.selectedPosition = -1;
                promoAdapter.notifyDataSetChanged();
                promoDialogFragment.closeButton.setVisibility(View.VISIBLE);
                promoDialogFragment.addToCartButton.setVisibility(View.GONE);
                promoDialogFragment.removePromoButton.setVisibility(View.GONE);
                promoDialogFragment.parentHost.onPromoCleared();
                return;
            case 20:
                CartRewardItemViewHolder cartRewardItemViewHolder = (CartRewardItemViewHolder) this.target;
                CartListener cartListener = cartRewardItemViewHolder.presenter;
                // getAdapterPosition gives the row's current position in the adapter; the
                // presenter is cast to CartPresenter and removes the loyalty item at that
                // position, with false as its second argument.
                int adapterPosition = cartRewardItemViewHolder.getAdapterPosition();
                ((CartPresenter) cartListener).removeLoyaltyItem(adapterPosition, false);
                return;
            case 21:
                ((CheckoutActivity) this.target).onBackPressed();
                return;
            case 25:
                ConceptViewHolder conceptViewHolder = (ConceptViewHolder) this.target;
                ConceptList conceptList = conceptViewHolder.presenter;
                int adapterPosition2 = conceptViewHolder.getAdapterPosition();
                // The second argument is true only when the clicked concept's key differs from the
                // concept key stored in AppPreferences, so tapping the current concept passes
                // false. The position indexes concepts directly and must be a valid index.
                conceptList.listener.onConceptClicked(adapterPosition2, !((Concept) conceptList.concepts.get(adapterPosition2)).getKey().equals(AppPreferences.getInstance().getConceptKey()));
                return;
        }
    }
}
