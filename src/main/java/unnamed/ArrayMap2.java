/*
 * Map implementation over BaseArrayMap's storage. Lookups, puts and removals go to the base class.
 * entrySet, keySet and values all come from one MapCollectionViews object, built on first use and
 * kept in collections. That object reaches back into this map through the overridden hooks, so
 * edits made through the views change the map itself.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap2<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {
    /**
     * Null until the first view is requested; after that, all three views share this one instance.
     */
    @Nullable
    MapCollectionViews<K, V> collections;

    public ArrayMap2() {

    }

    private MapCollectionViews<K, V> getCollections() {
        if (this.collections == null) {
            this.collections = new MapCollectionViews<K, V>() {
                @Override
                protected void clearMap() {
                    ArrayMap2.this.clear();
                }

                // Entry index i maps to array slots 2i and 2i+1, with offset choosing between
                // them; for index 3 and offset 1 the slot is 7.
                @Override
                protected Object getArrayEntry(int index, int offset) {
                    return ArrayMap2.this.array[(index << 1) + offset];
                }

                @Override
                protected Map<K, V> getMap() {
                    return ArrayMap2.this;
                }

                @Override
                protected int getMapSize() {
                    return ArrayMap2.this.size;
                }

                @Override
                protected int findKey(Object key) {
                    return ArrayMap2.this.indexOfKey(key);
                }

                @Override
                protected int findValue(Object value) {
                    return ArrayMap2.this.indexOfValue(value);
                }

                @Override
                protected void putEntry(K key, V value) {
                    ArrayMap2.this.put(key, value);
                }

                @Override
                protected void removeEntryAt(int index) {
                    ArrayMap2.this.removeAt(index);
                }

                @Override
                protected V replaceValueAt(int index, V value) {
                    return ArrayMap2.this.setValueAt(index, value);
                }
            };
        }
        return this.collections;
    }


    @Override
    public Set<Entry<K, V>> entrySet() {
        return this.getCollections().getEntrySet();
    }


    @Override
    public Set<K> keySet() {
        return this.getCollections().getKeySet();
    }

    /**
     * Capacity is requested once, for the current size plus the incoming count (for example 4 + 6
     * = 10), before the puts. Keys already present take no new slot, so the final size can be
     * lower.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        this.ensureCapacity(this.size + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }

    }

    /**
     * These pass this map and the given collection to MapCollectionViews helpers; they are not
     * part of the Map interface.
     */
    public boolean removeAll(@NonNull Collection<?> collection) {
        return MapCollectionViews.removeAllHelper(this, collection);
    }

    public boolean retainAll(@NonNull Collection<?> collection) {
        return MapCollectionViews.retainAllHelper(this, collection);
    }

    public boolean containsAll(@NonNull Collection<?> collection) {
        return MapCollectionViews.containsAllHelper(this, collection);
    }

    @Override
    public Collection<V> values() {
        return this.getCollections().getValues();
    }

    public ArrayMap2(int capacity) {
        super(capacity);
    }

    public ArrayMap2(BaseArrayMap map) {
        super(map);
    }
}
