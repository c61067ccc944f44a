/*
 * Shows one onboarding page whose content depends on position, which the host sets before adding
 * the fragment. onCreate retains the instance and creates an ImagePreloader with this fragment.
 * onViewCreated takes the BaseView held by that preloader and runs setupViews, setupFonts and
 * setupTranslations on it, in that order. setupViews picks the images and texts from the position
 * and the selected concept. onResume replays a bounce animation on the image area and both texts
 * every time the page resumes.
 */
package com.quadadex.onboarding.views;

import config.ViewFinder;

import app.di.BaseView;
import onboarding.Concept;
import onboarding.ImagePreloader;

import app.callbacks.LayoutInflaterHelper;

import app.di.BaseFragment;
import app.di.BaseView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class OnboardingFragment extends BaseFragment implements BaseView {
    @BindView(2131362557)
    ConstraintLayout dynamic_image_container;
    @BindView(2131362884)
    ImageView image;
    @BindView(2131362559)
    ImageView dynamicImageHeader;
    @BindView(2131362558)
    ImageView dynamicImageContent;
    @BindView(2131364079)
    TextView title;
    @BindView(2131363990)
    TextView subtitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position is a plain field, not saved in arguments or state. Retaining the instance is
        // what keeps it, and the presenter, across a configuration change.
        setRetainInstance(true);
        // onViewCreated reaches the setup methods through this preloader's view field, so the
        // preloader must exist before the view is created.
        presenter = new ImagePreloader(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558637, container, false);
        // The fields are bound here, before onViewCreated runs setupViews against them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The setup calls go through whichever BaseView the preloader holds, not directly through
        // this fragment.
        BaseView presenter = this.presenter.view;
        presenter.setupViews();
        presenter.setupFonts();
        presenter.setupTranslations();
    }

    /**
     * the Position of the fragment
     */
    public int position;

    @Override
        public final void setupViews() {
            Concept selectedConcept = ViewFinder.getSelectedConcept();

            // A position other than 0 or 1 matches no case, and the views stay as inflated.
            switch (position){
                /**
                 * Fist Fragment
                 */
                case 0:
                    //Concept with a single static image
                    if(selectedConcept == Concept.Burgerizzr){
                        // The Burgerizzr concept uses one static drawable, so the dynamic
                        // container and both of its image layers are hidden.
                        image.setVisibility(View.VISIBLE);

                        dynamic_image_container.setVisibility(View.GONE);
                        dynamicImageHeader.setVisibility(View.GONE);
                        dynamicImageContent.setVisibility(View.GONE);

                        image.setImageResource(2131231668);
                    }else{
                        // Other concepts hide the static image and fill the header and content
                        // layers from the concept's firstImage and secondImage. The visibility of
                        // those two layers is not set here.
                        image.setVisibility(View.GONE);

                        dynamic_image_container.setVisibility(View.VISIBLE);
                        dynamicImageHeader.setImageResource(ViewFinder.getSelectedConcept().firstImage);
                        dynamicImageContent.setImageResource(ViewFinder.getSelectedConcept().secondImage);
                    }

                    // Each call passes a translation key, an English text and the target view.
                    LayoutInflaterHelper.setTranslatedText("explore_our_menu_title", "Explore our menu", title);
                    LayoutInflaterHelper.setTranslatedText("explore_our_menu_message", "Swipe on the screen to check out our other categories.", subtitle);

                    break;
                /**
                 * Second Fragemnt
                 */
                case 1:
                    //Concept with a single static image
                    if(selectedConcept == Concept.Burgerizzr){
                        image.setVisibility(View.VISIBLE);

                        dynamic_image_container.setVisibility(View.GONE);
                        dynamicImageHeader.setVisibility(View.GONE);
                        dynamicImageContent.setVisibility(View.GONE);

                        image.setImageResource(2131231669);

                    }else{
                        // On page 1, non-Burgerizzr concepts also use the single static image,
                        // just with a different drawable.
                        image.setVisibility(View.VISIBLE);

                        dynamic_image_container.setVisibility(View.GONE);
                        dynamicImageHeader.setVisibility(View.GONE);
                        dynamicImageContent.setVisibility(View.GONE);

                        image.setImageResource(2131231512);
                    }

                    LayoutInflaterHelper.setTranslatedText("get_status_updates_title", "Get status updates", title);
                    LayoutInflaterHelper.setTranslatedText("get_status_updates_message", "Know the exact status of your order, and get notified when it arrives.", subtitle);
                    break;
            }
    }

    @Override
    public final void setPresenter(Object presenter) {
        // This replaces the preloader created in onCreate. Passing any other type throws
        // ClassCastException.
        this.presenter = (ImagePreloader) presenter;
    }

    public ImagePreloader presenter;


    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setCartExpiry() {}

    /** Logged through the host activity; dropped while the page is detached. */
    @Override
    public final void logEvent(String eventName, java.util.HashMap<String, String> attributes, String metricName, double metricValue) {
        if (getActivity() instanceof com.quadadex.base.BaseActivity) {
            ((com.quadadex.base.BaseActivity) getActivity()).logEventAttributesMetric(eventName, attributes, metricName, metricValue);
        }
    }

    /**
     * Plays the BounceInUp entrance over 700 ms on the given view.
     */
    public static void bounceIn(View view) {
        YoYo.with(Techniques.BounceInUp)
                .duration(700)
                .playOn(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Position 0 animates the dynamic container and every other position animates the static
        // image. Title and subtitle bounce on every resume.
        if (position == 0) {
            bounceIn(dynamic_image_container);
        } else {
            bounceIn(image);
        }
        bounceIn(title);
        bounceIn(subtitle);
    }
}
