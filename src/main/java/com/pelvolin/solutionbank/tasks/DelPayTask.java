/*
 * Sends one komplat request per service id in strings and collects in retArr the ids whose request
 * went through. Each pass writes the current id into the shared values map under ServiceId before
 * formatting SEND_STR, so the map ends up holding the last id tried.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DelPayTask extends BaseTask {
	/**
	 * {%RequestType%} appears both as the request type and as the name of the element wrapping
	 * ClientId and ServiceId.
	 */
	public static final String SEND_STR = "<BS_Request>" +
			"                       <Version>@{version}</Version>" +
			"                       <RequestType>{%RequestType%}</RequestType>" +
			"                      <{%RequestType%}>" +
			"                       <ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId><ServiceId>{%ServiceId%}</ServiceId></{%RequestType%}>" +
			"                       <TerminalTime>@{pay_date}</TerminalTime>" +
			"                       <TerminalId>@{terminal_id_mb}</TerminalId>" +
			"                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities></BS_Request>";

	private String id;
	private List<String> strings;
	/**
	 * Ids handled successfully, in list order; the constructor starts it empty.
	 */
	private List<String> retArr;
	/**
	 * Only stored here and handed back by getArr.
	 */
	private String[] arr;

	public String getId() {
		return id;
	}

	public List<String> getStrings() {
		return strings;
	}

	public List<String> getRetArr() {
		return retArr;
	}

	public DelPayTask(Context cnt, Map<String, String> values, String id, String sessionId, List<String> strings, String[] arr) {
		super(cnt, values, sessionId);
		this.retArr = new ArrayList<>();
		this.id = id;
		this.strings = strings;
		this.arr = arr;
	}

	public String[] getArr() {
		return arr;
	}

	/**
	 * Отправляем запрос для каждого ServiceId из списка, обработанные сохраняем в retArr
	 */

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {

			String sid;
			// For example, strings [a, b, c] with a UrlErr on b gives retArr [a] and false, and c
			// is never sent. An empty list returns true with retArr empty.
			for (int i = 0, size = strings.size(); i < size; i++) {
				sid = strings.get(i);
				values.put("ServiceId", sid);
				try {
					JSONObject jsonResp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId);
					// A missing komplatResponse array makes the next line throw. That skips the
					// add and falls to the outer catch with the server error message.
					JSONArray jsonArr = jsonResp.optJSONArray("komplatResponse");
					JSONObject jobj = jsonArr.getJSONObject(0);
					retArr.add(strings.get(i));
				} catch (UrlErr e) {
					urlErr = e;
					bSend = false;
					builder.setLength(0);
					builder.append(e.getMessage());
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
		}
		return false;
	}

	@Override
	public int getTaskType() {
		return 21;
	}
}
