package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Single child element; subclasses append their own elements after minSize.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayConstraintsType", propOrder = { "minSize" })
@XmlSeeAlso({
    ArrayConstraintDeclType.class
})
public class ArrayConstraintsType
        implements Serializable {

    private final static long serialVersionUID = 1L;

    // The schema type allows only values of 1 or more; null means the element was absent.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger minSize;

    /**
     * Gets the value of the minSize property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getMinSize() {
        return minSize;
    }

    /**
     * Sets the value of the minSize property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setMinSize(BigInteger value) {
        this.minSize = value;
    }
}
