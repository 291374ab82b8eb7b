/*
 * Maps an amount element whose optional Currency attribute and optional text both fall back to -1.
 */
package com.pelvolin.solutionbank.dto;

import com.pelvolin.solutionbank.utils.Utils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class PodpissDto3 {
    @Attribute(name = "Currency", required = false)
    private int Currency = -1;

    @Text(required = false)
    private String value = null;

    public PodpissDto3() {
    }

    public int getCurrency() {
        return Currency;
    }

    /**
     * A missing body returns -1 without calling the parser. Otherwise the text is parsed on every
     * call.
     */
    public double getValue() {
        return value == null ? -1 : Utils.parseStringToDouble(value);
    }
}
