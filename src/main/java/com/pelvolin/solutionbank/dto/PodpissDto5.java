/*
 * Maps one Schedule element. Its first start, period scale and description are kept as raw
 * strings, each null when absent.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PodpissDto5 {

    @Element(name = "FirstStart", required = false)
    private String FirstStart;
    @Element(name = "PeriodScale", required = false)
    private String PeriodScale;
    @Element(name = "Describe", required = false)
    private String Describe;

    public PodpissDto5() {
    }

    public String getFirstStart() {
        return FirstStart;
    }

    public String getPeriodScale() {
        return PeriodScale;
    }

    public String getDescribe() {
        return Describe;
    }
}
