package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * The purchases and sales of a position during the tax year and the totals they give.
 */
class ZuAbgangTableModelTest {

	private static Date day(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	@Test
	void movementsInTheYearAddUpToTheClosingBalanceAndFollowEdits() {
		ZuAbgangTableModel model = new ZuAbgangTableModel(new ZuAbgangRows(), new DateRange2(day(2016, 1, 1), day(2016, 12, 31)));
		ZuAbgangData data = new ZuAbgangData();
		data.setOpeningBalance(100.0);
		data.getEntries().add(new ZuAbgangEntry(day(2016, 9, 1), -5.0, "sale"));
		data.getEntries().add(new ZuAbgangEntry(day(2016, 3, 1), 20.0, "purchase"));
		data.getEntries().add(new ZuAbgangEntry(day(2017, 2, 1), 7.0, "next year"));
		model.applyData(data);
		model.getClosingTotal().setValue(120);

		assertEquals(15, model.getMovementTotal().getDoubleValue());
		assertEquals(115, model.getSubtotal().getDoubleValue());
		assertEquals(5, model.getDifference().getDoubleValue());
		assertEquals("SUB", ((ComboBoxField) model.getRows().getValueAt(0, 2)).getText());
		// Sorted by date, the opening balance first on the first day of the period.
		assertEquals(day(2016, 1, 1), model.collectEntries(true, true).get(0).getDate());
		assertEquals(20.0, model.collectEntries(true, true).get(1).getAmount());

		// Editing an amount in the table recalculates the totals.
		((FormClearer) model.getRows().getValueAt(1, 1)).setValue(30);
		assertEquals(25, model.getMovementTotal().getDoubleValue());
		assertEquals(-5, model.getDifference().getDoubleValue());

		ZuAbgangData exported = new ZuAbgangData();
		model.exportData(exported);
		assertEquals(100.0, exported.getOpeningBalance());
		assertEquals(3, exported.getEntries().size());
		assertTrue(model.getMovementTotal().isOptional());
	}
}
