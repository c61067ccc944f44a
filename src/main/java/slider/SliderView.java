package slider;

import android.net.Uri;

import java.util.ArrayList;

/**
 * A home slide screen: what the slides presenter reports to it.
 */
public interface SliderView {
    void onItemsLoaded(ArrayList items);

    void onItemsUpdated(ArrayList items);

    void onMessage(String message);

    void onError(String error);

    void onRefresh();

    void onUriSelected(Uri uri);
}
