/*
 * Holds the two strings carried as extra data of a push notification, a type and its content, and
 * makes them Parcelable so they can travel inside an Intent or Bundle. writeToParcel, the Parcel
 * constructor and readFromParcel all use the same order: type, then content. The two type checks
 * compare pushType with decoded constants.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

/**
 * describe：推送通知模块，扩展类
 */
public class NotificationExtraBean implements Parcelable{
    String pushType;


    String pushContent;


    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor and readFromParcel, type first and
        // then content. Swapping either side would silently exchange the two fields.
        dest.writeString(this.pushType);
        dest.writeString(this.pushContent);
    }
    public void readFromParcel(Parcel dest) {
        this.pushType = dest.readString();
        this.pushContent = dest.readString();
    }
    public NotificationExtraBean() {
    }
    protected NotificationExtraBean(Parcel in) {
        this.pushType = in.readString();
        this.pushContent = in.readString();
    }
    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }
        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    /**
     * 是否是第一类型
     */
    public boolean isFirstType(){
        // Calling equals on the decoded constant rather than on pushType gives false instead of
        // throwing when pushType is null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pushType);
    }

    /**
     * 是否是第二类型
     */
    public boolean isSecondType(){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pushType);
    }
}
