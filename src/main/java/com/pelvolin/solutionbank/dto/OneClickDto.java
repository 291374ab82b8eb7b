/*
 * Collects ServiceTree elements found directly under the root into a list. The list stays null
 * when none are present, and it has no setter.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class OneClickDto {


    @ElementList(entry = "ServiceTree", inline = true, required = false)
    private List<ServiceTreeDto> arrServiceTree = null;

    public OneClickDto() {
    }

    public List<ServiceTreeDto> getArrServiceTree() {
        return arrServiceTree;
    }


}
