package rewardsview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.quadadex.utils.base.mvvm.BaseViewModel

/**
 * Base for data-bound fragments driven by a view model: it inflates getLayoutId() into [binding],
 * then calls bindViewData and observeViewModel once the view exists.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): VM

    /** Fills the views from the data at hand. */
    open fun bindViewData() {
    }

    /** Observes the view model's data, after bindViewData. */
    open fun observeViewModel() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewData()
        observeViewModel()
    }
}
