/*
 * Carries a push message's title, text and button list as a Serializable object;
 * ActionNotification is Serializable too, so the whole list can travel in an intent.
 */
package com.pelvolin.solutionbank.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a push message shows: title, text and buttons. Travels in the click intent under
 * MyFirebaseMessagingService.KEY_PUSH_DATA_CONFIG.
 */
public class MessagingConfig implements Serializable {

    private String title;
    private String pushMsg;
    /**
     * Starts as an empty list, so getActions returns an empty list until setActions replaces it.
     */
    private ArrayList<ActionNotification> actions = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    public List<ActionNotification> getActions() {
        return actions;
    }

    public void setActions(ArrayList<ActionNotification> actions) {
        this.actions = actions;
    }
}
