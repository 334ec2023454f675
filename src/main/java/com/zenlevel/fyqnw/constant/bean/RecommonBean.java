/*
 * Holds one serializable record of image, query, translation, image name and image type strings.
 * Some getters clean the value as it is read, while the fields keep the raw text, so toString
 * shows the values before cleaning.
 */
package com.zenlevel.fyqnw.constant.bean;

import java.io.Serializable;

public class RecommonBean implements Serializable {


    private String img;
    private String query;
    private String trans;
    private String imgName;
    private String imgType;

    public RecommonBean(String img, String query, String trans, String imgName, String imgType) {
        this.img = img;
        this.query = query;
        this.trans = trans;
        this.imgName = imgName;
        this.imgType = imgType;
    }

    public String getImg() {

        // Keeps only the text before the first '|': "a.png|b.png" gives "a.png", and a value with
        // no '|' comes back whole. A null img throws NullPointerException here.
        int index = img.indexOf("|");
        return index == -1 ? img : img.substring(0, index);
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getQuery() {
        return replace(query);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTrans() {
        return replace(trans);
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    private String replace(String strings){
        // Turns every "&#39;" entity into an apostrophe, so "it&#39;s" reads "it's". Both query
        // and trans pass through here, so a null in either throws NullPointerException.
        return strings.replace("&#39;","'");
    }

    @Override
    public String toString() {
        return "RecommonBean{" +
                "img='" + img + '\'' +
                ", query='" + query + '\'' +
                ", trans='" + trans + '\'' +
                '}';
    }
}
