/*
 * Edits the name and category of a quick payment, or finishes one being created, and hands the
 * result to the listener. The arguments hold either an id or a parcelled object. An id is looked
 * up in the main system and copied, so the stored original stays untouched for comparison; a
 * parcelled object is edited directly and marks the screen as a create. Tapping the category text
 * or icon opens a list dialog whose choice updates both views and the working copy's type. Save
 * either pops back when nothing changed, or validates the name and calls onNextFragment with 3 for
 * create or 4 for edit.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.QPDialogAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.enums.enumQPTypes;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentQuickPaymentEdit extends FragmentBase implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Argument key for the id of an existing quick payment; its presence selects edit mode.
     */
    public static final String QUIK_PAY_ID = "qid";
    /**
     * Argument key for a parcelled new quick payment; its presence selects create mode.
     */
    public static final String QUIK_PAY = "qp";

    /**
     * Unmodified reference used to detect edits; clQuickPayment is the object that is changed and
     * saved.
     */
    private ClQuickPayment originalQuickPayment;
    private ClQuickPayment clQuickPayment;

    private EditText nameEdit;
    private TextView categoryTextView;
    private ImageView iconView;
    private AlertDialog dialog;
    private TextInputLayout textInputLayout;

    /**
     * True only when the arguments carried a parcelled quick payment.
     */
    private boolean isCreate = false;

    public static FragmentBase newInstance(String qpId) {
        FragmentBase fragment = new FragmentQuickPaymentEdit();

        fragment.setTitle(R.string.quick_payment_edit_title);
        fragment.setImgId(R.drawable.fastpay1_cover);

        Bundle bundle = new Bundle();
        bundle.putString(FragmentQuickPaymentEdit.QUIK_PAY_ID, qpId);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static FragmentBase newInstance(ClQuickPayment quickPayment) {
        FragmentBase fragment = new FragmentQuickPaymentEdit();

        fragment.setTitle(R.string.quick_payment_edit_title);
        fragment.setImgId(R.drawable.fastpay1_cover);

        Bundle bundle = new Bundle();
        bundle.putParcelable(FragmentQuickPaymentEdit.QUIK_PAY, quickPayment);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_payment_edit, container, false);

        // The id key is checked first, so a bundle with both keys is treated as an edit. Both
        // factories always set arguments, so getArguments is non-null here.
        if (getArguments().containsKey(QUIK_PAY_ID))
            originalQuickPayment = getMainSys().findQuickById(getArguments().getString(QUIK_PAY_ID));
        else if (getArguments().containsKey(QUIK_PAY)) {
            originalQuickPayment = getArguments().getParcelable(QUIK_PAY);
            isCreate = true;
        }

        view.findViewById(R.id.btnSave).setOnClickListener(this);

        nameEdit = (EditText) view.findViewById(R.id.edtName);
        textInputLayout = (TextInputLayout) view.findViewById(R.id.edtName1);
        nameEdit.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                textInputLayout.setError(null);
            }
        });

        categoryTextView = (TextView) view.findViewById(R.id.category_name);
        categoryTextView.setOnClickListener(this);

        iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setOnClickListener(this);

        if (originalQuickPayment != null) {
            nameEdit.setText(originalQuickPayment.getName());
            // updateCategoryView ignores a null type and leaves the views as laid out.
            updateCategoryView(enumQPTypes.valueOf(originalQuickPayment.getPredefinedType()));

            // In create mode there is nothing to compare against, so the parcelled object itself
            // is edited. In edit mode a copy is made, so originalQuickPayment keeps the old name
            // and type.
            if (isCreate)
            clQuickPayment = originalQuickPayment;
            else
            clQuickPayment = new ClQuickPayment(originalQuickPayment);
        }
        return view;
    }

    private void updateCategoryView(enumQPTypes type) {
        if (type != null) {
            iconView.setImageResource(type.getDrawable());
            categoryTextView.setText(type.getName());
        }
    }

    private boolean validate() {
        String nameStr = nameEdit.getText().toString();
        // An empty name puts the error on the TextInputLayout; the text watcher above clears it on
        // the next edit.
        if (TextUtils.isEmpty(nameStr)) {
            textInputLayout.setError(getString(R.string.eror_empty_field));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave: {
                // Editing with the same type and the same name just pops the back stack, skipping
                // validation and the listener.
                if (!isCreate && clQuickPayment.getPredefinedType() == originalQuickPayment.getPredefinedType()
                        && nameEdit.getText().toString().equals(originalQuickPayment.getName())) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    if (validate()) {
                        clQuickPayment.setName(nameEdit.getText().toString());

                        mListener.onNextFragment(isCreate ? 3 : 4, clQuickPayment);
                    }
                }
                break;
            }
            case R.id.category_name:
            case R.id.icon: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogWithCustomTitleStyle);
                // The dialog rows come from QPDialogAdapter, and this fragment receives the picked
                // row in onClick(DialogInterface, int).
                builder.setAdapter(new QPDialogAdapter(), this);
                View customTitle = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_custom_title, null);
                TextView caption = (TextView) customTitle.findViewById(R.id.caption);
                caption.setText(R.string.select_category_title);
                builder.setCustomTitle(customTitle);
                dialog = builder.create();
                dialog.show();
                break;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The row index is used directly as an index into enumQPTypes.values(), so the adapter's
        // rows must be in enum order.
        iconView.setImageResource(enumQPTypes.values()[i].getDrawable());
        categoryTextView.setText(enumQPTypes.values()[i].getName());
        if (clQuickPayment != null)
            clQuickPayment.setPredefinedType(enumQPTypes.values()[i].getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the paused screen; resetting the field
        // to null lets a later tap create a fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
