/*
 * Binds one cart entry, a MenuItem, to a RecyclerView row, showing its image, quantity, price,
 * translated name, a comma-joined summary of selected modifiers and combo components, removed
 * ingredients, a struck-through list price and an optional notes field. bindItem does all the
 * work. It reads shared singletons (AppPreferences, LocaleHelper, AppUtils) and asks the presenter
 * field, cast to CartPresenter, for the per-unit price. The click, image-load and text-change
 * handlers are built around this holder, so they act on whatever item the row currently shows.
 * Most CartView callbacks have empty bodies. The view fields are filled by
 * CartMenuItemViewHolder_ViewBinding, and context and presenter must be assigned, all before
 * bindItem runs.
 */
package com.quadadex.cart.views;

import app.callbacks.LayoutInflaterHelper;

import app.helper.PriceFormatter;

import app.ui.handlers.MultiClickListener;

import helpers.ModifierHelper;

import app.cart.actions.CartItemClickListener;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quadadex.R;
import com.quadadex.cart.CartListener;
import com.quadadex.cart.CartPresenter;
import com.quadadex.cart.CartUtil;
import com.quadadex.cart.CartView;
import com.quadadex.database.AppDatabase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import images.ImageOptions;

import app.menu2.TextWatcherHandler;

import validation.ImageUrlHelper;

public class CartMenuItemViewHolder extends RecyclerView.ViewHolder implements CartView
{

    @BindView(R.id.cart_menu_item_image)
    ImageView image;
    @BindView(R.id.item_quantity)
    AppCompatTextView quantity;
    @BindView(R.id.cart_menu_item_price)
    AppCompatTextView totalPrice;
    @BindView(R.id.cart_menu_item_name)
    AppCompatTextView name;
    @BindView(R.id.cart_item_modifiers)
    AppCompatTextView modifierItems;
    @BindView(R.id.cart_item_ingredients)
    AppCompatTextView ingredients;
    @BindView(R.id.plus)
    FrameLayout plus;
    @BindView(R.id.minus)
    FrameLayout minus;
    @BindView(R.id.cart_item_remove)
    AppCompatImageButton delete;
    @BindView(R.id.cart_item_edit)
    FloatingActionButton edit;

    @BindView(R.id.cart_item_notes_container)
    LinearLayout notesContainer;

    /**
     * Each bind detaches the previous text watcher from this field before changing its text and
     * attaching a new one.
     */
    @BindView(R.id.cart_item_notes)
    EditText notes;

    /**
     * oldPriceView and oldPrice are always shown or hidden together, depending only on whether the
     * item's list price is above zero.
     */
    @BindView(R.id.cart_old_price_view)
    AppCompatTextView oldPriceView;
    @BindView(R.id.cart_old_price)
    AppCompatTextView oldPrice;

    /**
     * Passed to Glide.with in bindItem, so it must be set before the first bind.
     */
    public Context context;
    /**
     * bindItem casts this to CartPresenter to get the unit price, so any other CartListener
     * implementation here makes that cast throw ClassCastException.
     */
    public CartListener presenter;

    /**
     * Kept across binds so the watcher added for the previous item can be removed; without it,
     * each rebind of a recycled row would add another watcher to the same EditText.
     */
    private TextWatcherHandler notesWatcher;


    /**
     * Only hands the row view to RecyclerView.ViewHolder; the view fields stay unset until the
     * binding class runs on this holder.
     */
    public CartMenuItemViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void setupTranslations()
    {

        AppPreferences appPreferences = AppPreferences.getInstance();

        // The hint comes from the translation key add_note, with "Add note" passed as the default
        // text.
        this.notes.setHint(appPreferences.translateOrDefault("add_note", "Add note"));
    }


    @Override
    public void setupFonts()
    {

    }

    @Override
    public void setupViews()
    {
    }

    @Override
    public void setPresenter(Object presenter)
    {


        CartListener cartListener = (CartListener) presenter;
    }


    @Override
    public void showCartItems(List cartItems)
    {

    }

    @Override
    public void showMenuItems(ArrayList menuItems)
    {

    }

    @Override
    public void setItemQuantity(int quantity)
    {

    }

    @Override
    public void showItems(int position, List items, boolean removeItem)
    {

    }

    @Override
    public void refreshItem(int position)
    {

    }

    @Override
    public void setItemCount(int itemsCount)
    {

    }

    @Override
    public void setTotalItems(int totalItems)
    {

    }

    @Override
    public void setPromoCount(int totalItems)
    {

    }

    @Override
    public void showPromoMessage(String message)
    {

    }

    @Override
    public void showPromotionItem(MenuItem promoItem, double price)
    {

    }

    @Override
    public void showFreeItem(MenuItem freeItems)
    {

    }

    @Override
    public void showPromotions(List promotions, List rules, boolean isDual, boolean isMulti)
    {

    }

    @Override
    public void clearCart()
    {

    }

    @Override
    public void showMessage(String message)
    {
    }


    @Override
    public void showTotals(boolean isPromo, double subtotal, double deliveryFee, double total, ArrayList serviceFee, double itemsTotal)
    {

    }

    @Override
    public void showCheckoutButton()
    {

    }

    @Override
    public void showNote(String note)
    {

    }

    @Override
    public void setLoading(boolean isLoading)
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void clearCoupon()
    {

    }

    @Override
    public void showCouponName(String couponName)
    {

    }


    @Override
    public void showCampaign(Campaign campaign)
    {

    }

    @Override
    public void showDiscount(double discountAmount, boolean applied)
    {

    }

    @Override
    public void showCouponError(String error)
    {

    }

    @Override
    public void hideCouponField()
    {

    }

    @Override
    public void showEmptyCart()
    {

    }

    @Override
    public void showError(String error)
    {

    }

    @Override
    public void setVatLabel(boolean shouldShowVatLabel, SpannedString total)
    {

    }

    @Override
    public void setVatAmount(double vatValue)
    {

    }

    @Override
    public void showCouponApplied(String code, String coupon)
    {

    }

    @Override
    public String getString(String message)
    {
        return null;
    }

    @Override
    public void showStore(Store store)
    {

    }

    @Override
    public void showUpsell()
    {

    }

    /**
     * Called once per bind, possibly on a recycled row, so each branch sets both states of a view
     * (visible or hidden, text or empty) and nothing from the previous item lingers. Item's
     * attributes, modifier lists, ingredients and notes are dereferenced directly, so they must be
     * non-null.
     */
    public void bindItem(final MenuItem item)
    {
        AppDatabase.getInstance();
        StringBuilder addOnsTitle = new StringBuilder();

        // Promo items use INVISIBLE rather than GONE, so the stepper keeps its space and the row
        // layout does not shift.
        this.plus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        this.minus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);

        // Plus gets only this holder and code 0, while minus also receives the item itself.
        this.plus.setOnClickListener(new CartItemClickListener(this, 0));
        this.minus.setOnClickListener(new MultiClickListener(7, this, item));

        String itemImage = null;

        // The null check must come first so the string calls cannot throw. An image that is the
        // literal text "null" (any case), empty, or containing default-image.png falls back to the
        // fixed default image address.
        if (item.getImage() != null && !item.getImage().equalsIgnoreCase("null") && !item.getImage().isEmpty() && !item.getImage().toLowerCase().contains("default-image.png"))
        {
            itemImage = item.getImage();
        }
        else
        {
            itemImage = "https://cdn.images.example/system/default-image.png";

        }


        // The memory cache is allowed but disk caching is turned off, so a rebind reuses memory or
        // fetches again. Load results go to ImageLoadListener with code 0.
        Glide.with(this.context).load(itemImage).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).apply(ImageOptions.defaultOptions()).listener(new ImageLoadListener(this, 0)).into(this.image);

        // The quantity passes through localizeNumber so its digits match the current locale.
        quantity.setText(ImageUrlHelper.localizeNumber(String.valueOf(item.getAttributes().getQuantity())));

        if (AppPreferences.getInstance().getCurrentCurrency() != null)
        {
            AppPreferences.getInstance().getCurrentCurrency().getId();
        }


        // The unit price comes from the presenter, with -1 as the second argument. The row total
        // is quantity times that price; for example, 3 × 4.50 = 13.50 before formatting.
        double singleItemPrice = ((CartPresenter) this.presenter).getItemTotal(item, -1);

        double totalItemPrice = (item.getAttributes().getQuantity() * singleItemPrice);

        PriceFormatter priceFormatter = AppUtils.INSTANCE.getPool();

        // formatPrice returns a SpannedString (see the list price below), and String.valueOf keeps
        // only its plain text.
        String formattedTotalPrice = String.valueOf(priceFormatter.formatPrice(totalItemPrice, true));

        // A regular item always shows its total. A promo item shows its total only when the unit
        // price is positive; otherwise it shows the translated free_caps text (default "FREE")
        // whatever the quantity.
        if (!item.isPromo())
        {
            this.totalPrice.setText(formattedTotalPrice);
        }
        else
        {
            if (singleItemPrice > 0)
            {
                this.totalPrice.setText(formattedTotalPrice);
            }
            else
            {
                LayoutInflaterHelper.setTranslatedText("free_caps", "FREE", this.totalPrice);
            }
        }

        String translatedItemName = item.getName(LocaleHelper.getInstance().getLanguageCode());
        // The name is read in the current language code and then has its words capitalized.
        this.name.setText(AppUtils.capitalizeWords(translatedItemName));

        Iterator<ModifierItem> singleModifiers;
        Iterator<ModifierItem> multiModifiers;
        Iterator<ModifierItem> friesModifiers;
        // needsComma is shared by every modifier source below, so all of them build one list with
        // ", " before every entry except the first. For example, Large(1) then Cheese(2) gives
        // "Large(1), Cheese(2)".
        boolean needsComma = false;

        // currentPosition counts every size modifier, selected or not, so selectedPosition is an
        // index into the iterator's full order. For example, with sizes S, M, L and M selected it
        // ends at 1; with none selected it stays 0.
        int currentPosition = 0;
        // Index of the last selected size modifier, used to pick the combo entry
        int selectedPosition = 0;

        singleModifiers = CartUtil.sizeModifierIterator(item);
        while (singleModifiers.hasNext())
        {
            ModifierItem modifier = singleModifiers.next();
            if (modifier.getAttributes().isSelected())
            {
                if (needsComma)
                {
                    addOnsTitle.append(", ");
                }
                else
                {
                    needsComma = true;
                }
                // An entry is the modifier's name in the current language followed by its
                // localized quantity in parentheses.
                addOnsTitle.append(modifier.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifier.getAttributes().getQuantity()) + ")"));
                selectedPosition = currentPosition;
            }


            currentPosition++;
        }

        // Multi modifiers are appended after sizes in the same format, without tracking positions.
        multiModifiers = ModifierHelper.multiModifierIterator(item);
        while (multiModifiers.hasNext())
        {
            ModifierItem modifier = multiModifiers.next();
            if (modifier.getAttributes().isSelected())
            {
                if (needsComma)
                {
                    addOnsTitle.append(", ");
                }
                else
                {
                    needsComma = true;
                }
                addOnsTitle.append(modifier.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifier.getAttributes().getQuantity()) + ")"));
            }

        }

        // Fries modifiers follow in the same format.
        friesModifiers = CartUtil.friesModifierIterator(item);
        while (friesModifiers.hasNext())
        {
            ModifierItem modifier = friesModifiers.next();
            if (modifier.getAttributes().isSelected())
            {
                if (needsComma)
                {
                    addOnsTitle.append(", ");
                }
                else
                {
                    needsComma = true;
                }
                addOnsTitle.append(modifier.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + (ImageUrlHelper.localizeNumber(String.valueOf(modifier.getAttributes().getQuantity()) + ")")));
            }

        }

        //Get Modifiers
        for (ModifierGroup modifierGroup : item.getModifierGroups())
        {
            // A group is skipped only when it has a visibility config whose initial value equals
            // "hidden", ignoring case. A null config, or a null initial value, still lists its
            // selected items.
            VisibilityConfig config = modifierGroup.getAttributes().getVisibilityConfig();

            if (config != null)
            {
                if (config.getInitialValue() == null || !config.getInitialValue().equalsIgnoreCase("hidden"))
                {
                    for (ModifierItem modifier : modifierGroup.getModifierItems())
                    {
                        if (modifier.getAttributes().isSelected())
                        {
                            if (needsComma)
                            {
                                addOnsTitle.append(", ");
                            }
                            else
                            {
                                needsComma = true;
                            }
                            addOnsTitle.append(modifier.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifier.getAttributes().getQuantity()) + ")"));
                        }


                    }

                }
            }
            else
            {
                for (ModifierItem modifier : modifierGroup.getModifierItems())
                {
                    if (modifier.getAttributes().isSelected())
                    {
                        if (needsComma)
                        {
                            addOnsTitle.append(", ");
                        }
                        else
                        {
                            needsComma = true;
                        }
                        addOnsTitle.append(modifier.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifier.getAttributes().getQuantity()) + ")"));
                    }


                }
            }

        }

        // Modifiers attached directly to the item come after all group modifiers.
        for (ModifierItem modifier : item.getModifierItems())
        {
            if (modifier.getAttributes().isSelected())
            {
                if (needsComma)
                {
                    addOnsTitle.append(", ");
                }
                else
                {
                    needsComma = true;
                }
                addOnsTitle.append(modifier.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifier.getAttributes().getQuantity())) + ")");
            }


        }

        // Any exception thrown while walking the combo is caught and printed. Entries appended
        // before it stay in the summary and are still displayed.
        try
        {
            //Get combo components here
            if (item.isCombo)
            {
                // The combo entry is picked by selectedPosition, so the size loop above must run
                // before this block.
                for (MenuItemComponents component : item.combo.get(selectedPosition).components)
                {
                    for (ComponentModifierItem componentModifierItem : component.items)
                    {

                        if (componentModifierItem.selected)
                        {

                            // Sandwich-only items leave out the component's own name but still
                            // list the selected modifiers nested under it.
                            if (!item.isSandwichOnly)
                            {
                                if (needsComma)
                                {
                                    addOnsTitle.append(", ");
                                }
                                else
                                {
                                    needsComma = true;
                                }

                                // The component name is chosen by language code: "en-us" gives
                                // English, "fr" gives French, and any other code gives Arabic. The
                                // quantity shown is always 1.
                                addOnsTitle.append((LocaleHelper.getInstance().getLanguageCode().equalsIgnoreCase("en-us") ? componentModifierItem.name.getEnglish() : (LocaleHelper.getInstance().getLanguageCode().equalsIgnoreCase("fr") ? componentModifierItem.name.getFrench() : componentModifierItem.name.getArabic())) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(1)) + ")");
                            }

                            // Nested groups are walked for every selected component, whatever the
                            // value of isSandwichOnly.
                            if (!componentModifierItem.modifierGroups.isEmpty())
                            {
                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups)
                                {
                                    for (int j = 0; j < modifierGroup.getModifierItems().size(); j++)
                                    {
                                        if (modifierGroup.getModifierItems().get(j).getAttributes().isSelected())
                                        {
                                            if (needsComma)
                                            {
                                                addOnsTitle.append(", ");
                                            }
                                            else
                                            {
                                                needsComma = true;
                                            }
                                            addOnsTitle.append(modifierGroup.getModifierItems().get(j).getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierGroup.getModifierItems().get(j).getAttributes().getQuantity())) + ")");
                                        }
                                    }

                                }
                            }

                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The text is set once after all sources are collected, and is empty when nothing is
        // selected.
        this.modifierItems.setText(addOnsTitle.toString());

        //Get Ingredients Here
        StringBuilder ingredientsTitle = new StringBuilder();

        // The counter decides whether the ingredients line is shown at all.
        int removedIngredientsCount = 0;
        // needsComma is reused with the opposite meaning here: true marks the first entry, which
        // gets no separator. For example, removing Onion and Tomato gives "Onion, Tomato".
        needsComma = true;

        for (Ingredient ingredient : item.getIngredients())
        {
            // An ingredient counts as removed when it is not selected.
            if (!ingredient.getAttributes().isSelected())
            {
                removedIngredientsCount++;
                if (needsComma)
                {
                    needsComma = false;
                }
                else
                {
                    ingredientsTitle.append(", ");
                }
                ingredientsTitle.append(ingredient.getAttributes().getName());
            }
        }

        if (removedIngredientsCount > 0)
        {
            // The line is the translated "remove" word, a space, then the removed names.
            this.ingredients.setText(AppPreferences.getInstance().translate("remove") + " " + ingredientsTitle.toString());
            this.ingredients.setVisibility(View.VISIBLE);
        }
        else
        {
            this.ingredients.setVisibility(View.GONE);
        }

        // The list price is formatted as stored, not multiplied by the quantity the way the row
        // total is.
        if (item.getListPrice() > 0)
        {
            //Set List Price View Visible
            this.oldPriceView.setVisibility(View.VISIBLE);
            this.oldPrice.setVisibility(View.VISIBLE);

            SpannedString oldPriceTotal = priceFormatter.formatPrice(item.getListPrice(), true);
            SpannableString spannableMenuItemOldTotalPrice = new SpannableString(oldPriceTotal);
            // The strikethrough covers the whole formatted text, from index 0 to its length.
            spannableMenuItemOldTotalPrice.setSpan(new StrikethroughSpan(), 0, oldPriceTotal.length(), 0);
            this.oldPrice.setText(spannableMenuItemOldTotalPrice);
        }
        else
        {
            //Set List Price View GONE
            this.oldPriceView.setVisibility(View.GONE);
            this.oldPrice.setVisibility(View.GONE);

        }

        // Delete uses code 1 and edit uses code 2. Edit is made INVISIBLE for promo items, but its
        // listener is still attached.
        this.delete.setOnClickListener(new CartItemClickListener(this, 1));

        this.edit.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);

        this.edit.setOnClickListener(new CartItemClickListener(this, 2));

        // The settings flag decides whether notes appear at all; when it is off, no note listeners
        // are touched.
        if (!AppPreferences.getInstance().getSettings().isCartItemsNotesEnabled())
        {
            this.notesContainer.setVisibility(View.GONE);
        }
        else
        {
            this.notesContainer.setVisibility(View.VISIBLE);
            this.notesContainer.setOnClickListener(new NotesClickListener(this));

            // Detaching before setText means loading this item's note cannot trigger the previous
            // watcher. Clearing the field records that no watcher is attached in between.
            if (this.notesWatcher != null)
            {
                this.notes.removeTextChangedListener(this.notesWatcher);
                this.notesWatcher = null;
            }

            String itemNotes = item.getAttributes().getNotes();

            // An empty note explicitly clears the field, so a recycled row never shows the
            // previous item's text.
            if (itemNotes.isEmpty())
            {
                this.notes.setText("");
            }
            else
            {
                this.notes.setText(itemNotes);
            }

            // The new watcher (code 7) is added only after the text is set, so it sees only the
            // user's edits. The focus listener is replaced on every bind.
            this.notesWatcher = new TextWatcherHandler(this, 7);
            this.notes.addTextChangedListener(this.notesWatcher);
            this.notes.setOnFocusChangeListener(new NotesFocusListener(this));
        }

    }


    /**
     * The remaining CartView callbacks are empty, so the row ignores cart-count, expiry and
     * event-logging calls.
     */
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
