/*
 * Reads the NE declaration's shipped resources through the program's own loaders and checks what
 * they yield: the order of the form bookmarks, a form file loaded and compared byte for byte with
 * its state before loading, the assistant's steps and one link of the link map. Two more tests
 * encode a text as a PDF417 barcode and decode it with the ZXing reader, and check the reference
 * number's check digit.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.AssistantListBuilder;
import com.beltavia.app.tool.CheckDigit;
import com.beltavia.app.tool.FormListBuilder;
import com.beltavia.app.tool.InstanceContext;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import unnamed.AssistentCollection;
import unnamed.BarcodeGenerator;
import unnamed.Bookmark;
import unnamed.FormData;
import unnamed.FormDocument;
import unnamed.FormList;
import unnamed.Link;
import unnamed.ResourceNavigator;

/**
 * The data files of the NE declaration as the program reads them: the forms list, a form file, the
 * assistant steps and the link map; and the check digit of the reference number.
 */
class NeDeclarationFilesTest {

	@Test
	void formsListNamesTheNeForms() {
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		FormList forms = new FormListBuilder(context).loadForms(1, null);
		assertEquals("GH", forms.getFirstBookmark().getId());
		List<String> ids = new ArrayList<>();
		// Collects every bookmark in list order, so the expected list below is compared order and
		// all.
		for (Iterator<?> it = forms.itemIterator(); it.hasNext();) {
			ids.add(((Bookmark) it.next()).getId());
		}
		assertEquals(List.of("GH", "44", "12", "49", "50", "IFD", "WH", "BA", "PP", "FM", "A5N", "A5H", "A5F", "A51CN", "A51CH", "A51CF", "A51EN",
				"A51EH", "A51EF", "BC"), ids);
		assertEquals(2, forms.getBookmarkById(20).getPageCount());
	}

	@Test
	void formFileIsReadAndWrittenBackUnchanged(@TempDir Path dir) throws Exception {
		// Works on a copy in the temporary directory, because loading writes the file back.
		Path file = dir.resolve("GH.form");
		Files.copy(Path.of(new InstanceContext().getClass().getResource("/forms/GH.form").toURI()), file);
		// The bytes before loading, to compare with what loading leaves on disk.
		byte[] shipped = Files.readAllBytes(file);

		// loading rewrites the file through FormWriter
		FormDocument form = FormDocument.load(file.toFile(), null);
		FormData data = form.getData();
		assertEquals("GH", data.getName());
		assertEquals(4, form.getItemCount());
		List<String> names = new ArrayList<>();
		for (int i = 0; i < data.getPage(0).getFieldCount(); i++) {
			names.add(data.getPage(0).getField(i).getName());
		}
		assertTrue(names.contains("cantonal_TAXABLE_INCOME"));
		assertEquals(595, data.getResources().getPage(0).getWidth());
		// Equal text shows that the rewrite made while loading changed nothing.
		assertEquals(new String(shipped, "UTF-8"), new String(Files.readAllBytes(file), "UTF-8"));

		// A file holding only a page line does not load as a form, so load returns null.
		Files.writeString(file, "page\t1\t595\t842\t-1\n");
		assertNull(FormDocument.load(new File(file.toString()), null));
	}

	@Test
	void assistantWalksTheFormsAndTheLinkMapJoinsIncomeAndSecurities() {
		InstanceContext context = new InstanceContext();
		AssistentCollection steps = new AssistantListBuilder(context).loadSteps(0);
		assertEquals(15, steps.getCount());
		assertEquals("GH", steps.getAssistent(0).getFormName());
		assertEquals("WH", steps.getAssistent(1).getFormName());

		ResourceNavigator links = new ResourceNavigator(context);
		links.setOrder(1);
		// Looks up the targets of GH's securities income field; exactly one is expected, the WH
		// field, matched ignoring case.
		List<Link> targets = links.getLinks(new Link("GH.cantonal_SECURITIES_INCOME", -1, -1, -1));
		assertEquals(1, targets.size());
		assertTrue("WH.common_SECURITIES_INCOME".equalsIgnoreCase(targets.get(0).getName()));
	}

	@Test
	void barcodeOfTheDeclarationReadsBack() throws Exception {
		// The text holds a non-ASCII letter, so the round trip also checks that the encoding keeps
		// it.
		byte[] png = BarcodeGenerator.generate("2016/0012345/67 Neuchâtel", "P", "2");
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
		// The image's pixels as packed RGB ints, row by row, which is the form RGBLuminanceSource
		// takes; HybridBinarizer then makes the black and white bitmap the reader decodes.
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		BinaryBitmap bitmap = new BinaryBitmap(
				new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
		assertEquals("2016/0012345/67 Neuchâtel", new PDF417Reader().decode(bitmap).getText());
	}

	@Test
	void checkDigitOfAReferenceNumber() {
		// The 26-digit number yields 7, and appending that 7 gives the 27-digit form checked next,
		// where the spaces are ignored.
		assertEquals(7, CheckDigit.compute("21000000000313947143000901"));
		assertTrue(CheckDigit.isValid("21 00000 00003 13947 14300 09017"));
		// The same digits ending in 8 instead of 7 must fail.
		assertFalse(CheckDigit.isValid("210000000003139471430009018"));
		assertFalse(CheckDigit.isValid(""));
	}
}
