package com.beltavia.reports.jasper.domain.dsp.jaxb;

import java.util.ArrayList;
import java.util.List;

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
}
