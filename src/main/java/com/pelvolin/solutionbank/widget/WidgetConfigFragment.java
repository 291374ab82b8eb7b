/*
 * Builds one ConfigItemModel per card of the main system when the view is created and shows them
 * in a RecyclerView. Tapping a row flips its checked state and records its id in a set of changed
 * ids. Save passes that set to the settings controller's applyWidgetChanges. The adapter reads and
 * updates the fragment's list and set directly.
 */
package com.pelvolin.solutionbank.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.databinding.WidgetConfigItemBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chooses the cards that the home screen widget shows; Save hands the cards whose choice changed
 * to the settings controller.
 */
public class WidgetConfigFragment extends BaseSignedFragment<BasePresenter> {

    /**
     * Rebuilt in each onCreateView; adapter positions index into this list.
     */
    private final List<ConfigItemModel> items = new ArrayList<>();
    /**
     * Ids of cards whose row was tapped an odd number of times, so their checked state differs
     * from the starting flag. For example, taps giving on, off, on leave the id in the set.
     */
    private final Set<String> changed = new HashSet<>();

    public static WidgetConfigFragment newInstance() {
        WidgetConfigFragment fragment = new WidgetConfigFragment();
        fragment.setTitle(R.string.widget_config_title);
        return fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; Save reaches the controller through getController instead.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_config, container, false);
        // Cleared so that a recreated view does not list each card twice.
        items.clear();
        // With no main system the list stays empty.
        if (getMainSys() != null) {
            for (ClCard card : getMainSys().getArrCard()) {
                items.add(new ConfigItemModel(card));
            }
        }
        RecyclerView list = view.findViewById(R.id.rv_items);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ItemsAdapter());
        view.findViewById(R.id.btnSave).setOnClickListener(v ->
                getController().getSettingsController().applyWidgetChanges(changed));
        return view;
    }

    private final class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {

        final class Holder extends RecyclerView.ViewHolder {
            final WidgetConfigItemBinding binding;

            Holder(WidgetConfigItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(WidgetConfigItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ConfigItemModel item = items.get(position);
            holder.binding.setBindableItem(item);
            holder.binding.executePendingBindings();
            // Rebinding replaces this listener, so a recycled holder toggles only the model it now
            // shows.
            holder.itemView.setOnClickListener(v -> {
                item.setChecked(!item.isChecked());
                // a second change of the same card undoes the first
                if (!changed.remove(item.getId())) changed.add(item.getId());
                // Uses getAdapterPosition because the position captured at bind time may be stale
                // by the time of the tap.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
