/*
 * Runs one of two updates on a MenuItemFragment. Which one depends only on the order of arguments
 * given to the constructor. Mode 0 finishes an add-to-cart: it vibrates, dismisses the activity's
 * dialogs, may show a translated toast, and navigates back. Mode 1 fills the fragment's binding
 * from the MenuItem: header image, allergen rows, title, calorie label and description, and then
 * hides the details shimmer. Both modes read the fragment's binding and change views, so run
 * belongs on the UI thread once that binding exists.
 */
package app.listeners

import android.content.Context
import android.graphics.Typeface
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.core.ViewerCallback
import images.ImageOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import android.graphics.drawable.Drawable
import app.ui.handlers.ImageLoadVisibilityListener
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.menu.views.MenuItemFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.util.Locale
import com.bumptech.glide.Glide

/**
 * Runnable that updates the menu item screen.
 *
 * Mode 0: Runs after the item is added to the cart; vibrates, dismisses dialogs,
 * shows a confirmation toast unless in upsell mode, and navigates back.
 *
 * Mode 1: Fills in the notes, header image, allergens, name, calorie label and
 * description for the current item.
 */
internal class MenuItemUpdateTask private constructor(
    private val mode: Int,
    private val activity: BaseActivity,
    private val fragment: MenuItemFragment,
    private val item: MenuItem,
) : Runnable {

    /** Constructor overload matching mode 0 argument sequence. */
    constructor(activity: BaseActivity, fragment: MenuItemFragment, item: MenuItem) :
        this(mode = 0, activity = activity, fragment = fragment, item = item)

    /** Constructor overload matching mode 1 argument sequence. */
    constructor(fragment: MenuItemFragment, item: MenuItem, activity: BaseActivity) :
        this(mode = 1, activity = activity, fragment = fragment, item = item)

    override fun run() {
        when (mode) {
            0 -> {
                // The system service is cast straight to Vibrator. The one-shot effect lasts 500
                // ms at the device's default amplitude, and VibrationEffect.createOneShot needs
                // API level 26 or higher.
                val vibrator = activity.getSystemService(
                    Context.VIBRATOR_SERVICE
                ) as Vibrator
                vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
                // Any dialogs the activity holds are dismissed before the confirmation and the
                // back navigation.
                activity.dismissDialogs()
                // A screen opened from an upsell gets no toast. Otherwise the text comes from the
                // translation key item_added_to_cart.
                if (!fragment.args.fromUpsell) {
                    Toast.makeText(
                        activity,
                        AppPreferences.getInstance().translate("item_added_to_cart"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (fragment.sectionAdapter != null) {
                    val binding = fragment.binding
                    val imgSrc = item.attributes.image
                    AppUtils.dpToPx(activity, 16)
                }
                // fragment.activity is null once the fragment is detached, and then no back
                // navigation happens.
                val parentActivity = fragment.activity
                if (parentActivity != null) {
                    parentActivity.onBackPressed()
                }
                return
            }
            else -> {
                val binding = fragment.binding
                // The favorite card is hidden on every fill, before any other field is set.
                binding.favoriteCard.setVisibility(View.GONE)
                // Notes are written only when non-empty, so an empty string leaves whatever the
                // notes field already shows.
                if (item.attributes.notes.length > 0) {
                    binding.itemNotes.setText(item.attributes.notes)
                }
                // isSelectionPending is reset on every fill, before the image load starts.
                fragment.isSelectionPending = false

                // A null, empty or literal "null" URL, or one ending in default-image.png, is
                // replaced by one fixed default image address. The "null" check ignores case, and
                // the suffix is tested after lowercasing. For example, "img/Default-Image.PNG"
                // lowercases to a match and is swapped, so Glide always receives a non-empty
                // address.
                var imgUrl = item.image
                if (imgUrl == null ||
                    imgUrl.equals("null", ignoreCase = true) ||
                    imgUrl.length == 0 ||
                    imgUrl.lowercase(Locale.getDefault()).endsWith("default-image.png")
                ) {
                    imgUrl = "https://cdn.getsolo.io/system/default-image.png"
                }

                // When the application key equals the literal text YOUR_APPLICATION_KEY (ignoring
                // case), the image is fitted whole with CENTER_INSIDE; any other key crops to
                // fill. The ImageView scale type and the Glide transform are chosen together so
                // that they agree.
                val options = if (AppUtils.getApplicationKey().equals("YOUR_APPLICATION_KEY", ignoreCase = true)) {
                    binding.productImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    ImageOptions.centerInsideTransform()
                } else {
                    binding.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    ImageOptions.centerCropTransform()
                }

                // Glide refuses to start a load for a destroyed activity, so the request is
                // skipped once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Memory caching stays enabled, and DiskCacheStrategy.AUTOMATIC lets Glide
                    // decide what to keep on disk. ImageLoadListener receives the fragment and
                    // mode 1.
                    val request = Glide.with(activity)
                        .load(imgUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(options)
                        .listener(ImageLoadListener(fragment, 1))
                    request.into(binding.productImage)
                }

                // The container's direction follows the current locale's RTL setting. Its old
                // children are removed first so that repeated fills don't stack duplicate allergen
                // rows.
                binding.allergensContainer.setRtl(LocaleHelper.getInstance().isRtl())
                binding.allergensContainer.removeAllViews()

                for (allergen in item.allergens) {
                    // Each row is inflated against the container with attachToRoot false, so it
                    // gets the container's layout params and is then added explicitly with addView
                    // at the end of the loop.
                    var allergenView: View = LayoutInflater.from(fragment.activity).inflate(
                        R.layout.allergen_item,
                        binding.allergensContainer,
                        false
                    )
                    var allergenIcon = allergenView.findViewById<ImageView>(R.id.allergen_icon)!!
                    // The icon address is taken from the allergen's localized icon values for the
                    // current language.
                    var iconUrl = allergen.attributes.icon.getValue(
                        LocaleHelper.getInstance().getLanguage()
                    )
                    // The same rejection rule as for the header image applies here, but a rejected
                    // icon is hidden instead of being replaced. A valid icon on a live activity is
                    // loaded center-cropped, with ImageLoadVisibilityListener given the icon view
                    // and mode 1.
                    if (iconUrl == null ||
                        iconUrl.equals("null", ignoreCase = true) ||
                        iconUrl.length == 0 ||
                        iconUrl.lowercase(Locale.getDefault()).endsWith("default-image.png")
                    ) {
                        allergenIcon.setVisibility(View.GONE)
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Glide.with(activity)
                            .load(iconUrl)
                            .apply(ImageOptions.centerCropTransform())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .listener(ImageLoadVisibilityListener(allergenIcon, 1) as RequestListener<Drawable>)
                            .into(allergenIcon)
                    }

                    val allergenLabel = allergenView.findViewById<TextView>(R.id.allergen_label)!!
                    // The label typeface is the payload held by ViewerCallback.sharedInstance; the
                    // cast fails if that payload is not a Typeface.
                    allergenLabel.setTypeface(
                        ViewerCallback.sharedInstance.payload as Typeface
                    )
                    allergenLabel.setText(
                        allergen.attributes.name.getValue(LocaleHelper.getInstance().getLanguage())
                    )
                    binding.allergensContainer.addView(allergenView)
                }

                val itemName = item.getName(LocaleHelper.getInstance().getLanguage())
                binding.title.setText(itemName)

                // The shown total is the item's calorieCount plus calorieCount times quantity for
                // each selected modifier in every modifier group. A modifier counts as selected if
                // either attributes.isSelected or its own selected flag is true.
                val caloriesText = item.calories
                val itemCalories = item.calorieCount
                var addonCalories = 0
                for (groupIndex in 0 until item.modifierGroups.size) {
                    val selectedModifiers = item.modifierGroups
                        .get(groupIndex)
                        .modifierItems
                        .filter { it.attributes.isSelected || it.selected }
                    for (modifierItem in selectedModifiers) {
                        addonCalories += modifierItem.attributes.calorieCount *
                            modifierItem.attributes.quantity
                    }
                }

                // A non-zero total wins. For example, an item of 450 with one selected 90-calorie
                // modifier at quantity 2 gives 630, which the default template turns into "(630
                // cal)". With a total of 0 the code falls back to the calories text: it is hidden
                // if that text is null or empty, or trims to "null" or "0"; otherwise its value
                // replaces "(x)". The trim drops every character up to and including a space, as
                // String.trim does.
                if (itemCalories + addonCalories != 0) {
                    val translation = AppPreferences.getInstance()
                        .translateOrDefault("calories_label", "(x) cal")
                    val replaced = translation.replace(
                        "(x)", (itemCalories + addonCalories).toString()
                    )
                    binding.calories.setText("(" + replaced + ")")
                    binding.calories.setVisibility(View.VISIBLE)
                } else if (caloriesText == null ||
                    caloriesText.length == 0 ||
                    caloriesText.trim { it <= ' ' } == "null" ||
                    caloriesText.trim { it <= ' ' } == "0"
                ) {
                    binding.calories.setVisibility(View.GONE)
                } else {
                    val translation = com.quadadex.utils.helper.AppPreferences.getInstance()
                        .translateOrDefault("calories_label", "(x) cal")
                    val replaced = translation.replace("(x)", caloriesText)
                    binding.calories.setText("($replaced)")
                    binding.calories.setVisibility(View.VISIBLE)
                }

                // The description is hidden when it is null, empty or exactly "null". The
                // comparison does not trim, so a value with spaces around "null" is still shown.
                val description = item.getDescription(LocaleHelper.getInstance().getLanguage())
                if (description == null ||
                    description.length == 0 ||
                    description == "null"
                ) {
                    binding.description.setVisibility(View.GONE)
                } else {
                    binding.description.setText(description)
                    binding.description.setVisibility(View.VISIBLE)
                }

                // The shimmer is hidden last, so it stays visible until every field above has been
                // set.
                binding.detailsShimmer.setVisibility(View.GONE)
                return
            }
        }
    }
}
