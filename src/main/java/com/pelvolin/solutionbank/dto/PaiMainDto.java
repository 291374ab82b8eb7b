/*
 * Maps a response whose content sits under a ServiceInfo element. Its parts are a service id, the
 * next request type, a list of parameters, extra info lines, lookup tables, and the attributes and
 * text of an Amount element. Numeric amount attributes are stored as strings and parsed on each
 * getter call. getDescr joins the extra info lines into one display string.
 */
package com.pelvolin.solutionbank.dto;

import com.pelvolin.solutionbank.utils.Utils;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class PaiMainDto {

    /**
     * ServiceInfoId and NextRequestType are required elements under ServiceInfo, so parsing fails
     * if either is missing.
     */
    @Path("ServiceInfo")
    @Element(name = "ServiceInfoId")
    private String ServiceInfoId;

    @Path("ServiceInfo/ParameterList")
    @ElementList(entry = "Parameter", inline = true, required = false)
    private List<ParametrDto> arrServiceTree = null;

    @Path("ServiceInfo/ExtraInfo")
    @ElementList(entry = "ExtraInfoText", inline = true, required = false)
    private List<String> ExtraInfoText = null;

    /**
     * Visible and Editable default to "N" when the Amount element omits them, so callers can
     * compare against "N" without checking for null.
     */
    @Path("ServiceInfo/Amount")
    @Attribute(name = "Visible", required = false)
    private String Visible = "N";

    @Path("ServiceInfo")
    @Element(name = "NextRequestType")
    private String NextRequestType;
    @Path("ServiceInfo/Amount")
    @Attribute(name = "MinAmount", required = false)
    private String MinAmount;
    @Path("ServiceInfo/Amount")
    @Attribute(name = "MaxAmount", required = false)
    private String MaxAmount;
    @Path("ServiceInfo/Amount")
    @Text(required = false)
    private String value;
    @Path("ServiceInfo/Amount")
    @Attribute(name = "Editable", required = false)
    private String Editable = "N";
    /**
     * This holds the AmountPrecision attribute. getNominal turns it into a number.
     */
    @Path("ServiceInfo/Amount")
    @Attribute(name = "AmountPrecision", required = false)
    private String nominal;
    /**
     * Currency is a required attribute, so an Amount element without it, or a response with no
     * Amount element at all, fails to parse.
     */
    @Path("ServiceInfo/Amount")
    @Attribute(name = "Currency")
    private int Currency;

    @Path("ServiceInfo/Lookups")
    @ElementList(entry = "Lookup", inline = true, required = false)
    private List<Lookup> lookups;

    public PaiMainDto() {
    }

    public String getServiceInfoId() {
        return ServiceInfoId;
    }

    public List<ParametrDto> getArrServiceTree() {
        return arrServiceTree;
    }

    public String getNextRequestType() {
        return NextRequestType;
    }

    public int getCurrency() {
        return Currency;
    }

    public String getVisible() {
        return Visible;
    }

    /**
     * An absent AmountPrecision gives 0 here, and the parser is not called.
     */
    public double getNominal() {
        return nominal != null ? Utils.parseStringToDouble(nominal) : 0;
    }

    public List<Lookup> getLookups() {
        return lookups;
    }

    /**
     * MinAmount and MaxAmount are parsed from their raw strings on every call, with no null check
     * in this class.
     */
    public double getMinAmount() {
        return Utils.parseStringToDouble(MinAmount);
    }

    public double getMaxAmount() {
        return Utils.parseStringToDouble(MaxAmount);
    }

    public String getEditable() {
        return Editable;
    }

    public String getValue() {
        return value;
    }

    /**
     * Each entry is trimmed and joined with newlines, and a newline is added only once something
     * is already in the builder. For example, ["", " a ", " ", "b"] gives "a\n\nb": the leading
     * blank adds nothing, but the later blank leaves an empty line. An input that is all blank
     * gives null, as does a null or empty list.
     */
    public String getDescr() {
        if (ExtraInfoText == null || ExtraInfoText.size() == 0) {
            return null;
        }
        int cntSize = ExtraInfoText.size();
        StringBuilder descr = new StringBuilder();
        for (int i = 0; i < cntSize; i++) {
            if (descr.length() != 0) {
                descr.append("\n");
            }
            descr.append(ExtraInfoText.get(i).trim());
        }
        return descr.length() != 0 ? descr.toString() : null;
    }

}
