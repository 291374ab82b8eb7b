/*
 * Collects Lookup elements found directly under the root into lookupList, which stays null when
 * none are present.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Lookups {
    @ElementList(entry = "Lookup", inline = true, required = false)
    public List<Lookup> lookupList;
}
