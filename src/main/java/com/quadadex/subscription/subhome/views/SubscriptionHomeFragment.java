package com.quadadex.subscription.subhome.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.R;

import java.util.ArrayList;

import adapters.SearchOrSubHomeAdapter;
import app.di.BaseFragment;
import app.dispatch6.DispatchRunnable;
import presenter.SubscriptionPresenter;
import subscription.SubscriptionView;

/**
 * The main screen's home in subscriptions mode (mode 2): the meal plans, one row each
 * (SearchOrSubHomeAdapter's sub-home rows); a plan's row opens its details, its calories its meals.
 */
public class SubscriptionHomeFragment extends BaseFragment implements SubscriptionView {
    public SubscriptionPresenter presenter;
    public final ArrayList<Integer> items = new ArrayList<>();
    public SearchOrSubHomeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_subscription_home, container, false);
        presenter = new SubscriptionPresenter();
        presenter.view = this;
        adapter = new SearchOrSubHomeAdapter(requireActivity(), presenter, items);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The plans are shown once the list is on screen (DispatchRunnable 11).
        list.post(new DispatchRunnable(this, 11));
        return list;
    }

    @Override
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
