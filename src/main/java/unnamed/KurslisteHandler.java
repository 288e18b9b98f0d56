package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The securities of one module of a declaration for one Kursliste mode: the positions of the
 * module's securities table by row, valued from the price list when a row is loaded and again
 * when the recalculator runs.
 */
public class KurslisteHandler {

	/** The columns of the printed securities table. */
	static final List<String> COLUMNS = Arrays.asList("securitiesNumber", "detailedDescription", "currency",
			"faceValueQuantity", "taxValueEndOfYear", "grossRevenueTotal");

	private ValorRecalculator owner;
	private ImportSource mode;
	private DocumentPart module;
	private final List<Position2> positions = new ArrayList<Position2>();

	public void setOwner(ValorRecalculator owner) {
		this.owner = owner;
	}

	public ImportSource getMode() {
		return mode;
	}

	public void setMode(ImportSource mode) {
		this.mode = mode;
	}

	public DocumentPart getModule() {
		return module;
	}

	public void setModule(DocumentPart module) {
		this.module = module;
	}

	/** Nothing to prepare: the positions come with loadRow. */
	public void initialize() {
	}

	public void release() {
		positions.clear();
	}

	/** Values every position again from the price list. */
	public void recalculate(ICHKursliste3 kursliste, ValorHandler valorHandler) {
		for (Position2 position : positions) {
			valorHandler.process(module.getDocument().getContext(), kursliste, position);
		}
	}

	public Position2 getRowPosition(int row) {
		return positions.get(row);
	}

	/**
	 * Puts the position into the row (a row past the last one is added) and, unless it comes with
	 * its values, values it from the price list.
	 */
	public void loadRow(Integer row, Position2 position, boolean valued) {
		if (row.intValue() < positions.size()) {
			positions.set(row.intValue(), position);
		} else {
			positions.add(position);
		}
		ICHKursliste3 kursliste = owner.getHolder().getKursliste();
		if (!valued && kursliste != null) {
			owner.getValorHandler().process(module.getDocument().getContext(), kursliste, position);
		}
	}

	/** Whether the table lists the securities of this handler's Kursliste mode. */
	public boolean handles(ElementSettings table) {
		return ImportSource.forMode(table.getTableMode()) == mode;
	}

	/** The table of the positions for printing, under the name of the form's table. */
	public ElementSettings createTable(ElementSettings table) {
		TableValue result = new TableValue(table.getName(), COLUMNS);
		for (Position2 position : positions) {
			PositionResult holding = position.getResult(0);
			result.addRow(position.getValorNumber(), position.getTitel(), position.getWaehrung(),
					text(holding.getDepot()), text(holding.getSteuerwert()), text(holding.getErtrag()));
		}
		return result;
	}

	/** The table of the securities of the model's list for printing, under the name of the form's table. */
	public ElementSettings createTable(ElementSettings table, CalculationContext context, ReportTable securities) {
		TableValue result = new TableValue(table.getName(), COLUMNS);
		for (Item entry : securities.getElementScopes(context)) {
			String[] cells = new String[COLUMNS.size()];
			for (int i = 0; i < cells.length; i++) {
				ModelNode node = securities.findEntity(COLUMNS.get(i));
				cells[i] = node instanceof ConstrainedEntity
						? text(((ConstrainedEntity) node).getValue(context.forItem(entry))) : null;
			}
			result.addRow(cells);
		}
		return result;
	}

	private static String text(Object value) {
		return value == null ? null : String.valueOf(value);
	}
}
