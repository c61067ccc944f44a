/*
 * Routes the sign-up screen's clicks by mode. Mode 0 goes back, 1 opens the guest flow, 2 starts
 * Facebook login, and 3 starts a Google credential request whose result goes to a Dispatcher. Any
 * other mode opens sign-in with a custom transition. Both social logins first sign out of their
 * provider and show the activity's loading dialog.
 */
package app.auth.otp

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import android.content.Intent
import android.view.View
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import app.dispatch5.Dispatcher
import com.quadadex.R
import com.quadadex.auth.views.GuestActivity
import com.quadadex.auth.views.SignInActivity
import com.quadadex.auth.views.SignUpActivity
import com.quadadex.utils.helper.AppUtils
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import java.util.ArrayList
import java.util.concurrent.Executors

class SignUpClickListener : View.OnClickListener {
    val activity: SignUpActivity
    val mode: Int

    override fun onClick(v: View?) {
        if(mode == 0){
            activity.onBackPressed()
        }
        else if(mode == 1){
            val intent = Intent(activity, GuestActivity::class.java).apply {
                // The guest screen receives the same order history, cart, order type and favorites
                // context that the sign-up screen holds.
                putExtra("order_history", activity.orderHistory)
                putExtra("cart", activity.cart)
                putExtra("order_type", activity.orderType)
                putExtra("favorite_home", activity.favoriteHome)
                putExtra("favorite_menu_item", activity.favoriteMenuItem)
            }
            activity.startActivity(intent)
        }
        else  if(mode == 2){
            // Logging out first clears any current Facebook session, so the login that follows
            // starts fresh.
            LoginManager.getInstance().logOut()
            activity.showLoadingDialog()

                val appId = activity.getString(R.string.facebook_app_id)
                // The Facebook app id is read from resources and set at runtime, before the login
                // request.
                FacebookSdk.setApplicationId(appId)

                val permissions = listOf("public_profile", "email")
                // Only the public profile and email read permissions are requested.
                LoginManager.getInstance().logInWithReadPermissions(activity, permissions)

        }
        else if(mode == 3){
            val REQUEST_CODE = SignUpActivity.REQUEST_CODE
            activity.showLoadingDialog()
            // The previous Google sign-in is logged out before a new credential is requested.
            activity.handleGoogleLogout()

            // Instantiates a Google sign in request
            val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(activity.getString(R.string.default_web_client_id)).build()
            val addCredentialOption: MutableList<GetGoogleIdOption> = ArrayList()
            addCredentialOption.add(googleIdOption)
            val request = GetCredentialRequest(addCredentialOption.toList())

            // No cancellation signal is passed, so the request cannot be cancelled from here. A
            // new single-thread executor is created on each click, and the Dispatcher's callback
            // runs on that thread rather than the main thread.
            activity.credentialManager.getCredentialAsync(
                activity,
                request,
                null,
                Executors.newSingleThreadExecutor(),
                Dispatcher(activity, 21) as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
            )
        }
        else{
            val intent = Intent(activity, SignInActivity::class.java)
            activity.startActivity(intent)
            // The transition animations for the sign-in screen come from
            // AppUtils.getTextAppearanceStart and AppUtils.getTextAppearanceEnd.
            activity.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd())
        }
    }

    /**
     * The view id given here is stored as mode, which chooses the branch in onClick.
     */
    constructor(activity: SignUpActivity, id: Int) {
        this.activity = activity
        mode = id
    }
}
