/*
 * Describes one selectable translation-mode option: an image id for the unchecked and for the
 * selected state, a title, a tips string, and separate click and touch selection flags. Both flags
 * start false. The four-argument constructor leaves them false, while the six-argument one sets
 * them from its arguments.
 */
package com.zenlevel.fyqnw.constant.models;

public class TranType {
    private int uncheckedImageId;//未选中时 Id
    private int selectionImageId;//选中时 Id
    private String title;
    private String tips;
    /**
     * The click and touch flags are independent, and setting one never changes the other.
     */
    private boolean isSlectionClick = false;
    private boolean isSlectionTouch = false;

    public TranType() {
    }

    public TranType(int uncheckedImageId, int selectionImageId, String title, String tips) {
        this.uncheckedImageId = uncheckedImageId;
        this.selectionImageId = selectionImageId;
        this.title = title;
        this.tips = tips;
    }

    public TranType(int uncheckedImageId, int selectionImageId, String title, String tips, boolean isSlectionClick, boolean isSlectionTouch) {
        this.uncheckedImageId = uncheckedImageId;
        this.selectionImageId = selectionImageId;
        this.title = title;
        this.tips = tips;
        this.isSlectionClick = isSlectionClick;
        this.isSlectionTouch = isSlectionTouch;
    }

    public int getUncheckedImageId() {
        return uncheckedImageId;
    }

    public void setUncheckedImageId(int uncheckedImageId) {
        this.uncheckedImageId = uncheckedImageId;
    }

    public int getSelectionImageId() {
        return selectionImageId;
    }

    public void setSelectionImageId(int selectionImageId) {
        this.selectionImageId = selectionImageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isSlectionClick() {
        return isSlectionClick;
    }

    /**
     * The setter drops the is prefix, so under JavaBeans rules the property is named
     * slectionClick, with the same spelling.
     */
    public void setSlectionClick(boolean slectionClick) {
        isSlectionClick = slectionClick;
    }

    public boolean isSlectionTouch() {
        return isSlectionTouch;
    }

    public void setSlectionTouch(boolean slectionTouch) {
        isSlectionTouch = slectionTouch;
    }
}
