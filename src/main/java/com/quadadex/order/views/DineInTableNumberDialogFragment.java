/*
 * Shows a dialog asking for a dine-in table number, with skip and confirm buttons and a card that
 * animates in and out like the bookmark dialog. Unlike that dialog, onViewCreated runs setupViews
 * and then setupTranslations itself. setupViews fills the field from the table number stored in
 * AppPreferences only when that number is non-empty and the stored cart key equals cartKey.
 * onCreate builds an OrderStorePresenter with this fragment as its view but keeps no reference to
 * it. Dismissal is split: onDismiss only starts the exit animation, and DialogFragment's own
 * onDismiss runs later through callSuperOnDismiss and superOnDismiss.
 */
package com.quadadex.order.views;

import app.di.DialogsFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import app.callbacks.LayoutInflaterHelper;
import com.quadadex.utils.helper.AppPreferences;
import app.ui.click.AnimationEndDispatcher;
import app.ui.click.DismissingDialog;
import app.order.DineInTableDismissListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import images.ImageOptions;

public class DineInTableNumberDialogFragment extends DialogsFragment implements OrderView {

    @BindView(2131362153)
    CardView card;
    @BindView(2131363885)
    Button skip;
    @BindView(2131362346)
    ConstraintLayout container;
    @BindView(2131362322)
    Button confirm;
    @BindView(2131364079)
    TextView title;
    @BindView(2131363990)
    TextView subtitle;
    @BindView(2131364007)
    EditText tableNumber;

    /**
     * Compared with AppPreferences.getCartKey in setupViews, which runs from onViewCreated, so it
     * must be set before the view is created to affect the prefill; left null, equals returns
     * false and no prefill happens.
     */
    public String cartKey;

    // Finishes the dismissal once the exit animation has ended.
    public static void callSuperOnDismiss(DineInTableNumberDialogFragment fragment, DialogInterface dialog) {
        fragment.superOnDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the presenter's constructor runs with this fragment as view; the object isn't
        // stored here.
        new OrderStorePresenter(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment isn't attached, where
        // getActivity would return null.
        return new DismissingDialog(this, requireActivity(), getTheme(), 5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_di_table_number, container, false);
        // Binds the fields that setupViews and setupTranslations use in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Exit animation: scale 1 to 0 about the card's centre and alpha 1 to 0, both 300 ms with
        // fill after, so the card stays hidden until dismissal completes.
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        // The end listener sits on the alpha animation only, which ends together with the scale.
        animation.setAnimationListener(new AnimationEndDispatcher(this, dialog, 3));
        animationSet.addAnimation(animation);
        card.startAnimation(animationSet);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog is null when the fragment isn't shown as a dialog, so window setup is skipped
        // then.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            LayoutInflaterHelper.g(dialog, width, height).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            TypedValue typedValue = new TypedValue();
            // typedValue is never resolved, so data is its default 0, a fully transparent colour.
            LayoutInflaterHelper.f(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls need the bound views, which exist by now because onCreateView ran
        // ButterKnife.bind.
        setupViews();
        setupTranslations();
    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showLocation(LatLng here, String title) {

    }

    @Override
    public void showStores(ArrayList stores, ArrayList brandStores) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDataLoaded(ArrayList stores, ArrayList brandStores) {

    }

    @Override
    public void showList(ArrayList stores) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address store) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showCode(String code) {

    }

    @Override
    public void showStoreInfo(Store store, String serviceType) {

    }

    @Override
    public void showCoordinates(LatLng position) {

    }

    @Override
    public void showBillingAddress(Address address) {

    }

    @Override
    public void showOrderMap(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds deliveryRestrictedArea) {

    }

    @Override
    public void showOrderStatus(OrderStatus status, List nextActions) {

    }

    @Override
    public void showOrderDetails(OrderDetails details) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreAt(int i, Store store, boolean isValid) {

    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showStatusUpdate(OrderStatus status) {

    }

    @Override
    public void showAddressSelection(Address address, boolean isValid) {

    }

    @Override
    public void showAddressDetails(Address address, boolean isValid) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showPair(String key, String value) {

    }

    @Override
    public void showSelectedFilters(Set filters) {

    }

    @Override
    public void preloadImage(String url, ImageOptions size) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // The argument is only cast into a local variable, so a non-OrderCallback throws
        // ClassCastException and otherwise nothing changes in the fragment.
        OrderCallback callback = (OrderCallback) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        LayoutInflaterHelper.v("select_table", "Select Table", title);
        // The default subtitle tells the user to enter 0 when there is no table number.
        LayoutInflaterHelper.v("table_number_notes", "If you don't have table number, please enter 0.", subtitle);
        // The table-number prompt is set as the EditText hint, so it shows only while the field is
        // empty.
        tableNumber.setHint(AppPreferences.getInstance().translateOrDefault("table_number", "Table Number"));
        skip.setText(AppPreferences.getInstance().translateOrDefault("skip", "SKIP"));
        confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setupViews() {
        // Code 0 of DineInTableDismissListener goes on the container; skip uses code 1 of the same
        // class.
        container.setOnClickListener(new DineInTableDismissListener(this, 0));
        // Example: stored number "12", stored cart key "abc" and cartKey "abc" put "12" in the
        // field; an empty stored number, a null stored key or a cartKey of "xyz" leave it empty.
        if (!AppPreferences.getInstance().getDineInTableNumber().isEmpty() && (AppPreferences.getCartKey() != null && AppPreferences.getCartKey().equals(cartKey))) {
            tableNumber.setText(AppPreferences.getInstance().getDineInTableNumber());
        }

        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        card.startAnimation(animationSet);

        skip.setOnClickListener(new DineInTableDismissListener(this, 1));
        // Confirm uses the same-package BookmarkAddressClickListener with code 4, above the 0 to 3
        // that the bookmark dialog's icons use.
        confirm.setOnClickListener(new BookmarkAddressClickListener(this, 4));
    }

    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
