/*
 * Collects every ClientId element directly under GetUserIdents into CardPriorityClientIdDto items;
 * the list is null, not empty, when no such entries are present.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CardPriorityLstDto {

    @ElementList(entry = "ClientId", inline = true, required = false)
    @Path("GetUserIdents")
    private List<CardPriorityClientIdDto> arrClientId=null;

    public CardPriorityLstDto(){
        
    }

    
    public List<CardPriorityClientIdDto> getArrClientId() {
        return arrClientId;
    }

    public void setArrClientId(List<CardPriorityClientIdDto> arrClientId) {
        this.arrClientId = arrClientId;
    }
}
