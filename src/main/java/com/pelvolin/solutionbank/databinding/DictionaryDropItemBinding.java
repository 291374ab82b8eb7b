/*
 * Declares the binding for a dictionary drop item: one TextView, slvDict, and one bindable String
 * value that subclasses must write through setValue. The static inflate and bind overloads all end
 * in ViewDataBinding calls with R.layout.dictionary_drop_item; the shorter ones just supply the
 * default binding component.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;

public abstract class DictionaryDropItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mValue;

    // views
    @NonNull
    public final android.widget.TextView slvDict;

    /**
     * Keeps the slvDict view handed over by the subclass; the local field count tells the base
     * class how many observed objects to track.
     */
    protected DictionaryDropItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView slvDict) {
            super(_bindingComponent, _root, _localFieldCount);
            this.slvDict = slvDict;
    }
    //getters setters abstract
    public String getValue() {
        return mValue;
    }
    public abstract void setValue(@Nullable String Value);

    @NonNull
    public static DictionaryDropItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DictionaryDropItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object component) {
        return ViewDataBinding.<DictionaryDropItemBinding>inflateInternal(inflater, R.layout.dictionary_drop_item, root, attachToRoot, component);
    }
    @NonNull
    public static DictionaryDropItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DictionaryDropItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached.
        return ViewDataBinding.<DictionaryDropItemBinding>inflateInternal(inflater, R.layout.dictionary_drop_item, null, false, component);
    }
    public static DictionaryDropItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DictionaryDropItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from dictionary_drop_item rather than inflating a new one.
        return (DictionaryDropItemBinding)bind(component, view, R.layout.dictionary_drop_item);
    }
}
