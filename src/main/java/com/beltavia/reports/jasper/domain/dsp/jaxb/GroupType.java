package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of records of a section.
 */
@XmlType(name = "groupType", factoryClass = ObjectFactory.class, factoryMethod = "createGroupType")
public class GroupType {

	@XmlAttribute(name = "id", required = true)
	protected String id;

	@XmlElement(name = "record")
	protected List<RecordType> records;

	public String getId() {
		return id;
	}

	public List<RecordType> getRecords() {
		if (records == null) {
			records = new ArrayList<RecordType>();
		}
		return records;
	}

	/** Called by JAXB once the group is read; a subclass links itself to its parent here. */
	protected void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
	}
}
