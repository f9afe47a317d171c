package com.jalmelio.gelivable.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Holds the app's shared Gson instance.
 */
public final class GsonProvider {

    private static volatile GsonProvider instance;

    private final Gson gson;

    private GsonProvider() {
        gson = new Gson();
    }

    public static GsonProvider getInstance() {
        if (instance == null) {
            synchronized (GsonProvider.class) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /**
     * Parses json into the type (a Class or a TypeToken type). Null, empty or unreadable json
     * gives null.
     */
    public <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtils.error(e);
            return null;
        }
    }
}
