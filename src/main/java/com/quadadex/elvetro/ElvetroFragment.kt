/*
 * Runs a screen where a signed-in customer picks one of their saved cars or registers a new one
 * from a plate, a maker and a colour. onCreate pairs the fragment with an ElvetroState presenter,
 * onCreateView binds the layout views by resource id, and onViewCreated wires the buttons and
 * texts and starts network loads for makers, colours and the customer's cars, with results routed
 * through callback objects that hold the presenter. The cars list is the same object the
 * CustomerCarAdapter reads, so showCars, addCar and updateCar change it in place and then notify
 * the adapter. An edit mode hides the new-car and picker cards and disables confirm while the
 * adapter edits rows.
 */
package com.quadadex.elvetro

import app.cart.actions.UiActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.di.BaseFragment
import com.quadadex.base.BaseActivity
import com.quadadex.elvetro.adapter.CustomerCarAdapter
import com.quadadex.elvetro.dialog.EditCarDialog
import cardialog.CarActionDialog
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import databinding.FragmentCurbsideBinding
import de.hdodenhof.circleimageview.CircleImageView
import dialogs.CarHistoryDialog
import dialogs.CarListDialog
import helpers.ActivityHelper
import helpers.ModifierHelper
import navigation.NavigationHelper
import headers.ApiHeaders
import app.util.MiscUtils
import views.ViewUtils
import java.util.Locale

/**
 * Implements ElvetroView so the presenter can reach these setup and logging methods through its
 * fragmentView field.
 */
class ElvetroFragment : BaseFragment(), ElvetroView {

    /**
     * Assigned only inside onCreateView once every required view is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCurbsideBinding
    /**
     * Holds the same ElvetroState object that onCreate creates, stored both by setPresenter and by
     * the direct assignment after it.
     */
    lateinit var presenter: ElvetroState
    /**
     * Colour list dialog from showCarsDialog; each call replaces it with a new instance.
     */
    var carListDialog: CarListDialog? = null
    /**
     * Maker dialog from showCarHistoryDialog; each call replaces it with a new instance.
     */
    var carHistoryDialog: CarHistoryDialog? = null
    var carSelectionDialog: CarListDialog? = null
    var editCarDialog: EditCarDialog? = null
    var carActionDialog: CarActionDialog? = null
    /**
     * Created once in setupViews; the null check there keeps the same adapter, and its selection,
     * when the view is recreated.
     */
    var carAdapter: CustomerCarAdapter? = null
    /**
     * A val because the adapter keeps this exact list, so contents are changed with clear, addAll,
     * add and set, never by reassigning the field.
     */
    val cars: ArrayList<CustomerCar> = ArrayList()

    /**
     * Navigation arguments; their elvetro value is handed back unchanged by
     * navigateBackWithResult.
     */
    val viewModel: ElvetroFragmentArgs by navArgs()

    /**
     * New-car form state; all three are reset to null by addCar after a car is added.
     */
    var selectedPlate: String? = null
    var selectedMaker: String? = null
    var selectedColor: String? = null

    companion object {
        @JvmStatic
        fun updateSubmitState(fragment: ElvetroFragment) {
            // A plate is required plus either a colour or a maker: plate set with only a maker
            // gives true, while a null plate gives false whatever else is chosen.
            val enabled = fragment.selectedPlate != null && (fragment.selectedColor != null || fragment.selectedMaker != null)

            fragment.binding.addCarButton.setEnabled(enabled)
        }

        @JvmStatic
        fun navigateBackWithResult(fragment: ElvetroFragment) {
            // The navigation argument is returned unchanged under the key "elvetro".
            val arg = fragment.viewModel.elvetro
            val result = bundleOf("elvetro" to arg)

            // The result is stored before popBackStack, so it is set before this screen leaves the
            // back stack.
            NavigationHelper.setResult(fragment, result)
            fragment.findNavController().popBackStack()
        }
    }

    /**
     * Starts false; toggleEditMode flips it and copies the value into the adapter so rows draw in
     * the matching mode.
     */
    var editMode: Boolean = false

    /**
     * Any loading dialog is dismissed before the alert, which has an empty title; nothing happens
     * if the fragment is detached and activity is null.
     */
    fun showError(error: String) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
            it.showAlertDialog("", error)
        }
    }


    /**
     * Switches between normal and edit mode, swapping the visibility of the new-car and picker
     * cards and the state of confirm, then telling the host activity through a UiActionLambda.
     */
    fun toggleEditMode() {
        if (editMode) {
            editMode = false
            carAdapter!!.editMode = editMode
            binding!!.newCarCard.visibility = View.VISIBLE

            carAdapter?.run {
                // On leaving edit mode confirm is re-enabled only when the adapter holds a
                // non-empty selected id; with the empty id set in setupViews it keeps its current
                // state.
                if (!selectedCarId.isNullOrEmpty()) binding!!.confirmButton.isEnabled = true
            }

            binding!!.pickersCard.visibility = View.VISIBLE

            activity?.let {
                // The as? cast yields null for any other host type, so each action runs only on
                // the activity type it is built for.
                val mainActivity = it as? MainActivity
                val action = UiActionLambda(1, 3)
                if (mainActivity != null) action.invoke(mainActivity)
            }

            activity?.let {
                val navigationActivity = it as? NavigationActivity
                val action = UiActionLambda(1, 4)
                if (navigationActivity != null) action.invoke(navigationActivity)
            }
        } else {
            // With no cars there is nothing to edit, so edit mode is never entered and nothing
            // changes, not even the adapter refresh below.
            if (cars.isEmpty()) return

            binding!!.newCarCard.visibility = View.GONE
            // Confirm stays disabled for the whole of edit mode.
            binding!!.confirmButton.isEnabled = false
            editMode = true
            carAdapter!!.editMode = editMode
            binding!!.pickersCard.visibility = View.GONE

            activity?.let {
                val mainActivity = it as? MainActivity
                val action = UiActionLambda(1, 5)
                if (mainActivity != null) action.invoke(mainActivity)
            }

            activity?.let {
                val navigationActivity = it as? NavigationActivity
                val action = UiActionLambda(1, 6)
                if (navigationActivity != null) action.invoke(navigationActivity)
            }
        }

        // Redraws every row so the adapter's new editMode takes effect.
        if (carAdapter != null) carAdapter!!.notifyDataSetChanged()
    }

    /**
     * Passes the flag to whichever host type is present, with 0 for MainActivity and 1 for
     * NavigationActivity; the as? cast gives null for the other type.
     */
    fun setHasCars(hasCars: Boolean) {
        activity?.let {
            ActivityHelper.runIfNotNull(it as? MainActivity, HasCarsAction(hasCars, this, 0))
        }

        activity?.let {
            ActivityHelper.runIfNotNull(it as? NavigationActivity, HasCarsAction(hasCars, this, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val elvetroPresenter = ElvetroState()
        // The view is attached before the presenter is stored, because onViewCreated calls back
        // through presenter.fragmentView.
        elvetroPresenter.fragmentView = this
        setPresenter(elvetroPresenter)
        presenter = elvetroPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(2131558594, container, false)
        // Looks up every required view; on the first missing one the lookup stops and its id is reported
        var missingId = 2131361934
        run {
            val addCarButton = ViewUtils.findChildViewById(2131361934, view) as MaterialButton? ?: return@run
            missingId = 2131362142
            ViewUtils.findChildViewById(2131362142, view) as FrameLayout? ?: return@run
            missingId = 2131362143
            val colorButton = ViewUtils.findChildViewById(2131362143, view) as FloatingActionButton? ?: return@run
            missingId = 2131362144
            val colorPlaceholder = ViewUtils.findChildViewById(2131362144, view) as ImageView? ?: return@run
            missingId = 2131362145
            val colorLabel = ViewUtils.findChildViewById(2131362145, view) as TextView? ?: return@run
            missingId = 2131362147
            val pickersCard = ViewUtils.findChildViewById(2131362147, view) as CardView? ?: return@run
            missingId = 2131362148
            val makerLabel = ViewUtils.findChildViewById(2131362148, view) as TextView? ?: return@run
            missingId = 2131362200
            val carsRecyclerView = ViewUtils.findChildViewById(2131362200, view) as RecyclerView? ?: return@run
            missingId = 2131362294
            val colorImage = ViewUtils.findChildViewById(2131362294, view) as CircleImageView? ?: return@run
            missingId = 2131362322
            val confirmButton = ViewUtils.findChildViewById(2131362322, view) as MaterialButton? ?: return@run
            missingId = 2131362582
            val emptyStateLayout = ViewUtils.findChildViewById(2131362582, view) as LinearLayout? ?: return@run
            missingId = 2131362589
            val emptyStateTitle = ViewUtils.findChildViewById(2131362589, view) as AppCompatTextView? ?: return@run
            missingId = 2131362590
            val emptyStateMessage = ViewUtils.findChildViewById(2131362590, view) as AppCompatTextView? ?: return@run
            missingId = 2131362754
            val newCarCard = ViewUtils.findChildViewById(2131362754, view) as CardView? ?: return@run
            missingId = 2131363118
            ViewUtils.findChildViewById(2131363118, view) as LinearLayout? ?: return@run
            // The inflated root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = 2131363169
            ViewUtils.findChildViewById(2131363169, view) as FrameLayout? ?: return@run
            missingId = 2131363170
            val makerButton = ViewUtils.findChildViewById(2131363170, view) as FloatingActionButton? ?: return@run
            missingId = 2131363171
            val makerPlaceholder = ViewUtils.findChildViewById(2131363171, view) as ImageView? ?: return@run
            missingId = 2131363172
            val makerImage = ViewUtils.findChildViewById(2131363172, view) as CircleImageView? ?: return@run
            missingId = 2131363174
            val makerName = ViewUtils.findChildViewById(2131363174, view) as TextView? ?: return@run
            missingId = 2131363536
            ViewUtils.findChildViewById(2131363536, view) as MaterialCardView? ?: return@run
            missingId = 2131363547
            val mobileNumberInput = ViewUtils.findChildViewById(2131363547, view) as EditText? ?: return@run
            missingId = 2131363595
            ViewUtils.findChildViewById(2131363595, view) as MaterialCardView? ?: return@run
            missingId = 2131363598
            val plateNumberInput = ViewUtils.findChildViewById(2131363598, view) as EditText? ?: return@run

            binding = FragmentCurbsideBinding(
                root, addCarButton, colorButton, colorPlaceholder,
                colorLabel, pickersCard, makerLabel, carsRecyclerView, colorImage,
                confirmButton, emptyStateLayout, emptyStateTitle, emptyStateMessage, newCarCard,
                makerButton, makerPlaceholder, makerImage, makerName, mobileNumberInput,
                plateNumberInput
            )
            // Returns from onCreateView itself, so the exception below is reached only after
            // return@run.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fragmentView is this fragment, set in onCreate, so these calls run on this same
        // instance.
        val elvetroView = presenter.fragmentView
        elvetroView.setupViews()
        elvetroView.setupTranslations()

        //get car makers
        val makersClient = ApiClient.getInstance()
        // Makers and colours share one callback type, told apart by the last argument (0 for
        // colors, 1 for makers). The false flag is what separates these startup loads from the
        // on-demand loads in the dialog methods, which pass true.
        makersClient.enqueue(makersClient.service.getCarMakers(ApiHeaders.instance.getHeaders()), CarMakersLoadCallback(presenter, false, 1))

        //get car colors
        val colorsClient = ApiClient.getInstance()
        colorsClient.enqueue(colorsClient.service.getCarColors(ApiHeaders.instance.getHeaders()), CarMakersLoadCallback(presenter, false, 0))

        //get user cars
        if (SessionPrefs.getInstance().isLoggedIn()) {

            // This loading dialog is dismissed by showCars, addCar, updateCar or showError through
            // dismissDialogs.
            activity?.let {
                (it as BaseActivity).showLoadingDialog()
            }
            val carsClient = ApiClient.getInstance()
            // The customer id from ModifierHelper picks whose cars are fetched; ElvetroCallback
            // gets index 0.
            val customerId = ModifierHelper.getCustomerId()
            carsClient.enqueue(
                carsClient.service.getCustomerCars(ApiHeaders.instance.getHeaders(), customerId),
                ElvetroCallback(presenter, 0)
            )
        }
    }

    override fun setPresenter(presenter: Any?) {
        // Unchecked cast: any object other than an ElvetroState throws ClassCastException.
        this.presenter = presenter as ElvetroState
    }

    override fun setCartExpiry() {
    }

    /**
     * Forwards to the host only when it is a BaseActivity; otherwise, or when detached, the event
     * is dropped.
     */
    override fun logEvent(eventName: String?, data: HashMap<String, String>?, service: String?, value: Double) {
        (activity as? BaseActivity)?.logEvent(eventName, data, service, value)
    }

    override fun setupFonts() {}

    override fun setupViews() {

        // All four buttons share ElvetroClickListener, told apart by the index: 0 and 1 here, 2
        // and 3 below.
        binding?.colorButton?.setOnClickListener(ElvetroClickListener(this, 0))

        binding?.makerButton?.setOnClickListener(ElvetroClickListener(this, 1))

        if (carAdapter == null) {
            // The adapter gets the shared cars list, and this fragment is its click listener.
            carAdapter = CustomerCarAdapter().apply {
                selectedCarId = ""
                cars = this@ElvetroFragment.cars
                context = this@ElvetroFragment.requireContext()
                clickListener = this@ElvetroFragment
            }
            // The preselected row is the car stored in AppPreferences, matched by id; with none
            // stored the id stays empty.
            if (AppPreferences.getInstance().getSelectedCar() != null) carAdapter?.selectedCarId = AppPreferences.getInstance().getSelectedCar().id
            else  carAdapter?.selectedCarId = ""
        }

        // Confirm starts enabled only when a car is already stored as selected.
        binding?.confirmButton?.isEnabled = AppPreferences.getInstance().getSelectedCar() != null

        //pre populate number
        if (SessionPrefs.getInstance().isLoggedIn()) {
            // When the country id matches, the first character of the stored mobile is replaced by
            // the country's dialing code; with dialing code "+9" and mobile "0123" the result is
            // "+9123". Other countries use the mobile as stored.
            val number = if (LocaleHelper.getCountryId().equals("SeBwUS2G9SEnkwty", ignoreCase = true)) AppPreferences.getInstance().getCountry().getDialingCode() + SessionPrefs.getInstance().getUser().getAttributes().getMobile().substring(1) else SessionPrefs.getInstance().getUser().getAttributes().getMobile()

            // Plus signs are removed before formatting, and append puts the text after anything
            // already in the field.
            binding?.mobileNumberInput?.append(MiscUtils.formatMobileNumber(number!!.replace("+", "")))
        }

        binding?.addCarButton?.setOnClickListener(ElvetroClickListener(this, 2))

        binding?.confirmButton?.setOnClickListener(ElvetroClickListener(this, 3))

        binding?.carsRecyclerView?.adapter = carAdapter
    }

    override fun setupTranslations() {
        //plate number placeholder
        binding?.plateNumberInput?.setHint(AppPreferences.getInstance().getTranslations("plate_number", "Plate Number"))
        binding?.mobileNumberInput?.setHint(AppPreferences.getInstance().getTranslations("mobile_number", "Mobile Number"))
        binding?.makerLabel?.text = AppPreferences.getInstance().getTranslations("maker", "Maker")
        binding?.colorLabel?.text = AppPreferences.getInstance().getTranslations("color", "Color")

        // Button and title texts are upper-cased in the device's default locale.
        binding?.addCarButton?.text = AppPreferences.getInstance().getTranslations("add_this_as_a_new_car", "ADD THIS AS A NEW CAR").uppercase(Locale.getDefault())
        binding?.confirmButton?.text = AppPreferences.getInstance().getTranslations("confirm_caps", "CONFIRM").uppercase(Locale.getDefault())
        binding?.emptyStateTitle?.text = AppPreferences.getInstance().getTranslations("no_cars_registered_yet", "No cars registered yet").uppercase(Locale.getDefault())
        binding?.emptyStateMessage?.text = AppPreferences.getInstance().getTranslations("add_a_car_message", "Add a car by filling up the details of your vehicle above this message")
    }

    fun showCarsDialog() {
        try {
            // If the colours are not loaded yet, they are fetched behind a loading dialog instead
            // of opening the list. Any exception is only printed, so the screen stays as it was.
            if (presenter.cars.isEmpty()) {
                activity?.let {
                    (it as BaseActivity).showLoadingDialog()
                }
                val apiClient = ApiClient.getInstance()
                apiClient.enqueue(apiClient.service.getCarColors(ApiHeaders.instance.getHeaders()), CarMakersLoadCallback(presenter, true, 0))
            } else {
                // A new dialog is built on each call; CarMakerCallbacks with index 0 receives the
                // colour picked.
                carListDialog = CarListDialog()
                carListDialog!!.cars = presenter.cars
                carListDialog!!.callback = CarMakerCallbacks(this, 0)
                carListDialog!!.setCancelable(true)
                // This dialog lives in the fragment's child manager, while the maker dialog lives
                // in the activity's manager.
                carListDialog?.show(childFragmentManager, CarListDialog::class.java.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showCarHistoryDialog() {
        // Despite its name this local holds presenter.options, the maker list shown in the dialog
        // below.
        val colors = presenter.options
        try {
            // Mirrors showCarsDialog for makers: an empty maker list triggers a fetch instead of
            // the dialog.
            if (colors.isEmpty()) {
                activity?.let {
                    (it as BaseActivity).showLoadingDialog()
                }
                val apiClient = ApiClient.getInstance()
                apiClient.enqueue(apiClient.service.getCarMakers(ApiHeaders.instance.getHeaders()), CarMakersLoadCallback(presenter, true, 1))
            } else {
                carHistoryDialog = CarHistoryDialog()
                carHistoryDialog!!.cars = presenter.options
                // Index 1 marks the callback as the maker choice.
                carHistoryDialog!!.callback = CarMakerCallbacks(this, 1)
                carHistoryDialog!!.setCancelable(true)

                activity?.let {
                    // Shown only while attached, since activity is null otherwise.
                    carHistoryDialog?.show(it.getSupportFragmentManager(), CarHistoryDialog::class.java.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the adapter's contents with a fresh result, shows the empty-state layout when it is
     * empty and refreshes the list.
     */
    fun showCars(cars: List<CustomerCar>) {

        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }

        this.cars.clear()
        this.cars.addAll(cars)
        // Reports to the host whether any car exists after the replacement.
        setHasCars(!this.cars.isEmpty())

        if (!cars.isEmpty()) {
            binding!!.emptyStateLayout.visibility = View.GONE
        } else {
            binding!!.emptyStateLayout.visibility = View.VISIBLE
        }

        carAdapter!!.notifyDataSetChanged()
    }

    /**
     * Resets the whole new-car form to its empty state, then puts the added car at the top of the
     * list.
     */
    fun addCar(cars: CustomerCar) {
        selectedMaker = null
        selectedPlate = null
        binding!!.emptyStateLayout.visibility = View.GONE
        // Placeholders reappear and the chosen maker and colour images are cleared to transparent,
        // so the pickers look unselected again.
        binding!!.colorPlaceholder.visibility = View.VISIBLE
        binding!!.makerPlaceholder.visibility = View.VISIBLE
        binding!!.carMakerText.text = ""
        binding!!.carMakerText.visibility = View.GONE
        binding!!.carMakerImage.setImageResource(android.R.color.transparent)
        binding!!.colorImage.setImageResource(android.R.color.transparent)

        // With plate, maker and colour all null, updateSubmitState would now disable the add
        // button.
        selectedColor = null
        binding!!.plateNumberInput.setText("")
        binding!!.plateNumberInput.clearFocus()

        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }

        // Index 0 puts the new car first; setHasCars then reports true because the list now holds
        // at least this car.
        this.cars.add(0, cars)
        setHasCars(!this.cars.isEmpty())
        carAdapter!!.notifyDataSetChanged()
    }

    /**
     * Replaces the car at a given list position and keeps the stored selection in step with it.
     */
    fun updateCar(car: CustomerCar, position: Int) {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
        val cachedCar: CustomerCar? = AppPreferences.getInstance().getSelectedCar()
        if (cachedCar != null) {
            // The stored selection is matched by id, so an edit to the selected car also refreshes
            // the copy kept in AppPreferences.
            if (cachedCar.id == car.id) {
                AppPreferences.getInstance().setSelectedCar(car)
            }
        }

        // position must be within the list, otherwise this set throws IndexOutOfBoundsException.
        this.cars[position] = car
        carAdapter!!.notifyDataSetChanged()
    }
}
