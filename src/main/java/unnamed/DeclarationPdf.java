package unnamed;

/**
 * The date information of a filed declaration that also holds the PDF files of its filing: the
 * declaration as it was submitted and the receipt of its electronic filing.
 */
public interface DeclarationPdf extends DateInfo {

	/** The PDF of the declaration as it was submitted. */
	byte[] getPdf();

	/** The PDF of the receipt of the electronic filing. */
	byte[] getReceipt();
}
