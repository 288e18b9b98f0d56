package com.beltavia.core.domain.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type for the constraints-decimal element, wrapping its declaration children in
 * document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "declaration" })
public class ConstraintDeclarationsType$ConstraintsDecimal
    implements Serializable
{

    private final static long serialVersionUID = 1L;

    // With no annotation, the field name gives the element name declaration.
    protected List<DecimalConstraintDeclType> declaration;

    /**
     * Gets the value of the declaration property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:</p>
     * <pre>
     * getDeclaration().add(newItem);</pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DecimalConstraintDeclType }</p>
     *
     * @return the value of the declaration property
     */
    public List<DecimalConstraintDeclType> getDeclaration() {
        // Created on first access, so callers get an empty list rather than null; an empty list
        // writes the wrapper with no declarations.
        if (declaration == null) {
            declaration = new ArrayList<DecimalConstraintDeclType>();
        }
        return this.declaration;
    }
}
