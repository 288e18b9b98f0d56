package com.beltavia.app.tool;

/**
 * Values are looked up by position; each implementation defines the valid range.
 */
public interface ValueProvider {

    /**
     * Returns the value at position 'index'
     */
    public Object getValueAt(int index);

}
