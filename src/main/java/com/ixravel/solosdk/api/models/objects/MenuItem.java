/*
 * Models a menu item in the JSON:API resource shape and reads it from either that shape or a flat
 * published form. Through @JsonAdapter, Gson calls PublishedFormReader, which rewrites a flat
 * object into the resource shape and then hands it to the reflective adapter. Many getters and
 * setters forward to the MenuItemAttributes object, and relationship ids are turned into id-only
 * ModifierGroup and Ingredient objects on demand. The remaining fields (resolved groups, sizes,
 * ingredients, allergens, chosen order modifiers, flags and totals) are state for callers to fill;
 * the flat-form conversion never produces them.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.Map;
import java.util.HashSet;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * A menu item. JSON:API resource of type "menu-items"; relationships modifier-groups, ingredients, allergens, sizes.
 */
@JsonAdapter(MenuItem.PublishedFormReader.class)
public class MenuItem implements java.io.Serializable {

    /**
     * Separate from getEnabled(), which reads the attributes' "enabled" value instead.
     */
    public int isEnabled;

    /**
     * Read from the resource-level "description" key, which resourceForm fills with the flat
     * form's translated object. getDescription(Object) prefers it over the attributes' plain
     * string.
     */
    private Translated description;

    public int isDisableForPickup;

    public int isDisableForDelivery;

    /**
     * Filled only from a top-level "excludedApps" key or the setter. resourceForm leaves a flat
     * item's "excluded-apps" under the attributes, and MenuItemAttributes has no field for it.
     */
    private List<String> excludedApps = new ArrayList<>();

    /**
     * Null until setAllergenIds is called; the reader does not fill it.
     */
    private HashSet<String> allergenIds;

    private Map<String, Object> customFieldsMap;

    /**
     * resourceForm moves a flat item's object-valued "custom-fields" here.
     */
    @SerializedName("custom-fields")
    @Expose
    public CustomFields customFieldObjectMap;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts non-null so the forwarding getters work on a bare new MenuItem; an explicit
     * "attributes": null would replace it with null.
     */
    @SerializedName("attributes")
    @Expose
    private MenuItemAttributes attributes = new MenuItemAttributes();

    /**
     * Stays null when the key is absent; the relationship id helpers check for that before use.
     */
    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    /**
     * Filled from the top-level "combo", which resourceForm moves out of a flat item's attributes.
     */
    public List<MenuItemCombo> combo = new ArrayList<>();

    /**
     * Set from the flat form's "is-combo" under this field name; otherwise it is false.
     */
    public boolean isCombo;

    public boolean isSandwichOnly;

    /**
     * Resolved groups set by callers; getModifierItemsIds reads these, not the relationship ids.
     */
    private List<ModifierGroup> modifierGroups = new ArrayList<>();

    private ModifierGroup sizes = new ModifierGroup();

    private List<Ingredient> ingredients = new ArrayList<>();

    private List<Allergen> allergens = new ArrayList<>();

    private List<ModifierItem> modifierItems = new ArrayList<>();

    private List<OrderModifierItem> orderModifierItems = new ArrayList<>();

    /** The item's own links to its modifier groups (limits, defaults, exclusions, its modifiers), as the published menu gives them. */
    private List<ModifierGroup> modifierGroupIds;

    /**
     * Starts empty; callers fill it by modifier id.
     */
    private HashMap<String, OrderModifierItem> orderModifierItemsMap = new HashMap<>();

    private List<OrderIngredient> orderIngredients = new ArrayList<>();

    private ModifierGroup drinks = new ModifierGroup();

    private ModifierGroup fries = new ModifierGroup();

    private boolean promo;

    private boolean loyaltyReward;

    private double total;

    private List<String> disabledStores = new ArrayList<>();

    public MenuItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MenuItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MenuItemAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public List<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public void setModifierGroups(List<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public void setSizes(ModifierGroup sizes) {
        this.sizes = sizes;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public List<Allergen> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<Allergen> allergens) {
        this.allergens = allergens;
    }

    public List<OrderModifierItem> getOrderModifierItems() {
        return orderModifierItems;
    }

    public void setOrderModifierItems(List<OrderModifierItem> orderModifierItems) {
        this.orderModifierItems = orderModifierItems;
    }

    public List<OrderIngredient> getOrderIngredients() {
        return orderIngredients;
    }

    public void setOrderIngredients(List<OrderIngredient> orderIngredients) {
        this.orderIngredients = orderIngredients;
    }

    public ModifierGroup getDrinks() {
        return drinks;
    }

    public void setDrinks(ModifierGroup drinks) {
        this.drinks = drinks;
    }

    public ModifierGroup getFries() {
        return fries;
    }

    public void setFries(ModifierGroup fries) {
        this.fries = fries;
    }

    public boolean isPromo() {
        return promo;
    }

    public boolean getPromo() {
        return promo;
    }

    public void setPromo(boolean promo) {
        this.promo = promo;
    }

    public boolean isLoyaltyReward() {
        return loyaltyReward;
    }

    public boolean getLoyaltyReward() {
        return loyaltyReward;
    }

    public void setLoyaltyReward(boolean loyaltyReward) {
        this.loyaltyReward = loyaltyReward;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<String> getDisabledStores() {
        return disabledStores;
    }

    public void setDisabledStores(List<String> disabledStores) {
        this.disabledStores = disabledStores;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static MenuItem parseMenuItem(JSONObject json) {
        // Goes through PublishedFormReader as well, so either form is accepted. A value of the
        // wrong shape makes Gson throw a JsonSyntaxException.
        return new Gson().fromJson(json.toString(), MenuItem.class);
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // The plain name is used only when no translated-name object was read.
        if (attributes.getTranslatedName() != null) {
            return attributes.getTranslatedName().getValue(language);
        }
        return attributes.getName();
    }
    public double getPrice() {
        return attributes.getPrice();
    }

    public void setPrice(double price) {
        attributes.setPrice(price);
    }

    /** The price at the given store, from the item's location prices, else its own price. */
    public double getPrice(String locationId) {
        // A null locationId or a null price list goes straight to the base price. Example: with a
        // base price of 4.0 and prices [{A, 4.5}, {B, 5.0}], id B gives 5.0 and id C gives 4.0. If
        // a store is listed twice, the first entry wins.
        if (locationId != null && attributes.getPrices() != null) {
            for (LocationPrice locationPrice : attributes.getPrices()) {
                if (locationId.equals(locationPrice.getLocationId())) {
                    return locationPrice.getPrice();
                }
            }
        }
        return attributes.getPrice();
    }

    public List<LocationPrice> getPrices() {
        return attributes.getPrices();
    }

    public void setPrices(List<LocationPrice> prices) {
        attributes.setPrices(prices);
    }

    public double getListPrice() {
        return attributes.getListPrice();
    }

    public int getDisplayOrder() {
        return attributes.getDisplayOrder();
    }

    public String getImage() {
        return attributes.getImage();
    }

    /** The description in every language, as the stored menu holds it. */
    public Translated getDescription() {
        return description;
    }

    /** Also gives the attributes the English text, which the item screens show. */
    public void setDescription(Translated description) {
        this.description = description;
        // A null argument sets the attribute text to "", which getDescription(Object) then returns
        // because this.description is null.
        attributes.setDescription(description != null ? description.getValue(null) : "");
    }

    public int getQuantity() {
        return attributes.getQuantity();
    }

    public void setQuantity(int quantity) {
        attributes.setQuantity(quantity);
    }

    public boolean getIsPromotion() {
        // Boolean.TRUE.equals treats a missing (null) "is-promotion" as false.
        return Boolean.TRUE.equals(attributes.getPromotion());
    }

    public int getEnabled() {
        return attributes.getEnabled();
    }

    public int getCalorieCount() {
        return attributes.getCalorieCount();
    }

    public String getCalories() {
        return attributes.getCalories();
    }

    public List<String> getExcludedLocations() {
        return attributes.getExcludedLocations();
    }

    public List<String> getOutOfStockLocations() {
        return attributes.getOutOfStockLocations();
    }

    /** The item's modifier groups as set, else one id-only group per related group. */
    public List<ModifierGroup> getModifierGroupIds() {
        // Groups from the flat form's inline objects, or from the setter, win. Otherwise each call
        // builds fresh id-only groups, so edits to them are not kept. Example: relationship data
        // [{id "7"}, {id "9"}] gives two groups with ids 7 and 9 and nothing else set.
        if (modifierGroupIds != null) {
            return modifierGroupIds;
        }
        List<ModifierGroup> groups = new ArrayList<>();
        // Null relationships yield an empty list.
        for (String id : relationships == null ? new ArrayList<String>() : ids(relationships.getModifierGroups())) {
            ModifierGroup group = new ModifierGroup();
            group.setId(id);
            groups.add(group);
        }
        return groups;
    }

    /** One id-only ingredient per related ingredient. */
    public List<Ingredient> getIngredientIds() {
        List<Ingredient> ingredients = new ArrayList<>();
        // Each call builds new objects, so edits to the returned ingredients do not persist.
        for (String id : getIngredientsIds()) {
            Ingredient ingredient = new Ingredient();
            ingredient.setId(id);
            ingredients.add(ingredient);
        }
        return ingredients;
    }

    public List<String> getIngredientsIds() {
        // Null relationships give an empty list rather than null.
        return relationships == null ? new ArrayList<String>() : ids(relationships.getIngredients());
    }

    public List<String> getAllergensIds() {
        // Null relationships give an empty list rather than null.
        return relationships == null ? new ArrayList<String>() : ids(relationships.getAllergens());
    }

    /** The item's own modifiers, outside its groups (its callers list, price and send them after the groups'). */
    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    /** The ids of every modifier item of every group. */
    public List<String> getModifierItemsIds() {
        List<String> ids = new ArrayList<>();
        // Reads the resolved modifierGroups, so the result is empty until callers set them. Ids
        // follow group order, then item order within each group, and duplicates stay.
        for (ModifierGroup group : modifierGroups == null ? new ArrayList<ModifierGroup>() : modifierGroups) {
            for (ModifierItem item : group.getModifierItems()) ids.add(item.getId());
        }
        return ids;
    }

    /** The chosen modifier items by id; callers fill it and copy its values to orderModifierItems. */
    public HashMap<String, OrderModifierItem> getOrderModifierItemsMap() {
        return orderModifierItemsMap;
    }

    /**
     * Keeps order and duplicates, one id per ResourceId.
     */
    static List<String> ids(List<ResourceId> resourceIds) {
        List<String> ids = new ArrayList<>();
        for (ResourceId resourceId : resourceIds) {
            ids.add(resourceId.getId());
        }
        return ids;
    }

    public CustomFields getCustomFieldObjectMap() {
        return customFieldObjectMap;
    }

    public void setCustomFieldObjectMap(CustomFields customFieldObjectMap) {
        this.customFieldObjectMap = customFieldObjectMap;
    }

    /** The chosen groups stand in for the item's modifier groups. */
    public void setModifierGroupIds(List<ModifierGroup> groups) {
        this.modifierGroupIds = groups;
    }

    /** The item as the cart stores it: its price set to the price at the given store. */
    public MenuItem toCdn(String locationId) {
        // Overwrites the base price in place and returns the same object, so later getPrice()
        // calls and every getPrice(String) fallback see the store price. Example: base 4.0 and
        // prices [{A, 4.5}]. toCdn("A") sets 4.5, and a later toCdn("B") finds no B entry and
        // keeps 4.5.
        attributes.setPrice(getPrice(locationId));
        return this;
    }

    /** Orders ingredients by display order. */
    public static int compareIngredients(Ingredient first, Ingredient second) {
        // Sorts ascending; Integer.compare avoids the overflow that subtracting two ints could
        // hit.
        return Integer.compare(first.getAttributes().getDisplayOrder(), second.getAttributes().getDisplayOrder());
    }

    /** Orders modifier groups by display order. */
    public static int compareModifierGroups(ModifierGroup first, ModifierGroup second) {
        // Sorts ascending by the group's own display order, the same way as compareIngredients.
        return Integer.compare(first.getDisplayOrder(), second.getDisplayOrder());
    }

    public List<String> getExcludedApps() {
        return excludedApps;
    }

    public void setExcludedApps(List<String> excludedApps) {
        this.excludedApps = excludedApps;
    }

    public HashSet<String> getAllergenIds() {
        return allergenIds;
    }

    public void setAllergenIds(HashSet<String> allergenIds) {
        this.allergenIds = allergenIds;
    }

    /** An item stored without custom fields has none: the menu's filters look keys up without a null check. */
    public Map<String, Object> getCustomFieldsMap() {
        // The fallback is a new map on each call, so entries put into it are not kept.
        return customFieldsMap != null ? customFieldsMap : new java.util.HashMap<>();
    }

    public void setCustomFieldsMap(Map<String, Object> customFieldsMap) {
        this.customFieldsMap = customFieldsMap;
    }

    /** The name in every language (the menu's "name"). */
    public Translated getName() {
        return attributes.getTranslatedName();
    }

    public void setName(Translated name) {
        attributes.setTranslatedName(name);
    }

    public void setImage(String image) {
        attributes.setImage(image);
    }

    public void setDisplayOrder(int displayOrder) {
        attributes.setDisplayOrder(displayOrder);
    }

    public boolean getMustBeCustomized() {
        return attributes.getMustBeCustomized();
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        attributes.setMustBeCustomized(mustBeCustomized);
    }

    public void setExcludedLocations(List<String> excludedLocations) {
        attributes.setExcludedLocations(excludedLocations);
    }

    public void setOutOfStockLocations(List<String> outOfStockLocations) {
        attributes.setOutOfStockLocations(outOfStockLocations);
    }

    public void setCalories(String calories) {
        attributes.setCalories(calories);
    }

    public void setCalorieCount(int calorieCount) {
        attributes.setCalorieCount(calorieCount);
    }

    /** The description in the given language. */
    public String getDescription(Object language) {
        // Prefers the translated description; otherwise returns the attributes' plain string,
        // which may be null.
        return description != null ? description.getValue(language) : attributes.getDescription();
    }


    /**
     * Reads a menu item in either form: the resource form (attributes, relationships), or the published
     * menu's flat form that the menu sync stores, whose fields are the attributes and whose
     * modifier-groups, ingredients and allergens are the related ids; its inline modifier groups are
     * also kept as the item's group links (getModifierGroupIds: limits, defaults, its modifiers).
     */
    public static final class PublishedFormReader implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(com.google.gson.Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so the reflective adapter does the real work
            // without recursing back here.
            TypeAdapter<T> resource = gson.getDelegateAdapter(this, type);
            // Buffers the whole value as a tree so its keys can be inspected before binding.
            TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writes go through the delegate unchanged, so output is always the resource
                    // form.
                    resource.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement element = elements.read(in);
                    // Detects the flat form as an object that has "price" but no "attributes".
                    // Example: {"id":"12","price":3.5} is converted, while
                    // {"id":"12","attributes":{}} is not. Nulls, arrays and flat objects without
                    // "price" go to the delegate as they are.
                    if (element != null && element.isJsonObject() && !element.getAsJsonObject().has("attributes") && element.getAsJsonObject().has("price")) {
                        element = resourceForm(element.getAsJsonObject());
                    }
                    return resource.fromJsonTree(element);
                }
            };
        }

        private static JsonObject resourceForm(JsonObject flat) {
            // Starts from a full copy, so every key stays an attribute unless removed below. Later
            // reads from flat are unaffected by those removals.
            JsonObject attributes = flat.deepCopy();
            JsonObject relationships = new JsonObject();
            JsonObject resource = new JsonObject();
            // Each of the three relations is written even when absent, as {"data": []}, so the id
            // helpers see empty lists.
            for (String key : new String[]{"modifier-groups", "ingredients", "allergens"}) {
                JsonArray data = new JsonArray();
                if (flat.has(key) && flat.get(key).isJsonArray()) {
                    for (JsonElement link : flat.getAsJsonArray(key)) {
                        JsonObject id = new JsonObject();
                        // An object link keeps only its id, and a bare value is used as the id
                        // itself. Example: "5" under "ingredients" becomes
                        // {"id":"5","type":"ingredients"}.
                        id.add("id", link.isJsonObject() ? link.getAsJsonObject().get("id") : link);
                        id.addProperty("type", key);
                        data.add(id);
                    }
                }
                JsonObject relation = new JsonObject();
                relation.add("data", data);
                relationships.add(key, relation);
                // Keeps the relation arrays out of the attributes copy.
                attributes.remove(key);
            }
            // Only object-valued names and descriptions are split; a plain string stays as the
            // attribute. Example: name {"en":"Soup","fr":"Soupe"} becomes translated-name with
            // that object and name "Soup". A missing "en" sets the attribute to JSON null.
            for (String key : new String[]{"name", "description"}) {
                if (flat.has(key) && flat.get(key).isJsonObject()) {
                    if (key.equals("name")) attributes.add("translated-name", flat.get(key));
                    if (key.equals("description")) resource.add("description", flat.get(key));
                    JsonElement english = flat.getAsJsonObject(key).get("en");
                    attributes.add(key, english);
                }
            }
            JsonElement groups = flat.get("modifier-groups");
            // Kept only when the first element is an object, meaning the flat form carried full
            // group objects. A list of plain ids gives no group links, so getModifierGroupIds
            // falls back to the relationship ids.
            if (groups != null && groups.isJsonArray() && groups.getAsJsonArray().size() > 0 && groups.getAsJsonArray().get(0).isJsonObject()) resource.add("modifierGroupIds", groups);
            // attributes.remove returns the removed value, so "prices" is renamed to
            // "location-prices" in one step.
            if (flat.has("prices")) attributes.add("location-prices", attributes.remove("prices"));
            // The original "image-uri" key also stays in the attributes, where no field reads it.
            if (flat.has("image-uri")) attributes.add("image", flat.get("image-uri"));
            // Lands in the int categoryId field of MenuItemAttributes.
            if (flat.has("menu-category-id")) attributes.add("category-id", flat.get("menu-category-id"));
            // Repeats the resource id inside the attributes; a flat object without "id" adds JSON
            // null in both places.
            attributes.add("item-id", flat.get("id"));
            resource.add("id", flat.get("id"));
            resource.addProperty("type", "menu-items");
            // A non-object "custom-fields" value is dropped rather than bound.
            if (flat.has("custom-fields") && flat.get("custom-fields").isJsonObject()) resource.add("custom-fields", attributes.remove("custom-fields"));
            else attributes.remove("custom-fields");
            // id and type are removed so they exist only at the top level.
            attributes.remove("id");
            attributes.remove("type");
            resource.add("attributes", attributes);
            resource.add("relationships", relationships);
            if (flat.has("is-combo")) resource.add("isCombo", flat.get("is-combo"));
            // Moves "combo" out of the attributes into the item's combo list, so the boolean combo
            // in MenuItemAttributes is never set from a flat item.
            if (flat.has("combo")) resource.add("combo", attributes.remove("combo"));
            return resource;
        }
    }
}
