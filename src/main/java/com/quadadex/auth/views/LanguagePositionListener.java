package com.quadadex.auth.views;

import androidx.fragment.app.Fragment;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.quadadex.utils.helper.AppPreferences;

import java.util.List;

/**
 * The registration and sign-in forms' language switch. Segment 0 is the concept's primary language, 1 its
 * secondary one and 2 the remaining language of its list; the parent AuthFragment applies it.
 */
public final class LanguagePositionListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final Fragment fragment;

    public LanguagePositionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The sign-in form's switch; the group and the form's binding come along but the segment's
     * position alone decides the language.
     */
    public LanguagePositionListener(Fragment fragment, SegmentedButtonGroup group, Object binding, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int position) {
        String primary = AppPreferences.getInstance().getConcept().getPrimaryLanguage();
        String secondary = AppPreferences.getInstance().getConcept().getSecondaryLanguage();
        String tag;
        if (position == 0) {
            tag = primary;
        } else if (position == 1) {
            tag = secondary;
        } else {
            tag = null;
            List<String> languages = AppPreferences.getInstance().getConcept().getLanguages();
            for (String language : languages) {
                if (!language.equalsIgnoreCase(primary) && !language.equalsIgnoreCase(secondary)) {
                    tag = language;
                    break;
                }
            }
        }
        if (tag != null && !tag.isEmpty() && fragment.getParentFragment() instanceof AuthFragment) {
            ((AuthFragment) fragment.getParentFragment()).changeLanguage(tag.split("-")[0]);
        }
    }
}
