/*
 * Built with no arguments on success, leaving err null, or with the error text.
 */
package com.zenlevel.fyqnw.bean;

/**
 * WeChat pay result: success when err is null.
 */
public class WxPayBean {
    private String err;

    public WxPayBean() {
    }

    public WxPayBean(String err) {
        this.err = err;
    }

    public String getErr() {
        return err;
    }
}
