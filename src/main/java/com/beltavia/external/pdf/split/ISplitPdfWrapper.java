package com.beltavia.external.pdf.split;

import java.io.InputStream;
import java.util.List;

/**
 * Splits one PDF (the whole tax declaration) into unit PDF files.
 */
public interface ISplitPdfWrapper {

	InputStream getMainPdfInputStream();

	/** Writes one file per descriptor and returns the names of the files. */
	List<String> splitTaxDeclarationPdf(List<IUnitPdfFileDescriptor> unitPdfFileDescriptors);
}
