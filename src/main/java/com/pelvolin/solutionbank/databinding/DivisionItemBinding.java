/*
 * Declares the binding for a division list item: an AppCompatRadioButton field, radio, and a
 * bindable BindableItem that subclasses set through setBindableItem. The inflate and bind
 * overloads reach ViewDataBinding with R.layout.division_item; those without a component pass
 * DataBindingUtil's default one.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.BindableItem;

public abstract class DivisionItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected BindableItem mBindableItem;

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radio;

    /**
     * Stores the radio view given by the subclass after the base class records the root and the
     * count of observed objects.
     */
    protected DivisionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton radio) {
            super(_bindingComponent, _root, _localFieldCount);
            this.radio = radio;
    }
    //getters setters abstract
    public BindableItem getBindableItem() {
        return mBindableItem;
    }
    public abstract void setBindableItem(@Nullable BindableItem BindableItem);

    @NonNull
    public static DivisionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DivisionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object component) {
        return ViewDataBinding.<DivisionItemBinding>inflateInternal(inflater, R.layout.division_item, root, attachToRoot, component);
    }
    @NonNull
    public static DivisionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DivisionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated view gets no layout parameters from a container.
        return ViewDataBinding.<DivisionItemBinding>inflateInternal(inflater, R.layout.division_item, null, false, component);
    }
    public static DivisionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DivisionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from division_item instead of creating one.
        return (DivisionItemBinding)bind(component, view, R.layout.division_item);
    }
}
