/*
 * Suspension state for JobLaunchingCollector.emit, keeping the progress label and the resumed
 * result between suspensions.
 */
package com.quadadex.utils.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public JobLaunchingCollector flow;
    public int label;
    public final JobLaunchingCollector owner;
    public Object result;

    public EmitContinuation(JobLaunchingCollector jobLaunchingCollector, Continuation continuation) {
        super(continuation);
        this.owner = jobLaunchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on the label before emit runs again with this continuation and a null
        // value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
