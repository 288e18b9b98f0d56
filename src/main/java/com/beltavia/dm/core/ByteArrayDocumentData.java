package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;

import unnamed.PropertyBagException;

/**
 * byte array based implementation of IDocumentData
 * 
 * 
 */
public class ByteArrayDocumentData extends AbstractDocumentData {
	private byte[] m_data;

	/**
	 * 
	 * @param docData
	 *            byte array associated with this object. This array is NOT
	 *            assigned to the inner variable but is copied byte by byte.
	 * @param docProperties
	 *            read only DocumentProperties implementation to be associated
	 *            with this object
	 * @throws PropertyBagException
	 */
	public ByteArrayDocumentData(byte[] docData, IPropertyBag docProperties)
			throws PropertyBagException {
		// The properties are checked first, so a null properties argument is reported even when
		// the array is also null.
		super(docProperties);
		if (docData != null) {

			// The array is copied, so later writes to the caller's array don't change the
			// document. An empty array is accepted and gives a data size of 0.
			m_data = new byte[docData.length];
			System.arraycopy(docData, 0, m_data, 0, m_data.length);
		} else {
			throw new PropertyBagException("null array passed to constructor");
		}
	}

	/**
	 * 
	 * @param docData
	 *            byte array associated with this object. This array is NOT
	 *            assigned to the inner variable but is copied byte by byte.
	 * @param docProperties
	 *            read only collection of properties (implementations of
	 *            IProperty interface)
	 * @throws PropertyBagException
	 *             in case docProperties collection contains objects which are
	 *             not implementations os IProperty interface
	 */
	public ByteArrayDocumentData(byte[] docData,
			Collection<IProperty> docProperties) throws PropertyBagException {
		super(docProperties);
		if (docData != null) {

			m_data = new byte[docData.length];
			System.arraycopy(docData, 0, m_data, 0, m_data.length);
		} else {
			throw new PropertyBagException("null array passed to constructor");
		}
	}

	/**
	 * returns size of the byte array associated with this object instance
	 */
	public int getDataSize() {
		return m_data.length;
	}

	/**
	 * returns a ByteArrayInputStream wrapping the internal byte array
	 * representation.
	 * 
	 * @return input stream containing binary document data.
	 */
	public InputStream getInputStream() {
		// Each call gives a new stream starting at offset 0. All these streams read the same
		// internal array.
		return new ByteArrayInputStream(m_data);
	}
}
