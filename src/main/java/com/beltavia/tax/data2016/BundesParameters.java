package com.beltavia.tax.data2016;

import com.beltavia.tax.data.IBundesParam;

/**
 * Federal parameters for 2016. The interface asks for no value.
 */
public class BundesParameters implements IBundesParam {
}
