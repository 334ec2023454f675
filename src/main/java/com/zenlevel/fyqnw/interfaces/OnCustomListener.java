/*
 * Untyped callback; sender and receiver must agree on the order and types of the values.
 */
package com.zenlevel.fyqnw.interfaces;

public interface OnCustomListener {
    void OnCustom(Object... values);
}
