/*
 * Simple XML mapping of an autopay list response: an error code, error text and the AutoPay
 * entries, all read from under APListResponse. Each AutoPay takes its fields from attributes and
 * carries nested AttrRecord elements as ParametrDto items. getErrorCode turns the textual code
 * into an int.
 */
package com.pelvolin.solutionbank.dto;

import android.text.TextUtils;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class AutopayDto {

    /**
     * The element is required by default, so a response lacking ErrorCode fails to parse.
     */
    @Element(name = "ErrorCode")
    @Path("APListResponse")
    private String ErrorCode = "0";

    @Element(name = "ErrorText", required = false)
    @Path("APListResponse")
    private String ErrorText;

    @ElementList(entry = "AutoPay", inline = true, required = false)
    @Path("APListResponse/APList")
    public List<AutoPay> autoPays;

    @Root(strict = false)
    public static class AutoPay {

        /**
         * ID and Type are the only required attributes; an AutoPay element lacking either fails
         * the whole parse.
         */
        @Attribute(name = "ID", required = true)
        public int id;

        @Attribute(name = "Type", required = true)
        public int type;

        /**
         * Optional numeric attributes that are absent keep the default 0, so 0 cannot be told
         * apart from a missing value.
         */
        @Attribute(name = "Summa", required = false)
        public double summa;


        @Attribute(name = "ServiceCode", required = false)
        public String serviceCode;

        @Attribute(name = "ServiceName", required = false)
        public String serviceName;

        @Attribute(name = "ServiceFullName", required = false)
        public String serviceFullName;

        /**
         * PayMax and PayMin are held as strings, not numbers.
         */
        @Attribute(name = "PayMax", required = false)
        public String payMax;

        @Attribute(name = "PayMin", required = false)
        public String payMin;

        @Attribute(name = "ClaimSummPriority", required = false)
        public int claimSummPriority;

        @Attribute(name = "PayCurrency", required = false)
        public String currency;

        @Attribute(name = "DIType", required = false)
        public String diType;

        @Attribute(name = "DateStart", required = false)
        public String dateStart;

        @Attribute(name = "DateEnd", required = false)
        public String dateEnd;

        @Attribute(name = "Name", required = false)
        public String name;

        @Attribute(name = "DateRegister", required = false)
        public String dateRegister;

        @Attribute(name = "IsLocked", required = false)
        public int IsLocked;

        /**
         * AttrRecord children are collected directly from the AutoPay element; with none present
         * the list stays null.
         */
        @ElementList(entry = "AttrRecord", inline = true, required = false)
        public List<ParametrDto> arrAttr;


    }

    public int getErrorCode() {
        // A null or empty code maps to -1; otherwise the text is parsed, so "0" gives 0 and a
        // non-numeric code throws NumberFormatException.
        return TextUtils.isEmpty(ErrorCode) ? -1 : Integer.parseInt(ErrorCode);
    }

    public String getErrorText() {
        return ErrorText;
    }

    public List<AutoPay> getAutoPays() {
        return autoPays;
    }
}
