package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

/**
 * Makes the two-dimensional barcode printed on a declaration, as a PNG image.
 */
public final class BarcodeGenerator {

	private BarcodeGenerator() {
	}

	/**
	 * @param content the text of the barcode, in ISO-8859-1
	 * @param type "P" for PDF417, the only kind the declarations print
	 * @param errorCorrection the error correction level of the PDF417 code (0 to 8)
	 * @return the PNG image of the barcode
	 */
	public static byte[] generate(String content, String type, String errorCorrection) throws WriterException, IOException {
		if (!"P".equals(type)) {
			throw new IllegalArgumentException("unknown barcode type: " + type);
		}
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.ERROR_CORRECTION, Integer.valueOf(errorCorrection));
		hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
		BitMatrix matrix = new PDF417Writer().encode(content, BarcodeFormat.PDF_417, 0, 0, hints);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
