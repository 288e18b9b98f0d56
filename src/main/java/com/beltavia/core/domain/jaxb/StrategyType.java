package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How a view treats its elements when its sources change.
 */
@XmlType(name = "strategyType")
@XmlEnum
public enum StrategyType {

	@XmlEnumValue("removeUnused")
	REMOVE_UNUSED
}
