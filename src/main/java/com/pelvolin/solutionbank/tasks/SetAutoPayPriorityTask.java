/*
 * Sends a SetAutoPayPriority request to the simple execute endpoint with the session id, built
 * from an XML template and the values map. The ClCardPriority list passed to the constructor is
 * not used in building the request. It is only returned by getList, so the request body depends
 * solely on the template and values.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class SetAutoPayPriorityTask extends BaseTask{

    /**
     * The {%ClientId%} and {%AuthClientId%} markers each occur twice, once inside
     * SetAutoPayPriority and once inside GetUserServices.
     */
    private static final String  SEND_STR = "<BS_Request>\n <Version>@{version}</Version>\n <RequestType>SetAutoPayPriority</RequestType>\n <SetAutoPayPriority> \n{%ClientId%}\n{%AuthClientId%}\n{%Ids%}\n</SetAutoPayPriority> \n <TerminalTime>@{pay_date}</TerminalTime>\n <TerminalId>@{terminal_id_mb}</TerminalId>\n<TerminalCapabilities>\n            <BooleanParameter>Y</BooleanParameter>\n            <AnyAmount>Y</AnyAmount>\n            <ScreenWidth>99</ScreenWidth>\n            <CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth>\n          </TerminalCapabilities>\n          <GetUserServices>\n               {%ClientId%}\n               {%AuthClientId%}\n          </GetUserServices>\n</BS_Request>";

    private ArrayList<ClCardPriority> list;

    public ArrayList<ClCardPriority> getList() {
        return list;
    }

    public SetAutoPayPriorityTask(Context cnt,Map<String,String> values, String sessionID, ArrayList<ClCardPriority> list) {
        super(cnt,values, sessionID);
        // The caller's list reference is stored as given.
        this.list=list;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try {

            // The response is discarded; any reply that does not throw counts as success.
            getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE,Utils.simpleExlude(Utils.formatXML(SEND_STR,values)),sessionId);

            return true;
        }
        catch (UrlErr err) {

            urlErr = err;
            // After a failure, bSend is false for server errors and true for other exceptions.
            bSend = false;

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
        return 51;
    }
}
