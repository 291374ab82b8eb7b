/*
 * Shows a vertical list of auto-payment entries passed in through the arguments and sends taps on
 * them to the host listener, then updates the list when the host reports back. newInstance packs a
 * card priority list and the auto-payment list into the argument Bundle, onCreate unpacks them,
 * and onCreateView binds the auto-payment list to an AutoPlAdapter that gets this fragment as its
 * click listener. onClick finds the tapped entry by the id in the view's tag, records that id
 * under SEL in the arguments and passes the entry to mListener with an action code. Later, notifyC
 * or notifyDel reads SEL, updates or removes the matching row and clears the key.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.AutoPlAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;

public class FragmentCardAutoPlLst extends FragmentBase implements View.OnClickListener {

    /**
     * Argument key for the card priority list; ARRAY_LIST holds the auto-payment entries.
     */
    public static final String ARRAY_LIST1 = "arrayList1";
    public static final String ARRAY_LIST = "arrayList";
    /**
     * Argument key for the id of the entry the last action was sent for; every notify method reads
     * and then removes it, so a notify call with no prior action does nothing.
     */
    public static final String SEL = "_sel";
    private RecyclerView shetLst;
    private ArrayList<ClAutoPl> arrayList;
    private ArrayList<ClCardPriority> list;

    /**
     * Last menu dialog shown; the rename and delete branches dismiss it, and those buttons are
     * only wired inside that dialog.
     */
    private AlertDialog cardSettingDialog;

    @SuppressWarnings("unchecked")
    public ArrayList<ClCardPriority> getList() {
        ArrayList<ClCardPriority> l = (ArrayList<ClCardPriority>) list.clone();
        return list;
    }

    public void setList(ArrayList<ClCardPriority> list) {
        this.list = list;
    }

    /**
     * Both lists travel in the argument Bundle as parcelable lists; the title and cover image are
     * set on the base fragment.
     */
    public static FragmentCardAutoPlLst newInstance(ArrayList<ClCardPriority> list, ArrayList<ClAutoPl> arrayList) {
        FragmentCardAutoPlLst f = new FragmentCardAutoPlLst();
        f.setTitle(R.string.autoPayCaption);
        f.setImgId(R.drawable.ic_autopay_title_cover);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARRAY_LIST1, list);
        bundle.putParcelableArrayList(ARRAY_LIST, arrayList);

        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments both lists are left null.
        if (bundle == null) {
            return;
        }

        list = bundle.getParcelableArrayList(ARRAY_LIST1);
        arrayList = bundle.getParcelableArrayList(ARRAY_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_auto_pl, container, false);

        shetLst = (RecyclerView) v.findViewById(R.id.shetLst);
        shetLst.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shetLst.setLayoutManager(mLayoutManager);

        // The adapter receives this fragment as its click listener; onClick expects the clicked
        // view's tag to be the entry id as a String.
        AutoPlAdapter adapter = new AutoPlAdapter(arrayList, this);
        shetLst.setAdapter(adapter);

        shetLst.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return v;
    }

    @Override
    public void onClick(View v) {

        // Only tagged views are handled, and the tag is cast to String below.
        if (v.getTag() == null) {
            return;
        }

        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        ClAutoPl clAutoPl = null;
        // Case-insensitive linear search that stops at the first match; for example, tag "ab12"
        // matches an entry with id "AB12".
        for (int i = 0, sz = arrayList.size(); i < sz; i++) {
            ClAutoPl ap = arrayList.get(i);
            if (ap.getId().equalsIgnoreCase((String) v.getTag())) {
                clAutoPl = ap;
                break;
            }
        }

        if (clAutoPl == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnMenu: {
                // The dialog's buttons get the same id tag and this fragment as listener, so their
                // taps return through this method into the btnRename and btnDel cases.
                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.auto_actions_dialog, null);

                initDialogItem(rootView, R.id.btnRename, clAutoPl.getId(), true);
                initDialogItem(rootView, R.id.btnDel, clAutoPl.getId(), true);


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setView(rootView);

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                cardSettingDialog = alertDialog;
                break;
            }
            case R.id.btnRename: {
                cardSettingDialog.dismiss();
                // SEL is stored before navigating so that the notify methods, called later, know
                // which row to update.
                b.putString(SEL, clAutoPl.getId());

                // The product id always comes from the first priority entry, so the priority list
                // must not be empty here. Rename sends code 1, delete sends 2 and any other tagged
                // view sends 0.
                mListener.onNextFragment(list.get(0).getProductId(), clAutoPl, (byte)1);
                break;

            }
            case R.id.btnDel:
                b.putString(SEL, clAutoPl.getId());
                cardSettingDialog.dismiss();

                mListener.onNextFragment(list.get(0).getProductId(), clAutoPl, (byte)2);
                break;
            default:
                b.putString(SEL, clAutoPl.getId());
                mListener.onNextFragment(list.get(0).getProductId(), clAutoPl, (byte)0);

        }
    }

    /**
     * Refreshes the row of the entry last acted on, then clears SEL, so a repeated call does
     * nothing.
     */
    public void notifyC() {

        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        if (b.containsKey(SEL)) {
            shetLst.getAdapter().notifyItemChanged(findPoz(b.getString(SEL)));
            b.remove(SEL);
        }
    }

    private void initDialogItem(View rootView, int btnId, String tag, boolean isVisible) {
        View btn = rootView.findViewById(btnId);
        btn.setOnClickListener(this);
        btn.setTag(tag);
        btn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Like notifyC(), but it first stores the new custom name on the entry; a null or empty name
     * is saved as "".
     */
    public void notifyC(String name) {

        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        if (b.containsKey(SEL)) {
            int p = findPoz(b.getString(SEL));
            ClAutoPl ca = arrayList.get(p);
            ca.setCustomName(TextUtils.isEmpty(name) ? "" : name);
            shetLst.getAdapter().notifyItemChanged(p);
            b.remove(SEL);
        }
    }

    /**
     * Returns 0 when no id matches, so in that case the first row is the one updated or removed.
     */
    private int findPoz(String id) {
        for (int i = 0, sz = arrayList.size(); i < sz; i++) {
            if (arrayList.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return 0;
    }

    public void notifyDel() {

        Bundle b = getArguments();
        if (b == null) {
            return;
        }
        if (b.containsKey(SEL)) {
            int p = findPoz(b.getString(SEL));
            // The entry is removed from the list before notifyItemRemoved, because RecyclerView
            // expects its data to be changed already when it is notified.
            arrayList.remove(p);
            shetLst.getAdapter().notifyItemRemoved(p);
            b.remove(SEL);
            // After the last entry is deleted, the host is called with code 2 and no entry.
            if (arrayList.size() == 0) {
                mListener.onNextFragment((byte)2);
            }
        }
    }


}
