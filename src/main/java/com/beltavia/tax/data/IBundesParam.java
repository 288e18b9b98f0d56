package com.beltavia.tax.data;

/**
 * Federal parameters of a tax year (the first commit reads none of them).
 */
public interface IBundesParam {
}
