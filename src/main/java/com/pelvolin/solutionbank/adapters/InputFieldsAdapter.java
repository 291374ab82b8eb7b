/*
 * Shows a list of input fields, each inflated from `input_layout` through data binding. Each
 * `InputFieldData` is linked to its `tiet_input` text view both when the holder is created and on
 * every bind. That way a field always refers to the view that currently shows it.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.InputFieldData;

import java.util.List;

public class InputFieldsAdapter extends RecyclerView.Adapter<InputFieldsAdapter.FieldViewHolder> {

    private List<InputFieldData> mFields;
    /**
     * Created from the first context passed in and reused for every row after that.
     */
    private LayoutInflater mInflater;

    public InputFieldsAdapter(List<InputFieldData> fields) {
        mFields = fields;
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(parent.getContext()), R.layout.input_layout, parent, false);
        // `viewType` is the field's idx, used here as a list index. The right field is linked only
        // when the idx equals the field's position. `bind` links again in any case.
        mFields.get(viewType).linkInputView((TextView) binding.getRoot().findViewById(R.id.tiet_input));
        return new FieldViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FieldViewHolder holder, int position) {
        holder.bind(mFields.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each idx is its own view type, so holders are recycled only among fields that share an
        // idx.
        return mFields.get(position).getIdx();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing.
        return mFields != null ? mFields.size() : 0;
    }

    private LayoutInflater getInflater(Context context) {
        if (mInflater == null)
            mInflater = LayoutInflater.from(context);
        return mInflater;
    }

    class FieldViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binder;

        public FieldViewHolder(ViewDataBinding binder) {
            super(binder.getRoot());
            this.binder = binder;
        }

        public void bind(final InputFieldData field) {
            // 61 is the generated binding variable id for the field
            binder.setVariable(61, field);
            // Linking again after the binding update ties a recycled view to the field it now
            // shows.
            field.linkInputView((TextView) binder.getRoot().findViewById(R.id.tiet_input));
        }
    }
}
