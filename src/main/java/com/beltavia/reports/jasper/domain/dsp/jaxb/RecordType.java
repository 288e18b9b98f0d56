/*
 * Binds one record element: its value children are read into a single list in the order they
 * appear, and each child's element name picks its class.
 */
package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * One record: its values in document order.
 */
@XmlType(name = "recordType", factoryClass = ObjectFactory.class, factoryMethod = "createRecordType")
public class RecordType {

	/**
	 * The element name chooses the class: a "decimal" element becomes a DecimalType and a "path"
	 * element a PathType.
	 */
	@XmlElements({ @XmlElement(name = "boolean", type = BooleanType.class), @XmlElement(name = "date", type = DateType.class),
			@XmlElement(name = "decimal", type = DecimalType.class), @XmlElement(name = "string", type = StringType.class),
			@XmlElement(name = "path", type = PathType.class) })
	protected List<AbstractFieldValueType> entries;

	/**
	 * Never returns null: an empty list is made on the first call and kept.
	 */
	public List<AbstractFieldValueType> getEntries() {
		if (entries == null) {
			entries = new ArrayList<AbstractFieldValueType>();
		}
		return entries;
	}
}
