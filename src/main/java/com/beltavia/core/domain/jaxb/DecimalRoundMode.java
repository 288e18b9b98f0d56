/*
 * Maps each rounding mode spelled in the XML to a constant. JAXB matches the attribute text
 * exactly against the listed values, so "halfUp" reads as HALF_UP.
 */
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Rounding mode of a decimal entity's round element.
 */
@XmlType(name = "decimalRoundMode")
@XmlEnum
public enum DecimalRoundMode {

	@XmlEnumValue("halfUp")
	HALF_UP,
	@XmlEnumValue("ceiling")
	CEILING,
	@XmlEnumValue("down")
	DOWN,
	@XmlEnumValue("floor")
	FLOOR,
	@XmlEnumValue("halfDown")
	HALF_DOWN,
	@XmlEnumValue("up")
	UP,
	@XmlEnumValue("noRounding")
	NO_ROUNDING
}
