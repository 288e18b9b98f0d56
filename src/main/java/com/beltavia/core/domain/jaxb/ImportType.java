package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Import of another model by its id (src). A skipped import is not loaded; version is set to the
 * version of the imported model once it is loaded.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importType")
public class ImportType implements Serializable {

	private final static long serialVersionUID = 1L;

	@XmlAttribute(name = "src", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String src;
	@XmlAttribute(name = "skipped")
	protected Boolean skipped;
	@XmlAttribute(name = "version")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String version;

	public String getSrc() {
		return src;
	}

	public boolean isSkipped() {
		return Boolean.TRUE.equals(skipped);
	}

	public void setVersion(String value) {
		this.version = value;
	}
}
