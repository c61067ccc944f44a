package app.campaign

import androidx.recyclerview.widget.RecyclerView
import app.binding.PromotionRuleItemBinding

/** One promotion-rule row of PromotionRulesAdapter. */
class CheckoutView(val binding: PromotionRuleItemBinding) : RecyclerView.ViewHolder(binding.root)
