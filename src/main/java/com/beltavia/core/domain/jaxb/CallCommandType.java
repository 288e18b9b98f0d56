package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;


/**
 * Only the withParam elements are ordered; the id is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "callCommandType", propOrder = { "actualParams" })
public class CallCommandType
    implements Serializable {

    private final static long serialVersionUID = 1L;
    
    // Each withParam element unmarshals to ActualSimpleParamType, while the list is typed to the
    // wider ActualParamType; entries keep document order.
    @XmlElement(name = "withParam", type = ActualSimpleParamType.class)
    protected List<ActualParamType> actualParams;
    // Required; the adapter trims and collapses whitespace on unmarshal.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String id;

    /**
     * Gets the value of the actualParams property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     * <pre>
     * getActualParams().add(newItem);</pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ActualSimpleParamType }</p>
     *
     * @return the value of the actualParams property
     */
    public List<ActualParamType> getActualParams() {
        // Created on first access, so callers never get null; an empty list writes no withParam
        // elements.
        if (actualParams == null) {
            actualParams = new ArrayList<ActualParamType>();
        }
        return this.actualParams;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     */
    public String getId() {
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

}
