/*
 * Reads the Amount element nested inside Balance as text and converts it to a Double only when
 * asked.
 */
package com.pelvolin.solutionbank.dto;

import com.pelvolin.solutionbank.utils.Utils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BalanceDto {

    @Element(name = "Amount", required = false)
    @Path("Balance")
    private String amount;

    /**
     * Returns null when the element was absent, so callers can tell a missing amount from zero.
     */
    public Double getAmount() {
        return amount != null ? Utils.parseStringToDouble(amount) : null;
    }

}
