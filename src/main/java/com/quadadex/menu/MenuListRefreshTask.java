/*
 * Runnable that pushes the presenter's current visible category list to its view. Type 0 and every
 * other type make the same call with isOnline false, so the type value does not change the
 * outcome.
 */
package com.quadadex.menu;

import java.util.ArrayList;

public final class MenuListRefreshTask implements Runnable {

    public final int type;
    public final MenuPresenter presenter;

    public MenuListRefreshTask(MenuPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MenuPresenter menuPresenter = this.presenter;
                // The shared list is read when the task runs, so the view gets whatever the last
                // rebuild left in it.
                ArrayList visibleCategories = menuPresenter.visibleCategories;
                menuPresenter.view.showCategoryList(visibleCategories, false);
                return;
            }
            default: {
                MenuPresenter menuPresenter = this.presenter;
                ArrayList visibleCategories = menuPresenter.visibleCategories;
                menuPresenter.view.showCategoryList(visibleCategories, false);
                return;
            }
        }
    }
}
