package com.quadadex.newmenu.views;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.m_2;

import i4.o_2;

public final class SliderImageLoadTask implements Runnable {
    public final SliderFragment fragment;

    public SliderImageLoadTask(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SliderFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity by the time this delayed task runs, so the image
        // load is skipped.
        if (activity != null) {
            ((m_2) ((m_2) com.bumptech.glide.b_2.c(activity).e(activity).r(fragment.slide.getImageUri()).A(false)).g(o_2.b))
                    .O(new SliderImageListener(fragment)).M(fragment.image);
        }
    }
}
