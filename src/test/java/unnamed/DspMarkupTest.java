/*
 * Reads a report markup document through JAXB into the markup package's node types, evaluates its
 * values over the report model, and writes them as child elements of a DOM element. Values are set
 * on the model first, then each markup value is given the model and the processing environment
 * before it appends its element. The title's expression is parsed separately and evaluated over
 * the same calculation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DspType;
import com.beltavia.reports.jasper.domain.dsp.jaxb.ParameterType;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A report markup document read through the markup package, its values evaluated over the model
 * src/test/resources/models/report.xml and written as elements of a result document.
 */
class DspMarkupTest {

	/**
	 * One section with a title whose parameter is an expression, and a record of five values:
	 * boolean, date, decimal, a string with an enumeration format, and a path.
	 */
	private static final String MARKUP = "<dsp><section id='person'>"
			+ "<title><parameter><expression>/person/income * 2</expression></parameter></title>"
			+ "<record><boolean id='married'>/person/married</boolean><date id='born'>/person/born</date>"
			+ "<decimal id='income'>/person/income</decimal>"
			+ "<string id='religion' format='enum(religion, long)'>/person/religion</string>"
			+ "<path id='spouse'>/person/spouse</path></record></section></dsp>";

	@Test
	void eachValueOfTheMarkupRendersItsTextInTheLocaleAsked() throws Exception {
		DomainEnvironment environment = new DomainEnvironment();
		environment.registerResource("report", "models/report.xml");
		DomainModel model = (DomainModel) environment.loadModel(null, "report", false);
		CalculationContext calc = new CalculationContextImpl(new CalculationStateImpl());
		model.initialize(calc);
		set(model, calc, "/person/married", Boolean.TRUE);
		set(model, calc, "/person/born", new GregorianCalendar(1970, 2, 31).getTime());
		set(model, calc, "/person/income", new BigDecimal(80000));
		set(model, calc, "/person/religion", "rom-cath");
		ProcessingEnvironment config = new ProcessingEnvironment(null);
		// The loader the evaluated values use to reach domain data.
		config.setLoader(new DomainDataLoader());

		// The result of unmarshal is cast to the markup package's root type.
		DspRoot dsp = (DspRoot) JAXBContext.newInstance(DspType.class).createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader(MARKUP)), DspType.class).getValue();
		SectionNode section = (SectionNode) dsp.getSections().get(0);
		RecordNode record = (RecordNode) section.getRecordsAndGroups().get(0);
		List<?> values = record.getEntries();

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element result = doc.createElement("record");
		// setDomainContext precedes appendElements for each value, so every value is bound to the
		// model before it renders.
		for (Object value : values) {
			((FieldValue2) value).setDomainContext(model, model, config);
			((FieldValue2) value).appendElements(calc, doc, result, Locale.FRENCH);
		}
		assertEquals("true", text(result, "married"));
		assertEquals("1970-03-31", text(result, "born"));
		// The decimal 80000 is written with no grouping and no decimals.
		assertEquals("80000", text(result, "income"));
		assertEquals("Catholique romaine", text(result, "religion"));
		// The same value appended again in German; appendElements returns the element it added,
		// whose text is read here.
		assertEquals("Römisch-katholisch", ((StringValue) values.get(3)).appendElements(calc, doc, result, Locale.GERMAN).getTextContent());
		// a path is written by what it refers to; this one names no value
		PathValue path = assertInstanceOf(PathValue.class, values.get(4));
		// The path refers to no value, so nothing is appended and null is returned; its text form
		// is then "??".
		assertNull(path.appendElements(calc, doc, result, Locale.FRENCH));
		assertEquals("??", path.toString());

		ParameterType parameter = ((TitleNode) section.getTitle()).getParameters().get(0);
		ExpressionValue expression = (ExpressionValue) parameter.getExpression();
		// The expression is parsed against the title and model before eval; 80000 * 2 gives
		// 160000, compared by compareTo so scale is ignored.
		expression.parse(config, (TitleNode) section.getTitle(), model);
		assertEquals(0, new BigDecimal(160000).compareTo((BigDecimal) expression.eval(calc)));
	}

	private static void set(DomainModel model, CalculationContext calc, String path, Object value) {
		((BaseEntityType) model.findEntityByPath(path)).updateValue(calc, value, ChangeSource.USER);
	}

	private static String text(Element parent, String name) {
		return parent.getElementsByTagName(name).item(0).getTextContent();
	}
}
