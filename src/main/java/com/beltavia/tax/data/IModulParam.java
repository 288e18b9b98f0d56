package com.beltavia.tax.data;

/**
 * Module parameters; the module data object of a module is also its IModulParam (the first commit reads none of them).
 */
public interface IModulParam {
}
