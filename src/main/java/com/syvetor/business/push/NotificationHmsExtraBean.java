/*
 * Bundles a push message's title, content, creation time, message and action types, URL and a
 * nested NotificationExtraBean, and makes the whole bundle Parcelable. The nested bean goes
 * through writeParcelable, so it is rebuilt by NotificationExtraBean.CREATOR and may be null.
 * writeToParcel, the Parcel constructor and readFromParcel must keep the same seven-field order.
 * toString joins the fields with decoded labels for logging.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {
    private NotificationExtraBean notificationExtra;
    private String title;
    private String content;
    private long createTime;
    private int messageType;

    private int actionType;
    private String url;

    public NotificationExtraBean getNotificationExtra() {
        return notificationExtra;
    }

    public void setNotificationExtra(NotificationExtraBean notificationExtra) {
        this.notificationExtra = notificationExtra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested bean's class name before its fields, or a null
        // marker. This is why the read side must pass a class loader to find the creator again.
        dest.writeParcelable(this.notificationExtra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeInt(this.messageType);
        dest.writeInt(this.actionType);
        dest.writeString(this.url);
    }
    public void readFromParcel(Parcel dest) {
        // The class loader of NotificationExtraBean is passed so the nested bean's class can be
        // resolved when the Parcel is read back. Without it, Android's default loader may not find
        // app classes.
        this.notificationExtra = dest.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = dest.readString();
        this.content = dest.readString();
        // Reads follow the write order exactly: extra, title, content, then the long createTime
        // before the two ints. Reading an int where the long was written would shift every later
        // field.
        this.createTime = dest.readLong();
        this.messageType = dest.readInt();
        this.actionType = dest.readInt();
        this.url = dest.readString();
    }
    public NotificationHmsExtraBean() {
    }
    /**
     * Mirrors readFromParcel field for field, so a bean built by CREATOR matches one refilled in
     * place.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.notificationExtra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.messageType = in.readInt();
        this.actionType = in.readInt();
        this.url = in.readString();
    }
    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }
        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Each decoded label comes before one field. String fields are closed with a quote
        // character and the whole text with a closing brace. A null field prints as the text null,
        // and the nested bean prints through its own toString.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                notificationExtra +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + createTime +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + messageType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' +
                '}';
    }
}
