/*
 * Handles clicks on the feedback screen, with the constructor's mode picking the action: go back,
 * drop the attached image, open the image source dialog, or validate and send the form. The send
 * path reads the four text inputs and the activity's tempImageFile, and reports each field's error
 * through the presenter's view. Only when all four fields pass does it build text/plain parts,
 * plus an image part if a file is attached. It then hands the call to ApiClient.enqueue with a
 * FeedbackSubmission that holds the presenter and the values sent.
 */
package feedback.ui

import android.view.View
import api.ApiInterface
import app.core.FeedbackSubmission
import api.ApiClient
import com.quadadex.feedback.FeedbackActivity
import com.quadadex.utils.helper.AppPreferences
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MultipartBody
import headers.ApiHeaders
import quoting.HeaderQuoting
import validation.ImageUrlHelper as ValidationUtils
import java.io.File

/**
 * One instance is made per button, and its mode is fixed at construction; any mode other than 0 to
 * 3 goes back through the activity's own onBackPressed.
 */
class FeedbackClickListener(val activity: FeedbackActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // Removes the attached image and shows the upload option again
                activity.tempImageFile = null
                this.activity.binding.imagePreview.visibility = View.GONE
                this.activity.binding.imagePlaceholder.visibility = View.VISIBLE
            }
            2 -> {
                // The new dialog is stored in activity.feedbackState before show, so
                // ImageSourceDialog and ImageSourceClickListener can later dismiss it through
                // their host.
                val dialog = ImageSourceDialog()
                dialog.host = activity
                activity.feedbackState = dialog
                dialog.isCancelable = true
                activity.feedbackState?.show(activity.supportFragmentManager, ImageSourceDialog::class.java.toString())
            }
            3 -> {
                // The loading dialog is shown before any validation runs, whatever the fields
                // hold.
                this.activity.showLoadingDialog()
                val feedbackPresenter: FeedbackPresenter = activity.feedbackPresenter
                // trim with it <= ' ' strips leading and trailing spaces and also every control
                // character below the space, not only whitespace.
                val name: String = activity.binding.nameInput.getText().toString().trim { it <= ' ' }
                val email: String = activity.binding.emailInput.getText().toString().trim { it <= ' ' }
                // Every plus sign is removed before normalizing, so " +44 20 " becomes "44 20"
                // before ValidationUtils.normalizePhone sees it.
                val phone: String = ValidationUtils.normalizePhone(activity.binding.phoneInput.getText().toString().trim { it <= ' ' }.replace("+", ""))
                val comment: String = activity.binding.messageInput.getText().toString().trim { it <= ' ' }
                val file: File? = activity.tempImageFile
                // At every error report below, the presenter's view is cast to FeedbackActivity; a
                // view of another type would throw ClassCastException.
                val view = feedbackPresenter.view
                val nameValid: Boolean
                val emailValid: Boolean
                val phoneValid: Boolean
                val commentValid: Boolean
                // Each field is checked on its own without stopping at the first failure, so all
                // error messages show at once. A valid field gets an empty string, which clears
                // its earlier message.
                if (name.isEmpty()) {
                    val translate = AppPreferences.getInstance().translate("full_name_required")
                    (view as FeedbackActivity).showNameError(translate)
                    nameValid = false
                } else if (ValidationUtils.isValidName(name)) {
                    (view as FeedbackActivity).showNameError("")
                    nameValid = true
                } else {
                    // Only this message has an English fallback; the other messages come from
                    // translate without one.
                    val translateOrDefault = AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character.")
                    (view as FeedbackActivity).showNameError(translateOrDefault)
                    nameValid = false
                }
                if (email.isEmpty()) {
                    val translate2 = AppPreferences.getInstance().translate("email_address_required")
                    (view as FeedbackActivity).showEmailError(translate2)
                    emailValid = false
                } else if (ValidationUtils.isValidEmail(email)) {
                    (view as FeedbackActivity).showEmailError("")
                    emailValid = true
                } else {
                    val translate3 = AppPreferences.getInstance().translate("email_address_invalid")
                    (view as FeedbackActivity).showEmailError(translate3)
                    emailValid = false
                }
                if (phone.isEmpty()) {
                    val translate4 = AppPreferences.getInstance().translate("phone_number_required")
                    (view as FeedbackActivity).showPhoneError(translate4)
                    phoneValid = false
                } else if (ValidationUtils.isValidPhone(phone)) {
                    (view as FeedbackActivity).showPhoneError("")
                    phoneValid = true
                } else {
                    val translate5 = AppPreferences.getInstance().translate("phone_number_invalid")
                    (view as FeedbackActivity).showPhoneError(translate5)
                    phoneValid = false
                }
                // The comment is only checked for being empty; its length is not checked here.
                if (comment.isEmpty()) {
                    val translate6 = AppPreferences.getInstance().translate("comment_required")
                    (view as FeedbackActivity).showDescriptionError(translate6)
                    commentValid = false
                } else {
                    (view as FeedbackActivity).showDescriptionError("")
                    commentValid = true
                }
                // If any of the four checks failed, nothing is sent and the click ends here.
                if (nameValid && emailValid && phoneValid && commentValid) {
                    // With a concept label of "Menu", the subject becomes "Menu: Customer
                    // Feedback"; it is sent as its own part and also kept on the submission.
                    val subject = AppPreferences.getInstance().concept.label + ": Customer Feedback"
                    val api: ApiInterface = ApiClient.getInstance().service as ApiInterface
                    val submission = FeedbackSubmission()
                    submission.presenter = feedbackPresenter
                    submission.name = name
                    submission.email = email
                    submission.phone = phone
                    submission.subject = subject
                    submission.comment = comment
                    val namePart = name.toRequestBody("text/plain".toMediaTypeOrNull())
                    val emailPart = email.toRequestBody("text/plain".toMediaTypeOrNull())
                    val phonePart = phone.toRequestBody("text/plain".toMediaTypeOrNull())
                    val subjectPart = subject.toRequestBody("text/plain".toMediaTypeOrNull())
                    val commentPart = comment.toRequestBody("text/plain".toMediaTypeOrNull())
                    val call = if (file != null) {
                        // Builds the multipart form-data part for the attached image
                        val create = file.asRequestBody("image/*".toMediaTypeOrNull())
                        val fileName: String? = file.name
                        // The header value is form-data; name= followed by the quoted field name
                        // image, then ; filename= with the quoted file name when there is one.
                        val builder = StringBuilder("form-data; name=")
                        HeaderQuoting.appendQuoted(builder, "image")
                        if (fileName != null) {
                            builder.append("; filename=")
                            HeaderQuoting.appendQuoted(builder, fileName)
                        }
                        val disposition = builder.toString()
                        val list = ArrayList<String>(20)
                        // "Content-Disposition" has 19 characters, and each must lie between '!'
                        // and '~', the printable ASCII allowed in a header name. Otherwise an
                        // IllegalArgumentException names the bad character and its index.
                        for (index in 0 until 19) {
                            val charAt = "Content-Disposition"[index]
                            if ('!' > charAt || charAt >= '\u007f') {
                                throw IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", charAt.code, index, "Content-Disposition").toString())
                            }
                        }
                        list.add("Content-Disposition")
                        list.add(disposition.trim())
                        val headers = headersOf(*list.toTypedArray())
                        // A multipart part may not carry its own Content-Type or Content-Length,
                        // since those come from the request body; both checks pass here because
                        // only Content-Disposition was added.
                        require(headers.get("Content-Type") == null) { "Unexpected header: Content-Type" }
                        require(headers.get("Content-Length") == null) { "Unexpected header: Content-Length" }
                        val imagePart = MultipartBody.Part.create(headers, create)
                        api.submitFeedbackWithImage(ApiHeaders.instance.getHeaders(), namePart, emailPart, phonePart, subjectPart, commentPart, imagePart)
                    } else {
                        api.submitFeedback(ApiHeaders.instance.getHeaders(), namePart, emailPart, phonePart, subjectPart, commentPart)
                    }
                    // The call is asynchronous; its result goes to the submission.
                    ApiClient.getInstance().enqueue(call, submission)
                }
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }
}
