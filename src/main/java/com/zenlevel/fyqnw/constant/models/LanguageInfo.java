/*
 * Holds one selectable language entry (an enum language, an integer type that starts at 0, a name
 * and a flag drawable id) and passes it between Android components as a Parcelable. Only type,
 * name and flag id go through the parcel, so an instance rebuilt from a parcel has language null
 * and must have it set again.
 */
package com.zenlevel.fyqnw.constant.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <b> 语言类型 </b>
 */
public class LanguageInfo implements Parcelable {

    private MyLanguage language;
    private int type = 0;
    private String name;
    private int nationalFlagId;

    public MyLanguage getLanguage() {
        return language;
    }

    public void setLanguage(MyLanguage language) {
        this.language = language;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LanguageInfo() {

    }

    /**
     * Reads int, string, int in exactly the order writeToParcel writes them. Changing the order on
     * one side without the other shifts every later field.
     */
    protected LanguageInfo(Parcel in) {
        type = in.readInt();
        name = in.readString();
        nationalFlagId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(nationalFlagId);
    }

    public int getNationalFlag() {
        return nationalFlagId;
    }

    public void setNationalFlag(int nationalFlag) {
        this.nationalFlagId = nationalFlag;
    }

    @Override
    public String toString() {
        return "LanguageInfo{" +
                "language=" + language +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", nationalFlagId=" + nationalFlagId +
                '}';
    }

    /**
     * Android calls this to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<LanguageInfo> CREATOR = new Creator<LanguageInfo>() {
        @Override
        public LanguageInfo createFromParcel(Parcel in) {
            return new LanguageInfo(in);
        }

        @Override
        public LanguageInfo[] newArray(int size) {
            return new LanguageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
