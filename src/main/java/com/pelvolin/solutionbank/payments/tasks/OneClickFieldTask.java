/*
 * Background task that asks the payment server for the next form step of one service. It builds a
 * ServiceInfo XML request from values and the last entered step, posts it, and parses the reply
 * into a PaiMainDto. It then appends a new ClPayStepNew to stepNews, with its fields, lookups and
 * amount. After the run, callers read state, typeP, isLast and the grown stepNews through the
 * getters, and builder holds the message to show.
 */
package com.pelvolin.solutionbank.payments.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.Lookup;
import com.pelvolin.solutionbank.dto.PaiMainDto;
import com.pelvolin.solutionbank.dto.ParametrDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class OneClickFieldTask extends BaseTask {

    /**
     * Utils.formatXML fills the {%Key%} placeholders in this template from values, for example
     * ServiceId, ServiceInfoId and Amount set in doInBackground.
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

    public static final String Y = "Y";
    private String ServiceId;
    private String id;
    private ArrayList<ClPayStepNew> stepNews = new ArrayList<>();
    /**
     * Set to 1 when the reply is a middle step that still needs input from the user, and to 0
     * otherwise; it is only set after a parsed reply.
     */
    private byte typeP;
    /**
     * Holds 0 until doInBackground finishes, 1 after a parsed reply and -1 after a UrlErr; it
     * stays 0 on any other exception.
     */
    private byte state = 0;
    /**
     * True when the server names TransactionStart as the next request, so no more form steps
     * follow.
     */
    private boolean isLast = false;
    private int poz;
    private String name;

    private boolean ignoreAmountRule;
    public String getId() {
        return id;
    }
    public int getPoz() {
        return poz;
    }
    public byte getState() {
        return state;
    }

    /**
     * stepNews is kept by reference, so the step appended in doInBackground also shows up in the
     * caller's list, and null starts a new empty list; values is written into as well.
     */
    public OneClickFieldTask(Context cnt, Map<String, String> values, String id, String sessionId, String ServiceId, int poz, ArrayList<ClPayStepNew> stepNews, String name) {
        super(cnt, values, sessionId);
        this.id = id;
        this.ServiceId = ServiceId;
        this.poz = poz;
        this.name = name;
        if (stepNews != null)
            this.stepNews = stepNews;
    }

    public byte getTypeP() {
        return typeP;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public ArrayList<ClPayStepNew> getStepNews() {
        return stepNews;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            Persister persister = new Persister();
            values.put("ServiceId", ServiceId);
            // With an empty stepNews only ServiceId is written here, and any ServiceInfoId or
            // Amount already in values is left as it is.
            if (stepNews.size() > 0) {
                //берём последний шаг: код, сумму и введённые значения
                ClPayStepNew cpsn = stepNews.get(stepNews.size() - 1);
                values.put("ServiceInfoId", cpsn.getCode());
                values.put("Amount", cpsn.getAmountXml());
                Utils.makeMap(values, builder, cpsn);
            }
            //цикл проходит ровно один раз
            while (true) {
                PaiMainDto paiMainDto;

                // Only the first element of the komplatResponse array is read, and its response
                // string is the XML that Persister maps onto PaiMainDto.
                JSONObject root = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                        Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId);
                JSONArray rArray = root.optJSONArray("komplatResponse");
                JSONObject response = rArray.getJSONObject(0);
                paiMainDto = persister.read(PaiMainDto.class, response.
                        getString("response"));

                // The step counts as last when NextRequestType equals TransactionStart, ignoring
                // case.
                ClPayStepNew lastCISN = new ClPayStepNew(paiMainDto.getServiceInfoId(),
                        paiMainDto.getNextRequestType().equalsIgnoreCase("TransactionStart"), null);
                lastCISN.setName(name);
                //тут получили дто
                stepNews.add(lastCISN);
                if (paiMainDto.getArrServiceTree() != null) {
                    for (int k = 0, size = paiMainDto.getArrServiceTree().size(); k < size; k++) {
                        ParametrDto dto = paiMainDto.getArrServiceTree().get(k);
                        // The third argument is the field's index within this step, taken from the
                        // current count of fields.
                        ClPayFieldNew cpfn = new ClPayFieldNew(dto, false, lastCISN.getPayFields().size());
                        // A field with a lookup name is linked to the lookup of the same name in
                        // the reply, and the flag tells whether Keyboard is also an input source;
                        // if no name matches, the field gets no lookup.
                        if (dto.getLookup() != null && !dto.getLookup().isEmpty()) {
                            for (Lookup lkp : paiMainDto.getLookups())
                                if (lkp.name.equals(dto.getLookup())) {
                                    cpfn.setLookup(lkp, dto.getInputDataSources().contains("Keyboard"));
                                    break;
                                }
                        }
                        lastCISN.getPayFields().

                                add(cpfn);
                    }
                }
                // An amount block is built only when the reply has a Visible value; Editable and
                // Visible count as true only for Y, and a missing Value gives 0.
                if (paiMainDto.getVisible() != null) {
                    ClAmount clAmount = new ClAmount(paiMainDto.getEditable()
                            .equalsIgnoreCase(Y), paiMainDto.getMinAmount(), paiMainDto.getMaxAmount(), paiMainDto.getValue() != null ? Utils.parseStringToDouble(paiMainDto.getValue()) : 0, paiMainDto.getVisible().equalsIgnoreCase(Y), paiMainDto.getCurrency(), paiMainDto.getNominal());
                    lastCISN.setClAmount(clAmount);
                }
                lastCISN.setDescription(paiMainDto.getDescr());
                //проверка на обязательность заполнения формы
                boolean isValid = true;
                if (lastCISN.isLast() || (lastCISN.getClAmount() != null && lastCISN.getClAmount().isEdit())) {
                    isValid = false;
                }
                if (lastCISN.getPayFields() != null) {
                    for (ClPayFieldNew cpf : lastCISN.getPayFields()) {
                        if (cpf.isShouldBeFilled()) {
                            isValid = true;
                            break;
                        }
                    }
                }
                this.isLast = lastCISN.isLast();
                // typeP 1 and the oneClickDopPar text mean the user must supply more parameters;
                // both branches clear builder first so earlier text is dropped.
                if (!lastCISN.isLast() && isValid) {
                    state = 1;//значит сделали ок
                    typeP = 1;//нужны дополнительные параметры
                    builder.setLength(0);
                    builder.append(cnt.getString(R.string.oneClickDopPar));
                } else {
                    state = 1;//значит сделали ок
                    typeP = 0;
                    builder.setLength(0);
                }
                break;
            }

        } catch (UrlErr e) {
            state = -1;//плохо - красный
            builder.setLength(0);
            builder.append(e.getMessage());
        } catch (Exception e) {
            // Any other failure, such as a missing komplatResponse array or a reply that does not
            // parse, returns false with the generic server error text and sets bSend.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    @Override
    public int getTaskType() {
        return 47;
    }
}
