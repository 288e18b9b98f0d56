package com.beltavia.core.domain.jaxb;

/**
 * An actual parameter handed to a processor or call: a simple expression, or a composite or
 * array of nested parameters.
 */
public interface ActualParamType {

	String getName();
}
