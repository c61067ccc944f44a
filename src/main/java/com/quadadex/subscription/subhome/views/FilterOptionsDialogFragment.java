package com.quadadex.subscription.subhome.views;

import app.di.DialogsFragment;

/**
 * The subscription home screen's filter options dialog. The screen itself is not in
 * the tree; this type is what DismissingDialog routes the dialog's back press to.
 */
public class FilterOptionsDialogFragment extends DialogsFragment {
}
