package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.util.Hashtable;

import unnamed.PropertyBagException;

/**
 * Default implementation of IPropertyBag interface
 * 
 * see PropertyFactory to perform some basic operaions for standard objects
 * (Boolean, Integer, Date etc.) retrieve corresponding property objects
 * 
 * The object is thread safe (but in a very basic manner), and does NOT allows
 * use of null values as well as null object keys.
 * 
 * @see IPropertyBag
 * @see PropertyFactory
 * @see IProperty
 * 
 * 
 */

public class PropertyBag implements IPropertyBag {

	/**
	 * Hashtable rejects null keys and values, so a property whose name is null cannot be stored.
	 */
	private Hashtable<String, IProperty> m_bag = new Hashtable<String, IProperty>();

	/**
	 * @see com.beltavia.dm.model.IPropertyBag#getProperty(java.lang.String)
	 */
	public IProperty getProperty(String propertyName)
			throws PropertyBagException {
		if (propertyName == null) {
			throw new PropertyBagException("propertyName");
		}
		synchronized (m_bag) {
			// A missing name gives null, not an exception.
			return m_bag.get(propertyName);
		}
	}

	/**
	 * @see com.beltavia.dm.model.IPropertyBag#putProperty(com.beltavia.dm.model.IProperty)
	 */
	public IProperty putProperty(IProperty prop) throws PropertyBagException {
		if (prop == null) {
			throw new PropertyBagException("property");
		}
		synchronized (m_bag) {
			// The property's own name is the key. The previous property with that name is replaced
			// and returned, or null if there was none.
			return m_bag.put(prop.getName(), prop);
		}
	}

	/**
	 * @see com.beltavia.dm.model.IPropertyBag#hasProperty(java.lang.String)
	 */
	public boolean hasProperty(String propertyName) throws PropertyBagException {
		if (propertyName == null) {
			throw new PropertyBagException("propertyName");
		}
		synchronized (m_bag) {
			return m_bag.containsKey(propertyName);
		}
	}

	/**
	 * @see com.beltavia.dm.model.IPropertyBag#getAllProperties()
	 */
	public IProperty[] getAllProperties() {
		// The array is a snapshot taken under the lock, so later changes to the bag don't affect
		// it. The order is unspecified, and an empty bag gives a length-0 array.
		IProperty[] result = null;
		synchronized (m_bag) {
			result = new IProperty[m_bag.size()];
			result = m_bag.values().toArray(result);
		}
		return result;
	}

	/**
	 * @see com.beltavia.dm.model.IPropertyBag#deleteProperty(java.lang.String)
	 */
	public IProperty deleteProperty(String propertyName)
			throws PropertyBagException {
		if (propertyName == null) {
			throw new PropertyBagException("propertyName");
		}
		synchronized (m_bag) {
			return m_bag.remove(propertyName);
		}
	}

	
	/**
	 * @see com.beltavia.dm.model.IPropertyBag#isEmpty()
	 */
	public boolean isEmpty() {
		synchronized (m_bag) {
			return m_bag.isEmpty();
		}
	}

}
