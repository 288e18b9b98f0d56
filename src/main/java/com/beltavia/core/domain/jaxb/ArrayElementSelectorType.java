package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.BaseIdentifiedType;
import unnamed.DomainPath;
import unnamed.ExpressionBaseType;

/**
 * propOrder writes indexExpression before primary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayElementSelectorType", propOrder = { "indexExpression", "primary" })
public class ArrayElementSelectorType
    extends BaseIdentifiedType
    implements Serializable
{
    private final static long serialVersionUID = 1L;

    // Both children are required by the schema, yet an object built in code returns null from
    // these getters until they are set.
    @XmlElement(required = true, type = ExpressionBaseType.class)
    protected ExpressionBaseType indexExpression;
    @XmlElement(required = true, type = DomainPath.class)
    protected DomainPath primary;
    // Required; the adapter trims and collapses whitespace on unmarshal.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    @XmlAttribute(name = "relevant")
    protected Boolean relevant;

    /**
     * Gets the value of the indexExpression property.
     *
     * @return possible object is {@link ExpressionBaseType }
     */
    public ExpressionBaseType getIndexExpression() {
        return indexExpression;
    }

    /**
     * Sets the value of the indexExpression property.
     *
     * @param value allowed object is {@link ExpressionBaseType }
     */
    public void setIndexExpression(ExpressionBaseType value) {
        this.indexExpression = value;
    }

    /**
     * Gets the value of the primary property.
     *
     * @return possible object is {@link DomainPath }
     */
    public DomainPath getPrimary() {
        return primary;
    }

    /**
     * Sets the value of the primary property.
     *
     * @param value allowed object is {@link DomainPath }
     */
    public void setPrimary(DomainPath value) {
        this.primary = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    @Override
    public String getId() {
        // Overrides the superclass accessor, so lookups through BaseIdentifiedType see this id.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the relevant property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getRelevant() {
        // An absent relevant attribute reads as true; setting null restores that reading and omits
        // the attribute.
        if (relevant == null) {
            return true;
        }
        else {
            return relevant;
        }
    }

    /**
     * Sets the value of the relevant property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setRelevant(Boolean value) {
        this.relevant = value;
    }

}
