package com.zenlevel.fyqnw.bean;

/**
 * Event: the login state changed.
 */
public class HomeBean {
}
