package com.beltavia.tax.data;

/**
 * Deadline (Frist) parameters of a module and tax year (the program reads none of them).
 */
public interface IFristParameters {
}
