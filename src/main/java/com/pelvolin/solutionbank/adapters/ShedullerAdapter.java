/*
 * Shows a payment's schedule entries as cards with a header, a date and a description. The header
 * number is the entry's position plus one. Each delete button carries its entry's id as a tag, so
 * the one shared click listener can tell which entry was pressed.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.List;

public class ShedullerAdapter extends RecyclerView.Adapter<ShedullerAdapter.ShetViewHolder> {
    private SimpleDateFormat format;
    private List<ClSchedule> contactList;
    private View.OnClickListener click;

    public ShedullerAdapter(List<ClSchedule> contactList, View.OnClickListener click) {
        this.contactList = contactList;
        this.click = click;
        // One formatter with the dd.MM.yyyy pattern is created here and reused for every bind.
        format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read without a check.
        return contactList.size();
    }

    @Override
    public void onBindViewHolder(ShetViewHolder shetViewHolder, int i) {
        ClSchedule contact = contactList.get(i);
        shetViewHolder.txtDate.setText(format.format(contact.getDt()));
        shetViewHolder.txtPay.setText(contact.getDescription());
        // Position 0 gives header argument 1, so the numbering follows the list order.
        shetViewHolder.txtHeader.setText(shetViewHolder.txtHeader.getContext().getString(R.string.schedulerU, i + 1));
        shetViewHolder.btnDel.setTag(contact.getId());
    }

    @Override
    public ShetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sheduller_card_item, viewGroup, false);

        return new ShetViewHolder(itemView, click);
    }

    class ShetViewHolder extends RecyclerView.ViewHolder {
        TextInputEditText txtDate, txtPay;
        View btnDel;
        TextView txtHeader;

        ShetViewHolder(View v, View.OnClickListener click) {
            super(v);
            txtDate = v.findViewById(R.id.txtDate);
            txtPay = v.findViewById(R.id.txtPay);
            txtHeader = v.findViewById(R.id.txtHeader);
            btnDel = v.findViewById(R.id.btnDel);
            // Only the delete button gets the listener; the card itself has none here.
            btnDel.setOnClickListener(click);
        }


    }
}
