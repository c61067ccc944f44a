/*
 * Compares two objects by the branch that sortKind selects, casting both to the type that branch
 * expects: text items by length, views by their Z value, or positioned items by position. Any
 * other kind treats every pair as equal.
 */
package com.quadadex.menu;

import android.view.View;

import layout.PositionedItem;
import text.TextItem;
import viewcompat.ViewTagStore;
import viewcompat.ViewZCompat;

import java.util.WeakHashMap;

/**
 * Branches of MenuSortComparator (kinds 15 to 18) that only library code builds, moved here
 * verbatim: they read library internals that no served jar exposes.
 */
final class MenuSortComparatorLibraryCopies {
    /**
     * Fixed at construction. Both arguments to compare must be of the type its branch casts to.
     */
    public final int sortKind;

    MenuSortComparatorLibraryCopies(int sortKind) {
        this.sortKind = sortKind;
    }

    public final int compare(Object left, Object right) {
        switch (sortKind) {
            case 15: {
                TextItem leftText = (TextItem) left;
                TextItem rightText = (TextItem) right;
                // The longer text sorts first: lengths 5 and 3 give -1, so the left item goes
                // before the right.
                return leftText.text.length() == rightText.text.length() ? 0 : (leftText.text.length() < rightText.text.length() ? 1 : -1);
            }
            case 16: {
                TextItem leftText = (TextItem) left;
                TextItem rightText = (TextItem) right;
                // The reverse of kind 15: lengths 5 and 3 give 1, so the shorter text sorts first.
                return leftText.text.length() == rightText.text.length() ? 0 : (leftText.text.length() > rightText.text.length() ? 1 : -1);
            }
            case 17: {
                View leftView = (View) left;
                View rightView = (View) right;
                WeakHashMap viewMap = ViewTagStore.viewMap;
                float leftZ = ViewZCompat.getZ(leftView);
                float rightZ = ViewZCompat.getZ(rightView);
                // A higher Z sorts first: Z values 4.0 and 2.0 give -1.
                return leftZ > rightZ ? -1 : (leftZ < rightZ ? 1 : 0);
            }
            case 18: {
                PositionedItem leftPositioned = (PositionedItem) left;
                PositionedItem rightPositioned = (PositionedItem) right;
                // Sorts in ascending position: positions 2 and 7 give -5, so the left item comes
                // first.
                return leftPositioned.position - rightPositioned.position;
            }
        }
        // Kinds outside 15 to 18 reach here, so a stable sort leaves the items in their original
        // order.
        return 0;
    }
}
