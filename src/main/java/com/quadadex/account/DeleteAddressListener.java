/*
 * Handles the confirm button of an address-delete dialog. It dismisses the dialog, shows the
 * activity's loading dialog, finds the tapped address in the presenter's lists and enqueues the
 * delete request. The MultiClickListener supplies the LocationViewHolder as target and the Address
 * as payload, and the holder's context must be a BaseActivity.
 */
package com.quadadex.account;

import headers.ApiHeaders;

import helpers.ModifierHelper;

import api.ApiClient;

import service.ApiService;

import android.content.DialogInterface;

import app.ui.handlers.MultiClickListener;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.HashMap;

import nullability.PendingCallback;

public final class DeleteAddressListener implements DialogInterface.OnClickListener {
    public final MultiClickListener listener;

    public DeleteAddressListener(MultiClickListener l) {
        listener = l;
    }


    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        LocationViewHolder target = (LocationViewHolder) listener.getTarget();
        ((BaseActivity) target.itemView.getContext()).showLoadingDialog();
        AccountPresenter ap = target.presenter;
        Address item = (Address) listener.getPayload();

        // The labeled list is searched first and the unlabeled one only if it has no match; ids
        // are compared ignoring case.
        Address toDelete = null;
        int pos = -1;
        boolean isLabeled = false;
        for (Address address1 : ap.labeledAddresses) {
            if (address1.getId().equalsIgnoreCase(item.getId())) {
                toDelete = address1;
                pos = ap.labeledAddresses.indexOf(address1);
                isLabeled = true;
                break;
            }
        }
        if (toDelete == null) {
            for (Address address1 : ap.unlabeledAddresses) {
                if (address1.getId().equalsIgnoreCase(item.getId())) {
                    toDelete = address1;
                    pos = ap.unlabeledAddresses.indexOf(address1);
                    break;
                }
            }
        }
        if (toDelete!= null) {
            ApiClient client = ApiClient.getInstance();
            String customerId = ModifierHelper.getCustomerId();
            String addressId = toDelete.getId();
            // isLabeled and pos tell PendingCallback which list and index the deleted entry came
            // from.
            PendingCallback callback = new PendingCallback(ap , isLabeled, pos);
            HashMap headers = ApiHeaders.instance.getHeaders();
            client.enqueue(((ApiService) client.service).deleteAddress(headers, customerId, addressId), callback);
        } else {
            // With no match in either list, no request is sent and the delete error is shown.
            String message = AppPreferences.getInstance().translate("deleting_address_error");
            ap.view.showDeleteError(message);
        }
    }
}
