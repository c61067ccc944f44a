// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry): Charge,
// the outcome of a payment attempt: its id, amount, currency, reference and status (CAPTURED or
// DECLINED for a card payment).
package company.tap.gosellapi.internal.api.models;

import java.math.BigDecimal;

import company.tap.gosellapi.open.models.Reference;

public class Charge {
    private final String id;
    private final BigDecimal amount;
    private final String currency;
    private final String status;
    private final Reference reference;
    private final String description;

    public Charge(String id, BigDecimal amount, String currency, String status, Reference reference, String description) {
        this.id = id;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
        this.reference = reference;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }

    public Reference getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }
}
