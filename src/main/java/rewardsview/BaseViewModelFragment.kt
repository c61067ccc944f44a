package rewardsview

import androidx.databinding.ViewDataBinding
import com.quadadex.utils.base.mvvm.BaseViewModel
import fragments.BaseFragment

/**
 * Base for data-bound fragments driven by a view model, under the names its subclasses use:
 * fragments.BaseFragment inflates getLayoutId() into binding and takes the view model from the
 * app's Hilt map; bindViewData and observeViewModel run once the view exists.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment<VM, B>() {

    abstract fun getLayoutId(): Int

    abstract override fun getViewModel(): VM

    /** Fills the views from the data at hand. */
    open fun bindViewData() {
    }

    /** Observes the view model's data, after bindViewData. */
    open fun observeViewModel() {
    }

    override fun layoutRes() = getLayoutId()

    override fun onInitView() = bindViewData()

    override fun onObserveData() = observeViewModel()
}
