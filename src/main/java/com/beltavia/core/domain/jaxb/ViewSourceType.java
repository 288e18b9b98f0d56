/*
 * JAXB binding for the "viewSourceType" XML type: fields are bound directly and written in the
 * order reference, filter, then entries. The schema marks reference and entries as required and
 * filter as optional. The entry list is filled through the list returned by its getter.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.DomainPath;
import unnamed.ExpressionBaseType;
import unnamed.ViewSourceEntry;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewSourceType", propOrder = { "reference", "filter", "entries" })
public class ViewSourceType implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlElement(required = true, type = DomainPath.class)
	protected DomainPath reference;

	@XmlElement(type = ExpressionBaseType.class)
	protected ExpressionBaseType filter;

	// Each list item is marshalled as its own "entry" element rather than under a wrapper element.
	@XmlElement(name = "entry", required = true, type = ViewSourceEntry.class)
	protected List<ViewSourceEntry> entries;

	/**
	 * Returns the value of field 'reference'.
	 * 
	 * @return the value of field 'Reference'.
	 */
	public DomainPath getReference() {
		return reference;
	}

	public void setReference(final DomainPath reference) {
		this.reference = reference;
	}

	/**
	 * Returns the value of field 'filter'.
	 * 
	 * @return the value of field 'Filter'.
	 */
	public ExpressionBaseType getFilter() {
		return filter;
	}

	public void setFilter(final ExpressionBaseType filter) {
		this.filter = filter;
	}

	public List<ViewSourceEntry> getEntries() {
		// Creates the list on first access, so callers never receive null. With no setter, adding
		// to this live list is the only way to fill it.
		if (entries == null) {
			entries = new ArrayList<ViewSourceEntry>();
		}
		return entries;
	}
}
