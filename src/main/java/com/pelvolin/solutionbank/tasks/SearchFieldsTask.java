/*
 * Fetches the filter list for a payment search and keeps it only when at least one filter comes
 * back. It fills the XML template with the values map and posts it to the simple execute endpoint
 * with the session id. It then parses the response string of the first komplatResponse entry into
 * SearchFieldDto with Simple XML. If no filters come back, the task reports failure without
 * setting a message.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.SearchFDto;
import com.pelvolin.solutionbank.dto.SearchFieldDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class SearchFieldsTask extends BaseTask{

    /**
     * The @{...}, #{...} and {%...%} markers are processed with the values map by Utils.formatXML,
     * and the result by Utils.simpleExlude, before posting. The long runs of spaces are part of
     * the string as sent.
     */
    public static final String SEND_STR = "<BS_Request>                       <Version>@{version}</Version>                       <RequestType>FilterList</RequestType>                       <FilterList></FilterList>  <ServiceList><NodeId></NodeId>                </ServiceList>                       <ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>                       {%ExtraClientId%}                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>                       <ServiceTree />                       </BS_Request>";

    /**
     * Stays null unless a non-empty filter list was parsed.
     */
    private ArrayList<SearchFDto> arrFilter = null;
    public ArrayList<SearchFDto> getArrFilter() {
        return arrFilter;
    }

    public SearchFieldsTask(Context cnt, Map<String,String> values ,String sessionID) {
        super(cnt,values,sessionID);
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try {

            JSONObject jSend  =  getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,Utils.simpleExlude(Utils.formatXML(SEND_STR,values)),sessionId);

            Serializer serializer = new Persister();

            // If komplatResponse is missing, optJSONArray returns null, and the
            // NullPointerException that follows is caught as a generic serverErr failure.
            jSend = jSend.optJSONArray("komplatResponse").getJSONObject(0);
            // Persister.read maps the XML held in the response field onto SearchFieldDto;
            // malformed XML throws and also ends in the generic catch.
            SearchFieldDto dto  = serializer.read(SearchFieldDto.class, jSend.getString("response"));

            // A missing or empty filter list returns false without touching builder or urlErr, so
            // whatever text the builder already held is left in place.
            if((dto.getArrFilter() != null)&&(dto.getArrFilter().size()>0))
                arrFilter = dto.getArrFilter();
            else
                return false;

            return true;
        }
        catch (UrlErr err) {

            urlErr = err;

            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        }
        catch(Exception e){

            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));

            return false;
        }

    }

    @Override
    public int getTaskType() {
        return 12;
    }
}
