/*
 * Wires a ValueBinder to one row of a securities TableValue, giving it one field per role, and
 * moves positions both ways. applyEntries writes a Position2 into the row. loadModel reads the
 * hidden POSITION field back into a position, and applyValues then adds what was typed into the
 * other fields. The field descriptors are static and shared, while JUnit builds a new instance for
 * each test, so each test gets a fresh table, row and binder.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * A row of a securities table bound to its position: the position goes into the row (the whole of
 * it in the hidden field), and the values typed in the row go back into it.
 */
class ValueBinderTest {

	private static final TextField POSITION = new TextField(null, "securityRow_POSITION", "", false);
	private static final TextField VALOR = new TextField(null, "securityRow_VALOR", "", false);
	private static final NumberField AMOUNT = new NumberField(null, "securityRow_AMOUNT", "");
	private static final DateField BOUGHT = new DateField(null, "securityRow_BOUGHT", "");
	private static final TextField REFERENCE = new TextField(null, "securityRow_REFERENCE", "", false);
	private static final NumberField GROSS = new NumberField(null, "securityRow_GROSS", "");
	private static final NumberField NET = new NumberField(null, "securityRow_NET", "");

	private final TableValue table = new TableValue("securities", POSITION, VALOR, AMOUNT, BOUGHT, REFERENCE, GROSS, NET);
	/**
	 * The lambda returns this table for any session.
	 */
	private final FormContext context = new FormContext(session -> table);
	private final ValueBinder binder = new ValueBinder();

	ValueBinderTest() {
		// Row 0 must exist before any test writes to it.
		table.addRow();
		binder.setContext(context);
		binder.setSession(new FormSession("securities"));
		binder.setPrimaryText(POSITION);
		binder.setValorCriteria(VALOR);
		binder.setAmountValue(AMOUNT);
		// The purchase date is bound to BOUGHT through setRateValue.
		binder.setRateValue(BOUGHT);
		binder.setReferenceText(REFERENCE);
		binder.setGrossValue(GROSS);
		binder.setNetValue(NET);
	}

	private static Position2 position(String title) {
		Position2 position = new Position2();
		position.setTitel(title);
		position.setWaehrung("CHF");
		position.setMitVerrechnungSteuerAbzug(true);
		position.getResult(0).setErtrag(25);
		return position;
	}

	@Test
	void positionGoesIntoTheRowAndTypedValuesComeBack() throws Exception {
		binder.applyEntries(0, position("Nestle N"), false);
		assertEquals("Nestle N", table.getTextElement(0, REFERENCE).getText());
		assertEquals(25.0, table.getNumberElement(0, GROSS).getValue());
		// The gross column receives the revenue of 25, while the net column stays empty.
		assertTrue(table.getNumberElement(0, NET).isEmpty());

		Date bought = new GregorianCalendar(2016, 2, 15).getTime();
		// The valor is typed with apostrophe separators and must come back as the plain digits
		// 1234567.
		table.getTextElement(0, VALOR).setValue("1'234'567");
		table.getNumberElement(0, AMOUNT).setValue(150.0);
		table.getDateElement(0, BOUGHT).setValue(bought);
		// The title and revenue come back from the position held in the row, while the valor,
		// amount and date come from the typed cells.
		Position2 read = binder.loadModel(0);
		binder.applyValues(0, read);
		assertEquals("Nestle N", read.getTitel());
		assertEquals(25.0, read.getResult(0).getErtrag());
		assertEquals("1234567", read.getValorNumber());
		assertEquals(150.0, read.getResult(0).getDepot());
		assertEquals(bought, read.getResult(0).getEntryDate());
	}

	@Test
	void cashBondShowsItsLabelOnceWithThePrefix() throws Exception {
		context.setUseLabelPrefix(true);
		Position2 bond = position("Cash bond 1.5% Bank X");
		bond.setCashBond(true);
		bond.setLabel("L:1234");
		// With the label prefix on, the reference shows the title followed once by the label.
		binder.applyEntries(0, bond, false);
		assertEquals("Cash bond 1.5% Bank X, L 1234", table.getTextElement(0, REFERENCE).getText());

		// A POSITION text that holds no stored position yields a position without a title and
		// marks the field invalid.
		table.getTextElement(0, POSITION).setValue("no position");
		assertEquals(null, binder.loadModel(0).getTitel());
		assertTrue(table.getTextElement(0, POSITION).isInvalid());
	}
}
