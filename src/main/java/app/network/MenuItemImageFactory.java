/*
 * Builds the holder for the menu item's image row, inflating the layout, binding annotated views
 * and handing over the context, the pull-to-zoom list and the presenter. Unlike the details
 * factory it runs no setup step.
 */
package app.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;

import adapters.BaseViewHolder;
import com.quadadex.menu.viewholders.MenuItemImageViewHolder;

public final class MenuItemImageFactory implements ViewHolderFactory {
    public final Context context;
    /**
     * The zooming list the image row belongs to, passed unchanged to every holder made.
     */
    public final PullZoomRecyclerView recyclerView;
    public final MenuMarker menuHost;

    public MenuItemImageFactory(Context context, PullZoomRecyclerView recyclerView, MenuMarker menuHost) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.menuHost = menuHost;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item_image, parent, false);
        MenuItemImageViewHolder viewHolder = new MenuItemImageViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        viewHolder.context = context;
        viewHolder.zoomRecyclerView = recyclerView;
        // Throws ClassCastException if the host is not a MenuPresenter.
        viewHolder.presenter = (MenuPresenter) menuHost;
        return viewHolder;
    }
}
