/*
 * Keeps an integer result in step with a combo box field. Whenever the field changes, the marital
 * status read from a separate source is converted to its Zivilstand id. The constructor registers
 * as listener and computes once, so the result is valid at once. dispose unregisters and drops
 * every reference, after which refreshStatus must not be called.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Zivilstand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

public class MaritalStatusBinder
implements ResultHolder, PropertyChangeListener {

	/**
	 * The logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(MaritalStatusBinder.class.getName());

	/**
	 * The model.
	 */
	private ComboBoxField model;

	/**
	 * The source.
	 */
	private MaritalStatusSource source;

	/**
	 * The result.
	 */
	private IntegerDataValue result;

	/**
	 * Constructor.
	 *
	 * @param model The field.
	 * @param maritalStatusSource The source.
	 */
	public MaritalStatusBinder(
		final ComboBoxField model,
		final MaritalStatusSource maritalStatusSource ) {
		// The result is created before refreshStatus runs, because refreshStatus writes into it.
		this.result = new IntegerDataValue();
		this.model = model;
		this.source = maritalStatusSource;
		model.addChangeListener(this);
		refreshStatus();
	}
	
	// ---------------------------------------------------------------------------
	// ResultHolder API
	// ---------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		if (model != null)
		{
			model.removeChangeListener(this);
			model = null;
		}
		// After dispose, getResult returns null.
		this.source = null;
		this.result = null;
	}

	// ---------------------------------------------------------------------------
	// PropertyChangeListener API
	// ---------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void propertyChange(
		final PropertyChangeEvent event ) {
		// Any property change of the field triggers a full recompute; the event itself is not
		// read.
		refreshStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component2 getResult()
	{
		return this.result;
	}

	/**
	 * Refresh the status field.
	 * 
	 */
	public void refreshStatus()
	{
		// -1 means no status. It stays when the field is empty, when the source status is null, or
		// when the status matches no case below. Example: a filled field with status Married gives
		// the verheiratet id, while a cleared field gives -1 even if the source still says
		// Married.
		int value = -1;
		// Only whether the field has a value matters here; the status itself comes from the
		// source.
		if (StringUtils.isNotEmpty(this.model.getValue()))
		{
			//
			// Convert the marital status enum value into its Zivilstand id
			//
			if (this.source.getStatus() != null) {
				switch (this.source.getStatus()) {
				case Divorced:
					value = Zivilstand.geschieden.getId();
					break;
				case Married:
					value = Zivilstand.verheiratet.getId();
					break;
				case RP_Divorced:
					value = Zivilstand.aufgeloeste_Partnerschaft.getId();
					break;
				case RP_Separated:
					value = Zivilstand.getrennt_Partnerschaft.getId();
					break;
				case RP_Widowed:
					value = Zivilstand.ueberlebende_Partner.getId();
					break;
				case RegisteredPartnership:
					value = Zivilstand.eingetragene_Partnerschaft.getId();
					break;
				case Separated:
					value = Zivilstand.getrennt.getId();
					break;
				case Single:
					value = Zivilstand.ledig.getId();
					break;
				case Widowed:
					value = Zivilstand.verwitwet.getId();
					break;
				}
			}
		}
		//
		// Set the result
		//
		this.result.setValue(value);
	}
}
