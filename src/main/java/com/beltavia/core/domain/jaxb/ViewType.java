package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import unnamed.ArrayEntity;
import unnamed.ViewSource;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "viewType", propOrder = { "strategy", "sources" })
public class ViewType extends ArrayEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// The default value applies only to an empty strategy element. When the element is missing,
	// the field stays null and getStrategy returns null.
	@XmlElement(defaultValue = "removeUnused")
	@XmlSchemaType(name = "token")
	protected StrategyType strategy;

	@XmlElement(name = "source", type = ViewSource.class)
	protected List<ViewSource> sources;

	/**
	 * Returns the value of field 'strategy'.
	 * 
	 * @return the value of field 'Strategy'.
	 */
	public StrategyType getStrategy() {
		return strategy;
	}

	/**
	 * Sets the value of field 'strategy'.
	 * 
	 * @param strategy
	 *            the value of field 'strategy'.
	 */
	public void setStrategy(final StrategyType strategy) {
		this.strategy = strategy;
	}

	/**
	 * Returns the value of field 'sources'.
	 * 
	 * @return the value of field 'Sources'.
	 */
	public List<ViewSource> getSources() {
		// The list is created on first access, so this never returns null. Sources are added
		// through the returned list, and each one is written as a "source" element.
		if (sources == null) {
			sources = new ArrayList<ViewSource>();
		}
		return sources;
	}

}
