package com.beltavia.dm.core;

import com.beltavia.dm.model.IDocumentData;
import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.util.Collection;
import java.util.Iterator;

import unnamed.PropertyBagException;

/**
 * base abstract class implementing IDocumentData interface. This implementation
 * provides a mechanism to avoid passing the readonly property bag between
 * constructors of it s descendants.
 * 
 * 
 */
public abstract class AbstractDocumentData implements IDocumentData {
	/**
	 * This is a fresh bag owned by this object. Later changes to the bag or collection passed in
	 * are not seen here.
	 */
	private PropertyBag m_docProperties;

	/**
	 * initialization of the property bag from the given parameter.
	 * 
	 * @param docProperties
	 *            document properties to be associated with the descendent class
	 *            instance
	 * @throws PropertyBagException
	 *             if the parameter is null
	 */
	public AbstractDocumentData(IPropertyBag docProperties)
			throws PropertyBagException {
		// Null is rejected with PropertyBagException. Properties are copied one by one, so a later
		// property with an already used name replaces the earlier one.
		if (docProperties != null) {

			m_docProperties = new PropertyBag();
			IProperty[] props = docProperties.getAllProperties();
			for (int i = 0; i < props.length; i++) {
				m_docProperties.putProperty(props[i]);
			}
		} else {
			throw new PropertyBagException(
					"Document properties should not be null");
		}
	}

	/**
	 * initialization of the property bag from the given parameter.
	 * 
	 * @param docProperties
	 *            collection of properties to be associated with the descendent
	 *            class instance
	 * @throws PropertyBagException
	 *             if the parameter is null or some object in the passed
	 *             collection does not implement IProperty interface, or some
	 *             unsuccessfull operation occured in PropertyBag class instance
	 */
	public AbstractDocumentData(Collection<IProperty> docProperties)
			throws PropertyBagException {
		if (docProperties != null) {
			m_docProperties = new PropertyBag();
			Iterator<IProperty> iterator = docProperties.iterator();
			while (iterator.hasNext()) {
				IProperty curProp = null;
				Object next = iterator.next();
				// Generic types are not checked at runtime, so a raw collection can hold other
				// objects. The first such element aborts construction, even though earlier
				// elements were already copied.
				if (next instanceof IProperty) {
					curProp = (IProperty) next;
					m_docProperties.putProperty(curProp);
				} else {
					throw new PropertyBagException(
							"Elements of the property collection should implement IProperty interface");
				}
			}
		} else {
			throw new PropertyBagException(
					"Document properties should not be null");
		}
	}

	/**
	 * retrieves read only property bag associated with this document.
	 * 
	 * @return document property bag instance. <br>
	 * <b>No </b> changes to this bag must be made after creation.
	 */
	public IPropertyBag getDocumentProperties() {
		// This is the internal bag itself, not a copy, so changes made through it do reach this
		// document.
		return m_docProperties;
	}

	/**
	 * sets or changes a property of this document.
	 * 
	 * @param prop
	 *            property to be put in the bag.
	 * @throws PropertyBagException
	 */
	public void putProperty(IProperty prop) throws PropertyBagException {
		// Replaces any property already stored under the same name.
		m_docProperties.putProperty(prop);
	}

	/**
	 * exposes just method with same signature from PropertyBag class
	 * 
	 * @see com.beltavia.dm.model.IPropertyBag#getProperty(String)
	 */
	public IProperty getProperty(String propertyName)
			throws PropertyBagException {
		return m_docProperties.getProperty(propertyName);
	}
}
