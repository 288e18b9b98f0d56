package com.beltavia.tax.data;

/**
 * Canton AR parameters of a tax year (the first commit reads none of them).
 */
public interface IARParameters {
}
