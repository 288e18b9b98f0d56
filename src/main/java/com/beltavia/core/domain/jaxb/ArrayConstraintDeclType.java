package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ArrayConstraints;

/**
 * A named set of array constraints, declared once in the model's constraints element and pulled
 * into entities by their constraint-set attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayConstraintDeclType")
public class ArrayConstraintDeclType extends ArrayConstraints implements Serializable {

	private final static long serialVersionUID = 1L;

	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;

	public String getId() {
		return id;
	}
}
