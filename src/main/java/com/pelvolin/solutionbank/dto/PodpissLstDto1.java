/*
 * Collects the Service entries nested under GetUserServices/Services into PodpissDto1 objects. The
 * list is null when there are none.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PodpissLstDto1 {

    @ElementList(entry = "Service", inline = true, required = false)
    @Path("GetUserServices/Services")
    private List<PodpissDto1> arrServiceTree = null;


    public PodpissLstDto1() {
    }

    public List<PodpissDto1> getArrServiceTree() {
        return arrServiceTree;
    }


}
