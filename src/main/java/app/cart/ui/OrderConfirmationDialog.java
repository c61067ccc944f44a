/*
 * Shows an order confirmation dialog whose texts, icons, store logo and map snapshot come from
 * fields the caller sets before the dialog is shown. onCreateView inflates the layout and fills
 * the translated labels. It then applies the order-type branch, lets the scheduled flag override
 * the ready message, and starts the map load when a location exists. onStart sizes and styles the
 * window once the dialog exists. Cancel and dismiss both call callback.enableCheckout, and the
 * confirm and change buttons go through DialogClickListener with codes 1 and 2.
 */
package app.cart.ui;

import app.callbacks.LayoutInflaterHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quadadex.R;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.core.TaskDispatcher;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;

public class OrderConfirmationDialog extends DialogFragment {
    /**
     * Read without a null check in onCancel and onDismiss, so it has to be assigned before the
     * dialog can be closed.
     */
    public TaskDispatcher callback;
    /**
     * This boxed value is unboxed in onCreateView's if, so it must be set before the view is
     * created; true hides the minutes label and shows the scheduled message.
     */
    public Boolean isScheduled;
    /**
     * Shown as the number in the minutes label, e.g. 15 becomes "15 mins" with the default text.
     */
    public int minutes;
    /**
     * An imageUrl that is null or empty keeps the type icon in place of the logo; orderCode is put
     * into the code label as is.
     */
    public String imageUrl, orderCode;
    /**
     * Null skips the switch, leaving the plain pickup title and the layout's own ready message and
     * icon.
     */
    public OrderType orderType;
    /**
     * Null leaves the map image empty; otherwise its coordinates centre the static map.
     */
    public LatLng location;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling a dialog also dismisses it, so after a cancel enableCheckout is reached here
        // and again in onDismiss.
        callback.enableCheckout();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and a window feature has
        // to be requested before the dialog's content is set up.
        if (dialog != null)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(R.layout.alert_dialog_order_confirmation, container, false);
        MaterialButton confirm = contentView.findViewById(R.id.btnConfirmOrder);
        TextView promisedTime = contentView.findViewById(R.id.promisedTime);
        View close = contentView.findViewById(R.id.closeOrderConfirmation);
        ImageView orderTypeIcon = contentView.findViewById(R.id.pickupTypeIcon);
        TextView orderReadyMessage = contentView.findViewById(R.id.orderReadyMessage);
        TextView minutesLabel = contentView.findViewById(R.id.minutesLabel);
        TextView pickupAddressTitle = contentView.findViewById(R.id.pickupAddressTitle);
        TextView orderCodeTextView = contentView.findViewById(R.id.orderCode);
        ImageView pickupStoreIcon = contentView.findViewById(R.id.pickupStoreIcon);
        ImageView imgMap = contentView.findViewById(R.id.imgMap);
        ImageView imvLogo = contentView.findViewById(R.id.imvLogo);
        MaterialButton changeButton = contentView.findViewById(R.id.btnChange);
        MaterialCardView viewContainer = contentView.findViewById(R.id.viewContainer);
        viewContainer.setBackgroundResource(R.color.card_green_bg);

        minutesLabel.setText(minutes + " " + AppPreferences.getInstance().translateOrDefault("mins", "mins"));
        changeButton.setText(AppPreferences.getInstance().translate("change"));
        confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
        orderCodeTextView.setText(orderCode);

        // Resets to the icon-only state; only a non-empty imageUrl in the DINE_IN, PICKUP or
        // ELVETRO branch swaps the icon for the logo.
        imvLogo.setVisibility(View.GONE);
        orderTypeIcon.setVisibility(View.VISIBLE);
        // This title remains only for PICKUP, ELVETRO and a null orderType. The DELIVERY and
        // DINE_IN branches below overwrite it.
        if (orderType != null && (orderType.equals(OrderType.ELVETRO)))
            LayoutInflaterHelper.setTranslatedText("elvetro_pickup_from_caps", "ELVETRO PICKUP FROM", pickupAddressTitle);

        else
            LayoutInflaterHelper.setTranslatedText("pickup_from_label", "PICKUP FROM", pickupAddressTitle);



        if (orderType != null)
            switch (orderType) {
                // Any OrderType not listed here keeps the layout's ready message and icon.
                case DELIVERY:
                    pickupStoreIcon.setVisibility(View.GONE);
                    orderReadyMessage.setText(AppPreferences.getInstance().translateOrDefault("delivery_ready_label", "Your order will be delivered in"));
                    pickupAddressTitle.setText(AppPreferences.getInstance().translateOrDefault("deliver_to_caps", "DELIVER TO"));
                    orderTypeIcon.setImageResource(R.drawable.ic_delivery_order);
                    break;
                case DINE_IN:
                    pickupStoreIcon.setVisibility(View.VISIBLE);
                    orderReadyMessage.setText(AppPreferences.getInstance().translateOrDefault("pickup_ready_label", "Your order will be ready in"));
                    pickupAddressTitle.setText(AppPreferences.getInstance().translateOrDefault("dining_at_caps", "DINING AT"));
                    orderTypeIcon.setImageResource(R.drawable.ic_pickup_order);
                    // The logo keeps the memory cache on but is never written to disk, and its
                    // corners are rounded by the rounded_corner_radius dimension in pixels.
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        imvLogo.setVisibility(View.VISIBLE);
                        orderTypeIcon.setVisibility(View.GONE);
                        Glide.with(requireActivity())
                                .load(imageUrl)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new RoundedCorners(requireActivity().getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius)))
                                .into(imvLogo);
                    }
                    break;
                // PICKUP and ELVETRO share one branch; their titles were already chosen above, so
                // this branch leaves pickupAddressTitle alone.
                case PICKUP:
                case ELVETRO:
                    pickupStoreIcon.setVisibility(View.VISIBLE);
                    orderReadyMessage.setText(AppPreferences.getInstance().translateOrDefault("pickup_ready_label", "Your order will be ready in"));
                    orderTypeIcon.setImageResource(R.drawable.ic_pickup_order);
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        orderTypeIcon.setVisibility(View.GONE);
                        imvLogo.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity())
                                .load(imageUrl)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new RoundedCorners(requireActivity().getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius)))
                                .into(imvLogo);
                    }
                    break;
            }

        // Runs after the switch so that a scheduled order's message replaces whichever ready
        // message the branch chose.
        if (isScheduled) {
            orderReadyMessage.setText(AppPreferences.getInstance().translateOrDefault("schedule_order_ready_label", "Your order will be ready at the scheduled time"));
            minutesLabel.setVisibility(View.GONE);
        } else {
            minutesLabel.setVisibility(View.VISIBLE);
        }

        // show location map
        String locale = LocaleHelper.getInstance().getLanguage().equalsIgnoreCase("ar") ? "ar" : "en";
        // The locale is "ar" only when the app language is Arabic in any letter case, e.g. "AR"
        // gives "ar" and "fr" gives "en".
        if (location != null) {
            // The key string resource is stored Base64-encoded and is decoded here before it is
            // appended to the URL.
            String staticMapApi = new String(Base64.decode(getResources().getString(R.string.STATIC_MAP_KEY), Base64.DEFAULT));
            // Example: language en and location 25.2, 55.3 give
            // ...staticmap?language=en&center=25.2,55.3&zoom=15&size=400x400&key= followed by the
            // decoded key.
            String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?language="
                    + locale + "&" + "center=" + location.latitude + "," + location.longitude
                    + "&" + "zoom=15&size=400x400" + "&" + "key=" + staticMapApi;
            // The map is center-cropped into imgMap and, like the logo, is never written to the
            // disk cache.
            Glide.with(requireActivity())
                    .load(mapUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CenterCrop())
                    .into(imgMap);
        }

        // Close only dismisses, confirm checks out and change reopens the order type (DialogClickListener); onDismiss re-enables checkout.
        close.setOnClickListener(v -> dismiss());
        // Upper-cased after translation, so a lower-case translation still shows in capitals.
        promisedTime.setText(AppPreferences.getInstance().translateOrDefault("promised_time_caps", "PROMISED TIME").toUpperCase());
        // A new listener is created on each click, with code 1 for confirm and code 2 for change.
        confirm.setOnClickListener(v -> {
            new DialogClickListener(this, 1).onClick(v);
        });

        changeButton.setOnClickListener(v -> {
            new DialogClickListener(this, 2).onClick(v);
        });
        return contentView;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        callback.enableCheckout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full screen width, with height wrapping the content.
            Window window = LayoutInflaterHelper.getSizedWindow(dialog, width, height);
            // A transparent window background leaves only the inflated card visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN moves the window up instead of resizing it when the keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();

            // typedValue is never resolved, so the status bar gets its default data (0)
            LayoutInflaterHelper.getWindowWithFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

}
