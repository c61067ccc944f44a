// Part of the stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the
// registry). The stand-in never approves on its own: payments, authorisations and card tokens
// are declined unless a test has called setApprove(true).
package company.tap.gosellapi;

public final class TapStandIn {
    private static volatile boolean approve;

    private TapStandIn() {
    }

    public static void setApprove(boolean approve) {
        TapStandIn.approve = approve;
    }

    public static boolean isApprove() {
        return approve;
    }
}
