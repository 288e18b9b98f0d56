/*
 * Binds a named interface together with its item children. JAXB fills the fields directly: name
 * from the required attribute, and items from each item element in document order.
 */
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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.InterfaceItem;

/**
 * A named interface: the list of items that implementing structures provide.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interfaceType", propOrder = { "items" })
public class InterfaceType implements Serializable {

	private final static long serialVersionUID = 1L;

	// Each item element is built as an InterfaceItem, the same class ObjectFactory returns for
	// interface items.
	@XmlElement(name = "item", type = InterfaceItem.class)
	protected List<InterfaceItemType> items;
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String name;

	// Returns the live list. When no items were read, an empty list is created and kept, so the
	// result is never null.
	public List<InterfaceItemType> getItems() {
		if (items == null) {
			items = new ArrayList<InterfaceItemType>();
		}
		return this.items;
	}

	public String getName() {
		return name;
	}
}
