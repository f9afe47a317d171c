/*
 * A generic holder for a list of T, which is null until set.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public
class ListInfo<T> {
    public List<T> list;
}
