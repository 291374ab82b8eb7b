/*
 * Simple XML mapping for an amount element: its text is the amount, kept as a string, and its
 * Currency attribute is read as an int code.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict=false)
public class ArchieveAmmountDto {

	@Text
	private String amount;

	@Attribute(name="Currency")
	private int Currency;

	public ArchieveAmmountDto(){
	
	}

	public int getCurrency() {
		return Currency;
	}
	public void setCurrency(int currency) {
		Currency = currency;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	
}
