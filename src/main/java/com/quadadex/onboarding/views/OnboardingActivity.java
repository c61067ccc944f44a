/*
 * Runs a two-page onboarding pager with a dots indicator and a proceed button, both tinted with
 * the stored primary colour. onCreate binds the views, builds the pages in setupViews, then sets
 * the button label in setupTranslations. onResume reapplies the status bar colour and the base
 * setup each time the screen returns. The adapter built in setupViews is kept in pagerAdapter, and
 * onBackPressed reads its fragment list. This means setupViews must run before any back press.
 */
package com.quadadex.onboarding.views;

import adapters.SliderPagerAdapter;

import app.di.BaseView;
import onboarding.ImagePreloader;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class OnboardingActivity extends BaseActivity implements BaseView {

    @BindView(2131364359)
    ViewPager2 viewPager;
    @BindView(2131363625)
    Button proceed;
    @BindView(2131362522)
    DotsIndicator dotsIndicator;


    @Override
    public final void onBackPressed() {
        // With two fragments the last index is 1. On page 1, back moves to page 0. On page 0 the
        // else branch runs instead.
        if (this.viewPager.getCurrentItem() == (pagerAdapter.fragments.size() - 1)) {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
        } else {
            // Starting the home-category intent sends the user to the launcher without finishing
            // this activity, because super.onBackPressed is never called.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558460);
        // Binding has to come before setupViews, which dereferences viewPager, proceed and
        // dotsIndicator.
        ButterKnife.bind(this);
        ImagePreloader presenter =  new ImagePreloader(this);


        setupViews();
        setupTranslations();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setStatusBarColor();
        initBase();
    }

    @Override
    public final void setupViews() {
        SliderPagerAdapter pagerAdapter = new SliderPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // Each fragment gets its position before it is added. That index alone decides its images
        // and texts in OnboardingFragment.setupViews.
        ArrayList fragments = new ArrayList<>();
        pagerAdapter.fragments = fragments;
        OnboardingFragment firstFragment = new OnboardingFragment();
        firstFragment.position = 0;
        fragments.add(firstFragment);
        OnboardingFragment secondFragment = new OnboardingFragment();
        secondFragment.position = 1;
        fragments.add(secondFragment);


        // Stored in the field so onBackPressed can count the pages.
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);

        // Attached after the adapter is set, so the indicator has pages to draw dots for.
        dotsIndicator.setViewPager2(viewPager);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. For
        // example, "#FF0000" gives opaque red.
        int color = Color.parseColor(AppPreferences.getInstance().getPrimaryColor());

        dotsIndicator.setSelectedDotColor(color);
        proceed.setBackgroundTintList(ColorStateList.valueOf(color));
        proceed.setOnClickListener(new OnboardingNextListener(this));
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
        // The label comes from the translations stored under the key continue_title.
        proceed.setText(AppPreferences.getInstance().getTranslation("continue_title"));
    }


    @Override
    public final void setPresenter(Object presenter) {
        ImagePreloader imagePreloader = (ImagePreloader) presenter;
    }

    /**
     * Onboarding Pager Adapter
     */
    public SliderPagerAdapter pagerAdapter;
}
