// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// Authorize, a charge that only holds the amount (status AUTHORIZED or DECLINED).
package company.tap.gosellapi.internal.api.models;

import java.math.BigDecimal;

import company.tap.gosellapi.open.models.Reference;

public class Authorize extends Charge {
    public Authorize(String id, BigDecimal amount, String currency, String status, Reference reference, String description) {
        super(id, amount, currency, status, reference, description);
    }
}
