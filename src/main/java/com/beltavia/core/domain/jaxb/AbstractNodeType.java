/*
 * Abstract JAXB-mapped base with no fields of its own, bound to the schema type abstractNodeType;
 * it carries only the serialization version and the set of related classes for JAXB.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractChildType;
import unnamed.ArrayElementSelector;
import unnamed.Processor;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractNodeType")
@XmlSeeAlso({
    // JAXB also binds every class listed here whenever a context is built from this type, so these
    // can appear when unmarshalling.
    Processor.class,
    AbstractChildType.class,
    ImplementationType.class,
    EntitySelectorType.class,
    ArrayElementSelector.class
})
public abstract class AbstractNodeType
    implements Serializable 
{
    private final static long serialVersionUID = 1L;

}
