/*
 * Fetches a duplicate receipt for a past transaction from the komplat endpoint and stores it on
 * the given ClTran. doInBackground picks one of two XML request templates and fills it from the
 * values map. It posts the request, then parses the XML carried in the JSON reply into CheckLstDto
 * and writes its text through builder. On failure builder holds an error text instead, and urlErr
 * or bSend is set.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.CheckLstDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class CheckTask extends BaseTask {
	/**
	 * Request template for a card-identified client: both ClientId and AuthClientId use IdType MS,
	 * and the {%id%} placeholder names the transaction.
	 */
	public static final String SEND_STR = "<BS_Request>\n" +
			"                       <Version>@{version}</Version>\n" +
			"                       <RequestType>CheckDuplicate</RequestType>\n" +
			"                       <ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>\n" +
			"                       <TerminalTime>@{pay_date}</TerminalTime>\n" +
			"                       <TerminalId>@{terminal_id_mb}</TerminalId>\n" +
			"                       <TerminalCapabilities>\n" +
			"                       <BooleanParameter>Y</BooleanParameter>\n" +
			"                       <AnyAmount>Y</AnyAmount>\n" +
			"                       <ScreenWidth>99</ScreenWidth>\n" +
			"                       <LongParameter>Y</LongParameter>\n" +
			"                       <CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth>\n" +
			"                       </TerminalCapabilities>\n" +
			"                       <CheckDuplicate>\n" +
			"                       <AuthClientId IdType=\"MS\">#{{%hash%}@[card_number]}</AuthClientId>\n" +
			"                       <TransactionId>{%id%}</TransactionId>\n" +
			"                       </CheckDuplicate>\n" +
			"                       </BS_Request>";


	/**
	 * Same request, but the client is identified by account (IdType ACCOUNT) through the
	 * {%idCurrentAccount%} placeholder, which doInBackground puts into values before formatting.
	 */
	public static final String SEND_STR_FOR_CURRENT_ACCOUNT = "<BS_Request>\n" +
			"                       <Version>@{version}</Version>\n" +
			"                       <RequestType>CheckDuplicate</RequestType>\n" +
			"                       <ClientId IdType=\"ACCOUNT\">{%idCurrentAccount%}</ClientId>\n" +
			"                       <TerminalTime>@{pay_date}</TerminalTime>\n" +
			"                       <TerminalId>@{terminal_id_mb}</TerminalId>\n" +
			"                       <TerminalCapabilities>\n" +
			"                       <BooleanParameter>Y</BooleanParameter>\n" +
			"                       <AnyAmount>Y</AnyAmount>\n" +
			"                       <ScreenWidth>99</ScreenWidth>\n" +
			"                       <LongParameter>Y</LongParameter>\n" +
			"                       <CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth>\n" +
			"                       </TerminalCapabilities>\n" +
			"                       <CheckDuplicate>\n" +
			"                       <AuthClientId IdType=\"ACCOUNT\">{%idCurrentAccount%}</AuthClientId>\n" +
			"                       <TransactionId>{%id%}</TransactionId>\n" +
			"                       </CheckDuplicate>\n" +
			"                       </BS_Request>";

	/**
	 * Receipt text; set only after a successful reply, otherwise it stays null.
	 */
	private String check;
	private ClTran clTran;
	private ClBaseBankObj product;

	public CheckTask(Context cnt, Map<String, String> values,
                     String sessionId, ClTran clTran, ClBaseBankObj product) {
		super(cnt, values, sessionId);
		this.clTran = clTran;
		this.product = product;
	}

	/**
	 * Запрашиваем дубликат чека по транзакции
	 */

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {
			JSONObject jsonResp;
			// Only a ClDeposit flagged as a current account takes the account template, and any
			// other product, or none, uses the card template. The id goes into values under
			// idCurrentAccount, matching the placeholder name in SEND_STR_FOR_CURRENT_ACCOUNT.
			if (this.product != null && this.product instanceof ClDeposit && ((ClDeposit) this.product).isCurrentAccount()) {
				values.put("idCurrentAccount", this.product.getId());
				jsonResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR_FOR_CURRENT_ACCOUNT, values)), sessionId);
			}
			else jsonResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId);
			// The receipt is the response string of the first komplatResponse element, itself XML.
			// If that array is absent or empty, the resulting exception falls to the general catch
			// and the server error string is reported.
			JSONArray jsonArr = jsonResp.optJSONArray("komplatResponse");
			JSONObject jobj = jsonArr.getJSONObject(0);
			Serializer ser = new Persister();
			CheckLstDto chK = ser.read(CheckLstDto.class, jobj.getString("response"));
			// getText writes the receipt into builder, and the text is then copied into both check
			// and the transaction.
			chK.getText(builder);
			check = builder.toString();
			clTran.setCheck(check);
			return true;
		} catch (UrlErr e) {
			urlErr = e;
			builder.setLength(0);
			builder.append(e.getMessage());
		} catch (Exception e) {
			bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
		}
		return false;
	}

	public ClBaseBankObj getProduct() {
		return product;
	}

	public ClTran getClTran() {
		return clTran;
	}

	public String getCheck() {
		return check;
	}

	@Override
	public int getTaskType() {
		return 10;
	}
}
