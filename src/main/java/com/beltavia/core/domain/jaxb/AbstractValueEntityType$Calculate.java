package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import unnamed.ExpressionBaseType;

/**
 * An empty type name maps an anonymous schema type local to the calculate element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class AbstractValueEntityType$Calculate 
    extends ExpressionBaseType 
    implements Serializable
{
    private final static long serialVersionUID = 1L;

    @XmlAttribute(name = "resetValue")
    protected Boolean resetValue;

    /**
     * Gets the value of the resetValue property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getResetValue() {
        // An absent resetValue attribute reads as false; setting null drops it on marshal.
        if (resetValue == null) {
            return false;
        } 
        else {
            return resetValue;
        }
    }

    /**
     * Sets the value of the resetValue property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setResetValue(Boolean value) {
        this.resetValue = value;
    }

}
