/*
 * Collects the ids of every placed AppCardWidget and sends one ACTION_APPWIDGET_UPDATE broadcast
 * naming all of them, so the widget provider redraws them.
 */
package com.pelvolin.solutionbank.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the card widgets on the home screen to redraw.
 */
public class AppWidgetUtils {

    public static void updateCardWidget(Context context) {
        if (context == null) return;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, AppCardWidget.class));
        // An empty id array means no widget is placed, so no broadcast is sent at all.
        if (ids == null || ids.length == 0) return;
        Intent intent = new Intent(context, AppCardWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
