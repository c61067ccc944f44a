package com.quadadex.subscription.subhome.views;

import app.di.DialogsFragment;

/**
 * The subscription home screen's nutrition facts dialog. The screen itself is not in
 * the tree; this type is what DismissingDialog routes the dialog's back press to.
 */
public class NutritionFactsDialogFragment extends DialogsFragment {
}
