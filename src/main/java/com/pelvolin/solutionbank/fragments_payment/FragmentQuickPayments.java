/*
 * Lists the user's quick payments and turns taps into listener calls. onCreateView feeds the main
 * system's quick payments to QPAdapter and passes this fragment for row clicks; each row's tag
 * holds the quick payment id. A tap on the imageView2 view opens an edit/delete popup. Any other
 * tagged view starts the payment, either against the product whose code came in the arguments or
 * by id alone. notifyAdapter lets outside code redraw the list after the data changes.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.QPAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

public class FragmentQuickPayments extends FragmentBase implements View.OnClickListener {

    public static final String PRODUCT_ID = "product_id";

    private RecyclerView lstInfo;

    public FragmentQuickPayments() {
        super();
    }

    public static FragmentBase newInstance(String productObjId) {

        FragmentBase fragment = new FragmentQuickPayments();

        fragment.setTitle(R.string.quick_payment_caption);
        fragment.setImgId(R.drawable.fastpay1_cover);

        Bundle args = new Bundle();
        // The key is stored only for a non-empty id, which onClick later tests with containsKey.
        if (!TextUtils.isEmpty(productObjId))
            args.putString(PRODUCT_ID, productObjId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void updateCardBalance() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_plategi_quick, container, false);

        ClMainSys mainSys = getMainSys();
        // Without the main system, the bare layout is returned and lstInfo stays unset.
        if (mainSys == null)
            return view;

        lstInfo = (RecyclerView) view.findViewById(R.id.lstInfo);
        lstInfo.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator animator = new RefactoredDefaultItemAnimator();
        ((GeneralItemAnimator) animator).setSupportsChangeAnimations(false);
        lstInfo.setLayoutManager(layoutManager);
        lstInfo.setItemAnimator(animator);
        lstInfo.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        lstInfo.setHasFixedSize(false);
        // This fragment is passed twice, once for each listener parameter of QPAdapter.
        lstInfo.setAdapter(new QPAdapter(mainSys.getQuickPayments(), this, this));
        return view;
    }

    @Override
    public void onClick(final View view) {
        ClMainSys mainSys = getMainSys();
        if (mainSys == null)
            return;

        if (view.getId() != R.id.imageView2) {
            // In demo mode a payment tap is ignored; the menu button still opens its popup.
            if (mListener.onDemoMode(null))
                return;

            // Views with no tag are ignored. With a product code, the product object and the quick
            // payment object are passed; without one, code 1 and the raw id string are passed.
            if (view.getTag() != null)
                if (getArguments().containsKey(PRODUCT_ID))
                    mListener.onNextFragment(getMainSys().findObjByCode(getArguments().getString(PRODUCT_ID)), getMainSys().findQuickById((String) view.getTag()));
                else
                    mListener.onNextFragment((byte) 1, (String) view.getTag());
        } else {
            // The popup acts on the quick payment found by the tag, and each menu choice checks
            // demo mode again.
            showPopupMenu(view, mainSys.findQuickById((String) view.getTag()));
        }
    }

    private void showPopupMenu(View v, final ClQuickPayment clQuickPayment) {
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        popup.inflate(R.menu.qp_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mListener.onDemoMode(null))
                    return false;

                switch (item.getItemId()) {
                    case R.id.itemEdit:
                        // Edit sends code 0 with the object; delete sends code 2 only after the
                        // user confirms, and No just closes the dialog.
                        mListener.onNextFragment(0, clQuickPayment);
                        return true;
                    case R.id.itemDel: {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setMessage(R.string.delEllemnt);
                        alertDialogBuilder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mListener.onNextFragment(2, clQuickPayment);
                            }
                        });
                        alertDialogBuilder.setNegativeButton(R.string.no, null);
                        alertDialogBuilder.show();
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Closes any open options menu of the activity before the fragment goes away.
        getActivity().closeOptionsMenu();
        super.onDestroy();
    }

    public void notifyAdapter() {
        // Redraws the whole list.
        lstInfo.getAdapter().notifyDataSetChanged();
    }
}
