/*
 * Fetches the payment service tree from the server for three fixed root nodes and flattens every
 * service in it into one list of one-click payment items. doInBackground puts each node id into
 * the shared values map, posts the formatted request and parses the XML reply into OneClickDto. It
 * then hands each top-level tree to makeRecur, which appends to mapPUslug. Failures are recorded
 * in the inherited error fields, and the task returns false.
 */
package com.pelvolin.solutionbank.payments.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.OneClickDto;
import com.pelvolin.solutionbank.dto.ServiceTreeDto;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class OneClickTask extends BaseTask {	
			
	/**
	 * The {%ServiceId%} slot takes the node id that each loop pass writes into values;
	 * Utils.formatXML and Utils.simpleExlude handle the other slots.
	 */
	public static final String SEND_STR = "<BS_Request>                       <Version>@{version}</Version>                       <RequestType>ServiceTree</RequestType>                       <ServiceTree>                       <NodeId>{%ServiceId%}</NodeId>                       </ServiceTree>                       {%ClientId%}                       {%AuthClientId%}                       {%ExtraClientId%}                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities>                       <ServiceTree />                       </BS_Request>";
	
	/**
	 * Holds the flattened result in tree order; it is null until doInBackground starts, and each
	 * run builds a fresh list.
	 */
	private ArrayList<ClPlategOneClick> mapPUslug 		= null;
	
	public String getId() { return id; }
	public ArrayList<ClPlategOneClick> getMapPUslug() { return mapPUslug; }
		
	private String id;
	
	public OneClickTask(Context cnt, Map<String, String> valuesWebServ, String id, String mSessionID) {
		super(cnt, valuesWebServ, mSessionID);
		
		this.id 				= id;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		
		boolean rez = false;
		
		try {
								
			Persister 			serializer = new Persister();

			mapPUslug 			= new ArrayList<ClPlategOneClick>();
			
			String idS 			= "";			
			JSONArray phoneData = null;
			
			String resp 		= "";

			// Service tree roots requested one after another
			for (int i = 0; i < 3; i++) {
				
				switch(i) {
					case 0:
						idS = "1";
						break;
						
					case 1:
						idS = "2";
						break;
						
					case 2:
						idS = "6";
						break;	
				}				
				
				// Each pass overwrites the same key, so the map carries only the current node id
				// into formatXML.
				values.put("ServiceId", idS);
				
				// Only the first element of komplatResponse is read; a missing or empty array
				// throws and lands in the generic catch, which reports the server-error text.
				phoneData = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(Utils.formatXML(SEND_STR, values)), sessionId).optJSONArray("komplatResponse");
		        JSONObject j1 = phoneData.getJSONObject(0);		        
		        resp = j1.getString("response");
				
				OneClickDto oneClick = serializer.read(OneClickDto.class, resp);
				
				if(oneClick.getArrServiceTree() != null) {
					
					for(int j = 0; j < oneClick.getArrServiceTree().size(); j++) {
						
						// Top-level trees start with a null group name, so their own services
						// carry no group.
						makeRecur(oneClick.getArrServiceTree().get(j), null);						
					}
				}				
			}

			rez = true;
				
		} catch (UrlErr e1) {
			
			rez 				= false;
			urlErr 				= e1;
			
			// Clears any earlier text so the builder holds only this error's message.
			builder.setLength(0);
			builder.append(e1.getMessage());				
				
		} catch (Exception e1) {
			
			rez 				= false;
			// Any other failure, including an XML parse error, sets bSend and replaces the message
			// with the localized server-error string.
			bSend 				= true;
			
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
		}
		
		return rez;
	}
	
	/**
	 * Walks depth-first: it adds the node's own services first, with the group name passed in,
	 * then visits each child node with that child's name as the group; for example, a root holding
	 * service A and a child "Mobile" that holds B yields A with null, then B with "Mobile".
	 */
	private void makeRecur(ServiceTreeDto sTreeDto, String nameGroup) {

		if(sTreeDto.getArrService() != null) {
				
			for(int i = 0; i < sTreeDto.getArrService().size(); i++) {
				
				mapPUslug.add(new ClPlategOneClick(sTreeDto.getArrService().get(i), nameGroup));
			}
		}
		
		if(sTreeDto.getServiceTreeDto() != null) {
			
			ServiceTreeDto sTreeDto1;
			
			for(int y = 0; y < sTreeDto.getServiceTreeDto().size(); y++) {
				
				sTreeDto1 = sTreeDto.getServiceTreeDto().get(y);
				makeRecur(sTreeDto1, sTreeDto1.getName());               	
            }				
		}		
	}
	
	@Override
	public int getTaskType() {
		
		return 46;  
	}	
}
