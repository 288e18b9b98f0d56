package com.beltavia.app.tool;

/**
 * Makes the canton's own print processors.
 */
public interface FieldManager {
}
