package com.quadadex.menu.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quadadex.utils.base.mvvm.BaseViewModel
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
   * Collects every item of the menu's categories into results and hands the list to resultsData.
   */
  suspend fun getResultsAsync() {
    menuRepository.loadMenu { categories ->
      results.clear()
      for (category in categories) category.menuItems?.let { results.addAll(it) }
      resultsLiveData.postValue(results)
    }
    isLoading.postValue(false)
  }
}
