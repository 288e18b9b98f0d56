/*
 * Declares lookup, insertion, presence test, listing and removal of properties by name; name-based
 * operations may throw PropertyBagException, while listing and emptiness declare none.
 */
package com.beltavia.dm.model;

import unnamed.PropertyBagException;

/**
 * A set of properties keyed by their names.
 */
public interface IPropertyBag {
	IProperty getProperty(String propertyName) throws PropertyBagException;

	IProperty putProperty(IProperty prop) throws PropertyBagException;

	boolean hasProperty(String propertyName) throws PropertyBagException;

	IProperty[] getAllProperties();

	IProperty deleteProperty(String propertyName) throws PropertyBagException;

	boolean isEmpty();
}
