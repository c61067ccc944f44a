package com.quadadex.menu;

import com.quadadex.utils.helper.AppPreferences;

/**
 * The presenter's menu refresh, run on its executor. A forced refresh (or one with no categories
 * yet) rebuilds the category lists for the brand first; the view then gets the visible categories.
 */
public final class MenuRefreshTask implements Runnable {
    public final MenuPresenter presenter;
    public final boolean force;

    public MenuRefreshTask(MenuPresenter presenter, boolean force) {
        this.presenter = presenter;
        this.force = force;
    }

    @Override
    public final void run() {
        if (this.force || this.presenter.allCategories.isEmpty()) {
            new CategoryLoader(this.presenter, AppPreferences.getInstance().getBrand().getId(), true).run();
        }
        this.presenter.view.showCategoryList(this.presenter.sortCategories(this.presenter.allCategories), false);
    }
}
