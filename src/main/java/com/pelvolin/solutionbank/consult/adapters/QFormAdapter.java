/*
 * Renders a form's fields as RecyclerView rows and wires dictionary fields to a dropdown whose
 * choice is written back into the field model. The constructor sorts the items by display order.
 * getItemViewType then picks one of three layouts per field, and each holder binds its model and
 * refreshes its row whenever that model reports a property change. setDictionaryField keeps one
 * selection listener per display order in a static map that every adapter instance shares, and
 * points that listener at the latest view and field on each call.
 */
package com.pelvolin.solutionbank.consult.adapters;

import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BaseBindableRVAdapter;
import com.pelvolin.solutionbank.adapters.BaseBindableViewHolder;
import com.pelvolin.solutionbank.consult.models.QFormFieldModel;
import com.pelvolin.solutionbank.controls.SpinnerLikeView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QFormAdapter extends BaseBindableRVAdapter<QFormFieldModel, QFormAdapter.QFieldViewHolder> {

    /**
     * Stateless, so one instance is reused for every sort.
     */
    private static final QFieldComparator COMPARATOR = new QFieldComparator();
    /**
     * Created lazily on first use and never cleared; being static, an entry made for one form's
     * field is reused by any later field with the same display order.
     */
    private static Map<Integer, SpinLikeDictImpl> mDictInterfaces;

    public QFormAdapter(long id, List<QFormFieldModel> list,
                        BaseRVAdapterInterface<QFormFieldModel> adapterInterface) {
        super(id, list, adapterInterface);
        // Sorting before any row is bound makes adapter positions follow ascending display order.
        Collections.sort(getItems(), COMPARATOR);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout resource id also serves as the view type, so rows of the same kind
        // are recycled only among themselves.
        QFormFieldModel formFieldModel = getItems().get(position);
        // A visible field with a non-null values list (even an empty one) gets the dropdown
        // layout, any other visible field gets the text input layout, and a hidden field gets the
        // invisible layout.
        if (formFieldModel.isVisible())
            return formFieldModel.getValues() != null ? R.layout.qfield_dictionary_item
                    : R.layout.qfield_input_item;
        else
            return R.layout.qfield_invisible_item;
    }

    @Override
    protected QFieldViewHolder newVHInstance(ViewDataBinding binder) {
        return new QFieldViewHolder(binder);
    }

    @Override
    protected boolean animateHolderAppearance() {
        // turn off animation
        return false;
    }

    public static void setDictionaryField(SpinnerLikeView slv, QFormFieldModel value) {
        // Does nothing for a null field or a field without a values list, so plain input fields
        // pass through untouched.
        if (value != null && value.getValues() != null) {
            SpinLikeDictImpl spinLikeDict = null;
            // initialize static map
            if (mDictInterfaces == null) {
                mDictInterfaces = new HashMap<>();
            }
            // Example: if fields with display orders 3 and 5 are bound, two listeners exist;
            // binding another field with order 3 reuses the first listener and retargets it to the
            // new view and model.
            if (!mDictInterfaces.containsKey(value.getDisplayOrder())) {
                spinLikeDict = new SpinLikeDictImpl(slv, value);
                mDictInterfaces.put(value.getDisplayOrder(), spinLikeDict);
            } else {
                spinLikeDict = mDictInterfaces.get(value.getDisplayOrder());
                spinLikeDict.update(slv, value);
            }
            // A fresh dropdown adapter is built on every call, while the listener behind it is the
            // shared one from the map.
            QFormDictionaryAdapter dictionaryAdapter = new QFormDictionaryAdapter(value.getValues(),
                    spinLikeDict);
            slv.setAdapter(dictionaryAdapter);
            slv.setListDivider(new DividerItemDecoration(slv.getContext(),
                    DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * The view is held weakly, so the static map does not keep a detached SpinnerLikeView
     * reachable.
     */
    private static class SpinLikeDictImpl
            implements SpinnerLikeView.SpinnerLikeAdapter.SpinLikeAdapterInterface<String> {
        private WeakReference<SpinnerLikeView> viewRef;
        private QFormFieldModel field;

        SpinLikeDictImpl(SpinnerLikeView view, QFormFieldModel field) {
            viewRef = new WeakReference<>(view);
            this.field = field;
        }

        @Override
        public void onItemSelected(String item, int position) {
            // Skips the text update once the view has been collected, but still stores the choice
            // in the field.
            if (viewRef != null && viewRef.get() != null)
                viewRef.get().setText(item);
            // setValue throws UnsupportedOperationException when the field is not editable.
            field.setValue(item);
        }

        public void update(SpinnerLikeView view, QFormFieldModel field) {
            this.viewRef = new WeakReference<>(view);
            this.field = field;
        }
    }

    public static class QFieldComparator implements Comparator<QFormFieldModel> {

        @Override
        public int compare(QFormFieldModel lhs, QFormFieldModel rhs) {
            // Boxing allows Integer.compareTo for an ascending order; Collections.sort is stable,
            // so fields with equal orders keep their incoming relative order.
            return ((Integer) lhs.getDisplayOrder()).compareTo(((Integer) rhs.getDisplayOrder()));
        }
    }

    /**
     * Declared as an inner class so it can reach the adapter's getItems and notifyItemChanged.
     */
    public class QFieldViewHolder extends BaseBindableViewHolder<QFormFieldModel> {
        private QFormFieldModel item;
        private int idx;

        public QFieldViewHolder(ViewDataBinding binder) {
            super(binder);
        }

        @Override
        public void bindItem(QFormFieldModel item, int itemIndex) {
            this.item = item;
            this.idx = itemIndex;
            // Some row layouts may lack this view, which is why the lookup is null-checked.
            TextView fieldInfo = getBinder().getRoot().findViewById(R.id.field_value);
            if (fieldInfo != null) {
                // A recycled row may still carry the watcher of the field it showed before; each
                // model caches its own watcher, so removing all of them by identity detaches
                // whichever one is attached.
                for (QFormFieldModel field : getItems()) {
                    fieldInfo.removeTextChangedListener(field.getTextWatcher());
                }
            }
            getBinder().setVariable(45, this.item);
            // Any property change on the model re-renders the row at the index captured at bind
            // time.
            item.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    notifyItemChanged(idx);
                }
            });
        }
    }
}
