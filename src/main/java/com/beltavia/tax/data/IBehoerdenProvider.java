package com.beltavia.tax.data;

/**
 * The tax authorities of a module, by id.
 */
public interface IBehoerdenProvider {
	/**
	 * @return the authority, or null when the id is unknown
	 */
	IBehoerde get(int id);
}
