/*
 * Builds a three by three grid of dashboard tiles across three percent-based rows, ordered by each
 * item's sort id. Users can reorder tiles with a long-press drag, and a click forwards the tile's
 * byte id to mListener. boardArrayList is shared: onCreateView fills and sorts it, and onDrag
 * swaps two sort ids, re-sorts it and swaps the two views to match. Every tile carries its id as a
 * Byte tag, which onClick, onDrag and updateFinCalendare rely on. Registration on the event bus in
 * onCreate lets showHceScreen open a success screen after a card payment.
 */
package com.pelvolin.solutionbank.fragments_sys;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.percentlayout.widget.PercentLayoutHelper;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_sys.ClDashBoard;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.nfc.FragmentPayNfc;
import com.pelvolin.solutionbank.nfc.FragmentSuccessfullyNfc;
import com.pelvolin.solutionbank.nfc.data.ShowScreenSuccessfullyWrapper;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentDashboard extends FragmentBase implements View.OnClickListener, View.OnLongClickListener, View.OnDragListener {
    /**
     * Id of the finance calendar tile, also used as its view tag. findViewWithTag boxes it to a
     * Byte, which equals the Byte tag set on the tile.
     */
    public static final byte TAG_FIN_CALENDARE   = 10;

    /**
     * Initial capacity 9 matches the tile count; onCreateView replaces this list anyway.
     */
    private ArrayList<ClDashBoard> boardArrayList = new ArrayList<>(9);
    private View rootView;

    public static FragmentDashboard newInstance() {
        FragmentDashboard fragment = new FragmentDashboard();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for the @Subscribe method showHceScreen to receive
        // ShowScreenSuccessfullyWrapper events.
        SolutionBankApplication.bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the "start_app" flag in the "hce" preferences to true each time the view is
        // created.
        getActivity().getSharedPreferences("hce", Context.MODE_PRIVATE).edit().putBoolean("start_app", true).apply();

        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        FloatingActionButton fabDlg = (FloatingActionButton) rootView.findViewById(R.id.fab_dlg_test);
        // findViewById returns null when the layout has no test button, so both branches are
        // skipped then.
        if (fabDlg != null) {
            if (Constants.AppConfig.SHOW_TEST_FAB) {
                fabDlg.setVisibility(View.VISIBLE);
                fabDlg.setOnClickListener(this);
            } else {
                fabDlg.setVisibility(View.GONE);
            }
        }

        PercentFrameLayout percentFrameLayout1 = (PercentFrameLayout) rootView.findViewById(R.id.percent1);
        PercentFrameLayout percentFrameLayout2 = (PercentFrameLayout) rootView.findViewById(R.id.percent2);
        PercentFrameLayout percentFrameLayout3 = (PercentFrameLayout) rootView.findViewById(R.id.percent3);

        // Each ClDashBoard receives these preferences, and the sort ids compared below come from
        // those items.
        SharedPreferences prefs = getPreferences();

        // The list is rebuilt on every view creation, so a recreated view does not duplicate
        // tiles.
        boardArrayList = new ArrayList<>(9);
        boardArrayList.add(new ClDashBoard((byte) 1, R.string.cards_caption, R.drawable.d_card_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 2, R.string.credit_caption, R.drawable.d_credit_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 3, R.string.deposits_and_accounts_caption, R.drawable.d_depo_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 4, R.string.payments_caption, R.drawable.d_pay_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 5, R.string.quick_payments_caption, R.drawable.d_quick_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 6, R.string.history_caption, R.drawable.d_history_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 7, R.string.rates_title, R.drawable.d_exchange_selector, prefs));
        boardArrayList.add(new ClDashBoard((byte) 8, R.string.finance, R.drawable.d_finance_selector, prefs));
        // The calendar tile gets the "today" drawable when hasEventToday finds at least one valid
        // event instance for today.
        if (hasEventToday())
            boardArrayList.add(new ClDashBoard((byte) TAG_FIN_CALENDARE, R.string.finance_calendar_title, R.drawable.finance_calendar_selector_today, prefs));
        else
            boardArrayList.add(new ClDashBoard((byte) TAG_FIN_CALENDARE, R.string.finance_calendar_title, R.drawable.finance_calendar_selector, prefs));


        PercentLayoutHelper.PercentLayoutInfo info;
        // Sorting by sort id lets the stored order decide which row and column each tile lands in.
        Collections.sort(boardArrayList, new CustomComparator());

        float x = 0f;
        PercentFrameLayout percent = null;

        // The loop is fixed at 9 and the list holds exactly nine items (eight plus the calendar),
        // so get(i) stays in range and each row gets three tiles.
        for (int i = 0; i < 9; i++) {

            ClDashBoard item = boardArrayList.get(i);

            // Three items per row
            switch (i) {
                // At the start of each row the old views are cleared and x is reset to -33.5, so
                // the first += 33.5 below yields 0.
                case 0:
                    percent = percentFrameLayout1;
                    percentFrameLayout1.removeAllViews();
                    x = -33.5f;
                    break;
                case 3:
                    percent = percentFrameLayout2;
                    percentFrameLayout2.removeAllViews();
                    x = -33.5f;
                    break;
                case 6:
                    percent = percentFrameLayout3;
                    percentFrameLayout3.removeAllViews();
                    x = -33.5f;
                    break;
            }

                // Inflated with container only for its layout parameters and not attached (false);
                // it is added to its row by hand below.
                View child = inflater.inflate(R.layout.dashboard_item, container, false);
                // This Byte tag is how clicks, drops and updateFinCalendare identify the tile.
                child.setTag(item.getId());
                child.setOnClickListener(this);
                child.setOnLongClickListener(this);
                child.setOnDragListener(FragmentDashboard.this);

                ImageView imageView = (ImageView) child.findViewById(R.id.imageView);
                imageView.setImageResource(item.getDrawableId());

                TextView textView = (TextView) child.findViewById(R.id.textView);
                textView.setText(item.getTxtId());

                PercentFrameLayout.LayoutParams params = new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                info = params.getPercentLayoutInfo();
                // x steps 0, 33.5, 67 within a row, and times 0.01 gives margins of 0, 0.335 and
                // 0.67 of the row width. Each tile is 0.33 wide, so the third tile ends at exactly
                // 1.00.
                x += 33.5f;
                info.leftMarginPercent = x * 0.01f;
                info.widthPercent = 0.33f;
                child.setLayoutParams(params);

                percent.addView(child);

        }
        // Добавление карты NFC
        if (getArguments().getString("card_id") != null) {
            // When the arguments carry a "card_id", FragmentPayNfc for that card is opened right
            // after the grid is built; newInstance always supplies an arguments bundle.
            Utils.startFragment(
                    getActivity().getSupportFragmentManager(),
                    null,
                    FragmentPayNfc.newInstance(getArguments().getString("card_id")),
                    false, false, null);
        }
        return rootView;
    }

    public void updateDisabledGrid() {
    }

    public void updateFinCalendare() {
        // Only the icon of the existing calendar tile is swapped; the tile is found by its tag
        // inside rootView, which onCreateView must already have set.
        ImageView imageView = (ImageView) rootView.findViewWithTag(TAG_FIN_CALENDARE).findViewById(R.id.imageView);
        if (imageView == null) return;

        if (hasEventToday())
            imageView.setImageResource(R.drawable.finance_calendar_selector_today);
        else
            imageView.setImageResource(R.drawable.finance_calendar_selector);
    }


    @Override
    public void onClick(View v) {

        // The test button, shown only when SHOW_TEST_FAB is on, clears getMainSys's card list and
        // shows a toast instead of navigating.
        if (v.getId() == R.id.fab_dlg_test) {
            if (getMainSys().getArrCardShets() != null) {
                getMainSys().getArrCardShets().clear();
                Toast.makeText(getActivity(), "Карточки удалены", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Views without a tag are not tiles and are ignored.
        if (v.getTag() == null) return;

        // Tile tags are always Byte ids, set from item.getId() in onCreateView.
        byte element = ((Byte) v.getTag()).byteValue();
        switch (element) {
            // Ids 1 through 9 go straight to onNextFragment.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                mListener.onNextFragment(element);
                return;
            // The calendar tile first asks onDemoMode; a true result stops navigation.
            case TAG_FIN_CALENDARE:
                if (mListener.onDemoMode(null)) return;
                mListener.onNextFragment(element);
                return;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Ideally here we have to check if the widget on which the long click was performed could be moved or not
        if (!v.isInTouchMode())
            return false;

        // The clip data is empty. The dragged view itself travels as the drag's local state, which
        // onDrag reads back with getLocalState.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        // Start the drag
        if (Build.VERSION.SDK_INT >= 24) {
            // startDragAndDrop exists from API 24; older versions use the deprecated startDrag
            // with the same arguments.
            v.startDragAndDrop(data, shadowBuilder, v, 0);
        } else {
            v.startDrag(data, shadowBuilder, v, 0);
        }
        // The original tile is hidden while its shadow is dragged; ACTION_DRAG_ENDED makes it
        // visible again.
        v.setVisibility(View.INVISIBLE);

        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            // Falling through to return true for ACTION_DRAG_STARTED keeps this tile registered
            // for the rest of the drag. Without it, the tile would never get ACTION_DROP.
            case DragEvent.ACTION_DRAG_STARTED:
                // do nothing
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // Get the View objects being manipulated
                View draggedView = (View) event.getLocalState();
                // Both ids come from the Byte tags set in onCreateView.
                byte idDragged = (Byte) draggedView.getTag();

                // Get the dropped-upon View
                View droppedUpon = v;
                byte idDroppedUpon = (Byte) droppedUpon.getTag();
                // A drop onto the tile's own slot changes nothing; the ENDED event still restores
                // visibility.
                if (idDragged == idDroppedUpon) return false;

                ClDashBoard objDragged = null,
                            objDroppedUpon = null;
                int size = boardArrayList.size();
                // The model items for both tiles are looked up by id in the shared list.
                for (int i = 0; i < size; i++) {
                    ClDashBoard gridItem = boardArrayList.get(i);
                    if (gridItem.getId() == idDragged)
                        objDragged = gridItem;
                    if (gridItem.getId() == idDroppedUpon)
                        objDroppedUpon = gridItem;
                }
                if (objDragged == null || objDroppedUpon == null) return false;

                // The two sort ids are swapped and each is written back through the preferences,
                // then the list is re-sorted. For example, a dragged tile with sort id 2 dropped
                // on one with 7 ends with 7, and the other ends with 2.
                int sortId = objDragged.getSortId();
                objDragged.setSortId(getPreferences(), objDroppedUpon.getSortId());
                objDroppedUpon.setSortId(getPreferences(), sortId);
                Collections.sort(boardArrayList, new CustomComparator());

                // Parent viewDragged
                ViewGroup parentDragged =  (ViewGroup) draggedView.getParent();
                // A view can have only one parent, so the dragged tile is detached before it is
                // added elsewhere; otherwise addView throws IllegalStateException.
                parentDragged.removeView(draggedView);

                // Percent viewDragged
                PercentFrameLayout.LayoutParams layoutParamsDragged = (PercentFrameLayout.LayoutParams) draggedView.getLayoutParams();
                // The dragged tile's horizontal margin is saved before its params are replaced,
                // because the dropped-upon tile moves into that slot.
                float draggedPercent = layoutParamsDragged.getPercentLayoutInfo().leftMarginPercent;

                // Layout droppedUpon
                PercentFrameLayout.LayoutParams layoutParamsDroppedUpon = (PercentFrameLayout.LayoutParams) droppedUpon.getLayoutParams();

                PercentFrameLayout parentDroppedUpon =  (PercentFrameLayout) droppedUpon.getParent();
                // Reusing the dropped-upon tile's params object puts the dragged tile at exactly
                // that row position.
                draggedView.setLayoutParams(layoutParamsDroppedUpon); //this is layout which dragged_item shares with dropped_on_item
                parentDroppedUpon.addView(draggedView);

                draggedView.setVisibility(View.VISIBLE);

                // The dropped-upon tile gets fresh params with the saved margin and the standard
                // 0.33 width. For example, dragging from row one at 0.335 onto row three at 0.67
                // puts the dragged tile at row three 0.67 and the other at row one 0.335.
                PercentFrameLayout.LayoutParams params = new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
                info.leftMarginPercent = draggedPercent;
                info.widthPercent = 0.33f;
                // Detached before it moves into the dragged tile's former row, for the same
                // single-parent rule.
                parentDroppedUpon.removeView(droppedUpon);
                droppedUpon.setLayoutParams(params);

                parentDragged.addView(droppedUpon);

                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // ENDED reaches every tile that accepted the drag, and the local state is always
                // the dragged view. Posting makes it visible after the current event dispatch.
                final View dragEnded = (View) event.getLocalState();
                dragEnded.post(new Runnable() {
                    @Override
                    public void run() {
                        dragEnded.setVisibility(View.VISIBLE);
                    }
                });

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Orders tiles by ascending sort id. Equal ids compare as 0, and Collections.sort is stable,
     * so ties keep their list order.
     */
    private class CustomComparator implements Comparator<ClDashBoard> {

        @Override
        public int compare(ClDashBoard o1, ClDashBoard o2) {
            if (o1.getSortId() == o2.getSortId())
                return 0;
            else
                return o1.getSortId() < o2.getSortId() ? -1 : 1;
        }
    }

    /**
     * Returns true only if today's event instances include an id that mListener's calendar
     * database accepts. A thrown exception, a null array or a null database each give false.
     */
    private boolean hasEventToday() {
        long[] eventInstances;
        try {
            eventInstances = CalendarManager.getTodayEventInstances(getActivity());
        } catch (Exception e) {
            eventInstances = null;
        }

        if (eventInstances != null) {
            for (long eventInstance : eventInstances) {
                if (mListener.getCalendarDb() != null && mListener.getCalendarDb().isValidEventId(eventInstance)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Прослушиваем уведомление об успешном расчёте по карточке и
     * показываем фрагмент успешной транзакции
     * @param event Удачный расчет по карточке
     */
    @Subscribe
    public void showHceScreen(ShowScreenSuccessfullyWrapper event) {
        // The bus can deliver an event while the fragment is detached, when getActivity is null,
        // so nothing is shown then.
        if (getActivity() == null) return;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager == null) return;

        // Opens FragmentSuccessfullyNfc for the card's retail id, passing the fragment tagged
        // "page_main" and getMainSys to Utils.startFragment.
        Utils.startFragment(
                fragmentManager,
                fragmentManager.findFragmentByTag("page_main"),
                FragmentSuccessfullyNfc.newInstance(event.getCard().getRetailCardId()),
                false,
                true,
                getMainSys());
    }

}
