package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigInteger;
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

import unnamed.EnumerationDeclType;
import unnamed.ImportDeclType;
import unnamed.InterfaceDeclType;
import unnamed.MergeableConstraintDecls;
import unnamed.SequenceElement;

/**
 * <p>Java class for DomainType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domainType", propOrder = {
		"importReferences",
		"interfaceDeclarations",
		"enumerationDeclarations",
		"constraintDeclarations",
		"structure"
})
public class DomainType
		implements Serializable
{

	private final static long serialVersionUID = 1L;
	// The list fields are created by their getters on first use, so the field stays null until the
	// getter or unmarshalling creates it.
	@XmlElement(name = "import", type = ImportDeclType.class)
	protected List<ImportDeclType> importReferences;
	@XmlElement(name = "interface", type = InterfaceDeclType.class)
	protected List<InterfaceDeclType> interfaceDeclarations;
	@XmlElement(name = "enumeration", type = EnumerationDeclType.class)
	protected List<EnumerationDeclType> enumerationDeclarations;
	// A single optional element named constraints, not a list. It is null when absent.
	@XmlElement(name = "constraints", type = MergeableConstraintDecls.class)
	protected MergeableConstraintDecls constraintDeclarations;
	// Entries unmarshalled from structure elements are built as SequenceElement, although the list
	// is typed StructureType.
	@XmlElement(type = SequenceElement.class)
	protected List<StructureType> structure;
	// CollapsedStringAdapter trims the value and folds inner whitespace runs to one space, e.g. "
	// a   b " becomes "a b". The required flag is checked only under schema validation.
	@XmlAttribute(name = "id", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "Name")
	protected String id;
	// Token value with the same whitespace collapsing, e.g. " 1.0 " is read as "1.0".
	@XmlAttribute(name = "version", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String version;
	// Optional, with schema type nonNegativeInteger. The setter accepts negative values without
	// checking.
	@XmlAttribute(name = "upgradeLevel")
	@XmlSchemaType(name = "nonNegativeInteger")
	protected BigInteger upgradeLevel;

	/**
	 * Gets the value of the importReferences property.
	 *
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the importReferences property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 * getImportReferences().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link ImportDeclType }
	 *
	 *
	 * @return
	 *     The value of the importReferences property.
	 */
	public List<ImportDeclType> getImportReferences() {
		// Creates the list on first call and returns the same live instance afterwards, so callers
		// never see null.
		if (importReferences == null) {
			importReferences = new ArrayList<ImportDeclType>();
		}
		return this.importReferences;
	}

	/**
	 * Gets the value of the interfaceDeclarations property.
	 *
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the interfaceDeclarations property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 * getInterfaceDeclarations().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link InterfaceDeclType }
	 *
	 *
	 * @return
	 *     The value of the interfaceDeclarations property.
	 */
	public List<InterfaceDeclType> getInterfaceDeclarations() {
		if (interfaceDeclarations == null) {
			interfaceDeclarations = new ArrayList<InterfaceDeclType>();
		}
		return this.interfaceDeclarations;
	}

	/**
	 * Gets the value of the enumerationDeclarations property.
	 *
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the enumerationDeclarations property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 * getEnumerationDeclarations().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link EnumerationDeclType }
	 *
	 *
	 * @return
	 *     The value of the enumerationDeclarations property.
	 */
	public List<EnumerationDeclType> getEnumerationDeclarations() {
		if (enumerationDeclarations == null) {
			enumerationDeclarations = new ArrayList<EnumerationDeclType>();
		}
		return this.enumerationDeclarations;
	}

	/**
	 * Gets the value of the constraintDeclarations property.
	 *
	 * @return
	 *     possible object is
	 *     {@link MergeableConstraintDecls }
	 *
	 */
	public MergeableConstraintDecls getConstraintDeclarations() {
		return constraintDeclarations;
	}

	/**
	 * Sets the value of the constraintDeclarations property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link MergeableConstraintDecls }
	 *
	 */
	public void setConstraintDeclarations(MergeableConstraintDecls value) {
		this.constraintDeclarations = value;
	}

	/**
	 * Gets the value of the structure property.
	 *
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the structure property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 * getStructure().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link StructureType }
	 *
	 *
	 * @return
	 *     The value of the structure property.
	 */
	public List<StructureType> getStructure() {
		// Same lazy creation as the other lists. Items added here are marshalled in list order,
		// after the constraints element.
		if (structure == null) {
			structure = new ArrayList<StructureType>();
		}
		return this.structure;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the version property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the upgradeLevel property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *
	 */
	public BigInteger getUpgradeLevel() {
		// An absent upgradeLevel reads as zero. A new BigInteger is created on each call and the
		// field stays null, so marshalling still omits the attribute. Compare results with equals
		// or compareTo.
		if (upgradeLevel == null) {
			return new BigInteger("0");
		} else {
			return upgradeLevel;
		}
	}

	/**
	 * Sets the value of the upgradeLevel property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *
	 */
	public void setUpgradeLevel(BigInteger value) {
		this.upgradeLevel = value;
	}

}
