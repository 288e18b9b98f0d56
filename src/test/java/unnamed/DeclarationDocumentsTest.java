package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.beltavia.app.tool.InstanceContext;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

/**
 * A filed declaration shows the PDF it was submitted as and the receipt of its filing: each is
 * written under the declaration's base name into the temporary folder and opened.
 */
class DeclarationDocumentsTest {

	private static class FiledDeclaration extends BareDeclaration implements DatedContext {
		private final DeclarationPdf filing;

		FiledDeclaration(DeclarationPdf filing) {
			super(new InstanceContext());
			this.filing = filing;
		}

		@Override
		public DateInfo getDateInfo() {
			return filing;
		}
	}

	@Test
	void storedDeclarationAndReceiptAreWrittenUnderTheBaseName() throws Exception {
		FiledDeclaration declaration = new FiledDeclaration(new DeclarationPdf() {
			public byte[] getPdf() { return "declaration".getBytes(); }
			public byte[] getReceipt() { return "receipt".getBytes(); }
			public Date getDate() { return new Date(); }
			public String getFileName() { return "NE2016.pdf"; }
			public String getFileBaseName() { return "NE2016_filed"; }
		});
		// a desktop without a PDF viewer says so in a message, which is closed
		Timer closer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible()) {
					window.dispose();
				}
			}
		});
		closer.start();
		DeclarationDocuments.showPdf(declaration, null, Locale.FRENCH);
		DeclarationDocuments.showReceipt(declaration, null, Locale.FRENCH);
		closer.stop();

		File temp = new File(System.getProperty("java.io.tmpdir"));
		assertArrayEquals("declaration".getBytes(), Files.readAllBytes(new File(temp, "NE2016_filed_STE.pdf").toPath()));
		assertArrayEquals("receipt".getBytes(), Files.readAllBytes(new File(temp, "NE2016_filed_Receipt.pdf").toPath()));
	}
}
