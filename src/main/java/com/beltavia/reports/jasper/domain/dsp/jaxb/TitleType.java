package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The title of a section, with the parameters of its text.
 */
@XmlType(name = "titleType", factoryClass = ObjectFactory.class, factoryMethod = "createTitleType")
public class TitleType {

	@XmlElement(name = "parameter")
	protected List<ParameterType> parameters;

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
