/*
 * Screen that shows the questions of a consult form as an editable list and passes the form to its
 * presenter when the request button is tapped. The form arrives as a parcelable argument and is
 * read lazily. It is saved with the instance state and restored from it, and a restored copy takes
 * precedence over the argument. The adapter edits the same field objects that getFormData returns,
 * so values typed into the list are what gets saved and what the presenter receives.
 */
package com.pelvolin.solutionbank.consult.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.consult.adapters.QFormAdapter;
import com.pelvolin.solutionbank.consult.models.QFormFieldModel;
import com.pelvolin.solutionbank.consult.models.QFormModel;
import com.pelvolin.solutionbank.consult.presenters.RequestCallPresenter;

import java.util.List;

public class RequestCallFragment extends BaseTypizedFragment<BaseActivity, ScreenManager, BaseController<BaseActivity, ScreenManager>,
        RequestCallPresenter> implements RequestCallPresenter.RequestCallInterface, View.OnClickListener {

    /**
     * One key serves both the fragment arguments and the saved instance state.
     */
    private static final String ARG_FORM_DATA = "arg_form_data";
    private RecyclerView mFormView;
    private QFormModel mFormData;

    @Override
    protected RequestCallPresenter initPresenter() {
        return new RequestCallPresenter(getController(), this);
    }

    public static RequestCallFragment newInstance(final QFormModel formData) {
        final RequestCallFragment fragment = new RequestCallFragment();
        fragment.setTitle(R.string.nav_item_consult_request);
        fragment.setImgId(R.drawable.ic_consult_title_cover);
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_FORM_DATA, formData);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored form is assigned here, so getFormData later skips the original arguments.
        if (savedInstanceState != null) {
            mFormData = savedInstanceState.getParcelable(ARG_FORM_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.request_consult_fragment, container, false);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mFormView = v.findViewById(R.id.rv_fields);
        mFormView.setLayoutManager(llm);
        // Only the first group of the first step is shown; the form must have at least one step
        // and that step at least one group, or get(0) throws.
        List<QFormFieldModel> qFields = getFormData().getStepList().get(0)
                .getGroupList().get(0).getQuestionList();
        mFormView.setAdapter(new QFormAdapter(-1, qFields, null));
        // Declares that the list's own size does not depend on adapter content changes.
        mFormView.setHasFixedSize(true);
        v.findViewById(R.id.btn_request).setOnClickListener(this);
        return v;
    }

    private QFormModel getFormData() {
        // Reads the arguments only once, caching the form in mFormData for later calls.
        if (mFormData == null && getArguments() != null) {
            mFormData = getArguments().getParcelable(ARG_FORM_DATA);
        }
        return mFormData;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the live model, so field values and changed flags entered so far survive
        // recreation.
        outState.putParcelable(ARG_FORM_DATA, getFormData());
    }

    @Override
    public void onClick(View view) {
        // Only the request button is handled; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.btn_request:
                // The adapter is passed alongside the form so the presenter can work with the
                // displayed rows.
                getPresenter().requestCall(getActivity(), getFormData(), mFormView.getAdapter());
                break;
        }
    }
}
