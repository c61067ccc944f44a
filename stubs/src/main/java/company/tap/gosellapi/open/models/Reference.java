// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// Reference, the merchant's references for a transaction.
package company.tap.gosellapi.open.models;

public class Reference {
    private final String acquirer;
    private final String gateway;
    private final String payment;
    private final String track;
    private final String transaction;
    private final String order;

    public Reference(String acquirer, String gateway, String payment, String track, String transaction, String order) {
        this.acquirer = acquirer;
        this.gateway = gateway;
        this.payment = payment;
        this.track = track;
        this.transaction = transaction;
        this.order = order;
    }

    public String getAcquirer() {
        return acquirer;
    }

    public String getGateway() {
        return gateway;
    }

    public String getPayment() {
        return payment;
    }

    public String getTrack() {
        return track;
    }

    public String getTransaction() {
        return transaction;
    }

    public String getOrder() {
        return order;
    }
}
