/*
 * Adds two flags to LinearLayoutManager that can only take scrolling away, never add it. Each
 * override returns true only when its flag is set and the base class would scroll that way. So a
 * vertical list built with canScrollVertically false stays still, whatever the horizontal flag
 * says.
 */
package com.zenlevel.fyqnw.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off per direction.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    private boolean canScrollHorizontally;
    private boolean canScrollVertically;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean canScrollHorizontally, boolean canScrollVertically) {
        super(context, orientation, reverseLayout);
        this.canScrollHorizontally = canScrollHorizontally;
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontally && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertically && super.canScrollVertically();
    }
}
