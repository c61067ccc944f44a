package com.quadadex.cart;

import static org.junit.Assert.assertEquals;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemAttributes;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The store exclusions that decide which modifiers an item can be customised with (job 20). */
public class ModifierFilterTest {

    private static ModifierItem item(String id, Integer... excludedAt) {
        ModifierItemAttributes attributes = new ModifierItemAttributes();
        attributes.setExcludedLocations(new ArrayList<>(Arrays.asList(excludedAt)));
        ModifierItem item = new ModifierItem();
        item.setId(id);
        item.setAttributes(attributes);
        return item;
    }

    private static ModifierGroup group(List<String> excludedAt, ModifierItem... items) {
        ModifierGroupAttributes attributes = new ModifierGroupAttributes();
        attributes.setExcludedLocations(excludedAt);
        ModifierGroup group = new ModifierGroup();
        group.setAttributes(attributes);
        group.setModifierItems(new ArrayList<>(Arrays.asList(items)));
        group.setModifiers(new ArrayList<>(Arrays.asList(items)));
        return group;
    }

    private static Store store(String id) {
        Store store = new Store();
        store.setId(id);
        return store;
    }

    @Test
    public void onlyTheItemsExcludedAtTheStoreAreExcluded() {
        ModifierItem cheese = item("cheese", 7);
        ModifierItem onion = item("onion", 8);
        List<?> excluded = (List<?>) new ModifierFilter(store("7"), 1)
                .apply(group(Collections.emptyList(), cheese, onion));
        assertEquals(Collections.singletonList(cheese), excluded);
    }

    @Test
    public void aGroupExcludedAtTheStoreExcludesAllItsModifiers() {
        ModifierItem cheese = item("cheese");
        ModifierItem onion = item("onion");
        List<?> excluded = (List<?>) new ModifierFilter(store("7"), 1)
                .apply(group(Collections.singletonList("7"), cheese, onion));
        assertEquals(Arrays.asList(cheese, onion), excluded);
    }

    @Test
    public void withoutAStoreNothingIsExcluded() {
        List<?> excluded = (List<?>) new ModifierFilter(null, 1)
                .apply(group(Collections.emptyList(), item("cheese", 7)));
        assertEquals(0, excluded.size());
    }
}
