/*
 * Simple XML mapping of a GetOperationHistoryResponse: a required error code, optional error text,
 * and the Payment records under PaymentList, each mapped to a CardHistoryRecordDto.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CardHistoryDto {

    /**
     * Required, so the initial 1 is overwritten on every successful parse, and a response without
     * ErrorCode fails instead.
     */
    @Element(name = "ErrorCode", required = true)
    @Path("GetOperationHistoryResponse")
    private int ErrorCode = 1;

    @Element(name = "ErrorText", required = false)
    @Path("GetOperationHistoryResponse")
    private String ErrorText;

    @ElementList(entry = "Payment", inline = true, required = false)
    @Path("GetOperationHistoryResponse/PaymentList")
    private List<CardHistoryRecordDto> lstCardHistoryRecords;

    public CardHistoryDto(){
    	
    }
    
    public int getErrorCode() {
		return ErrorCode;
	}
    public List<CardHistoryRecordDto> getLstCardHistoryRecords() {
		return lstCardHistoryRecords;
	}

	public String getErrorText() {
		return ErrorText;
	}
}
