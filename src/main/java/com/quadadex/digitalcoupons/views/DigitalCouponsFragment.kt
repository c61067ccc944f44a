/*
 * Builds a full-screen list in code, shows the loading dialog and asks the backend for coupon
 * campaigns once the view exists. The parsed campaigns replace the adapter's backing list. The
 * presenter is created in onCreate and must be in place before the first row is built, because
 * each row receives it. Messages and the loading state go through the hosting BaseActivity, so
 * with any other host they are silently dropped.
 */
package com.quadadex.digitalcoupons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.dispatch5.ApiCallback
import com.ixravel.solosdk.api.models.objects.Campaign
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.digitalcoupons.CouponPresenter
import com.quadadex.digitalcoupons.CouponView
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import coupons.DigitalCouponListener
import org.json.JSONException
import org.json.JSONObject

/**
 * The digital coupons screen: the backend's coupon campaigns as cards; a card's "avail" button
 * applies its coupon to the cart through the presenter (MultiClickListener kind 14).
 */
class DigitalCouponsFragment : Fragment(), CouponView {

    /**
     * Read when each row is created; a lateinit read before setPresenter has assigned it throws.
     */
    lateinit var presenter: CouponPresenter
    /**
     * The adapter's backing list. showCoupons replaces its contents, and row positions index into
     * it.
     */
    private val campaigns = ArrayList<Campaign>()
    private val adapter = CouponAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter registers itself through setPresenter.
        CouponPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupFonts()
        setupTranslations()
        // The dialog stays up until the success path dismisses it, or until showMessage does on
        // error.
        showLoadingDialog()
        ApiClient.getInstance().fetchCouponCampaigns(object : ApiCallback {
            override fun onSuccess(response: Any?) {
                val loaded = ArrayList<Campaign>()
                try {
                    // A parse failure keeps whatever campaigns were read before it. If element 2
                    // throws a JSONException, elements 0 and 1 are still shown. A missing data
                    // array shows an empty list.
                    val data = JSONObject(response.toString()).getJSONArray("data")
                    for (i in 0 until data.length()) {
                        loaded.add(Campaign.parseCoupon(data.getJSONObject(i)))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                (activity as? BaseActivity)?.dismissDialogs()
                showCoupons(loaded)
            }

            override fun onError(error: Any?) {
                // The translated generic text is handed to ErrorHandler as the fallback;
                // showMessage also dismisses the loading dialog.
                showMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred")), true)
            }
        })
    }

    override fun showLoadingDialog() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    override fun setLoading(uniqueId: String, isActive: Boolean) {
        if (isActive) showLoadingDialog() else (activity as? BaseActivity)?.dismissDialogs()
    }

    override fun setupTranslations() {
        activity?.title = AppPreferences.getInstance().translateOrDefault("digital_coupons", "Digital Coupons")
    }

    override fun setupFonts() {
    }

    override fun setupViews() {
    }

    override fun setPresenter(presenter: Any) {
        // Any presenter other than a CouponPresenter fails the cast with a ClassCastException.
        this.presenter = presenter as CouponPresenter
    }

    override fun showCoupons(campaigns: ArrayList<*>) {
        // Clearing and then copying keeps the adapter on this fragment's own list. Every element
        // must be a Campaign, or the cast throws part way through and leaves the list partly
        // filled.
        this.campaigns.clear()
        campaigns.forEach { this.campaigns.add(it as Campaign) }
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String, isError: Boolean) {
        // A detached fragment or a host that is not a BaseActivity drops the message. The dialog
        // work is posted to the UI thread because onError calls this from the network callback.
        val base = activity as? BaseActivity ?: return
        base.runOnUiThread {
            base.dismissDialogs()
            base.showAlertDialog("", message)
        }
    }

    override fun onPromotionApplied() {
        // Uses the same dialog path as errors, so any loading dialog is dismissed here too.
        showMessage(AppPreferences.getInstance().translateOrDefault("promotion_applied", "The offer was added to your bag"), false)
    }

    /** Coupon cards (item_digital_coupon), each acting through this screen. */
    inner class CouponAdapter : RecyclerView.Adapter<DigitalCouponViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitalCouponViewHolder {
            // Inflated with parent so its layout params apply, but not attached; the RecyclerView
            // attaches it.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_digital_coupon, parent, false)
            val holder = DigitalCouponViewHolder(view)
            // Fills the holder's view fields from the inflated row before the setup calls below.
            DigitalCouponViewHolder_ViewBinding(holder, view)
            // requireContext throws if the fragment is detached when a row is created.
            holder.listener = DigitalCouponListener(requireContext(), this@DigitalCouponsFragment)
            holder.setPresenter(presenter)
            holder.setupTranslations()
            return holder
        }

        override fun onBindViewHolder(holder: DigitalCouponViewHolder, position: Int) {
            // getItemCount is campaigns.size, so position stays in range while the list changes
            // only through showCoupons.
            holder.bindCampaign(campaigns[position])
        }

        override fun getItemCount(): Int = campaigns.size
    }
}
