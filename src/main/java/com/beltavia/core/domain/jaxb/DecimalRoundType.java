package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Rounding of a decimal entity: to a multiple of multiplier with the given mode; keepExact also
 * keeps the unrounded value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decimalRoundType")
public class DecimalRoundType implements Serializable {

	private final static long serialVersionUID = 1L;

	@XmlAttribute(name = "multiplier")
	protected BigDecimal multiplier;
	@XmlAttribute(name = "mode")
	protected DecimalRoundMode mode;
	@XmlAttribute(name = "keepExact")
	protected Boolean keepExact;

	public BigDecimal getMultiplier() {
		return multiplier;
	}

	public DecimalRoundMode getMode() {
		return mode;
	}

	public Boolean getKeepExact() {
		return keepExact;
	}
}
