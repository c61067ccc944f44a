// Stand-in for com.android.support:recyclerview-v7 (not served). The sliding-up panel library
// only tests its scrollable view against this type; the app's lists are androidx RecyclerViews,
// so no view is ever one of these, and none of its members are called.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }
}
