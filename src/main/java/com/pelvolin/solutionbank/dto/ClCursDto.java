/*
 * Maps an XML element to a flat holder for one buy/sell pair: each side has a good id, a title, an
 * amount and an amount delta, and the pair shares a rate, a rate delta and a scale. The Simple XML
 * reader fills the fields from child elements of the same names. Because the root is non-strict,
 * extra children are skipped. The getters and setters only copy values and do no conversion or
 * checking.
 */
package com.pelvolin.solutionbank.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ClCursDto {

    @Element(name = "buy_amount")
    private double buy_amount;

    @Element(name = "buy_amount_delta")
    private double buy_amount_delta;
    @Element(name = "buy_good_id")
    private int buy_good_id;

    @Element(name = "buy_good_title")
    private String buy_good_title;
    /**
     * rate, delta_rate and scale are stored exactly as read. Nothing in this class combines them
     * or applies scale to rate.
     */
    @Element(name = "delta_rate")
    private double delta_rate;
    @Element(name = "rate")
    private double rate;
    @Element(name = "scale")
    private int scale;

    @Element(name = "sell_amount")
    private double sell_amount;
    @Element(name = "sell_amount_delta")
    private double sell_amount_delta;
    @Element(name = "sell_good_id")
    private int sell_good_id;

    @Element(name = "sell_good_title")
    private String sell_good_title;

    /**
     * The accessors use the XML names with underscores, so callers must use these names rather
     * than camelCase ones.
     */
    public int getBuy_good_id() {
        return buy_good_id;
    }

    public void setBuy_good_id(int buy_good_id) {
        this.buy_good_id = buy_good_id;
    }

    public int getSell_good_id() {
        return sell_good_id;
    }

    public void setSell_good_id(int sell_good_id) {
        this.sell_good_id = sell_good_id;
    }

    public double getBuy_amount() {
        return buy_amount;
    }

    public void setBuy_amount(double buy_amount) {
        this.buy_amount = buy_amount;
    }

    public double getSell_amount() {
        return sell_amount;
    }

    public void setSell_amount(double sell_amount) {
        this.sell_amount = sell_amount;
    }

    public double getSell_amount_delta() {
        return sell_amount_delta;
    }

    public void setSell_amount_delta(double sell_amount_delta) {
        this.sell_amount_delta = sell_amount_delta;
    }

    public double getBuy_amount_delta() {
        return buy_amount_delta;
    }

    public void setBuy_amount_delta(double buy_amount_delta) {
        this.buy_amount_delta = buy_amount_delta;
    }

    public String getBuy_good_title() {
        return buy_good_title;
    }

    public void setBuy_good_title(String buy_good_title) {
        this.buy_good_title = buy_good_title;
    }

    public String getSell_good_title() {
        return sell_good_title;
    }

    public void setSell_good_title(String sell_good_title) {
        this.sell_good_title = sell_good_title;
    }

    public double getDelta_rate() {
        return delta_rate;
    }

    public void setDelta_rate(double delta_rate) {
        this.delta_rate = delta_rate;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
