package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.AbstractStructureType;
import unnamed.ArrayConstraints;
import unnamed.ArrayEntryConstraints;

/**
 * propOrder writes constraints before entryConstraints, after the superclass elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayType", propOrder = { "constraints", "entryConstraints" })
@XmlSeeAlso({
    // ViewType is bound as a subclass of this array type.
    ViewType.class
})
public class ArrayType
    extends AbstractStructureType
    implements Serializable
{
    private final static long serialVersionUID = 1L;

    @XmlElement(type = ArrayConstraints.class)
    protected ArrayConstraints constraints;
    @XmlElement(type = ArrayEntryConstraints.class)
    protected ArrayEntryConstraints entryConstraints;
    // The hyphenated XML name cannot be a Java identifier, hence the explicit attribute name.
    @XmlAttribute(name = "constraint-set")
    protected String constraintSet;

    /**
     * Gets the value of the constraints property.
     *
     * @return possible object is {@link ArrayConstraints }
     */
    @Override
    public ArrayConstraints getConstraints() {
        // Overrides the superclass accessor, so code reading constraints through
        // AbstractStructureType gets this field.
        return constraints;
    }

    /**
     * Sets the value of the constraints property.
     *
     * @param value allowed object is {@link ArrayConstraints }
     */
    public void setConstraints(ArrayConstraints value) {
        this.constraints = value;
    }

    /**
     * Gets the value of the entryConstraints property.
     *
     * @return possible object is {@link ArrayEntryConstraints }
     */
    public ArrayEntryConstraints getEntryConstraints() {
        return entryConstraints;
    }

    /**
     * Sets the value of the entryConstraints property.
     *
     * @param value allowed object is {@link ArrayEntryConstraints }
     */
    public void setEntryConstraints(ArrayEntryConstraints value) {
        this.entryConstraints = value;
    }

    /**
     * Gets the value of the constraintSet property.
     *
     * @return possible object is {@link String }
     */
    public String getConstraintSet() {
        return constraintSet;
    }

    /**
     * Sets the value of the constraintSet property.
     *
     * @param value allowed object is {@link String }
     */
    public void setConstraintSet(String value) {
        this.constraintSet = value;
    }
}
