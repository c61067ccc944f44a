/*
 * Bottom sheet that lists countries with flags so the user can pick a nationality. When its view
 * is created it expands the sheet, sets the translated titles, loads the country list into a
 * CountryFlagAdapter and, after a delay, scrolls to the remembered selection. The adapter reports
 * taps back through onCountrySelected, which stores the position, passes the country to the
 * external CountryPickedListener and dismisses the sheet. The fragment is retained across
 * configuration changes, so selectedPosition and listener keep their values.
 */
package app.auth.otp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.country.CountryFlagAdapter
import app.country.CountrySelectionListener
import app.databinding.CountryPickerBinding
import app.di.LocaleFragment
import app.menu2.BackPressCallback
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.country.getCountriesFromApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NationalityBottomSheetFragment : LocaleFragment(), CountrySelectionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated uses it through ?.apply.
     */
    private var binding: CountryPickerBinding? = null
    private val countryFlagAdapter by lazy { CountryFlagAdapter() }
    /**
     * Set by the caller. While it is null, picking a country only dismisses the sheet.
     */
    @JvmField var listener: CountryPickedListener? = null
    /**
     * Adapter position of the chosen country, with -1 meaning nothing is chosen yet; it is also
     * given to the adapter as selectedCountry.
     */
    @JvmField var selectedPosition = -1
    /**
     * The cast only works once the dialog exists and is a BottomSheetDialog, so this must not be
     * read before onStart.
     */
    private val countryPickerBehavior by lazy {
        (this.dialog as BottomSheetDialog).behavior
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

            parentFragment

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its selectedPosition and listener, when the activity is
        // recreated.
        retainInstance = true

        val backCallback = BackPressCallback(1, true)
        // Passing this fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val countryPickerBinding = CountryPickerBinding.inflate(inflater, container, false)
        binding = countryPickerBinding
        return countryPickerBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        countryPickerBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The peek height is a third of the screen; a 2400 px tall display gives 800 px.
        val height = resources.displayMetrics.heightPixels /3
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // With fit-to-contents off, the expanded state is not limited to the content's height.
            isFitToContents = false
            peekHeight = height
            state = BottomSheetBehavior.STATE_EXPANDED

        }

        val preferences = AppPreferences.getInstance()
        binding?.apply {
            titleText.text = preferences.translateOrDefault("nationality_caps", "NATIONALITY")
            subtitleText.text =
                preferences.translateOrDefault("select_your_nationality", "Select your Nationality")
            val layoutManager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = layoutManager

            val countries = getCountriesFromApi(requireContext())
            // When the list is empty, no adapter is attached and the list stays blank.
            if (countries.isNotEmpty()) {
                countryFlagAdapter.run {
                    this.countries = countries
                    notifyDataSetChanged()
                    selectedCountry = selectedPosition
                    // Inside run this is the adapter's listener, not the fragment's own field, so
                    // adapter taps reach onCountrySelected.
                    listener = this@NationalityBottomSheetFragment
                    recyclerView.adapter = this

                }
            }

            // Scroll to the selected country once the list has had time to lay out
            lifecycleScope.launch {
                // Runs on the fragment's lifecycleScope and waits one second so the rows are laid
                // out before their positions are read.
                delay(1000)
                if (selectedPosition != -1) {
                    // getChildAt indexes the RecyclerView's current child views, and the child's
                    // y, its top within the RecyclerView, becomes the vertical scroll offset of
                    // the enclosing scrollView.
                    val view = recyclerView.getChildAt(selectedPosition)
                    val y = view.y.toInt()
                    scrollView.scrollTo(0, y)
                }
            }

        }

    }


    /**
     * The tapped nationality becomes the selection; the listener hears of it and the sheet
     * closes.
     */
    override fun onCountrySelected(position: Int) {
        selectedPosition = position
        // getOrNull skips the callback when the list is null or the position is out of range, but
        // the sheet is still dismissed.
        val country = countryFlagAdapter.countries?.getOrNull(position)
        if (country != null) {
            listener?.onCountryPicked(country, position)
        }
        dismiss()
    }
}
