package unnamed;

/**
 * Builds the text a form page contributes to the declaration's barcode.
 */
public interface TextRenderer {

	String buildText();
}
