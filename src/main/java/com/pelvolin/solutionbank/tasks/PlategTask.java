/*
 * Loads one node of the payment service menu. It posts a ServiceList request for the ServiceId in
 * values and parses the XML reply. Each service-tree entry and each service becomes a ClPlateg in
 * mapPUslug, unless its id (or, for tree entries, its service number) appears in arrFilter. A tree
 * entry of ERIP type with an ERIP code triggers a switch request, and erip records the code once
 * that switch succeeds. On the Favorites node the filter is skipped, and the list is cut down to
 * services that have a matching auto payment from the inherited CardPriorityTask request.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.ServiceDto;
import com.pelvolin.solutionbank.dto.ServiceLstDto;
import com.pelvolin.solutionbank.dto.ServiceTreeDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

//Получение списка платежей
public class PlategTask extends CardPriorityTask
{
    private static final String ERIP = "ERIP";
    private String erip = null;//будет содержать код ЕРИП
    public static final String FAVORITES_ID = "1";//ServiceId узла "Избранное"
    private String id; //код услуги (для если сейчас перейдм в него)
    /**
     * Its length is given to every ClPlateg built from a tree entry, and 0 is used when it is
     * null.
     */
    private String[] arr; // список подгруженных услуг
    /**
     * Matched case-insensitively; it is ignored on the Favorites node.
     */
    private String[] arrFilter;
    /**
     * Only stored for getFilterSr; this class does not put it into the request.
     */
    private String filterSr = null;
    private ArrayList<ClPlateg> mapPUslug = null; //услуги, к которое которым переходим
    /**
     * When true, ERIP entries are listed without any switch request.
     */
    private boolean isErip;
    /**
     * Only set and read through the accessors; doInBackground does not use it.
     */
    private boolean isCharity = false;

    public String getId() {
        return id;
    }

    public ArrayList<ClPlateg> getMapPUslug() {
        return mapPUslug;
    }
    //id - код услуги (для если сейчас перейдм в него)
    //arrFilter - id услуг, исключаемых из списка
    //isErip - мы на узле типа ЕРИП
    public PlategTask(Context cnt, Map<String, String> values, String id, String sessionId, String[] arrFilter, String[] arr, boolean isErip, ArrayList<ClBaseBankObj> products)
    {
        super(cnt, values, sessionId, products);
        this.id = id;
        this.arr = arr;
        this.arrFilter = arrFilter;
        this.isErip = isErip;
    }

    public String[] getArr() {
        return arr;
    }

    public String getFilterSr() {
        return filterSr;
    }

    public String getErip() {
        return erip;
    }

    public PlategTask(Context cnt, Map<String, String> values, String id, String sessionId, String[] arrFilter, String[] arr, String filterSr, boolean isErip, ArrayList<ClBaseBankObj> products)
    {
        // Same as the other constructor, but it also keeps filterSr.
        this(cnt, values, id, sessionId, arrFilter, arr, isErip, products);
        this.filterSr = filterSr;
    }

    @Override
    protected Boolean doInBackground(Void... parms)
    {
        try
        {
            // Uses the same execute URL as payments but with no password; only komplatResponse
            // element 0 is read, and a missing array ends in the generic server-error branch.
            JSONObject json = getStringPost(
                    Constants.URL_KOMPLAT_SIMPLE_EXCUTE,
                    Utils.simpleExlude(Utils.formatXML(SEND_STR, values)),
                    sessionId
            ).optJSONArray("komplatResponse").getJSONObject(0);

            //Получение услуг на текущей ветке меню

            int size1 = arrFilter == null || isFavorites() ? 0 : arrFilter.length;
            // size1 from the line above is 0 when arrFilter is null or the node is Favorites, and
            // 0 turns all filtering off.
            int i, size;
            ServiceLstDto checkDto = getPersister().read(ServiceLstDto.class, json.getString("response"));
            // A new list on each run, so results from an earlier run never mix in.
            mapPUslug = new ArrayList<>();
            if (checkDto.getArrServiceTree() != null) {
                for (i = 0, size = checkDto.getArrServiceTree().size(); i < size; ++i) {
                    //Проверяем, не исключена ли услуга фильтром
                    boolean seen;// true - если не нашли
                    if (size1 > 0)
                    {
                        seen = true;
                        for (int y = 0; y < size1; ++y)
                            if (checkDto.getArrServiceTree().get(i).getId().equalsIgnoreCase(arrFilter[y])
                                    || checkDto.getArrServiceTree().get(i).getServiceNo()!=null
                                    && checkDto.getArrServiceTree().get(i).getServiceNo().equalsIgnoreCase(arrFilter[y])) //не будет отображен
                            {
                                seen = false;//нашли
                                break;
                            }
                    } else seen = true;
                    //доавем услуги
                    if (seen)
                    {
                        ServiceTreeDto serviceDto = checkDto.getArrServiceTree().get(i);
                        // The node depth is taken from arr, for example 2 for a list of two loaded
                        // services.
                        mapPUslug.add(new ClPlateg(serviceDto, arr == null ? 0 : arr.length));
                        // Every qualifying entry posts {"newErip": code} to URL_ERIP, and erip is
                        // set only after that post returns. A UrlErr is ignored, so the list still
                        // loads on the previous terminal, but any other exception from this post
                        // fails the whole task.
                        if(!isErip && (serviceDto.getIdType()!=null
                                && serviceDto.getIdType().equalsIgnoreCase(ERIP))
                                && serviceDto.getErip()!=null) {//если услуга ЕРИП - текущий терминал будет ЕРИП
                            try {
                                JSONObject js=new JSONObject();
                                js.put("newErip",serviceDto.getErip());
                                getStringPost(Constants.URL_ERIP, js.toString(),
                                        sessionId);
                                erip = serviceDto.getErip();
                            } catch (UrlErr e) {//не  можем перейти на установленный код услуги ЕРИП - работаем на старом
                            }

                        }
                    }
                }
            }
            // Plain services are checked against the filter by id only, with no service-number
            // match.
            if (checkDto.getArrService()!=null)
                for (i = 0, size = checkDto.getArrService().size(); i < size; ++i) {
                    //Проверяем, не исключена ли услуга фильтром
                    boolean seen;// true - если не нашли
                    if (size1 > 0)
                    {
                        seen = true;
                        for (int y = 0; y < size1; ++y)
                            if (checkDto.getArrService().get(i).getId().equalsIgnoreCase(arrFilter[y])) //не будет отображен
                            {
                                seen = false;//нашли
                                break;
                            }
                    } else seen = true;
                    //доавем услуги
                    if (seen)
                        mapPUslug.add(new ClPlateg(checkDto.getArrService().get(i)));
                }

            // makeRequest fills the inherited auto-payment list. A service is kept only if some
            // auto payment has the same service id (ignoring case) and a null or empty nested
            // list. The first such match is attached to it, and the order of mapPUslug is
            // preserved.
            if (isFavorites()) {
                makeRequest();
                ArrayList<ClPlateg> plategs = new ArrayList<>();
                if (mapPUslug != null) {
                    for (ClPlateg plateg : mapPUslug) {
                        for (ClAutoPl autoPl : getArrayList()) {
                            if (plateg.getId().equalsIgnoreCase(autoPl.getServiceId()) && (autoPl.getArrayList() == null || autoPl.getArrayList().isEmpty())) {
                                plateg.setAutoPayment(autoPl);
                                plategs.add(plateg);
                                break;
                            }
                        }
                    }
                    mapPUslug.clear();
                    mapPUslug.addAll(plategs);
                }
            }
            return true;
        }
        catch (UrlErr e)
        {
            // Unlike the generic branch, bSend is left as it was here.
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        }
        catch (Exception e)
        {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
    }

    // Проверяется, является ли текущий таск получением списка услуг на узле "Избранное" или нет
    private boolean isFavorites() {
        // Returns false when ServiceId is absent; otherwise it compares the value with "1",
        // ignoring case.
        return values.containsKey("ServiceId") && values.get("ServiceId").equalsIgnoreCase(PlategTask.FAVORITES_ID);
    }

    public boolean isCharity() {
        return isCharity;
    }

    public void setCharity(boolean charity) {
        isCharity = charity;
    }

    @Override
    public int getTaskType() {
        return 11;
    }

    /**
     * Asks for the node given by ServiceId along with its ServiceTree, and leaves a {%Filter%}
     * marker for formatXML to fill.
     */
    public static final String SEND_STR =
            "<BS_Request>                       <Version>@{version}</Version>                       <RequestType>ServiceList</RequestType>                       <ServiceList>                       <NodeId>{%ServiceId%}</NodeId>                       {%Filter%}                       </ServiceList>                       {%ClientId%}                       {%AuthClientId%}                       {%ExtraClientId%}                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>                       <ServiceTree />                       </BS_Request>";
}
