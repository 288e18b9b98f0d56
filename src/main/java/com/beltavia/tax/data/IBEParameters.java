package com.beltavia.tax.data;

/**
 * Canton BE parameters of a tax year (the program reads none of them).
 */
public interface IBEParameters {
}
