/*
 * Lists bank branches and ATMs in a RecyclerView with a name, an address and a formatted distance.
 * onBindViewHolder stores each branch in the row's tag and attaches the single shared click
 * listener, so the listener reads the tapped branch from the tag. setFilials replaces the whole
 * list and redraws every row. One StringBuilder field is reused for every distance string.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.PelvolinFilial;

import java.util.ArrayList;

public class MapObjectAdapter extends RecyclerView.Adapter<MapObjectAdapter.ViewHolder> {
    private ArrayList<PelvolinFilial> filials;
    private View.OnClickListener listener;
    /**
     * Shared scratch buffer for distance text; it is cleared before each use and only touched
     * while binding.
     */
    private StringBuilder builder;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView address;
        public TextView distance;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.textview);
            address = (TextView) itemView.findViewById(R.id.address);
            distance = (TextView) itemView.findViewById(R.id.distance);
        }
    }

    public MapObjectAdapter(ArrayList<PelvolinFilial> filials, View.OnClickListener listener) {
        this.filials = filials;
        this.listener = listener;
        builder = new StringBuilder();
    }

    @Override
    public MapObjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_object_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MapObjectAdapter.ViewHolder holder, int position) {
        final PelvolinFilial filial = filials.get(position);
        // ATM entries show a fixed ATM label instead of their own name.
        if(!filial.isAtm()) {
            holder.name.setText(filial.getName());
        } else {
            holder.name.setText(holder.itemView.getContext().getString(R.string.atm));
        }
        holder.address.setText(filial.getAddress());
        // A distance of -1 means unknown and leaves the distance view empty.
        if (filial.getDistance() != -1) {
            builder.setLength(0);

            if (filial.getDistance() == 0)
                builder.append(0);
            else {
                double distance = filial.getDistance();
                // Distances above 1000 are shown in kilometres, so 1534.567 becomes 1.534567 and
                // then rounds to 1.53 with the km caption; exactly 1000 stays in metres.
                if (distance > 1000) {
                    distance = distance / 1000.0;
                }
                // Rounds to two decimals, for example 250.456 becomes rint(25045.6) / 100 =
                // 250.46.
                distance = Math.rint(100.0 * distance) / 100.0;
                builder.append(distance);
            }
            builder.append(filial.getDistance() > 1000 ? holder.itemView.getContext().getString(R.string.km_caption) : holder.itemView.getContext().getString(R.string.metrs_caption));
            holder.distance.setText(builder.toString());
        } else {
            holder.distance.setText("");
        }
        // The click listener identifies the branch through this tag, so the tag must be set on
        // every bind, including for recycled rows.
        holder.itemView.setTag(filial);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return filials.size();
    }

    public void setFilials(ArrayList<PelvolinFilial> filials) {
        this.filials = filials;
        notifyDataSetChanged();
    }
}
