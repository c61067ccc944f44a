/*
 * Base activity that inflates the subclass's data-binding layout and shows a progress dialog while
 * its view model's isLoading is true. The dialog is hidden on false, on null and on pause.
 * getLayoutId and getViewModel are called from the sealed onCreate, so both must be usable at that
 * point.
 */
package com.quadadex.utils.base.mvvm

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<T : BaseViewModel, B : ViewDataBinding> : AppCompatActivity() {

    lateinit var progressDialog: ProgressDialog
    companion object {
        const val DEFAULT_STATE = 0
    }

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): T


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so layouts must apply window insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        DataBindingUtil.setContentView<B>(this, getLayoutId())
        progressDialog = ProgressDialog(this)
        getViewModel().isLoading.observe(this, {
            // Comparing with true treats a null value as not loading.
            if (it == true) {
                progressDialog.setMessage("Loading..")
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * progressDialog is set in onCreate, so it is initialised by the time onPause runs.
     */
    final override fun onPause() {
        super.onPause()
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

}
