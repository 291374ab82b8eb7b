/*
 * Copies a card's id, picture, name, masked number and widget flag once, at construction. Only the
 * checked state changes afterwards, and setChecked notifies data binding so the bound row redraws.
 */
package com.pelvolin.solutionbank.widget;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.BR;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

/**
 * One card in the widget configuration list: its picture, name, masked number and whether the
 * widget shows it.
 */
public class ConfigItemModel extends BaseObservable {

    private final String id;
    private final String imageUrl;
    private final String name;
    private final String maskedNum;
    /**
     * Starts as the card's current widget flag. Toggling it here does not write back to the card.
     */
    private boolean checked;

    public ConfigItemModel(ClCard card) {
        id = card.getId();
        imageUrl = card.getImgUrl();
        name = card.getFullName();
        maskedNum = card.getcMaskedNumber();
        checked = card.isInWidget();
    }

    public String getId() {
        return id;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getMaskedNum() {
        return maskedNum;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Without this notification the bound row would keep showing the old checked state.
        notifyPropertyChanged(BR.checked);
    }
}
