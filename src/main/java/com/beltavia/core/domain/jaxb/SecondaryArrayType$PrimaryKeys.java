package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import unnamed.BooleanEntity;
import unnamed.DateConstraintEntity;
import unnamed.DecimalEntity;
import unnamed.StringEntity;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "entries" })
public class SecondaryArrayType$PrimaryKeys implements Serializable {

	// Anonymous type, bound only where SecondaryArrayType nests it as the primaryKeys element.
	private final static long serialVersionUID = 1L;
	// Same four element names as SecondaryArrayType.localChildren, but the list is typed
	// AbstractEntityType. Mixed entries keep their document order, and the name entries never
	// appears in the XML.
	@XmlElements({
			@XmlElement(name = "string", type = StringEntity.class),
	@XmlElement(name = "date", type = DateConstraintEntity.class),
	@XmlElement(name = "decimal", type = DecimalEntity.class),
	@XmlElement(name = "boolean", type = BooleanEntity.class) })
	protected List<AbstractEntityType> entries;

	/**
	 * Gets the value of the entries property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the entries property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEntries().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BooleanEntity } {@link DateConstraintEntity }
	 * {@link DecimalEntity } {@link StringEntity }
	 * 
	 * 
	 */
	public List<AbstractEntityType> getEntries() {
		// Created on first access, so this never returns null. An empty list writes no key
		// elements.
		if (entries == null) {
			entries = new ArrayList<AbstractEntityType>();
		}
		return this.entries;
	}

}
