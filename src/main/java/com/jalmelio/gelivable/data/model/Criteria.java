/*
 * Collects query conditions as a map from field name to a condition object; IntegerEquals,
 * StringEquals and Contains wrap one value under an equals or contains field.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.util.Map;

import androidx.collection.ArrayMap;

public @Keep
class Criteria {
    @Keep
    public static class IntegerEquals {
        public Integer equals;

        public IntegerEquals(Integer integer) {
            this.equals = integer;
        }
    }

    @Keep
    public static class StringEquals {
        public String equals;

        public StringEquals(String str) {
            this.equals = str;
        }
    }

    @Keep
    public static class Contains {
        public String contains;

        public Contains(String str) {
            this.contains = str;
        }
    }

    /**
     * Stores the condition under name and returns this for chaining; adding the same name again
     * replaces the earlier condition.
     */
    public Criteria add(String name, Object equal) {
        criteria.put(name, equal);
        return this;
    }

    /**
     * Copies every entry in, replacing conditions with the same keys; it returns nothing, so it
     * cannot be chained.
     */
    public void addAll(Map<String, Object> map) {
        criteria.putAll(map);
    }

    public Map<String, Object> criteria = new ArrayMap<>();
}
