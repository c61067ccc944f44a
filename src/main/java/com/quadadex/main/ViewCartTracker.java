package com.quadadex.main;

import com.quadadex.utils.helper.AppUtils;

import analytics.AnalyticsHolder;
import dd.A_2;
import analytics.AnalyticsTracker;

/**
 * Records a view_cart event, but only when AppUtils.isDevelop() is true and a tracker is set.
 */
public final class ViewCartTracker extends jd.i_2 implements rd.n_2 {
    public ViewCartTracker(int arg0, hd.e_2 arg1) {
        super(arg0, arg1);
    }

    @Override
    public final hd.e_2 create(Object obj, hd.e_2 continuation) {
        return new ViewCartTracker(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance rather than reusing this one, runs it directly, and always
        // returns A_2.a.
        ViewCartTracker tracker = (ViewCartTracker) create((Ke.x_2) obj, (hd.e_2) obj2);
        A_2 unit = A_2.a;
        tracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        id.a_2 suspended = id.a_2.COROUTINE_SUSPENDED;
        ad.a_2.Q(obj);
        if (AppUtils.isDevelop()) {
            AnalyticsTracker analyticsTracker = AnalyticsHolder.tracker;
            if (analyticsTracker != null) {
                analyticsTracker.track("view_cart");
            }
        }
        return A_2.a;
    }
}
