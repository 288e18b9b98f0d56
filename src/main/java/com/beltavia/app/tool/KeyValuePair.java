/*
 * Holds a key fixed for the pair's life and a value that setValue can replace; either may be null.
 */
package com.beltavia.app.tool;

import java.util.logging.Logger;

public class KeyValuePair<K, V> {

    private static final Logger logger = Logger
            .getLogger(KeyValuePair.class.getName());

    private K key;

    private V value;

    /**
     * Creates a new key value pair.
     */
    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // The labels read m_key and m_value, not the field names.
        return "KeyValuePair [m_key=" + key + ", m_value=" + value + "]";
    }

}
