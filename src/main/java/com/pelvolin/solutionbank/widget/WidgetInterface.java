package com.pelvolin.solutionbank.widget;

import org.json.JSONObject;

/**
 * A product that may be shown on the card widget, with its flag and the data the widget shows.
 */
public interface WidgetInterface {
    boolean isInWidget();

    void initWidgetFlag();

    void setInWidget(boolean value);

    void updateDataInWidget();

    JSONObject getWidgetData();
}
