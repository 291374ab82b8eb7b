/*
 * Background task that loads the questionnaire form for a given form type and keeps the parsed
 * QFormModel for the caller. With the test flag in Constants set, it parses a built-in JSON form
 * instead of calling the server. Otherwise it posts the form id and parses the questionnaireList
 * object of the reply. Failures are reported through the inherited builder text and bSend flag,
 * and the Boolean result tells whether mFormData was filled.
 */
package com.pelvolin.solutionbank.consult.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.consult.models.QFormModel;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONObject;

public class GetQuestionnaireFormTask extends BaseTask {

    /**
     * Sent to the server under the key questionnaireFormId.
     */
    private String mFormType;
    /**
     * Stays null until a run returns true, and getFormData exposes it.
     */
    private QFormModel mFormData;

    public GetQuestionnaireFormTask(Context context, String formType) {
        super(context);
        mFormType = formType;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (Constants.AppConfig.TEST_CALL_REQUEST) {
                // A fixed form with one step and one group. Its questions include a PHONE question
                // and a dictionary-typed question, and it carries the matching dictionary.
                mFormData = new QFormModel(new JSONObject("{\"id\":\"CONSULTATION\",\"displayName\":\"Заказ консультации\",\"displayOrder\":0,\"stepCount\":1,\"stepList\":[{\"id\":\"CONSULTATION_DATA\",\"displayOrder\":0,\"groupList\":[{\"id\":\"CONSULTATION_DATA\",\"displayOrder\":0,\"questionList\":[{\"id\":\"CONSULTATION_FULL_NAME\",\"displayName\":\"Ф.И.О\",\"displayOrder\":0,\"mandatory\":1,\"editable\":1,\"type\":\"TEXT\",\"hint\":\"Введите Ф.И.О.\",\"changed\":0,\"visible\":1,\"value\":\"tester\"},{\"id\":\"CONSULTATION_ADDRESS\",\"displayName\":\"Населенный пункт проживания\",\"displayOrder\":1,\"mandatory\":1,\"editable\":1,\"type\":\"TEXT\",\"changed\":0,\"visible\":1},{\"id\":\"CONSULTATION_SUBJECT\",\"displayName\":\"Тема обращения\",\"displayOrder\":2,\"mandatory\":1,\"editable\":1,\"type\":\"DICTIONARY_CONSULTATION_SUBJECT\",\"hint\":\"Выбор темы обращения\",\"changed\":0,\"visible\":1,\"value\":\"Иное\"},{\"id\":\"CONSULTATION_PHONE\",\"displayName\":\"Контактный телефон\",\"displayOrder\":3,\"mandatory\":1,\"editable\":1,\"type\":\"PHONE\",\"regExp\":\"^(\\\\+375(25|29|33|44)[\\\\d]{7})?$\",\"hint\":\"+375XXXXXXXXX\",\"changed\":0,\"visible\":1,\"value\":\"+375290000000\"},{\"id\":\"CONSULTATION_EMAIL\",\"displayName\":\"E-mail\",\"displayOrder\":4,\"mandatory\":1,\"editable\":1,\"type\":\"TEXT\",\"regExp\":\"^([a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\\\.[a-zA-Z]{2,6})?$\",\"changed\":0,\"visible\":1,\"value\":\"tester@test.by\"},{\"id\":\"CONSULTATION_CALL_TIME\",\"displayName\":\"Желаемое время звонка\",\"displayOrder\":5,\"mandatory\":1,\"editable\":1,\"type\":\"TEXT\",\"hint\":\"9.00-18.30\",\"changed\":0,\"visible\":1,\"value\":\"0\"}]}]}],\"dictionary\":{\"fields\":[{\"keys\":[\"DICTIONARY_CONSULTATION_SUBJECT\"],\"values\":[{\"code\":\"01\",\"value\":\"Карточки\"},{\"code\":\"02\",\"value\":\"Депозиты\"},{\"code\":\"03\",\"value\":\"Кредиты\"},{\"code\":\"04\",\"value\":\"Мобильный\\/Интернет Банк\"},{\"code\":\"05\",\"value\":\"Иное\"}]}]}}"));
                return true;
            }
            JSONObject data = new JSONObject()
                    .put("questionnaireFormId", mFormType);
            JSONObject jo = OkHttpHelper.getStringPost(Constants.URL_GET_QFORM, data.toString());
            // A null reply, or a reply with no questionnaireList object, falls through to return
            // false with builder left unchanged.
            if (jo != null && jo.optJSONObject("questionnaireList") != null) {
                mFormData = new QFormModel(jo.optJSONObject("questionnaireList"));
                return true;
            }
        } catch (UrlErr err) {
            // A URL error keeps its own message and clears bSend. Any other exception, including a
            // JSON parse error, sets bSend and a generic server error string.
            builder.setLength(0);
            builder.append(err.getMessage());
            bSend = false;
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
        }
        return false;
    }

    public QFormModel getFormData() {
        return mFormData;
    }
}
