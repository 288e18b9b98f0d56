package unnamed;

/**
 * A row of a securities table of the recalculator.
 */
class RowSourceImpl implements RowSource {

	final ValorRecalculator recalculator;
	final ElementSettings table;
	final int row;

	RowSourceImpl(ValorRecalculator recalculator, ElementSettings table, int row) {
		this.recalculator = recalculator;
		this.table = table;
		this.row = row;
	}
}
