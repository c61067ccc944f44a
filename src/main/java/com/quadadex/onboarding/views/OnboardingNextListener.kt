/*
 * Handles the onboarding screen's proceed tap by moving the pager forward one page, or by
 * finishing onboarding on the last page. Finishing starts a remote config fetch-and-activate whose
 * completion is handed to OnboardingTask and stores the Onboarding flag in the shared preferences.
 * It then opens CountriesActivity when multi-country is enabled, or MainActivity behind a loading
 * dialog otherwise, passing home and forceLocation along before closing the onboarding activity.
 */
package com.quadadex.onboarding.views

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import com.quadadex.country.CountriesActivity
import com.quadadex.main.MainActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tasks.OnboardingTask

class OnboardingNextListener(val activity: OnboardingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The last page index is the fragment count minus one: with three fragments, a tap on page
        // 0 or 1 moves forward and only a tap on page 2 completes onboarding.
        if (activity.viewPager.currentItem != activity.pagerAdapter.fragments.size - 1) {
            activity.viewPager.currentItem = activity.viewPager.currentItem + 1
        } else {
            val appExecutors = FirebaseRemoteConfig.getInstance()
            // The fetch runs asynchronously, so the navigation below does not wait for it, and its
            // outcome is handled by OnboardingTask.
            appExecutors.fetchAndActivate().addOnCompleteListener(OnboardingTask(appExecutors, activity))

            if (AppUtils.isMultiCountryEnabled()) {
                val sharedPreferences = com.quadadex.utils.helper.AppPreferences.getInstance().prefs.edit()
                sharedPreferences.putBoolean("Onboarding", true)
                sharedPreferences.apply()

                val intent = Intent(activity, CountriesActivity::class.java)
                intent.putExtra("home", true)
                // forceLocation is copied from the onboarding activity's own launch extras and
                // defaults to false when that key is absent.
                intent.putExtra("forceLocation", activity.intent.extras!!.getBoolean("forceLocation", false))
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.showLoadingDialog()
                // The pager, proceed button and dots are hidden so that only the loading dialog
                // shows while MainActivity starts with a fade transition.
                activity.viewPager.visibility = View.INVISIBLE
                activity.proceed.visibility = View.INVISIBLE
                activity.dotsIndicator.visibility = View.INVISIBLE


                val sharedPreferences = AppPreferences.getInstance().prefs.edit()
                sharedPreferences.putBoolean("Onboarding", true)
                sharedPreferences.apply()

                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("home", true)
                intent.putExtra("forceLocation", activity.intent.extras!!.getBoolean("forceLocation", false))
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())

                activity.finish()
            }
        }
    }
}
