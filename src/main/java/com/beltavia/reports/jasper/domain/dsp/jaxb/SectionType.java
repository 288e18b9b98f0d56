package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * A section of a report: its title, its resources, then its records and groups of records in
 * document order.
 */
@XmlType(name = "sectionType", propOrder = { "title", "resources", "recordsAndGroups" }, factoryClass = ObjectFactory.class, factoryMethod = "createSectionType")
public class SectionType {

	@XmlAttribute(name = "id", required = true)
	protected String id;

	protected TitleType title;

	@XmlElement(name = "resource")
	protected List<ResourceType> resources;

	@XmlElements({ @XmlElement(name = "record", type = RecordType.class), @XmlElement(name = "group", type = GroupType.class) })
	protected List<Object> recordsAndGroups;

	public String getId() {
		return id;
	}

	public TitleType getTitle() {
		return title;
	}

	public List<ResourceType> getResources() {
		if (resources == null) {
			resources = new ArrayList<ResourceType>();
		}
		return resources;
	}

	public List<Object> getRecordsAndGroups() {
		if (recordsAndGroups == null) {
			recordsAndGroups = new ArrayList<Object>();
		}
		return recordsAndGroups;
	}

	/** Called by JAXB after reading, with the enclosing object (see the node classes). */
	protected void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
	}
}
