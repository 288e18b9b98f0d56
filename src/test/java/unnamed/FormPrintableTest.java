package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.ApplicationDescriptor;
import com.beltavia.app.tool.FormListBuilder;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

/**
 * A form page printed as the program prints the current form: its values appear where the form
 * file places their fields.
 */
class FormPrintableTest {

	private static final String FORMS = "<forms language='de'><form><id>F1</id><pos>1</pos><name>Personalien</name>"
			+ "<file_path>f1</file_path><pages><page>Seite A</page></pages></form></forms>";

	private static class Declaration extends Document2 {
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
	}

	@TempDir
	Path dir;

	private static <T extends FormField> T place(T field, float x, float y, float w, float h) {
		field.setBounds(x, y, w, h);
		return field;
	}

	/** A form file of one blank A4 page with the fields, written as the form files are. */
	private File formFile() throws Exception {
		FormData data = new FormData("f1");
		FormData.Page page = new FormData.Page("Seite A");
		page.setSize(595, 842);
		page.addField(place(new TextInputField(1, "Name"), 100, 100, 200, 20));
		page.addField(place(new CheckBoxField(2, "Married"), 100, 200, 20, 20));
		page.addField(place(new LabelTextField(3, "Code", ""), 100, 300, 300, 100));
		page.addField(place(new TextInputField(4, "Remark"), 100, 500, 200, 20));
		data.addPage(page);
		File file = dir.resolve("f1.form").toFile();
		try (Writer out = new FileWriter(file)) {
			data.write(out);
		}
		return file;
	}

	private static int darkPixels(BufferedImage image, int x, int y, int w, int h) {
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
		WorkbenchHelper.setContext(new ApplicationDescriptor(AppContext.getInstance()));
		InstanceContext context = new InstanceContext();
		context.setUiLessEnabled(true);
		FormList forms = new FormListBuilder(context).loadFormsFromXml(FORMS);
		context.getFormListHolder().setFormList(forms);
		Declaration[] declaration = new Declaration[1];
		context.setMainModule((MainActions) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MainActions.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getTaxDeclaration2": return declaration[0];
					case "getListenerHolder": return null;
					default: return method.getReturnType() == boolean.class ? Boolean.FALSE
							: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				}));
		declaration[0] = new Declaration(context);
		declaration[0].load();
		ComboBoxField name = new ComboBoxField("Name");
		name.setValue("Muster");
		ComboBoxField married = new ComboBoxField("Married");
		married.setValue("true");
		declaration[0].putComponent("Name", -1, name);
		declaration[0].putComponent("Married", -1, married);
		declaration[0].putComponent("Code", -1, new ComboBoxField("Code"));

		FormDocument form = FormDocument.load(formFile(), null);
		PrintTask task = new PrintTask(form, forms.getBookmarkById(1));
		FormPrintable printable = PrintPreviewFactory.createPrintWindow(declaration[0], null, task, new PrintOptions());
		printable.resetPages();
		assertEquals(1, printable.getNumberOfPages());

		PageFormat format = printable.getPageFormat(0);
		assertEquals(595, format.getWidth());
		BufferedImage image = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 595, 842);
		assertEquals(Printable.PAGE_EXISTS, printable.print(g, format, 0));

		// the name in its box, the check mark in its box, nothing where no value was typed
		assertTrue(darkPixels(image, 100, 100, 200, 20) > 30);
		assertEquals(0, darkPixels(image, 300, 100, 200, 20));
		assertTrue(darkPixels(image, 108, 208, 4, 4) > 0);
		assertEquals(0, darkPixels(image, 100, 500, 200, 20));
		// the barcode field holds the PDF417 code of the declaration's barcode data
		int[] pixels = image.getRGB(90, 290, 320, 120, null, 0, 320);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(320, 120, pixels)));
		assertEquals(declaration[0].buildBarcodeContent(), new PDF417Reader().decode(bitmap).getText());
	}
}
