package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * Same element names as in AbstractEntityType, but typed as plain expressions with no declared
 * default; null means absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayEntryConstraintsType", propOrder = { "active", "enable" })
@XmlSeeAlso({
    // Registers the declaration subclass so it binds wherever this type is referenced.
    ArrayEntryConstraintDeclType.class
})
public class ArrayEntryConstraintsType
    implements Serializable
{
    private final static long serialVersionUID = 1L;

    @XmlElement(type = ExpressionBaseType.class)
    protected ExpressionBaseType active;
    @XmlElement(type = ExpressionBaseType.class)
    protected ExpressionBaseType enable;

    /**
     * Gets the value of the active property.
     *
     * @return possible object is {@link ExpressionBaseType }
     */
    public ExpressionBaseType getActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     * @param value allowed object is {@link ExpressionBaseType }
     */
    public void setActive(ExpressionBaseType value) {
        this.active = value;
    }

    /**
     * Gets the value of the enable property.
     *
     * @return possible object is {@link ExpressionBaseType }
     */
    public ExpressionBaseType getEnable() {
        return enable;
    }

    /**
     * Sets the value of the enable property.
     *
     * @param value allowed object is {@link ExpressionBaseType }
     */
    public void setEnable(ExpressionBaseType value) {
        this.enable = value;
    }

}
