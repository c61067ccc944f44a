package mukafaa;

import app.di.BaseView;

/**
 * The bank-points OTP screen as its presenter and submit listener see it.
 */
public interface MukafaaView extends BaseView {
    void showLoadingDialog();
}
