package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import unnamed.BaseIdentifiedType;
import unnamed.ImplementationItemDeclType;

/**
 * <p>Java class for ImplementationType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "implementationType", propOrder = {
		"items"
})
public class ImplementationType
		extends BaseIdentifiedType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// Each item element is built as ImplementationItemDeclType and kept in document order.
	@XmlElement(name = "item", type = ImplementationItemDeclType.class)
	protected List<ImplementationItemDeclType> items;
	// Leading underscore because interface is a Java keyword. anySimpleType with no adapter keeps
	// surrounding whitespace. required is checked only under schema validation.
	@XmlAttribute(name = "interface", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String _interface;
	// Leading underscore because extends is a Java keyword.
	@XmlAttribute(name = "extends")
	protected Boolean _extends;

	/**
	 * Gets the value of the items property.
	 *
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the items property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 * getItems().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link ImplementationItemDeclType }
	 *
	 *
	 * @return
	 *     The value of the items property.
	 */
	public List<ImplementationItemDeclType> getItems() {
		// Created on first call and returned live, so items added through it are marshalled.
		if (items == null) {
			items = new ArrayList<ImplementationItemDeclType>();
		}
		return this.items;
	}

	/**
	 * Gets the value of the interface property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getInterface() {
		return _interface;
	}

	/**
	 * Sets the value of the interface property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setInterface(String value) {
		this._interface = value;
	}

	/**
	 * Gets the value of the extends property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean getExtends() {
		// An absent extends attribute reads as false. Setting null restores that default.
		if (_extends == null) {
			return false;
		} else {
			return _extends;
		}
	}

	/**
	 * Sets the value of the extends property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setExtends(Boolean value) {
		this._extends = value;
	}

}
