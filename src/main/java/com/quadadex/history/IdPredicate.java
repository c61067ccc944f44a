/*
 * Tests whether a menu category or menu item carries a given id, with matchType choosing which of
 * the two types the tested object is cast to.
 */
package com.quadadex.history;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class IdPredicate implements Predicate {
  public final int matchType;
  public final String id;

    public IdPredicate(String id, int matchType) {
        this.matchType = matchType;
        this.id = id;
    }

    @Override
    public final boolean test(Object obj) {
        // matchType 0 compares category ids with null safety. Any other value casts to MenuItem
        // and requires a non-null item id.
        switch (matchType) {
            case 0:
                return Objects.equals(((MenuCategory) obj).getId(), id);
            default:
                return ((MenuItem) obj).getId().equals(this.id);
        }
    }
}
