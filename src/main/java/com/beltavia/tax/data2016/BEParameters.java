package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IBEParameters;

/**
 * Canton BE parameters for 2016. The interface asks for no value.
 */
public class BEParameters implements IBEParameters {
}
