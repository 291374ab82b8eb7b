/*
 * Maps one ClientId element. Its Id, IdType and Name attributes are required, its text content is
 * kept separately, and the optional AutoPay attribute is turned into a boolean.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class CardPriorityClientIdDto {
    public CardPriorityClientIdDto(){
        
    }
      
    @Attribute(name = "Id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Attribute(name = "IdType")
    private String idType;

    @Attribute(name = "Name")
    private String Name;

    @Text
    private String text;

    @Attribute(name = "AutoPay",required = false)
    private String autoPay="0";

    /**
     * True only for "Y" in any case; the default "0" and a missing attribute both yield false.
     */
    public boolean getAutoPay() {
        return autoPay!=null?autoPay.equalsIgnoreCase("Y"):false;
    }

    public String getId() {
        return id;
    }

    public String getIdType() {
        return idType;
    }

    public String getName() {
        return Name;
    }

    public String getText() {
        return text;
    }
}
