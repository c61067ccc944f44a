/*
 * Serves one of two lists picked by constructor: the MenuMarker constructor sets viewType 0 for
 * search menu rows, and the SubscriptionPresenter constructor sets viewType 1 for sub-home rows
 * backed by a list of integers. This field, not RecyclerView's viewType argument, selects the
 * layout, holder class and bind path. In the search form, items starts null and must be assigned
 * before the RecyclerView counts rows.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.menu.MenuMarker;
import com.quadadex.newmenu.viewholder.SearchMenuViewHolder;
import com.quadadex.subscription.subhome.viewholder.SubHomeViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

import app.callbacks.LayoutInflaterHelper;
import presenter.SubscriptionPresenter;

public final class SearchOrSubHomeAdapter extends RecyclerView.Adapter {
    public final Context activityContext;
    public ArrayList items;
    public final int viewType;
    public final Object host;

    public SearchOrSubHomeAdapter(FragmentActivity activity, MenuMarker presenter) {
        this.viewType = 0;
        this.activityContext = activity;
        this.host = presenter;
    }

    public SearchOrSubHomeAdapter(FragmentActivity activity, SubscriptionPresenter source, ArrayList<Integer> list) {
        this.viewType = 1;
        this.activityContext = activity;
        this.host = source;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (viewType) {
            case 0: {
                SearchMenuViewHolder menu = (SearchMenuViewHolder) holder;
                // Positions outside the current list are ignored, so the row stays unbound instead
                // of throwing if the list changed between count and bind.
                if (pos >= 0 && pos < this.items.size()) {
                    MenuItem menuItem = (MenuItem) this.items.get(pos);
                    menu.onCategoryItemsReady(null, menuItem);
                }
                break;
            }
            default: {
                SubHomeViewHolder sub = (SubHomeViewHolder) holder;
                ArrayList list = this.items;
                // An empty list leaves the row unbound; otherwise the integer at pos is handed to
                // bindData.
                if (list.size() == 0) {
                    break;
                }
                sub.bindData((Integer) list.get(pos));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View v = LayoutInflaterHelper.inflate(parent, 2131558753, parent, false);
                SearchMenuViewHolder holder = new SearchMenuViewHolder(v);
                // ButterKnife binds the holder's annotated views to the inflated row before the
                // context and presenter are set and translations are applied.
                ButterKnife.bind(holder, v);
                holder.context = this.activityContext;
                holder.presenter = (MenuMarker) this.host;
                holder.setupTranslations();
                return holder;
            }
            default: {
                View v = LayoutInflaterHelper.inflate(parent, 2131558793, parent, false);
                SubHomeViewHolder sub = new SubHomeViewHolder(v);
                ButterKnife.bind(sub, v);
                sub.context = this.activityContext;
                // This cast matches the constructor that set viewType 1; the search branch casts
                // the same host field to MenuMarker.
                sub.presenter = (SubscriptionPresenter) this.host;
                return sub;
            }
        }
    }
}
