/*
 * Builds and configures a Swing form for entering one non-security asset of a given AssetType2:
 * company, country, currency, account number, up to two dates, and tax-value, revenue and
 * bonus-share amounts, each with original-currency, rate and CHF columns. The constructor lays out
 * every widget in initComponents, hands model and view to a ManualEditor, then initLabels fills
 * texts, loads lookup lists and asks the switch-based predicates which optional sub-panels to
 * place into empty BorderLayout holders. Widgets reach the data model through binding-path
 * strings, and the rate and CHF columns are read-only. A focus order over the bound fields and an
 * optional Kursliste entry panel are created during setup and released in disposeResources.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.LookupList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class OtherAssetPanel extends AbstractAssetPanel {

	private static final Logger LOGGER = Logger.getLogger(OtherAssetPanel.class.getName());

	/**
	 * Entry panel built by EntryPanelFactory in createKurslisteComponent; it stays null when the
	 * factory returns null, and disposeResources disposes and clears it.
	 */
	private EntryPanel kursliste;
	/**
	 * Built at the end of initLabels from the bound fields; disposeResources releases it and sets
	 * it to null so a second release cannot happen.
	 */
	private FocusOrder focusPolicy;
	/**
	 * While true, updateRateFieldsVisibility shows or hides the rate and CHF columns according to
	 * the selected currency; while false, it leaves their visibility as it is.
	 */
	private boolean currencyLinked = true;

    /**
     * The steps must run in this order: initComponents creates every widget that prepareEditor and
     * initLabels then use, and initLabels needs the asset type that the super call stores. The
     * super call always passes EditorMode.WithoutKursliste, whatever enterWithKursliste says; that
     * flag only goes on to the ManualEditor.
     */
    public OtherAssetPanel(EditorContext ac, AssetType2 mode, boolean enterWithKursliste, boolean createSeparatePanel) {
        super(ac, mode, EditorMode.WithoutKursliste);
        initComponents();
        prepareEditor(enterWithKursliste, createSeparatePanel);
		initLabels();
    }

	/**
	 * Attaches a ManualEditor to the editor model and view of the base class, then lets it prepare
	 * itself for the asset type and the two flags.
	 */
	private void prepareEditor(boolean fromKursliste, boolean createSeparatePanel) {
		LOGGER.fine("Prepare manual wertschrift editor...");
        ManualEditor editor = new ManualEditor(getEditorHost(), true);
        editor.attach(getEditorModel());
        editor.attach(getEditorView());
		editor.prepare(getAssetType(), fromKursliste, createSeparatePanel);
	}
	
	/**
	 * Runs the type-dependent setup after the layout exists: it replaces the bracketed placeholder
	 * texts from initComponents with resource strings, fills the combo boxes, inserts the optional
	 * panels and finally fixes focus order, radio state and field heights.
	 */
	private void initLabels() {
        // The tax year becomes the placeholder argument of the SteuerwertPer message, so the
        // tax-value label names the year it refers to.
        String year = String.valueOf(AppContext.getInstance().getTaxYear());
        titleLabel.setText
			(Messages3.getString("uebrigeGuthaben.Kontoinformation"));
        companyLabel.setText(getCompanyLabelText());
        countryLabel.setText(Messages3.getString("uebrigeGuthaben.Land"));
        currencyLabel.setText
			(Messages3.getString("uebrigeGuthaben.OriginalWaehrung"));
        accountNumberLabel.setText(getAccountNumberLabelText());
        taxValueLabel.setText(MessageFormat.format
			(Messages3.getString("uebrigeGuthaben.SteuerwertPer"), year));
        revenueLabel1.setText(getRevenueLabelText());
        revenueLabel2.setText(Messages3.getString("uebrigeGuthaben.ErtragOhne"));
        bonusSharesLabel.setText
			(Messages3.getString("uebrigeGuthaben.DavonGratisaktien"));
        withTaxRadio.setText(Messages3.getString("uebrigeGuthaben.MitVerrSteuer"));
        withoutTaxRadio.setText(Messages3.getString("uebrigeGuthaben.OhneVerrSteuer"));		
        contentPanel.setOpaque(false);
        // The Kursliste component, or a placeholder when the factory gives none, fills the bottom
        // detail area of the form.
        detailsHolder.add(createKurslisteComponent(), BorderLayout.CENTER);
        countryField.setDefaultValue(Messages3.getString("uebrigeGuthaben.DefaultCountry"));
        // The country list is loaded here, on every construction of the panel, before its codes
        // and names are handed to the combo box.
        LookupList countries = new LookupList("SYS.Countries", true);
        countries.load();
        // Codes and names go in as two parallel arrays, so the item at index i of one belongs to
        // index i of the other.
        countryField.setItems(countries.getCodes
			().toArray(new String[0]), countries.getNames().toArray(new String[0]));
        CurrencyOptions currencyOptions = Messages3.getCurrencyOptions();
        // The combo box already notifies onCurrencyChanged through the listener added in
        // initComponents; this second listener is added later, so both run on each selection.
        currencyField.setItems(currencyOptions.getCodes(), currencyOptions.getNames());
        // the currency chosen brings its rates from the price list
        currencyField.addActionListener(e -> takeCurrencyRates(currencyField.getSelectedItem()));
		// The checkbox stays hidden. The two radio buttons stand in for it: they read its state
		// below and write the same model value through its binding path.
		withholdingTaxField.setVisible(false);
		// Must run before the focus policy is built, since both use the same type predicates to
		// decide which revenue and bonus fields exist.
		updateFieldVisibility();
		// The IBAN check is wired up only for the five account types in isIbanAccount; for other
		// types the field takes free text.
		if (isIbanAccount()) {
			accountNumberField.addFocusListener(new FocusAdapter() {
			@Override
				public void focusLost(FocusEvent e) {
					validateIban();
				}
			});
		}
		focusPolicy = createFocusPolicy();
		// Copies the current model value of the hidden checkbox into the radio pair. The
		// ButtonGroup in initComponents keeps exactly one of them selected.
		if (withholdingTaxField.isSelected()) {
			withTaxRadio.setSelected(true);
		} else { 
			withoutTaxRadio.setSelected(true); 
		} 
		// Sets the starting visibility of the rate and CHF columns, because the combo listener
		// only fires on later changes.
		updateRateFieldsVisibility(currencyField.getSelectedItem());
		// Gives every amount row and the currency combo the same preferred height, so the rows
		// line up in the form layout.
		unifyPreferredHeights(
			currencyField, taxValueField, taxValueRateField,
			taxValueChfField, revenueField1, revenueRateField,
			revenueChfField1, revenueField2, revenueRateField2,
			revenueChfField2, bonusSharesField, bonusRateField,
			bonusChfField);
    }
    
	/**
	 * Called when the account-number field loses focus. Empty text is left as it is. Valid input
	 * is rewritten in the formatted form that Iban returns. Invalid input brings up a message that
	 * quotes the text, then clears the field and puts the focus back on it, so the user stays on
	 * the field until it is empty or valid.
	 */
	protected void validateIban() {
		if (StringUtils.isNotEmpty(accountNumberField.getText())) {
			Iban iban = new Iban(accountNumberField.getText(), null);
			if (iban.isValid()) {
				accountNumberField.setText(iban.getFormatted());
			} else {
				String msg = MessageFormat.format(Messages3.getString
					("uebrigeGuthaben.IbanWrong"), accountNumberField.getText());
				Dialogs.showMessage(getMainWindow(), msg);
				accountNumberField.setText(null);
				accountNumberField.requestFocusInWindow();
			}
		}
	}

	/**
	 * Account types that get the IBAN check also get the IBAN caption; every other type gets the
	 * account/deposit number caption.
	 */
	private String getAccountNumberLabelText() {
		if (isIbanAccount()) {
			return Messages3.getString("uebrigeGuthaben.IbanNr");
		}
		return Messages3.getString("uebrigeGuthaben.KontoDepotNr");
	}
	
	/**
	 * Decides two things that must agree: the caption of the account-number field and whether
	 * focusLost triggers validateIban.
	 */
	private boolean isIbanAccount() {
		switch (getAssetType()) {		
			case Bankkonto:
			case Postkonto:
			case UebrigesKonto:
			case Kontokorrent:
			case Mietkautionskonto:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Two passes over the components: the first finds the largest preferred height, the second
	 * fixes that height while keeping each component's own preferred width. For example, heights
	 * 20, 24 and 22 all become 24. Afterwards the preferred size is fixed and no longer follows
	 * font or content changes.
	 */
	private void unifyPreferredHeights(JComponent... components) {
		int preferredHeight = 0;
		for (JComponent component : components) {
			preferredHeight = Math.max(preferredHeight, component.getPreferredSize().height);
		}
		for (JComponent component : components) {
			Dimension size = component.getPreferredSize();
			component.setPreferredSize(new Dimension(size.width, preferredHeight));
		}
	}
	
	/**
	 * Other-asset types, which also show the second revenue row, label the first row as revenue
	 * with withholding tax; all other types use the plain revenue caption.
	 */
	private String getRevenueLabelText() {
		if (isOtherAssetType()) {
			return Messages3.getString("uebrigeGuthaben.ErtragMit");
		}
        return Messages3.getString("uebrigeGuthaben.Ertrag");
    }
    
    /**
     * Runs once during initLabels and only adds or hides components; nothing removes them again,
     * so a second call would add panels a second time. Each optional sub-panel is placed into its
     * holder only when the asset type calls for it.
     */
    private void updateFieldVisibility() {
		boolean showWithholdingTax = showsTaxOptions();
		// Types for which showsAccountNumberPanel is false simply leave the holder empty, with no
		// account-number field at all.
		if (showsAccountNumberPanel()) {
			accountNumberHolder.add(accountNumberPanel, BorderLayout.CENTER);
		}
		// The first date slot is chosen by type. VerguetungsAusgleichszins has no addition date
		// and is the interest-term type, so it shows the interest payment date. Every other type
		// shows the opening date, or the prize date for Lotteriegewinn.
		if (hasAdditionDate()) {
			extraLabel1.setText(getOpeningDateLabel());
			extraField1.setBindingPath("additionSimpleInput");
		} else if (isInterestTermType()) {
			extraLabel1.setText(getInterestDateLabel());
			extraField1.setBindingPath("details/revenueOther/payDate");
		} else {
			extraLabel1.setVisible(false);
			extraField1.setVisible(false);
		}
		// Only VerguetungsAusgleichszins and Lotteriegewinn hide the settlement date; label and
		// field are hidden together.
		if (hasDivestitureDate()) {
			extraLabel2.setText(getSettlementDateLabel());
			extraField2.setBindingPath("divestitureSimpleInput");
		} else {
			extraLabel2.setVisible(false);
			extraField2.setVisible(false);
		}
		// set figuresTitleLabel
		if ((showsFigures() && (hasRevenueFigures() || isInterestOnly()))) {
			figuresTitleLabel.setText(Messages3.getString("uebrigeGuthaben.TitleFigures1"));
		} else if (showsFigures()) {
			figuresTitleLabel.setText(Messages3.getString("uebrigeGuthaben.TitleFigures2"));
		} else if (hasRevenueFigures() || isInterestOnly()) {
			figuresTitleLabel.setText(Messages3.getString("uebrigeGuthaben.TitleFigures3"));
		}
		// The tax-value row goes in only when showsFigures is true. Otherwise its holder stays
		// empty in amountsPanel.
		if (showsFigures()) {
			taxValueHolder.add(taxValuePanel, BorderLayout.CENTER);
		}
		// The interest-only type shows just the second revenue row, placed in the first revenue
		// holder and rebound to the same paths the first row would use. For this type the main
		// taxable revenue is entered in a row without the withholding-tax radios.
		if (isInterestOnly()) {
			revenueHolder.add(revenuePanel2, BorderLayout.CENTER);
			revenueField2.setBindingPath("details/revenueOther/taxableRevenueX");
			revenueChfField2.setBindingPath("details/revenueOther/taxableRevenueX_CHF");
		} else {
			// Other types take the first revenue row when they have revenue figures. Only
			// SonstigeGuthaben and SteuerbewerteterDepotsauszug also get the second revenue row
			// and the bonus-share row.
			if (hasRevenueFigures()) {
				revenueHolder.add(revenuePanel, BorderLayout.CENTER);
			}
			if (isOtherAssetType()) {
				revenueHolder2.add(revenuePanel2, BorderLayout.CENTER);
			}
			if (hasBonusShares()) {
				bonusSharesHolder.add(bonusSharesPanel, BorderLayout.CENTER);
			}
		}
		// The radio pair is visible only for types that offer the withholding-tax choice. For the
		// other types the hidden checkbox keeps whatever model value it holds.
		withTaxRadio.setVisible(showWithholdingTax);
		withoutTaxRadio.setVisible(showWithholdingTax);
		bottomSpacer.setVisible(showsBottomSpacer());
	}
	
	/**
	 * The four types listed offer no choice between revenue with or without withholding tax.
	 */
	private boolean showsTaxOptions() {
		switch (getAssetType()) {
			case SonstigeGuthaben:
			case SteuerbewerteterDepotsauszug:
			case VerguetungsAusgleichszins:
			case ErtragloseKapitalie:
				return false;
			default :
				return true;
		}
	}
	
	private boolean showsAccountNumberPanel() {
		switch (getAssetType()) {
		case VerguetungsAusgleichszins:
		case ErtragloseKapitalie:
		case Lotteriegewinn:
			return false;
		default :
			return true;
		}
	}

	/**
	 * Same single type as isInterestOnly; this predicate picks the date slot, while the other
	 * picks the revenue layout.
	 */
	private boolean isInterestTermType() {
		switch (getAssetType()) {
		case VerguetungsAusgleichszins:
			return true;
		default :
			return false;
		}		
	}
	
	/**
	 * True for the two types that get the second revenue row, the bonus-share row and the
	 * revenue-with-withholding-tax caption.
	 */
	private boolean isOtherAssetType() {
		switch (getAssetType()) {
			case SonstigeGuthaben:
			case SteuerbewerteterDepotsauszug:
				return true;
			default :
				return false;
		}		
	}

	private boolean hasBonusShares() {
		switch (getAssetType()) {
			case SonstigeGuthaben:
			case SteuerbewerteterDepotsauszug:
				return true;
			default :
				return false;
		}
	}
	
	private boolean hasRevenueFigures() {
		switch (getAssetType()) {
		case VerguetungsAusgleichszins:
		case ErtragloseKapitalie:
			return false;
		default :
			return true;
		}
	}

	private boolean isInterestOnly() {
		switch (getAssetType()) {
		case VerguetungsAusgleichszins:
			return true;
		default :
			return false;
		}
	}

	/**
	 * False only for VerguetungsAusgleichszins and Lotteriegewinn; it controls both the tax-value
	 * row and the choice of the figures title.
	 */
	private boolean showsFigures() {
		switch (getAssetType()) {
			case VerguetungsAusgleichszins:
			case Lotteriegewinn:
				return false;
			default :
				return true;
		}
	}

	private boolean hasAdditionDate() {
		switch (getAssetType()) {
		case VerguetungsAusgleichszins:
			return false;
		default :
			return true;
		}
	}

	private boolean hasDivestitureDate() {
		switch (getAssetType()) {
			case VerguetungsAusgleichszins:
			case Lotteriegewinn:
				return false;
			default :
				return true;
		}
	}
	
	/**
	 * SteuerbewerteterDepotsauszug hides the gap row under the amounts; every other type keeps it.
	 */
	private boolean showsBottomSpacer() {
		switch (getAssetType()) {
		case SteuerbewerteterDepotsauszug:
			return false;
		default :
			return true;
		}
	}
	
	private String getOpeningDateLabel() {
			switch (getAssetType()) {
			case Lotteriegewinn:
				return Messages3.getString("uebrigeGuthaben.Gewinndatum");
			default :
				return Messages3.getString("uebrigeGuthaben.Eroeffungsdatum");
		}
	}
			
	private String getSettlementDateLabel() {
		return Messages3.getString("uebrigeGuthaben.Saldierungsdatum");
	}

	private String getInterestDateLabel() {
		return Messages3.getString("uebrigeGuthaben.Zinstermin");
	}

	private String getCompanyLabelText() {
		if (getAssetType() == AssetType2.Lotteriegewinn) {
			return Messages3.getString("uebrigeGuthaben.Gesellschaft");
		}
		return Messages3.getString("uebrigeGuthaben.BankGesellschaft");
	}

    @Override
    protected void disposeResources() {
		if (focusPolicy != null) {
			focusPolicy.release();
			focusPolicy = null;
		}
		if (kursliste != null) {
			kursliste.dispose();
			kursliste = null;
		}
    }

	/**
	 * The list gives the order of the bound fields for the focus handler: descriptive fields
	 * first, then the rate fields, the hidden checkbox, and then the amount fields. The second
	 * revenue pair and the bonus pair are added under the same type conditions that decide whether
	 * their panels are shown, so fields that are not in the form stay out of the chain.
	 */
	private FocusOrder createFocusPolicy() {
		List<ValueBinding> orderedFields = new ArrayList<ValueBinding>();
		orderedFields.add(companyField);
		orderedFields.add(countryField);
		orderedFields.add(currencyField);
		orderedFields.add(accountNumberField);
		orderedFields.add(extraField1);
		orderedFields.add(extraField2);
		orderedFields.add(taxValueRateField);
		orderedFields.add(revenueRateField);
		orderedFields.add(revenueRateField2);
		orderedFields.add(bonusRateField);
		orderedFields.add(withholdingTaxField);
		orderedFields.add(taxValueField);
		orderedFields.add(taxValueChfField);
		orderedFields.add(revenueField1);
		orderedFields.add(revenueChfField1);
		if (isOtherAssetType() || isInterestOnly()) {
			orderedFields.add(revenueField2);
			orderedFields.add(revenueChfField2);
		}
		if(hasBonusShares()) {
			orderedFields.add(bonusSharesField);
			orderedFields.add(bonusChfField);
		}
		// The handler is built over the data model of the base class. Its last argument is passed
		// through as given.
		return HandlerChain.buildFilteredHandler(getDataModel(), orderedFields, -1);
	}

    @Override
	protected JComponent getMainComponent() {
		return contentPanel;
	}
	
	/**
	 * Stores the factory result in the kursliste field before it is checked, so disposeResources
	 * sees the same reference. A null result gives a coloured placeholder that names the asset
	 * type instead.
	 */
	private JComponent createKurslisteComponent() {
		kursliste = new EntryPanelFactory(getKurslisteContext(), getAssetType(), true).create(this);
		if (kursliste != null) {
			return kursliste;
		}
		return super.createPlaceholder("Enter with Kursliste: " + getAssetType().toString(), new Color(230, 245, 251));
	}
	
	/**
	 * Runs on every currency selection: it updates the visibility of the rate and CHF columns and
	 * puts the selected code into the rate label's message.
	 */
	private void onCurrencyChanged(ActionEvent e) {
		updateRateFieldsVisibility(currencyField.getSelectedItem());
		rateLabel.setText(MessageFormat.format(Messages3.getString
			("uebrigeGuthaben.LabelKurs"), currencyField.getSelectedItem()));
	}

	/**
	 * The column shows unless the selection equals CHF, ignoring case. For example, EUR shows it
	 * and chf hides it. A null selection does not equal CHF, so the columns stay visible. The
	 * selected item is cast to String, so the combo items must be strings.
	 */
	private void updateRateFieldsVisibility(Object selectedItem) {
		if (currencyLinked) {
			boolean visible = !"CHF".equalsIgnoreCase((String) selectedItem);
			rateLabel.setVisible(visible);
			chfLabel.setVisible(visible);
			revenueRateField.setVisible(visible);
			revenueChfField1.setVisible(visible);
			taxValueRateField.setVisible(visible);
			taxValueChfField.setVisible(visible);
			revenueRateField2.setVisible(visible);
			revenueChfField2.setVisible(visible);
			bonusRateField.setVisible(visible);
			bonusChfField.setVisible(visible);
		}
	}
	
	/**
	 * Writes TRUE to the hidden checkbox's model path. With autoCommit set on that checkbox, the
	 * model stays the single record of the choice.
	 */
	final void onWithTaxSelected(ActionEvent e) {
		getDataModel().setValue(withholdingTaxField.getBindingPath(), Boolean.TRUE);
	}

	final void onWithoutTaxSelected(ActionEvent e) {
		getDataModel().setValue(withholdingTaxField.getBindingPath(), Boolean.FALSE);
	}
	
	@Override
	protected Component getFocusTarget() {
		return companyField;
	}

	/**
	 * Creates and lays out every widget with JGoodies FormLayout. The bracketed texts are only
	 * placeholders that initLabels overwrites. The four holder panels and accountNumberHolder are
	 * left empty here, and the detail panels built further down are not yet attached to any
	 * parent; updateFieldVisibility later decides which holders receive them.
	 */
	private void initComponents() {
		contentPanel = new JPanel();
		titleLabel = new JLabel();
		accountInfoPanel = new JPanel();
		companyLabel = new JLabel();
		companyField = new CommentField();
		datesPanel = new JPanel();
		extraLabel1 = new JLabel();
		extraField1 = new AssetDateField();
		extraLabel2 = new JLabel();
		extraField2 = new AssetDateField();
		accountNumberHolder = new JPanel();
		countryLabel = new JLabel();
		countryField = new CurrencyComboBox();
		figuresTitleLabel = new JLabel();
		amountsPanel = new JPanel();
		currencyPanel = new JPanel();
		currencyLabel = new JLabel();
		currencyField = new CurrencyComboBox();
		rateLabel = new JLabel();
		chfLabel = new JLabel();
		taxValueHolder = new JPanel();
		revenueHolder = new JPanel();
		revenueHolder2 = new JPanel();
		bonusSharesHolder = new JPanel();
		bottomSpacer = new JPanel();
		detailsHolder = new JPanel();
		accountNumberPanel = new JPanel();
		accountNumberLabel = new JLabel();
		accountNumberField = new CommentField();
		taxValuePanel = new JPanel();
		taxValueLabel = new JLabel();
		taxValueField = new AmountField();
		taxValueRateField = new AmountField();
		taxValueChfField = new AmountField();
		revenuePanel = new JPanel();
		revenueLabel1 = new JLabel();
		revenueField1 = new AmountField();
		revenueRateField = new AmountField();
		revenueChfField1 = new AmountField();
		radioPanel = new JPanel();
		withTaxRadio = new JRadioButton();
		withoutTaxRadio = new JRadioButton();
		revenuePanel2 = new JPanel();
		revenueLabel2 = new JLabel();
		revenueField2 = new AmountField();
		revenueRateField2 = new AmountField();
		revenueChfField2 = new AmountField();
		bonusSharesPanel = new JPanel();
		bonusSharesLabel = new JLabel();
		bonusSharesField = new AmountField();
		bonusRateField = new AmountField();
		bonusChfField = new AmountField();
		withholdingPanel = new JPanel();
		withholdingTaxField = new WithholdingTaxCheckBox();
		currencyCodeLabel = new CurrencyLabel();
		CellConstraints cc = new CellConstraints();

		//======== contentPanel ========
		{
			contentPanel.setName("panelContent");
			// Odd rows are gaps. Row 2 holds the title, row 4 the account info, row 6 the figures
			// title, row 8 the amounts, row 9 the bottom spacer, and row 10 the detail holder; row
			// 11 grows to take up spare height.
			contentPanel.setLayout(new FormLayout(
				"$lcgap, default:grow",
				"$ugap, default, $lgap, default, $ugap, default, $lgap, fill:default, default, fill:default, default:grow"));

			//---- titleLabel ----
			titleLabel.setText("[Bankkontokorrent]");
			// Adds bold to the label's existing style bits instead of replacing them, so an italic
			// font stays italic.
			titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | Font.BOLD));
			titleLabel.setName("labelTitle");
			contentPanel.add(titleLabel, cc.xywh(1, 2, 2, 1));

			//======== accountInfoPanel ========
			{
				accountInfoPanel.setOpaque(false);
				accountInfoPanel.setName("panelKontoinfo");
				// The row groups that follow give rows 1 and 4, company and country, the same
				// height whatever their contents.
				accountInfoPanel.setLayout(new FormLayout(
					"[105dlu,default], $lcgap, [186dlu,default], 20dlu, [95dlu,default], $lcgap, default:grow",
					"fill:default, $nlgap, 2*(fill:default)"));
				((FormLayout)accountInfoPanel.getLayout()).setRowGroups(new int[][] {{1, 4}});

				//---- companyLabel ----
				companyLabel.setText("[Bank, Gesellschaft]");
				companyLabel.setName("labelGesellschaft");
				accountInfoPanel.add(companyLabel, cc.xy(1, 1));

				//---- companyField ----
				companyField.setTabIndex(1);
				// Binding paths are slash-separated paths into the data model; the value of each
				// bound widget is read from and written to that path.
				companyField.setBindingPath("details/description");
				companyField.setName("fieldGesellschaft");
				accountInfoPanel.add(companyField, cc.xy(3, 1));

				//======== datesPanel ========
				{
					datesPanel.setOpaque(false);
					datesPanel.setName("panelDates");
					datesPanel.setLayout(new FormLayout(
						"[95dlu,default], $lcgap, [60dlu,default]",
						"2*(fill:default, $nlgap), default"));

					//---- extraLabel1 ----
					extraLabel1.setText("[Extra label 1]");
					extraLabel1.setName("labelExtra1");
					datesPanel.add(extraLabel1, cc.xy(1, 1));

					//---- extraField1 ----
					extraField1.setTabIndex(7);
					extraField1.setName("fieldExtra1");
					datesPanel.add(extraField1, cc.xy(3, 1));

					//---- extraLabel2 ----
					extraLabel2.setText("[Extra label 2]");
					extraLabel2.setName("labelExtra2");
					datesPanel.add(extraLabel2, cc.xy(1, 3));

					//---- extraField2 ----
					extraField2.setTabIndex(9);
					extraField2.setName("fieldExtra2");
					datesPanel.add(extraField2, cc.xy(3, 3));
				}
				// The dates sub-panel spans rows 1 to 4 of column 5, so it sits beside company,
				// account number and country.
				accountInfoPanel.add(datesPanel, cc.xywh(5, 1, 1, 4));

				//======== accountNumberHolder ========
				{
					accountNumberHolder.setOpaque(false);
					accountNumberHolder.setName("panelKontoDeportNrHolder");
					accountNumberHolder.setLayout(new BorderLayout());
				}
				accountInfoPanel.add(accountNumberHolder, cc.xywh(1, 3, 3, 1));

				//---- countryLabel ----
				countryLabel.setText("[Land]");
				countryLabel.setName("labelLand");
				accountInfoPanel.add(countryLabel, cc.xy(1, 4));

				//---- countryField ----
				countryField.setBindingPath("details/country");
				countryField.setTabIndex(5);
				// This default is a placeholder; initLabels replaces it with the resource-defined
				// default country.
				countryField.setDefaultValue("[Schweiz]");
				countryField.setName("fieldLand");
				accountInfoPanel.add(countryField, cc.xy(3, 4));
			}
			contentPanel.add(accountInfoPanel, cc.xy(2, 4));

			//---- figuresTitleLabel ----
			figuresTitleLabel.setText("[Steuer- und Ertragswert]");
			figuresTitleLabel.setFont(figuresTitleLabel.getFont().deriveFont(figuresTitleLabel.getFont().getStyle() | Font.BOLD));
			figuresTitleLabel.setName("labelTitleFigures");
			contentPanel.add(figuresTitleLabel, cc.xywh(1, 6, 2, 1));

			//======== amountsPanel ========
			{
				amountsPanel.setOpaque(false);
				amountsPanel.setName("panelBetraege");
				amountsPanel.setLayout(new FormLayout(
					"[186dlu,default]:grow",
					"5*(fill:default)"));

				//======== currencyPanel ========
				{
					currencyPanel.setOpaque(false);
					currencyPanel.setName("panelWaerung");
					currencyPanel.setLayout(new FormLayout(
						"[105dlu,default], $lcgap, 60dlu, 2*($lcgap, [60dlu,default])",
						"fill:[13dlu,default], $nlgap"));

					//---- currencyLabel ----
					currencyLabel.setText("[W\u00e4rung]");
					currencyLabel.setName("labelWaerung");
					currencyPanel.add(currencyLabel, cc.xy(1, 1));

					//---- currencyField ----
					currencyField.setBindingPath("details/originalCurrency");
					currencyField.setTabIndex(13);
					// With autoCommit, a new currency reaches the model as soon as it is chosen,
					// so the rate fields bound to the model can refresh without waiting for focus
					// to leave.
					currencyField.setAutoCommit(true);
					currencyField.setName("fieldWaerung");
					// This listener is added before the one in initLabels, so on a currency change
					// it runs first.
					currencyField.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							onCurrencyChanged(e); }
					});
					currencyPanel.add(currencyField, cc.xy(3, 1));

					//---- rateLabel ----
					rateLabel.setText("[Kurs EUR/CHF]");
					rateLabel.setName("labelKurs");
					currencyPanel.add(rateLabel, cc.xy(5, 1));

					//---- chfLabel ----
					chfLabel.setText("CHF");
					chfLabel.setName("labelCHF");
					currencyPanel.add(chfLabel, cc.xy(7, 1));
				}
				amountsPanel.add(currencyPanel, cc.xy(1, 1));

				//======== taxValueHolder ========
				{
					taxValueHolder.setOpaque(false);
					taxValueHolder.setName("panelSteuerwertholder");
					taxValueHolder.setLayout(new BorderLayout());
				}
				// Each holder takes one row of the amounts panel. An empty holder takes little or
				// no height, which is how unused rows disappear.
				amountsPanel.add(taxValueHolder, cc.xy(1, 2));

				//======== revenueHolder ========
				{
					revenueHolder.setOpaque(false);
					revenueHolder.setName("panelErtragHolder");
					revenueHolder.setLayout(new BorderLayout());
				}
				amountsPanel.add(revenueHolder, cc.xy(1, 3));

				//======== revenueHolder2 ========
				{
					revenueHolder2.setOpaque(false);
					revenueHolder2.setName("panelErtragHolder2");
					revenueHolder2.setLayout(new BorderLayout());
				}
				amountsPanel.add(revenueHolder2, cc.xy(1, 4));

				//======== bonusSharesHolder ========
				{
					bonusSharesHolder.setOpaque(false);
					bonusSharesHolder.setName("panelGratisAktienHolder");
					bonusSharesHolder.setLayout(new BorderLayout());
				}
				amountsPanel.add(bonusSharesHolder, cc.xy(1, 5));
			}
			contentPanel.add(amountsPanel, cc.xy(2, 8));

			//======== bottomSpacer ========
			{
				bottomSpacer.setOpaque(false);
				bottomSpacer.setName("panelSpacerBottom");
				bottomSpacer.setLayout(new FormLayout(
					"default:grow",
					"$ugap"));
			}
			contentPanel.add(bottomSpacer, cc.xy(2, 9));

			//======== detailsHolder ========
			{
				detailsHolder.setOpaque(false);
				detailsHolder.setName("panelDetailsHolder");
				detailsHolder.setLayout(new BorderLayout());
			}
			// The detail holder spans both columns, unlike the other content rows, so the
			// Kursliste component can use the full width.
			contentPanel.add(detailsHolder, cc.xywh(1, 10, 2, 1));

			//======== accountNumberPanel ========
			{
				accountNumberPanel.setOpaque(false);
				accountNumberPanel.setName("panelKontoDepotNr");
				accountNumberPanel.setLayout(new FormLayout(
					"[105dlu,default], $lcgap, [186dlu,default]:grow",
					"default, $nlgap"));

				//---- accountNumberLabel ----
				accountNumberLabel.setText("[Konto-/Depot-Nr.]");
				accountNumberLabel.setName("labelKontoNr");
				accountNumberPanel.add(accountNumberLabel, cc.xy(1, 1));

				//---- accountNumberField ----
				accountNumberField.setTabIndex(3);
				accountNumberField.setBindingPath("details/accountNumber");
				accountNumberField.setName("fieldKontoNr");
				accountNumberPanel.add(accountNumberField, cc.xy(3, 1));
			}

			//======== taxValuePanel ========
			{
				taxValuePanel.setOpaque(false);
				taxValuePanel.setName("panelSteuerwert");
				taxValuePanel.setLayout(new FormLayout(
					"[105dlu,default], 3*($lcgap, [60dlu,default]), 20dlu, default",
					"fill:[13dlu,default], $nlgap"));

				//---- taxValueLabel ----
				taxValueLabel.setText("[Steuerwert per 31.12.20XX]");
				taxValueLabel.setName("labelSteuerwert");
				taxValuePanel.add(taxValueLabel, cc.xy(1, 1));

				//---- taxValueField ----
				taxValueField.setTabIndex(21);
				// The tax-value amount and its CHF amount use ROUND_TO_0, while the revenue and
				// bonus rows use ROUND_TO_0_5.
				taxValueField.setBindingPath("details/asset/taxValue");
				taxValueField.setRounding(Rounding.ROUND_TO_0);
				taxValueField.setName("fieldSteuerwertW");
				taxValuePanel.add(taxValueField, cc.xy(3, 1));

				//---- taxValueRateField ----
				taxValueRateField.setAutoCommit(true);
				// The tax-value rate uses the year-end currency rate, while the three revenue and
				// bonus rate fields all bind to the yearly average rate, so they always show one
				// shared value.
				taxValueRateField.setBindingPath("details/currencyYearEndRate");
				// Rate and CHF fields cannot be edited and use autoCommit; they only display
				// values that the model provides.
				taxValueRateField.setUserEditable(false);
				taxValueRateField.setName("fieldKursStw");
				taxValuePanel.add(taxValueRateField, cc.xy(5, 1));

				//---- taxValueChfField ----
				taxValueChfField.setAutoCommit(true);
				taxValueChfField.setBindingPath("details/asset/taxValueCHF");
				taxValueChfField.setRounding(Rounding.ROUND_TO_0);
				taxValueChfField.setUserEditable(false);
				taxValueChfField.setName("fieldSteuerwertCHF");
				taxValuePanel.add(taxValueChfField, cc.xy(7, 1));
			}

			//======== revenuePanel ========
			{
				revenuePanel.setOpaque(false);
				revenuePanel.setName("panelErtrag");
				revenuePanel.setLayout(new FormLayout(
					"[105dlu,default], 3*($lcgap, [60dlu,default]), 20dlu, default",
					"fill:[13dlu,default], $nlgap"));

				//---- revenueLabel1 ----
				revenueLabel1.setText("[Ertrag]");
				revenueLabel1.setName("labelErtrag1");
				revenuePanel.add(revenueLabel1, cc.xy(1, 1));

				//---- revenueField1 ----
				revenueField1.setTabIndex(23);
				revenueField1.setBindingPath("details/revenueOther/taxableRevenueX");
				revenueField1.setRounding(Rounding.ROUND_TO_0_5);
				revenueField1.setName("fieldErtragW1");
				revenuePanel.add(revenueField1, cc.xy(3, 1));

				//---- revenueRateField ----
				revenueRateField.setAutoCommit(true);
				// Bound to the same path as revenueRateField2 and bonusRateField, so changing one
				// updates all three.
				revenueRateField.setBindingPath("details/currencyYearAverageRate");
				revenueRateField.setUserEditable(false);
				revenueRateField.setName("fieldKursErtrag");
				revenuePanel.add(revenueRateField, cc.xy(5, 1));

				//---- revenueChfField1 ----
				revenueChfField1.setAutoCommit(true);
				revenueChfField1.setBindingPath("details/revenueOther/taxableRevenueX_CHF");
				revenueChfField1.setRounding(Rounding.ROUND_TO_0_5);
				revenueChfField1.setUserEditable(false);
				revenueChfField1.setName("fieldErtragCHF1");
				revenuePanel.add(revenueChfField1, cc.xy(7, 1));

				//======== radioPanel ========
				{
					radioPanel.setOpaque(false);
					radioPanel.setName("panelRadioGroup");
					radioPanel.setLayout(new FormLayout(
						"default, $lcgap, default",
						"default"));

					//---- withTaxRadio ----
					withTaxRadio.setText("[mit /]");
					withTaxRadio.setOpaque(false);
					withTaxRadio.setName("radioButtonMitVrS");
					// The radios have no binding path of their own; each click writes the
					// withholding-tax flag through onWithTaxSelected or onWithoutTaxSelected.
					withTaxRadio.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							onWithTaxSelected(e); }
					});
					radioPanel.add(withTaxRadio, cc.xy(1, 1));

					//---- withoutTaxRadio ----
					withoutTaxRadio.setText("[ohne VrStr]");
					withoutTaxRadio.setOpaque(false);
					withoutTaxRadio.setName("radioButtonOhneVrS");
					withoutTaxRadio.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							onWithoutTaxSelected(e); }
					});
					radioPanel.add(withoutTaxRadio, cc.xy(3, 1));
				}
				revenuePanel.add(radioPanel, cc.xy(9, 1));
			}

			//======== revenuePanel2 ========
			{
				revenuePanel2.setOpaque(false);
				revenuePanel2.setName("panelErtrag2");
				revenuePanel2.setLayout(new FormLayout(
					"[105dlu,default], 3*($lcgap, [60dlu,default])",
					"fill:[13dlu,default], $nlgap"));

				//---- revenueLabel2 ----
				revenueLabel2.setText("[Ertag ohne Verrechnunssteuer]");
				revenueLabel2.setName("labelErtrag2");
				revenuePanel2.add(revenueLabel2, cc.xy(1, 1));

				//---- revenueField2 ----
				revenueField2.setRounding(Rounding.ROUND_TO_0_5);
				revenueField2.setTabIndex(25);
				// This is the binding used for the second revenue row of other-asset types;
				// updateFieldVisibility rebinds the same fields to the main revenue paths for the
				// interest-only type.
				revenueField2.setBindingPath("details/revenueOther/taxableRevenueExtraX");
				revenueField2.setName("fieldErtragW2");
				revenuePanel2.add(revenueField2, cc.xy(3, 1));

				//---- revenueRateField2 ----
				revenueRateField2.setAutoCommit(true);
				revenueRateField2.setBindingPath("details/currencyYearAverageRate");
				revenueRateField2.setUserEditable(false);
				revenueRateField2.setName("fieldKursErtrag2");
				revenuePanel2.add(revenueRateField2, cc.xy(5, 1));

				//---- revenueChfField2 ----
				revenueChfField2.setRounding(Rounding.ROUND_TO_0_5);
				revenueChfField2.setAutoCommit(true);
				revenueChfField2.setBindingPath("details/revenueOther/taxableRevenueExtraX_CHF");
				revenueChfField2.setUserEditable(false);
				revenueChfField2.setName("fieldErtragCHF2");
				revenuePanel2.add(revenueChfField2, cc.xy(7, 1));
			}

			//======== bonusSharesPanel ========
			{
				bonusSharesPanel.setOpaque(false);
				bonusSharesPanel.setName("panelGratisAktien");
				bonusSharesPanel.setLayout(new FormLayout(
					"[105dlu,default], 3*($lcgap, [60dlu,default])",
					"fill:[13dlu,default], $nlgap"));

				//---- bonusSharesLabel ----
				bonusSharesLabel.setText("[Davon Gratisaktien]");
				bonusSharesLabel.setName("labelGratisAktien");
				bonusSharesPanel.add(bonusSharesLabel, cc.xy(1, 1));

				//---- bonusSharesField ----
				bonusSharesField.setTabIndex(27);
				bonusSharesField.setBindingPath("details/revenueOther/gratisTaxableRevenue");
				bonusSharesField.setRounding(Rounding.ROUND_TO_0_5);
				bonusSharesField.setName("fieldGratisaktienW");
				bonusSharesPanel.add(bonusSharesField, cc.xy(3, 1));

				//---- bonusRateField ----
				bonusRateField.setAutoCommit(true);
				bonusRateField.setBindingPath("details/currencyYearAverageRate");
				bonusRateField.setUserEditable(false);
				bonusRateField.setName("fieldKursErtrag3");
				bonusSharesPanel.add(bonusRateField, cc.xy(5, 1));

				//---- bonusChfField ----
				bonusChfField.setAutoCommit(true);
				bonusChfField.setBindingPath("details/revenueOther/gratisTaxableRevenue_CHF");
				bonusChfField.setRounding(Rounding.ROUND_TO_0_5);
				bonusChfField.setUserEditable(false);
				bonusChfField.setName("fieldGratisaktienCHF");
				bonusSharesPanel.add(bonusChfField, cc.xy(7, 1));
			}

			//======== withholdingPanel ========
			{
				withholdingPanel.setName("panel7");
				withholdingPanel.setLayout(new FormLayout(
					"default",
					"default, $lgap, default"));

				//---- withholdingTaxField ----
				withholdingTaxField.setText("invisible");
				// The checkbox text is never shown, because setLabelVisible(false) hides it and
				// initLabels hides the whole checkbox.
				withholdingTaxField.setBindingPath("details/revenueOther/withholdingTax");
				withholdingTaxField.setLabelVisible(false);
				withholdingTaxField.setAutoCommit(true);
				withholdingTaxField.setName("fieldWithholdingTax");
				withholdingPanel.add(withholdingTaxField, cc.xy(1, 1));

				//---- currencyCodeLabel ----
				currencyCodeLabel.setText("[USD]");
				// Bound to the same path as the currency combo, so the label shows the code chosen
				// there.
				currencyCodeLabel.setBindingPath("details/originalCurrency");
				currencyCodeLabel.setName("labelCurrency");
				withholdingPanel.add(currencyCodeLabel, cc.xy(1, 3));
			}

			//---- buttonGroup ----
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(withTaxRadio);
			buttonGroup.add(withoutTaxRadio);
		}
	}

	/**
	 * Widgets are assigned in initComponents. Holder panels receive their content in
	 * updateFieldVisibility, and the combo boxes receive their items in initLabels.
	 */
	private JPanel contentPanel;
	private JLabel titleLabel;
	private JPanel accountInfoPanel;
	private JLabel companyLabel;
	private CommentField companyField;
	private JPanel datesPanel;
	private JLabel extraLabel1;
	private AssetDateField extraField1;
	private JLabel extraLabel2;
	private AssetDateField extraField2;
	private JPanel accountNumberHolder;
	private JLabel countryLabel;
	private CurrencyComboBox countryField;
	private JLabel figuresTitleLabel;
	private JPanel amountsPanel;
	private JPanel currencyPanel;
	private JLabel currencyLabel;
	private CurrencyComboBox currencyField;
	private JLabel rateLabel;
	private JLabel chfLabel;
	private JPanel taxValueHolder;
	private JPanel revenueHolder;
	private JPanel revenueHolder2;
	private JPanel bonusSharesHolder;
	private JPanel bottomSpacer;
	private JPanel detailsHolder;
	private JPanel accountNumberPanel;
	private JLabel accountNumberLabel;
	private CommentField accountNumberField;
	private JPanel taxValuePanel;
	private JLabel taxValueLabel;
	private AmountField taxValueField;
	private AmountField taxValueRateField;
	private AmountField taxValueChfField;
	private JPanel revenuePanel;
	private JLabel revenueLabel1;
	private AmountField revenueField1;
	private AmountField revenueRateField;
	private AmountField revenueChfField1;
	private JPanel radioPanel;
	private JRadioButton withTaxRadio;
	private JRadioButton withoutTaxRadio;
	private JPanel revenuePanel2;
	private JLabel revenueLabel2;
	private AmountField revenueField2;
	private AmountField revenueRateField2;
	private AmountField revenueChfField2;
	private JPanel bonusSharesPanel;
	private JLabel bonusSharesLabel;
	private AmountField bonusSharesField;
	private AmountField bonusRateField;
	private AmountField bonusChfField;
	private JPanel withholdingPanel;
	private WithholdingTaxCheckBox withholdingTaxField;
	private CurrencyLabel currencyCodeLabel;

}
