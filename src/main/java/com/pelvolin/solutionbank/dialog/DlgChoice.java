/*
 * Single-choice dialog. It lists product items passed through the arguments, together with an
 * action code. A row click is routed through onClick, which finds the item whose id matches the
 * row's tag. That item and the original action code go to the delegate, and the dialog closes. The
 * delegate comes from setDelegate or, failing that, from the host activity when the fragment
 * attaches.
 */
package com.pelvolin.solutionbank.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.DlgChoiceAdapter;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DlgChoice extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Caller-defined code, returned unchanged with the chosen item so one callback can serve
     * several kinds of choice.
     */
    private static final String ACTION = "_action";

    public static final String J_ARR = "jArr";
    public static final String CONST_TYPE = "_id";

    public static final String KEY_CODE = "code";

    private DlgChoiceCompleate mDelegate;

    RecyclerView lstInfo;

    /**
     * The list is cast to ArrayList for the Bundle, so callers must pass an ArrayList.
     */
    public static DlgChoice newInstance(List<ClProductItem> mData, int action) {

        DlgChoice fragment = new DlgChoice();

        Bundle args = new Bundle();
        args.putParcelableArrayList(J_ARR, (ArrayList<ClProductItem>)mData);
        args.putInt(ACTION, action);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.dlg_choice, container);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return view;
        }

        lstInfo = view.findViewById(R.id.lstInfo);
        lstInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        lstInfo.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // Runs only when arguments exist, because createAdapter reads the list from them.
        createAdapter();

        return view;
    }

    protected void createAdapter() {
        Bundle bundle = getArguments();
        ArrayList<ClProductItem> mData = bundle.getParcelableArrayList(J_ARR);
        // The adapter gets this fragment as its click listener. The cast requires the host
        // activity to be a BaseActivity.
        DlgChoiceAdapter mAdapter = new DlgChoiceAdapter(mData, this, ((BaseActivity)getActivity()).getMainSys());
        lstInfo.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.linearLayout:

                // Rows without a tag are ignored. Otherwise the tag string is matched
                // case-insensitively against item ids; the first match is delivered, and with no
                // match nothing happens.
                if (v.getTag() == null) {
                    return;
                }

                List<ClProductItem> mData = bundle.getParcelableArrayList(J_ARR);
                if (mData == null) {
                    return;
                }

                int size = mData.size();

                ClProductItem mOItem;

                String id = (String) v.getTag();

                for (int i = 0; i < size; i ++) {

                    mOItem = mData.get(i);

                    if (mOItem.getId().equalsIgnoreCase(id)) {
                        mDelegate.compleateDlgChoice(mOItem, bundle.getInt(ACTION));
                        dismiss();
                        break;
                    }
                }

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme 0 keeps the default dialog theme, while the title bar is removed.
        int style = STYLE_NO_TITLE, theme = 0;
        setStyle(style, theme);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A delegate set through setDelegate before attach is kept. Otherwise the host must
        // implement DlgChoiceCompleate, or the cast throws.
        if (mDelegate == null) {
            mDelegate = (DlgChoiceCompleate) activity;
        }
    }

    public interface DlgChoiceCompleate {
        void compleateDlgChoice(ClProductItem mOItem, int action);
    }

    public void setDelegate(DlgChoiceCompleate delegate) {
        mDelegate = delegate;
    }

}
