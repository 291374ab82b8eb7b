/*
 * Maps an element with a required Name attribute and its Item children into a name plus a list of
 * name/text pairs.
 */
package com.pelvolin.solutionbank.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class Lookup {
    @Attribute(name = "Name")
    public String name;

    /**
     * Inline means the Item elements sit directly under this element with no wrapper. When none
     * are present the list stays null.
     */
    @ElementList(entry = "Item", inline = true, required = false)
    public List<Item> items;

    @Root(name = "Item", strict = false)
    public static class Item {
        @Attribute(name = "Name", required = false)
        public String name;
        @Text(required = false)
        public String value;
    }
}
