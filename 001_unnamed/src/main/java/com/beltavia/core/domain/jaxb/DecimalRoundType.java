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

	public void setMultiplier(BigDecimal value) {
		this.multiplier = value;
	}

	public DecimalRoundMode getMode() {
		return mode;
	}

	public void setMode(DecimalRoundMode value) {
		this.mode = value;
	}

	public Boolean getKeepExact() {
		return keepExact;
	}

	public void setKeepExact(Boolean value) {
		this.keepExact = value;
	}
}
