package com.beltavia.app.tool;

/**
 * An input control the command controller makes the active field when the user enters it: the
 * commands on a field (notes, the inline calculator) act on it.
 */
public interface ActivatableField {
}
