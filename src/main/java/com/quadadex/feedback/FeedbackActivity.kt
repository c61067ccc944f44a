/*
 * Builds and runs a feedback form screen: onCreate inflates the layout, looks up every required
 * view by id into a FeedbackBinding, then creates a FeedbackPresenter and calls setupViews through
 * the presenter's view, while onResume applies the translated texts. setupViews prefills the form
 * from the logged-in customer when there is one, builds the phone hint from the concept's first
 * allowed country, and connects the inputs and buttons to FeedbackTextWatcher and
 * FeedbackClickListener instances, each given its own code. Two activity-result launchers pass
 * their results to ImagePickResultHandler. handleSelectedImage turns an image Uri into a
 * compressed cache file, stored in tempImageFile, and shows a preview. The show…Error methods show
 * or clear each field's error text, and binding must be assigned before any of these methods touch
 * the views.
 */
package com.quadadex.feedback

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.quadadex.base.BaseActivity
import com.quadadex.common.toolbar.DunkinToolbar
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.material.button.MaterialButton
import app.databinding.FeedbackBinding
import feedback.ui.FeedbackClickListener
import feedback.ui.FeedbackContract
import feedback.ui.FeedbackPresenter
import feedback.ui.FeedbackTextWatcher
import feedback.ui.ImagePickResultHandler
import feedback.ui.ImageSourceDialog
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.Locale
import java.util.Random
import android.view.inputmethod.InputMethodManager
import validation.ImageUrlHelper
import textformat.toSafeKey
import viewutils.ViewFinder

class FeedbackActivity: BaseActivity(), FeedbackContract {

    //region VARIABLES
    //********
    lateinit var feedbackPresenter: FeedbackPresenter

    var feedbackState: ImageSourceDialog? = null

    /**
     * Only read in setupViews: while it is empty, a logged-in customer's mobile prefills the phone
     * field outside the dev concept; once it is non-empty, that prefill is skipped.
     */
    var pendingPhone = ""

    /**
     * Points at the JPEG most recently written by handleSelectedImage; each new image creates a
     * new temp file and replaces the reference.
     */
    var tempImageFile: File? = null

    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * activity is constructed, before it is STARTED, as the Activity Result API requires; each
     * handler gets this activity and its own code, 0 here and 1 for takePhotoLauncher.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickResultHandler(this, 0)
    )

    val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickResultHandler(this, 1)
    )
    //********
    //endregion

    //region BINDING
    //********
    lateinit var binding: FeedbackBinding
    //********
    //endregion

    //region OVERRIDE METHODS
    //********
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the view is attached to the window later by setContentView,
        // and only after every lookup has succeeded.
        val rootView = layoutInflater.inflate(2131558447, null, false)

        // Each lookup records its id first, so a missing view can be reported by name
        var missingId = 2131361933
        run bind@{
            val addImageLabel = ViewFinder.findView(2131361933, rootView) as TextView? ?: return@bind
            missingId = 2131362310
            val messageInput = ViewFinder.findView(2131362310, rootView) as EditText? ?: return@bind
            missingId = 2131362311
            // These three CardViews are looked up only so that a missing one fails the screen; the
            // results are not kept in the binding.
            ViewFinder.findView(2131362311, rootView) as CardView? ?: return@bind
            missingId = 2131362312
            val commentInfoLabel = ViewFinder.findView(2131362312, rootView) as TextView? ?: return@bind
            missingId = 2131362313
            val descriptionErrorText = ViewFinder.findView(2131362313, rootView) as TextView? ?: return@bind
            missingId = 2131362314
            val commentLabel = ViewFinder.findView(2131362314, rootView) as TextView? ?: return@bind
            missingId = 2131362442
            val attachButton = ViewFinder.findView(2131362442, rootView) as ImageButton? ?: return@bind
            missingId = 2131362711
            val toolbar = ViewFinder.findView(2131362711, rootView) as DunkinToolbar? ?: return@bind
            missingId = 2131362777
            val nameInput = ViewFinder.findView(2131362777, rootView) as EditText? ?: return@bind
            missingId = 2131362778
            ViewFinder.findView(2131362778, rootView) as CardView? ?: return@bind
            missingId = 2131362779
            val nameErrorText = ViewFinder.findView(2131362779, rootView) as TextView? ?: return@bind
            missingId = 2131362780
            val nameLabel = ViewFinder.findView(2131362780, rootView) as TextView? ?: return@bind
            missingId = 2131362884
            val imageView = ViewFinder.findView(2131362884, rootView) as ImageView? ?: return@bind
            missingId = 2131362894
            val imagePlaceholder = ViewFinder.findView(2131362894, rootView) as LinearLayout? ?: return@bind
            missingId = 2131362912
            val imagePreview = ViewFinder.findView(2131362912, rootView) as CardView? ?: return@bind
            missingId = 2131363232
            val messageLabel = ViewFinder.findView(2131363232, rootView) as TextView? ?: return@bind
            missingId = 2131363537
            val phoneInput = ViewFinder.findView(2131363537, rootView) as EditText? ?: return@bind
            missingId = 2131363538
            ViewFinder.findView(2131363538, rootView) as CardView? ?: return@bind
            missingId = 2131363539
            val phoneErrorText = ViewFinder.findView(2131363539, rootView) as TextView? ?: return@bind
            missingId = 2131363541
            val phoneLabel = ViewFinder.findView(2131363541, rootView) as TextView? ?: return@bind
            missingId = 2131363983
            val sendButton = ViewFinder.findView(2131363983, rootView) as MaterialButton? ?: return@bind
            missingId = 2131364318
            val uploadButton = ViewFinder.findView(2131364318, rootView) as MaterialButton? ?: return@bind
            missingId = 2131364328
            val emailInput = ViewFinder.findView(2131364328, rootView) as EditText? ?: return@bind
            missingId = 2131364329
            val phoneContainer = ViewFinder.findView(2131364329, rootView) as CardView? ?: return@bind
            missingId = 2131364330
            val emailErrorText = ViewFinder.findView(2131364330, rootView) as TextView? ?: return@bind
            missingId = 2131364331
            val emailLabel = ViewFinder.findView(2131364331, rootView) as TextView? ?: return@bind

            // A root view that is not a ConstraintLayout throws a ClassCastException here instead
            // of the named-view error below.
            val root = rootView as ConstraintLayout
            binding = FeedbackBinding(
                root, addImageLabel, messageInput, commentInfoLabel, descriptionErrorText,
                commentLabel, attachButton, toolbar, nameInput, nameErrorText,
                nameLabel, imageView, imagePlaceholder, imagePreview, messageLabel,
                phoneInput, phoneErrorText, phoneLabel, sendButton, uploadButton,
                emailInput, phoneContainer, emailErrorText, emailLabel
            )
            setContentView(root)
            // The order matters: binding is assigned before setupViews reads it, and the presenter
            // is created before its view is used.
            feedbackPresenter = FeedbackPresenter(this)
            feedbackPresenter.view.setupViews()
            // Leaves onCreate on success, so the throw below is reached only when a lookup
            // returned null and left the bind block early.
            return
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // The texts are reapplied each time the screen returns to the foreground; setupViews
        // prefills the fields once, in onCreate, so what the user typed stays.
        feedbackPresenter.view.setupTranslations()
    }

    /**
     * A null presenter keeps the current one; a non-null value of any other type throws
     * ClassCastException on the cast.
     */
    override fun setPresenter(presenter: Any?) {
        (presenter as FeedbackPresenter?)?.let { this.feedbackPresenter = it }
    }

    override fun setupFonts() {}

    /**
     * Reads every text from the AppPreferences singleton on each call and only sets text and
     * hints, so calling it again just overwrites the same values; some keys are passed with an
     * English text as a second argument and others with the key alone.
     */
    override fun setupTranslations() {
        binding.toolbar.setPageTitle(AppPreferences.getInstance().getTranslations("feedback"))
        binding.messageLabel.text = AppPreferences.getInstance().getTranslations("feedback_message", "We value your opinion, so please tell us about your experience with our app or about your meal.")
        binding.addImageLabel.text = AppPreferences.getInstance().getTranslations("add_an_image_caps", "ADD AN IMAGE")
        binding.uploadButton.text = AppPreferences.getInstance().getTranslations("upload_image_caps", "UPLOAD IMAGE")
        binding.nameLabel.text = AppPreferences.getInstance().getTranslations("full_name")
        binding.emailLabel.text = AppPreferences.getInstance().getTranslations("email_address")
        binding.phoneLabel.text = AppPreferences.getInstance().getTranslations("phone_number")
        binding.commentLabel.text = AppPreferences.getInstance().getTranslations("your_comment")
        binding.messageInput.hint = AppPreferences.getInstance().getTranslations("tell_us_about_your_experience_here", "Tell us about your experience here")
        binding.sendButton.text = AppPreferences.getInstance().getTranslations("send_feedback_caps", "SEND FEEDBACK")
    }

    override fun setupViews() {

        // The toolbar shows only a text button labelled with the "close" translation; menu, cart
        // and back are hidden, and that button gets click code 0.
        binding.toolbar.apply {
            setMenuVisible(false)
            setTitleStyle(true)
            setCartVisible(false)
            setBackVisible(false)
            setTextButtonVisible(true)
            setTextButtonLabel(AppPreferences.getInstance().getTranslations("close", "Close"))
            setTextButtonListener(FeedbackClickListener(this@FeedbackActivity, 0))
        }

        // The comparison ignores case; its result decides three things below: how the phone is
        // prefilled, whether a guest gets a generated email, and whether the email label and phone
        // container are shown.
        val isDevConcept = AppPreferences.getInstance().conceptKey.equals("CQcFAwgLDA0", true)
        // Takes the first allowed country; with none, the dial code is empty. A code of "44" or
        // "+44" both give the hint "+44 XXX XXXXXXX".
        val dialCode = AppPreferences.getInstance().concept.allowedCountries.firstOrNull()?.dialCode ?: ""

        // With no allowed country the dial code is empty and the hint becomes "+ XXX XXXXXXX".
        binding.phoneInput.setHint(
            if (dialCode.startsWith("+"))
                dialCode + " XXX XXXXXXX"
            else
                "+" + dialCode + " XXX XXXXXXX"
        )

        if (SessionPrefs.getInstance().hasCustomer()) {
            val customerModel = SessionPrefs.getInstance().customer

            // First and last name are joined with one space, so "A" and "B" give "A B".
            val name = customerModel.attributes.firstName + " " + customerModel.attributes.lastName
            binding.nameInput.setText(name)
            binding.emailInput.setText(customerModel.attributes.email)

            if (isDevConcept) {
                    // Replaces the first character of the mobile with the concept's dialing code,
                    // so "+44" and "0712" become "+44712" before formatting; this branch fills the
                    // phone whatever pendingPhone holds.
                    val phone = AppPreferences.getInstance().concept.dialingCode + customerModel.attributes.mobile.substring(1)
                    binding.phoneInput.setText(ImageUrlHelper.formatPhone(phone))
            } else if (pendingPhone.isEmpty()) {
                val phone = ImageUrlHelper.formatPhone(customerModel.attributes.mobile)
                binding.phoneInput.setText(phone)
            }

            // Logged-in customers already have name and email filled, so focus starts on the
            // message; guests start on the name field.
            binding.messageInput.requestFocus()

        } else {
            if (isDevConcept) {

                val random = Random()
                val number = random.nextInt(1000)
                // nextInt(1000) gives 0 to 999 and "%02d" pads only to two digits, so 7 becomes
                // "07" while 123 stays "123".
                val startDigit = String.format(Locale.ENGLISH, "%02d", number)

                // The guest address is "dev", the current time in milliseconds, two random letters
                // drawn from the 52 upper- and lower-case letters, the converted number and a
                // fixed domain; the timestamp and random parts make repeated runs give different
                // addresses.
                val email = "dev" + System.currentTimeMillis() +
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".length)] +
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".length)] +
                        startDigit.toSafeKey() +
                        "@sample-brand.example"

                binding.emailInput.setText(
                    email
                )
            }

            binding.nameInput.requestFocus()
        }

        // Both branches set visibility explicitly, so the result does not depend on what the
        // layout declares.
        if (isDevConcept) {
            binding.emailLabel.visibility = View.GONE

            binding.phoneContainer.visibility = View.GONE
        } else {
            binding.emailLabel.visibility = View.VISIBLE

            binding.phoneContainer.visibility = View.VISIBLE
        }

        // The watchers are added after the prefill above, so the setText calls in this method do
        // not reach them; only later edits do. The phone watcher gets code 1 and the message
        // watcher code 0.
        binding.phoneInput.addTextChangedListener(FeedbackTextWatcher(this, 1))

        // Done (IME action 6) on the message sends the feedback and hides the keyboard.
        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 6) {
                binding.sendButton.performClick()
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.messageInput.windowToken, 0)
                // Returning true consumes only that action; any other action returns false and
                // keeps its default handling.
                true
            } else false
        }

        binding.messageInput.addTextChangedListener(
            FeedbackTextWatcher(
                this,
                0
            )
        )

        // The attach, upload and send buttons get click codes 1, 2 and 3, and the toolbar back
        // action gets code 4, so each listener instance can tell its source apart.
        binding.attachButton.setOnClickListener(
            FeedbackClickListener(
                this,
                1
            )
        )

        binding.uploadButton.setOnClickListener(
            FeedbackClickListener(
                this,
                2
            )
        )

        binding.sendButton.setOnClickListener(
            FeedbackClickListener(
                this,
                3
            )
        )

        binding.toolbar.setBackActionListener(FeedbackClickListener(this, 4))
    }
    //********
    //endregion

    //region METHODS
    //********
    fun handleSelectedImage(uri: Uri) {
        val source = ImageDecoder.createSource(contentResolver, uri)
        // Decodes the whole image into memory with ImageDecoder; a decode failure throws out of
        // this method before any file is created or the preview changes.
        val bitmap = ImageDecoder.decodeBitmap(source)

        // createTempFile inserts a generated part between "IMG_" and ".jpg", so each call makes a
        // new file in the cache directory.
        val imageTempFile = File.createTempFile("IMG_", ".jpg", cacheDir)
        tempImageFile = imageTempFile

        // Writes the bitmap as JPEG at quality 30 out of 100; use closes the stream even if
        // compress throws.
        FileOutputStream(imageTempFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream)
        }

        // The bitmap is not needed after compressing, because the preview below loads from the Uri
        // and not from this bitmap or the file.
        bitmap.recycle()

        // The preview shows the picked image at its own quality, not the compressed copy.
        Glide.with(this)
            .load(uri)
            .into(binding.imageView)

        binding.apply {
            // The preview card replaces the placeholder; nothing in this file switches them back.
            imagePreview.visibility = View.VISIBLE
            imagePlaceholder.visibility = View.GONE
        }
    }

    /**
     * errMsg must not be null, since the !! throws on null; an empty string hides the name error,
     * and any other text is shown and dismissDialogs is called.
     */
    fun showNameError(errMsg: String?) {
        if (errMsg!!.isEmpty()) {
            binding.nameErrorText.visibility = View.GONE
        }
        else {
            binding.nameErrorText.text = errMsg
            binding.nameErrorText.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * Same rule for the email error: an empty string hides it, and non-empty text shows it and
     * calls dismissDialogs.
     */
    fun showEmailError(errMsg: String?) {
        if (errMsg!!.isEmpty()) {
            binding.emailErrorText.visibility = View.GONE
        }
        else {
            binding.emailErrorText.text = errMsg
            binding.emailErrorText.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * Same rule for the phone error text.
     */
    fun showPhoneError(errMsg: String?) {
        if (errMsg!!.isEmpty()) {
            binding.phoneErrorText.visibility = View.GONE
        }
        else {
            binding.phoneErrorText.text = errMsg
            binding.phoneErrorText.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * Same rule for the description error, which belongs to the message field.
     */
    fun showDescriptionError(errMsg: String?) {
        if (errMsg!!.isEmpty()) {
            binding.descriptionErrorText.visibility = View.GONE
        }
        else {
            binding.descriptionErrorText.text = errMsg
            binding.descriptionErrorText.visibility = View.VISIBLE
            dismissDialogs()
        }
    }
    //********
    //endregion

    //region COMPANION OBJECTS
    //********
    companion object {
        const val FEEDBACK_RESULT_OK = 0
    }
    //********
    //endregion

    /** Passes an empty screen name instead of `null` on to [logEventAttributesMetric]. */
    override fun logEvent(eventName: String?, eventValuesMap: HashMap<String, String>?, screenName: String?, totalBasketValue: Double) {
        logEventAttributesMetric(eventName, eventValuesMap, screenName ?: "", totalBasketValue)
    }
}
