/*
 * Fetches the operation history of one product for a date range and turns it into ClTran objects.
 * The constructor writes day-bounded dateFrom and dateTo strings into the shared values map.
 * doInBackground fills the XML template from that map, wraps it in a JSON batch, posts it and
 * hands the first reply to handleResponse, which deserializes the XML into historyList. Failures
 * leave a message in the inherited builder. In demo mode a connection error yields an empty list,
 * and parsed operations get random dates inside the period.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.ArchieveClassDto;
import com.pelvolin.solutionbank.dto.ArchieveDto;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class CardHistoryTask extends BaseTask {

    private ArrayList<ClTran> historyList;

    /**
     * Parses both timestamps of each operation in the reply, which must be 14-digit strings in the
     * same layout as the dateFrom and dateTo values.
     */
    private SimpleDateFormat format = Utils.createNewSimpleDateFormat("yyyyMMddHHmmss",null);

    private int type;
    private Date startDate;
    private Date endDate;
    private String productId;


    public CardHistoryTask(Context cnt, Map<String, String> values, String productId, Date startDate, Date endDate, String sessionId, int type) {
        super(cnt, values, sessionId);
        this.type = type;
        this.productId = productId;
        this.startDate = startDate;
        this.endDate = endDate;
        // Digits are not pattern letters in SimpleDateFormat, so "000000" and "235959" are copied
        // literally. Whatever the time of day, the period therefore runs from the start of
        // startDate to 23:59:59 of endDate. This mutates the caller's map, which the template in
        // doInBackground reads.
        values.put("dateFrom", Utils.createNewSimpleDateFormat("yyyyMMdd000000", null).format(startDate));
        values.put("dateTo", Utils.createNewSimpleDateFormat("yyyyMMdd235959", null).format(endDate));
    }

    /**
     * The {%dateFrom%} and {%dateTo%} markers match the keys set by the constructor, and PageSize
     * asks for up to 99 operations in one reply.
     */
    private final static String SEND_STR = "<BS_Request><Version>@{version}</Version>\n" +
            "<RequestType>OperationsHistory</RequestType>\n" +
            "{%ClientId%}\n" +
            "{%AuthClientId%}\n" +
            "<TerminalTime>@{pay_date}</TerminalTime>\n" +
            "<TerminalId>@{terminal_id_mb}</TerminalId>\n" +
            "<TerminalCapabilities>\n" +
            "<AnyAmount>Y</AnyAmount>\n" +
            "<ScreenWidth>99</ScreenWidth>\n" +
            "<LongParameter>Y</LongParameter>\n" +
            "<CheckWidth DoubleHeightSymbol=\"Y\">40</CheckWidth>\n" +
            "</TerminalCapabilities>\n" +
            "<OperationsHistory>\n" +
            "<LastTransactionId></LastTransactionId>\n" +
            "{%AuthClientId%}\n" +
            "<PageSize>99</PageSize>\n" +
            "<Filter>\n" +
            "<Period>\n" +
            "<Begin>{%dateFrom%}</Begin>\n" +
            "<End>{%dateTo%}</End></Period> </Filter></OperationsHistory></BS_Request>";

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {

            JSONObject requestJO = new JSONObject();
            // The request is sent as a one-element array under "komplatRequests", and the answer
            // is read from element 0 of "komplatResponse". If that array is absent, optJSONArray
            // gives null and the call fails into the generic handler.
            requestJO.put("request", Utils.formatXML(SEND_STR, values));

            JSONArray requestsArray = new JSONArray();
            requestsArray.put(requestJO);

            JSONObject mainObj = new JSONObject();
            mainObj.put("komplatRequests", requestsArray);

            JSONObject responseJO = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, mainObj.toString(), sessionId);

            return handleResponse(responseJO.optJSONArray("komplatResponse").getJSONObject(0));

        } catch (UrlErr e) {
            // In demo mode an unreachable server counts as success with an empty history, so
            // callers never get a null list in that case.
            if(isDemoMode()){
                this.historyList = new ArrayList<>();
                return true;
            }
            this.urlErr = e;
            this.builder.setLength(0);
            this.builder.append(e.getMessage());
            return false;
        } catch (Exception ex) {
            // Any parse or JSON failure ends up here with a generic server-error text. Unlike the
            // UrlErr branch, this one sets bSend.
            bSend = true;
            this.builder.setLength(0);
            this.builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
    }

    private boolean handleResponse(JSONObject responseJO) throws Exception{
        Persister serializer = new Persister();
        ArchieveDto dto = serializer.read(ArchieveDto.class, responseJO.getString("response"));

        historyList = new ArrayList<>();
        // A reply without operations still produces an empty, non-null list and returns true.
        if(dto.getArrStep() != null) {
            for (ArchieveClassDto item : dto.getArrStep()) {
                double amount = Utils.parseStringToDouble(item.getAmmountDto().getAmount());
                // operations are shown as outgoing amounts
                if(amount > 0) {
                    amount *= -1;
                }
                // An unknown currency code makes enumCurrency.valueOf throw, which aborts the
                // whole list and reports a server error. An empty service name falls back to the
                // result text.
                historyList.add(new ClTran(
                        item.getId(),
                        format.parse(item.getTerminalTime()).getTime(),
                        productId,
                        amount,
                        enumCurrency.valueOf(item.getAmmountDto().getCurrency()),
                        TextUtils.isEmpty(item.getServiceName()) ? item.getResultText() : item.getServiceName(),
                        "",
                        "",
                        item.getResultText(),
                        item.getTerminalErrorText(),
                        format.parse(item.getTime()).getTime()
                ));
            }
            // Demo dates are replaced only after all operations are built, so the real timestamps
            // are parsed and then overwritten.
            if(isDemoMode()){
                demoDateFix(startDate.getTime(), endDate.getTime(), historyList);
            }
        }

        return true;
    }


    public ArrayList<ClTran> getHistoryList() {
        return historyList;
    }

    @Override
    public int getTaskType() {
        return 8;
    }

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    // spreads demo operations randomly over the requested period
    private void demoDateFix(long since, long till, List<ClTran> values){
        if(values == null) return;
        Random random = new Random();
        // With since 1000 and till 5000, range is 4000, and each operation date becomes 1000 plus
        // the value Utils.nextLong draws for 4000.
        long range = till - since;

        for(ClTran value : values){
            value.setOperationDate(Utils.nextLong(random, range) + since);
        }
    }
}
