package app.network;

import android.view.ViewGroup;

import adapters.BaseViewHolder;

/**
 * Makes the holder for one view type of MultiTypeAdapter's item header list.
 */
public interface ViewHolderFactory {
    BaseViewHolder createViewHolder(ViewGroup parent);
}
