package androidx.databinding;

import android.view.View;

import com.quadadex.R;

import databinding.MenuFragmentBinding;
import databinding.SearchMenuFragmentBinding;

/**
 * The app's data-binder mapper, which DataBindingUtil looks up by this name: it builds the binding
 * of each data-bound layout the app inflates through DataBindingUtil (the menu list and the menu
 * search of fragments.BaseFragment's screens). Other layouts give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.layout_fragment_menu) {
            return new MenuFragmentBinding(view);
        }
        if (layoutId == R.layout.layout_fragment_menu_search) {
            return new SearchMenuFragmentBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(bindingComponent, views[0], layoutId) : null;
    }
}
