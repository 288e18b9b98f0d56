package com.beltavia.tax.data;

/**
 * Module parameters; the module data object of a module is also its IModulParam (the program reads none of them).
 */
public interface IModulParam {
}
