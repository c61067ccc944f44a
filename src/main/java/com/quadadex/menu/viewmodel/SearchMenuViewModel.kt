package com.quadadex.menu.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quadadex.utils.base.mvvm.BaseViewModel
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

import app.menu3.MenuRepository

class SearchMenuViewModel(
  val menuRepository: MenuRepository
) : BaseViewModel() {


  val resultsLiveData = MutableLiveData<Any>()
  val results = ArrayList<MenuItem>()
  /**
   * resultsData is the same LiveData instance as resultsLiveData, not a separate stream.
   */
  val resultsData: MutableLiveData<Any> = resultsLiveData

  /**
   * Item id to the category the item was listed under, for the search list's rows.
   */
  val categoryOf = HashMap<String, MenuCategory>()

  /**
   * Collects every item of the menu's categories into results (noting each item's category) and
   * hands the list to resultsData.
   */
  suspend fun getResultsAsync() {
    menuRepository.loadMenu { categories ->
      results.clear()
      for (category in categories) category.menuItems?.forEach { item ->
        results.add(item)
        categoryOf[item.id] = category
      }
      resultsLiveData.postValue(ArrayList(results))
    }
    isLoading.postValue(false)
  }
}
