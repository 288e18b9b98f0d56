package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A text resource of a section, with the parameters of its text.
 */
@XmlType(name = "resourceType", factoryClass = ObjectFactory.class, factoryMethod = "createResourceType")
public class ResourceType {

	@XmlAttribute(name = "id", required = true)
	protected String id;

	@XmlElement(name = "parameter")
	protected List<ParameterType> parameters;

	public String getId() {
		return id;
	}

	public List<ParameterType> getParameters() {
		if (parameters == null) {
			parameters = new ArrayList<ParameterType>();
		}
		return parameters;
	}

	/** Called by JAXB after reading, with the enclosing object (see the node classes). */
	protected void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
	}
}
