package com.beltavia.dm.core;

import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collection;

import unnamed.PropertyBagException;

/**
 * 
 * Class to get access to the documents content by means of {@linkplain File}
 * 
 * @see File
 * @see IDocumentData
 */
public class FileDocumentData extends AbstractDocumentData {

	private File m_file;

	/**
	 * 
	 * @param docData
	 *            file to be associated with this object.
	 * @param docProperties
	 *            read only IPropertyBag to be associated with this object.
	 * @throws PropertyBagException
	 */
	public FileDocumentData(File docData, IPropertyBag docProperties)
			throws PropertyBagException {
		super(docProperties);
		if (docData != null) {
			// The path is made absolute now, so a later change of working directory doesn't change
			// which file is read. The file is not required to exist yet.
			m_file = new File(docData.getAbsolutePath());
		} else {
			throw new PropertyBagException("null file passed to constructor");
		}
	}

	/**
	 * 
	 * @param docData
	 *            file to be associated with this object.
	 * @param docProperties
	 *            read only collection of objects implementing IProperty
	 *            interface to be associated with this object.
	 * @throws PropertyBagException
	 */
	public FileDocumentData(File docData, Collection<IProperty> docProperties)
			throws PropertyBagException {
		super(docProperties);
		if (docData != null) {
			m_file = new File(docData.getAbsolutePath());
		} else {
			throw new PropertyBagException("null file passed to constructor");
		}
	}

	/**
	 * 
	 * returns length if the passed file
	 */
	@Override
	public int getDataSize() {
		// The size is read from the file system on every call, so it follows the file's current
		// length. A missing file gives 0.
		return (int) (m_file.length());
	}

	/**
	 * returns a FileInputStream from the passed file, or null if the file
	 * cannot be opened
	 */
	@Override
	public InputStream getInputStream() {
		// The caller must close the returned stream and must check for null.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(m_file);
		} catch (FileNotFoundException e) {
			// missing file yields a null stream
		}
		return fis;
	}
}
