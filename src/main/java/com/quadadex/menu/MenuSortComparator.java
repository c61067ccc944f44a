/*
 * Orders menu model objects, store lists and views with one raw Comparator, where sortKind is
 * fixed at construction and picks both the cast and the key. Most kinds sort ascending by display
 * order, computed as left minus right, so display orders 3 and 7 give -4 and put the left object
 * first. Passing an object of a different type than the kind expects throws ClassCastException.
 */
package com.quadadex.menu;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Comparator;
import java.util.WeakHashMap;

import validation.ImageUrlHelper;

public final class MenuSortComparator implements Comparator {
    /**
     * Kinds 0, 2 and 6 compare ModifierItems; 1, 3, 7 and 8 compare ModifierGroups; 4 compares
     * Allergens, 5 Ingredients and 12 MenuItems, all by display order. Kind 9 compares OrderStatus
     * by sequence, 10 and 11 compare Stores by distance, 13 and 14 compare categories and items
     * through ImageUrlHelper, and any other value compares Views.
     */
    public final int sortKind;

    public MenuSortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (sortKind) {
            case 0: {
                ModifierItem leftItem = (ModifierItem) left;
                ModifierItem rightItem = (ModifierItem) right;
                return leftItem.getAttributes().getDisplayOrder() - rightItem.getAttributes().getDisplayOrder();
            }
            case 1: {
                ModifierGroup leftGroup = (ModifierGroup) left;
                ModifierGroup rightGroup = (ModifierGroup) right;
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 2: {
                ModifierItem leftItem = (ModifierItem) left;
                ModifierItem rightItem = (ModifierItem) right;
                return leftItem.getAttributes().getDisplayOrder() - rightItem.getAttributes().getDisplayOrder();
            }
            case 3: {
                ModifierGroup leftGroup = (ModifierGroup) left;
                ModifierGroup rightGroup = (ModifierGroup) right;
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 4: {
                Allergen leftAllergen = (Allergen) left;
                Allergen rightAllergen = (Allergen) right;
                return leftAllergen.getAttributes().getDisplayOrder() - rightAllergen.getAttributes().getDisplayOrder();
            }
            case 5: {
                Ingredient leftIngredient = (Ingredient) left;
                Ingredient rightIngredient = (Ingredient) right;
                return leftIngredient.getAttributes().getDisplayOrder() - rightIngredient.getAttributes().getDisplayOrder();
            }
            case 6: {
                ModifierItem leftItem = (ModifierItem) left;
                ModifierItem rightItem = (ModifierItem) right;
                return leftItem.getAttributes().getDisplayOrder() - rightItem.getAttributes().getDisplayOrder();
            }
            case 7: {
                ModifierGroup leftGroup = (ModifierGroup) left;
                ModifierGroup rightGroup = (ModifierGroup) right;
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 8: {
                ModifierGroup leftGroup = (ModifierGroup) left;
                ModifierGroup rightGroup = (ModifierGroup) right;
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 9: {
                OrderStatus leftStatus = (OrderStatus) left;
                OrderStatus rightStatus = (OrderStatus) right;
                // A lower sequence number comes first.
                return leftStatus.getSequence() - rightStatus.getSequence();
            }
            case 10: {
                Store leftStore = (Store) left;
                Store rightStore = (Store) right;
                // Stores are ordered by their distance's own compareTo; a null store, attributes
                // or distance on either side throws IllegalStateException instead of being
                // ordered.
                if ((leftStore != null) && (leftStore.getAttributes() != null) && (leftStore.getAttributes().getDistance() != null) && (rightStore != null) && (rightStore.getAttributes() != null) && (rightStore.getAttributes().getDistance() != null)) return leftStore.getAttributes().getDistance().compareTo(rightStore.getAttributes().getDistance()); else throw new IllegalStateException("One or more required objects or attributes are null.");
            }
            case 11: {
                Store leftStore = (Store) left;
                Store rightStore = (Store) right;
                if ((leftStore != null) && (leftStore.getAttributes() != null) && (leftStore.getAttributes().getDistance() != null) && (rightStore != null) && (rightStore.getAttributes() != null) && (rightStore.getAttributes().getDistance() != null)) return leftStore.getAttributes().getDistance().compareTo(rightStore.getAttributes().getDistance()); else throw new IllegalStateException("One or more required objects or attributes are null.");
            }
            case 12: {
                MenuItem leftItem = (MenuItem) left;
                MenuItem rightItem = (MenuItem) right;
                return leftItem.getAttributes().getDisplayOrder() - rightItem.getAttributes().getDisplayOrder();
            }
            case 13:
                // These two kinds pass the two display order values to ImageUrlHelper.compare and
                // return its result unchanged.
                return ImageUrlHelper.compare(((MenuCategory) left).getDisplayOrder(), ((MenuCategory) right).getDisplayOrder());
            case 14:
                return ImageUrlHelper.compare(((MenuItem) left).getDisplayOrder(), ((MenuItem) right).getDisplayOrder());
            // Any unlisted kind, including negative values, sorts Views top to bottom by their top
            // edge relative to their parent.
            default: {
                View leftView = (View) left;
                View rightView = (View) right;
                return leftView.getTop() - rightView.getTop();
            }
        }
    }
}
