package com.quadadex.loyalty;

import com.ixravel.solosdk.api.models.objects.Tier;

import io.reactivex.functions.Predicate;

/**
 * Keeps the tiers whose end point is at or above the points. test ignores kind.
 */
public final class TierFilter implements Predicate {
    public final int kind;
    public final int points;

    @Override
    public boolean test(Object obj) {
        int endPoint = ((Tier) obj).getEndPoint();
        return this.points <= endPoint;
    }

    public TierFilter(int points, int kind) {
        this.kind = kind;
        this.points = points;
    }
}
