/*
 * Holds the menu screen's LiveData streams and lookup maps around a MenuRepository and a
 * FavoriteRepository. getMenuCategoryAsync feeds menuData and categoriesData from loadMenu's
 * callback and then clears isLoading.
 */
package com.quadadex.menu.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quadadex.utils.base.mvvm.BaseViewModel
import com.quadadex.utils.helper.OneShotValue

import app.menu.adapter.MenuAdapterItem
import app.menu.adapter.MenuCategoryAdapterItem
import app.menu.adapter.MenuItemAdapterItem
import app.menu3.FavoriteRepository
import app.menu3.MenuRepository

class MenuViewModel(
  val menuRepository: MenuRepository,
  val favoriteRepository: FavoriteRepository
) : BaseViewModel() {

  val menuLiveData = MutableLiveData<Any>()
  /**
   * An alias, not a copy: menuData and categoriesData are the same objects as their LiveData
   * fields.
   */
  val menuData: MutableLiveData<Any> = menuLiveData
  val itemCache = HashMap<String, Int>()

  val categoriesLiveData = MutableLiveData<Any>()
  val categoriesData: MutableLiveData<Any> = categoriesLiveData

  val errorLiveData2 = MutableLiveData<Any>()
  val loadingLiveData = MutableLiveData<Boolean>()
  val toastLiveData = MutableLiveData<Any>()
  val cartLiveData = MutableLiveData<Result<Any>>()
  val cartData: MutableLiveData<Result<Any>> = cartLiveData
  val expiryLiveData = MutableLiveData<Result<Boolean>>()
  val translationsLiveData = MutableLiveData<Result<Boolean>>()
  val favoriteMap = hashMapOf<String, Boolean>()
  val modifierMap = HashMap<Any, Any>()
  val categoryMap = HashMap<Any, HashSet<String>>()

  var initialLoad = true
  val items = ArrayList<Any>()

  /**
   * Reads the menu's categories from the repository and hands them to menuData's observer once,
   * and the list's rows (each category's header, then its items) to categoriesData's; itemCache
   * keeps each category's header position.
   */
  suspend fun getMenuCategoryAsync() {
    menuRepository.loadMenu { categories ->
      menuLiveData.postValue(OneShotValue(categories))
      val rows = ArrayList<MenuAdapterItem>()
      // Cleared before the rebuild so a category missing from this load keeps no old position.
      itemCache.clear()
      for (category in categories) {
        // Categories A with 2 items and B with 1 give A at 0, B at 3 and five rows. A category
        // with null menuItems gets only its header, and a repeated id keeps the later position.
        itemCache[category.id] = rows.size
        rows.add(MenuCategoryAdapterItem(category))
        category.menuItems?.forEach { rows.add(MenuItemAdapterItem(category, it)) }
      }
      categoriesLiveData.postValue(OneShotValue(rows))
    }
    // Posted once loadMenu returns; postValue hands the value to the main thread.
    isLoading.postValue(false)
  }
}
