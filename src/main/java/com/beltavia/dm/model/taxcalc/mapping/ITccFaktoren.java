package com.beltavia.dm.model.taxcalc.mapping;

/**
 * The mapping of the factors of the tax calculator component: the name the component knows a
 * factor under, for the name the declaration uses.
 */
public interface ITccFaktoren {

	String get(String factor);
}
