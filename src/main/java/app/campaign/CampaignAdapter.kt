/*
 * Shows campaigns in a RecyclerView, one card per entry with name, description and image, and
 * gives a 2-pixel stroke to the campaign whose id matches the promo stored in AppPreferences. Both
 * campaigns and onSelect must be set before the list is laid out. onCreateViewHolder builds each
 * holder with the current listener, and a card tap passes its campaign to that listener. Images
 * load through Glide with a default URL for missing ones, and a progress bar is hidden once
 * loading ends either way.
 */
package app.campaign

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.itembinding.CampaignItemBinding
import app.selection.CampaignSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Campaign
import java.util.Locale
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CampaignAdapter : RecyclerView.Adapter<CampaignViewHolder>() {

    /**
     * Must be non-null whenever the RecyclerView asks for items; a null array throws from
     * getItemCount and onBindViewHolder.
     */
    var campaigns: Array<Campaign>? = null
    /**
     * Read in onCreateViewHolder, so it must be assigned before the first holder is created, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var onSelect: CampaignSelectListener

    override fun getItemCount(): Int {
        return campaigns!!.size
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val campaign = campaigns!![position]
        val selectedCampaign = AppPreferences.getInstance().campaignPromo
        val binding = holder.binding

        // The id match ignores case, so "ABC" and "abc" both select the card. Each branch sets the
        // width, because a recycled holder would otherwise keep the stroke of the campaign it
        // showed before.
        if (selectedCampaign != null) {
            if (campaign.getId().equals(AppPreferences.getInstance().campaignPromo.getId(),true)
            ) {
                binding.card.strokeWidth = 2
            } else {
                binding.card.strokeWidth = 0
            }
        } else {
            binding.card.strokeWidth = 0
        }


        binding.card.setOnClickListener { holder.onSelect.invoke(campaign) }
        binding.name.text = campaign.getAttributes().getName()
        binding.description.text = campaign.getAttributes().getDescription()

        // Null, empty or the literal text "null" in any case falls back to the default image. A
        // URI containing "default-image.png" after lowercasing, for example
        // ".../Default-Image.PNG", is also swapped for the same default URL.
        val imagePath =
            if (campaign.getAttributes().getImageUri().isNullOrEmpty() || campaign.getAttributes().getImageUri().equals("null",true)) {
                "https://cdn.images.example/system/default-image.png"
            } else if (campaign.getAttributes()
                    .getImageUri().lowercase(Locale.getDefault())
                    .contains("default-image.png")
            ) {
                "https://cdn.images.example/system/default-image.png"
            } else {
                campaign.getAttributes().getImageUri()
            }


        // The disk cache is off, so each bind fetches the image again unless it is still in the
        // memory cache.
        Glide.with(holder.itemView.context).load(imagePath).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE).listener(
                object : RequestListener<Drawable> {

                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        return false
                    }

                    // Returning false lets Glide set the drawable into the image view itself.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        return false
                    }

                }
            ).into(binding.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {

        // Inflated without attaching to the parent, which RecyclerView requires for item views.
        val view = LayoutInflater.from(parent.context).inflate(2131558776, parent, false)
        // Reports the first required child view that the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362153) ?: missingView(2131362153)
        val description = ViewBindings.findChildViewById<TextView>(view, 2131362489) ?: missingView(2131362489)
        val image = ViewBindings.findChildViewById<ImageView>(view, 2131362490) ?: missingView(2131362490)
        val name = ViewBindings.findChildViewById<TextView>(view, 2131362491) ?: missingView(2131362491)
        // These lookups are not kept and only check that the layout contains the views, failing
        // fast with the resource name when one is absent.
        ViewBindings.findChildViewById<View>(view, 2131362514) ?: missingView(2131362514)
        ViewBindings.findChildViewById<ImageView>(view, 2131362896) ?: missingView(2131362896)
        ViewBindings.findChildViewById<TextView>(view, 2131363454) ?: missingView(2131363454)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363455) ?: missingView(2131363455)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363635) ?: missingView(2131363635)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131364072) ?: missingView(2131364072)
        ViewBindings.findChildViewById<TextView>(view, 2131364073) ?: missingView(2131364073)

        // Only card, description, image, name and progressBar are exposed to onBindViewHolder
        // through the binding.
        val binding = CampaignItemBinding(view as ConstraintLayout, card, description, image, name, progressBar)

        return CampaignViewHolder(binding, onSelect)
    }
}
