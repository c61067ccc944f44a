/*
 * Builds the holder for the menu item's details row: inflates the layout, binds annotated views,
 * gives it the context and presenter, then runs its view and font setup.
 */
package app.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;

import adapters.BaseViewHolder;
import com.quadadex.menu.viewholders.MenuItemDetailsViewHolder;

public final class MenuItemDetailsFactory implements ViewHolderFactory {
    public final Context context;
    public final MenuMarker menuHost;

    public MenuItemDetailsFactory(Context context, MenuMarker menuHost) {
        this.context = context;
        this.menuHost = menuHost;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item_basics, parent, false);
        MenuItemDetailsViewHolder viewHolder = new MenuItemDetailsViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        viewHolder.context = context;
        // The host must be a MenuPresenter or the cast throws ClassCastException.
        viewHolder.presenter = (MenuPresenter) menuHost;
        // Setup runs last, after binding and after context and presenter are assigned.
        viewHolder.setupViews();
        viewHolder.setupFonts();
        return viewHolder;
    }
}
