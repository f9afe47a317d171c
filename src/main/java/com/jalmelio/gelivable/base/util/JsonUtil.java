package com.jalmelio.gelivable.base.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Static JSON shortcuts over the shared Gson of GsonProvider.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GsonProvider.getInstance().toJson(value);
    }

    /**
     * Null, empty or unreadable json gives null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GsonProvider.getInstance().fromJson(json, type);
    }

    /**
     * Parses a json array into a list of the item type; unreadable json gives null.
     */
    public static <T> List<T> parseList(String json, Class<T> itemType) {
        return GsonProvider.getInstance().fromJson(json, TypeToken.getParameterized(List.class, itemType).getType());
    }
}
