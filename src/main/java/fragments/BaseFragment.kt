package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.quadadex.utils.base.mvvm.BaseViewModel

/**
 * Base for data-bound fragments with a view model, the fragment counterpart of the mvvm
 * BaseActivity. It inflates layoutRes() into [binding], then calls onInitView, onInitViewPost and
 * onObserveData in that order once the view exists.
 */
abstract class BaseFragment<T : BaseViewModel, B : ViewDataBinding> : Fragment() {

    lateinit var binding: B

    abstract fun layoutRes(): Int

    abstract fun getViewModel(): BaseViewModel

    /** Sets up texts and static view state. */
    open fun onInitView() {
    }

    /** Wires listeners and adapters and starts loading, after onInitView. */
    open fun onInitViewPost() {
    }

    /** Observes the view model's data, last. */
    open fun onObserveData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutRes(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView()
        onInitViewPost()
        onObserveData()
    }
}
