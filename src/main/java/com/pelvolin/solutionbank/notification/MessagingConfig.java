package com.pelvolin.solutionbank.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Title, text and buttons of a push message, handed from the notification to the screen.
 */
public class MessagingConfig implements Parcelable {

    private String title;
    private String pushMsg;
    private List<ActionNotification> actions = new ArrayList<>();

    public MessagingConfig() {
    }

    protected MessagingConfig(Parcel in) {
        title = in.readString();
        pushMsg = in.readString();
        actions = in.createTypedArrayList(ActionNotification.CREATOR);
    }

    public static final Creator<MessagingConfig> CREATOR = new Creator<MessagingConfig>() {
        @Override
        public MessagingConfig createFromParcel(Parcel in) {
            return new MessagingConfig(in);
        }

        @Override
        public MessagingConfig[] newArray(int size) {
            return new MessagingConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(pushMsg);
        dest.writeTypedList(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public void setActions(List<ActionNotification> actions) {
        this.actions = actions;
    }
}
