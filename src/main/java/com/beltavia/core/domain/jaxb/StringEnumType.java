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

import unnamed.DefaultExpressionType;
import unnamed.DomainPath;
import unnamed.ExpressionBaseType;

/**
 * <p>
 * Java class for stringEnumType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stringEnumType", propOrder = { "resourceId", "valueFilters",
		"priorities", "factoryId", "values", "params" })
public class StringEnumType implements Serializable {

	// Elements are written in the class propOrder: resourceId, filter, priority, factoryId,
	// values, param. Field names must match that list.
	private final static long serialVersionUID = 1L;
	// resourceId and factoryId are tokens, so whitespace is collapsed on read, e.g. "  a   b "
	// becomes "a b".
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String resourceId;
	// Each repeated filter element becomes one entry; the element name is filter, not the field
	// name.
	@XmlElement(name = "filter", type = DefaultExpressionType.class)
	protected List<DefaultExpressionType> valueFilters;
	// Each priority element's text becomes one string in document order. No adapter is set, so its
	// whitespace is kept as read.
	@XmlElement(name = "priority")
	protected List<String> priorities;
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String factoryId;
	@XmlElement(type = DomainPath.class)
	protected DomainPath values;
	// Each repeated param element becomes one ExpressionBaseType entry.
	@XmlElement(name = "param", type = ExpressionBaseType.class)
	protected List<ExpressionBaseType> params;
	// Null when the attribute is absent; getDiscipline supplies the default.
	@XmlAttribute(name = "discipline")
	protected EnumDiscipline discipline;

	/**
	 * Gets the value of the resourceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResourceId() {
		return resourceId;
	}

	/**
	 * Sets the value of the resourceId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResourceId(String value) {
		this.resourceId = value;
	}

	/**
	 * Gets the value of the valueFilters property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the valueFilters property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getValueFilters().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DefaultExpressionType }
	 * 
	 * 
	 */
	public List<DefaultExpressionType> getValueFilters() {
		// Created on first access, so this never returns null. An empty list writes no filter
		// elements.
		if (valueFilters == null) {
			valueFilters = new ArrayList<DefaultExpressionType>();
		}
		return this.valueFilters;
	}

	/**
	 * Gets the value of the priorities property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the priorities property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPriorities().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getPriorities() {
		// Created on first access, so this never returns null. An empty list writes no priority
		// elements.
		if (priorities == null) {
			priorities = new ArrayList<String>();
		}
		return this.priorities;
	}

	/**
	 * Gets the value of the factoryId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFactoryId() {
		return factoryId;
	}

	/**
	 * Sets the value of the factoryId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFactoryId(String value) {
		this.factoryId = value;
	}

	/**
	 * Gets the value of the values property.
	 * 
	 * @return possible object is {@link DomainPath }
	 * 
	 */
	public DomainPath getValues() {
		return values;
	}

	/**
	 * Sets the value of the values property.
	 * 
	 * @param value
	 *            allowed object is {@link DomainPath }
	 * 
	 */
	public void setValues(DomainPath value) {
		this.values = value;
	}

	/**
	 * Gets the value of the params property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the params property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getParams().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ExpressionBaseType }
	 * 
	 * 
	 */
	public List<ExpressionBaseType> getParams() {
		// Created on first access, so this never returns null. An empty list writes no param
		// elements.
		if (params == null) {
			params = new ArrayList<ExpressionBaseType>();
		}
		return this.params;
	}

	/**
	 * Gets the value of the discipline property.
	 * 
	 * @return possible object is {@link EnumDiscipline }
	 * 
	 */
	public EnumDiscipline getDiscipline() {
		// An absent attribute reads as STRICT. Setting null returns to that default and drops the
		// attribute on write.
		if (discipline == null) {
			return EnumDiscipline.STRICT;
		} else {
			return discipline;
		}
	}

	/**
	 * Sets the value of the discipline property.
	 * 
	 * @param value
	 *            allowed object is {@link EnumDiscipline }
	 * 
	 */
	public void setDiscipline(EnumDiscipline value) {
		this.discipline = value;
	}

}
