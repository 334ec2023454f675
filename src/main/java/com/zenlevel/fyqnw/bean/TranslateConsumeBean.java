package com.zenlevel.fyqnw.bean;

/**
 * Event: the translated character count changed.
 */
public class TranslateConsumeBean {
}
