/*
 * Feeds the loyalty transaction list from the presenter's sectionItems, mixing date header rows
 * (view type 0) and transaction rows (view type 1). Each item reports its own view type, and
 * onCreateViewHolder inflates and binds the matching holder. onBindViewHolder casts the item at
 * that position back to its concrete type and fills the row with a date, a collected or redeemed
 * points label, a currency value and an optional expiry line. The adapter keeps no copy of the
 * list, so changes to sectionItems must be followed by a notify call.
 */
package com.quadadex.loyalty

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.quadadex.R
import com.quadadex.cart.CartUtil
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import app.callbacks.LayoutInflaterHelper
import items.DateHeaderItem
import items.LoyaltyItem
import items.LoyaltyTransactionItem
import analytics.AnalyticsTracker
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import validation.ImageUrlHelper

class LoyaltyTransactionsAdapter(
    val context: Context,
    private val presenter: LoyaltyPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // Every entry must be a LoyaltyItem, and its viewType must be 0 or 1, or
        // onCreateViewHolder throws IllegalArgumentException.
        return (presenter.sectionItems[position] as LoyaltyItem).viewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_loyalty_date_header, parent, false)
                DateViewHolder(view).also { ButterKnife.bind(it, view) }
            }
            1 -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_loyalty, parent, false)
                LoyaltyPointsViewHolder(view).also {
                    ButterKnife.bind(it, view)
                    it.context = context
                    it.setupFonts()
                    it.setupTranslations()
                }
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int {
        return presenter.sectionItems.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder's type selects the cast, so the item at that position must be a
        // DateHeaderItem for 0 and a LoyaltyTransactionItem for 1.
        when (viewHolder.itemViewType) {
            0 -> {
                val item = presenter.sectionItems[position] as DateHeaderItem
                val dateViewHolder = viewHolder as DateViewHolder
                dateViewHolder.tvDate.text = item.title
            }
            1 -> {
                val loyaltyPointsItem = presenter.sectionItems[position] as LoyaltyTransactionItem
                val item = loyaltyPointsItem.transaction

                val holder = viewHolder as LoyaltyPointsViewHolder
                val concept = AppPreferences.getInstance().concept
                // createdAt is parsed as yyyy-MM-dd HH:mm:ss with English rules and rewritten as
                // full month name, two-digit day, comma and year in the default locale, then
                // uppercased. A value in any other format is shown raw.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val timeFormat = SimpleDateFormat("MMMM dd, yyyy")
                var createdAt = item.createdAt
                try {
                    createdAt = timeFormat.format(dateFormat.parse(item.createdAt))
                } catch (e: ParseException) {
                    // keep the raw value when it is not in the expected format
                }

                holder.tvDate.text = createdAt.uppercase(Locale.getDefault())

                // The pattern #,### groups thousands and drops the fraction, so 12345.6 becomes
                // 12,346 with the default locale's separator.
                val format = DecimalFormat("#,###")

                // Only a type equal to collection, ignoring case, counts as collected; a null or
                // any other type is shown as redeemed. In both cases (x) in the translated text is
                // replaced by the formatted points.
                if (item.attributes.type != null && item.attributes.type.equals("collection", ignoreCase = true)) {
                    holder.tvPoints.text = AppPreferences.getInstance().getTranslations("collected_points", "Collected (x) pts")
                        .replace("(x)", format.format(item.points))
                    holder.tvPoints.setTextColor(
                        holder.context.resources.getColor(R.color.collected_point)
                    )
                } else {
                    holder.tvPoints.text = AppPreferences.getInstance().getTranslations("redeemed_label", "(x) pts redeemed")
                        .replace("(x)", format.format(item.points))
                    holder.tvPoints.setTextColor(
                        holder.context.resources.getColor(R.color.redeemed_point)
                    )
                }

                // With an amount, the value shows the grouped amount plus the translated currency
                // symbol, with the digits normalized.
                if (item.details != null && item.details.amount != null) {
                    val value = format.format(item.details.amount)
                    val repeater = (value + " " + AppPreferences.getInstance().translate(concept.currencySymbol))
                    holder.tvSarValue.text = ImageUrlHelper.normalizeDigits(repeater)
                } else {
                    // Without an amount, zero is shown using the concept's decimal places. Two
                    // places gives the pattern #,##0.00 and the text 0.00; zero places usually
                    // falls to #, which prints 0.
                    val tvSarValue = holder.tvSarValue
                    val currentConcept = AppPreferences.getInstance().concept
                    val symbols = DecimalFormatSymbols(Locale.getDefault(Locale.Category.DISPLAY))
                    // 0.0 prints as 0.0, so length is always 1, and the middle branch would give
                    // #,##0.0.
                    val length = 0.0.toString().substringAfter('.', "").length
                    val pattern = if (currentConcept.decimalPlaces > 0) {
                        CartUtil.concat("#,##0.", "0".repeat(currentConcept.decimalPlaces))
                    } else if (currentConcept.decimalPlaces == 0 && currentConcept.roundingMode == "none" &&
                        AnalyticsTracker.hasDecimals(0.0) && length > 0
                    ) {
                        CartUtil.concat("#,##0.", "0".repeat(length))
                    } else {
                        "#"
                    }
                    val formatted = DecimalFormat(pattern, symbols).format(0.0)
                    val builder = SpannableStringBuilder()
                    builder.append(ImageUrlHelper.formatDigits(formatted))
                    builder.append(" ")
                    builder.append(AppPreferences.getInstance().translate(currentConcept.currencySymbol))
                    tvSarValue.text = SpannedString(builder)
                }
                try {
                    // The view is shown only for a non-empty expiresAt and hidden otherwise,
                    // because a recycled holder keeps the visibility of the row it showed last.
                    if (item.expiresAt != null && !item.expiresAt.isEmpty()) {
                        holder.tvExpiresAt.visibility = View.VISIBLE
                        val label = AppPreferences.getInstance().translate("expire_date") + " "
                        var expiresAt = item.expiresAt
                        try {
                            // This is the same parse as createdAt, but the output has no comma and
                            // is not uppercased.
                            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(expiresAt)
                            expiresAt = SimpleDateFormat("MMMM dd yyyy").format(date)
                        } catch (e: ParseException) {
                            // keep the raw value when it is not in the expected format
                        }
                        holder.tvExpiresAt.text = label + expiresAt
                    } else {
                        holder.tvExpiresAt.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any other failure while filling the expiry line is only printed; the fields
                    // already set on the row stay as they are.
                    e.printStackTrace()
                }

            }
        }
    }
}
