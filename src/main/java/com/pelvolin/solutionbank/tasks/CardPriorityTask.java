/*
 * Runs two chained requests. The first, GetUserIdents, returns the client's identifiers; those of
 * type MS or ACCOUNT that match a local product become ClCardPriority entries in list. The first
 * matched product then replaces ClientId and AuthClientId in the shared values map, and a
 * GetUserServices request fetches the service tree. Its entries become ClAutoPl objects with their
 * schedules and are sorted into arrayList. Callers read both results through getList and
 * getArrayList after the task runs, and errors leave a message in the inherited builder.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.CardPriorityClientIdDto;
import com.pelvolin.solutionbank.dto.CardPriorityLstDto;
import com.pelvolin.solutionbank.dto.PodpissDto1;
import com.pelvolin.solutionbank.dto.PodpissDto5;
import com.pelvolin.solutionbank.dto.PodpissLstDto1;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class CardPriorityTask extends BaseTask {

    private ArrayList<ClCardPriority> list;

    /**
     * Stays null when the first request finds no matching product, when the service tree is empty,
     * or when filtering leaves no service.
     */
    private ArrayList<ClAutoPl> arrayList;

    public ArrayList<ClAutoPl> getArrayList() {
        return arrayList;
    }


    /**
     * Local products that server identifiers are matched against in checkProduct; their order
     * decides which product matches first.
     */
    private ArrayList<ClBaseBankObj> products;

    public CardPriorityTask(Context cnt, Map<String, String> values, String sessionId, ArrayList<ClBaseBankObj> products){
        super(cnt, values, sessionId);
        this.products = products;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return makeRequest();
    }


    /**
     * The caller's values map must supply ClientId, AuthClientId and Ids for this first request.
     */
    public static final String SEND_STR =
            "<BS_Request>\n" +
                    " <Version>@{version}</Version>\n" +
                    " <RequestType>GetUserIdents</RequestType>\n" +
                    " <GetUserIdents> \n" +
                    "{%ClientId%}" +
                    "{%AuthClientId%}" +
                    "{%Ids%}\n" +
                    "</GetUserIdents> \n" +
                    " <TerminalTime>@{pay_date}</TerminalTime>\n" +
                    " <TerminalId>@{terminal_id_mb}</TerminalId>\n" +
                    "<TerminalCapabilities>\n" +
                    "            <BooleanParameter>Y</BooleanParameter>\n" +
                    "            <AnyAmount>Y</AnyAmount>\n" +
                    "            <ScreenWidth>99</ScreenWidth>\n" +
                    "            <CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth>\n" +
                    "          </TerminalCapabilities>\n" +
                    "          <GetUserServices>\n" +
                    "               {%ClientId%}" +
                    "               {%AuthClientId%}" +
                    "          </GetUserServices>\n" +
            "</BS_Request>";

    /**
     * Uses the ClientId and AuthClientId that makeRequest overwrites with the first matched
     * product before sending it.
     */
    private static final String SEND_STR1 =
            "<BS_Request>                       <Version>@{version}</Version>                       <RequestType>GetUserServices</RequestType>                       <GetUserServices>                       {%ClientId%}                       {%AuthClientId%}                       </GetUserServices>                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>                       <ServiceTree/>                       </BS_Request>";


    protected boolean makeRequest(){
        try{

            // Unlike the history request, the filled template is not wrapped in a JSON batch; it
            // goes through Utils.simpleExlude and is posted as the body.
            JSONObject responseJO = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId);
            JSONObject response = responseJO.optJSONArray("komplatResponse").getJSONObject(0);
            Persister serializer = new Persister();
            CardPriorityLstDto dto = serializer.read(CardPriorityLstDto.class, response.getString("response"));

            // A reply without any identifier array makes the task fail with list still null and no
            // message added to builder.
            if(dto.getArrClientId()!=null){

                list = new ArrayList<>();
                long i = 0;
                for(CardPriorityClientIdDto clientIdDto : dto.getArrClientId()){
                    // Identifier types are compared case-insensitively, and other types are
                    // skipped. i counts only added entries, so indexes stay contiguous: with three
                    // identifiers where the second has no product, the entries get 0 and 1.
                    if(clientIdDto.getIdType().equalsIgnoreCase("MS") || clientIdDto.getIdType().equalsIgnoreCase("ACCOUNT")) {
                        ClBaseBankObj product = checkProduct(clientIdDto.getText());
                        if(product == null) continue;
                        list.add(new ClCardPriority(clientIdDto.getId(), clientIdDto.getAutoPay(), product.getId(), i));
                        i++;
                    }
                }

                // No matched product means success without the second request, leaving arrayList
                // null.
                if(list.size() == 0) return true;

                // The stored local product id is looked up again to choose the identifier type. A
                // card is sent as MS through the #{id@[card_number]} token; anything else,
                // including an id that no longer matches, is sent as ACCOUNT with the raw id.
                ClBaseBankObj product = checkProduct(list.get(0).getProductId());
                String id = list.get(0).getProductId();
                if(product instanceof ClCard) {
                    values.put("ClientId", "<ClientId IdType=\"MS\">#{" + id + "@[card_number]}</ClientId>");
                    values.put("AuthClientId", "<AuthClientId IdType=\"MS\">#{" + id + "@[card_number]}</AuthClientId>");
                }
                else{
                    values.put("ClientId", "<ClientId IdType=\"ACCOUNT\">" + id + "</ClientId>");
                    values.put("AuthClientId", "<AuthClientId IdType=\"ACCOUNT\">" + id + "</AuthClientId>");
                }


                JSONObject servicesResponseJO = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR1, values)), sessionId);
                JSONObject servicesResponse = servicesResponseJO.optJSONArray("komplatResponse").getJSONObject(0);
                PodpissLstDto1 dto1 = serializer.read(PodpissLstDto1.class, servicesResponse.getString("response"));

                // An empty service tree is still a success, but arrayList stays null.
                if(dto1 == null || dto1.getArrServiceTree() == null || dto1.getArrServiceTree().size() == 0) return true;

                arrayList = new ArrayList<>();

                int size1 = dto1.getArrServiceTree().size();
                // Expiry, next payment and schedule start dates use this pattern; a missing expiry
                // or next payment date becomes 0.
                SimpleDateFormat format = Utils.createNewSimpleDateFormat("yyyyMMdd", null);
                for(int n = 0; n <size1; n++) {
                        PodpissDto1 service = (PodpissDto1) dto1.getArrServiceTree().get(n);
                        // Services whose getEnabled() returns true, or which have no service id,
                        // are left out. A tree entry that is not a PodpissDto1 throws here and
                        // fails the whole task.
                        if(service.getEnabled() ||  service.getDto2().getServiceId() == null) continue;
                        ClAutoPl autoPl = new ClAutoPl(service.getDto2().getServiceId(), service.getDto2().getServiceValue(), service.getName(), service.getPersonalAccount(),
                                service.isAuto(), enumCurrency.valueOf(service.getDto3().getCurrency()), service.getExpired()==null?0: format.parse(service.getExpired()).getTime(),
                                service.getNextPay()==null?0: format.parse(service.getNextPay()).getTime(), service.getDto3().getValue(),service.getPersonalAccountName());
                        if(service.getArrSchedules()!=null) {

                            int size2 = service.getArrSchedules().size();
                            ArrayList<ClSchedule> arrayList2 = new ArrayList<>(size2);
                            for(int p = 0; p < size2; p++) {

                                PodpissDto5 schedule = (PodpissDto5) service.getArrSchedules().get(p);
                                // Only the first character of the period scale is kept. An empty
                                // scale throws and turns the task into a server error.
                                arrayList2.add(new ClSchedule(format.parse(schedule.getFirstStart()).getTime(),schedule.getPeriodScale().charAt(0),schedule.getDescribe()));

                            }

                            autoPl.setArrayList(arrayList2);
                        }
                        if(service.getArrServiceTree()!=null && service.getArrServiceTree().size()>0){
                            // Nested service-tree entries are passed on unchanged as the payment's
                            // parameters.
                            autoPl.setArrParametr(service.getArrServiceTree());
                        }
                        arrayList.add(autoPl);

                }
                // An empty result is turned into null so callers can test one value; otherwise the
                // payments are ordered by ClAutoPl.compareTo.
                if(arrayList.size() == 0) arrayList = null;
                else Collections.sort(arrayList, new CustomComparator());

                return true;
            }
            return false;
        } catch (UrlErr err) {
            // Connection errors clear bSend, while the generic branch below sets it.
            this.bSend = false;
            this.urlErr = err;
            this.builder.setLength(0);
            this.builder.append(err.getMessage());
            return false;
        } catch (Exception ex){
            bSend = true;
            this.builder.setLength(0);
            this.builder.append(cnt.getString(R.string.serverErr));
            return false;
        }

    }

    public ArrayList<ClCardPriority> getList() {
        return list;
    }

    /**
     * Called both with identifier text from the server and with a stored product id. The id must
     * have at least 4 characters, or substring throws. For "A1234567", definedId is "A4567". Cards
     * match through isThis(definedId) or an equal id ignoring case, and other products match on id
     * only. The first match in products order wins, and null means no match.
     */
    private ClBaseBankObj checkProduct(String id){
        int size = products.size();
        // first digit plus last four digits identify a card
        String definedId = id.substring(0, 1) + id.substring(id.length() - 4);
        for(int i = 0; i< size; i++){
            ClBaseBankObj product = products.get(i);
            if(product instanceof ClCard){
                if(((ClCard)product).isThis(definedId) || product.getId().equalsIgnoreCase(id)){
                    return product;
                }
            }
            else{
                if(product.getId().equalsIgnoreCase(id)){
                    return product;
                }
            }
        }
        return null;
    }

    @Override
    public int getTaskType() {
        return 50;
    }

    /**
     * Delegates to ClAutoPl's natural ordering so Collections.sort can take an explicit
     * comparator.
     */
    private class CustomComparator implements Comparator<ClAutoPl> {

        @Override
        public int compare(ClAutoPl o1, ClAutoPl o2) {
            return o1.compareTo(o2);
        }
    }
}
