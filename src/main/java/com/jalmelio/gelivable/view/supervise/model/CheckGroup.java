/*
 * Holds an optionally named list of entries. Each entry pairs a CheckInfo.Type with a value of any
 * type, and addEntry appends entries in call order.
 */
package com.jalmelio.gelivable.view.supervise.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CheckGroup {

    public static class Entry<T> {
        public CheckInfo.Type type;
        public T value;
    }

    public @Nullable
    String name;
    public List<Entry<?>> entries = new ArrayList<>();

    public <T> void addEntry(Entry<T> entry) {
        entries.add(entry);
    }
}
