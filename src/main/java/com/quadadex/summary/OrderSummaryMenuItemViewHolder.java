/*
 * Draws one order-summary row for a MenuItem: bind writes the name with its quantity, the price, a
 * comma-separated list of selected options and a list of removed ingredients. The
 * CheckoutPresenter given to the constructor supplies the item total. setPresenter only casts its
 * argument, and every other PaymentView method here is empty. Store, colour, translations and
 * language are read from the AppPreferences and LocaleHelper singletons on each call to bind, so a
 * change there shows on the next rebind.
 */
package com.quadadex.summary;

import app.callbacks.LayoutInflaterHelper;

import helpers.ModifierHelper;

import android.text.Html;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.cart.CartUtil;
import com.quadadex.database.AppDatabase;
import com.quadadex.payment.CheckoutPresenter;
import com.quadadex.payment.PaymentView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import validation.ImageUrlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OrderSummaryMenuItemViewHolder extends RecyclerView.ViewHolder implements PaymentView {

    /**
     * Set once in the constructor and used by bind to compute the displayed item total;
     * setPresenter does not replace it.
     */
    public final CheckoutPresenter presenter;

    /**
     * Assigned when ButterKnife.bind finds OrderSummaryMenuItemViewHolder_ViewBinding. bind writes
     * name, price, modifierItems and ingredients but never quantity, because the quantity is
     * folded into the name text.
     */
    @BindView(2131362926)
    TextView name, quantity, price, modifierItems, ingredients;

    public OrderSummaryMenuItemViewHolder(CheckoutPresenter presenter, View view) {
        super(view);
        // Binding runs first so the text view fields are set by the time bind is called.
        ButterKnife.bind(this, view);
        this.presenter = presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Only checks the type; the presenter is passed in through the constructor
        CheckoutPresenter checkoutPresenter = (CheckoutPresenter) presenter;
    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showOrderSummary(double subtotal, double vat, double total, double deliveryFee,
                                 double deliveryDiscount, int pointsToRedeem, ArrayList restrictedItemsIds) {

    }

    @Override
    public void showError(String trans) {

    }

    @Override
    public void showCheckout() {

    }

    @Override
    public void showAmount(String currency, double price) {

    }

    @Override
    public void showCardSummary(String currency, String cardNumber, double limit, String cardType) {

    }

    @Override
    public void showCards(ArrayList cards) {

    }

    @Override
    public void showPaymentError(String trans) {

    }

    @Override
    public void goToHome() {

    }

    @Override
    public void showMessage(String trans) {

    }

    @Override
    public void showTitle(String trans) {

    }

    @Override
    public void showDisclaimer(boolean isLoading, SpannedString text) {

    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showNotice(String trans) {

    }

    @Override
    public void showWarning(String trans) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showPrayerTime(PrayerTime prayerTime) {

    }

    @Override
    public void showUnavailableItems(ArrayList restrictedItemsIds) {

    }

    @Override
    public void showConfirmation(String confirmationText, String order) {

    }

    @Override
    public void logEvent(String eventName, HashMap parameters, String parameterName, double toLog) {

    }

    /**
     * Fills the row from one MenuItem. Text or visibility is set again for each of the four views
     * it uses, so nothing from the item previously shown in this holder carries over.
     */
    public void bind(MenuItem item) {
        AppDatabase.getInstance();
        if (AppPreferences.getInstance().getOrderStore() != null) {
            AppPreferences.getInstance().getOrderStore().getId();
        }

        // The name in the current language is used first. When it comes back empty, the attribute
        // name is used instead, and both go through capitalizeWords.
        String lang = LocaleHelper.getInstance().getLanguage();
        String name = AppUtils.capitalizeWords(item.getName(lang));

        if (name.isEmpty()) {
            name = AppUtils.capitalizeWords(item.getAttributes().getName());

        }
        // Any '#' is stripped and one is put back, so a stored main colour of either '#1A2B3C' or
        // '1A2B3C' becomes '#1A2B3C' in the font tag.
        String colorMain = "#" + AppPreferences.getInstance().getColorMain().replace("#", "");
        // The name is drawn in a fixed colour, followed by 'x' and the localized quantity in the
        // main colour, e.g. 'Latte x2'. Html.fromHtml turns the font tags into styled spans.
        String itemName = "<font color=#3E342F>" + name + "</font> <font color=" + colorMain + ">x" + ImageUrlHelper.localizeNumber(String.valueOf(item.getAttributes().getQuantity())) + "</font>";
        this.name.setText(Html.fromHtml(itemName));

        boolean isAnyUpsellItem = item.getAttributes().isUpsell();

        // The total is computed for every item but is shown only when the item isn't a loyalty
        // reward; rewards show their own getPrice value instead.
        double price = presenter.calculateItemTotal(isAnyUpsellItem, item);
        if (item.isLoyaltyReward()) {
            this.price.setText(ImageUrlHelper.formatPrice(item.getPrice()));
        } else {

            // A promo item whose computed total is exactly 0 shows the translated 'free_caps'
            // text, with 'FREE' as fallback. A promo at 2.5, and any non-promo item even at 0,
            // show the formatted number.
            if (!item.isPromo()) {
                this.price.setText(ImageUrlHelper.formatPrice(price));

            } else {

                if (price == 0) {
                    LayoutInflaterHelper.setTranslatedText("free_caps", "FREE", this.price);
                } else {

                    this.price.setText(ImageUrlHelper.formatPrice((price)));
                }
            }
        }

        // Shared by all the modifier passes below, so ', ' goes only between entries and the whole
        // row reads as one list, e.g. 'Medium(1), Extra Shot(2)'.
        boolean isFirst = true;

        StringBuilder modifierItems = new StringBuilder();
        // index counts every size option, selected or not, and size keeps the position of the last
        // selected one. With Small, Medium and Large and only Medium selected, size becomes 1 and
        // combo entry 1 is read later; with none selected it stays 0.
        Iterator sizeModifiers = CartUtil.sizeModifierIterator(item);
        int index = 0;
        // Index of the last selected size, used to pick the combo below
        int size = 0;

        while (sizeModifiers.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) sizeModifiers.next();
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirst) {
                    modifierItems.append(", ");
                } else {
                    isFirst = false;
                }

                modifierItems.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
                size = index;
            }
            index++;
        }

        // Entries are appended in a fixed order: sizes, item modifiers, fries modifiers, modifier
        // groups, direct modifier items, then combo parts. Reordering these loops changes the
        // displayed text.
        Iterator itemModifiers = ModifierHelper.modifierItemIterator(item);
        while (itemModifiers.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) itemModifiers.next();
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirst) {
                    modifierItems.append(", ");
                } else {
                    isFirst = false;
                }

                modifierItems.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }

        Iterator friesModifiers = CartUtil.friesModifierIterator(item);
        while (friesModifiers.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) friesModifiers.next();
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirst) {
                    modifierItems.append(", ");
                } else {
                    isFirst = false;
                }

                modifierItems.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }

        // When an order store is chosen, groups and items whose location ids contain that store's
        // id are left out. With no store, nothing is excluded by location.
        boolean isselectedStoreAvailable = false;
        if (AppPreferences.getInstance().getOrderStore() != null) {
            isselectedStoreAvailable = true;
        }

        for (ModifierGroup modifierGroup : item.getModifierGroups()) {
            VisibilityConfig v = modifierGroup.getAttributes().getVisibilityConfig();
            // A group is also skipped when its visibility config's initial value is 'hidden', in
            // any letter case. A missing config or initial value counts as visible.
            if ((isselectedStoreAvailable && modifierGroup.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId())) || ((v != null && v.getInitialValue() != null) && v.getInitialValue().equalsIgnoreCase("hidden"))) {
                continue;
            }
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if ((isselectedStoreAvailable && modifierItem.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId()))) {
                    continue;
                }
                if (modifierItem.getAttributes().isSelected()) {
                    if (!isFirst) {
                        modifierItems.append(", ");
                    } else {
                        isFirst = false;
                    }

                    modifierItems.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");

                }
            }
        }

        for (ModifierItem modifierItem : item.getModifierItems()) {
            if ((isselectedStoreAvailable && modifierItem.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId()))) {
                continue;
            }
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirst) {
                    modifierItems.append(", ");
                } else {
                    isFirst = false;
                }

                modifierItems.append(modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");

            }
        }

        // Any exception in the combo section, for example a size position past the end of
        // item.combo, is printed and swallowed, so the entries gathered before it are still shown.
        try {
            if (item.isCombo) {
                List<MenuItemComponents> menuItems = item.combo.get(size).components;
                for (MenuItemComponents components : menuItems) {
                    for (ComponentModifierItem componentItem : components.items) {
                        if (componentItem.selected) {
                            // For sandwich-only items the component name itself is left out, but
                            // the component's selected modifiers below are still listed.
                            if (!item.isSandwichOnly) {
                                if (!isFirst) {
                                    modifierItems.append(", ");
                                } else {
                                    isFirst = false;
                                }
                                String language = LocaleHelper.getInstance().getLanguage();
                                Translated name1 = componentItem.name;
                                // The component name is picked by language: 'en-us' gives English,
                                // 'fr' gives French, and any other value gives Arabic. Its count
                                // is always shown as 1.
                                modifierItems.append((language.equalsIgnoreCase("en-us") ? name1.getEnglish() : language.equalsIgnoreCase("fr") ? name1.getFrench() : name1.getArabic()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(1)) + ")");
                            }

                            if (!componentItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup modifierGroup : componentItem.modifierGroups) {
                                    for (int i = 0; i < modifierGroup.getModifierItems().size(); i++) {
                                        if (modifierGroup.getModifierItems().get(i).getAttributes().isSelected()) {
                                            if (!isFirst) {
                                                modifierItems.append(", ");
                                            } else {
                                                isFirst = false;
                                            }
                                            modifierItems.append(modifierGroup.getModifierItems().get(i).getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()) + "(" + ImageUrlHelper.localizeNumber(String.valueOf(modifierGroup.getModifierItems().get(i).getAttributes().getQuantity())) + ")");

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The modifier view is hidden when nothing was selected in any pass, so an empty line
        // takes no space.
        if (modifierItems.toString().length() > 0) {
            this.modifierItems.setText(modifierItems.toString());
            this.modifierItems.setVisibility(View.VISIBLE);
        } else {
            this.modifierItems.setVisibility(View.GONE);
        }

        // ingredientsNumber counts unselected ingredients. The prefix alone is written whenever
        // the list is non-empty, so the view is shown only if at least one ingredient was counted.
        int ingredientsNumber = 0;
        StringBuilder ingredientItems = new StringBuilder();

        if (item.getIngredients().size() > 0) {
            ingredientItems.append(AppPreferences.getInstance().translate("remove").replace(":", "") + " ");

            for (Ingredient ingredient : item.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    ingredientsNumber++;
                    ingredientItems.append(ingredient.getAttributes().getName());
                    // A separator follows every unselected ingredient except the list's last
                    // element. With Onion selected, Pickle and Cheese not, and 'remove' translated
                    // as 'Remove:', the text is 'Remove Pickle, Cheese'.
                    if (item.getIngredients().indexOf(ingredient) != item.getIngredients().size() - 1) {
                        ingredientItems.append(", ");
                    }
                }
            }
        }

        if (ingredientsNumber > 0) {
            this.ingredients.setText(ingredientItems.toString());
            this.ingredients.setVisibility(View.VISIBLE);

        } else {
            this.ingredients.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCartExpiry() {
    }
}
