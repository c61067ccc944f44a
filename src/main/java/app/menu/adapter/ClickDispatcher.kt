package app.menu.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryCodeAdapter
import app.country.CountryFlagAdapter

/**
 * A list row's click listener; kind picks the branch and what adapter and item are. Kind 7 is a
 * CountryFlagAdapter row, 8 a CountryCodeAdapter row (item is the row's holder): the tapped row
 * becomes the selected one and the adapter's listener is told.
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val adapter: Any?, @JvmField val item: Any?) : View.OnClickListener {

    /** The row's position when the row was bound (kind 11, the saved cards list). */
    @JvmField
    var position: Int = RecyclerView.NO_POSITION

    constructor(adapter: Any?, item: Any?, position: Int, kind: Int) : this(kind, adapter, item) {
        this.position = position
    }

    override fun onClick(v: View) {
        when (kind) {
            // A menu list item tapped: the list's host is told its category and item.
            0 -> {
                val row = item as MenuItemAdapterItem
                (adapter as MenuCategoryItemAdapter).host(row.menuCategory, row.menuItem)
            }
            // A menu search result tapped: the search screen's host is told its category and item.
            1 -> {
                val result = item as searchitems.SearchMenuItemAdapterItem
                (adapter as SearchMenuItemAdapter).host(result.menuCategory, result.menuItem)
            }
            // A home menu-row category tapped (CategoryAdapter): the home opens the menu on it.
            3 -> app.dispatch2.TaskRunner(7, androidx.fragment.app.FragmentManager.findFragment<com.quadadex.newmenu.views.NewMenuHomePageFragment>(v), item).run()
            // A reward objective row tapped (item is the row's holder): the adapter's listener is
            // told which objective.
            5 -> {
                val rewards = adapter as adapters.RewardObjectiveAdapter
                val position = (item as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val reward = rewards.objectives[position] ?: return
                rewards.listener.onRewardClick(v, reward)
            }
            7 -> {
                val countries = adapter as CountryFlagAdapter
                val position = (item as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                countries.selectedCountry = position
                countries.notifyDataSetChanged()
                countries.listener?.onCountrySelected(position)
            }
            8 -> {
                val countries = adapter as CountryCodeAdapter
                val position = (item as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                countries.selectedCountry = position
                countries.notifyDataSetChanged()
                countries.listener?.onCountrySelected(position)
            }
            // A saved card tapped in the payment's card list becomes the chosen one.
            11 -> {
                val cards = adapter as com.quadadex.payment.savedcards.adapter.SavedCardsAdapter
                val card = item as com.ixravel.solosdk.api.models.objects.CustomerCard
                cards.selectedCardId = card.id
                cards.listener.selectedCard = card
                cards.listener.showChooseCardMode()
            }
            // A meal plan of the subscription home tapped (adapter is its row): the plan's details open.
            22 -> {
                val context = (adapter as com.quadadex.subscription.subhome.viewholder.SubHomeViewHolder).context
                context.startActivity(android.content.Intent(context, com.quadadex.subscription.premade.views.PreMadeStep1Activity::class.java))
            }
            // An upsell item tapped: its details open so it can be made up and added.
            18 -> {
                val holder = adapter as com.quadadex.upsell.UpsellViewHolder
                (holder.presenter as com.quadadex.upsell.UpsellPresenter).view.onUpsellItemAdded(item as com.ixravel.solosdk.api.models.objects.MenuItem)
            }
            // A colour tapped in the curbside colour picker: the picker's listener gets it.
            20 -> (adapter as com.quadadex.elvetro.adapter.ColorListAdapter).clickListener.onColorChosen(item as String)
            // A saved car tapped in the curbside car list becomes the selected one, ready to confirm.
            21 -> {
                val cars = adapter as com.quadadex.elvetro.adapter.CustomerCarAdapter
                cars.selectedCarId = (item as com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar).id
                cars.notifyDataSetChanged()
                (cars.clickListener as com.quadadex.elvetro.ElvetroFragment).binding.confirmButton.isEnabled = true
            }
        }
    }
}
