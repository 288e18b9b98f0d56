package com.beltavia.dm.model;

import java.io.InputStream;

import unnamed.PropertyBagException;

/**
 * A stored document: its content and its properties.
 */
public interface IDocumentData {
	IPropertyBag getDocumentProperties();

	void putProperty(IProperty prop) throws PropertyBagException;

	IProperty getProperty(String propertyName) throws PropertyBagException;

	int getDataSize();

	InputStream getInputStream();
}
