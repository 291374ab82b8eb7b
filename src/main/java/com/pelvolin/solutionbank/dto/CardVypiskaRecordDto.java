/*
 * Maps one StmtItem of a card statement. Top-level fields are read directly and nested values
 * through @Path, so one element name such as ContractNumber, Currency or Amount lands in a
 * different field depending on its parent: ContractFor, Originator, Destination, Transaction,
 * Billing or Billing/Extra. Every element is optional. Three boolean helpers turn string codes
 * into flags by case-insensitive comparison, and each returns false when its source field is null.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CardVypiskaRecordDto {

    @Element(name = "Type", required = false)
    private String type;
    /**
     * Starts at -1, so getAmount returns -1 when the item has no top-level Amount; the nested
     * Transaction, Billing and Extra amounts default to 0.0 instead.
     */
    @Element(name = "Amount", required = false)
    private double amount = -1;
    @Element(name = "Currency", required = false)
    private String currency;
    @Element(name = "ProcessingStatus", required = false)
    private String processingStatus;
    @Element(name = "MsgCode", required = false)
    private String msgCode;
    @Element(name = "FinCategory", required = false)
    private String finCategory;
    @Element(name = "RequestCategory", required = false)
    private String requestCategory;
    @Element(name = "ServiceClass", required = false)
    private String serviceClass;
    @Element(name = "TransTypeCode", required = false)
    private String transTypeCode;
    @Element(name = "TransCondition", required = false)
    private String transCondition;
    @Element(name = "AuthCode", required = false)
    private String authCode;
    @Element(name = "RRN", required = false)
    private String rrn;
    @Element(name = "LocalDt", required = false)
    private String localDate;
    @Element(name = "AuthDt", required = false)
    private String authDt;
    @Element(name = "Description", required = false)
    private String description;
    @Element(name = "SIC", required = false)
    private String SIC;
    @Element(name = "Country", required = false)
    private String country;
    @Element(name = "City", required = false)
    private String city;
    @Element(name = "ContractNumber", required = false)
    @Path("ContractFor")
    private String contractNumber;
    @Element(name = "ContractNumber", required = false)
    @Path("Originator")
    private String originatorContractNumber;
    /**
     * Read from the same Originator parent as originatorContractNumber.
     */
    @Element(name = "MemberId", required = false)
    @Path("Originator")
    private String MemberId;
    @Element(name = "ContractNumber", required = false)
    @Path("Destination")
    private String destinationContractNumber;  

    /**
     * Transaction and Billing each carry their own Currency and Amount pair, held apart from the
     * top-level amount and currency.
     */
    @Element(name="Currency", required = false)
    @Path("Transaction")
    private String transactionCurrency;
    /**
     * A missing Transaction/Amount leaves 0.0, which reads the same as a real zero amount.
     */
    @Element(name="Amount", required = false)
    @Path("Transaction")
    private double transactionAmount;
    
    @Element(name="Currency", required = false)
    @Path("Billing")
    private String billingCurrency;
    @Element(name="Amount", required = false)
    @Path("Billing")
    private double billingAmount;
    @Element(name="PhaseDate", required = false)
    @Path("Billing")
    private String billingDate;
    
    /**
     * Starts as an empty string, so getExtraDetails returns "" rather than null when Billing/Extra
     * has no Details.
     */
    @Element(name="Details", required = false)
    @Path("Billing/Extra")
    private String extraDetails="";
    @Element(name="Currency", required = false)
    @Path("Billing/Extra")
    private String extraCurrency;
    @Element(name="Amount", required = false)
    @Path("Billing/Extra")
    private double extragAmount;
    /**
     * extraType is the value that isHasCommission tests.
     */
    @Element(name="Type", required = false)
    @Path("Billing/Extra")
    private String extraType;

    public CardVypiskaRecordDto(){
    	
    }
    
    public double getAmount() {
		return amount;
	}
    public String getCurrency() {
		return currency;
	}
    public String getType() {
		return type;
	}
    public String getProcessingStatus() {
		return processingStatus;
	}
    public String getMsgCode() {
		return msgCode;
	}
    public String getFinCategory() {
		return finCategory;
	}
    public String getRequestCategory() {
		return requestCategory;
	}
    public String getServiceClass() {
		return serviceClass;
	}
    public String getTransTypeCode() {
		return transTypeCode;
	}
    public String getTransCondition() {
		return transCondition;
	}
    public String getAuthCode() {
		return authCode;
	}
    public String getLocalDate() {
		return localDate;
	}
    public String getAuthDt() {
		return authDt;
	}
    public String getDescription() {
		return description;
	}
    public String getSIC() {
		return SIC;
	}
    public String getCountry() {
		return country;
	}
    public String getCity() {
		return city;
	}
    public String getContractNumber() {
		return contractNumber;
	}
    public String getOriginatorContractNumber() {
		return originatorContractNumber;
	}
    public String getMemberId() {
		return MemberId;
	}
    public String getDestinationContractNumber() {
		return destinationContractNumber;
	}
    public String getTransactionCurrency() {
		return transactionCurrency;
	}
    public double getTransactionAmount() {
		return transactionAmount;
	}
    public String getBillingCurrency() {
		return billingCurrency;
	}
    public double getBillingAmount() {
		return billingAmount;
	}
    public String getBillingDate() {
		return billingDate;
	}
    
    public boolean isBlocked(){
    	// The constant comes first in equalsIgnoreCase, so a missing Type yields false without a
    	// null check; "blocked" and "BLOCKED" both yield true.
    	return "Blocked".equalsIgnoreCase(type);
    }
    public boolean isHasCommission(){
    	// True only when Billing/Extra/Type equals "Fee" in any case; a missing Extra block gives
    	// false.
    	return "Fee".equalsIgnoreCase(extraType);
    }
    public String getExtraCurrency() {
		return extraCurrency;
	}
    public double getExtragAmount() {
		return extragAmount;
	}
    public String getExtraDetails() {
		return extraDetails;
	}

	public String getRrn() {
		return rrn;
	}
	
	public boolean isProccesingStatusActive(){
		// Same pattern for ProcessingStatus: only "Active" in any case gives true, and null gives
		// false.
		return "Active".equalsIgnoreCase(processingStatus);
	}
}
