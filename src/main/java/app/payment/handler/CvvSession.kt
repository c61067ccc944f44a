package app.payment.handler

import com.ixravel.solosdk.api.models.objects.CustomerCard
import com.quadadex.payment.views.PaymentActivity

/**
 * A saved card chosen for paying an order: the payment screen, the card and the order's reference.
 * The CVV dialog pays with it once the CVV is typed.
 */
class CvvSession(
    @JvmField val activity: PaymentActivity,
    @JvmField val card: CustomerCard,
    @JvmField val reference: String?
)
