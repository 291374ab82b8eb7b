/*
 * Adapter for the options list inside a SpinnerLikeView, showing each dictionary string in one row
 * layout. It hands the options and the selection listener to the SpinnerLikeView base adapter, and
 * its holders only push the string into the row binding.
 */
package com.pelvolin.solutionbank.consult.adapters;

import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BaseBindableViewHolder;
import com.pelvolin.solutionbank.controls.SpinnerLikeView;

import java.util.List;

public class QFormDictionaryAdapter extends SpinnerLikeView.SpinnerLikeAdapter<String,
        QFormDictionaryAdapter.DictDropViewHolder> {

    public QFormDictionaryAdapter(List<String> items, SpinLikeAdapterInterface<String> adapterInterface) {
        super(items, adapterInterface);
    }

    @Override
    protected DictDropViewHolder newVHInstance(ViewDataBinding binder) {
        return new DictDropViewHolder(binder);
    }

    @Override
    public int getItemViewType(int position) {
        // Every option row uses the same layout, so there is a single view type.
        return R.layout.dictionary_drop_item;
    }

    public static class DictDropViewHolder extends BaseBindableViewHolder<String> {

        public DictDropViewHolder(ViewDataBinding binder) {
            super(binder);
        }

        @Override
        public void bindItem(String item, int itemIndex) {
            // The option text is set on the row binding through the generated binding variable id
            // 94.
            getBinder().setVariable(94, item);
        }
    }
}
