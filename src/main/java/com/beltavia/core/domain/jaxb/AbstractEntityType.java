package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import unnamed.ArrayConstraintEntityBase;
import unnamed.AbstractStructureType;
import unnamed.BaseEntityType;
import unnamed.BaseIdentifiedType;
import unnamed.StateExpressionString;

/**
 * Field access means JAXB reads and writes these fields directly, so the getters' null fallbacks
 * below change what Java callers see, never what is marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractEntityType", propOrder = { "active", "enable" })
@XmlSeeAlso({
    // Listing the subclasses here puts them in the JAXB context whenever this type is bound, so
    // they can be unmarshalled through fields typed to this base.
    ArrayConstraintEntityBase.class,
    AbstractStructureType.class,
    BaseEntityType.class
})
public abstract class AbstractEntityType extends BaseIdentifiedType
    implements Serializable {

    // A fixed version keeps serialized forms readable across builds only while the field set stays
    // compatible.
    private static final long serialVersionUID = 1L;

    // The declared default of true is not applied by getActive; an absent element leaves the field
    // null and the getter returns that null.
    @XmlElement(type = StateExpressionString.class, defaultValue = "true")
    protected StateExpressionString active;
    @XmlElement(type = StateExpressionString.class, defaultValue = "true")
    protected StateExpressionString enable;
    // Required in the schema; the adapter trims the value and folds inner whitespace runs to
    // single spaces on unmarshal.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;
    // Leading underscores on this field and the next avoid the Java keywords extends and final;
    // the XML names are given explicitly.
    @XmlAttribute(name = "extends")
    protected Boolean _extends;
    @XmlAttribute(name = "final")
    protected Boolean _final;
    @XmlAttribute(name = "relevant")
    protected Boolean relevant;

    /**
     * Gets the value of the active property.
     *
     * @return possible object is {@link StateExpressionString }
     */
    public StateExpressionString getActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     * @param value allowed object is {@link StateExpressionString }
     */
    public void setActive(StateExpressionString value) {
        this.active = value;
    }

    /**
     * Gets the value of the enable property.
     *
     * @return possible object is {@link StateExpressionString }
     */
    public StateExpressionString getEnable() {
        return enable;
    }

    /**
     * Sets the value of the enable property.
     *
     * @param value allowed object is {@link StateExpressionString }
     */
    public void setEnable(StateExpressionString value) {
        this.enable = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    @Override
    public String getId() {
        // Overrides the superclass accessor, so code reading ids through BaseIdentifiedType sees
        // this field.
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
     * Gets the value of the extends property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getExtends() {
        // An absent attribute reads as false; setExtends(null) restores that reading and drops the
        // attribute on marshal.
        if (_extends == null) {
            return false;
        } 
        else {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setExtends(Boolean value) {
        this._extends = value;
    }

    /**
     * Gets the value of the final property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getFinal() {
        // Same rule as getExtends: null reads as false and is not written out.
        if (_final == null) {
            return false;
        } 
        else {
            return _final;
        }
    }

    /**
     * Sets the value of the final property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setFinal(Boolean value) {
        this._final = value;
    }

    /**
     * Gets the value of the relevant property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getRelevant() {
        // Unlike extends and final, an absent relevant attribute reads as true.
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
