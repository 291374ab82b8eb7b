/*
 * Reads the result of a set-limit call from a SetCardTransactionLimiterResponse child: an error
 * code and an optional error text.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SaveLimitDto {
    /**
     * ErrorCode is a required element, so a successful parse always replaces the -1 initial value.
     */
    @Path("SetCardTransactionLimiterResponse")
    @Element(name ="ErrorCode")
    private int ErrorCode=-1;
    /**
     * ErrorText is optional, and it stays null when the response omits it.
     */
    @Path("SetCardTransactionLimiterResponse")
    @Element(name ="ErrorText", required = false)
    private String ErrorText;

    public SaveLimitDto() {
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorText() {
        return ErrorText;
    }
}
