/*
 * Requests service information for a payment step and turns the reply into a ClPayStepNew that
 * callers read through getClPayStep once doInBackground has returned true. The XML request is
 * built from a template filled from the inherited values and posted with the inherited sessionId.
 * The response string of the first komplatResponse entry is then parsed as XML into PaiMainDto.
 * From that DTO the task takes the service info id, whether the next request is a transaction
 * start, the service tree fields, the amount settings and the description. Failures are not
 * thrown; they are reported through the inherited urlErr, bSend and builder fields.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.PaiMainDto;
import com.pelvolin.solutionbank.dto.ParametrDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Map;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class SouSessionIdTask extends BaseTask {

    /**
     * Service info id from the last reply, kept apart from the inherited sessionId that is sent
     * with the request; null until a reply has been parsed.
     */
    private String SessionId;

    public String getkSessionId() {
        return SessionId;
    }

    /**
     * Built on each run once the reply is parsed; stays null if the request or parsing fails
     * before that.
     */
    private ClPayStepNew clPayStep;

    public ClPayStepNew getClPayStep() {
        return clPayStep;
    }

    public SouSessionIdTask(Context context, Map<String, String> inputFields, String sessionFolder) {
        super(context, inputFields, sessionFolder);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            String strUrl = Constants.URL_KOMPLAT_SIMPLE_EXCUTE;
            // Utils.formatXML fills the template's placeholders from values, and
            // Utils.simpleExlude then processes the result, which becomes the posted body.
            String postData = Utils.simpleExlude(Utils.formatXML("<BS_Request>                       <Version>@{version}</Version>                       <RequestType>ServiceInfo</RequestType>                      <ServiceInfo><ServiceId>{%ServiceId%}</ServiceId><ServiceInfoId>{%ServiceInfoId%}</ServiceInfoId>{%ParameterList%}{%Amount%}</ServiceInfo>                       {%ClientId%}                       {%AuthClientId%}                       {%ExtraClientId%}                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><InputDataSources><InputDataSource>Lookup</InputDataSource></InputDataSources><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>                       <ServiceTree />                       </BS_Request>", values));
            JSONObject json = getStringPost(strUrl, postData, sessionId);
            // Only the first entry of komplatResponse is used; if the array is missing, the null
            // result throws and the generic catch reports a server error.
            json = json.optJSONArray("komplatResponse").getJSONObject(0);
            PaiMainDto pd = new Persister().read(PaiMainDto.class, json.getString("response"));
            SessionId = pd.getServiceInfoId();
            // The flag is true only when NextRequestType equals TransactionStart ignoring case; a
            // missing NextRequestType throws and ends as a server error.
            clPayStep = new ClPayStepNew(pd.getServiceInfoId(), pd.getNextRequestType().equalsIgnoreCase("TransactionStart"), null);

            if(pd.getArrServiceTree() != null) {
                ParametrDto pDto;
                int size = pd.getArrServiceTree().size();
                for (int p = 0; p < size; p++) {
                    pDto = pd.getArrServiceTree().get(p);
                    // Each field's index is the list size before it is added, so the first tree
                    // entry gets 0, the second 1, and so on.
                    clPayStep.getPayFields().add(new ClPayFieldNew(pDto, false, clPayStep.getPayFields().size()));
                }
            }

            // The amount block is attached only when Visible is present, and Editable must then be
            // present too or the call throws. A missing Value becomes 0, and the Y checks ignore
            // case.
            if (pd.getVisible()!=null) clPayStep.setClAmount(new ClAmount(
                                    (pd.getEditable().equalsIgnoreCase("Y")),
                                    pd.getMinAmount(),
                                    pd.getMaxAmount(),
                                    ( pd.getValue()!=null ? Utils.parseStringToDouble (pd.getValue()) : 0 ),
                                    (pd.getVisible().equalsIgnoreCase("Y")),
                                    pd.getCurrency(),
                                    pd.getNominal()
            ));

            clPayStep.setDescription(pd.getDescr());

        } catch (UrlErr e) {
            // Network errors keep their own message for the caller; any other failure sets bSend
            // and shows the generic server error text instead.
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

    @Override
    public int getTaskType() {
        return 30;
    }
}
