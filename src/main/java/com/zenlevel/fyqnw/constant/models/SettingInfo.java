/*
 * Plain holder for one settings row: a name, an icon resource id and an integer typeCode. With the
 * no-arg constructor these start as null and zero until the setters run.
 */
package com.zenlevel.fyqnw.constant.models;

public class SettingInfo {
    private String name;
    private int icon;
    private int typeCode;

    public SettingInfo() {
    }

    public String getName() {
        return name;
    }

    public SettingInfo(String name, int icon, int typeCode) {
        this.name = name;
        this.icon = icon;
        this.typeCode = typeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
}
