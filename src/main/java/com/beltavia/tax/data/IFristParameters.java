package com.beltavia.tax.data;

/**
 * Deadline (Frist) parameters of a module and tax year (the first commit reads none of them).
 */
public interface IFristParameters {
}
