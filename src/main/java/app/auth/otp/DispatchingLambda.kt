/*
 * A function object whose behaviour is picked by kind; it always returns Unit. Kind 0 checks the
 * sign-up form's name, email and birth date and shows each check's message on the presenter's
 * view. When the name and email pass, it builds an UpdateCustomerBody and enqueues an
 * updateCustomer request with AuthResponseCallback. Kind 1 shows an alert titled with a store's
 * localized name. Kind 6 replaces a CartFragment's stored dialog with a new message dialog that
 * has one OK button.
 */
package app.auth.otp

import app.listeners.ActivityActionLambda
import service.ApiService
import app.databinding.FragmentSignUpBinding
import com.quadadex.auth.AuthResponseCallback
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody
import headers.ApiHeaders
import validation.ImageUrlHelper
import api.ApiClient
import helpers.ModifierHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda
import com.ixravel.solosdk.api.models.objects.Store
import com.quadadex.utils.helper.LocaleHelper
import androidx.appcompat.app.AlertDialog
import com.quadadex.cart.views.CartFragment
import app.cart.actions.DismissDialogListener
import app.di.ThemedDialogListener

// One-argument function that runs one of several small callbacks, chosen by [kind].
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The meaning of arg, first and second depends on kind. If they do not match the kind, the
     * casts throw ClassCastException. Kind 0 is the sign-up form's register button; kinds 1 and 6 show a
     * screen's alert.
     */
    override fun invoke(arg: Any?): Any? {
        // Only kinds 0, 1 and 6 have branches; any other kind falls through to the final return
        // Unit and does nothing.
        when (kind) {
            0 -> {
                val binding = first as FragmentSignUpBinding
                // The button is disabled before any check runs.
                binding.register.setEnabled(false)
                val fragment = second as SignUpFragment
                val currentActivity = fragment.getActivity()
                if (currentActivity != null) {
                    val baseActivity = currentActivity as? BaseActivity
                    // The action runs only when the host activity is a BaseActivity; any other
                    // activity skips it without error.
                    val action = ActivityActionLambda(1, 29)
                    if (baseActivity != null) {
                        action.invoke(baseActivity)
                    }
                }
                val presenter = fragment.presenter
                // Without a presenter, nothing is checked or sent.
                if (presenter != null) {
                    val firstName: kotlin.String = binding.nameInput.text.toString()
                    val email = binding.emailInput.text.toString()
                    val birthDate = binding.birthDateInput.text.toString()
                    // This lowercased fragment field is sent as the fourth argument of
                    // UpdateCustomerBody, apart from the formatted text-field date.
                    val lowerCase: kotlin.String = (fragment.birthDate).lowercase()
                    val nationality: kotlin.String? = fragment.nationality
                    val residenceCode: kotlin.String? = fragment.residenceCode
                    val nationalityCode: kotlin.String? = fragment.nationalityCode
                    val view = presenter.view
                    // A failed check sets run to false but does not stop the later checks, so the
                    // name, email and birth-date messages are all updated on each press.
                    var run = true

                    // Split like Java's String.split: trailing empty parts are dropped.
                    val mNameGross01: List<kotlin.String> =
                        firstName.split(" ").dropLastWhile { it.isEmpty() }
                    // An empty input splits to [""], which dropLastWhile turns into an empty list.
                    // The name checks stop at the first failure.
                    if (mNameGross01.isEmpty() || firstName.isEmpty()) {
                        view.showLoginError(AppPreferences.getInstance()
                            .translate("first_name_empty"))
                        run = false
                    } else if (!ImageUrlHelper.isValidName(mNameGross01.get(0))) {
                        view.showLoginError(AppPreferences.getInstance().
                        translateOrDefault("name_validation",
                            "Name fields should not accept numbers and special character."))
                        run = false
                    } else if (!(mNameGross01.size > 1)) {
                        view.showLoginError(AppPreferences.getInstance().
                        translateOrDefault("last_name_empty", "Please complete your full name"))
                        run = false
                    } else if (!ImageUrlHelper.isValidName(mNameGross01.get(1))) {
                        view.showLoginError(AppPreferences.getInstance().
                        translateOrDefault("name_validation",
                            "Name fields should not accept numbers and special character."))
                        run = false
                    } else {
                        // Passing an empty string clears a message left by an earlier attempt.
                        view.showLoginError("")
                    }

                    // An empty email passes; only a non-empty one is checked.
                    if (!email.isEmpty() && !ImageUrlHelper.isValidEmail(email)) {
                        view.showPhoneError(
                            AppPreferences.getInstance().translate("email_invalid"))
                        run = false
                    } else {
                        view.showPhoneError("")
                    }

                    // A missing birth date only shows a warning; run stays true, so the request
                    // can still go out with an empty date.
                    if (birthDate.isEmpty()) {
                        view.showWarning(
                            AppPreferences.getInstance().translate("select_dob"))
                    } else {
                        view.showWarning("")
                    }

                    var strDate = ""

                    // For example, "05 Mar 1990" becomes "1990-03-05". On a ParseException the
                    // trace is printed and strDate stays "".
                    if (!birthDate.isEmpty()) {
                        try {
                            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                            val date = sdf.parse(birthDate)
                            if (date != null) {
                                val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                strDate = sdf1.format(date)
                            }
                        } catch (ex: ParseException) {
                            ex.printStackTrace()
                        }
                    }

                    // Indexing [1] is within range here, because the name checks required at least
                    // two parts.
                    if (run) {
                        val firstName = mNameGross01[0]
                        var lastName = mNameGross01[1]
                        // With more than two parts, every part after the first is appended with a
                        // space. For example, "Ann Marie Lee" gives lastName "Marie Lee " with a
                        // trailing space. With exactly two parts there is no trailing space.
                        if (mNameGross01.size > 2) {
                            lastName = ""
                            for (k in mNameGross01.indices) {
                                if (k != 0) {
                                    lastName += mNameGross01[k] + " "
                                }
                            }
                        }
                        val body = UpdateCustomerBody(
                            firstName,
                            lastName,
                            strDate,
                            lowerCase,
                            email,
                            nationality,
                            residenceCode,
                            nationalityCode,
                            SessionPrefs.getInstance().getCustomer().attributes.mobile
                        )
                        var token = ModifierHelper.getToken()

                        // With a null or empty token, no request is made and no message is shown.
                        if (!token.isNullOrEmpty()) {
                            val apiClient = ApiClient.getInstance()
                            val callback = AuthResponseCallback(
                                presenter, 1
                            )
                            val headers = ApiHeaders.shared.headers()
                            // The call's result is handled by the callback, not here.
                            apiClient.enqueue(
                                (apiClient.service as ApiService)
                                    .updateCustomer(
                                        headers,
                                        token,
                                        body
                                    ),
                                callback
                            )
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val activity = arg as BaseActivity
                val store = first as Store
                // This nullable string is passed on as showAlertDialog's second argument.
                val button = second as String?

                activity.showAlertDialog(
                    store.attributes.getName(LocaleHelper.getInstance().getCurrentLanguage()), button
                )
                return Unit
            }

            6 -> {
                val activity = arg as BaseActivity
                val builder = AlertDialog.Builder(activity)
                builder.setCancelable(true)
                builder.setTitle("")
                builder.setMessage(first as String?)
                val runnable = second as CartFragment
                val pickerLauncher = runnable.pickerLauncher
                // The fragment's previous dialog and the activity's other dialogs are dismissed
                // first, so the new one is not stacked over them.
                pickerLauncher?.dismiss()
                activity.dismissDialogs()
                val created = builder.create()
                // The dialog is stored before it is shown, so the next kind-6 call can dismiss it.
                // Button -1 is DialogInterface.BUTTON_POSITIVE.
                runnable.pickerLauncher = created
                created?.setButton(-1, AppPreferences.getInstance().translate("ok"), DismissDialogListener.dismissFifth)
                val dialog = runnable.pickerLauncher
                // Each step reads pickerLauncher again; if the property is null, that step is
                // skipped.
                dialog?.setOnShowListener(ThemedDialogListener(runnable, activity))
                val shownDialog = runnable.pickerLauncher
                shownDialog?.show()
                return Unit
            }
        }
        return Unit
    }
}
