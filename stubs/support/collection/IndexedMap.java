package support.collection;

import androidx.collection.SimpleArrayMap;

/**
 * Stand-in for the support library's indexed map: hands on to androidx's SimpleArrayMap and keeps
 * the entry count in the field {@code size}.
 */
public class IndexedMap<K, V> extends SimpleArrayMap<K, V> {
    public int size;

    public IndexedMap(int capacity) {
        super(capacity);
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        size = size();
        return old;
    }
}
