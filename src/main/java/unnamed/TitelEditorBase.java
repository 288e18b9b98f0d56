package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The editor of a security of the securities list, entered with the price list or without it: its
 * title values above (with the price list its valor number, name, currency and year-end price as
 * the list gives them and the units held; without it, name, currency and amount as the user enters
 * them), the content of the subclass below (the table of its distributions).
 */
public abstract class TitelEditorBase extends AbstractAssetPanel {

	private static final long serialVersionUID = 1L;

	/** The columns of the distributions table, by their paths below the security's entry. */
	private static final String[] PAYOUTS = { "details/revenue/exDate", "details/revenue/payDate",
			"details/revenue/withholdingTax", "details/revenue/regularReverue", "details/revenue/regularRevenueCHF",
			"details/revenue/bemerkung" };

	private final List<AssetField> titleFields = new ArrayList<AssetField>();
	private boolean dirty;

	protected TitelEditorBase(EditorContext context, AssetType2 assetType, EditorMode mode) {
		super(context, assetType, mode);
	}

	/** Frees what the content holds. */
	public abstract void releaseResources();

	protected abstract JComponent createContent();

	protected abstract JLabel createLabel(String text);

	/** A component shown below the content, null for none. */
	protected JComponent getExtraComponent() {
		return null;
	}

	/** Whether the security has entries not yet taken into the declaration (the user is asked to keep them). */
	public boolean isDirty() {
		return dirty;
	}

	protected void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	protected EditorContext getServices() {
		return getEditorHost();
	}

	protected EditorContext getEditorKey() {
		return getEditorHost();
	}

	protected Component getOwnerFrame() {
		return getMainWindow();
	}

	protected EditorModel getSourceModel() {
		return getEditorModel();
	}

	protected AbstractAssetPanel getTargetModel() {
		return getEditorView();
	}

	/** Whether the kind of security bears revenue, shown in its table of distributions. */
	protected boolean hasPayouts() {
		return Arrays.asList(getAssetType().getFeatures()).contains(TitelFeature.Revenue);
	}

	protected String[] getTableSpec() {
		return PAYOUTS.clone();
	}

	/** The session over the security's entry. */
	protected DefaultClosure createRootSession(boolean useCache) {
		return new DefaultClosure(getEditorModel(), useCache);
	}

	protected ExpressionContext createExpressionContext(DefaultClosure closure) {
		return ContextFactory.createDefaultContext(null, closure, null);
	}

	protected JLabel createColoredLabel(String text, Color background) {
		JLabel label = new JLabel(text);
		label.setOpaque(true);
		label.setBackground(background);
		return label;
	}

	@Override
	protected JComponent getMainComponent() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(createTitlePanel(), BorderLayout.NORTH);
		panel.add(createContent(), BorderLayout.CENTER);
		JComponent extra = getExtraComponent();
		if (extra != null) {
			panel.add(extra, BorderLayout.SOUTH);
		}
		return panel;
	}

	private JComponent createTitlePanel() {
		FormLayout layout = new FormLayout("R:P, 4dlu, F:120dlu:G", "");
		PanelBuilder pb = new PanelBuilder(layout);
		if (getMode() == EditorMode.WithKursliste) {
			addField(pb, Messages3.getString("Valor"), new CommentField(), "securitiesNumber", false);
			addField(pb, Messages3.getString("securities.column1"), new CommentField(), "detailedDescription", false);
			addField(pb, Messages3.getString("uebrigeGuthaben.OriginalWaehrung"), new CommentField(), "currency", false);
			addField(pb, Messages3.getString("Steuerwert"), new AmountField(), "taxValue", false);
			addField(pb, Messages3.getString("securities.column4"), new AmountField(), "faceValueQuantity", true);
		} else {
			addField(pb, Messages3.getString("securities.column1"), new CommentField(), "details/description", true);
			CurrencyComboBox currency = new CurrencyComboBox();
			CurrencyOptions options = Messages3.getCurrencyOptions();
			currency.setItems(options.getCodes(), options.getNames());
			currency.setAutoCommit(true);
			currency.addActionListener(e -> takeCurrencyRates(currency.getSelectedItem()));
			addField(pb, Messages3.getString("uebrigeGuthaben.OriginalWaehrung"), currency, "details/originalCurrency", true);
			addField(pb, MessageFormat.format(Messages3.getString("uebrigeGuthaben.SteuerwertPer"),
					String.valueOf(AppContext.getInstance().getTaxYear())), new AmountField(), "details/asset/taxValue", true);
		}
		pb.setOpaque(false);
		return pb.getPanel();
	}

	private void addField(PanelBuilder pb, String label, JComponent field, String path, boolean editable) {
		CellConstraints cc = new CellConstraints();
		((AssetField) field).setBindingPath(path);
		field.setName(path);
		if (field instanceof CommentField) {
			((CommentField) field).setEditable(editable);
			field.setFocusable(editable);
		}
		if (field instanceof AmountField) {
			// an amount typed reaches the list with Enter too
			((AmountField) field).setAutoCommit(editable);
		}
		titleFields.add((AssetField) field);
		pb.appendRow("P");
		pb.add(new JLabel(label), cc.xy(1, pb.getRowCount()));
		pb.add(field, cc.xy(3, pb.getRowCount()));
	}

	/** The field the user starts in: the first one he may change. */
	@Override
	protected Component getFocusTarget() {
		for (AssetField field : titleFields) {
			if (((Component) field).isFocusable()) {
				return (Component) field;
			}
		}
		return this;
	}

	/** Lets go of the security's entry: its title fields no longer show it. */
	protected void detach() {
		for (AssetField field : titleFields) {
			getEditorModel().remove(field);
		}
	}

	@Override
	protected void disposeResources() {
		detach();
		releaseResources();
	}
}
