/*
 * The no-argument constructor builds the success case, since err then stays null.
 */
package com.zenlevel.fyqnw.bean;

/**
 * WeChat account cancellation result: success when err is null.
 */
public class WxLoginOutBean {
    private String err;

    public WxLoginOutBean() {
    }

    public WxLoginOutBean(String err) {
        this.err = err;
    }

    public String getErr() {
        return err;
    }
}
