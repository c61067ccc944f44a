/*
 * Shows a dialog for bookmarking an address under one of four labels (home, work, friends house,
 * hangout), with a card that scales and fades in from setupViews and out from onDismiss. onCreate
 * makes an OrderStorePresenter with this fragment as its view, onCreateView inflates and binds the
 * layout, and onViewCreated asks the presenter to loadLocalData. The class never calls setupViews
 * or setupTranslations itself, and every other OrderView callback is empty except setPresenter.
 * Dismissal happens in two steps: onDismiss only starts the exit animation, and DialogFragment's
 * own onDismiss runs later through callSuperOnDismiss and superOnDismiss.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.RequestHandler;
import app.callbacks.LayoutInflaterHelper;
import app.ui.click.AnimationEndDispatcher;
import app.ui.click.DismissingDialog;
import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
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

/**
 * Implements OrderView so it can be handed to OrderStorePresenter, but most of the view callbacks
 * below do nothing.
 */
public class BookmarkAddressDialogFragment extends DialogsFragment implements OrderView {
    @BindView(2131362153)
    CardView card;
    @BindView(2131362346)
    ConstraintLayout container;
    @BindView(2131362356)
    ConstraintLayout content;
    @BindView(2131362991)
    ImageView ivHome;
    @BindView(2131363001)
    ImageView ivWork;
    @BindView(2131362987)
    ImageView ivFriendsHouse;
    @BindView(2131362989)
    ImageView ivHangout;
    @BindView(2131364167)
    TextView tvHome;
    @BindView(2131364186)
    TextView tvWork;
    @BindView(2131364163)
    TextView tvFriendsHouse;
    @BindView(2131364166)
    TextView tvHangout;
    @BindView(2131364079)
    TextView title;
    @BindView(2131362136)
    Button cancel;
    @BindView(2131363764)
    Button save;

    /**
     * Starts as the OrderStorePresenter made in onCreate and can be replaced through setPresenter;
     * onViewCreated casts it back to OrderStorePresenter, so passing another OrderCallback type
     * before the view exists makes that cast throw ClassCastException.
     */
    public OrderCallback presenter;
    /**
     * Starts as the empty string, so a read before any assignment gets "" rather than null.
     */
    public String label = "";
    public app.order.BookmarkRequest requestHandler;

    // Finishes the dismissal once the exit animation has ended.
    public static void callSuperOnDismiss(BookmarkAddressDialogFragment fragment, DialogInterface dialog) {
        fragment.superOnDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is given this fragment as its OrderView, so its callbacks land on the
        // methods below.
        presenter = new OrderStorePresenter(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a DismissingDialog instead of a plain Dialog, built from this fragment, the host
        // activity and the fragment's theme.
        final Dialog dialog = new DismissingDialog(this, getActivity(), getTheme(), 4);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself, and a view can't have two parents.
        View view = inflater.inflate(R.layout.fragment_bookmark_address, container, false);

        // Fills the @BindView fields; until this runs card and the buttons are null, so onDismiss
        // and setupViews depend on it having run.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Passing true makes the set's interpolator shared by both child animations; both last 300
        // ms, so they run in step.
        AnimationSet animationSet = new AnimationSet(true);
        // Shrinks the card from full size to nothing on both axes, pivoting on its centre (0.5 of
        // its own width and height).
        Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        // setFillAfter keeps the card at scale 0 and alpha 0 after the last frame instead of
        // snapping back to full size while the dialog finishes closing.
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        // Only the alpha animation carries the end listener; since both animations last 300 ms,
        // its end is also the end of the whole exit.
        animation.setAnimationListener(new AnimationEndDispatcher(this, dialog, 2));
        animationSet.addAnimation(animation);
        card.startAnimation(animationSet);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog returns null when the fragment isn't shown as a dialog, and then the window
        // setup is skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            LayoutInflaterHelper.g(dialog, width, height).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            TypedValue typedValue = new TypedValue();
            // typedValue is never filled in, so data keeps its int default of 0, which as an ARGB
            // colour is fully transparent; that is the status bar colour passed on.
            LayoutInflaterHelper.f(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((OrderStorePresenter) presenter).loadLocalData();
    }

    /**
     * This and the OrderView callbacks below it up to preloadImage are empty, so anything the
     * presenter reports through them has no effect on this dialog.
     */
    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showLocation(LatLng here, String label) {

    }

    @Override
    public void showStores(ArrayList stores, ArrayList invalidStores) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDataLoaded(ArrayList stores, ArrayList othersStore) {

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
    public void showOrderMap(OrderType orderType, LatLng origin, @Nullable LatLng dest, @Nullable LatLngBounds storeLocations) {

    }

    @Override
    public void showOrderStatus(OrderStatus status, List orderStatuses) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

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
    public void showStoreAt(int i, Store store, boolean isServiceAvailable) {

    }

    @Override
    public void showStatus(String s) {

    }

    @Override
    public void showTitle(String s) {

    }

    @Override
    public void showStatusUpdate(OrderStatus orderStatus) {

    }

    @Override
    public void showAddressSelection(Address address, boolean isValid) {

    }

    @Override
    public void showAddressDetails(Address address, boolean isValid) {

    }

    @Override
    public void showSubtitle(String s) {

    }

    @Override
    public void showPair(String s, String s1) {

    }

    @Override
    public void showSelectedFilters(Set filters) {

    }

    @Override
    public void preloadImage(String s, ImageOptions width) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // A non-OrderCallback argument throws ClassCastException here; null passes the cast and
        // leaves presenter null.
        this.presenter = (OrderCallback) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        LayoutInflaterHelper.v("bookmark_this_address", "Bookmark this address", title);
        // Button labels come from AppPreferences under the keys cancel and save_now_caps, each
        // passed with an upper-case English default.
        cancel.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"));
        save.setText(AppPreferences.getInstance().translateOrDefault("save_now_caps", "SAVE NOW"));

        LayoutInflaterHelper.v("home", "Home", tvHome);
        LayoutInflaterHelper.v("work", "Work", tvWork);
        LayoutInflaterHelper.v("friends_house", "Friends House", tvFriendsHouse);
        LayoutInflaterHelper.v("hangout", "Hangout", tvHangout);
    }

    @Override
    public void setupViews() {
        // The container gets code 0 of app.order.BookmarkAddressClickListener; the icons below use
        // the same-package BookmarkAddressClickListener, a different class, so their codes don't
        // clash with these.
        container.setOnClickListener(new app.order.BookmarkAddressClickListener(this, 0));

        AnimationSet animationSet = new AnimationSet(true);
        // The entrance reverses the exit: scale 0 to 1 and alpha 0 to 1 over 300 ms about the
        // card's centre, and setFillBefore applies the starting values before the first frame.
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

        cancel.setOnClickListener(new app.order.BookmarkAddressClickListener(this, 1));
        save.setOnClickListener(new app.order.BookmarkAddressClickListener(this, 2));
        // The four icons get codes 0 to 3 in the order home, work, friends house, hangout.
        ivHome.setOnClickListener(new BookmarkAddressClickListener(this, 0));
        ivWork.setOnClickListener(new BookmarkAddressClickListener(this, 1));
        ivFriendsHouse.setOnClickListener(new BookmarkAddressClickListener(this, 2));
        ivHangout.setOnClickListener(new BookmarkAddressClickListener(this, 3));

        // performClick runs the code-0 listener at once, as if the user had tapped the Home icon;
        // it has to come after that listener is attached on the line above, or the click would do
        // nothing.
        ivHome.performClick();
    }

    /**
     * Gives the static callSuperOnDismiss access to DialogFragment's own onDismiss, which this
     * class overrides.
     */
    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setCartExpiry() {
    }

    /**
     * Events passed here are dropped.
     */
    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
