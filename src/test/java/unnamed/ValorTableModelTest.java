/*
 * Loads entries of the NE 2016 price list into a ValorTableModel and checks the cells of the
 * single row for bond 2345678, including its term and price. A second set of entries must leave
 * the column-4 cell of its first row empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.tm.model.CH.TitelGruppenFilter;

import org.junit.jupiter.api.Test;

/**
 * The securities of a title of the price list in the data folder, as a table.
 */
class ValorTableModelTest {

	@Test
	void showsEachValorWithItsFiguresAndLeavesNoInterestEmpty() {
		KurslisteCacheEntry kl = new KurslisteCacheEntry(Canton.NE, 2016);
		try {
			ValorTableModel model = new ValorTableModel();
			model.setEntries(kl.getValoren(2, (String[]) null, TitelGruppenFilter.Alle));
			assertEquals(1, model.getRowCount());
			assertEquals("Term", model.getColumnName(5));
			assertEquals(2345678, model.getValueAt(0, 0));
			assertEquals("Obligationen", model.getValueAt(0, 1));
			assertEquals(2.5, model.getValueAt(0, 4));
			assertEquals("2010-2020", model.getValueAt(0, 5));
			assertEquals(101.2, model.getValueAt(0, 6));

			model.setEntries(kl.getValoren(1, (String[]) null, TitelGruppenFilter.Alle));
			// With the entries for 1, column 4 of the first row is null and row 1 yields no valor.
			assertNull(model.getValueAt(0, 4));
			assertNull(model.getValueAt(1, 0));
		} finally {
			// The cache entry is disposed even when an assertion fails.
			kl.dispose();
		}
	}
}
