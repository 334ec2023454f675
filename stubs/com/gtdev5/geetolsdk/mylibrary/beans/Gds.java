/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** A goods item. JSON: gid, name, price, remark, xwprice. */
public class Gds implements Serializable {
    private int gid;
    private String name;
    private String price;
    private String remark;
    private String xwprice;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getXwprice() {
        return xwprice;
    }
}
