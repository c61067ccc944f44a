/*
 * Immutable value holding a CustomerCar, an int position and an ElvetroFragment, all fixed at
 * construction.
 */
package com.quadadex.elvetro;

import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

public final class ElvetroCarSelection {
    public final ElvetroFragment fragment;
    public final CustomerCar car;
    public final int position;

    public ElvetroCarSelection(ElvetroFragment fragment, CustomerCar car, int position) {
        this.fragment = fragment;
        this.car = car;
        this.position = position;
    }
}
