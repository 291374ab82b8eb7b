/*
 * Simple XML fills this from a response, non-strictly, collecting each Filter element under
 * FilterList as a SearchFDto.
 */
package com.pelvolin.solutionbank.dto;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * FilterList response: the fields a service can be searched by.
 */
@Root(strict = false)
public class SearchFieldDto {

    /**
     * Stays null when FilterList is missing, so callers must check for null.
     */
    @Path("FilterList")
    @ElementList(entry = "Filter", inline = true, required = false)
    private ArrayList<SearchFDto> arrFilter = null;

    public SearchFieldDto() {
    }

    public ArrayList<SearchFDto> getArrFilter() {
        return arrFilter;
    }
}
