/*
 * Simple XML mapping of an amount element whose text is parsed directly as a double and whose
 * optional Currency attribute is an int code, left at 0 when absent.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class BalanceDto3 {

    @Attribute(name = "Currency", required = false)
    private int Currency;
    
    @Text
    private double amount;

    public BalanceDto3(){    	
    }
    
    public double getAmount() {
		return amount;
	}

    public int getCurrency() {
		return Currency;
	}

}
