/*
 * Binds a list of deposit questionnaire entries into rows through data binding. Each row's binding
 * receives one ClDepoAnceta through setCreditSchedulePay, and the layout handles how its fields
 * are shown.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.databinding.UserInfoItemBinding;

import java.util.List;

public class NewDepoUserIndfoAdapter extends RecyclerView.Adapter<NewDepoUserIndfoAdapter.Holder>{
    private List<ClDepoAnceta> schedulePays;

    public NewDepoUserIndfoAdapter(List<ClDepoAnceta> list){
        schedulePays = list;
    }

    public static class Holder extends RecyclerView.ViewHolder{
        /**
         * Taken from the row view in the holder constructor, so it refers to the same layout
         * inflated in onCreateViewHolder.
         */
        UserInfoItemBinding binding;
        protected View view;
        public Holder(View v) {
            super(v);
            view = v;
            binding = DataBindingUtil.bind(v);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserInfoItemBinding binding = UserInfoItemBinding.inflate(inflater, parent, false);
        Holder viewHolder = new Holder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClDepoAnceta schedulePay = schedulePays.get(position);
        holder.binding.setCreditSchedulePay(schedulePay);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return schedulePays != null ? schedulePays.size() : 0;
    }
}
