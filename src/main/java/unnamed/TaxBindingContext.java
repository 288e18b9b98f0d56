package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The bindings of a declaration's pages against one owner: those of every module that collects
 * bindings (BindingCollector), made in the declaration's calculation. A binding of a field of the
 * module joins the field to the model: what the field takes goes into the model, and the model's
 * values show in the fields each time the declaration's values are updated.
 */
public class TaxBindingContext implements BindingContext, DisposableListener {

	private final BindingOwner owner;
	private final Document2 document;
	private final List<Binding> bindings = new ArrayList<Binding>();
	private final List<FieldLink> links = new ArrayList<FieldLink>();
	/** The bindings of the table fields, with the module that keeps their lists' entries (store). */
	private final Map<TableBinding, DocumentPart> tables = new LinkedHashMap<TableBinding, DocumentPart>();

	public TaxBindingContext(BindingOwner owner, Document2 document) {
		this.owner = owner;
		this.document = document;
		document.addListener(this);
		refresh();
	}

	@Override
	public void refresh() {
		dispose();
		bindings.clear();
		tables.clear();
		BindingFactory factory = new BindingFactory(owner);
		for (Iterator<DocumentPart> parts = document.partIterator(); parts.hasNext();) {
			DocumentPart part = parts.next();
			if (part instanceof BindingCollector) {
				for (Binding binding : ((BindingCollector) part).collectBindings(owner, factory, document.getCalculationContext())) {
					bindings.add(binding);
					link(part, binding);
				}
			}
		}
		// the calculated values last, once the values they are calculated from are in the model
		for (FieldLink link : links) {
			if (!link.isCalculated()) {
				link.start();
			}
		}
		for (FieldLink link : links) {
			if (link.isCalculated()) {
				link.start();
			}
		}
	}

	/**
	 * A binding of an amount, text, date, yes/no or whole-number key of the module, with an entity, is
	 * joined to the module's field; one with no calculation (a child's form while the list has no child)
	 * binds the field to no value.
	 */
	private void link(DocumentPart part, Binding binding) {
		if (binding instanceof TableBinding && binding.getTarget() instanceof ReportTable) {
			tables.put((TableBinding) binding, part);
		}
		if (!(binding instanceof FormBinding) || binding.getTarget() == null || ((FormBinding) binding).getValue() instanceof Collection) {
			return; // an entity of the rows of a list is bound by the list's rows
		}
		FieldKey key = ((FormBinding) binding).getKey();
		if (key instanceof NumberField) {
			links.add(new FieldLink((FormBinding) binding, part.getField((NumberField) key)));
		} else if (key instanceof TextField || key instanceof DateField || key instanceof BooleanField || key instanceof IntegerField) {
			links.add(new FieldLink((FormBinding) binding, part.getField(key)));
		}
	}

	/**
	 * The rows of the table field of the key, as its binding gives them at each use: the rows of a
	 * table bound in the element of a list's entry (a child's) follow the entry chosen.
	 */
	public List<Map<String, Object>> getRows(String key) {
		return new AbstractList<Map<String, Object>>() {

			@Override
			public Map<String, Object> get(int row) {
				return getTable(key).getRows().get(row);
			}

			@Override
			public int size() {
				return getTable(key).size();
			}

			@Override
			public void add(int row, Map<String, Object> values) {
				getTable(key).getRows().add(row, values);
			}

			@Override
			public Map<String, Object> remove(int row) {
				return getTable(key).getRows().remove(row);
			}
		};
	}

	/** Whether the module keeps the entries of the table's list: the rows of a list in an element of another list are kept by that list. */
	private static boolean isKept(TableBinding table) {
		return table.getTarget().getScopeDepth() == 1;
	}

	/** The binding of the table field of the key, null for none. */
	public TableBinding getTable(String key) {
		for (TableBinding table : tables.keySet()) {
			if (table.getKey().getId().equals(key)) {
				return table;
			}
		}
		return null;
	}

	/** Keeps the entries of the bound lists among the values of their modules (key/index/column), as the declaration is written. */
	public void store() {
		for (Map.Entry<TableBinding, DocumentPart> table : tables.entrySet()) {
			if (!isKept(table.getKey())) {
				continue;
			}
			String prefix = table.getKey().getKey().getId() + "/";
			Map<String, String> values = table.getValue().getStoredValues();
			values.keySet().removeIf(key -> key.startsWith(prefix));
			CalculationContext context = table.getKey().getContext();
			List<Item> entries = ((ReportTable) table.getKey().getTarget()).getElementScopes(context);
			for (int i = 0; i < entries.size(); i++) {
				KurslisteUI.store((AbstractStructureType) table.getKey().getTarget(), context.forItem(entries.get(i)), prefix + i + "/", values);
			}
		}
	}

	/** Takes the entries kept by store back into the lists, once the declaration is read. */
	public void restore() {
		for (Map.Entry<TableBinding, DocumentPart> table : tables.entrySet()) {
			if (!isKept(table.getKey())) {
				continue;
			}
			String prefix = table.getKey().getKey().getId() + "/";
			ReportTable list = (ReportTable) table.getKey().getTarget();
			while (table.getKey().size() > 0) {
				list.removeElementScope(table.getKey().getContext(), 0, ChangeSource.USER);
			}
			for (Map.Entry<String, String> value : table.getValue().getStoredValues().entrySet()) {
				if (value.getKey().startsWith(prefix)) {
					KurslisteUI.restore(list, table.getKey().getContext(), value.getKey().substring(prefix.length()).split("/"), value.getValue());
				}
			}
		}
	}

	/**
	 * The fields whose calculated value is missing because its formula failed on the tax data (the
	 * data lacks a figure), each as "field: the data's warning", from the calculation's last report.
	 */
	public List<String> getMissingFigures() {
		List<String> missing = new ArrayList<String>();
		for (FieldLink link : links) {
			String formula = link.binding.getTarget() instanceof BaseEntityType ? ((BaseEntityType) link.binding.getTarget()).getFormulaText() : null;
			String warning = null;
			for (ProcessingMessage message : document.getCalculationContext().getMessages()) {
				Object[] args = message.getMessageArgs();
				if (formula != null && "expression.failed".equals(message.getMessageKey()) && formula.equals(args[0])) {
					warning = String.valueOf(args[1]).replaceFirst("^java\\.lang\\.IllegalStateException: ", "");
				}
			}
			if (warning != null && link.binding.getValue() == null) {
				missing.add(link.binding.getKey().getId() + ": " + warning);
			}
		}
		return missing;
	}

	/** The model's values show in the fields. */
	@Override
	public void update() {
		for (FieldLink link : links) {
			link.show();
		}
	}

	@Override
	public void localeChanged(Locale locale) {
	}

	@Override
	public void dispose() {
		for (FieldLink link : links) {
			link.field.removeChangeListener(link);
		}
		links.clear();
	}

	/** One field of a module and the binding of its key. */
	private final class FieldLink implements PropertyChangeListener {

		private final FormBinding binding;
		private final Component2 field;
		private boolean showing;

		FieldLink(FormBinding binding, Component2 field) {
			this.binding = binding;
			this.field = field;
		}

		boolean isCalculated() {
			return binding.getTarget() instanceof BaseEntityType && ((BaseEntityType) binding.getTarget()).getFormulaText() != null;
		}

		/**
		 * A field that holds a value (read with the declaration) gives it to the model, a calculated
		 * one only where it differs from the model's value (the user's override); an empty one, or
		 * one bound to no value, shows the model's.
		 */
		void start() {
			if (field.isEmpty() || binding.getContext() == null || isCalculated() && sameValue(field.getValue(), binding.getValue())) {
				show();
			} else {
				try {
					binding.setValue(taken(field.getValue()));
				} catch (NumberFormatException e) {
					// a text read that the model does not take (no date) stays in the field alone, as a refused one
				}
			}
			field.addChangeListener(this);
		}

		/**
		 * A value the field takes goes into the model; the values the model then calculates show. A
		 * field bound to no value takes none: it is emptied and the text refused.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			if (showing || !"value".equals(event.getPropertyName())) {
				return;
			}
			if (binding.getContext() == null && !field.isEmpty()) {
				show();
				throw new NumberFormatException("no value is bound to " + binding.getKey().getId());
			}
			if (binding.getContext() != null && binding.setValue(taken(field.getValue()))) {
				document.refreshFields();
			}
		}

		void show() {
			Object value = shown(binding.getValue());
			if (sameValue(field.getValue(), value)) {
				return;
			}
			showing = true;
			try {
				field.setValue(value);
			} finally {
				showing = false;
			}
		}

		/** The model's value as the field shows it: a date as day.month.year, yes as a check box's "true" and no as empty. */
		private Object shown(Object value) {
			if (value instanceof Date) {
				return new SimpleDateFormat(DateParser.FORMAT).format((Date) value);
			}
			if (value instanceof Boolean) {
				return (Boolean) value ? "true" : null;
			}
			return value instanceof Number || value == null ? value : String.valueOf(value);
		}

		/**
		 * The field's value as the model takes it: a date's text as the date, a yes/no's "true" as yes, a
		 * whole number only whole; empty as none.
		 */
		private Object taken(Object shown) {
			if ("".equals(shown) || !(binding.getKey() instanceof DateField || binding.getKey() instanceof BooleanField
					|| binding.getKey() instanceof IntegerField)) {
				return shown;
			}
			if (binding.getKey() instanceof IntegerField) {
				BigDecimal number = new BigDecimal(String.valueOf(shown).trim());
				if (number.stripTrailingZeros().scale() > 0) {
					throw new NumberFormatException("not a whole number: " + shown);
				}
				return number;
			}
			if (binding.getKey() instanceof BooleanField) {
				if (!"true".equals(shown)) {
					throw new NumberFormatException("not yes (true): " + shown);
				}
				return Boolean.TRUE;
			}
			SimpleDateFormat format = new SimpleDateFormat(DateParser.FORMAT);
			format.setLenient(false);
			try {
				return format.parse(String.valueOf(shown));
			} catch (ParseException e) {
				throw new NumberFormatException("not a date: " + shown);
			}
		}

		private boolean sameValue(Object shown, Object value) {
			if (shown instanceof Number && value instanceof Number) {
				return new BigDecimal(shown.toString()).compareTo(new BigDecimal(value.toString())) == 0;
			}
			return Objects.equals(shown == null || "".equals(shown) ? null : String.valueOf(shown), value == null ? null : String.valueOf(value));
		}
	}
}
