package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import unnamed.DomainPath;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "check" })
public class SecondaryArrayType$PrimaryElementReservation implements Serializable {

	// The empty type name makes this an anonymous type, bound only where SecondaryArrayType nests
	// it as primaryElementReservation.
	private final static long serialVersionUID = 1L;
	@XmlElement(type = DomainPath.class)
	protected List<DomainPath> check;

	/**
	 * Gets the value of the check property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the check property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCheck().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DomainPath }
	 * 
	 * 
	 */
	public List<DomainPath> getCheck() {
		// Created on first access and never null. Each check element adds one DomainPath, in
		// document order.
		if (check == null) {
			check = new ArrayList<DomainPath>();
		}
		return this.check;
	}




}
