/*
 * A Kotlin coroutine body that records a "view_cart" analytics event, but only when
 * AppUtils.isDevelop() returns true and an analytics tracker has been set. It runs to completion
 * without suspending and always yields Unit.
 */
package com.quadadex.main;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import com.quadadex.utils.helper.AppUtils;

import analytics.AnalyticsHolder;
import kotlin.Unit;
import analytics.AnalyticsTracker;

public final class ViewCartTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public ViewCartTracker(int arg0, Continuation arg1) {
        super(arg0, arg1);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The 2 passed on is the lambda's arity, matching its two-argument invoke.
        return new ViewCartTracker(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance rather than reusing this one, runs it directly, and always
        // returns Unit.INSTANCE.
        ViewCartTracker tracker = (ViewCartTracker) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any tracking happens.
        ResultKt.throwOnFailure(obj);
        if (AppUtils.isDevelop()) {
            AnalyticsTracker analyticsTracker = AnalyticsHolder.tracker;
            // With no tracker installed the event is silently skipped.
            if (analyticsTracker != null) {
                analyticsTracker.track("view_cart");
            }
        }
        return Unit.INSTANCE;
    }
}
