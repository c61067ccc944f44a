// Stand-in for the Checkout.com Android SDK (not served by the registry): ThreeDSRequest, a 3DS
// challenge to run: where to show it, its URL, the URLs that end it, and who gets the result.
package com.checkout.threedsecure.model;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ThreeDSRequest {
    private final ViewGroup container;
    private final String challengeHtml;
    private final String successUrl;
    private final String failureUrl;
    private final Function1<ThreeDSResult, Unit> resultHandler;

    public ThreeDSRequest(ViewGroup container, String challengeHtml, String successUrl, String failureUrl,
            Function1<ThreeDSResult, Unit> resultHandler) {
        this.container = container;
        this.challengeHtml = challengeHtml;
        this.successUrl = successUrl;
        this.failureUrl = failureUrl;
        this.resultHandler = resultHandler;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getChallengeHtml() {
        return challengeHtml;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public Function1<ThreeDSResult, Unit> getResultHandler() {
        return resultHandler;
    }
}
