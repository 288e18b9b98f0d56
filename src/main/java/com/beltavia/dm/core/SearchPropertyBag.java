/*
 * Extends the property bag with a per-name flag that says whether searches on that property are
 * exact. The flags live in a separate table with its own lock. isExact reads a flag, setExact
 * stores one, and both getPropertySearchValue overloads turn stored values into search strings
 * according to the flag. deleteProperty drops a property's flag together with the property.
 */
package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.ISearchPropertyBag;

import java.util.Hashtable;

import unnamed.PropertyBagException;

/**
 * <p>
 * SearchPropertyBag extends PropertyBag to implement the ISearchPropertyBag
 * interface.
 * </p>
 * 
 * @see IPropertyBag
 * @see ISearchPropertyBag
 */
public class SearchPropertyBag extends PropertyBag implements ISearchPropertyBag {

    // contains by which property names a property is exact seached and by
    // which is not.
    private final Hashtable<String, Boolean> m_searchType = 
    	new Hashtable<String, Boolean>();

    /**
     * @see ISearchPropertyBag#isExact(String)
     */
    public boolean isExact(String propName) throws PropertyBagException {
        if(propName == null)
            throw new PropertyBagException("propertyName");

        Boolean exact = null;
        synchronized (m_searchType) {
            exact = m_searchType.get(propName);
        }

        // A name that was never flagged counts as exact, so a bag with no flags set yields plain
        // values.
        if(exact == null) {
            return true;
        }
        return exact.booleanValue();
    }

    /**
     * @see ISearchPropertyBag#setExact(String,boolean)
     */
    public void setExact(String propName, boolean value) throws PropertyBagException {
        if(propName == null)
            throw new PropertyBagException("propertyName");

        synchronized (m_searchType) {
            m_searchType.put(propName, Boolean.valueOf(value));
        }
    }

    /**
     * @see ISearchPropertyBag#getPropertySearchValue(IProperty)
     */
    public String getPropertySearchValue(IProperty property) throws PropertyBagException {
        if(property == null)
            throw new PropertyBagException("property");

        boolean exact = isExact(property.getName());
        String value = property.getStringValue();
        // A null value, for example from a null-valued property, is treated as an empty string, so
        // it never produces the text "null".
        if (value == null) {
            value = "";
        }
        
        // Non-exact values are wrapped in percent signs: "abc" becomes "%abc%", and an empty value
        // becomes a single "%".
        if(!exact) {
            if(value.length() > 0) {
                value = "%" + value + "%";
            } else {
                value = "%";
            }
        }
        return value;
    }

    /**
     * @see ISearchPropertyBag#getPropertySearchValue(String)
     */
    public String getPropertySearchValue(String propName) throws PropertyBagException {
        IProperty p = getProperty(propName);
        if(p != null) {
            return getPropertySearchValue(p);
        } else {
            // With no stored property, this gives the same result an empty value would: "" when
            // exact and "%" otherwise.
            boolean exact = isExact(propName);
            if(exact) {
                return "";
            }
            return "%";
        }
    }

    /**
     * @see com.beltavia.dm.core.PropertyBag#deleteProperty(String)
     */
    public IProperty deleteProperty(String propName) throws PropertyBagException {
        IProperty prop = super.deleteProperty(propName);

        // now also delete the search type
        if(prop != null) {
            // The flag is removed only when a property was actually deleted. A flag set for a name
            // that has no property stays in the table.
            synchronized (m_searchType) {
                m_searchType.remove(prop.getName());
            }
        }

        return prop;
    }
}
