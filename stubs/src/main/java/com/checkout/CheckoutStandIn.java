// Part of the stand-in for the Checkout.com Android SDK (frames + 3DS; not served by the
// registry). The stand-in never approves on its own: card tokenisation and 3DS answer
// "declined" unless a test has called setApprove(true).
package com.checkout;

public final class CheckoutStandIn {
    private static volatile boolean approve;

    private CheckoutStandIn() {
    }

    public static void setApprove(boolean approve) {
        CheckoutStandIn.approve = approve;
    }

    public static boolean isApprove() {
        return approve;
    }
}
