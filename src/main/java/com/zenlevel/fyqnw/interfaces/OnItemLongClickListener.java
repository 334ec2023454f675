/*
 * Reports a long press on a list row with its view and position.
 */
package com.zenlevel.fyqnw.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
