package com.beltavia.app.tool;

/**
 * Interface for components that provide a boolean flag value.
 */
public interface FlagSource {

    /**
     * @return The state of the flag.
     */
    public boolean isChecked();

}
