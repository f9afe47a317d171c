/*
 * Describes a button by its label, colour style, string value and optional CheckInfo items. The
 * value stays a string and is parsed on demand as a boolean or an int.
 */
package com.jalmelio.gelivable.view.supervise.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonInfo<T extends CheckInfo<?>> {
    public static final String VALUE_TRUE = "true";
    public static final String VALUE_FALSE = "false";
    public static final String VALUE_NOT_SHOW = "not_show";
    public static final String VALUE_UNKNOWN = "unknown";

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 2;

    public @NonNull
    String label;
    public @NonNull
    Style style;
    public @Nullable
    T[] items;
    public @NonNull
    String value;

    public ButtonInfo(@NonNull String value, @NonNull String label, @NonNull Style style) {
        this.value = value;
        this.label = label;
        this.style = style;
    }

    /**
     * parseBoolean ignores case and yields false for anything except "true". For example,
     * VALUE_NOT_SHOW and VALUE_UNKNOWN both read as false.
     */
    public boolean asBoolean() {
        return Boolean.parseBoolean(value);
    }

    /**
     * Throws NumberFormatException for non-integer text. For example, "1" gives STATE_ACTIVE's
     * value, but VALUE_TRUE throws.
     */
    public int asInt() {
        return Integer.parseInt(value);
    }

    public ButtonInfo(@NonNull String value, @NonNull String label, @NonNull Style style, @Nullable T... items) {
        this.value = value;
        this.label = label;
        this.style = style;
        this.items = items;
    }

    public enum Style {
        BLUE,
        RED;

    }
}
