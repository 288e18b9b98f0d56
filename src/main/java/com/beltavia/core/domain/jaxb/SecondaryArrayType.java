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

import unnamed.AbstractChildType;
import unnamed.ArrayConstraints;
import unnamed.BooleanEntity;
import unnamed.DateConstraintEntity;
import unnamed.DecimalEntity;
import unnamed.DomainPath;
import unnamed.ExpressionBaseType;
import unnamed.StringEntity;

/**
 * <p>
 * Java class for secondaryArrayType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "secondaryArrayType", propOrder = { "primary", "primaryKeys",
		"primaryElementReservation", "hysteresisUpper", "hysteresisLower",
		"localChildren", "constraints" })
public class SecondaryArrayType extends AbstractChildType
		implements Serializable {

	// Fixed at 1; changing it stops instances serialized earlier from deserializing. Field names
	// must also match the class propOrder list. JAXB writes elements in that order and rejects a
	// propOrder name with no matching field when the context is built.
	private final static long serialVersionUID = 1L;
	@XmlElement(type = DomainPath.class)
	protected DomainPath primary;
	// primaryKeys and primaryElementReservation carry no annotation, so they bind to elements
	// named after the fields.
	protected SecondaryArrayType$PrimaryKeys primaryKeys;
	protected SecondaryArrayType$PrimaryElementReservation primaryElementReservation;
	// Both hysteresis bounds are typed ExpressionBaseType, the class the factory returns for
	// ExpressionStringType.
	@XmlElement(type = ExpressionBaseType.class)
	protected ExpressionBaseType hysteresisUpper;
	@XmlElement(type = ExpressionBaseType.class)
	protected ExpressionBaseType hysteresisLower;
	// The element name picks the class on read, and the class picks the name on write: string
	// gives StringEntity, date DateConstraintEntity, decimal DecimalEntity, boolean BooleanEntity.
	// The name localChildren never appears in the XML, and an AbstractChildType of another class
	// has no element name to be written under.
	@XmlElements({
			@XmlElement(name = "string", type = StringEntity.class),
	@XmlElement(name = "date", type = DateConstraintEntity.class),
	@XmlElement(name = "decimal", type = DecimalEntity.class),
	@XmlElement(name = "boolean", type = BooleanEntity.class) })
	protected List<AbstractChildType> localChildren;
	@XmlElement(type = ArrayConstraints.class)
	protected ArrayConstraints constraints;
	// Left null when the attribute is absent, so marshalling omits it; the getter reports null as
	// false.
	@XmlAttribute(name = "ignoreIrrelevantPrimaryValues")
	protected Boolean ignoreIrrelevantPrimaryValues;
	@XmlAttribute(name = "updatePrimaryOnRemove")
	protected Boolean updatePrimaryOnRemove;
	// On read, whitespace is trimmed and inner runs are folded to one space, e.g. "  E   12 "
	// becomes "E 12". A value set from Java is written as given.
	@XmlAttribute(name = "rejectionMessageCode")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String rejectionMessageCode;
	// The attribute name contains a hyphen, so it differs from the field name. It is null when
	// absent and has no default.
	@XmlAttribute(name = "constraint-set")
	protected String constraintSet;

	/**
	 * Gets the value of the primary property.
	 * 
	 * @return possible object is {@link DomainPath }
	 * 
	 */
	public DomainPath getPrimary() {
		return primary;
	}

	/**
	 * Sets the value of the primary property.
	 * 
	 * @param value
	 *            allowed object is {@link DomainPath }
	 * 
	 */
	public void setPrimary(DomainPath value) {
		this.primary = value;
	}

	/**
	 * Gets the value of the primaryKeys property.
	 * 
	 * @return possible object is {@link SecondaryArrayType$PrimaryKeys }
	 * 
	 */
	public SecondaryArrayType$PrimaryKeys getPrimaryKeys() {
		return primaryKeys;
	}

	/**
	 * Sets the value of the primaryKeys property.
	 * 
	 * @param value
	 *            allowed object is {@link SecondaryArrayType$PrimaryKeys }
	 * 
	 */
	public void setPrimaryKeys(SecondaryArrayType$PrimaryKeys value) {
		this.primaryKeys = value;
	}

	/**
	 * Gets the value of the primaryElementReservation property.
	 * 
	 * @return possible object is
	 *         {@link SecondaryArrayType$PrimaryElementReservation }
	 * 
	 */
	public SecondaryArrayType$PrimaryElementReservation getPrimaryElementReservation() {
		return primaryElementReservation;
	}

	/**
	 * Sets the value of the primaryElementReservation property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link SecondaryArrayType$PrimaryElementReservation }
	 * 
	 */
	public void setPrimaryElementReservation(SecondaryArrayType$PrimaryElementReservation value) {
		this.primaryElementReservation = value;
	}

	/**
	 * Gets the value of the hysteresisUpper property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionBaseType getHysteresisUpper() {
		return hysteresisUpper;
	}

	/**
	 * Sets the value of the hysteresisUpper property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setHysteresisUpper(ExpressionBaseType value) {
		this.hysteresisUpper = value;
	}

	/**
	 * Gets the value of the hysteresisLower property.
	 * 
	 * @return possible object is {@link ExpressionStringType }
	 * 
	 */
	public ExpressionBaseType getHysteresisLower() {
		return hysteresisLower;
	}

	/**
	 * Sets the value of the hysteresisLower property.
	 * 
	 * @param value
	 *            allowed object is {@link ExpressionStringType }
	 * 
	 */
	public void setHysteresisLower(ExpressionBaseType value) {
		this.hysteresisLower = value;
	}

	/**
	 * Gets the value of the localChildren property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the localChildren property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLocalChildren().add(newItem);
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
	public List<AbstractChildType> getLocalChildren() {
		// Created on first access, so this never returns null. An empty list writes no elements.
		// There is no setter; callers change the returned list itself.
		if (localChildren == null) {
			localChildren = new ArrayList<AbstractChildType>();
		}
		return this.localChildren;
	}

	/**
	 * Gets the value of the constraints property.
	 * 
	 * @return possible object is {@link ArrayConstraintsType }
	 * 
	 */
	@Override
	public ArrayConstraints getConstraints() {
		// Null when no constraints element was read.
		return constraints;
	}

	/**
	 * Sets the value of the constraints property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayConstraintsType }
	 * 
	 */
	public void setConstraints(ArrayConstraints value) {
		this.constraints = value;
	}

	/**
	 * Gets the value of the ignoreIrrelevantPrimaryValues property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getIgnoreIrrelevantPrimaryValues() {
		// An absent attribute reads as false. Setting null restores that default and omits the
		// attribute on write; setting false writes it explicitly.
		if (ignoreIrrelevantPrimaryValues == null) {
			return false;
		} else {
			return ignoreIrrelevantPrimaryValues;
		}
	}

	/**
	 * Sets the value of the ignoreIrrelevantPrimaryValues property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setIgnoreIrrelevantPrimaryValues(Boolean value) {
		this.ignoreIrrelevantPrimaryValues = value;
	}

	/**
	 * Gets the value of the updatePrimaryOnRemove property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getUpdatePrimaryOnRemove() {
		// Same default as ignoreIrrelevantPrimaryValues: null reads as false and is not written.
		if (updatePrimaryOnRemove == null) {
			return false;
		} else {
			return updatePrimaryOnRemove;
		}
	}

	/**
	 * Sets the value of the updatePrimaryOnRemove property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUpdatePrimaryOnRemove(Boolean value) {
		this.updatePrimaryOnRemove = value;
	}

	/**
	 * Gets the value of the rejectionMessageCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRejectionMessageCode() {
		return rejectionMessageCode;
	}

	/**
	 * Sets the value of the rejectionMessageCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRejectionMessageCode(String value) {
		this.rejectionMessageCode = value;
	}

	/**
	 * Gets the value of the constraintSet property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConstraintSet() {
		return constraintSet;
	}

	/**
	 * Sets the value of the constraintSet property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConstraintSet(String value) {
		this.constraintSet = value;
	}



}
