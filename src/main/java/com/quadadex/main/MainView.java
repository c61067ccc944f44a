/*
 * Screen operations the main screen exposes; the presenter's response handlers call the campaign,
 * content-page, calories-page, ratings and message methods.
 */
package com.quadadex.main;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.ArrayList;

import app.di.BaseView;

public interface MainView extends BaseView {
    void showMessage(String str);

    void dismissDialogs();

    void hideLoading();

    void onCampaignChanged(Campaign campaign);

    void showCmsPages(ArrayList<CmsPage> arrayList);

    void showEmptyState();

    void showCaloriesPage(CmsPage cmsPage);

    void showRatings(ArrayList<Rating> arrayList);
}
