package com.beltavia.dm.model;

/**
 * The host document manager ("tax manager") that opened the declaration: it keeps the document,
 * answers property queries and is told when the program closes.
 */
public interface IDocumentListener {
	Object callDocumentManager(String method, Object[] arguments);

	Object getProperty(String name, Object[] arguments);

	IPropertyBag getDocumentProperties();

	void saveDocument(IDocumentData data);

	void notifyClosed();
}
