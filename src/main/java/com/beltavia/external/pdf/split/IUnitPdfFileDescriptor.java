package com.beltavia.external.pdf.split;

/**
 * One unit PDF cut out of the main PDF: where it goes and which pages it takes.
 */
public interface IUnitPdfFileDescriptor {

	String getUnitPdfFilePath();

	/** First page, counted from 1. */
	int getFirstPageIndex();

	/** Last page, counted from 1, included. */
	int getLastPageIndex();

	/** The pages (counted from 1) to be written in landscape. */
	int[] getIdxLandscapePages();
}
