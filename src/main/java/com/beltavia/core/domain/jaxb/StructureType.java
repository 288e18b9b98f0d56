/*
 * Binds the schema's structureType to a serializable class that declares no fields, so all its XML
 * content comes from the inherited AbstractStructureType mapping.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractStructureType;

/**
 * <p>
 * Java class for structureType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "structureType")
public class StructureType extends AbstractStructureType implements Serializable {

	/**
	 * Fixed version so serialized instances still load after recompiling.
	 */
	private final static long serialVersionUID = 1L;

}
