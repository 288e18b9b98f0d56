/*
 * Binds the booleanEntityType XML schema type for JAXB as an abstract, field-accessed subclass of
 * BaseEntityType, so boolean entities inherit its element and attribute mapping.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import unnamed.BaseEntityType;

/**
 * Adds no fields; maps booleanEntityType to its own class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "booleanEntityType")
public abstract class BooleanEntityType 
    extends BaseEntityType 
    implements Serializable
{

    /**
     * A fixed version id keeps Java serialization from deriving one from the class shape, so
     * compatible class changes still read older serialized instances.
     */
    private final static long serialVersionUID = 1L;
    
}
