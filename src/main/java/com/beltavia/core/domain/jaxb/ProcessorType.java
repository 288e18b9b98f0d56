/*
 * Binds one processor element of the domain XML. JAXB fills the fields from the name, id and
 * extends attributes and from the parameter children. Callers read them through getters, and
 * getActualParams never yields null.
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
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ActualArrayParam;
import unnamed.ActualCompositeParam;
import unnamed.ActualParam;
import unnamed.ActualSimpleParam;
import unnamed.BaseIdentifiedType;

/**
 * A processor of a structure: the registered processor named by name, fed with the actual
 * parameters. id is optional; an extending processor (extends="true") replaces the parameters of
 * the processor with the same id and name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "processorType", propOrder = { "actualParams" })
public class ProcessorType extends BaseIdentifiedType implements Serializable {

	private final static long serialVersionUID = 1L;

	// Each child element name selects its ActualParam subclass, and all three kinds share one list
	// in document order.
	@XmlElements({
		@XmlElement(name = "withParam", type = ActualSimpleParam.class),
		@XmlElement(name = "withArrayParam", type = ActualArrayParam.class),
		@XmlElement(name = "withCompositeParam", type = ActualCompositeParam.class)
	})
	protected List<ActualParam> actualParams;
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String name;
	@XmlAttribute(name = "id")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	// A Boolean stays null when the attribute is absent, so callers must handle three states.
	@XmlAttribute(name = "extends")
	protected Boolean _extends;

	public List<ActualParam> getActualParams() {
		// Creates the list lazily and returns that same mutable list, so additions through it
		// change this object.
		if (actualParams == null) {
			actualParams = new ArrayList<ActualParam>();
		}
		return this.actualParams;
	}

	public String getName() {
		return name;
	}

	// Returns this element's optional id attribute, which is null when the attribute is absent.
	@Override
	public String getId() {
		return id;
	}

	public Boolean getExtends() {
		return _extends;
	}
}
