package com.quadadex.utils.helper;

public final class EmitContinuation extends jd.c_2 {
    public JobLaunchingCollector flow;
    public int label;
    public final JobLaunchingCollector owner;
    public Object result;

    public EmitContinuation(JobLaunchingCollector jobLaunchingCollector, hd.e_2 continuation) {
        super(continuation);
        this.owner = jobLaunchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
