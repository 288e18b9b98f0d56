package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder leaves the children unordered, so they may appear in any sequence; each kind
 * is held in a single field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "constraintDeclarationsType", propOrder = {})
public class ConstraintDeclarationsType
    implements Serializable
{
    private final static long serialVersionUID = 1L;

    // Hyphenated element names need explicit mapping. Each field is a wrapper grouping one kind's
    // declarations and stays null when that section is absent; these getters never create it.
    @XmlElement(name = "constraints-decimal")
    protected ConstraintDeclarationsType$ConstraintsDecimal constraintsDecimal;
    @XmlElement(name = "constraints-date")
    protected ConstraintDeclarationsType$ConstraintsDate constraintsDate;
    @XmlElement(name = "constraints-string")
    protected ConstraintDeclarationsType$ConstraintsString constraintsString;
    @XmlElement(name = "constraints-array")
    protected ConstraintDeclarationsType$ConstraintsArray constraintsArray;
    @XmlElement(name = "constraints-arrayEntry")
    protected ConstraintDeclarationsType$ConstraintsArrayEntry constraintsArrayEntry;

    /**
     * Gets the value of the constraintsDecimal property.
     *
     * @return possible object is {@link ConstraintDeclarationsType$ConstraintsDecimal }
     */
    public ConstraintDeclarationsType$ConstraintsDecimal getConstraintsDecimal() {
        return constraintsDecimal;
    }

    /**
     * Sets the value of the constraintsDecimal property.
     *
     * @param value allowed object is {@link ConstraintDeclarationsType$ConstraintsDecimal }
     */
    public void setConstraintsDecimal(ConstraintDeclarationsType$ConstraintsDecimal value) {
        this.constraintsDecimal = value;
    }

    /**
     * Gets the value of the constraintsDate property.
     *
     * @return possible object is {@link ConstraintDeclarationsType$ConstraintsDate }
     */
    public ConstraintDeclarationsType$ConstraintsDate getConstraintsDate() {
        return constraintsDate;
    }

    /**
     * Sets the value of the constraintsDate property.
     *
     * @param value allowed object is {@link ConstraintDeclarationsType$ConstraintsDate }
     */
    public void setConstraintsDate(ConstraintDeclarationsType$ConstraintsDate value) {
        this.constraintsDate = value;
    }

    /**
     * Gets the value of the constraintsString property.
     *
     * @return possible object is {@link ConstraintDeclarationsType$ConstraintsString }
     */
    public ConstraintDeclarationsType$ConstraintsString getConstraintsString() {
        return constraintsString;
    }

    /**
     * Sets the value of the constraintsString property.
     *
     * @param value allowed object is {@link ConstraintDeclarationsType$ConstraintsString }
     */
    public void setConstraintsString(ConstraintDeclarationsType$ConstraintsString value) {
        this.constraintsString = value;
    }

    /**
     * Gets the value of the constraintsArray property.
     *
     * @return possible object is {@link ConstraintDeclarationsType$ConstraintsArray }
     */
    public ConstraintDeclarationsType$ConstraintsArray getConstraintsArray() {
        return constraintsArray;
    }

    /**
     * Sets the value of the constraintsArray property.
     *
     * @param value allowed object is {@link ConstraintDeclarationsType$ConstraintsArray }
     */
    public void setConstraintsArray(ConstraintDeclarationsType$ConstraintsArray value) {
        this.constraintsArray = value;
    }

    /**
     * Gets the value of the constraintsArrayEntry property.
     *
     * @return possible object is {@link ConstraintDeclarationsType$ConstraintsArrayEntry }
     */
    public ConstraintDeclarationsType$ConstraintsArrayEntry getConstraintsArrayEntry() {
        return constraintsArrayEntry;
    }

    /**
     * Sets the value of the constraintsArrayEntry property.
     *
     * @param value allowed object is {@link ConstraintDeclarationsType$ConstraintsArrayEntry }
     */
    public void setConstraintsArrayEntry(ConstraintDeclarationsType$ConstraintsArrayEntry value) {
        this.constraintsArrayEntry = value;
    }

}
