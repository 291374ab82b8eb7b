/*
 * Maps one ServiceTree element of the payment tree through Simple XML: its attributes become
 * fields, and its nested Service and ServiceTree elements fill two lists, so a whole subtree
 * parses into nested instances. Because the root is not strict, unknown elements and attributes
 * are skipped.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A node of the payment tree: a ServiceTree element holding its own Service entries and child
 * ServiceTree nodes. IdType "ERIP" with an Erip code marks an ERIP node.
 */
@Root(strict = false)
public class ServiceTreeDto {

    @Attribute(name = "Id")
    private String id;

    @Attribute(name = "Name")
    private String name;

    /**
     * Optional; when the attribute is missing the int stays 0.
     */
    @Attribute(name = "Idx", required = false)
    private int idx;

    @Attribute(name = "IdType", required = false)
    private String idType;

    @Attribute(name = "ServiceNo", required = false)
    private String serviceNo;

    @Attribute(name = "Erip", required = false)
    private String erip;

    /**
     * Both lists are inline, so their Service and ServiceTree children sit directly inside this
     * element; a list stays null, not empty, when the node has no such children.
     */
    @ElementList(entry = "Service", inline = true, required = false)
    private List<ServiceDto> arrService = null;

    @ElementList(entry = "ServiceTree", inline = true, required = false)
    private List<ServiceTreeDto> serviceTreeDto = null;

    public ServiceTreeDto() {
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

    public String getIdType() {
        return idType;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getErip() {
        return erip;
    }

    public List<ServiceDto> getArrService() {
        return arrService;
    }

    public List<ServiceTreeDto> getServiceTreeDto() {
        return serviceTreeDto;
    }
}
