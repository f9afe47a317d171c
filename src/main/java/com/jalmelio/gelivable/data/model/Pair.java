package com.jalmelio.gelivable.data.model;

/**
 * A label and its value for a detail list; the same key and value as Dic.
 */
public class Pair extends Dic {

    public Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
