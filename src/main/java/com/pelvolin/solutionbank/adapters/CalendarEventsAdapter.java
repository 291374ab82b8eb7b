/*
 * Shows visit events as cards with title, start date and an optional period line. The date reads
 * as the "today" string with a distinct marker when the start date's day, month and year equal
 * those of a calendar freshly created by Utils; otherwise it is formatted as day.month.four-digit
 * year. Every card carries its calendar event id as a tag and shares the single click listener
 * passed in, so that listener tells cards apart by the tag.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.finance_calendaer.VisitEvent;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CalendarEventsAdapter extends RecyclerView.Adapter<CalendarEventsAdapter.ViewHolder> {

    private List<VisitEvent> visitEvents;
    private View.OnClickListener clickListener;
    /**
     * One static formatter shared by all instances of this adapter.
     */
    public static final SimpleDateFormat FORMAT = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

    public CalendarEventsAdapter(List<VisitEvent> visitEvents, View.OnClickListener listener) {
        this.visitEvents = visitEvents;
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_event_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VisitEvent visitEvent = visitEvents.get(position);
        holder.title.setText(visitEvent.getNameEvent());
        Calendar calendar = Utils.createNewCalendar();
        calendar.setTime(visitEvent.getStartDate());
        Calendar calendarToday = Utils.createNewCalendar();
        // Comparing day, month and year separately ignores the time of day, so any start time on a
        // matching date counts.
        if (calendar.get(Calendar.DAY_OF_MONTH) == calendarToday.get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH) &&
                calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR)) {
            holder.date.setText(R.string.today);
            holder.marker.setImageResource(R.drawable.ic_marker_today_cover);
        } else {
            holder.marker.setImageResource(R.drawable.ic_marker_cover);
            holder.date.setText(FORMAT.format(visitEvent.getStartDate()));
        }
        holder.period.setVisibility(View.GONE);
        // A period text resource id of 0 means the event has no period and the line stays hidden;
        // any other value is shown as that string resource.
        if (visitEvent.getPeriodTextId() != 0) {
            holder.period.setVisibility(View.VISIBLE);
            holder.period.setText(visitEvent.getPeriodTextId());
        } else {
            holder.period.setVisibility(View.GONE);
        }
        // The click listener reads this event id from the card to tell which event was tapped.
        holder.cardView.setTag(visitEvent.getCalendarEvent().getEventId());
    }


    @Override
    public int getItemCount() {
        // visitEvents must not be null.
        return visitEvents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView date, title, period;
        ImageView marker;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            title = itemView.findViewById(R.id.title);
            period = itemView.findViewById(R.id.period);
            marker = itemView.findViewById(R.id.marker);
            cardView = itemView.findViewById(R.id.cardView);
            // The listener is attached once when the holder is created, not on each bind.
            cardView.setOnClickListener(clickListener);
        }
    }
}
