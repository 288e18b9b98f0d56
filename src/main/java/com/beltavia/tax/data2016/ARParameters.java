package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IARParameters;

/**
 * Canton AR parameters for 2016. The interface asks for no value.
 */
public class ARParameters implements IARParameters {
}
