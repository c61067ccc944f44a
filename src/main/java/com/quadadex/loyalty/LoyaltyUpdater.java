/*
 * Does several loyalty-screen jobs, chosen by kind. As a SingleOnSubscribe it starts the tier
 * request (kind 1) or the loyalty-record request (any other kind); as a Consumer it serves
 * LoyaltyPresenter. Kinds 0 and 4 keep the subscription's Disposable in resultProcessor, kind 3
 * shows an error empty state, and kind 5 takes a (Loyalty, tier list) pair and shows the balance
 * and tier. Any other kind fills the view with a placeholder zero-balance record. Kind 5 and the
 * placeholder also set presenter.tiers.
 */
package com.quadadex.loyalty;

import android.util.Pair;

import api.ApiClient;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyAttributes;
import com.ixravel.solosdk.api.models.objects.LoyaltyTier;
import com.ixravel.solosdk.api.models.objects.Tier;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import helpers.ModifierHelper;
import headers.ApiHeaders;
import service.ApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LoyaltyUpdater implements SingleOnSubscribe, Consumer {
    public final int kind;
    public final LoyaltyPresenter presenter;

    @Override
    public void subscribe(SingleEmitter observer) {
        switch (this.kind) {
            case 1: {
                ApiClient apiClient = ApiClient.getInstance();
                // Handler kind 0 parses the tier array and completes this emitter with the sorted
                // list.
                LoyaltyResponseHandler loyaltyResponseHandler = new LoyaltyResponseHandler(observer, 0);
                HashMap headers = ApiHeaders.instance.getHeaders();
                apiClient.enqueue(((ApiService) apiClient.service).getTiers(headers), loyaltyResponseHandler);
                return;
            }
            default:
                // Handler kind 1 parses the loyalty record, stores it in SessionPrefs and
                // completes this emitter with it.
                ApiClient.getInstance().getLoyalty(ModifierHelper.getCustomerId(), new LoyaltyResponseHandler(observer, 1));
                return;
        }
    }

    public LoyaltyUpdater(LoyaltyPresenter loyaltyPresenter, int kind) {
        this.kind = kind;
        this.presenter = loyaltyPresenter;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                Disposable disposable = (Disposable) o;
                this.presenter.resultProcessor.add(disposable);
                return;
            }
            case 3: {
                LoyaltyPresenter loyaltyPresenter = this.presenter;
                String translate = AppPreferences.getInstance().translate("an_error_occurred");
                loyaltyPresenter.view.showEmptyState(translate);
                return;
            }
            case 4: {
                Disposable disposable = (Disposable) o;
                this.presenter.resultProcessor.add(disposable);
                return;
            }
            case 5: {
                // Pair of the loyalty record and the tier list, presumably combined from the two
                // requests above.
                Pair<Loyalty, List<Tier>> result = (Pair<Loyalty, List<Tier>>) o;
                LoyaltyPresenter loyaltyPresenter = this.presenter;
                List<Tier> list = result.second;
                Loyalty loyalty = result.first;
                loyaltyPresenter.tiers = list;
                int currentBalance = loyalty.getAttributes().getCurrentBalance();
                Observable source = Observable.fromIterable(list);
                TierFilter tierFilter = new TierFilter(currentBalance, 0);
                // TierFilter keeps tiers whose endPoint is at least the balance, and blockingGet
                // returns at once because fromIterable walks an in-memory list. With tiers sorted
                // by startPoint, e.g. Classic 0–99, Silver 100–499, Gold 500+, a balance of 150
                // keeps Silver and Gold.
                List list2 = (List) source.filter(tierFilter).toList().blockingGet();
                String fullName = SessionPrefs.getInstance().getCustomer().getAttributes().getFirstName() + " "
                        + SessionPrefs.getInstance().getCustomer().getAttributes().getLastName();
                LoyaltyView loyaltyView = loyaltyPresenter.view;
                loyaltyView.onLoyaltyUpdated(loyalty, fullName);
                // When the balance exceeds every endPoint but tiers exist, one tier from the full
                // list is used instead, so the view still gets a tier.
                if (list2.size() <= 0 && list.size() >= 1) {
                    list2 = new ArrayList();
                    Tier tier = (Tier) ModifierHelper.getItem(1, list);
                    list2.add(tier);
                }
                // Null only when both lists are empty; showTier then gets 0 as the start point.
                Tier tier2 = list2.size() >= 1 ? (Tier) list2.get(0) : null;
                int pointsToNext;
                // When a next tier exists, it replaces tier2 and the gap is its start minus the
                // balance; in the example Gold gives 500 − 150 = 350. With one tier left, the gap
                // is 0.
                if (list2.size() > 1) {
                    tier2 = (Tier) list2.get(1);
                    pointsToNext = tier2.getStartPoint() - loyalty.getAttributes().getCurrentBalance();
                } else {
                    pointsToNext = 0;
                }
                loyaltyView.showTier(tier2, currentBalance, pointsToNext, tier2 != null ? tier2.getStartPoint() : 0);
                return;
            }
            default: {
                // Placeholder data: a zero-balance Classic record, presenter.tiers holding only a
                // Classic tier that starts at 0, and the view told Silver is next at 100, 100
                // points away.
                LoyaltyPresenter loyaltyPresenter2 = this.presenter;
                Loyalty loyalty2 = new Loyalty();
                LoyaltyAttributes loyaltyAttributes = new LoyaltyAttributes();
                LoyaltyTier loyaltyTier = new LoyaltyTier();
                loyaltyTier.setName("Classic");
                loyaltyAttributes.setLoyaltyTier(loyaltyTier);
                loyaltyAttributes.setCurrentBalance(0);
                Tier tier3 = new Tier();
                tier3.setName("Classic");
                tier3.setStartPoint(0);
                Tier tier4 = new Tier();
                tier4.setName("Silver");
                tier4.setStartPoint(100);
                loyaltyAttributes.setLoyaltyTier(loyaltyTier);
                loyaltyAttributes.setCurrentBalance(0);
                loyaltyPresenter2.tiers = new ArrayList(Arrays.asList(new Tier[]{tier3}));
                loyalty2.setAttributes(loyaltyAttributes);
                String fullName2 = SessionPrefs.getInstance().getCustomer().getAttributes().getFirstName() + " "
                        + SessionPrefs.getInstance().getCustomer().getAttributes().getLastName();
                LoyaltyView loyaltyView2 = loyaltyPresenter2.view;
                loyaltyView2.onLoyaltyUpdated(loyalty2, fullName2);
                loyaltyView2.showTier(tier4, 0, 100, 100);
                return;
            }
        }
    }
}
