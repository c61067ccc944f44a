package languagescreen;

import android.view.View;

import com.quadadex.language.LanguageActivity;

/**
 * The Arabic (action 0) and English (any other action) rows of the language screen: a click shows
 * that language as the selected one. Nothing is saved until proceed.
 */
public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int action;

    public LanguageSelectListener(LanguageActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.applyArabicLayout();
        } else {
            activity.applyEnglishLayout();
        }
    }
}
