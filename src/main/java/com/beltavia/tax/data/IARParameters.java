package com.beltavia.tax.data;

/**
 * Canton AR parameters of a tax year (the program reads none of them).
 */
public interface IARParameters {
}
