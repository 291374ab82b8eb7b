/*
 * Background task that runs a list of saved one-click payments against the payment server, one
 * after another. For each payment it replays the ServiceInfo steps, filling editable fields and
 * the amount from the saved ClPlategOneClick, until a step reports TransactionStart. It then sends
 * TransactionStart with payPass and stores the receipt text, payment id and time on the payment.
 * Results stay on each ClPlategOneClick as its checked flag and hint, read back through
 * getPayments. A failing payment does not stop the others, except on a payment-password error,
 * which ends the whole run.
 */
package com.pelvolin.solutionbank.payments.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.CheckLst1Dto;
import com.pelvolin.solutionbank.dto.PaiMainDto;
import com.pelvolin.solutionbank.dto.ParametrDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneClickPayLightTask extends BaseTask {

    /**
     * This is the same ServiceInfo template as in the field task; the TransactionStart request is
     * written inline further down.
     */
    public static final String SEND_STR = "<BS_Request>" +
            "                       <Version>@{version}</Version>" +
            "                       <RequestType>ServiceInfo</RequestType>" +
            "                      <ServiceInfo><ServiceId>{%ServiceId%}</ServiceId><ServiceInfoId>{%ServiceInfoId%}</ServiceInfoId>{%ParameterList%}{%Amount%}</ServiceInfo>" +
            "                       {%ClientId%}" +
            "                       {%AuthClientId%}" +
            "                       {%ExtraClientId%}" +
            "                       <TerminalTime>@{pay_date}</TerminalTime>" +
            "                       <TerminalId>@{terminal_id_mb}</TerminalId>" +
            "                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter>" +
            "                       <InputDataSources><InputDataSource>Lookup</InputDataSource></InputDataSources><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>" +
            "                       <ServiceTree />" +
            "                       </BS_Request>";

    private String id;
    private List<ClPlategOneClick> ocPayments;
    private String payPass;

    public OneClickPayLightTask(Context cnt, Map<String, String> values, String id, String sessionId, List<ClPlategOneClick> ocPayments, String payPass) {
        super(cnt, values, sessionId);
        this.id = id;
        this.ocPayments = ocPayments;
        this.payPass = payPass;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // With fake responses on, nothing is sent and the payments keep their current flags.
        if (Constants.AppConfig.USE_FAKE_RESPONSES) return true;
        // All payments are unchecked first, so afterwards checked marks only those whose
        // TransactionStart reply was parsed.
        for (ClPlategOneClick ocP : ocPayments) ocP.setChecked(false);

        for (ClPlategOneClick ocP : ocPayments) {
            // k counts the requests for this payment and is raised before each one, so the first
            // reply is matched with saved step 2 and the next with step 3.
            int k = 1;
            boolean isLast = false;
            values.put("ServiceId", ocP.getId());
            // The step keys are cleared so that the first request for this payment carries its own
            // ServiceId and nothing left over from the previous payment.
            values.put("ServiceInfoId", null);
            values.put("Amount", null);
            values.put("ParameterList", null);
            try {
                PaiMainDto paiMainDto;
                // The loop runs until a step reports TransactionStart, and each earlier step sends
                // its code, amount and fields back as the next ServiceInfo request.
                while (!isLast) {
                    k++;//помечаем сколько продудано раз
                    JSONObject root = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                            Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId);
                    JSONArray rArray = root.optJSONArray("komplatResponse");
                    JSONObject response = rArray.getJSONObject(0);
                    paiMainDto = getPersister().read(PaiMainDto.class, response.
                            getString("response"));

                    ClPayStepNew lastCISN = new ClPayStepNew(paiMainDto.getServiceInfoId(),
                            paiMainDto.getNextRequestType().equalsIgnoreCase("TransactionStart"), null);
                    //тут получили дто
                    if (paiMainDto.getArrServiceTree() != null) {
                        for (int sl = 0, size = paiMainDto.getArrServiceTree().size(); sl < size; sl++) {
                            ParametrDto dto = paiMainDto.getArrServiceTree().get(sl);
                            ClPayFieldNew cpfn = new ClPayFieldNew(dto, false, lastCISN.getPayFields().size());
                            // A field is prefilled only for saved payments of typeP 1, when the
                            // field is editable, the saved step has a field at the same index and
                            // the saved value fits maxL (0 or less means no limit); other fields
                            // are added as built from the reply.
                            if (k < ocP.getSteps().size()) {
                                if (ocP.getTypeP() == 1) {
                                    if (cpfn.isEdit() && ocP.getSteps().get(k).getPayFields().size() > sl)
                                        if (cpfn.getMaxL() <= 0 || ocP.getSteps().get(k).getPayFields().get(sl).getValue().length() <= cpfn.getMaxL()) {
                                            if (k >= 5) {
                                                cpfn.setValue(ocP.getSteps().get(k + 2).getPayFields().get(sl).getValue());
                                            } else {
                                                cpfn.setValue(ocP.getSteps().get(k).getPayFields().get(sl).getValue());
                                            }
                                        }
                                }
                            }
                            lastCISN.getPayFields().add(cpfn);
                        }
                    }
                    if (paiMainDto.getVisible() != null) {
                        ClAmount clAmount = new ClAmount(paiMainDto.getEditable()
                                .equalsIgnoreCase("Y"), paiMainDto.getMinAmount(), paiMainDto.getMaxAmount(), paiMainDto.getValue() != null ? Utils.parseStringToDouble(paiMainDto.getValue()) : 0, paiMainDto.getVisible().equalsIgnoreCase("Y"), paiMainDto.getCurrency(), paiMainDto.getNominal());
                        lastCISN.setClAmount(clAmount);
                        // An editable amount is replaced by the amount saved on the payment, while
                        // a fixed amount stays as the server sent it.
                        if (lastCISN.getClAmount().isEdit()) lastCISN.getClAmount().setDoubleValue(ocP.getClAmount().getValue());

                    }
                    if (lastCISN.isLast()) {//закончили вводить данные идем на финал и кидаем запрос на тразакшен старт
                        // The final step's code, amount and fields go into values, which the
                        // TransactionStart template below reads.
                        values.put("ServiceInfoId", lastCISN.getCode());
                        values.put("Amount", lastCISN.getAmountXml());
                        Utils.makeMap(values, builder, lastCISN);
                        // When DO_NOT_PAY is set, the reply is read from a bundled asset instead
                        // of being sent; otherwise payPass is passed to Utils.formatXML together
                        // with values.
                        if (Constants.AppConfig.USE_FAKE_RESPONSES || Constants.AppConfig.DO_NOT_PAY) {
                            root = new JSONObject(Utils.readAsset(cnt, "fakeResponses/oneclick_payment_resp.json"));
                        } else
                            root = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                                    Utils.simpleExlude(Utils.formatXML("<BS_Request>                       <Version>@{version}</Version>                       <RequestType>TransactionStart</RequestType>                      <TransactionStart><ServiceId>{%ServiceId%}</ServiceId><ServiceInfoId>{%ServiceInfoId%}</ServiceInfoId>{%ParameterList%}{%Amount%}</TransactionStart>                       {%ClientId%}                       {%AuthClientId%}                       {%ExtraClientId%}                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities></BS_Request>", values), payPass, null), sessionId);
                        rArray = root.optJSONArray("komplatResponse");
                        response = rArray.getJSONObject(0);
                        // The TransactionStart reply is parsed as a receipt. Its text goes into
                        // builder and becomes the payment's hint, and the currency, amount,
                        // payment id and formatted transaction time are stored on the payment.
                        CheckLst1Dto checkDto = getPersister().read(CheckLst1Dto.class, response.getString("response"));
                        checkDto.getText(builder);
                        ocP.setHint(builder.toString());
                        ocP.setChecked(true);
                        ocP.setDataMCard(lastCISN.getClAmount().getCurrency(), lastCISN.getClAmount().getValue(), checkDto.getPaymentId(), Utils.formatIzvratDt(checkDto.getTransactionTime()));
                        // Ends the step loop for this payment, and the outer loop moves on to the
                        // next one.
                        isLast = true;
                    } else {
                        values.put("ServiceInfoId", lastCISN.getCode());
                        values.put("Amount", lastCISN.getAmountXml());
                        Utils.makeMap(values, builder, lastCISN);
                    }
                }

            } catch (Exception e) {
                ocP.setChecked(false);
                ocP.setHint(e.getMessage());
                if (e instanceof UrlErr) {
                    urlErr = (UrlErr) e;
                    // A payment-password error stops the whole run at once: no remaining payments
                    // are tried, and the task returns false with the server message in builder and
                    // the error kept in urlErr.
                    if (urlErr.isPayPassErr()) {
                        builder.setLength(0);
                        builder.append(urlErr.getMessage());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the same list passed to the constructor, now carrying each payment's checked flag,
     * hint and card data.
     */
    public List<ClPlategOneClick> getPayments() {
        return ocPayments;
    }

    public String getId() {
        return id;
    }

    public String getPayPass() {
        return payPass;
    }

    @Override
    public int getTaskType() {
        return 48;
    }
}
