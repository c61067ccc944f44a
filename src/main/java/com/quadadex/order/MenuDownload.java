package com.quadadex.order;

import com.ixravel.solosdk.api.models.objects.Address;

/**
 * A menu download for the store of an address: the presenter that parses the menu (target) and
 * the address shown once it is stored. OrderResponseHandler answers the download with it as its
 * target.
 */
public final class MenuDownload {
    public final OrderStorePresenter target;
    public final Address address;

    public MenuDownload(OrderStorePresenter target, Address address) {
        this.target = target;
        this.address = address;
    }
}
