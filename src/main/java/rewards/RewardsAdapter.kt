/*
 * Binds reward menu items to reward_item rows. Each row shows a circle-cropped image, the
 * normalized name, the translated points price and the quantity already chosen. The quantity comes
 * from the reward items stored in AppPreferences, matched by id. Whether the add icon shows and
 * how opaque the row is depend on comparing the item's price with the points of the holder's
 * adapter. Clicks on the add icon and on the row go to FavoriteClickListener and MenuUpdateLambda,
 * each given the redeem flag, the adapter and the item.
 */
package rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R
import com.quadadex.history.FilterPredicate
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.MenuItem
import rewards.RewardItemBinding
import flow.FavoriteClickListener
import app.menu2.MenuUpdateLambda
import app.order.ImageLoadListener
import app.rewards.RewardsHandler
import views.ViewUtils
import app.util.MiscUtils
import java.util.Locale
import java.util.stream.Collectors
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.databinding.DataBindingUtil

class RewardsAdapter (@JvmField var points: Int, onRewardClick: RewardsHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Rows in display order; the adapter only reads this list, so whoever fills it must notify the
   * adapter.
   */
  @JvmField val items = ArrayList<MenuItem>()
  @JvmField val onRewardClick: (Any?) -> Unit = onRewardClick

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    var image = item.attributes.image
    // A missing image, the text "null" in any letter case, or an empty string falls back to the
    // default image.
    if (image == null || image.equals("null", ignoreCase = true) || image.length == 0) {
      image = "https://cdn.images.example/system/default-image.png"
    } else if (image.lowercase(Locale.getDefault()).contains("default-image.png", false)) {
      image = "https://cdn.images.example/system/default-image.png"
    }
    // The cast holds because onCreateViewHolder only creates RewardViewHolder.
    val rewardHolder = holder as RewardViewHolder
    val binding = rewardHolder.binding
    Glide.with(binding.image.context).load(image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(
      RequestOptions.circleCropTransform()).listener(ImageLoadListener(2)).into(binding.image)

    binding.name.text = MiscUtils.normalizeWords(item.attributes.name)
    // The (x) placeholder, in the translation or in the fallback, is replaced by the price, so a
    // price of 250 gives "250 POINTS".
    binding.points.text = AppPreferences.getInstance().getTranslations("points_caps",
      "(x) POINTS").replace("(x)", item.attributes.loyaltyPointPrice.toString())

    // onCreateViewHolder passes this adapter to every holder, so prices are compared with this
    // adapter's points.
    val adapter = rewardHolder.adapter
    // Quantity of this item among the stored reward items
    val rewardItems: Collection<MenuItem> = AppPreferences.getInstance().getRewardItems()
    // Only the first stored entry with the same id counts, and no match gives quantity 0.
    val matches = rewardItems.stream().filter(FilterPredicate(3, object : (Any?) -> Boolean, java.io.Serializable { override fun invoke(stored: Any?) = (stored as MenuItem).id == item.id })).collect(Collectors.toList())
    val quantity = if (!matches.isEmpty()) matches[0].attributes.quantity else 0
    binding.quantity.text = quantity.toString()
    val quantityGroup = binding.quantityGroup
    val ivAdd = binding.ivAdd
    // A positive quantity shows the quantity controls in place of the add icon.
    if (quantity > 0) {
      ivAdd.visibility = View.GONE
      quantityGroup.visibility = View.VISIBLE
    } else {
      ivAdd.visibility = View.VISIBLE
      quantityGroup.visibility = View.GONE
    }
    // The item can be taken only when its price is covered by the adapter's points
    val canRedeem = item.attributes.loyaltyPointPrice <= adapter.points
    // This replaces the icon choice above: a redeemable item shows the add icon whatever its
    // quantity, and any other item hides it.
    ivAdd.visibility = if (!canRedeem) View.GONE else View.VISIBLE
    ViewUtils.onClick(ivAdd, FavoriteClickListener(canRedeem, adapter, item, binding))
    val clRewards: View = binding.clRewards
    ViewUtils.onClick(clRewards, MenuUpdateLambda(canRedeem, adapter, item, position))
    // A row that can't be redeemed keeps its click listener but is drawn at half opacity, as with
    // a price of 300 against 250 points.
    if (canRedeem) {
      clRewards.alpha = 1.0f
    } else {
      clRewards.alpha = 0.5f
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // attachToRoot is false because RecyclerView attaches the row itself.
    val binding = DataBindingUtil.inflate(inflater, R.layout.reward_item, parent,
      false) as RewardItemBinding
    return RewardViewHolder(this, binding)
  }

  companion object {
    // Whether the item is the first of the stored reward items
    @JvmStatic
    fun isFirstRewardItem(adapter: RewardsAdapter, item: MenuItem): Boolean {
      // An empty list returns false, while a null list throws at the !!.
      val rewardItems = AppPreferences.getInstance().getRewardItems()!!
      return !rewardItems.isEmpty() && item.id == rewardItems[0].id
    }
  }
}
