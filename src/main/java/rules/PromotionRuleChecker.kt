package rules

import com.ixravel.solosdk.api.models.objects.PromotionRules

/** Whether a campaign's promotion can be redeemed with the current cart. */
object PromotionRuleChecker {
    /** True when every rule of the promotion is met (no rules: nothing stands in the way). */
    @JvmStatic
    fun canRedeem(rules: List<PromotionRules>): Boolean = rules.all { it.isMet }
}
