/*
 * Routes clicks on the Elvetro screen by kind: 0 opens the colour picker, 1 opens the maker
 * picker, 2 validates the mobile number and sends the new car to the server, and any other kind
 * confirms the selected car and hands it back through ElvetroResultAction. The submit path reads
 * the fragment's selection fields set by CarMakerCallbacks, plus the text inputs. Its reply goes
 * to ElvetroCallback with kind 1.
 */
package com.quadadex.elvetro

import android.view.View
import api.ApiClient
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.gson.JsonObject
import headers.ApiHeaders
import helpers.ModifierHelper
import services.CurbsideService
import validation.ImageUrlHelper

class ElvetroClickListener(private val fragment: ElvetroFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.showCarsDialog()
            1 -> fragment.showCarHistoryDialog()
            2 -> {
                fragment.activity?.let {
                    // The loading dialog opens before validation, so it is already showing when a
                    // validation error is reported.
                    BaseActivity.hideKeyboard(it as BaseActivity)
                    (it as BaseActivity).showLoadingDialog()
                }

                val presenter = fragment.presenter
                val color = fragment.selectedPlate
                // selectedColor holds the maker id as text. A non-numeric value gives null, and
                // the car-maker-id key is then left out.
                val carMakerId = fragment.selectedColor?.toIntOrNull()
                val carMakerName = fragment.selectedMaker
                val plateNumber = fragment.binding.plateNumberInput.text.toString().trim { it <= ' ' }
                // Surrounding whitespace is trimmed and every '+' is removed, so " +97150123 "
                // becomes "97150123".
                val mobile = fragment.binding.mobileNumberInput.text.toString().trim().replace("+", "")

                // Index of the first allowed country whose dial code prefixes the number
                var countryCode = 0
                val data = AppPreferences.getInstance().concept.allowedCountries
                // With no matching dial code, countryCode stays 0. For example, "97150123" checked
                // against allowed codes "+1" and "+971" matches the second, giving 1.
                for (country in data) {
                    if (mobile.startsWith(country.getDialCode().replace("+", ""))) {
                        countryCode = data.indexOf(country)
                        break
                    }
                }

                if (mobile.isEmpty()) {
                    (presenter.fragmentView as ElvetroFragment).showError(
                        AppPreferences.getInstance().translateOrDefault("mobile_number_required", "Mobile number is required"))

                } else if (!ImageUrlHelper.isValidPhone(countryCode, mobile)) {
                    (presenter.fragmentView as ElvetroFragment).showError(
                        AppPreferences.getInstance().translateOrDefault("mobile_number_invalid", "Invalid mobile number"))

                } else {

                    val jsonCar = JsonObject()
                    // color is added unconditionally, while the maker id, maker name and plate are
                    // added only when present.
                    jsonCar.addProperty("color", color)
                    carMakerId?.let { jsonCar.addProperty("car-maker-id", it) }
                    carMakerName?.let { jsonCar.addProperty("car-maker-name", it) }
                    if (plateNumber.isNotEmpty()) {
                        jsonCar.addProperty("plate-number", plateNumber)
                    }

                    jsonCar.addProperty("mobile", mobile)

                    val apiClient = ApiClient.getInstance()
                    val customerId = ModifierHelper.getCustomerId()
                    val callback = ElvetroCallback(presenter, 1)
                    val headers = ApiHeaders.instance.build()
                    apiClient.enqueue((apiClient.service as CurbsideService).addCustomerCar(headers, customerId, jsonCar), callback)

                }

            }
            else -> {
                // Every car whose id equals the adapter's selected id is saved and triggers the
                // result action. The activity's type picks kind 0 for MainActivity or kind 1 for
                // NavigationActivity, which matches the casts inside ElvetroResultAction.
                if (SessionPrefs.getInstance().hasCustomer()) { // check if user is logged in
                    for (i in fragment.cars.indices) { // loop all cars
                        if (fragment.cars[i].id == fragment.carAdapter!!.selectedCarId) { // check id of selected car is equal to car
                            AppPreferences.getInstance().saveElvetroCar(fragment.cars[i]) // save selected car to user
                            if (fragment.activity != null) {
                                (fragment.activity as? MainActivity)?.let {
                                    ElvetroResultAction(fragment, 0).invoke(it)
                                }
                            }
                            if (fragment.activity != null) {
                                (fragment.activity as? NavigationActivity)?.let {
                                    ElvetroResultAction(fragment, 1).invoke(it)
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
