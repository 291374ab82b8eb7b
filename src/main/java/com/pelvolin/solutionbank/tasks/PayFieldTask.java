/*
 * Fetches the description of one payment-service step and turns it into a ClPayStepNew for the UI.
 * SEND_STR is filled from the inherited values map via Utils.formatXML, then passed through
 * Utils.simpleExlude, and posted as a ServiceInfo request. The first komplatResponse element
 * carries an XML "response" string. That string is read into PaiMainDto by the inherited
 * persister. The step is then built with one ClPayFieldNew per service-tree parameter, each
 * matched to its lookup list, plus an optional amount block and a description. The three
 * constructors set different extra state that callers read back through the getters after
 * completion.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.Lookup;
import com.pelvolin.solutionbank.dto.PaiMainDto;
import com.pelvolin.solutionbank.dto.ParametrDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayFieldTask extends BaseTask {

    private String id;
    private String[] arr;
    private ClPayStepNew clPayStep;
    private ClQuickPayment quickPayment;
    private ClUser user;
    private boolean isReload;
    private String firstValue = null;
    private String name;
    /**
     * Static, so it is shared by every PayFieldTask; each use of the third constructor replaces
     * the value for all instances.
     */
    private static Double amountQr;

    public PayFieldTask(Context cnt,
                        Map<String, String> values,
                        String id, String sessionId,
                        String[] arr, ClQuickPayment quickPayment, boolean isReload) {
        super(cnt, values, sessionId);
        this.id = id;
        this.arr = arr;
        this.quickPayment = quickPayment;
        this.isReload = isReload;
    }

    /**
     * Only this constructor sets `name`; the other forms leave it null, and it is passed into the
     * ClPayStepNew created in doInBackground.
     */
    public PayFieldTask(Context cnt, Map<String, String> values, String id, String sessionId, String[] arr, String name) {
        super(cnt, values, sessionId);
        this.id = id;
        this.arr = arr;
        this.name = name;
    }

    public PayFieldTask(Context cnt, Map<String, String> values, String id,
                        String sessionId, String[] arr, ClUser user, String firstValue, Double amountQr) {
        super(cnt, values, sessionId);
        this.id = id;
        this.arr = arr;
        this.user = user;
        this.firstValue = firstValue;
        PayFieldTask.amountQr = amountQr;
    }

    public String getId() {
        return id;
    }

    public String[] getArr() {
        return arr;
    }

    public ClPayStepNew getClPayStep() {
        return clPayStep;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jsonObject = getStringPost(
                    Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                    Utils.simpleExlude(Utils.formatXML(SEND_STR, values)),
                    sessionId);
            // optJSONArray yields null when the key is absent, and the resulting exception lands
            // in the generic server-error branch.
            JSONArray arrJson = jsonObject.optJSONArray("komplatResponse");
            jsonObject = arrJson.getJSONObject(0);
            String bodyJson = jsonObject.getString("response");

            PaiMainDto paiMainDto = getPersister().read(PaiMainDto.class, bodyJson);
            // The step's second flag is true when NextRequestType equals "TransactionStart"
            // ignoring case, e.g. "transactionstart" also matches.
            clPayStep = new ClPayStepNew(paiMainDto.getServiceInfoId(),
                    paiMainDto.getNextRequestType().equalsIgnoreCase(TRANSACTION_START), name);

            if (paiMainDto.getArrServiceTree() != null) {
                int size = paiMainDto.getArrServiceTree().size();
                ParametrDto parametrDto;
                ClPayFieldNew clf;
                for (int i = 0; i < size; i++) {
                    parametrDto = paiMainDto.getArrServiceTree().get(i);
                    // The index given to each field is the number of fields already added, so
                    // fields are numbered 0, 1, 2 in service-tree order.
                    clf = new ClPayFieldNew(parametrDto, false, clPayStep.getPayFields().size());
                    // Only parameters naming a lookup are matched; the first lookup with an equal
                    // name wins and the search stops. The boolean passed along says whether the
                    // parameter's input sources include "Keyboard". If no lookup matches, the
                    // field keeps none.
                    if (parametrDto.getLookup() != null && !parametrDto.getLookup().isEmpty()) {
                        for (Lookup lookup : paiMainDto.getLookups()) {
                            if (lookup.name.equals(parametrDto.getLookup())) {
                                clf.setLookup(lookup, parametrDto.getInputDataSources().contains("Keyboard"));
                                break;
                            }
                        }
                    }
                    clPayStep.getPayFields().add(clf);
                }
            }

            // The amount block is built only when Visible is present. Editable and Visible count
            // as true only for "Y" in any case. A missing Value gives an amount of 0.
            if (paiMainDto.getVisible() != null) {
                clPayStep.setClAmount(new ClAmount(paiMainDto.getEditable().equalsIgnoreCase("Y"),
                        paiMainDto.getMinAmount(), paiMainDto.getMaxAmount(),
                        paiMainDto.getValue() != null ? Utils.parseStringToDouble(paiMainDto.getValue()) : 0,
                        paiMainDto.getVisible().equalsIgnoreCase("Y"), paiMainDto.getCurrency(),
                        paiMainDto.getNominal()));
            }
            // The description is set even when the service tree and amount are absent.
            clPayStep.setDescription(paiMainDto.getDescr());

        } catch (UrlErr e) {
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    public ClQuickPayment getQuickPayment() {
        return quickPayment;
    }

    public boolean isReload() {
        return isReload;
    }

    @Override
    public int getTaskType() {
        // Fixed code 13, unlike the 62 and 4 returned by the other tasks here.
        return 13;
    }

    /**
     * Request type is fixed to ServiceInfo; the response's NextRequestType, not this template,
     * tells the caller whether the next step is TransactionStart.
     */
    public static final String SEND_STR =
            "<BS_Request>" +
                    "                       <Version>@{version}</Version>" +
                    "                       <RequestType>ServiceInfo</RequestType>" +
                    "                      <ServiceInfo><ServiceId>{%ServiceId%}</ServiceId><ServiceInfoId>{%ServiceInfoId%}</ServiceInfoId>{%ParameterList%}{%Amount%}</ServiceInfo>" +
                    "                       {%ClientId%}" +
                    "                       {%AuthClientId%}" +
                    "                       {%ExtraClientId%}" +
                    "                       <TerminalTime>@{pay_date}</TerminalTime>" +
                    "                       <TerminalId>@{terminal_id_mb}</TerminalId>" +
                    "                       <TerminalCapabilities>" +
                    "<BooleanParameter>Y</BooleanParameter><InputDataSources><InputDataSource>Lookup</InputDataSource></InputDataSources><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth>" +
                    "<LongParameter>Y</LongParameter>" +
                    "<CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>" +
                    "                       <ServiceTree />" +
                    "                       </BS_Request>";

    private static final String TRANSACTION_START = "TransactionStart";

}
