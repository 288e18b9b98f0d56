/*
 * Binds an element's text content to one string field that JAXB fills and callers only read.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A path to another entity of the model, as the element's text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pathType", propOrder = { "value" })
public class PathType implements Serializable {

	private final static long serialVersionUID = 1L;

	// On unmarshalling, outer whitespace is dropped and inner whitespace runs become one space, so
	// "  a   b " reads as "a b".
	@XmlValue
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String value;

	public String getValue() {
		return value;
	}
}
