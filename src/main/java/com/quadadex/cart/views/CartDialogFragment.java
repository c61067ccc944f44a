/*
 * Shows a full-screen dialog that lists menu items which can no longer be ordered, with yes and no
 * buttons. setPresenter must store a CartPresenter or an OrderStorePresenter before the view is
 * created, because onViewCreated calls setupViews, which reads the item maps from that presenter.
 * setupFonts and setupTranslations then style the message and label the buttons. Button taps go to
 * CartDialogClickListener, and the expiry and logging calls are passed on to the host BaseActivity
 * when there is one.
 */
package com.quadadex.cart.views;

import app.callbacks.LayoutInflaterHelper;

import app.di.DialogsFragment;
import app.di.BaseView;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.cart.CartListener;
import com.quadadex.cart.CartPresenter;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import androidx.core.content.ContextCompat;

import app.cart.actions.CartDialogClickListener;

import app.core.ViewerCallback;
import com.quadadex.utils.helper.AppUtils;

/**
 * Views are bound in onCreateView and are null before that.
 */
public class CartDialogFragment extends DialogsFragment implements
        BaseView {
    
    @BindView(com.quadadex.R.id.textView)
    TextView message;
    
    @BindView(com.quadadex.R.id.menuItemsContainer)
    LinearLayout menuItemsContainer;
    
    @BindView(com.quadadex.R.id.no)
    MaterialButton no;

    @BindView(com.quadadex.R.id.yes)
    MaterialButton yes;

    @BindView(com.quadadex.R.id.mainLayout)
    ConstraintLayout mainLayout;
    
    /**
     * Holds whatever setPresenter received; setupViews lists items only when it is a CartListener
     * or an OrderCallback, and otherwise leaves the message and list as inflated.
     */
    public Object adapter;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        View view = inflater.inflate(2131558600, container
                , false);
        // Binding must happen before onViewCreated, whose setup methods use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is then skipped.
        if (dialog != null) {
            // -1 by -1 is MATCH_PARENT in both directions, and a ColorDrawable of 0 is fully
            // transparent, so any backdrop is drawn by the layout itself.
            Window window = LayoutInflaterHelper.setWindowLayout(dialog, -1, -1);
            ColorDrawable background = new ColorDrawable(0);
            window.setBackgroundDrawable(background);
            // 32 is SOFT_INPUT_ADJUST_RESIZE, so the window is resized to sit above the keyboard.
            dialog.getWindow().setSoftInputMode(32);
            // This TypedValue is not resolved against a theme, so its data stays 0 and the status
            // bar colour is transparent. Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            // which the status bar colour needs in order to take effect.
            TypedValue typedValue = new TypedValue();
            LayoutInflaterHelper.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupFonts();
        setupTranslations();
    }
    
    @Override
    public final void setupFonts() {
        this.message.setTypeface((Typeface) ViewerCallback.sharedInstance.headingTypeface);
    }
    
    @Override
    public final void setupTranslations() {
        AppPreferences noPreferences = AppPreferences.getInstance();
        this.no.setText(noPreferences.translate("no_caps"));
        AppPreferences yesPreferences = AppPreferences.getInstance();
        this.yes.setText(yesPreferences.translate("yes_caps"));
    }
    
    @Override
    public final void setupViews() {
        // Emptying the container first stops a second call from listing every item twice.
        this.menuItemsContainer.removeAllViews();
        if (adapter instanceof CartListener) {
            TextView messageView = this.message;
            // Any CartListener is cast to CartPresenter, so a CartListener passed to setPresenter
            // must be a CartPresenter.
            CartPresenter cartPresenter = (CartPresenter) (CartListener)
                    this.adapter;
            cartPresenter.getClass();
            String deliveryMessage = AppPreferences.getInstance().translate("disabled_items_delivery");
            // The pickup text is used for any order type other than DELIVERY; this fallback is
            // shown only when itemsById is empty.
            String fallbackMessage = AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY
                    ? AppPreferences.getInstance().translate("disabled_items_pickup") : deliveryMessage;
            String text;
            if (cartPresenter.itemsById.size() > 0) {
                text = AppPreferences.getInstance().translateOrDefault("disabled_items",
                        "Sorry, the items listed below are no longer available. Kindly remove them to " +
                        "proceed to checkout.");
            } else {
                text = fallbackMessage;
            }
            
            messageView.setText(text);
            CartPresenter presenter = (CartPresenter) (CartListener)
                    this.adapter;
            HashMap itemsById = presenter.itemsById;
            Collection items;
            // Items come from itemsById when it has entries and from itemsByCode otherwise,
            // matching the message choice: two unavailable ids give the generic text and list
            // those two items.
            if (itemsById.size() > 0) {
                items = itemsById.values();
            } else {
                items = presenter.itemsByCode.values();
            }
            
            // The values are copied into a list and each one is cast to MenuItem, so these maps
            // must hold only MenuItem values.
            for (Object entry : new ArrayList(items)) {
                MenuItem item = (MenuItem) entry;
                TextView itemView = new TextView(this.getActivity());
                itemView.setTextColor(ContextCompat.getColor(this.getActivity(), 2131100565));
                itemView.setTypeface((Typeface) ViewerCallback.sharedInstance.bodyTypeface);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                // Each row reads "- " plus the item's name in the current language, centred and
                // wrapping its content, with 16 dp side margins.
                itemView.setText("- " + item.getName(LocaleHelper.getInstance().getLanguage()));
                itemView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                itemView.setGravity(4);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(AppUtils.dpToPx(this.getActivity(), 16), 0,
                        AppUtils.dpToPx(this.getActivity(), 16), 0);
                itemView.setLayoutParams(params);
                this.menuItemsContainer.addView(itemView);
            }
        } else if (adapter instanceof OrderCallback) {
            TextView messageView = this.message;
            // An OrderCallback is cast to OrderStorePresenter, and its addressCache is read as the
            // map of MenuItems to list.
            OrderStorePresenter orderPresenter = (OrderStorePresenter) this.adapter;
            orderPresenter.getClass();
            String deliveryMessage = AppPreferences.getInstance().translate("disabled_items_delivery");
            String fallbackMessage = AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY
                    ? AppPreferences.getInstance().translate("disabled_items_pickup") : deliveryMessage;
            String text;
            // Unlike the cart branch there is no second map, so with addressCache empty the pickup
            // or delivery text shows above an empty list.
            if (orderPresenter.addressCache.size() > 0) {
                text = AppPreferences.getInstance().translateOrDefault("disabled_items",
                        "Sorry, the items listed below are no longer available. Kindly remove them to " +
                        "proceed to checkout.");
            } else {
                text = fallbackMessage;
            }
            
            messageView.setText(text);
            OrderStorePresenter presenter = (OrderStorePresenter) this.adapter;
            presenter.getClass();
            
            for (Object entry : new ArrayList(presenter.addressCache.values())) {
                MenuItem item = (MenuItem) entry;
                TextView itemView = new TextView(this.getActivity());
                itemView.setTextColor(ContextCompat.getColor(this.getActivity(), 2131100565));
                itemView.setTypeface((Typeface) ViewerCallback.sharedInstance.bodyTypeface);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                itemView.setText("- " + item.getName(LocaleHelper.getInstance().getLanguage()));
                itemView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                itemView.setGravity(4);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMargins(AppUtils.dpToPx(this.getActivity(), 16), 0,
                        AppUtils.dpToPx(this.getActivity(), 16), 0);
                itemView.setLayoutParams(params);
                this.menuItemsContainer.addView(itemView);
            }
        }
        
        // The listeners are set after both branches, so the buttons respond even when the
        // presenter matched neither type.
        CartDialogClickListener noListener = new CartDialogClickListener(this, 0);
        this.no.setOnClickListener(noListener);
        CartDialogClickListener yesListener = new CartDialogClickListener(this, 1);
        this.yes.setOnClickListener(yesListener);
    }
    

    /**
     * Forwarded only when the host is a BaseActivity; otherwise the call does nothing.
     */
    @Override
    public void setCartExpiry() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCartExpiry();
        }
    }

    /** The presenter is the one the dialog lists items from. */
    @Override
    public void setPresenter(Object presenter) {
        // Stored as given, without a type check; setupViews decides what it is with instanceof.
        this.adapter = presenter;
    }

    @Override
    public void logEvent(String eventName, java.util.HashMap<String, String> attributes, String metricName, double metricValue) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).logEvent(eventName, attributes, metricName, metricValue);
        }
    }
}
