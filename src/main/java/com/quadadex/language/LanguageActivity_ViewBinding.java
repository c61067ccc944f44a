/*
 * Connects LanguageActivity's annotated fields to the views of its layout.
 * ButterKnife.bind(activity) in onCreate finds this class from the target's class name and calls
 * the constructor with the activity's decor view, which fills every field once. The fields are
 * package-private, so this class, in the same package, assigns them directly.
 */
package com.quadadex.language;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source by id and fails with an exception whose message names the field if
   * the view is absent or of another type. A layout missing any of these fifteen ids therefore
   * stops onCreate at binding instead of failing later on a null field.
   */
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    // title uses the one-step find-and-cast helper; the rest find and then cast in two calls, with
    // the same result.
    target.title = (TextView) Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"),
        R.id.message, "field 'message'", TextView.class);
    target.arabicLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.arabic_label,
        "field 'arabicLabel'"), R.id.arabic_label, "field 'arabicLabel'", TextView.class);
    target.englishLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.english_label,
        "field 'englishLabel'"), R.id.english_label, "field 'englishLabel'", TextView.class);
    target.frenchLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.french_label,
        "field 'frenchLabel'"), R.id.french_label, "field 'frenchLabel'", TextView.class);
    target.arabicCard = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, R.id.arabic_card,
        "field 'arabicCard'"), R.id.arabic_card, "field 'arabicCard'", MaterialCardView.class);
    target.englishCard = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, R.id.english_card,
        "field 'englishCard'"), R.id.english_card, "field 'englishCard'", MaterialCardView.class);
    target.frenchCard = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, R.id.french_card,
        "field 'frenchCard'"), R.id.french_card, "field 'frenchCard'", MaterialCardView.class);
    target.arabic = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, R.id.arabic,
        "field 'arabic'"), R.id.arabic, "field 'arabic'", ConstraintLayout.class);
    target.english = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, R.id.english,
        "field 'english'"), R.id.english, "field 'english'", ConstraintLayout.class);
    target.french = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, R.id.french,
        "field 'french'"), R.id.french, "field 'french'", ConstraintLayout.class);
    target.arabicIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.arabic_icon,
        "field 'arabicIcon'"), R.id.arabic_icon, "field 'arabicIcon'", ImageView.class);
    target.englishIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.english_icon,
        "field 'englishIcon'"), R.id.english_icon, "field 'englishIcon'", ImageView.class);
    target.frenchIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.french_icon,
        "field 'frenchIcon'"), R.id.french_icon, "field 'frenchIcon'", ImageView.class);
    target.proceed = (MaterialButton) Utils.castView(Utils.findRequiredView(source, R.id.proceed,
        "field 'proceed'"), R.id.proceed, "field 'proceed'", MaterialButton.class);
  }

  @Override
  public void unbind() {
  }
}
