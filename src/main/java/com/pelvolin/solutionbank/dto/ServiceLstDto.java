package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * ServiceList response: the nodes and the services on one level of the payment tree. Either list
 * stays null when the level has none.
 */
@Root(strict = false)
public class ServiceLstDto {

    @Path("ServiceList")
    @ElementList(entry = "ServiceTree", inline = true, required = false)
    private List<ServiceTreeDto> arrServiceTree = null;

    @Path("ServiceList")
    @ElementList(entry = "Service", inline = true, required = false)
    private List<ServiceDto> arrService = null;

    public ServiceLstDto() {
    }

    public List<ServiceTreeDto> getArrServiceTree() {
        return arrServiceTree;
    }

    public List<ServiceDto> getArrService() {
        return arrService;
    }
}
