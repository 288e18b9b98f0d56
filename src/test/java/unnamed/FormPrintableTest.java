package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.ApplicationDescriptor;
import com.beltavia.app.tool.FormListBuilder;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.pdf417.PDF417Reader;

/**
 * A form page printed as the program prints the current form: its values appear where the form
 * file places their fields.
 */
class FormPrintableTest {

	private static final String FORMS = "<forms language='de'><form><id>F1</id><pos>1</pos><name>Personalien</name>"
			+ "<file_path>f1</file_path><pages><page>Seite A</page></pages>"
			+ "<printouts><printout tableID='2'>1</printout></printouts></form>"
			+ "<form><id>F2</id><pos>2</pos><name>Kinder</name><file_path>f2</file_path><pages><page>L</page></pages></form>"
			+ "<form><id>F3</id><pos>3</pos><name>Bericht</name><file_path>f3</file_path><pages><page>R</page></pages>"
			+ "<dynamic_print><report_name>Children</report_name></dynamic_print></form>"
			+ "</forms>";

	private class Declaration extends Document2 {
		Declaration(InstanceContext context) {
			super(Canton.NE, context);
		}

		@Override
		protected void prepareCommonFormValues() {
		}

		@Override
		public Document2 copyDocument() {
			return new Declaration(getContext());
		}

		@Override
		public String buildBarcodeContent() {
			return "NE2016;756.1234.5678.97;Muster";
		}

		/** The header painter records the page number and count of each printed page. */
		@Override
		public PrintablePage createPrintPage(boolean preview) {
			return new PrintablePage() {
				@Override
				public boolean isPrintable() {
					return false;
				}

				@Override
				public boolean isOnePageOnly() {
					return true;
				}

				@Override
				public boolean isRepeatable() {
					return false;
				}

				@Override
				public void paintPage(Graphics graphics, PageFormat pageFormat, PrintState state, BasePage formPage) {
					numbers.add(state.getCurrent() + "/" + state.getLast());
				}
			};
		}
	}

	private final List<String> numbers = new ArrayList<String>();
	private Declaration declaration;
	private FormList forms;
	private FormDocument listingForm;

	private void openDeclaration() {
		WorkbenchHelper.setContext(new ApplicationDescriptor(AppContext.getInstance()));
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		forms = new FormListBuilder(context).loadFormsFromXml(FORMS);
		context.getFormListHolder().setFormList(forms);
		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MainActions.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getTaxData": return declaration;
					case "loadDocument": return args.length == 5 ? listingForm : null;
					case "getDocument": return listingForm;
					case "getDocumentData": return args == null ? null : listingForm;
					default: return method.getReturnType() == boolean.class ? Boolean.FALSE
							: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				}));
		declaration = new Declaration(context);
		declaration.load();
	}

	/** A form file of one blank A4 page with the fields, written as the form files are; the form as the program loads it. */
	private FormDocument form(String name, FormField... fields) throws Exception {
		FormData data = new FormData(name);
		FormData.Page page = new FormData.Page(name.equals("f1") ? "Seite A" : name.equals("f2") ? "L" : "R");
		page.setSize(595, 842);
		for (FormField field : fields) {
			page.addField(field);
		}
		data.addPage(page);
		File file = dir.resolve(name + ".form").toFile();
		try (Writer out = new FileWriter(file)) {
			data.write(out);
		}
		FormDocument form = FormDocument.load(file, null);
		form.generateUuids();
		return form;
	}

	/** Prints the page into a white A4 image. */
	static BufferedImage print(FormPrintable printable, int index) throws Exception {
		PageFormat format = printable.getPageFormat(index);
		assertEquals(595, format.getWidth());
		BufferedImage image = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 595, 842);
		assertEquals(Printable.PAGE_EXISTS, printable.print(g, format, index));
		return image;
	}

	@TempDir
	Path dir;

	private static <T extends FormField> T place(T field, float x, float y, float w, float h) {
		field.setBounds(x, y, w, h);
		return field;
	}

	/** A table of children's names and years, showing the rows. */
	private static PageElement children(int rows) {
		PageElement table = place(new PageElement(9, "Children", true, false, Arrays.<FormField> asList(
				place(new TextInputField(10, "ChildName"), 100, 600, 200, 20), place(new TextInputField(11, "ChildYear"), 320, 600, 80, 20))),
				100, 600, 300, 20 * rows);
		table.setRows(rows);
		return table;
	}

	static int darkPixels(BufferedImage image, int x, int y, int w, int h) {
		int n = 0;
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				Color c = new Color(image.getRGB(i, j));
				n += c.getRed() + c.getGreen() + c.getBlue() < 200 ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	void typedValuesArePrintedWhereTheFormPlacesTheirFields() throws Exception {
		openDeclaration();
		ComboBoxField name = new ComboBoxField("Name");
		name.setValue("Muster");
		ComboBoxField married = new ComboBoxField("Married");
		married.setValue("true");
		declaration.putComponent("Name", -1, name);
		declaration.putComponent("Married", -1, married);
		declaration.putComponent("Code", -1, new ComboBoxField("Code"));

		FormDocument form = form("f1", place(new TextInputField(1, "Name"), 100, 100, 200, 20),
				place(new CheckBoxField(2, "Married"), 100, 200, 20, 20), place(new LabelTextField(3, "Code", ""), 100, 300, 300, 100),
				place(new TextInputField(4, "Remark"), 100, 500, 200, 20));
		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null, new PrintTask(form, forms.getBookmarkById(1)),
				new PrintOptions());
		printable.resetPages();
		assertEquals(1, printable.getNumberOfPages());
		BufferedImage image = print(printable, 0);

		// the name in its box, the check mark in its box, nothing where no value was typed
		assertTrue(darkPixels(image, 100, 100, 200, 20) > 30);
		assertEquals(0, darkPixels(image, 300, 100, 200, 20));
		assertTrue(darkPixels(image, 108, 208, 4, 4) > 0);
		assertEquals(0, darkPixels(image, 100, 500, 200, 20));
		// the barcode field holds the PDF417 code of the declaration's barcode data
		int[] pixels = image.getRGB(90, 290, 320, 120, null, 0, 320);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(320, 120, pixels)));
		assertEquals(declaration.buildBarcodeContent(), new PDF417Reader().decode(bitmap).getText());
	}

	/** A bar field (type 12) prints its value as a Code 128 barcode across its place. */
	@Test
	void aBarFieldPrintsItsValueAsABarcode() throws Exception {
		openDeclaration();
		ComboBoxField code = new ComboBoxField("Bar");
		code.setValue("12");
		declaration.putComponent("Bar", -1, code);
		FormDocument form = form("f1");
		form.getData().getPage(0).addField(place(new BarcodeField(6, "Bar"), 100, 300, 300, 60));
		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null, new PrintTask(form, forms.getBookmarkById(1)),
				new PrintOptions());
		printable.resetPages();
		BufferedImage image = print(printable, 0);
		int[] pixels = image.getRGB(80, 290, 340, 80, null, 0, 340);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(340, 80, pixels)));
		assertEquals("12", new Code128Reader().decode(bitmap).getText());
	}

	/** With the simple layout, an active signature box of the page shows its place as a grey frame. */
	@Test
	void anActiveSignatureBoxShowsItsFrameWithTheSimpleLayout() throws Exception {
		openDeclaration();
		FormDocument form = form("f1");
		form.getData().getPage(0).addField(place(new SignatureField(5, "Signature", true), 100, 700, 200, 40));
		Properties properties = ContextSettings.settings();
		properties.setProperty("config.isUseSimpleLayout", "true");
		try {
			FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null, new PrintTask(form, forms.getBookmarkById(1)),
					new PrintOptions());
			printable.resetPages();
			BufferedImage image = print(printable, 0);
			assertEquals(Color.GRAY.getRGB(), image.getRGB(150, 700));
		} finally {
			properties.remove("config.isUseSimpleLayout");
		}
	}

	/**
	 * The children's table shows 2 rows on the form; its 8 rows take the form page and two pages of
	 * its listing form (3 rows each), numbered 1 to 3 of 3.
	 */
	@Test
	void tableRowsBeyondTheFormGoOnNumberedListingPages() throws Exception {
		openDeclaration();
		TableValue rows = new TableValue("Children", Arrays.asList("ChildName", "ChildYear"));
		for (int i = 1; i <= 8; i++) {
			rows.addRow("Kind " + i, String.valueOf(2000 + i));
		}
		FormDocument form = form("f1", children(2));
		rows.setDescriptor(new TableDescriptor((PageElement) form.getData().findElement("Children")));
		declaration.putComponent("Children", -1, rows);
		listingForm = form("f2", children(3));

		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration, null, new PrintTask(form, forms.getBookmarkById(1)),
				new PrintOptions());
		printable.resetPages();
		assertEquals(3, printable.getNumberOfPages());
		BufferedImage formPage = print(printable, 0);
		BufferedImage firstListing = print(printable, 1);
		BufferedImage secondListing = print(printable, 2);
		assertEquals(Arrays.asList("1/3", "2/3", "3/3"), numbers);

		// the form shows rows 1-2; the listings rows 3-5 and 6-8, in the rows of their table
		assertTrue(darkPixels(formPage, 100, 620, 200, 20) > 30);
		assertEquals(0, darkPixels(formPage, 100, 640, 300, 20));
		assertTrue(darkPixels(firstListing, 100, 640, 200, 20) > 30);
		assertTrue(darkPixels(secondListing, 100, 640, 200, 20) > 30);
		assertEquals(0, darkPixels(secondListing, 100, 660, 300, 20));
	}

	/** A children's table whose one row shows on its form is a primary table of the page (one whose listing the print may offer), not one that needs a listing. */
	@Test
	void tableShownWholeOnItsFormIsAPrimaryMatchOfItsPage() throws Exception {
		openDeclaration();
		TableValue rows = new TableValue("Children", Arrays.asList("ChildName", "ChildYear"));
		rows.addRow("Kind 1", "2001");
		FormDocument form = form("f1", children(2));
		declaration.putComponent("Children", -1, rows);

		PageFinder finder = new PageFinder(declaration, null);
		assertEquals(1, finder.findPrimaryMatches(form.getData().getPage(0), -1).size());
		assertEquals(0, finder.findSecondaryMatches(form.getData().getPage(0), -1).size());
	}

	/**
	 * A form whose pages are a report: the program's report filler fills the children's report
	 * (three a page) from the declaration's table, and its pages print in the job in place of the form's page.
	 */
	@Test
	void reportPagesFillFromTheDeclaration() throws Exception {
		openDeclaration();
		TableValue rows = new TableValue("Children", Arrays.asList("ChildName", "ChildYear"));
		for (int i = 1; i <= 8; i++) {
			rows.addRow("Kind " + i, String.valueOf(2000 + i));
		}
		declaration.putComponent("Children", -1, rows);
		listingForm = form("f3");
		PrintJobSpec job = new PrintJobSpec();
		job.addPage(listingForm, forms.getBookmarkById(3), 0);
		PrintOptions options = new PrintOptions();
		options.setInteractive(true);
		options.setDocument(forms.getBookmarkById(3));

		FormPrintable printable = PrintPreviewFactory.createPreviewWindow(declaration, null, job, options, null);
		printable.setAttachmentsEnabled(false);
		assertEquals(3, printable.getNumberOfPages());
		assertTrue(darkPixels(print(printable, 0), 100, 580, 200, 30) > 30);
		BufferedImage last = print(printable, 2);
		assertTrue(darkPixels(last, 100, 340, 200, 30) > 30);
		assertEquals(0, darkPixels(last, 100, 580, 200, 30));
	}
}
