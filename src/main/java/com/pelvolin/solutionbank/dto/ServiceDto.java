package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A payable service (leaf) of the payment tree: a Service element of a ServiceList response.
 */
@Root(strict = false)
public class ServiceDto {

    @Attribute(name = "Id")
    private String id;

    @Attribute(name = "Name")
    private String name;

    @Attribute(name = "Idx", required = false)
    private int idx;

    /**
     * "Y" marks a service that is listed but excluded; absent means "N".
     */
    @Attribute(name = "Exclude", required = false)
    private String exclude = "N";

    public ServiceDto() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIdx() {
        return idx;
    }

    public boolean isExclude() {
        return "Y".equalsIgnoreCase(exclude);
    }
}
