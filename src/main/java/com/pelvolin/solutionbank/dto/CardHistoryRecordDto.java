/*
 * One Payment entry of the card operation history; PaymentId, DateTime, PayName, ResultDescription
 * and TerminalID must all be present, or the parse fails.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CardHistoryRecordDto {

    @Element(name = "PaymentId", required = true)
    private String id;

    @Element(name = "DateTime", required = true)
    private String date;

    @Element(name = "PayName", required = true)
    private String payName;

    @Element(name = "ResultDescription", required = true)
    private String description;

    @Element(name = "TerminalID", required = true)
    private String terminalId;

    /**
     * Amount is required by default too and is read as a BalanceDto3, giving a numeric value plus
     * a currency code attribute.
     */
    @Element(name = "Amount")
    private BalanceDto3 balanceDto;

    public CardHistoryRecordDto(){
    	
    }
    
    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getTerminalId() {
        return terminalId;
    }
	
	public BalanceDto3 getBalanceDto() {
		return balanceDto;
	}
	public String getPayName() {
		return payName;
	}
}
