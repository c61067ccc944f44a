/*
 * Shows a reward QR code with its text code, a countdown and an add button. initViews loads the QR
 * image, starts a CountdownTimer for timeoutMillis and collects throttled add clicks, each of
 * which calls dismiss(). Both initViews and setTranslations read binding, which only onCreateView
 * assigns.
 */
package app.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.click.ViewClickHandler
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.QrData
import databinding.FragmentRewardQrBinding
import kotlinx.coroutines.launch
import app.auth.otp.CountdownTimer
import androidx.databinding.DataBindingUtil

@Suppress("LocalVariableName")
class RewardQrFragment(val qrData: QrData, onExpired: RewardQrCallback) : BaseFragment() {

    lateinit var binding: FragmentRewardQrBinding
    val onExpired: () -> Unit = onExpired
    /**
     * 180_000 ms is three minutes; the value is read when initViews starts the timer, so it must
     * be changed before then.
     */
    var timeoutMillis = 180_000L

    override fun setTranslations() {
        with(binding) {
            tvOfferTitle.text = AppPreferences.getInstance().getString("redeem_reward_caps", "REDEEM REWARD")
            tvRewardTitle.text = AppPreferences.getInstance().getString("scan_for_reward_caps", "SCAN FOR REWARD IN-STORE")
            tvCodeInstructions.text = AppPreferences.getInstance().getString("trouble_scanning", "Trouble Scanning? Use this code")
            tvTimerLabel.text = AppPreferences.getInstance().getString("expires_in", "Expires in")
            btnAdd.text = AppPreferences.getInstance().getString("add_to_cart_caps", "ADD TO CART")
        }
    }

    override fun initViews() {
        // The image load runs on the view lifecycle scope, so it ends with the view, while the
        // click collection below runs on the fragment's scope.
        viewLifecycleOwner.lifecycleScope.launch(block = QrCodeLoader(this)::load)
        with(binding) {
            // A null rewardCode shows as an empty string.
            tvCode.text = qrData.rewardCode ?: ""
        }
        CountdownTimer(this, timeoutMillis).start()
        lifecycleScope.launch(block = ButtonThrottleCollector(binding.btnAdd, this@RewardQrFragment)::collectThrottled)

        binding.btnClose.setOnClickListener(ViewClickHandler(this, 26))
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRewardQrBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }
}
