package com.beltavia.tax.components.interfaces;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.parameters.Parameter;

/**
 * The inputs of a tax calculation and the intermediate results written back under their keys.
 */
public interface IParameters {
	/**
	 * Adds the parameter, replacing one with the same key.
	 */
	void add(Parameter<?> parameter);

	/**
	 * The parameter under the key if it is of the given class, otherwise null.
	 */
	Parameter<?> get(Gp key, Class<?> type);

	Module getModule() throws MissingDataException;

	int getSteuerjahr() throws MissingDataException;

	void setModuleAndYear(Module module, int steuerjahr);
}
