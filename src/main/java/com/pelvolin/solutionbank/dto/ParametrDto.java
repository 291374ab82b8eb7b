/*
 * Maps one Parameter element. Its attributes give an index, a name, editability, a data type and
 * format, length limits, a hint, a search request, input data sources and a lookup name. The
 * element text holds the current value. Every field is read-only after parsing.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class ParametrDto {
    /**
     * Idx and Name are required attributes. A Parameter element missing either one fails the whole
     * parse.
     */
    @Attribute(name = "Idx")
    private int idx;

    @Attribute(name = "Name")
    private String name;

    /**
     * Editable defaults to "N" when the attribute is absent.
     */
    @Attribute(name = "Editable", required = false)
    private String Editable = "N";

    /**
     * DataType is read into a byte, so the attribute must be an integer in the range -128..127. It
     * is 0 when the attribute is absent.
     */
    @Attribute(name = "DataType", required = false)
    private byte DataType = 0;

    @Attribute(name = "DataFormat", required = false)
    private String DataFormat;
    /**
     * MinLength and MaxLength stay 0 when their attributes are absent.
     */
    @Attribute(name = "MinLength", required = false)
    private int MinLength;
    @Attribute(name = "MaxLength", required = false)
    private int MaxLength;
    @Attribute(name = "Hint", required = false)
    private String Hint;
    @Attribute(name = "SearchRequest", required = false)
    private String SearchRequest;
    @Attribute(name = "InputDataSources", required = false)
    private String inputDataSources;

    @Attribute(name = "Lookup", required = false)
    private String lookup;

    /**
     * The text is optional, and it is null when the element is empty.
     */
    @Text(required = false)
    private String value;

    public ParametrDto() {
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getEditable() {
        return Editable;
    }

    public byte getDataType() {
        return DataType;
    }

    public String getDataFormat() {
        return DataFormat;
    }

    public int getMinLength() {
        return MinLength;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public String getHint() {
        return Hint;
    }

    public String getSearchRequest() {
        return SearchRequest;
    }

    public String getInputDataSources() {
        return inputDataSources;
    }

    public String getLookup() {
        return lookup;
    }

    public String getValue() {
        return value;
    }
}
