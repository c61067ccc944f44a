/*
 * Shows one campaign's name, description, image and promotion rules, and lets the user add or
 * remove that campaign by returning an "add" or "remove" action through a navigation result. The
 * campaign is parsed from a JSON navigation argument in onCreate. onCreateView then inflates the
 * layout and builds the binding, or throws if a required child view is absent. onViewCreated,
 * which relies on both having run, fills the rules list, texts and a square image. It then wires
 * the button depending on whether the stored campaign promo has the same id and whether the rule
 * checker allows redemption.
 */
package com.quadadex.promotions.views

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.campaign.PromotionRulesAdapter
import app.di.BaseFragment
import app.menu.adapter.ImageLoadListener
import app.menu.callbacks.FragmentArgumentsGetter
import app.util.MiscUtils
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import androidx.navigation.NavArgsLazy
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.PromotionRules
import databinding.PromotionBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList
import java.util.Locale
import json.GsonProvider
import navigation.NavigationHelper
import rules.PromotionRuleChecker
import com.bumptech.glide.Glide

class PromotionFragment : BaseFragment() {


    /**
     * Replaced in onViewCreated by the campaign's rules, or by a new empty list, so it is non-null
     * from then on.
     */
    var promotionRules: MutableList<PromotionRules>? = ArrayList()

    /**
     * Resolved lazily on first access, which happens in onCreate when campaignJson is read.
     */
    val viewModel: PromotionFragmentArgs by NavArgsLazy(
        PromotionFragmentArgs::class,
        { FragmentArgumentsGetter(this, 12)() as Bundle }
    )

    /**
     * Assigned only when onCreateView finds every required child view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : PromotionBinding

    /**
     * Created once per fragment instance and reused whenever the rules are set.
     */
    val adapter by lazy { PromotionRulesAdapter() }
    /**
     * Parsed in onCreate; when null, name and description are blank and the default image is
     * chosen.
     */
    var campaign :Campaign? = null


    /**
     * Publishes a bundle whose single key "action" carries the choice, then pops this screen.
     */
    fun sendActionAndClose(action: String) {
        NavigationHelper.setResult(this, bundleOf("action" to action))
        MiscUtils.findNavController(this).navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Runs once per fragment creation, before any view exists, so onViewCreated can read the
         // campaign.
         campaign =  GsonProvider.getGson().fromJson(viewModel.campaignJson,Campaign::class.java)

    }
     override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
         // Inflated with attachToRoot false because the returned view is attached by the fragment
         // machinery.
         val view = inflater.inflate(2131558644, container, false)
         // Id of the view being looked up, reported if it is missing
         var id = 2131361986
         // Each step sets id before its lookup, so a failed branch leaves id naming the first
         // missing view; AppBarLayout, NestedScrollView and CoordinatorLayout are only checked for
         // presence and are not kept in the binding.
         if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
             id = 2131362007
             val button: MaterialButton? = ViewBindings.findChildViewById(view, id)
             if (button != null) {
                 id = 2131362358
                 if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                     id = 2131362365
                     if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
                         id = 2131362489
                         val description: TextView? = ViewBindings.findChildViewById(view, id)
                         if (description != null) {
                             id = 2131362491
                             val name: TextView? = ViewBindings.findChildViewById(view, id)
                             if (name != null) {
                                 id = 2131362884
                                 val image: ImageView? = ViewBindings.findChildViewById(view, id)
                                 if (image != null) {
                                     id = 2131362898
                                     val shimmer: ShimmerFrameLayout? = ViewBindings.findChildViewById(view, id)
                                     if (shimmer != null) {
                                         id = 2131363689
                                         val recycler: RecyclerView? = ViewBindings.findChildViewById(view, id)
                                         if (recycler != null) {
                                             id = 2131363708
                                             val requirements: TextView? = ViewBindings.findChildViewById(view, id)
                                             if (requirements != null) {
                                                 // Throws ClassCastException if the layout root is
                                                 // not a ConstraintLayout.
                                                 val root = view as ConstraintLayout
                                                 binding = PromotionBinding(root, button, description, name,
                                                     image, shimmer, recycler, requirements)
                                                 return root
                                             }
                                         }
                                     }
                                 }
                             }
                         }
                     }
                 }
             }
         }
         // Reached only after some lookup returned null; the resource entry name makes the error
         // readable.
         val resourceName = view.resources.getResourceName(id)
         throw NullPointerException("Missing required view with ID: " + resourceName)
     }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Safe calls already give null for any missing link; the catch also covers exceptions
        // thrown by the getters.
        try {
            promotionRules = campaign?.promotion?.attributes?.rules
        }catch (ex :java.lang.Exception) {
            ex.printStackTrace()
        }

        // Normalising to an empty list means the adapter and the rule checker below always receive
        // a list.
        if(promotionRules == null) {
            promotionRules = ArrayList()
        }



        promotionRules?.let {

            adapter.apply {
                // The list is copied into an array for the adapter and a full refresh is requested
                // before the adapter is attached.
                rules = it.toTypedArray()
                adapter.notifyDataSetChanged()
            }
            binding.recycler.adapter = adapter
        }


        binding.apply {

            // Each label falls back to the given English text when no translation exists.
            requirements.text = AppPreferences.getInstance().translateOrDefault("requirements" ," Requirements")
            button.text =  AppPreferences.getInstance().translateOrDefault("redeem_this_promo_caps" ,"REDEEM THIS PROMO")


            name.text = campaign?.attributes?.name
            description.text = campaign?.attributes?.description

            val imageUri    = campaign?.attributes?.imageUri
            // Examples: null, "NULL" or "" pick the default image; ".../Default-Image.PNG" matches
            // after lowercasing and also picks the default; any other value is loaded as given.
            val imageToLoad = if ( imageUri != null && !imageUri.equals("null" , true)&& imageUri.isNotEmpty()) {
                if(imageUri.lowercase(Locale.getDefault()).contains("default-image.png"))  {
                    "https://cdn.media.example/system/default-image.png"
                } else {
                    imageUri
                }
            } else {
                "https://cdn.media.example/system/default-image.png"
            }

            val hostActivity = requireActivity()
            val outMetrics = DisplayMetrics()
            // If the display lookup throws, widthPixels keeps the 0 it has in a new
            // DisplayMetrics.
            try {
                val display = hostActivity.getWindowManager().defaultDisplay
                display.getMetrics(outMetrics)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val width = outMetrics.widthPixels

            // The image is made square at screen width, for example 1080 by 1080 on a
            // 1080-pixel-wide screen.
            image.layoutParams.width = width
            image.layoutParams.height = width
            // The load is tied to the fragment's lifecycle; the memory cache stays enabled while
            // disk caching is turned off.
            Glide
                .with(this@PromotionFragment)
                .load(imageToLoad)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(ImageLoadListener(this@PromotionFragment, 8))
                .into( binding.image)
            // Inside apply, this is the rules list, used by canRedeem and firstOrNull.
            promotionRules?.apply {
                var isInCart : Boolean = false
                // A match is by id only; the button label is switched so that the click removes
                // instead of adds.
                if(AppPreferences.getInstance().campaignPromo != null) {
                    if (campaign?.id == AppPreferences.getInstance().campaignPromo.id) {
                        isInCart = true
                        button.text =  AppPreferences.getInstance().translateOrDefault("remove_promo_caps" ,"REMOVE PROMO")

                    }
                }

                // The button works only when the checker allows redemption; isInCart then selects
                // "remove" or "add".
                if (PromotionRuleChecker.canRedeem(this)) {

                    binding.button.setOnClickListener {
                        sendActionAndClose(if (isInCart) "remove" else "add")
                    }
                } else {

                    (activity as? BaseActivity)?.let {
                        // Shows the first rule's type name, or an empty message if the list is
                        // empty, and only when the host is a BaseActivity.
                        it.showAlertDialog(
                            AppPreferences.getInstance().translateOrDefault("sorry_caps", "SORRY!"),
                            firstOrNull()?.ruleTypeName ?: ""
                        )
                    }

                    // Clearing the listener leaves the button inert when redemption is not
                    // allowed.
                    binding.button.setOnClickListener(null)
                }
            }

        }
    }
}
