/*
 * Lets a caller push one boolean value into an implementer.
 */
package com.beltavia.app.tool;

public interface FlagSetter {

    public void setFlag(boolean value);

}
