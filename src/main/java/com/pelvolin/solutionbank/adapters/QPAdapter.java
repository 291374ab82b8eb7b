/*
 * Lists quick payments as cards showing a name, a type label and a type icon. The click listener
 * and the fragment given to the constructor are passed to each new holder. The holder attaches the
 * listener to the card and to a second image, and registers that image for the fragment's context
 * menu. Both clickable views carry the payment's id as their tag, so the listener and the menu can
 * tell which payment was chosen.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.enums.enumQPTypes;

import java.util.List;

public class QPAdapter extends RecyclerView.Adapter<QPAdapter.ShetViewHolder> {
    private List<ClQuickPayment> contactList;
    private View.OnClickListener click;
    private Fragment fragment;

    public QPAdapter(List<ClQuickPayment> contactList, View.OnClickListener click, Fragment fragment) {
        this.contactList = contactList;
        this.click = click;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return contactList == null ? 0 : contactList.size();
    }

    @Override
    public void onBindViewHolder(ShetViewHolder shetViewHolder, int i) {
        ClQuickPayment contact = contactList.get(i);
        // The enum entry is looked up from the payment's predefined type number. Its name fills
        // the second line and its drawable fills the icon.
        enumQPTypes type = enumQPTypes.valueOf(contact.getPredefinedType());
        shetViewHolder.textView1.setText(contact.getName());
        shetViewHolder.textView2.setText(type.getName());
        // A type of -1 sets no icon, so the image keeps whatever it already shows.
        if (contact.getPredefinedType() != -1) {
            shetViewHolder.imageView1.setImageResource(type.getDrawable());
        }
        // The card and the second image carry the same id, so either click resolves to the same
        // payment.
        shetViewHolder.view.setTag(contact.getIdQ());
        shetViewHolder.imageView2.setTag(contact.getIdQ());
    }

    @Override
    public ShetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qp_card_item, viewGroup, false);

        return new ShetViewHolder(itemView, click, fragment);
    }

    class ShetViewHolder extends RecyclerView.ViewHolder {
        protected View view;
        protected TextView textView1;
        TextView textView2;
        protected ImageView imageView1;
        protected ImageView imageView2;

        ShetViewHolder(View v, View.OnClickListener click, Fragment fragment) {
            super(v);
            view = v;
            textView1 = (TextView) v.findViewById(R.id.textView1);
            textView2 = (TextView) v.findViewById(R.id.textView2);
            imageView1 = (ImageView) v.findViewById(R.id.imageView1);
            imageView2 = (ImageView) v.findViewById(R.id.imageView2);
            view.setOnClickListener(click);
            imageView2.setOnClickListener(click);
            // Every holder created registers its second image with the fragment for the context
            // menu.
            fragment.registerForContextMenu(imageView2);
        }


    }
}
