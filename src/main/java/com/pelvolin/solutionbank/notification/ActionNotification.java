package com.pelvolin.solutionbank.notification;

import java.io.Serializable;

/**
 * One button of a push message: its type (call, email or url) and value (number, address or link).
 */
public class ActionNotification implements Serializable {

    private final String type;
    private final String value;

    public ActionNotification(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
