/*
 * Fragment that shows one home slide. onCreate parses the slide from the "slide" JSON argument
 * with Gson. onCreateView inflates item_home_slide and binds the container, loader and image
 * views. onViewCreated sets a click handler on the container and posts SliderImageLoadTask to the
 * main thread with a 200 ms delay to load the slide image. The SliderView callbacks are left
 * empty.
 */
package com.quadadex.newmenu.views;

import app.di.BaseFragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

import app.core.ServiceHub;
import app.ui.click.ClickDispatcher;
import slider.SliderView;

public class SliderFragment extends BaseFragment implements SliderView {
	//region BINDINGS
	@BindView(R.id.container)
	RelativeLayout container;

	@BindView(R.id.loader)
	FrameLayout loader;

	@BindView(R.id.image)
	ImageView image;
	//endregion

	public ServiceHub presenter;

	/**
	 * Stays null when no arguments are set. SliderImageLoadTask calls getImage() on it without a
	 * check, so the fragment needs a "slide" argument.
	 */
	public Slide slide;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			slide = new Gson().fromJson(getArguments().getString("slide"), Slide.class);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.item_home_slide, container, false);
		// Binding must come before onViewCreated, which uses container and schedules the load that
		// reads image and loader.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		container.setOnClickListener(new ClickDispatcher(this, 7));
		try {
			// The load runs later on the main looper instead of inline. If the fragment has lost
			// its activity by then, SliderImageLoadTask skips the load.
			new Handler(Looper.getMainLooper()).postDelayed(
					new SliderImageLoadTask(this), 200L
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//region VIEW IMPLEMENTATION
	@Override
	public final void onItemsLoaded(ArrayList items) {
	}

	@Override
	public final void onItemsUpdated(ArrayList items) {
	}

	@Override
	public final void onMessage(String message) {
	}

	@Override
	public final void onError(String error) {
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onUriSelected(Uri uri) {
	}

	//endregion
}
