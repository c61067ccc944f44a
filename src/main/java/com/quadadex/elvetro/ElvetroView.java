package com.quadadex.elvetro;

import app.di.BaseView;

/**
 * Elvetro screen contract. It adds nothing to BaseView.
 */
public interface ElvetroView extends BaseView {
}
