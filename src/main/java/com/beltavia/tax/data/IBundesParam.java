package com.beltavia.tax.data;

/**
 * Federal parameters of a tax year (the program reads none of them).
 */
public interface IBundesParam {
}
