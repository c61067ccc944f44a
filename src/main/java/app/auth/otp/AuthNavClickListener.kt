/*
 * Turns the sign-in screen's secondary links into actions that all go through the SignInFragment.
 * The forgot-password path builds a dialog that shares the fragment's presenter and records it in
 * fragment.dialog. The sign-up path sets fragment.animationPending and closes the AuthFragment's
 * dialogs. It then navigates only after checking the nav graph, carrying the AuthFragment's
 * checkout flag as an argument. The remaining path just asks the AuthFragment to request a
 * credential.
 */
package app.auth.otp

import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import navigation.NavigationHelper
import com.quadadex.R
import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.ForgotPasswordDialogFragment

/**
 * Mode 0 opens the forgot-password dialog, mode 1 opens sign-up, and any other value starts Google
 * sign-in.
 */
class AuthNavClickListener : View.OnClickListener {
    val fragment: SignInFragment
    val mode: Int

    override fun onClick(v: View?) {
        if (mode == 0) {
            val presenter = fragment.presenter
            val dialog = ForgotPasswordDialogFragment()
            // The presenter is attached before show(), so it is in place when the dialog's
            // lifecycle starts.
            dialog.presenter = presenter
            fragment.dialog = dialog
            // The dialog is shown through the child fragment manager, which ties it to the sign-in
            // fragment's lifecycle.
            dialog.show(fragment.childFragmentManager, "ForgotPasswordDialogFragment")
        } else if (mode == 1) {
            // The flag is set even if the checks below end up skipping navigation.
            fragment.animationPending = true
            val authFragment = fragment.listener!! as AuthFragment
            // Open dialogs are dismissed before leaving the auth screen.
            authFragment.dismissDialogs()

            val navController = NavigationHelper.findNavController(authFragment)
            val isCheckoutFlow = authFragment.viewModel.checkout

            // Navigate only when the action's destination exists in the graph
            if (navController != null) {
                val currentDest = navController.currentDestination
                if (currentDest != null) {
                    val action = currentDest.getAction(R.id.action_authFragment_to_signUpNameFragment2)
                    if (action != null) {
                        // When the current destination is itself a graph, it is searched directly;
                        // otherwise its parent graph is searched.
                        val navGraph = if (currentDest is NavGraph) {
                            currentDest
                        } else {
                            currentDest.parent
                        }
                        val endDest = action.destinationId
                        // A destinationId of 0 means the action names no destination, so nothing
                        // is looked up.
                        if (endDest != 0 && navGraph != null) {
                            val destNode = navGraph.findNode(endDest)
                            if (destNode != null) {
                                val args = Bundle()
                                // The sign-up screen receives the checkout flag under the key
                                // "checkout".
                                args.putBoolean("checkout", isCheckoutFlow)
                                val navId = R.id.action_authFragment_to_signUpNameFragment2
                                // A null NavOptions leaves the transition options to whatever the
                                // action itself defines.
                                navController.navigate(navId, args, null as NavOptions?)
                            }
                        }
                    }
                }
            }
        } else {
            // This path needs fragment.listener to be a non-null AuthFragment, like the sign-up
            // path.
            val authFragment = fragment.listener!! as AuthFragment
            authFragment.requestCredential()
        }
    }

    constructor(fragment: SignInFragment, id: Int) {
        this.fragment = fragment
        mode = id
    }
}
