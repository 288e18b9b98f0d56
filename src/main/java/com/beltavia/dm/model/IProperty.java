package com.beltavia.dm.model;

import java.util.Date;

import unnamed.PropertyException;

/**
 * A named, typed value of a document or item. The type codes are 0 string, 1 integer, 2 double,
 * 3 boolean, 4 date. A typed getter throws PropertyException when the value is of another type.
 */
public interface IProperty {
	String getName();

	int getType();

	boolean getBooleanValue() throws PropertyException;

	Boolean getBooleanObject() throws PropertyException;

	Date getDateValue() throws PropertyException;

	double getDoubleValue() throws PropertyException;

	Double getDoubleObject() throws PropertyException;

	int getIntValue() throws PropertyException;

	Integer getIntObject() throws PropertyException;

	String getStringValue();

	Object getValue();
}
