/*
 * Holds the calculation's parameters keyed by Gp, at most one per key, together with the module
 * and the tax year. setModuleAndYear must run before getModule or getSteuerjahr, which otherwise
 * throw MissingDataException naming the missing key.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.parameters.Parameter;

import java.util.EnumMap;
import java.util.Map;

public class Parameters implements IParameters {
	private final Map<Gp, Parameter<?>> parameters = new EnumMap<>(Gp.class);
	private Module module;
	/**
	 * Boxed so that an unset year is null rather than 0.
	 */
	private Integer steuerjahr;

	@Override
	public void add(Parameter<?> parameter) {
		parameters.put(parameter.getKey(), parameter);
	}

	@Override
	public Parameter<?> get(Gp key, Class<?> type) {
		Parameter<?> parameter = parameters.get(key);
		// isInstance is false for null, so a missing key and a value of another class both give
		// null.
		return type.isInstance(parameter) ? parameter : null;
	}

	@Override
	public Module getModule() throws MissingDataException {
		if (module == null) {
			throw new MissingDataException(Gp.Module);
		}
		return module;
	}

	@Override
	public int getSteuerjahr() throws MissingDataException {
		if (steuerjahr == null) {
			throw new MissingDataException(Gp.Steuerjahr);
		}
		return steuerjahr;
	}

	@Override
	public void setModuleAndYear(Module module, int steuerjahr) {
		this.module = module;
		this.steuerjahr = steuerjahr;
	}

	@Override
	public String toString() {
		return module + " " + steuerjahr + " " + parameters.values();
	}
}
