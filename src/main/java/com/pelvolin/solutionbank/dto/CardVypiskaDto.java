/*
 * Simple XML mapping of a GetExtractCardResponse card statement. StmtItem records are read from
 * two sibling groups, SOA/p and SOA/a, into two separate lists of CardVypiskaRecordDto. Either
 * list is null when its group has no items.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CardVypiskaDto {

    /**
     * Required element, so the -1 initializer never survives a successful parse.
     */
    @Element(name = "ErrorCode")
    @Path("GetExtractCardResponse")
    private int ErrorCode=-1;
    
    @ElementList(entry = "StmtItem", inline = true, required = false)
    @Path("GetExtractCardResponse/SOA/p")
    private List<CardVypiskaRecordDto> lstCardVypiskaRecords;

    @ElementList(entry = "StmtItem", inline = true, required = false)
    @Path("GetExtractCardResponse/SOA/a")
    private List<CardVypiskaRecordDto> lstCardVypiskaRecords1;
    
    public CardVypiskaDto(){
    	
    }
    
    public int getErrorCode() {
		return ErrorCode;
	}
    public List<CardVypiskaRecordDto> getLstCardVypiskaRecords() {
		return lstCardVypiskaRecords;
	}
    public List<CardVypiskaRecordDto> getLstCardVypiskaRecords1() {
		return lstCardVypiskaRecords1;
	}
}
