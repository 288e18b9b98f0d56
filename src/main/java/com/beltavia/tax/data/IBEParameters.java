package com.beltavia.tax.data;

/**
 * Canton BE parameters of a tax year (the first commit reads none of them).
 */
public interface IBEParameters {
}
