/*
 * Shows a bottom sheet listing countries and reports the tapped one to a CountryChangeListener.
 * onViewCreated loads the countries, sizes the sheet, sets translated titles and fills a
 * RecyclerView through one lazily built adapter that calls back into onCountrySelected. onStart
 * pushes the lazily fetched behavior into its state. Callers may set selectedPosition beforehand
 * to mark and scroll to a country, and a tap overwrites it before the sheet dismisses.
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
import app.country.CountryCodeAdapter
import app.country.CountrySelectionListener
import app.databinding.CountryPickerBinding
import app.di.LocaleFragment
import app.menu2.BackPressCallback
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.country.getCountriesFromApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class CountryPickerSheet : LocaleFragment(), CountrySelectionListener {
    private var binding: CountryPickerBinding? = null
    /**
     * Computed on first use in onStart and then reused, so it keeps the behavior of the dialog
     * that existed at that moment.
     */
    private val behaviorLazy by lazy(BottomSheetInitializer(this, 0))
    /**
     * One adapter instance for the fragment's life; each onViewCreated refills it rather than
     * building a new one.
     */
    private val adapterLazy by lazy(BottomSheetInitializer(this, 1))
    @JvmField var callback: CountryChangeListener? = null
    /**
     * -1 means no country is selected, and the delayed scroll is skipped.
     */
    @JvmField var selectedPosition: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var parent = parentFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its lazy adapter and selectedPosition, across configuration
        // changes.
        retainInstance = true
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(3, true))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CountryPickerBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed views are not held; the binding?.let in onViewCreated skips
        // work while no view exists.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        (behaviorLazy as BottomSheetBehavior<*>).setState(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countries = getCountriesFromApi(requireContext())
        // A third of the screen height: a 2400 px tall display gives an 800 px peek.
        val peekHeight = resources.displayMetrics.heightPixels / 3
        dialog.let { it as? BottomSheetDialog }?.behavior?.run {
            // Dragging the sheet down does not hide it.
            isHideable = false
            this.peekHeight = peekHeight
            state = 3
        }
        binding?.let { b ->
            val title = AppPreferences.getInstance().translateOrDefault("residence_caps", "RESIDENCE")
            b.titleText.text = title
            val selectResidence = AppPreferences.getInstance().translateOrDefault("select_your_residence", "Select your Residence")
            b.subtitleText.text = selectResidence

            val manager = LinearLayoutManager(requireContext())
            b.recyclerView.layoutManager = manager
            // If the country load returns null, no adapter is attached and the list stays empty.
            countries?.let {
                (adapterLazy as CountryCodeAdapter).countries = it
                (adapterLazy as CountryCodeAdapter).selectedCountry = selectedPosition
                (adapterLazy as CountryCodeAdapter).listener = this
                b.recyclerView.adapter = adapterLazy as CountryCodeAdapter
            }
            lifecycleScope.launch {
                scrollToSelectedCountry(this@CountryPickerSheet, b)
            }
        }
    }

    /**
     * The tapped country becomes the selection; the callback hears of it and the sheet closes.
     */
    override fun onCountrySelected(position: Int) {
        selectedPosition = position
        // getOrNull turns an out-of-range position into no callback, yet the sheet still
        // dismisses.
        val country = (adapterLazy as CountryCodeAdapter).countries?.getOrNull(position)
        if (country != null) {
            callback?.onCountryChanged(country, position)
        }
        dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
    }
}
