/*
 * Binds a named XML parameter whose content is a list of nested parameters. JAXB fills the fields
 * directly: name comes from the required name attribute, and actualParams comes from the
 * withParam, withArrayParam and withCompositeParam children in the order they appear. The list is
 * created lazily by its getter, so callers read from and add to one live list.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ActualArrayParam;
import unnamed.ActualCompositeParam;
import unnamed.ActualParam;
import unnamed.ActualSimpleParam;

/**
 * A named parameter made of nested parameters, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualCompositeParamType", propOrder = { "actualParams" })
@XmlSeeAlso({ ActualArrayParamType.class })
public class ActualCompositeParamType implements ActualParamType, Serializable {

	private final static long serialVersionUID = 1L;

	// Each child element name chooses the class JAXB builds for it, so this one list holds the
	// three kinds interleaved in document order.
	@XmlElements({
		@XmlElement(name = "withParam", type = ActualSimpleParam.class),
		@XmlElement(name = "withArrayParam", type = ActualArrayParam.class),
		@XmlElement(name = "withCompositeParam", type = ActualCompositeParam.class)
	})
	protected List<ActualParam> actualParams;
	// On reading, whitespace is trimmed and inner runs are collapsed, so " a  b " becomes "a b".
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String name;

	// Never returns null. When no children were read, a new empty ArrayList is created and kept,
	// so anything added through the returned list stays with this parameter.
	public List<ActualParam> getActualParams() {
		if (actualParams == null) {
			actualParams = new ArrayList<ActualParam>();
		}
		return this.actualParams;
	}

	@Override
	public String getName() {
		return name;
	}
}
