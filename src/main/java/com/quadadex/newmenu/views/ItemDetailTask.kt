package com.quadadex.newmenu.views

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.R
import com.quadadex.database.AppDatabase
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences

/**
 * A home item card tapped (NewMenuHomePageFragment.openItemDetail): once the remote config is
 * fetched, the item's screen opens with the item and the category it is stored under.
 */
class ItemDetailTask(val executors: FirebaseRemoteConfig, val menuItem: MenuItem, val context: Context) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        context.startActivity(Intent(context, NavigationActivity::class.java).putExtra("navigation", R.id.destinationAddOnDetails)
            .putExtra("menu_category_id", AppDatabase.getInstance().menuItemDao().getItem(AppPreferences.getInstance().application.id, menuItem.id).menuCategoryId).putExtra("menu_item_id", menuItem.id).putExtra("cart_menu_item_position", -1))
    }
}
