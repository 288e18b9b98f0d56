package com.beltavia.core.domain.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import unnamed.ActualArrayParam;
import unnamed.ActualCompositeParam;
import unnamed.ActualSimpleParam;
import unnamed.ArrayConstraints;
import unnamed.ArrayElementSelector;
import unnamed.ArrayEntity;
import unnamed.ArrayEntryConstraints;
import unnamed.BooleanEntity;
import unnamed.CallCommand;
import unnamed.MergeableConstraintDecls;
import unnamed.DateConstraints;
import unnamed.DateConstraintEntity;
import unnamed.DecimalConstraints;
import unnamed.DecimalEntity;
import unnamed.DecimalRoundDefaults;
import unnamed.DefaultExpressionString;
import unnamed.DomainModel;
import unnamed.DomainPath;
import unnamed.EntitySelector;
import unnamed.DefaultExpressionType;
import unnamed.EnumerationDeclType;
import unnamed.EnumerationValue;
import unnamed.ExpressionBaseType;
import unnamed.Implementation;
import unnamed.ImplementationItemDeclType;
import unnamed.ImportDeclType;
import unnamed.InterfaceDeclType;
import unnamed.InterfaceItem;
import unnamed.LimitExpressionString;
import unnamed.Processor;
import unnamed.SecondaryArray;
import unnamed.StateExpressionString;
import unnamed.StringConstraints;
import unnamed.StringEntity;
import unnamed.StringEnumeration;
import unnamed.SequenceElement;
import unnamed.ValueExpressionString;
import unnamed.View;
import unnamed.ViewSource;
import unnamed.ViewSourceEntry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.beltavia.core.domain.jaxb package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _Domain_QNAME = new QName(
			"http://www.vendor.example/xmlns/domain/1", "domain");
	/**
	 * Same namespace as the domain name; only the local part differs.
	 */
	private final static QName _Structure_QNAME = new QName(
			"http://www.vendor.example/xmlns/domain/1", "structure");
	private final static QName _Array_QNAME = new QName(
			"http://www.vendor.example/xmlns/domain/1", "array");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.beltavia.core.domain.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ConstraintDeclarationsType }
	 * 
	 */
	public ConstraintDeclarationsType createConstraintDeclarationsType() {
		// Returns the MergeableConstraintDecls subtype, not a plain ConstraintDeclarationsType.
		// Callers of this method always get that subtype.
		return new MergeableConstraintDecls();
	}

	/**
	 * Create an instance of {@link SecondaryArrayType }
	 * 
	 */
	public SecondaryArrayType createSecondaryArrayType() {
		// Returns the SecondaryArray subtype, not a plain SecondaryArrayType.
		return new SecondaryArray();

	}

	/**
	 * Create an instance of {@link DomainType }
	 * 
	 */
	public DomainType createDomainType() {
		// Returns a DomainModel. createDomain casts its argument to DomainModel, so a domain value
		// to be wrapped should come from here.
		return new DomainModel();
	}

	/**
	 * Create an instance of {@link StructureType }
	 * 
	 */
	public StructureType createStructureType() {
		// Returns a SequenceElement, the class createStructure casts to.
		return new SequenceElement();
	}

	/**
	 * Create an instance of {@link ArrayType }
	 * 
	 */
	public ArrayType createArrayType() {
		// Returns an ArrayEntity, the class createArray casts to.
		return new ArrayEntity();
	}

	/**
	 * Create an instance of {@link ArrayConstraintsType }
	 * 
	 */
	public ArrayConstraintsType createArrayConstraintsType() {
		return new ArrayConstraints();
	}

	/**
	 * Create an instance of {@link ArrayEntryConstraintsType }
	 * 
	 */
	public ArrayEntryConstraintsType createArrayEntryConstraintsType() {
		return new ArrayEntryConstraints();
	}

	/**
	 * Create an instance of {@link ViewType }
	 * 
	 */
	public ViewType createViewType() {
		return new View();
	}

	/**
	 * Create an instance of {@link ViewSourceType }
	 * 
	 */
	public ViewSourceType createViewSourceType() {
		return new ViewSource();
	}

	/**
	 * Create an instance of {@link ViewSourceEntryType }
	 * 
	 */
	public ViewSourceEntryType createViewSourceEntryType() {
		return new ViewSourceEntry();
	}

	/**
	 * Create an instance of {@link ProcessorType }
	 * 
	 */
	public ProcessorType createProcessorType() {
		return new Processor();
	}

	/**
	 * Create an instance of {@link ActualSimpleParamType }
	 * 
	 */
	public ActualSimpleParamType createActualSimpleParamType() {
		return new ActualSimpleParam();
	}

	/**
	 * Create an instance of {@link ActualArrayParamType }
	 * 
	 */
	public ActualArrayParamType createActualArrayParamType() {
		return new ActualArrayParam();
	}

	/**
	 * Create an instance of {@link ActualCompositeParamType }
	 * 
	 */
	public ActualCompositeParamType createActualCompositeParamType() {
		return new ActualCompositeParam();
	}

	/**
	 * Create an instance of {@link DecimalEntityType }
	 * 
	 */
	public DecimalEntityType createDecimalEntityType() {
		// DecimalEntity is also the class bound to the decimal element in the entity lists of
		// SecondaryArrayType.
		return new DecimalEntity();
	}

	/**
	 * Create an instance of {@link DecimalRoundType }
	 * 
	 */
	public DecimalRoundType createDecimalRoundType() {
		return new DecimalRoundDefaults();
	}

	/**
	 * Create an instance of {@link DecimalConstraintsType }
	 * 
	 */
	public DecimalConstraintsType createDecimalConstraintsType() {
		return new DecimalConstraints();
	}

	/**
	 * Create an instance of {@link StringEntityType }
	 * 
	 */
	public StringEntityType createStringEntityType() {
		// StringEntity is also the class bound to the string element in the entity lists of
		// SecondaryArrayType.
		return new StringEntity();
	}

	/**
	 * Create an instance of {@link StringConstraintsType }
	 * 
	 */
	public StringConstraintsType createStringConstraintsType() {
		return new StringConstraints();
	}

	/**
	 * Create an instance of {@link StringEnumType }
	 * 
	 */
	public StringEnumType createStringEnumType() {
		return new StringEnumeration();
	}

	/**
	 * Create an instance of {@link EnumValueFilterType }
	 * 
	 */
	public EnumValueFilterType createEnumValueFilterType() {
		// The returned class is not named after the declared type. StringEnumType's filter list is
		// typed DefaultExpressionType, so instances made here fit there.
		return new DefaultExpressionType();
	}

	/**
	 * Create an instance of {@link DateEntityType }
	 * 
	 */
	public DateEntityType createDateEntityType() {
		// DateConstraintEntity is the class bound to the date element in the entity lists of
		// SecondaryArrayType.
		return new DateConstraintEntity();
	}

	/**
	 * Create an instance of {@link DateConstraintsType }
	 * 
	 */
	public DateConstraintsType createDateConstraintsType() {
		return new DateConstraints();
	}

	/**
	 * Create an instance of {@link BooleanEntityType }
	 * 
	 */
	public BooleanEntityType createBooleanEntityType() {
		// BooleanEntity is the class bound to the boolean element in the entity lists of
		// SecondaryArrayType.
		return new BooleanEntity();
	}

	/**
	 * Create an instance of {@link CallCommandType }
	 * 
	 */
	public CallCommandType createCallCommandType() {
		return new CallCommand();
	}

	/**
	 * Create an instance of {@link ExpressionStringType }
	 * 
	 */
	public ExpressionStringType createExpressionStringType() {
		// ExpressionBaseType is the declared type of the hysteresis fields and the param list, so
		// instances made here fit those fields directly.
		return new ExpressionBaseType();
	}

	/**
	 * Create an instance of {@link PathType }
	 * 
	 */
	public PathType createPathType() {
		// DomainPath is the type used for primary, check and values fields, so instances made here
		// can be stored in them.
		return new DomainPath();
	}

	/**
	 * Create an instance of {@link ValueExpressionStringType }
	 * 
	 */
	public ValueExpressionStringType createValueExpressionStringType() {
		return new ValueExpressionString();
	}

	/**
	 * Create an instance of {@link LimitExpressionStringType }
	 * 
	 */
	public LimitExpressionStringType createLimitExpressionStringType() {
		return new LimitExpressionString();
	}

	/**
	 * Create an instance of {@link DefaultExpressionStringType }
	 * 
	 */
	public DefaultExpressionStringType createDefaultExpressionStringType() {
		return new DefaultExpressionString();
	}

	/**
	 * Create an instance of {@link StateExpressionStringType }
	 * 
	 */
	public StateExpressionStringType createStateExpressionStringType() {
		return new StateExpressionString();
	}

	/**
	 * Create an instance of {@link ImportType }
	 * 
	 */
	public ImportType createImportType() {
		return new ImportDeclType();
	}

	/**
	 * Create an instance of {@link InterfaceType }
	 * 
	 */
	public InterfaceType createInterfaceType() {
		return new InterfaceDeclType();
	}

	/**
	 * Create an instance of {@link InterfaceItemType }
	 * 
	 */
	public InterfaceItemType createInterfaceItemType() {
		return new InterfaceItem();
	}

	/**
	 * Create an instance of {@link ImplementationType }
	 * 
	 */
	public ImplementationType createImplementationType() {
		return new Implementation();
	}

	/**
	 * Create an instance of {@link EntitySelectorType }
	 * 
	 */
	public EntitySelectorType createEntitySelectorType() {
		return new EntitySelector();
	}

	/**
	 * Create an instance of {@link ArrayElementSelectorType }
	 * 
	 */
	public ArrayElementSelectorType createArrayElementSelectorType() {
		return new ArrayElementSelector();
	}

	/**
	 * Create an instance of {@link EnumerationType }
	 * 
	 */
	public EnumerationType createEnumerationType() {
		return new EnumerationDeclType();
	}

	/**
	 * Create an instance of {@link EnumerationValueType }
	 * 
	 */
	public EnumerationValueType createEnumerationValueType() {
		return new EnumerationValue();
	}

	/**
	 * Create an instance of {@link ImplementationItemType }
	 * 
	 */
	public ImplementationItemType createImplementationItemType() {
		return new ImplementationItemDeclType();
	}

	/**
	 * Create an instance of {@link DecimalConstraintDeclType }
	 * 
	 */
	public DecimalConstraintDeclType createDecimalConstraintDeclType() {
		// The Decl types from here on are built directly; no subtype is substituted.
		return new DecimalConstraintDeclType();
	}

	/**
	 * Create an instance of {@link DateConstraintDeclType }
	 * 
	 */
	public DateConstraintDeclType createDateConstraintDeclType() {
		return new DateConstraintDeclType();
	}

	/**
	 * Create an instance of {@link StringConstraintDeclType }
	 * 
	 */
	public StringConstraintDeclType createStringConstraintDeclType() {
		return new StringConstraintDeclType();
	}

	/**
	 * Create an instance of {@link ArrayConstraintDeclType }
	 * 
	 */
	public ArrayConstraintDeclType createArrayConstraintDeclType() {
		return new ArrayConstraintDeclType();
	}

	/**
	 * Create an instance of {@link ArrayEntryConstraintDeclType }
	 * 
	 */
	public ArrayEntryConstraintDeclType createArrayEntryConstraintDeclType() {
		return new ArrayEntryConstraintDeclType();
	}

	/**
	 * Create an instance of
	 * {@link ConstraintDeclarationsType$ConstraintsDecimal }
	 * 
	 */
	public ConstraintDeclarationsType$ConstraintsDecimal createConstraintDeclarationsTypeConstraintsDecimal() {
		// The nested types are also built directly, with no subtype substitution.
		return new ConstraintDeclarationsType$ConstraintsDecimal();
	}

	/**
	 * Create an instance of
	 * {@link ConstraintDeclarationsType$ConstraintsDate }
	 * 
	 */
	public ConstraintDeclarationsType$ConstraintsDate createConstraintDeclarationsTypeConstraintsDate() {
		return new ConstraintDeclarationsType$ConstraintsDate();
	}

	/**
	 * Create an instance of
	 * {@link ConstraintDeclarationsType$ConstraintsString }
	 * 
	 */
	public ConstraintDeclarationsType$ConstraintsString createConstraintDeclarationsTypeConstraintsString() {
		return new ConstraintDeclarationsType$ConstraintsString();
	}

	/**
	 * Create an instance of
	 * {@link ConstraintDeclarationsType$ConstraintsArray }
	 * 
	 */
	public ConstraintDeclarationsType$ConstraintsArray createConstraintDeclarationsTypeConstraintsArray() {
		return new ConstraintDeclarationsType$ConstraintsArray();
	}

	/**
	 * Create an instance of
	 * {@link ConstraintDeclarationsType$ConstraintsArrayEntry }
	 * 
	 */
	public ConstraintDeclarationsType$ConstraintsArrayEntry createConstraintDeclarationsTypeConstraintsArrayEntry() {
		return new ConstraintDeclarationsType$ConstraintsArrayEntry();
	}

	/**
	 * Create an instance of {@link AbstractValueEntityType$Calculate }
	 * 
	 */
	public AbstractValueEntityType$Calculate createAbstractValueEntityTypeCalculate() {
		return new AbstractValueEntityType$Calculate();
	}

	/**
	 * Create an instance of {@link SecondaryArrayType$PrimaryKeys }
	 * 
	 */
	public SecondaryArrayType$PrimaryKeys createSecondaryArrayTypePrimaryKeys() {
		return new SecondaryArrayType$PrimaryKeys();
	}

	/**
	 * Create an instance of
	 * {@link SecondaryArrayType$PrimaryElementReservation }
	 * 
	 */
	public SecondaryArrayType$PrimaryElementReservation createSecondaryArrayTypePrimaryElementReservation() {
		return new SecondaryArrayType$PrimaryElementReservation();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link DomainType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/xmlns/domain/1", name = "domain")
	public JAXBElement<DomainType> createDomain(DomainType value) {
		// The value must be a DomainModel or null; any other DomainType fails with
		// ClassCastException here. The raw Class cast is needed because Class<DomainModel> is not
		// a Class<DomainType>. A null scope makes this a global element.
		return new JAXBElement<DomainType>(_Domain_QNAME,
				(Class) DomainModel.class, null, (DomainModel) value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link StructureType }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/xmlns/domain/1", name = "structure")
	public JAXBElement<StructureType> createStructure(StructureType value) {
		// Same rule as createDomain: value must be a SequenceElement or null, else
		// ClassCastException.
		return new JAXBElement<StructureType>(_Structure_QNAME,
				(Class) SequenceElement.class, null, (SequenceElement) value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayType }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.vendor.example/xmlns/domain/1", name = "array")
	public JAXBElement<ArrayType> createArray(ArrayType value) {
		// Same rule: value must be an ArrayEntity or null, else ClassCastException.
		return new JAXBElement<ArrayType>(_Array_QNAME, (Class) ArrayEntity.class,
				null, (ArrayEntity) value);
	}

}
