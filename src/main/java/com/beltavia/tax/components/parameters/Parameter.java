/*
 * Base of the typed parameters: subclasses pass a final key and a final value through the
 * protected constructor.
 */
package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;

/**
 * A calculation parameter: a value under a key.
 */
public abstract class Parameter<T> {
	private final Gp key;
	private final T value;

	protected Parameter(Gp key, T value) {
		this.key = key;
		this.value = value;
	}

	public Gp getKey() {
		return key;
	}

	public T getValue() {
		return value;
	}

	@Override
	public String toString() {
		// A null key or value prints as null.
		return key + "=" + value;
	}
}
