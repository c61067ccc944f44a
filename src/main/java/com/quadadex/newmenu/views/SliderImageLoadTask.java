/*
 * Runnable posted by SliderFragment that starts a Glide load of the slide's image into the
 * fragment's image view, with SliderImageListener attached to hide the loader.
 */
package com.quadadex.newmenu.views;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public final class SliderImageLoadTask implements Runnable {
    public final SliderFragment fragment;

    public SliderImageLoadTask(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SliderFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // A null activity means the fragment is detached, so nothing is loaded and the loader
        // stays visible. Memory caching stays on while disk caching is off, so the image is
        // fetched again once it leaves the memory cache.
        if (activity != null) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(fragment.slide.getImage()).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .listener(new SliderImageListener(fragment)).into(fragment.image);
        }
    }
}
