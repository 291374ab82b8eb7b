/*
 * Lists the schedules of the parent's ClAutoPl in a RecyclerView, shows its regular amount, and
 * routes edit, add and delete actions back to the parent through IAuto. The parent fragment
 * becomes mListener in onCreate, and onCreateView takes the ClAutoPl from it once, keeping it for
 * the adapter and for currency formatting. This fragment never changes the schedule list itself.
 * notifyAdpRemove, notifyAdpAdd and notify only refresh what is shown.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.ShedullerAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.interfaces.IAuto;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;

public class FragmentCardSchedulerLst extends Fragment implements View.OnClickListener {
    private TextInputEditText edtAmount;
    private RecyclerView shetLst;
    private ClAutoPl clAutoPl;
    protected IAuto mListener = null;

    /**
     * Always attaches an empty Bundle, so the null-argument checks in onCreateView and onClick
     * pass for fragments made here.
     */
    public static FragmentCardSchedulerLst newInstance() {
        FragmentCardSchedulerLst fragment = new FragmentCardSchedulerLst();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onAttachFragment(getParentFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shedule_lst, container, false);
        Bundle args = getArguments();
        if (args == null)
            return rootView;

        clAutoPl = mListener.getAutoPL();
        shetLst = rootView.findViewById(R.id.lstInfo);
        shetLst.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        shetLst.setLayoutManager(mLayoutManager);
        // The adapter wraps clAutoPl's own list and receives this fragment as its click listener,
        // which is how btnDel clicks reach onClick.
        shetLst.setAdapter(new ShedullerAdapter(clAutoPl.getArrayList(), this));

        edtAmount = rootView.findViewById(R.id.edtAmount);
        // Shows the regular amount at once; -1 is displayed as text instead of a sum.
        notify(clAutoPl.getRegAmount());

        rootView.findViewById(R.id.btnChange).setOnClickListener(this);
        rootView.findViewById(R.id.addScheduler).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Bundle args = getArguments();
        if (args == null)
            return;
        switch (v.getId()) {
            case R.id.btnChange:
                mListener.onEditPay();
                break;
            case R.id.btnDel:
                if (v.getTag() == null)
                    return;
                ClAutoPl autoPL = mListener.getAutoPL();
                // The view's tag must be a String schedule id.
                String id = (String) v.getTag();
                int poz = -1;
                final int size = autoPL.getArrayList().size();
                // Every schedule is compared case-insensitively. With duplicate ids the last match
                // wins, and no match ends the click silently.
                for (int i = 0; i < size; i++) {
                    if (((ClSchedule) autoPL.getArrayList().get(i)).getId().equalsIgnoreCase(id))
                        poz = i;
                }
                if (poz == -1)
                    return;

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.delEllemnt);
                // The position is fixed when the dialog opens. Yes then reads the element at that
                // position from the listener's current ClAutoPl and sends it with amount -1 and
                // code 'D'.
                final int finalPoz = poz;
                builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ClAutoPl clAutoPl = mListener.getAutoPL();
                        mListener.onSaveScheduler(-1, (ClSchedule) clAutoPl.getArrayList().get(finalPoz), 'D', false);
                    }
                });
                builder.setNegativeButton(R.string.btnNo, null);
                builder.show();
                break;
            case R.id.addScheduler:
                mListener.onAddScheduler();
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        try {
            mListener = (IAuto) childFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(childFragment.toString() + " must implement FragmentCardSchedulerLst");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * These two only notify the adapter of a change at poz; they do not touch the list.
     */
    public void notifyAdpRemove(int poz) {
        shetLst.getAdapter().notifyItemRemoved(poz);
    }

    public void notifyAdpAdd(int poz) {
        shetLst.getAdapter().notifyItemInserted(poz);
    }

    public void notify(double amount) {
        // -1 is the amount sent when the scheduler form's swUslow switch is on, and it shows the
        // oplataPoS string instead of a formatted sum.
        if (amount == -1.d) {
            edtAmount.setText(R.string.oplataPoS);
        } else {
            edtAmount.setText(Utils.formatCurrency(amount, clAutoPl.getCurrency().name()));
        }
    }
}
