/*
 * Drives the call-request screen. It prefills form questions from the user, then validates the
 * form and, only when every question passes, submits it through the controller. On a successful
 * response it leaves the screen through the back stack and shows a dialog naming the phone number
 * that was entered. Only the first group of the first step is read, both for validation and for
 * finding the phone.
 */
package com.pelvolin.solutionbank.consult.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.consult.models.QFormFieldModel;
import com.pelvolin.solutionbank.consult.models.QFormGroupModel;
import com.pelvolin.solutionbank.consult.models.QFormModel;
import com.pelvolin.solutionbank.consult.models.QFormStepModel;
import com.pelvolin.solutionbank.consult.tasks.SendQuestionnaireFormTask;
import com.pelvolin.solutionbank.response.BaseResponseHandler;

import java.util.List;

public class RequestCallPresenter extends BasePresenter<BaseController, RequestCallPresenter.RequestCallInterface> {

    public RequestCallPresenter(BaseController mController, RequestCallInterface mView) {
        super(mController, mView);
    }

    /**
     * Only the two handled question ids get values, and other ids fall through the switch
     * untouched. A null user or a null list makes the call a no-op.
     */
    public void fillFields(List<QFormFieldModel> fields, ClUser user) {
        if (user == null || fields == null) {
            return;
        }
        String pattern;
        for (QFormFieldModel field : fields) {
            switch (field.getId()) {
                case "CONSULTATION_PHONE": {
                    if (!TextUtils.isEmpty(user.getPhoneNumber())) {
                        // The character class includes \D, so only digits remain.
                        String phone = user.getPhoneNumber().replaceAll("[\\D-\\(,\\)+]", "");
                        if (!TextUtils.isEmpty(field.getPattern())) {
                            pattern = field.getPattern().replaceAll("[\\D-\\(,\\)+]", "");
                            // strip the digit prefix shared with the pattern
                            int charIndex = 0;
                            while (charIndex < phone.length() && charIndex < pattern.length()
                                    && phone.charAt(charIndex) == pattern.charAt(charIndex)) charIndex++;
                            // For example, the number 375291234567 and a pattern that reduces to
                            // 375 share three leading digits, so 291234567 is stored. A pattern
                            // with no digits leaves the number whole.
                            phone = phone.substring(charIndex);
                        }
                        field.setValue(phone);
                    }
                    break;
                }
                case "CONSULTATION_FIRST_NAME": {
                    if (user.getFirstName() != null) {
                        field.setValue(user.getFirstName());
                    }
                    break;
                }
            }
        }
    }

    public void requestCall(final Context context, final QFormModel formData, RecyclerView.Adapter adapter) {
        boolean valid = true;
        // This assumes the form has at least one step and one group. Each question's index in this
        // list is used as its adapter position.
        List<QFormFieldModel> groupData = ((QFormGroupModel) ((QFormStepModel) formData.getStepList().get(0))
                .getGroupList().get(0)).getQuestionList();
        int groupSize = groupData.size();
        for (int i = 0; i < groupSize; i++) {
            QFormFieldModel field = groupData.get(i);
            // This is read before isValid runs, so a row that carried an error from an earlier
            // attempt is redrawn even when it now passes.
            final boolean isErrorIdSet = field.getErrorId() != 0;
            if (!(field.isValid())) {
                valid = false;
                adapter.notifyItemChanged(i);
            } else if (isErrorIdSet) {
                adapter.notifyItemChanged(i);
            }
        }
        // Nothing is sent while any question fails, yet the loop still visits every row so that
        // each invalid one is refreshed.
        if (valid) {
            getController().sendQuestionnaireForm(formData, new BaseResponseHandler<SendQuestionnaireFormTask>() {
                @Override
                public void handleResponse(SendQuestionnaireFormTask mTask) {
                    // The screen is popped first. The dialog is then built from the context passed
                    // into requestCall.
                    RequestCallPresenter.this.getController().getScreenManager().backStack();
                    // show status dialog
                    String phone = "";
                    // Takes the value of the first question of type PHONE. If there is none, the
                    // message is formatted with an empty string.
                    for (QFormFieldModel field : ((QFormGroupModel) ((QFormStepModel) formData.getStepList().get(0))
                            .getGroupList().get(0)).getQuestionList()) {
                        if (field.getType().equals("PHONE")) {
                            phone = field.getValue();
                            break;
                        }
                    }
                    View v = LayoutInflater.from(context).inflate(R.layout.dlg_titled_message, null, false);
                    ((TextView) v.findViewById(R.id.tv_title))
                            .setText(R.string.call_request_accepted_title);
                    ((TextView) v.findViewById(R.id.tv_message))
                            .setText(context.getString(R.string.call_request_accepted, phone));
                    new AlertDialog.Builder(context)
                            .setView(v)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });
        }
    }

    public interface RequestCallInterface extends BaseViewInterface {

        Activity getActivity();
    }
}
