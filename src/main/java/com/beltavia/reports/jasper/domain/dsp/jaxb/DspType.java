/*
 * Binds the root element "dsp", which holds the report's sections in document order; JAXB creates
 * it through ObjectFactory.createDspType.
 */
package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root of the markup: its sections.
 */
@XmlRootElement(name = "dsp")
@XmlType(name = "dspType", factoryClass = ObjectFactory.class, factoryMethod = "createDspType")
public class DspType {

	@XmlElement(name = "section")
	protected List<SectionType> sections;

	/**
	 * Never returns null: with no section elements, an empty list is made on the first call and
	 * kept, so entries added to it stay.
	 */
	public List<SectionType> getSections() {
		if (sections == null) {
			sections = new ArrayList<SectionType>();
		}
		return sections;
	}
}
