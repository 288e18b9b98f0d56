package unnamed;

import java.util.logging.Logger;

/**
 * Prepares the model entry of an asset entered by hand: its kind, and whether its figures are the
 * user's (custom) or come from the price list.
 */
public class ManualEditor {

	private static final Logger LOGGER = Logger.getLogger(ManualEditor.class.getName());

	private final boolean replaceType;
	private EditorModel model;
	private AbstractAssetPanel view;

	/**
	 * @param host        the editor's context, whose model the editor works on until another is attached
	 * @param replaceType whether an entry that already has a kind gets the editor's kind
	 */
	public ManualEditor(EditorContext host, boolean replaceType) {
		this.model = host.getModel();
		this.replaceType = replaceType;
	}

	public void attach(EditorModel model) {
		this.model = model;
	}

	public void attach(AbstractAssetPanel view) {
		this.view = view;
	}

	/** The model entry the editor prepares. */
	public void bindSource(EditorModel model) {
		attach(model);
	}

	/** The editor view the entry is shown in. */
	public void bindTarget(AbstractAssetPanel view) {
		attach(view);
	}

	protected EditorModel getModel() {
		return model;
	}

	protected AbstractAssetPanel getView() {
		return view;
	}

	/**
	 * Prepares the entry of an asset entered by hand, its figures the user's.
	 *
	 * @param payouts       whether its distributions are entered: a sheet without any gets a first row
	 * @param portfolioRows whether it is a row of the securities list rather than in a panel of its own
	 */
	public void load(AssetType2 type, boolean payouts, boolean portfolioRows) {
		prepare(type, false, !portfolioRows);
		DefaultClosure session = new DefaultClosure(model, false);
		ReportTable sheet = (ReportTable) session.lookupVariable("details/revenue");
		CalculationContext context = session.resolve(session.getRoot(), (ModelNode) sheet);
		if (payouts && sheet.getElementScopes(context).isEmpty()) {
			sheet.insertNewElementScope(context, 0, ChangeSource.USER);
		}
	}

	/**
	 * @param fromKursliste whether the figures come from the price list
	 * @param separatePanel whether the asset is shown in a panel of its own, named after its kind
	 */
	public void prepare(AssetType2 type, boolean fromKursliste, boolean separatePanel) {
		if (replaceType || model.getValue("details/assetType") == null) {
			model.setValue("details/assetType", type.name());
		}
		model.setValue("details/custom", Boolean.valueOf(!fromKursliste));
		if (separatePanel && view != null) {
			view.setName(type.name());
		}
		LOGGER.fine("prepared " + type + (fromKursliste ? " with" : " without") + " the price list");
	}
}
