/*
 * Binds a free reward MenuItem into a cart row. bindItem loads the item image through Glide, sets
 * the price label to the translated FREE text, and builds one comma-separated line from every
 * selected size, modifier, combo component and combo modifier. Ingredients that are not selected
 * go into a separate "remove" line, and a positive list price is shown struck through as the old
 * price. The image load and the delete button report back through ImageLoadListener and
 * ClickDispatcher, and both are built with this holder. The class also implements CartView, but
 * setupTranslations is the only one of those callbacks that changes views.
 */
package com.quadadex.cart.views;

import app.callbacks.LayoutInflaterHelper;

import helpers.ModifierHelper;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quadadex.R;
import com.quadadex.cart.CartListener;
import com.quadadex.cart.CartUtil;
import com.quadadex.cart.CartView;
import com.quadadex.database.AppDatabase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.click.ClickDispatcher;

import validation.ImageUrlHelper;

import com.bumptech.glide.request.RequestOptions;

/**
 * The view fields are filled in by CartRewardItemViewHolder_ViewBinding, which has to run before
 * bindItem or setupTranslations touch them.
 */
public class CartRewardItemViewHolder extends RecyclerView.ViewHolder implements CartView {

    @BindView(R.id.cart_menu_item_image)
    ImageView image;
    @BindView(R.id.cart_menu_item_total_price)
    AppCompatTextView totalPrice;
    @BindView(R.id.cart_menu_item_modifiersTv)
    AppCompatTextView modifierItems;
    @BindView(R.id.cart_menu_item_name)
    AppCompatTextView name;
    /**
     * Despite its name, this view shows only the removed-ingredient line, and bindItem hides it
     * when no ingredient is removed.
     */
    @BindView(R.id.cart_remove)
    AppCompatTextView ingredients;
    @BindView(R.id.cart_menu_item_delete)
    AppCompatImageButton delete;
    @BindView(R.id.cart_menu_item_notes_cont)
    LinearLayout notesContainer;
    @BindView(R.id.cart_menu_item_notes)
    EditText notes;
    /**
     * This label and oldPrice are always shown or hidden together.
     */
    @BindView(R.id.cart_menu_item_total_price_old_txt)
    AppCompatTextView oldPriceView;
    @BindView(R.id.cart_menu_item_total_price_old)
    AppCompatTextView oldPrice;
    @BindView(R.id.tvReward)
    TextView tvReward;

    /**
     * bindItem passes this to Glide.with, so it must be set before the first bind.
     */
    public Context context;
    public CartListener presenter;

    /**
     * Like most CartView callbacks here, this one does nothing for a reward row.
     */
    @Override
    public void showCartItems(List items) {

    }


    /**
     * Only hands itemView to RecyclerView.ViewHolder, and the views are bound separately.
     */
    public CartRewardItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each call sets the image, name, price, modifier line, removed-ingredient line, old price and
     * delete listener again, so a recycled holder shows the new item's values for those views. The
     * image load keeps Glide's memory cache but turns off disk caching. It is cropped to a circle,
     * and its listener position of 1 makes ImageLoadListener cast this holder as a
     * CartRewardItemViewHolder.
     */
    public void bindItem(final MenuItem rewardItem) {
        AppDatabase.getInstance();
        String image = rewardItem.getImage();

        // Falls back to the attributes image when the top-level image is null, the text "null" in
        // any case, empty, or contains default-image.png in any case. For example,
        // ".../Default-Image.PNG" also triggers the fallback.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() ||
                image.toLowerCase().contains("default-image.png")) {
            // This value is not checked for the default-image name. Only null or empty moves on to
            // the fixed default.
            image = rewardItem.getAttributes().getImage();
            // A null or empty attributes image falls back to the fixed default URL.
            if (image == null || image.isEmpty())
                image = "https://cdn.example/system/default-image.png";
        }

        // load the item image
        Glide.with(context)
                .load(image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.circleCropTransform())
                .listener(new com.quadadex.cart.views.ImageLoadListener(this, 1))
                .into(this.image);

        // set the price label
        totalPrice.setText(AppPreferences.getInstance().translateOrDefault("free_caps", "FREE"));

        // The name comes from the current language and is capitalized word by word. Only an empty
        // result falls back to the attributes name, which is used as it is.
        String itemName = AppUtils.capitalizeWords(rewardItem.getName(LocaleHelper.getInstance().getLanguage()));
        // set the item name
        if (itemName.isEmpty()) itemName = rewardItem.getAttributes().getName();
        name.setText(itemName);

        // check for selected size modifier item
        StringBuilder builder = new StringBuilder();
        // Counts every size item visited, selected or not, so it matches the item's position in
        // the size list.
        int index = 0;
        // Keeps the position of the last selected size, or 0 when none is selected, and later
        // picks the combo entry. With sizes Small, Medium, Large and Large selected, it ends at 2
        // and combo.get(2) supplies the components.
        int sizeIndex = 0;
        // Stays true until the first entry is appended, so the first entry gets no leading ", "
        // and every later one does. It is reset before the ingredient list.
        boolean isEmpty = true;

        // Entries appear in this order: sizes, sub modifiers, fries modifiers, items of visible
        // groups, flat modifier items, then combo parts. Each entry is a translated name followed
        // by its formatted quantity in parentheses.
        Iterator<ModifierItem> sizeIterator = CartUtil.sizeModifierIterator(rewardItem);
        while (sizeIterator.hasNext()) {
            ModifierItem modifierItem = sizeIterator.next();
            // check if the current item is selected
            if (modifierItem.getAttributes().isSelected()) {
                // update the first item flag-- since we have a selected item--
                if (!isEmpty) builder.append(", ");
                else isEmpty = false;
                // insert the item
                builder.append(
                        modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage())+
                                "("+ ImageUrlHelper.formatNumber(String.valueOf(modifierItem.getAttributes().getQuantity()) + ")")
                );

                // save the size index
                sizeIndex = index;
            }

            // update the index
            index++;
        }

        // check for the sub modifier
        Iterator<ModifierItem> modifierItemIterator = ModifierHelper.subModifierIterator(rewardItem);
        // Sub modifiers add text only and do not move sizeIndex.
        while (modifierItemIterator.hasNext()) {
            ModifierItem sub = modifierItemIterator.next();
            // check if selected
            if (sub.getAttributes().isSelected()) {
                // update the first item flag-- since we have a selected item--
                if (!isEmpty) builder.append(", ");
                else isEmpty = false;
                builder.append(
                        sub.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage())+
                                "("+ ImageUrlHelper.formatNumber( String.valueOf(sub.getAttributes().getQuantity()) + ")")
                );
            }
        }

        // check also for object modifier items
        Iterator<ModifierItem> fries = CartUtil.friesModifierIterator(rewardItem);
        while (fries.hasNext()) {
            ModifierItem modifierItem = fries.next();
            // check if this is selected
            if (modifierItem.getAttributes().isSelected()) {
                // update the first item flag-- since we have a selected item--
                if (!isEmpty) builder.append(", ");
                else isEmpty = false;
                // insert the item
                builder.append(
                        modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage())+
                                "("+ ImageUrlHelper.formatNumber(String.valueOf(modifierItem.getAttributes().getQuantity()) + ")")
                );
            }
        }

        // check for the nested modifiers
        for (ModifierGroup group : rewardItem.getModifierGroups()) {

            // check if the group is hidden
            VisibilityConfig config = group.getAttributes().getVisibilityConfig();
            // Skips a group whose visibility initial value equals "hidden" in any case. A null
            // config or a null initial value keeps the group.
            if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }

            // iterate through selected items
            for (ModifierItem item : group.getModifierItems() ) {
                // check if this is selected
                if (item.getAttributes().isSelected()) {
                    // update the first item flag-- since we have a selected item--
                    if (!isEmpty) builder.append(", ");
                    else isEmpty = false;
                    // insert the item
                    builder.append(
                            item.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage())+
                                    "("+ ImageUrlHelper.formatNumber( String.valueOf(item.getAttributes().getQuantity()) + ")")
                    );
                }
            }
        }

        // iterate through the flat modifier items
        for (ModifierItem modifierItem: rewardItem.getModifierItems()) {
            // check if this is selected
            if (modifierItem.getAttributes().isSelected()) {
                // update the first item flag-- since we have a selected item--
                if (!isEmpty) builder.append(", ");
                else isEmpty = false;
                // insert the item
                builder.append(
                        modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage())+
                                "("+ ImageUrlHelper.formatNumber( String.valueOf(modifierItem.getAttributes().getQuantity()))+")"
                );
            }
        }

        // add the combo items
        try {
            // Combo parts are added only for combo items, taken from the combo entry at the
            // selected size position.
            if (rewardItem.isCombo) {
                // If the combo list has no entry at sizeIndex, get throws here and the catch below
                // handles it.
                for (MenuItemComponents components : rewardItem.combo.get(sizeIndex).components) {
                    for (ComponentModifierItem item : components.items) {
                        // Only selected component items count. isSandwichOnly suppresses the
                        // component's own name, but its selected modifiers are still appended.
                        if (item.selected) {
                            // check if the sandwich only flag is enabled
                            if (!rewardItem.isSandwichOnly) {
                                // update the first item flag-- since we have a selected item--
                                if (!isEmpty) builder.append(", ");
                                else isEmpty = false;
                                // insert the item, named in the current language
                                String language = LocaleHelper.getInstance().getLanguage();
                                // The name is picked by language: "en-us" gives English, "fr"
                                // gives French, and any other language gives Arabic. The quantity
                                // shown is always the formatted value of 1.
                                Translated translatedName = item.name;
                                builder.append(
                                        (language.equalsIgnoreCase("en-us") ? translatedName.getEnglish()
                                                : language.equalsIgnoreCase("fr") ? translatedName.getFrench()
                                                : translatedName.getArabic())
                                                +"("+ImageUrlHelper.formatNumber(String.valueOf(1))+")"
                                );
                            }

                            // check if the combo component item selected modifiers is not empty
                            if (!item.modifierGroups.isEmpty()) {
                                // iterate through selected modifiers group
                                for (ModifierGroup group : item.modifierGroups) {
                                    // iterate through the modifier items for each group
                                    for (int i = 0; i < group.getModifierItems().size(); i++) {
                                        // check if this is selected
                                        if (group.getModifierItems().get(i).getAttributes().isSelected()) {
                                            // update the first item flag-- since we have a selected item--
                                            if (!isEmpty) builder.append(", ");
                                            else isEmpty = false;
                                            // insert the item
                                            builder.append(
                                                    group.getModifierItems().get(i).getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage())+
                                                        "("+ImageUrlHelper.formatNumber( String.valueOf(group.getModifierItems().get(i).getAttributes().getQuantity()))+")"
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any exception in the combo section is printed and swallowed, so the modifier line
            // still shows everything appended before the failure.
            e.printStackTrace();
        }

        modifierItems.setText(builder.toString());

        // check for the ingredients (excluded if selected is false)
        StringBuilder ingredientBuilder = new StringBuilder();
        // Counts the removed ingredients, which decides whether the remove line is shown.
        int counter = 0;
        isEmpty = true;
        // An ingredient whose selected flag is false counts as removed. For example, Onion
        // unselected and Tomato selected gives the translated "remove" word followed by "Onion".
        for (Ingredient ingredient: rewardItem.getIngredients()) {
            if (!ingredient.getAttributes().isSelected()) {
                counter++;
                if (!isEmpty) ingredientBuilder.append(", ");
                else isEmpty = false;
                ingredientBuilder.append(
                        ingredient.getAttributes().getName()
                );
            }
        }

        // The line shows only when at least one ingredient was removed. Otherwise GONE frees its
        // layout space.
        if(counter > 0) {
            ingredients.setText(AppPreferences.getInstance().translate("remove")+" "+ingredientBuilder.toString());
            ingredients.setVisibility(View.VISIBLE);
        }else {
            ingredients.setVisibility(View.GONE);
        }


        // save the listed price-- and also attach the strike through style
        if (rewardItem.getListPrice() > 0) {
            // A list price of zero or below takes the else branch and hides both old-price views.
            oldPriceView.setVisibility(View.VISIBLE);
            oldPrice.setVisibility(View.VISIBLE);
            double price = rewardItem.getListPrice();
            SpannedString formatted = app.helper.PriceFormatter.formatCurrency(price, true, false, false);
            SpannableString sp = new SpannableString(formatted);
            // The span runs from 0 to the full length, so the whole formatted price, currency
            // included, is struck through.
            sp.setSpan(new StrikethroughSpan(), 0 , formatted.length(), 0);
            oldPrice.setText(sp);
        }else {
            oldPriceView.setVisibility(View.GONE);
            oldPrice.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the listener from any earlier bind. ClickDispatcher receives
        // this holder and the value 20.
        delete.setOnClickListener(new ClickDispatcher(this, 20));
    }

    @Override
    public void showPromotionItem(MenuItem popularItem, double priceSpared) {

    }

    @Override
    public void showItems(int duration, List timings, boolean isOpen) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void clearCoupon() {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showCouponName(String couponName) {

    }

    @Override
    public void showCouponApplied(String couponName, String couponNote) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void clearCart() {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showPromotions(List promotions, List rewardChoices, boolean isPunchcardOrReward, boolean isLoyaltyMember) {

    }

    @Override
    public void showUpsell() {

    }

    @Override
    public void showCheckoutButton() {

    }

    @Override
    public void showMenuItems(ArrayList completeOrderItems) {

    }



    @Override
    public void showDiscount(double discount, boolean isProper) {

    }

    @Override
    public void showTotals(boolean flag, double firstAmount, double secondAmount, double thirdAmount, ArrayList lines, double lastAmount) {

    }

    @Override
    public void hideCouponField() {

    }

    @Override
    public void showCouponError(String error) {

    }



    @Override
    public void setVatLabel(boolean hideVatLabel, SpannedString vatLabel) {

    }

    @Override
    public void setVatAmount(double vatPercent) {

    }



    /**
     * Returns null for every key, so callers get no text through this view.
     */
    @Override
    public String getString(String key) {
        return null;
    }



    @Override
    public void setPromoCount(int promosSize) {

    }

    @Override
    public void showPromoMessage(String message) {

    }



    @Override
    public void showEmptyCart() {

    }

    @Override
    public void showFreeItem(MenuItem freeItem) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupTranslations() {
        // Falls back to "Add note" when no translation exists for add_note.
        notes.setHint(AppPreferences.getInstance().translateOrDefault("add_note", "Add note"));
        // LayoutInflaterHelper sets tvReward's text from the "reward" translation key.
        LayoutInflaterHelper.setTranslation( tvReward, "reward");
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setTotalItems(int itemsCount) {

    }

    @Override
    public void setLoading(boolean visible) {

    }

    @Override
    public void setItemQuantity(int quantity) {

    }

    @Override
    public void setItemCount(int itemCount) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setPresenter(Object control) {
        // A control that is not a CartListener makes this cast throw ClassCastException.
        CartListener cartPresenter = (CartListener) control;
    }

    @Override
    public void showError(String message) {

    }


    @Override
    public void refreshItem(int itemWhenCartUpdate) {

    }

    @Override
    public void setCartCount(int cartCount) {
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String str, java.util.HashMap<String, String> hashMap, String cart, double carts) {
    }
}
