package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The editor of one asset of the securities list, of one kind: its main component is added when the
 * editor is first shown; its fields then show and change the asset's model entry.
 */
public abstract class AbstractAssetPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final transient EditorContext context;
	private final AssetType2 assetType;
	private final EditorMode mode;
	private boolean built;
	/** The currency whose rates the entry holds, once taken. */
	private transient Object ratesOf;
	private boolean ratesTaken;

	protected AbstractAssetPanel(EditorContext context, AssetType2 assetType, EditorMode mode) {
		super(new BorderLayout());
		this.context = context;
		this.assetType = assetType;
		this.mode = mode;
		setOpaque(false);
	}

	public AssetType2 getAssetType() {
		return assetType;
	}

	public EditorMode getMode() {
		return mode;
	}

	public EditorModel getDataModel() {
		return context.getModel();
	}

	protected EditorContext getEditorHost() {
		return context;
	}

	protected EditorModel getEditorModel() {
		return context.getModel();
	}

	protected AbstractAssetPanel getEditorView() {
		return this;
	}

	protected EditorContext getKurslisteContext() {
		return context;
	}

	/** The window the editor is shown over, the parent of its messages. */
	protected Component getMainWindow() {
		return context.getWindow();
	}

	/** A label standing in for a part the editor does not have. */
	protected JComponent createPlaceholder(String text, Color background) {
		JLabel label = new JLabel(text);
		label.setOpaque(true);
		label.setBackground(background);
		return label;
	}

	/**
	 * Takes the currency chosen and its year-end and average rates (1 for the franc) from the price
	 * list into the asset's entry, whose CHF values follow them.
	 */
	protected void takeCurrencyRates(Object code) {
		if (ratesTaken && Objects.equals(code, ratesOf)) {
			return;
		}
		ratesTaken = true;
		ratesOf = code;
		ICHKursliste3 prices = code == null || "CHF".equals(code) ? null
				: KurslisteFactory.getKursliste(context.getInstanceContext(), false);
		getEditorModel().setValue("details/originalCurrency", code);
		getEditorModel().setValue("details/currencyYearEndRate", new CurrencyYearEndRate().rateOf(prices, code));
		getEditorModel().setValue("details/currencyYearAverageRate", new CurrencyYearAverageRate().rateOf(prices, code));
	}

	protected abstract JComponent getMainComponent();

	/** The field the user starts in. */
	protected abstract Component getFocusTarget();

	protected abstract void disposeResources();

	@Override
	public void addNotify() {
		super.addNotify();
		if (!built) {
			built = true;
			add(getMainComponent(), BorderLayout.CENTER);
			getFocusTarget().requestFocusInWindow();
		}
	}

	/** Releases what the editor holds; the values stay in the model. */
	public void dispose() {
		disposeResources();
	}
}
