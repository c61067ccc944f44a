package ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The generated base of a data-bound simple item layout's binding; app.databinding.SimpleItemBindingImpl
 * is its implementation and hands it the field count, root view and binding component in that order.
 */
public abstract class SimpleItemBinding extends ViewDataBinding {
    protected SimpleItemBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
