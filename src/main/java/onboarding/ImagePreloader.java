package onboarding;

import app.di.BaseView;

/**
 * The onboarding screens' presenter: it keeps the view it was made for, whose setup methods the
 * fragment runs once its views are bound.
 */
public final class ImagePreloader {
    public final BaseView view;

    public ImagePreloader(BaseView view) {
        this.view = view;
    }
}
