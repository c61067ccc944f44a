/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.quadadex.home.views

import com.quadadex.utils.base.mvvm.BaseViewModel

class HomeViewModel : BaseViewModel() {


}
