package com.chad.library.adapter.base.entity;

/** Stand-in for the multi-type adapter library's item: it says which view type shows it. */
public interface MultiItemEntity {
    int getItemType();
}
