package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.ViewModelProvider
import app.di.HiltViewModelComponent
import app.di.ViewComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import com.quadadex.utils.base.mvvm.BaseViewModel

/**
 * Base for data-bound fragments with a view model, the fragment counterpart of the mvvm
 * BaseActivity. It inflates layoutRes() into [binding], then calls onInitView, onInitViewPost and
 * onObserveData in that order once the view exists. Its view models come from the app's Hilt
 * view-model map, as for Hilt's generated fragment bases.
 */
abstract class BaseFragment<T : BaseViewModel, B : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {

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

    /** The fragment component over the host's activity component (the host's own when it is a Hilt activity). */
    override fun generatedComponent(): Any {
        val host = requireActivity()
        val component = (host as? GeneratedComponentManager<*>)?.generatedComponent() ?: ActivityComponentManager(host).generatedComponent()
        return ViewComponentImpl(component as HiltViewModelComponent)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
        // The fragment library in the build hands the factory no creation extras; they name this fragment as the
        // saved-state and view-model store owner, with its arguments, as later fragment versions do.
        return object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>, extras: CreationExtras): V =
                factory.create(modelClass, MutableCreationExtras(extras).apply {
                    set(SAVED_STATE_REGISTRY_OWNER_KEY, this@BaseFragment)
                    set(VIEW_MODEL_STORE_OWNER_KEY, this@BaseFragment)
                    arguments?.let { set(DEFAULT_ARGS_KEY, it) }
                })
        }
    }

    init {
        enableSavedStateHandles()
    }
}
