/*
 * Builds the all-allergens screen in code: a vertical LinearLayout inside a ScrollView, with one
 * TextView for each allergen read from the local database. The view is returned at once and filled
 * later. The database read runs on a background thread, and the rows are added back on the UI
 * thread.
 */
package com.quadadex.allergens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.AllergenEntity.Companion.toDomain
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import java.util.concurrent.Executors

/**
 * All allergens (the graph's nav_all_allergens, opened from the home's favourites "View all"): the
 * allergens the menu sync stored, one name a line.
 */
class AllergensFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        activity?.title = AppPreferences.getInstance().translateOrDefault("allergens", "Allergens")
        // A new single-thread executor is made on each onCreateView call, which keeps the database
        // read off the main thread.
        Executors.newSingleThreadExecutor().execute {
            val allergens = AppDatabase.getInstance().allergenDao().getAllergens().toDomain()
            // If the fragment is no longer attached when the read finishes, activity is null and
            // no rows are added.
            activity?.runOnUiThread {
                for (allergen in allergens) {
                    val name = TextView(list.context)
                    // Each name is taken in the language LocaleHelper reports at the moment the
                    // rows are built.
                    name.text = allergen.attributes.getName(LocaleHelper.getInstance().getLanguage())
                    list.addView(name)
                }
            }
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }
}
