package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractChildType;
import unnamed.ArrayConstraintEntityBase;
import unnamed.ArrayElementSelector;
import unnamed.ArrayEntity;
import unnamed.BaseIdentifiedType;
import unnamed.BooleanEntity;
import unnamed.DateConstraintEntity;
import unnamed.DecimalEntity;
import unnamed.Processor;
import unnamed.SequenceElement;
import unnamed.StringEntity;

/**
 * propOrder writes every implements element before any of the mixed child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractScopeType", propOrder = { "implementedInterfaces", "standardElementChoice" })
@XmlSeeAlso({
		// Registers the concrete scope subclasses so they are known to any context that binds this
		// type.
		SequenceElement.class,
		ArrayEntity.class
})
public abstract class AbstractScopeType
		extends AbstractChildType 
		implements Serializable 
{
    private final static long serialVersionUID = 1L;

    // Each entry marshals as an implements element; the field stays null until its getter is first
    // called or unmarshalling fills it.
    @XmlElement(name = "implements", type = ImplementationType.class)
    protected List<ImplementationType> implementedInterfaces;
    
    // One list holds every child kind in document order, so mixed children keep their relative
    // order on a round trip. The element name written for an entry is chosen by matching its
    // runtime class against these types.
    @XmlElements({
        @XmlElement(name = "structure", type = SequenceElement.class),
        @XmlElement(name = "array", type = ArrayEntity.class),
        @XmlElement(name = "secondaryArray", type = ArrayConstraintEntityBase.class),
        @XmlElement(name = "view", type = ViewType.class),
        @XmlElement(name = "processor", type = Processor.class),
        @XmlElement(name = "decimal", type = DecimalEntity.class),
        @XmlElement(name = "string", type = StringEntity.class),
        @XmlElement(name = "date", type = DateConstraintEntity.class),
        @XmlElement(name = "boolean", type = BooleanEntity.class),
        @XmlElement(name = "entitySelector", type = EntitySelectorType.class),
        @XmlElement(name = "arrayElementSelector", type = ArrayElementSelector.class)
    })
    protected List<BaseIdentifiedType> standardElementChoice;

    /**
     * Gets the value of the implementedInterfaces property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the implementedInterfaces property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     * <pre>
     * getImplementedInterfaces().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ImplementationType }</p>
     *
     * @return the value of the implementedInterfaces property
     */
    public List<ImplementationType> getImplementedInterfaces() {
        // Created on first access, so callers get an empty writable list instead of null; an empty
        // list writes no elements.
        if (implementedInterfaces == null) {
            implementedInterfaces = new ArrayList<ImplementationType>();
        }
        return this.implementedInterfaces;
    }

    /**
     * Gets the value of the standardElementChoice property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the standardElementChoice property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     * <pre>
     * getStandardElementChoice().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SequenceElement } {@link ArrayEntity } {@link ArrayConstraintEntityBase
     * } {@link ViewType } {@link Processor } {@link DecimalEntity } {@link StringEntity } {@link DateConstraintEntity } {@link BooleanEntity
     * } {@link EntitySelectorType } {@link ArrayElementSelector }</p>
     *
     * @return the value of the standardElementChoice property
     */
    public List<BaseIdentifiedType> getStandardElementChoice() {
        // Same lazy creation as the implements list; entries added here marshal in the order they
        // were added.
        if (standardElementChoice == null) {
            standardElementChoice = new ArrayList<BaseIdentifiedType>();
        }
        return this.standardElementChoice;
    }

}
