/*
 * Lets the user pick the app language from Arabic, English and French rows and then continue.
 * onCreate binds the views, creates the presenter, wires listeners and entry animations in
 * setupViews, then preselects Arabic or English from the device locale. The current choice is held
 * only in which check icon is visible: applyArabicLayout, applyEnglishLayout and the French branch
 * of LanguageClickListener each show one icon and hide the other two. The proceed listener reads
 * that icon state to decide which language to apply, and the rows shown come from the current
 * concept's language list.
 */
package com.quadadex.language;

import app.di.BaseView;
import languagescreen.LanguagePresenter;
import languagescreen.LanguageSelectListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class LanguageActivity extends BaseActivity implements BaseView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.arabic_label)
    TextView arabicLabel;
    @BindView(R.id.english_label)
    TextView englishLabel;
    @BindView(R.id.french_label)
    TextView frenchLabel;

    @BindView(R.id.arabic_card)
    MaterialCardView arabicCard;
    @BindView(R.id.english_card)
    MaterialCardView englishCard;
    @BindView(R.id.french_card)
    MaterialCardView frenchCard;

    @BindView(R.id.arabic)
    ConstraintLayout arabic;
    @BindView(R.id.english)
    ConstraintLayout english;
    @BindView(R.id.french)
    ConstraintLayout french;

    @BindView(R.id.arabic_icon)
    ImageView arabicIcon;
    @BindView(R.id.english_icon)
    ImageView englishIcon;
    @BindView(R.id.french_icon)
    ImageView frenchIcon;

    @BindView(R.id.proceed)
    MaterialButton proceed;

    public LanguagePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_language_select_screen);
        // Must run before setupViews and the layout methods, which dereference the bound fields;
        // binding fills them from the layout set just above.
        ButterKnife.bind(this);

        LanguagePresenter presenter = new LanguagePresenter();
        setPresenter(presenter);
        this.presenter = presenter;
        setupViews();

        // Only an Arabic device language preselects Arabic; any other, French included, preselects
        // English, so the French row starts unselected until tapped. getLanguage() gives the bare
        // code, e.g. "ar" for an ar-SA locale.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) {
            applyArabicLayout();
        } else {
            applyEnglishLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a HOME-category intent brings up the launcher and
        // leaves the app in the background.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor();
    }

    /**
     * Marks Arabic as chosen: main-color stroke on its card, the emphasised label color, only its
     * check icon visible, Arabic texts, and right-to-left direction for the whole window.
     */
    public void applyArabicLayout() {
        title.setText(getString(R.string.select_application_language_arabic));
        message.setText(getString(R.string.select_application_language_message_arabic));

        arabicCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        englishCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
        frenchCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));

        arabicLabel.setTextColor(Color.parseColor("#171717"));
        englishLabel.setTextColor(Color.parseColor("#3E342F"));
        frenchLabel.setTextColor(Color.parseColor("#3E342F"));

        arabicIcon.setVisibility(View.VISIBLE);
        englishIcon.setVisibility(View.GONE);
        frenchIcon.setVisibility(View.GONE);

        proceed.setText(getString(R.string.proceed_label_arabic));
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Mirror of applyArabicLayout for English; it also sets the window back to left-to-right,
     * which matters when switching from Arabic.
     */
    public void applyEnglishLayout() {
        title.setText(getString(R.string.select_application_language_english));
        message.setText(getString(R.string.select_application_language_message_english));

        arabicCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
        englishCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        frenchCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));

        arabicLabel.setTextColor(Color.parseColor("#3E342F"));
        englishLabel.setTextColor(Color.parseColor("#171717"));
        frenchLabel.setTextColor(Color.parseColor("#3E342F"));

        arabicIcon.setVisibility(View.GONE);
        englishIcon.setVisibility(View.VISIBLE);
        frenchIcon.setVisibility(View.GONE);

        proceed.setText(getString(R.string.proceed_label_english));
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException for anything other than a LanguagePresenter.
        this.presenter = (LanguagePresenter) presenter;
    }

    @Override
    public void setupTranslations() {
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
        // Each parseColor call throws IllegalArgumentException if the stored main color string is
        // not a valid color, so a bad preference value fails here, during onCreate.
        proceed.getBackground().setTint(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        arabicIcon.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        englishIcon.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        frenchIcon.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));

        // Arabic and English rows get LanguageSelectListener with indices 0 and 1; French and the
        // button share LanguageClickListener, where mode 0 selects French and mode 1 commits the
        // choice.
        arabic.setOnClickListener(new LanguageSelectListener(this, 0));
        english.setOnClickListener(new LanguageSelectListener(this, 1));
        french.setOnClickListener(new LanguageClickListener(this, 0));
        proceed.setOnClickListener(new LanguageClickListener(this, 1));
        Techniques animateEntry = Techniques.FadeIn;

        // The second argument rises from 100 for the title, through 200 or 250 for the rows, to
        // 300 for the button.
        animateSpringView(animateEntry, 100, title, -16);
        animateSpringView(animateEntry, 150, message, -16);

        // Only the languages supported by the current concept are shown
        List<String> langs = new ArrayList<>(AppPreferences.getInstance().getConcept().getLanguages());
        // Codes are matched ignoring case against exactly "en-us", "ar-sa" and "fr"; any other
        // code, such as "fr-fr", shows nothing. A row absent from the list is never made visible
        // here, so it keeps the visibility the layout gives it.
        for (String lang : langs) {
            if (lang.equalsIgnoreCase("en-us")) {
                animateSpringView(animateEntry, 250, englishCard, -16);
                english.setVisibility(View.VISIBLE);
            } else if (lang.equalsIgnoreCase("ar-sa")) {
                animateSpringView(animateEntry, 200, arabicCard, -16);
                arabic.setVisibility(View.VISIBLE);
            } else if (lang.equalsIgnoreCase("fr")) {
                animateSpringView(animateEntry, 200, frenchCard, -16);
                french.setVisibility(View.VISIBLE);
            }
        }
        animateSpringView(animateEntry, 300, proceed, -16);
    }

}
