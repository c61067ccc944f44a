/*
 * Base view model that runs work in viewModelScope and reports loading state and failures through
 * LiveData that the activity observes.
 */
package com.quadadex.utils.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Loading is posted before launch; on success nothing here posts false, so the block decides
     * when loading ends.
     */
    final fun launchSafely(block: suspend () -> Unit) {
        isLoading.postValue(true)
        viewModelScope.launch(exceptionHandler) {
            block()
        }
    }

    /**
     * Any uncaught failure from a launchSafely coroutine is posted to errorLiveData and ends
     * loading.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            viewModelScope.launch {
                errorLiveData.postValue(exception)
                isLoading.postValue(false)
            }
        }
}
