/*
 * Supplies JAXB with the objects for the markup types. Each @XmlType in this package names one of
 * these static methods as its factoryMethod, so reading a document builds the program's node and
 * value classes (DspRoot, SectionNode, GroupNode and so on) rather than the bare binding types.
 * Because each method's return type is the binding type, each created class must extend the type
 * it stands for.
 */
package com.beltavia.reports.jasper.domain.dsp.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import unnamed.BooleanValue;
import unnamed.DecimalValue;
import unnamed.DspDateValue;
import unnamed.DspRoot;
import unnamed.ExpressionValue;
import unnamed.GroupNode;
import unnamed.ParameterNode;
import unnamed.PathValue;
import unnamed.RecordNode;
import unnamed.ResourceNode;
import unnamed.SectionNode;
import unnamed.StringValue;
import unnamed.TitleNode;

/**
 * Creates each type of the markup as the program's node or value class.
 */
@XmlRegistry
public class ObjectFactory {

	public static DspType createDspType() {
		return new DspRoot();
	}

	public static SectionType createSectionType() {
		return new SectionNode();
	}

	public static GroupType createGroupType() {
		return new GroupNode();
	}

	public static RecordType createRecordType() {
		return new RecordNode();
	}

	public static TitleType createTitleType() {
		return new TitleNode();
	}

	public static ResourceType createResourceType() {
		return new ResourceNode();
	}

	public static ParameterType createParameterType() {
		return new ParameterNode();
	}

	/**
	 * ParameterType also names ExpressionValue as its element type, so an expression is read as an
	 * ExpressionValue either way.
	 */
	public static ExpressionType createExpressionType() {
		return new ExpressionValue();
	}

	public static BooleanType createBooleanType() {
		return new BooleanValue();
	}

	public static DateType createDateType() {
		return new DspDateValue();
	}

	public static DecimalType createDecimalType() {
		return new DecimalValue();
	}

	public static StringType createStringType() {
		return new StringValue();
	}

	public static PathType createPathType() {
		return new PathValue();
	}
}
