/*
 * Maps one Operation element from a history response. The attributes hold a date, a type, a
 * merchant and a currency code, and the element text holds an amount. The amount is kept as a
 * string and turned into a number only when getValue is called.
 */
package com.pelvolin.solutionbank.dto;

import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class MiniVypiskaDto {
    @Attribute(name = "Date", required = false)
    private String EffDt;
    @Attribute(name = "Type", required = false)
    private String Type;
    @Attribute(name = "Merchant", required = false)
    private String Merchant;
    /**
     * When the Currency attribute is absent, the initializer's UNKNOWN code stays in place, so
     * callers never see a missing currency as 0.
     */
    @Attribute(name = "Currency", required = false)
    private int Currency = enumCurrency.UNKNOWN.getCode();

    /**
     * The text is required, so an Operation element with no body fails to parse.
     */
    @Text
    private String value;

    public MiniVypiskaDto() {
    }

    public String getEffDt() {
        return EffDt;
    }

    public void setEffDt(String effDt) {
        EffDt = effDt;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getMerchant() {
        return Merchant;
    }

    public void setMerchant(String merchant) {
        Merchant = merchant;
    }

    public int getCurrency() {
        return Currency;
    }

    public void setCurrency(int currency) {
        Currency = currency;
    }

    /**
     * This parses the stored string again on every call through Utils.parseStringToDouble. The
     * result is not cached.
     */
    public double getValue() {
        return Utils.parseStringToDouble(value);
    }


}
