package com.quadadex.loyalty;

import com.ixravel.solosdk.api.models.objects.Tier;

import io.reactivex.functions.Predicate;
import functions.Function2;
import state.Builder;
import state.LoyaltyState;
import values.Callback;
import values.ValueConsumer;

/**
 * Kind picks the role of invoke. test ignores kind.
 */
public final class TierFilter implements Function2, Predicate {
    public final int kind;
    public final int points;

    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 1: {
                Callback callback = (Callback) o;
                callback.onValue(this.points);
                return;
            }
            default: {
                LoyaltyState loyaltyState = (LoyaltyState) o;
                int i = this.points;
                // The default kind stores the value and also sets a flag when it is exactly 1.
                if (i == 1) {
                    loyaltyState.wasOne = true;
                }
                loyaltyState.value = i;
                return;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        int endPoint = ((Tier) obj).getEndPoint();
        int i = this.points;
        return i <= endPoint;
    }

    /**
     * Ignores the builder and both consumers. Kind 2 runs the default branch of invoke.
     */
    public TierFilter(Builder builder, int points, ValueConsumer onNext, ValueConsumer onError) {
        this.kind = 2;
        this.points = points;
    }

    public TierFilter(int i, int i2) {
        this.kind = i2;
        this.points = i;
    }
}
