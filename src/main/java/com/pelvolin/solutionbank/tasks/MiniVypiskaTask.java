/*
 * Fetches a card's recent authorization history. It fills the XML request template with the task's
 * values map through Utils.formatXML, passes the result through Utils.simpleExlude, and posts it
 * to the komplat execute endpoint. The first response's XML is read by Simple XML into DTOs, which
 * are then converted to ClCardVypiska entries. The caller reads the list and the card id back
 * after the task finishes.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.MiniVypiskaDto;
import com.pelvolin.solutionbank.dto.MiniVypiskaListDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class MiniVypiskaTask extends BaseTask {
	/**
	 * Request template whose placeholders are filled from the values map passed to the
	 * constructor.
	 */
	private final static String SEND_STR = "<BS_Request>"+
            "\n   <Version>@{version}</Version>"+
            "\n   <RequestType>GetAuthHistory</RequestType>"+
            "\n   <ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>"+
            "\n   <AuthClientId IdType=\"MS\">#{{%hash%}@[card_number]}</AuthClientId>"+
            "\n   <TerminalTime>@{pay_date}</TerminalTime>"+
            "\n   <TerminalId>@{terminal_id_mb}</TerminalId>"+
            "\n   <TerminalCapabilities>" +
            "\n      <BooleanParameter>Y</BooleanParameter>" +
            "\n      <AnyAmount>Y</AnyAmount>" +
            "\n      <LongParameter>Y</LongParameter>" +
            "\n      <ScreenWidth>99</ScreenWidth>" +
            "\n      <CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth>" +
            "\n   </TerminalCapabilities>" +
            "\n   <GetAuthHistory Currency=\"{%Currency%}\">" +
            "\n      <AuthId IdType=\"MS\">#{{%hash%}@[card_number]}</AuthId>" +
            "\n      <AuthorizationDetails Count=\"1\">" +
            "\n         <Parameter Idx=\"1\" Name=\"Срок действия карточки\">#{{%hash%}@[card_expire]}</Parameter>" +
            "\n      </AuthorizationDetails>" +
            "\n   </GetAuthHistory>" +
            "\n</BS_Request>";

	/**
	 * Stays null when the history is missing or empty, even though the task still returns true.
	 */
	private ArrayList<ClCardVypiska> arrayList;
    private String cardId;
    /**
     * Expects 14-digit effective times in year, month, day, hour, minute, second order.
     */
    private SimpleDateFormat sdf;

    public MiniVypiskaTask(Context cnt, Map<String, String> objHashJSONArr, String sessionId, String cardId) {
        super(cnt, objHashJSONArr, sessionId);
        sdf = Utils.createNewSimpleDateFormat("yyyyMMddHHmmss", null);

        this.cardId = cardId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject json = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId);
            // Only the first komplatResponse element is read; a missing array throws and ends in
            // the generic server-error branch.
            json = json.optJSONArray("komplatResponse").getJSONObject(0);
            final MiniVypiskaListDto miniVypiskaListDto = new Persister().read(MiniVypiskaListDto.class, json.getString("response"));
            if(miniVypiskaListDto.getVypiskaArr()!= null) {
                final int size = miniVypiskaListDto.getVypiskaArr().size();
                if (size != 0) {
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < size; ++i) {
                        final MiniVypiskaDto currentArrayEl = miniVypiskaListDto.getVypiskaArr().get(i);
                        final int currencyBs = currentArrayEl.getCurrency();
                        double value = currentArrayEl.getValue();
                        // An unparsable time sends the whole task to the generic error branch,
                        // discarding items already built.
                        Date date = sdf.parse(currentArrayEl.getEffDt());
                        // The effective time fills both time arguments, and the single value and
                        // currency code fill every amount and currency pair; the description puts
                        // the type and merchant on two lines.
                        final ClCardVypiska clCardVypiska = new ClCardVypiska(date.getTime(), date.getTime(), currentArrayEl.getType() + "\n" + currentArrayEl.getMerchant(),
                                value , currencyBs, value, currencyBs, 0, currencyBs, false, null, null ,null);
                        arrayList.add(clCardVypiska);
                    }
                }
            }
            return true;
        } catch (UrlErr err) {
            this.urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        } catch (Exception e) {
            // Any other failure, including XML or time parsing, shows the generic server error
            // with bSend true.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
    }

    public ArrayList<ClCardVypiska> getVypiskaList() {
        return arrayList;
    }

    public String getCardId() {
        return cardId;
    }

	@Override
	public int getTaskType() {
		return 45;
	}
}
