package contract;

import app.di.BaseView;

import java.util.List;

/**
 * The plan-details step of a subscription as its presenter drives it.
 */
public interface PreMadeStep1View extends BaseView {

    void setAddresses(List addresses);
}
