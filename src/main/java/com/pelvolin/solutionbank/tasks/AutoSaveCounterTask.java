/*
 * Builds an XML payment-service request from one of four string templates, fills it from the
 * values map, and posts it to a single execute endpoint. Two tests choose the template. A ClCard
 * product gets the templates that identify the client by card; any other bank object gets the
 * account templates, with the client id taken from product.getId(). Values holding both
 * PersonalAccount and PaymentAmount get the templates that contain those elements. With no product
 * nothing is sent and the task still returns true. The other constructor arguments are only kept
 * so the caller can read them back through the getters.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoSaveCounterTask extends BaseTask {

    private String[] arrayList;
    /**
     * clSchedule, type and amount are set only by the first constructor; name and lType are set
     * only by the second, while product is set by both.
     */
    private ClSchedule clSchedule;
    private char type;
    private double amount;
    private ClBaseBankObj product;
    private String name;
    private byte lType;

	/**
	 * Account variant of the full template: both ClientId elements take {%idCurrentAccount%},
	 * which doInBackground writes into values before formatting. {%RequestType%} appears three
	 * times, as the header value and as the inner element's opening and closing tag, so one map
	 * entry names the whole request.
	 */
	private static final String SEND_STR_FOR_CURRENT_ACCOUNT = "<BS_Request>                       "
                    + "<Version>@{version}</Version>                       "
                    + "<RequestType>{%RequestType%}</RequestType>                       "
                    + "<ClientId IdType=\"ACCOUNT\">{%idCurrentAccount%}</ClientId>                       "
                    + "<TerminalTime>@{pay_date}</TerminalTime>                       "
                    + "<TerminalId>@{terminal_id_mb}</TerminalId>                       "
                    + "<TerminalCapabilities><BooleanParameter>Y</BooleanParameter>"
                    + "<AnyAmount>Y</AnyAmount>"
                    + "<ScreenWidth>99</ScreenWidth>"
                    + "<LongParameter>Y</LongParameter>"
                    + "<CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>"
                    + "                        <{%RequestType%}><ClientId IdType=\"ACCOUNT\">"
                    + "{%idCurrentAccount%}</ClientId>"
                    + "<Services><Service><Id ServiceId=\"{%ServiceId%}\" ServiceIdType=\"ServiceNo\">{%ServiceIdType%}</Id>"
                    + "<PersonalAccount>{%PersonalAccount%}</PersonalAccount>"
                    + "<PersonalAccountName>{%PersonalAccountName%}</PersonalAccountName>"
                    + "<PaymentAmount Currency=\"{%PaymentAmount%}\">{%PaymentAmount1%}</PaymentAmount>"
                    + "{%Expired%}{%Parameters%}{%PayAuto%}{%Schedules%}{%Enabled%}</Service></Services> "
                    + "</{%RequestType%}></BS_Request>";


    /**
     * Card variant of the full template: both ClientId elements use IdType "MS" with {%hash%}
     * inside the #{...@[card_number]} marker in place of an account id. The PaymentAmount element
     * takes its Currency attribute from the PaymentAmount key and its text from PaymentAmount1.
     */
    private final static String SEND_STR  = "<BS_Request>                       "
            + "<Version>@{version}</Version>                       "
            + "<RequestType>{%RequestType%}</RequestType>                       "
            + "<ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>                       "
            + "<TerminalTime>@{pay_date}</TerminalTime>                       "
            + "<TerminalId>@{terminal_id_mb}</TerminalId>                       "
            + "<TerminalCapabilities><BooleanParameter>Y</BooleanParameter>"
            + "<AnyAmount>Y</AnyAmount>"
            + "<ScreenWidth>99</ScreenWidth>"
            + "<LongParameter>Y</LongParameter>"
            + "<CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>"
            + "                        <{%RequestType%}><ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>"
            + "<Services><Service><Id ServiceId=\"{%ServiceId%}\" ServiceIdType=\"ServiceNo\">{%ServiceIdType%}</Id>"
            + "<PersonalAccount>{%PersonalAccount%}</PersonalAccount>"
            + "<PersonalAccountName>{%PersonalAccountName%}</PersonalAccountName>"
            + "<PaymentAmount Currency=\"{%PaymentAmount%}\">{%PaymentAmount1%}</PaymentAmount>"
            + "{%Expired%}{%Parameters%}{%PayAuto%}{%Schedules%}{%Enabled%}</Service></Services> "
            + "</{%RequestType%}></BS_Request>";


    
    /**
     * The schedule, type and amount are stored for the caller only; name and lType keep their
     * defaults of null and 0.
     */
    public AutoSaveCounterTask(Context cnt, Map<String, String> values,
            String sessionId, String[] arrayList, ClSchedule clSchedule,
            char type, double amount, ClBaseBankObj product) {
        super(cnt, values, sessionId);
        this.arrayList = arrayList;
        this.clSchedule = clSchedule;
        this.type = type;
        this.amount = amount;
        this.product = product;
    }

    /**
     * The last argument becomes the product that selects the template; arrayList, clSchedule, type
     * and amount keep their defaults (null, null, '\0' and 0.0).
     */
    public AutoSaveCounterTask(Context cnt, Map<String, String> values,
            String sessionId, String name, byte lType,
            ClBaseBankObj parseInt) {
        super(cnt, values, sessionId);
        this.name = name;
        this.lType = lType;
        this.product = parseInt;
    }
    
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // A null product skips the request entirely, and the method still returns true.
            if (product != null) {
                JSONObject jResp = null;
                // A card product identifies the client by card hash; every other ClBaseBankObj
                // goes through the account branch below.
                if (product instanceof ClCard) {
                    // Both keys are required for the full template. For example, values with
                    // PersonalAccount but no PaymentAmount fall through to
                    // SEND_STR_WITHOUT_PARAMETERS, which has no account, account-name or amount
                    // elements.
                    if (values.containsKey("PersonalAccount")
                            && values.containsKey("PaymentAmount")) {
                        jResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                                Utils.simpleExlude(
                                        Utils.formatXML(SEND_STR, values)),
                                sessionId);
                        
                    } else {
                        jResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                                Utils.simpleExlude(
                                        Utils.formatXML(SEND_STR_WITHOUT_PARAMETERS, values)),
                                sessionId);
                    }
                } else {
                    
                    // This must happen before formatXML so the {%idCurrentAccount%} placeholders
                    // receive the product id; the entry stays in the caller's map after the task
                    // runs.
                    values.put("idCurrentAccount", product.getId());
                    if (values.containsKey("PersonalAccount")
                            && values.containsKey("PaymentAmount")) {
                        jResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                                Utils.simpleExlude(Utils
                                        .formatXML(SEND_STR_FOR_CURRENT_ACCOUNT,
                                        values)), sessionId);
                    } else {
                        jResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                                Utils.simpleExlude(
                                        Utils.formatXML(SEND_STR_FOR_CURRENT_ACCOUNT_WITHOUT_PARAMETERS,
                                        values)), sessionId);
                    }
                }

                // The response must hold a komplatResponse array with at least one element.
                // Otherwise the lookup on the next line throws, and the generic catch reports the
                // server-error string.
                JSONArray arr = jResp.optJSONArray("komplatResponse");

                JSONObject obj = arr.getJSONObject(0);
            }
            return true;
        } catch (UrlErr e) {
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        } catch (Exception e) {
            this.bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        
    }
    
    /**
     * Card template without PersonalAccount, PersonalAccountName and PaymentAmount, so the Service
     * element goes straight from Id to the trailing optional blocks. The runs of spaces between
     * pieces only add whitespace between elements.
     */
    private static final String SEND_STR_WITHOUT_PARAMETERS = "<BS_Request>            "
                    + "           "
                    + "<Version>@{version}</Version>                       "
                    + "<RequestType>{%RequestType%}</RequestType>            "
                    + "           "
                    + "<ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>          "
                    + "             "
                    + "<TerminalTime>@{pay_date}</TerminalTime>                      "
                    + " "
                    + "<TerminalId>@{terminal_id_mb}</TerminalId>            "
                    + "           "
                    + "<TerminalCapabilities><BooleanParameter>Y</BooleanParameter>"
                    + "<AnyAmount>Y</AnyAmount>"
                    + "<ScreenWidth>99</ScreenWidth>"
                    + "<LongParameter>Y</LongParameter>"
                    + "<CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>"
                    + "                        <{%RequestType%}><ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>"
                    + "<Services><Service><Id ServiceId=\"{%ServiceId%}\" ServiceIdType=\"ServiceNo\">{%ServiceIdType%}</Id>"
                    + "{%Expired%}{%Parameters%}{%PayAuto%}{%Schedules%}{%Enabled%}</Service></Services> "
                    + "</{%RequestType%}></BS_Request>";
    
    /**
     * Account counterpart of the template above, used when the product is not a ClCard and the map
     * lacks PersonalAccount or PaymentAmount.
     */
    private static final String SEND_STR_FOR_CURRENT_ACCOUNT_WITHOUT_PARAMETERS = "<BS_Request>                       "
                    + "<Version>@{version}</Version>                       "
                    + "<RequestType>{%RequestType%}</RequestType>                       "
                    + "<ClientId IdType=\"ACCOUNT\">{%idCurrentAccount%}</ClientId>                       "
                    + "<TerminalTime>@{pay_date}</TerminalTime>                       "
                    + "<TerminalId>@{terminal_id_mb}</TerminalId>                       "
                    + "<TerminalCapabilities><BooleanParameter>Y</BooleanParameter>"
                    + "<AnyAmount>Y</AnyAmount>"
                    + "<ScreenWidth>99</ScreenWidth>"
                    + "<LongParameter>Y</LongParameter>"
                    + "<CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>"
                    + "                        <{%RequestType%}><ClientId IdType=\"ACCOUNT\">"
                    + "{%idCurrentAccount%}</ClientId>"
                    + "<Services><Service><Id ServiceId=\"{%ServiceId%}\" ServiceIdType=\"ServiceNo\">{%ServiceIdType%}</Id>"
                    + "{%Expired%}{%Parameters%}{%PayAuto%}{%Schedules%}{%Enabled%}</Service></Services> "
                    + "</{%RequestType%}></BS_Request>";
    
    
    /**
     * Returns the array given to the first constructor; it is null when the second constructor was
     * used.
     */
    public String[] getArrayList() {
        return arrayList;
    }
    
    public ClSchedule getClSchedule() {
        return clSchedule;
    }
    
    public char getType() {
        return type;
    }
    
    public double getAmount() {
        return amount;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Returns the lType from the second constructor, or 0 when the first constructor was used.
     */
    public byte getlType() {
        return lType;
    }

    @Override
    public int getTaskType() {
        return 43;
    }
}
