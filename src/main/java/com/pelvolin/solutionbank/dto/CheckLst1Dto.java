/*
 * Maps a payment check response and renders it into a StringBuilder that the caller supplies.
 * Header lines come from TransactionStart/CheckHeader, footer lines from
 * TransactionResult/CheckFooter, and error lines from Error. TransactionId under TransactionStart
 * is required.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CheckLst1Dto {

    @ElementList(entry = "CheckLine", inline = true, required = false)
    @Path("TransactionStart/CheckHeader")
    private List<String> arrServiceTree = null;

    @ElementList(entry = "CheckLine", inline = true, required = false)
    @Path("TransactionResult/CheckFooter")
    private List<String> arrService;

    @ElementList(entry = "ErrorLine", inline = true, required = false)
    @Path("Error")
    private List<String> arrErr;

    @Element(name = "TransactionId")
    @Path("TransactionStart")
    private String paymentId;

    @Element(name = "TransactionTime",required = false)
    @Path("TransactionStart")
    private String transactionTime;


    public CheckLst1Dto(){
    	
    }
	 
	/**
	 * Clears str first. If error lines are present, it writes them all and returns false, even
	 * when check lines are also present. Otherwise it writes the header lines, then the footer
	 * lines, each ending in a newline, and returns true. With neither list present it writes "no
	 * check" and still returns true. For example, header [A] and footer [B] give "A\nB\n".
	 */
	public boolean getText(StringBuilder str)
	{
		str.setLength(0);
		int i,k;
		if(arrErr!=null)
		{
			 for(i=0,k=arrErr.size();i<k;i++)
			 {
				 str.append(arrErr.get(i));
				 str.append("\n");
			 }
			 return false;
		}
		else
		{
			if(arrServiceTree==null && arrService==null) str.append("no check");
			else
			{
				 if(arrServiceTree!=null)
				 {
					 for(int f=0,c=arrServiceTree.size();f<c;f++)
					 {
						 str.append(arrServiceTree.get(f));
						 str.append("\n");
					 }
				 }
				 if(arrService!=null)
				 {
					 for(int f=0,c=arrService.size();f<c;f++)
					 {
						 str.append(arrService.get(f));
						 str.append("\n");
					 }
				 }
			}
		}
		 return true;
	}

    public String getPaymentId() {
        return paymentId;
    }

    public String getTransactionTime() {
        return transactionTime;
    }
}
