package com.beltavia.external.pdf;

import java.io.InputStream;

/**
 * Joins PDF documents, one after the other, into one output PDF.
 */
public interface IPdfDocumentMerger {

	/** Appends all pages of the PDF read from the stream. */
	void mergePdfDocument(InputStream pdfByteStream) throws Exception;

	/** Ends the output PDF after the last merged document. */
	void mergeCompleted() throws Exception;
}
