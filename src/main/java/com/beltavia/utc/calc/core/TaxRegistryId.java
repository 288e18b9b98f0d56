/*
 * Immutable key made of a module type and a tax year; equals and hashCode use both parts, so it
 * can key the caches of built services.
 */
package com.beltavia.utc.calc.core;

import java.util.Objects;

/**
 * Identifies the services of one module type for one tax year.
 */
public final class TaxRegistryId {
	private final ModuleType moduleType;
	private final int taxYear;

	public TaxRegistryId(ModuleType moduleType, int taxYear) {
		// Without this check, hashCode would throw on a null module type.
		this.moduleType = Objects.requireNonNull(moduleType);
		this.taxYear = taxYear;
	}

	public ModuleType getModuleType() {
		return moduleType;
	}

	public int getTaxYear() {
		return taxYear;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TaxRegistryId && ((TaxRegistryId) o).moduleType == moduleType
				&& ((TaxRegistryId) o).taxYear == taxYear;
	}

	@Override
	public int hashCode() {
		return moduleType.hashCode() * 31 + taxYear;
	}

	@Override
	public String toString() {
		// Gives text such as ZH-2023, which UtcContext also uses in its failure keys.
		return moduleType + "-" + taxYear;
	}
}
