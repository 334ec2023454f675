// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the multi-type item interface.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
