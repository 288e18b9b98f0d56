/*
 * Binds a named parameter on top of ExpressionBaseType. It adds a required name attribute and an
 * optional flags attribute, which is read as a space-separated list of markers.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ExpressionBaseType;

/**
 * A named parameter whose value is the expression in the element's text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualSimpleParamType")
public class ActualSimpleParamType extends ExpressionBaseType implements ActualParamType, Serializable {

	private final static long serialVersionUID = 1L;

	/**
	 * Required by the schema. On reading, surrounding whitespace is trimmed and inner runs are
	 * collapsed.
	 */
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String name;

	/**
	 * Markers the processor reads on the parameter (e.g. dontClear).
	 */
	@XmlAttribute(name = "flags")
	@XmlList
	protected List<String> flags;

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Never null. With no flags attribute, an empty list is created and kept, so flags added here
	 * stay with the parameter and are written back as one space-separated attribute.
	 */
	public List<String> getFlags() {
		if (flags == null) {
			flags = new ArrayList<String>();
		}
		return flags;
	}
}
