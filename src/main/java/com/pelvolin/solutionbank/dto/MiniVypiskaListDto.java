/*
 * Holds the list of history operations read from Operation elements nested under a GetAuthHistory
 * element.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MiniVypiskaListDto {

    @ElementList(entry = "Operation", inline = true, required = false)
    @Path("GetAuthHistory")
    private List<MiniVypiskaDto> vypiskaArr;

    public MiniVypiskaListDto() {
    }

    public List<MiniVypiskaDto> getVypiskaArr() {
        return vypiskaArr;
    }

    public void setVypiskaArr(List<MiniVypiskaDto> vypiskaArr) {
        this.vypiskaArr = vypiskaArr;
    }
}
