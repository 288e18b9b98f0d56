package com.beltavia.dm.model;

import unnamed.PropertyBagException;

/**
 * A property bag used as search criteria: each property is matched exactly or as a pattern.
 */
public interface ISearchPropertyBag extends IPropertyBag {
	boolean isExact(String propName) throws PropertyBagException;

	void setExact(String propName, boolean value) throws PropertyBagException;

	String getPropertySearchValue(IProperty property) throws PropertyBagException;

	String getPropertySearchValue(String propName) throws PropertyBagException;
}
