/*
 * Lists the calendar events linked to one product and lets the user add new ones. refreshScreen
 * loads the product's stored event records, looks each one up in the device calendar, drops
 * records whose event is gone, and shows the rest sorted by start date. Adding an event asks the
 * listener to pick a calendar, then chooses a template node by product type, builds a VisitEvent
 * starting tomorrow and hands it to CalendarManager. When the user leaves for the calendar app,
 * refreshView is set so that onResume reloads the list on return.
 */
package com.pelvolin.solutionbank.fragments_calendar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CalendarEventsAdapter;
import com.pelvolin.solutionbank.classes_sys.ClEventProductItem;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.units.finance_calendaer.CalendarEvent;
import com.pelvolin.solutionbank.units.finance_calendaer.FinanceCalendarNode;
import com.pelvolin.solutionbank.units.finance_calendaer.VisitEvent;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentCalendarEventList extends FragmentBase implements View.OnClickListener{

    /**
     * Argument key under which newInstance stores the product and onCreateView reads it back.
     */
    public static final String PRODUCT_ITEM = "product_item";
    public static final int TAG_ACTION_CHOOSE_PRODUCT_FOR_CALENDAR_DLG = 2;
    public static final byte TAG_ACTION_CHOOSE_CALENDARE = 0;
    public static final byte TAG_ACTION_CALENDARE = -1;

    private RecyclerView recyclerView;

    private ClEventProductItem productItem;
    /**
     * Set before leaving for the calendar app or after an event is added; onResume clears it and
     * reloads the list once.
     */
    private boolean refreshView;
    private View noEventView;

    public static FragmentBase newInstance(ClEventProductItem productItem) {
        FragmentBase fragment = new FragmentCalendarEventList();
        Bundle args = new Bundle();
        args.putParcelable(PRODUCT_ITEM, productItem);
        fragment.setArguments(args);
        fragment.setImgId(R.drawable.ic_fin_toolbar_cover);
        return fragment;
    }

    /**
     * productItem must be read from the arguments before refreshScreen, because the database
     * queries use its type and id.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_event_list, container, false);
        noEventView = view.findViewById(R.id.no_visits_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.lstInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.fabbutton).setOnClickListener(this);
        Bundle args = getArguments();
        productItem = args.getParcelable(PRODUCT_ITEM);
        refreshScreen();
        return view;
    }

    /**
     * Only asks the listener for a calendar; the event itself is built later in addEvent(long)
     * once a calendar id is known.
     */
    public void addEvent() {
        mListener.onNextFragment(TAG_ACTION_CHOOSE_CALENDARE);
    }

    /**
     * The dialog rows follow the order of nodes, so the clicked index maps straight back to the
     * node it shows.
     */
    private void showEventTitleDialog(final List<FinanceCalendarNode> nodes, final long calendarId) {
        String[] titleNodes = new String[nodes.size()];
        for (int i = 0; i < nodes.size(); ++i) {
            titleNodes[i] = nodes.get(i).getActionName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.calendar_event_dialo_title);
        builder.setItems(titleNodes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                FinanceCalendarNode selNode = nodes.get(item);
                // Product types 3 and 4 fill the node text with the product id, while type 1 uses
                // the card mask; any other type keeps the node text unchanged.
                switch (productItem.getType()) {
                    case 3:
                    case 4:
                        selNode.updateText(productItem.getId());
                        break;
                    case 1:
                        selNode.updateText(productItem.getCardMask());
                        break;
                }
                addNewEvent(selNode, calendarId);

            }
        });
        builder.show();
    }

    /**
     * The event is named and described from the node and starts one day after the calendar's
     * current time.
     */
    private void addNewEvent( final FinanceCalendarNode selNode, long calendarId) {

        VisitEvent event = new VisitEvent();

        event.setNameEvent(selNode.getActionName());
        event.setDescription(selNode.getActionDescription());

        Calendar currentCalendar = Utils.createNewCalendar();

        currentCalendar.add(Calendar.DATE, 1);

        event.setStartDate(currentCalendar.getTime());

        // The link record is stored in the local database only inside onEventAdd, so a failed
        // calendar insert leaves no orphan record.
        final CalendarEvent calendarEvent = new CalendarEvent(productItem.getType(), calendarId, 0, productItem.getId());
        event.setCalendarEvent(calendarEvent);

        mListener.onNextFragment(TAG_ACTION_CALENDARE);
        CalendarManager.addEvent(getActivity(), event, calendarId, new CalendarManager.CalendarEventListener() {
            @Override
            public void onEventAdd(VisitEvent event) {
                mListener.getCalendarDb().addEvent(calendarEvent);
                // The new event appears on the next onResume rather than at once.
                refreshView = true;
            }
        });

    }

    /**
     * The calendarId parameter gives the calendar the event goes into.
     */
    public void addEvent(long calendarId) {
        // map the product type to the calendar node type
        int selectedType = 1;
        switch (productItem.getType()) {
            case 1:
                selectedType = 0;
                break;
            case 3:
                selectedType = 3;
                break;
            case 4:
                selectedType = 4;
                break;
        }
        List<FinanceCalendarNode> nodes = mListener.getCalendarDb().getCalendarNodes(selectedType);

        // Several nodes let the user choose one in a dialog, a single node is used directly, and
        // no nodes falls back to a placeholder node with ids -1 so an event is still created.
        if (nodes.size() > 1) {
            showEventTitleDialog(nodes, calendarId);
        } else if (nodes.size() == 1){
            FinanceCalendarNode selNode = nodes.get(0);
            switch (productItem.getType()) {
                case 3:
                case 4:
                    selNode.updateText(productItem.getId());
                    break;
                case 1:
                    selNode.updateText(productItem.getCardMask());
                    break;
            }
            addNewEvent(selNode, calendarId);
        } else {
            FinanceCalendarNode selNode = new FinanceCalendarNode(-1 , -1, "", "");

            addNewEvent(selNode, calendarId);
        }
    }

    /**
     * Stored records are checked against the device calendar on every refresh, and any record
     * whose event can no longer be found is removed from the database. This keeps the database in
     * step with deletions made in the calendar app.
     */
    public void refreshScreen() {
        List<CalendarEvent> events = mListener.getCalendarDb().getEvents(productItem.getType(), productItem.getId());
        List<VisitEvent> visitEvents = new ArrayList<>();
        for (CalendarEvent event : events) {
            VisitEvent visitEvent = CalendarManager.getEventInstancesById(getActivity(), event.getEventId(), false);
            if (visitEvent == null) {
                mListener.getCalendarDb().removeEvent(productItem.getType(), productItem.getId(), event.getEventId());
                continue;
            }
            visitEvent.setCalendarEvent(event);
            visitEvents.add(visitEvent);

            // The event's recurrence rule decides which period caption the list row shows.
            String sss = CalendarManager.getEventRRule(getActivity(), event.getEventId());
            parseRruleInEvent(sss, visitEvent);
        }
        // With no surviving events the list is hidden and the empty-state view is shown instead;
        // the old adapter is not replaced.
        if (visitEvents.size() > 0) {
            Collections.sort(visitEvents, new SortedByDate());
            recyclerView.setVisibility(View.VISIBLE);
            noEventView.setVisibility(View.GONE);
            recyclerView.setAdapter(new CalendarEventsAdapter(visitEvents, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            noEventView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Reads an iCalendar RRULE string. An empty rule means a one-time event, and more than two
     * parts means a custom rule. Otherwise the value of the first part picks the caption:
     * "FREQ=WEEKLY;INTERVAL=1" splits into two parts, the first gives "WEEKLY", and the weekly
     * caption is used. A frequency not in the switch leaves the caption unset.
     */
    private void parseRruleInEvent(String rrule, VisitEvent visitEvent) {
        if (TextUtils.isEmpty(rrule)) {
            visitEvent.setPeriodTextId(R.string.one_time_caption);
        } else {
            String[] res = rrule.split(";");
            if (res.length > 2) {
                visitEvent.setPeriodTextId(R.string.user_event_caption);
            } else {
                String[] freqs = res[0].split("=");
                if (freqs.length > 1) {
                    switch (freqs[1]) {
                        case "WEEKLY":
                            visitEvent.setPeriodTextId(R.string.weekly_event_caption);
                            break;
                        case "DAILY":
                            visitEvent.setPeriodTextId(R.string.daily_event_caption);
                            break;
                        case "YEARLY":
                            visitEvent.setPeriodTextId(R.string.yearly_event_caption);
                            break;
                        case "MONTHLY":
                            visitEvent.setPeriodTextId(R.string.montly_event_caption);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Orders events by ascending start time. It returns -1, 0 or 1 instead of subtracting the two
     * longs, which could overflow when cast to int.
     */
    public class SortedByDate implements Comparator<VisitEvent> {
        public int compare(VisitEvent v1, VisitEvent v2)
        {

            long v1IntDate = v1.getStartDate().getTime();
            long v2IntDate = v2.getStartDate().getTime();
            if (v1IntDate > v2IntDate)
                return 1;



            else if (v1IntDate < v2IntDate)
                return -1;

            return 0;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (refreshView) {
            refreshView = false;
            refreshScreen();
        }
    }

    /**
     * Any view other than the add button is a list row, and its tag must hold the calendar event
     * id as a Long. Setting refreshView first means edits made in the calendar app show up on
     * return.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.fabbutton) {
            refreshView = true;
            mListener.onNextFragment(TAG_ACTION_CALENDARE);
            CalendarManager.showEventInDefaultCalendar(getActivity(), (Long)view.getTag());
        } else {
            addEvent();
        }
    }

    @Override
    public int getTitle() {
        return R.string.finance_calendar_title;
    }
}
