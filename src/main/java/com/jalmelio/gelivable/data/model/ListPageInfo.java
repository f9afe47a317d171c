/*
 * A generic page of T items with boxed total and totalPage counts that stay null when absent.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public
class ListPageInfo<T> {
    public List<T> list;
    public Integer total;
    public Integer totalPage;
}
