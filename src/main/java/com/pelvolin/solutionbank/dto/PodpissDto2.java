/*
 * Maps an element whose optional ServiceId attribute and required text together identify a
 * service.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class PodpissDto2 {
    @Attribute(name = "ServiceId", required = false)
    private String ServiceId;

    /**
     * The text is required, so an Id element with an empty body fails to parse.
     */
    @Text
    private String serviceValue;

    public PodpissDto2() {
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getServiceValue() {
        return serviceValue;
    }

    public void setServiceValue(String serviceValue) {
        this.serviceValue = serviceValue;
    }
}
