/*
 * Maps one Service element into a service's name, personal account, id, payment amount,
 * parameters, auto-payment settings, expiry, next payment and schedules. Nested data is held in
 * PodpissDto2 through PodpissDto5. The auto-payment fields come from a PayAuto child. The boolean
 * getters report whether an element is present, or what its value says, rather than returning the
 * raw strings.
 */
package com.pelvolin.solutionbank.dto;

import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PodpissDto1 {

    /**
     * Name, PersonalAccount and Id are required elements. A Service element missing any of them
     * fails to parse.
     */
    @Element(name = "Name")
    private String name;

    @Element(name = "PersonalAccount")
    private String PersonalAccount;

    @Element(name = "PersonalAccountName", required = false)
    private String PersonalAccountName = null;

    /**
     * The Id element maps to PodpissDto2, which holds its ServiceId attribute and its text.
     */
    @Element(name = "Id")
    private PodpissDto2 dto2;

    @Element(name = "PaymentAmount", required = false)
    private PodpissDto3 dto3;

    @Element(name = "Enabled", required = false)
    private String Enabled;

    /**
     * The Parameter entries are read from inside a Parameters child. The list is null when that
     * child is absent.
     */
    @ElementList(entry = "Parameter", inline = true, required = false)
    @Path("Parameters")
    private ArrayList<PodpissDto4> arrServiceTree = null;

    @Element(name = "Enabled", required = false)
    @Path("PayAuto")
    private String EnabledPayAuto;
    @Element(name = "MinBalance", required = false)
    @Path("PayAuto")
    private String MinBalance;
    @Element(name = "PaymentAmount", required = false)
    @Path("PayAuto")
    private String PaymentAmount;

    @Element(name = "Expired", required = false)
    private String Expired;
    @Element(name = "NextPay", required = false)
    private String NextPay;

    @ElementList(entry = "Schedule", inline = true, required = false)
    @Path("Schedules")
    private List<PodpissDto5> arrSchedules = null;

    public PodpissDto1() {
    }

    public String getPersonalAccount() {
        return PersonalAccount;
    }

    public String getName() {
        return name;
    }

    public String getPersonalAccountName() {
        return PersonalAccountName;
    }

    /**
     * This is true only if PayAuto/Enabled is present and is not "N" in any case. For example, "Y"
     * gives true, "n" gives false, and a missing element gives false.
     */
    public boolean getEnabledPayAuto() {
        return EnabledPayAuto != null && !EnabledPayAuto.equalsIgnoreCase("N");
    }

    /**
     * This is true whenever PayAuto/Enabled is present, even if its value is "N". It tells whether
     * auto-pay settings exist, not whether they are on.
     */
    public boolean isAuto() {
        return EnabledPayAuto != null;
    }

    public double getMinBalance() {
        return Utils.parseStringToDouble(MinBalance);
    }

    public double getPaymentAmount() {
        return Utils.parseStringToDouble(PaymentAmount);
    }

    public PodpissDto2 getDto2() {
        return dto2;
    }

    /**
     * This checks only whether the Enabled element is present, so an Enabled element with the text
     * "N" still returns true.
     */
    public boolean getEnabled() {
        return Enabled != null;
    }

    public PodpissDto3 getDto3() {
        return dto3;
    }

    public ArrayList<PodpissDto4> getArrServiceTree() {
        return arrServiceTree;
    }

    public String getExpired() {
        return Expired;
    }

    public String getNextPay() {
        return NextPay;
    }

    public List<PodpissDto5> getArrSchedules() {
        return arrSchedules;
    }

}
