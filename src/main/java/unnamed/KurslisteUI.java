package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * The user interface parts of the securities price list (Kursliste) of the tax instance: the
 * securities list of a declaration, the entries of /securities/securities of its calculation (the
 * shipped securities model).
 */
public class KurslisteUI implements KurslisteUIFactory {

	private static final Logger LOGGER = Logger.getLogger(KurslisteUI.class.getName());

	static final String LIST = "/securities/securities";

	private static final String[] COLUMNS = { "securitiesNumber", "detailedDescription|details/description",
			"details/assetType", "currency|details/originalCurrency", "faceValueQuantity",
			"taxValueEndOfYear|details/asset/taxValueCHF", "grossRevenueTotal|details/revenueOther/taxableRevenueX_CHF" };

	/** The column of the units held, the one the user enters for a security. */
	static final int QUANTITY = 4;

	/** The securities model of a declaration and its calculation. */
	static final class Securities implements BindingOwner {
		final DomainModel model;
		final CalculationContext calculation;

		Securities(DomainModel model, CalculationContext calculation) {
			this.model = model;
			this.calculation = calculation;
		}

		@Override
		public ModelNode resolve(String path) {
			return model.findEntityByPath(path);
		}

		@Override
		public ValueBinding getComponent(String key) {
			return null;
		}

		@Override
		public DomainModel getModel() {
			return model;
		}

		@Override
		public CalculationContext getCalculationContext() {
			return calculation;
		}

		ReportTable list() {
			return (ReportTable) model.findEntityByPath(LIST);
		}

		/** The model of the entry at the index. */
		EditorModel entry(int index) {
			return new EditorModel(model, LIST + "/", calculation.forItem(list().getElementScope(calculation, index)), null);
		}

		/**
		 * The revenue of the entry that bears the withholding tax: a security's distributions marked
		 * so, for the units held (a bond's for its nominal amount); another asset's revenue in CHF
		 * when it is marked so.
		 */
		BigDecimal withholding(int index) {
			CalculationContext entry = calculation.forItem(list().getElementScope(calculation, index));
			EditorModel values = entry(index);
			if (!isSecurity(values)) {
				return Boolean.TRUE.equals(values.getValue("details/revenueOther/withholdingTax"))
						? (BigDecimal) values.getValue("details/revenueOther/taxableRevenueX_CHF") : null;
			}
			if (ZuAbgangView.withholding(this, index) != null) {
				return ZuAbgangView.withholding(this, index);
			}
			ReportTable revenue = (ReportTable) model.findEntityByPath(LIST + "/details/revenue");
			BigDecimal units = (BigDecimal) values.getValue("faceValueQuantity");
			BigDecimal result = BigDecimal.ZERO;
			for (Item payout : revenue.getElementScopes(entry)) {
				EditorModel row = new EditorModel(model, LIST + "/details/revenue/", entry.forItem(payout), null);
				if (units != null && Boolean.TRUE.equals(row.getValue("withholdingTax")) && row.getValue("regularRevenueCHF") != null) {
					result = result.add(units.multiply((BigDecimal) row.getValue("regularRevenueCHF")));
				}
			}
			return result.divide((BigDecimal) values.getValue("details/asset/revenueBase"), MathContext.DECIMAL64);
		}

		/** The sums of the list: tax value, gross revenue and the revenue bearing withholding tax. */
		BigDecimal[] totals() {
			BigDecimal[] totals = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			for (int i = 0; i < list().getElementScopes(calculation).size(); i++) {
				Object[] values = { valueAt(i, 5), valueAt(i, 6), withholding(i) };
				for (int j = 0; j < totals.length; j++) {
					totals[j] = values[j] instanceof BigDecimal ? totals[j].add((BigDecimal) values[j]) : totals[j];
				}
			}
			return totals;
		}

		/**
		 * The value of the column of the entry: its first path for a security, else its last (no
		 * units); a security entered by hand has its name, currency and tax value under the last, its
		 * units and gross revenue (its distributions for the units held) under the first.
		 */
		Object valueAt(int index, int column) {
			EditorModel entry = entry(index);
			String[] paths = COLUMNS[column].split("\\|");
			boolean security = entry.getValue("securitiesNumber") != null
					|| isSecurity(entry) && (column == QUANTITY || column == 6);
			return security || column != QUANTITY ? entry.getValue(security ? paths[0] : paths[paths.length - 1]) : null;
		}

		/** Whether the entry is a security, with its valor number or entered by hand, rather than another asset. */
		static boolean isSecurity(EditorModel entry) {
			AssetType2 kind = AssetType2.fromName((String) entry.getValue("details/assetType"));
			return entry.getValue("securitiesNumber") != null || kind != null && kind.isSecurityType();
		}

		/** The calculation at a new entry at the end of the list. */
		CalculationContext add() {
			return calculation.forItem(list().insertNewElementScope(calculation, list().getElementScopes(calculation).size(),
					ChangeSource.USER));
		}
	}

	/**
	 * The securities of the declaration: those of its calculation when the instance's model holds
	 * the securities list, else of the shipped securities model, kept with the declaration.
	 */
	static Securities securitiesOf(InstanceContext context, Document2 declaration) {
		Securities result = declaration.getExtension(Securities.class);
		if (result == null) {
			DomainModel model = context.getDomainModel();
			if (model != null && model.findEntityByPath(LIST) != null) {
				result = new Securities(model, declaration.getCalculationContext());
			} else {
				try {
					DomainEnvironment environment = new DomainEnvironment();
					environment.registerResource("securities", AppConfig.getInstance().getBaseResourceName("securities"));
					model = (DomainModel) environment.loadModel(null, "securities", false);
				} catch (Exception e) {
					throw new IllegalStateException("securities model not loaded", e);
				}
				CalculationContext calculation = new CalculationContextImpl(new CalculationStateImpl());
				model.initialize(calculation);
				result = new Securities(model, calculation);
			}
			declaration.addExtension(Securities.class, result);
		}
		return result;
	}

	/** The keys of the list's values among the values of the securities form's section. */
	private static final String STORED = "securities/";

	/**
	 * Keeps the securities list with the declaration as it saves its other values: among the values
	 * of the securities form's section (WH), one for each value of an entry that is entered, read from
	 * the price list or overridden, under its path with the index of its entry ("securities/0/details/
	 * revenue/1/exDate"); dates day.month.year.
	 */
	static void store(Document2 declaration) {
		Securities securities = declaration.getExtension(Securities.class);
		DocumentPart part = declaration.getPart("WH", 0);
		if (securities == null || part == null) {
			return;
		}
		Map<String, String> values = part.getStoredValues();
		values.keySet().removeIf(key -> key.startsWith(STORED));
		List<Item> entries = securities.list().getElementScopes(securities.calculation);
		for (int i = 0; i < entries.size(); i++) {
			store((AbstractStructureType) securities.list(), securities.calculation.forItem(entries.get(i)), STORED + i + "/", values);
		}
	}

	static void store(AbstractStructureType entity, CalculationContext context, String prefix, Map<String, String> values) {
		for (BaseIdentifiedType child : entity.getChildren()) {
			String path = prefix + child.getId();
			if (child instanceof ReportTable) {
				List<Item> rows = ((ReportTable) child).getElementScopes(context);
				for (int i = 0; i < rows.size(); i++) {
					store((AbstractStructureType) child, context.forItem(rows.get(i)), path + "/" + i + "/", values);
				}
			} else if (child instanceof AbstractStructureType) {
				store((AbstractStructureType) child, context, path + "/", values);
			} else if (child instanceof BaseEntityType) {
				BaseEntityType value = (BaseEntityType) child;
				Object data = value.getValue(context);
				if (data != null && (!value.isCalculated(context) || value.isOverridden(context))) {
					values.put(path, data instanceof Date ? new SimpleDateFormat("dd.MM.yyyy").format((Date) data)
							: data instanceof BigDecimal ? ((BigDecimal) data).toPlainString() : data.toString());
				}
			}
		}
	}

	/** Takes the securities list kept with the declaration (store) back into its model. */
	static void restore(Document2 declaration) {
		DocumentPart part = declaration.getPart("WH", 0);
		Map<String, String> values = part == null ? null : part.getStoredValues();
		if (values == null || values.keySet().stream().noneMatch(key -> key.startsWith(STORED))) {
			return;
		}
		Securities securities = securitiesOf(declaration.getContext(), declaration);
		while (!securities.list().getElementScopes(securities.calculation).isEmpty()) {
			securities.list().removeElementScope(securities.calculation, 0, ChangeSource.USER);
		}
		for (Map.Entry<String, String> value : values.entrySet()) {
			if (value.getKey().startsWith(STORED)) {
				restore(securities.list(), securities.calculation, value.getKey().substring(STORED.length()).split("/"), value.getValue());
			}
		}
	}

	/** Sets the value at the path (an entry's index, ids, and the index of a row after a list's id). */
	static void restore(ReportTable table, CalculationContext calculation, String[] path, String text) {
		ModelEntity entity = table;
		CalculationContext context = calculation;
		boolean row = true;
		for (String segment : path) {
			if (row) {
				ReportTable list = (ReportTable) entity;
				int index = Integer.parseInt(segment);
				while (list.getElementScopes(context).size() <= index) {
					list.insertNewElementScope(context, list.getElementScopes(context).size(), ChangeSource.USER);
				}
				context = context.forItem(list.getElementScope(context, index));
				row = false;
			} else {
				entity = entity == null ? null : entity.getChild(segment);
				row = entity instanceof ReportTable;
			}
		}
		if (entity instanceof BaseEntityType) {
			try {
				((BaseEntityType) entity).updateValue(context, entity instanceof DateConstraintEntity
						? new SimpleDateFormat("dd.MM.yyyy").parse(text) : text, ChangeSource.USER);
			} catch (ParseException e) {
				LOGGER.warning("unreadable date " + text + " of a stored list");
			}
		}
	}

	/**
	 * Adds the security of the valor number with its title, currency, year-end price and
	 * distributions from the price list.
	 *
	 * @return false when the price list does not know the number; nothing is added then
	 */
	static boolean addFromKursliste(Securities securities, ICHKursliste3 kursliste, String valorNumber) {
		return addFromKursliste(securities, kursliste, valorNumber, null, null) != null;
	}

	/**
	 * Adds the security of the valor number and makes its editor, which takes its title, currency,
	 * year-end price and distributions from the price list.
	 *
	 * @return null when the price list does not know the number; nothing is added then
	 */
	static KurslisteEquityEditor addFromKursliste(Securities securities, ICHKursliste3 kursliste, String valorNumber,
			InstanceContext context, Component window) {
		List<ValorEntry3> found = kursliste == null ? null : kursliste.getOneValor(valorNumber.trim());
		if (found == null || found.isEmpty()) {
			return null;
		}
		ValorEntry3 valor = found.get(0);
		EditorModel entry = new EditorModel(securities.model, LIST + "/", securities.add(), null);
		KurslisteEquityEditor editor = new KurslisteEquityEditor(new EditorContext(context, window, entry), kindOf(valor));
		editor.applyEntries(titleOf(kursliste, valor), valor, kursliste.getAusschuettung(valor.getValornummer()));
		return editor;
	}

	/** The kind of security of the price list's entry; a kind the asset kinds lack is a share. */
	static AssetType2 kindOf(ValorEntry3 valor) {
		switch (valor.getType()) {
			case Obl:
				return AssetType2.Obligation;
			case Anl:
				return AssetType2.Anlagefonds;
			default:
				return AssetType2.Aktie;
		}
	}

	private static TitelEntry titleOf(ICHKursliste3 kursliste, ValorEntry3 valor) {
		List<TitelEntry> titles = kursliste.getTitelList(String.valueOf(valor.getValornummer()), (String[]) null,
				TitelGruppenFilter.Alle);
		return titles.isEmpty() ? null : titles.get(0);
	}

	/** Writes the title values and the distributions of the valor into the security's entry. */
	private static void write(Securities securities, CalculationContext entry, ICHKursliste3 kursliste, ValorEntry3 valor) {
		EvaluationContext session = ContextFactory.createSession(new BindingOwner() {
			@Override
			public ModelNode resolve(String path) {
				return securities.model.findEntityByPath(LIST + "/" + path);
			}

			@Override
			public ValueBinding getComponent(String key) {
				return null;
			}
		}, (ItemKey) entry.getScopeId(), null, false);
		new RevenueSheetWriter(session, false).write(titleOf(kursliste, valor), valor,
				kursliste.getAusschuettung(valor.getValornummer()));
	}

	/**
	 * Values the securities of the declaration's list again from the price list as it is now; a
	 * security the list no longer knows keeps its values.
	 */
	public static void revalue(InstanceContext context, Document2 declaration) {
		Securities securities = securitiesOf(context, declaration);
		ICHKursliste3 kursliste = KurslisteFactory.getKursliste(context, false);
		List<Item> items = securities.list().getElementScopes(securities.calculation);
		for (int i = 0; i < items.size(); i++) {
			CalculationContext entry = securities.calculation.forItem(items.get(i));
			Object valor = new EditorModel(securities.model, LIST + "/", entry, null).getValue("securitiesNumber");
			List<ValorEntry3> found = valor == null || kursliste == null ? null : kursliste.getOneValor(valor.toString());
			if (found != null && !found.isEmpty()) {
				write(securities, entry, kursliste, found.get(0));
				if (ZuAbgangView.hasChanges(securities, i)) {
					ZuAbgangView.value(context, securities, i, kursliste);
				}
			}
		}
	}

	/**
	 * The totals of the list as text; the gross revenue of a list that holds entries is the
	 * declaration's securities income (the field of the securities form), its tax value the
	 * securities wealth (the field of form GH).
	 */
	static String takeTotals(Securities securities, Document2 declaration) {
		BigDecimal[] totals = securities.totals();
		if (!securities.list().getElementScopes(securities.calculation).isEmpty()) {
			take(declaration.getFormValue("WH", 0, "common_SECURITIES_INCOME"), totals[1]);
			take(declaration.getFormValue("GH", 0, "cantonal_ASSET_SECURITIES"), totals[0]);
		}
		return MessageFormat.format(Messages3.getString("securities.totals"), totals[0], totals[1], totals[2]);
	}

	/** The field takes the total; a field holding that amount already is left as it is. */
	private static void take(Component2 field, BigDecimal total) {
		if (field != null && field.asDouble() != total.doubleValue()) {
			field.setValue(total);
		}
	}

	@Override
	public void showSecurities(InstanceContext context, Document2 declaration) {
		Securities securities = securitiesOf(context, declaration);
		ModelScope edits = securities.calculation.getModelScope();
		int before = edits.getChanges().size();
		JDialog dialog = new JDialog(context.getParentFrame(), Messages3.getString("securities.title"), true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		SecuritiesTableModel rows = new SecuritiesTableModel(securities);

		JTextField valor = new JTextField(10);
		valor.setName("fieldValor");
		JButton add = new JButton(Messages3.getString("securities.add"));
		add.setName("buttonAddValor");
		add.addActionListener(e -> {
			KurslisteEquityEditor editor = addFromKursliste(securities, KurslisteFactory.getKursliste(context, false),
					valor.getText(), context, dialog);
			if (editor == null) {
				Dialogs.showMessage(dialog, AppContext.getInstance().isKurslisteMissing() ? Messages3.getString("securities.missing")
						: MessageFormat.format(Messages3.getString("securities.notFound"), valor.getText()));
			} else {
				edit(dialog, editor);
			}
			valor.setText("");
			rows.fireTableDataChanged();
		});
		JComboBox<Object> kinds = new JComboBox<Object>();
		for (TitelGroup group : TitelGroup.values()) {
			ComboBoxModel<Object> groupKinds = ComboBoxModels.createTitelArtModelFiltered(group, false, ImportSource.WH_MIXED);
			for (int i = 0; i < groupKinds.getSize(); i++) {
				kinds.addItem(groupKinds.getElementAt(i));
			}
		}
		kinds.setName("comboOtherAsset");
		JButton other = new JButton(Messages3.getString("securities.other"));
		other.setName("buttonOtherAsset");
		other.addActionListener(e -> {
			AssetType2 kind = (AssetType2) kinds.getSelectedItem();
			new RecentTitelArten().rememberTitelArt(kind);
			EditorModel entry = new EditorModel(securities.model, LIST + "/", securities.add(), null);
			if (kind.getGroup().getKurslisteMode() == KurslisteMode.OhneKursliste) {
				edit(dialog, new OtherAssetPanel(new EditorContext(context, dialog, entry), kind, false, false));
			} else {
				ManualEquityEditor editor = new ManualEquityEditor(new EditorContext(context, dialog, entry), kind);
				editor.apply(editor.hasPayouts(), true);
				edit(dialog, editor);
			}
			rows.fireTableDataChanged();
		});

		JTable table = new JTable(rows);
		table.setName("tableSecurities");
		JButton zuAbgang = new JButton(Messages2.getString("ZuAbgang", "command"));
		zuAbgang.setName("buttonZuAbgang");
		zuAbgang.addActionListener(e -> {
			int row = table.getSelectedRow();
			if (row < 0 || securities.entry(row).getValue("securitiesNumber") == null) {
				Dialogs.showMessage(dialog, Messages2.getString("ZuAbgang", "chooseSecurity"));
			} else {
				ZuAbgangView.show(dialog, context, declaration, securities, row);
				rows.fireTableDataChanged();
			}
		});

		JButton close = new JButton(Messages3.getString("securities.close"));
		close.setName("buttonClose");
		close.addActionListener(e -> dialog.dispose());
		JPanel commands = new JPanel(new FlowLayout(FlowLayout.LEADING));
		commands.add(valor);
		commands.add(add);
		commands.add(kinds);
		commands.add(other);
		commands.add(zuAbgang);
		JLabel totals = new JLabel();
		totals.setName("labelTotals");
		rows.addTableModelListener(e -> totals.setText(takeTotals(securities, declaration)));
		totals.setText(takeTotals(securities, declaration));
		dialog.add(commands, BorderLayout.NORTH);
		dialog.add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(totals, BorderLayout.CENTER);
		bottom.add(close, BorderLayout.EAST);
		dialog.add(bottom, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(context.getParentFrame());
		dialog.setVisible(true);
		// an edit of the list (an entry added, its values, units, purchases and sales) changes the
		// declaration, as a value typed into a form does
		if (edits.getChanges().size() != before) {
			declaration.setModified(true);
		}
		// the form pages show the list's values anew (the administration costs of the bank form)
		context.getApplicationEventBus().get(DomainDataChangedEvent.class).fire(new DomainDataChangedEvent());
	}

	/** Shows the editor of an asset of the list over the list until the user closes it. */
	private static void edit(JDialog dialog, AbstractAssetPanel panel) {
		JDialog editor = new JDialog(dialog, panel.getAssetType().name(), true);
		editor.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JButton close = new JButton(Messages3.getString("securities.close"));
		close.setName("buttonClose");
		close.addActionListener(c -> editor.dispose());
		editor.add(panel, BorderLayout.CENTER);
		editor.add(close, BorderLayout.SOUTH);
		editor.getRootPane().setDefaultButton(close);
		editor.pack();
		editor.setLocationRelativeTo(dialog);
		editor.setVisible(true);
		panel.dispose();
	}

	/** The securities of the list, one a row: valor, name, kind, currency, tax value. */
	static final class SecuritiesTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		private final transient Securities securities;

		SecuritiesTableModel(Securities securities) {
			this.securities = securities;
		}

		@Override
		public int getRowCount() {
			return securities.list().getElementScopes(securities.calculation).size();
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length + 1;
		}

		@Override
		public String getColumnName(int column) {
			return Messages3.getString("securities.column" + column);
		}

		@Override
		public Object getValueAt(int row, int column) {
			return column < COLUMNS.length ? securities.valueAt(row, column) : securities.withholding(row);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == QUANTITY && Securities.isSecurity(securities.entry(row)) && !ZuAbgangView.hasChanges(securities, row);
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			securities.entry(row).setValue(COLUMNS[column], value);
			fireTableRowsUpdated(row, row);
		}
	}
}
