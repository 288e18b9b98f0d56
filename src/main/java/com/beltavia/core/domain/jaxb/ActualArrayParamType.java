/*
 * Binds the schema type actualArrayParamType to a class that inherits all its fields and accessors
 * from ActualCompositeParamType and adds none.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualArrayParamType")
public class ActualArrayParamType extends ActualCompositeParamType implements Serializable {

	private final static long serialVersionUID = 1L;
	
}
