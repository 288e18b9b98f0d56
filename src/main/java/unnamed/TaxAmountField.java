/*
 * Shows the current tax due or refund with its currency, plus an arrow and a signed difference
 * against an earlier amount. Change and connection notifications from the payable-tax model reach
 * propertyChange. On the event dispatch thread, propertyChange sets the title, the absolute amount
 * and the refund flag. Each TaxRecalculationEvent restarts a 500 ms timer whose task calls
 * updateDeltaLabel; that method compares the amount with previousValue, picks a DeltaDirection and
 * recolours the delta parts. buildLayout must be called to place the widgets, and dispose detaches
 * the field from the model and the event bus.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.TaxRecalculationEvent;
import com.beltavia.eventbus.Subscribe;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Field, showing the tax amount & currency and the delta to the previous value. Click on the
 * amount label may open the tax panel.
 */
public class TaxAmountField
		extends JPanel
		implements UIUpdatable, ActionListener, PropertyChangeListener
{
	private static final Logger	logger	= Logger.getLogger(TaxAmountField.class.getName());

	/**
	 * Has access to the tax model
	 */
	InstanceContext				context;

	/**
	 * deltaIcon shows the arrow, valueLabel the due or refund title with the currency, amountLabel
	 * the absolute amount and deltaValueLabel the signed change.
	 */
	private ButtonIconLabel		deltaIcon;

	private ButtonTextLabel		valueLabel;

	private ButtonTextLabel		amountLabel;

	private ButtonTextLabel		deltaValueLabel;

	/**
	 * Theme colours are filled by loadColors and pushed to the widgets by applyColors; goodColor
	 * and badColor tint only the delta parts, according to deltaState.
	 */
	private Color				backgroundColor;

	private Color				titleColor;

	private Color				textColor;

	private Color				textShadowColor;

	private Color				goodColor;

	private Color				badColor;

	private NumberFormat		plainFormat;

	private NumberFormat		signedFormat;

	/**
	 * Absolute amount last shown by propertyChange; its sign is kept separately in isRefund.
	 */
	private double				currentValue		= 0.0;

	/**
	 * Baseline the delta is measured from. updateDeltaLabel moves it to currentValue after each
	 * update, and a property named value_connected resets it so that no delta appears.
	 */
	private double				previousValue		= 0.0;

	private FormClearer			taxModel;

	private String				taxDueLabel;

	private String				taxRefundLabel;

	/**
	 * A java.util.Timer, so its task runs on the timer's own thread; it is replaced on each
	 * recalculation event and cancelled in dispose.
	 */
	private Timer				deltaTimer;

	/**
	 * Refund flag as it was at the last delta update, compared with isRefund to detect a switch
	 * between due and refund.
	 */
	private boolean				wasRefund			= false;

	private boolean				isRefund			= false;

	/**
	 * Selects the delta colours in applyColors; it starts as SAME, so the first paint uses the
	 * neutral text colour.
	 */
	private DeltaDirection		deltaState;

	public TaxAmountField(InstanceContext context, boolean displayShadows)
	{
		this.context = context;
		// Registers with the application event bus for TaxRecalculationEvent, which
		// recalculateDeltaValue receives through its @Subscribe annotation.
		this.context.getApplicationEventBus().get(TaxRecalculationEvent.class).register(this);
		this.deltaState = DeltaDirection.SAME;

		// Colours must be loaded before applyColors reads them further down.
		loadColors();

		deltaTimer = new Timer();

		taxDueLabel = Messages2.getString("Framework", "TaxAmountField.TaxDue.text");
		// A trailing colon is dropped so that the currency code can follow the title directly.
		taxDueLabel = stripColon(taxDueLabel);

		taxRefundLabel = Messages2.getString("Framework", "TaxAmountField.TaxRefund.text");
		taxRefundLabel = stripColon(taxRefundLabel);

		String tooltip = Messages2.getString("Framework", "TaxAmountField.ToolTip.text");
		this.valueLabel = new ButtonTextLabel();
		this.valueLabel.setShadowEnabled(false);
		FontSizes.applyBodyFont(this.valueLabel);

		this.amountLabel = new ButtonTextLabel();
		this.amountLabel.setShadowEnabled(false);
		FontSizes.applyBodyBoldFont(this.amountLabel);

		this.deltaValueLabel = new ButtonTextLabel();
		this.deltaValueLabel.setShadowEnabled(false);

		// Slightly smaller than the other fields
		float size = valueLabel.getFont().getSize() - 1.0f;
		this.deltaValueLabel.setFont(deltaValueLabel.getFont().deriveFont(size));
		this.deltaValueLabel.setVerticalAlignment(SwingConstants.CENTER);

		this.deltaIcon = new ButtonIconLabel();

		// Shadowed mode installs the gradient background and enables shadows on the three text
		// labels; otherwise the shadows stay off.
		if (displayShadows)
		{
			setUI(new GradientPanelUI());
			this.valueLabel.setShadowEnabled(true);
			this.amountLabel.setShadowEnabled(true);
			this.deltaValueLabel.setShadowEnabled(true);
		}
		// Needs the labels created above and deltaState already set; it runs again on every delta
		// update and theme change.
		applyColors();

		if (StringUtils.isNotEmpty(tooltip))
		{
			this.valueLabel.setToolTipText(tooltip);
			this.amountLabel.setToolTipText(tooltip);
			this.deltaValueLabel.setToolTipText(tooltip);
			this.deltaIcon.setToolTipText(tooltip);
		}

		// The hand cursor and the click handler that closes the navigator are added only when the
		// tax panel link is enabled.
		if (AppContext.getInstance().isTaxPanelLinkEnabled())
		{

			amountLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			amountLabel.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent e)
				{
					TaxAmountField.this.context.getNavigator().close();
				}
			});
		}
		// Amounts under 100000 use the locale format with exactly two decimals and grouping, for
		// example 1234.5 shows as 1,234.50 in an English locale.
		this.plainFormat = NumberFormat.getInstance();
		this.plainFormat.setMaximumFractionDigits(2);
		this.plainFormat.setMinimumFractionDigits(2);
		this.plainFormat.setGroupingUsed(true);

		// Used for amounts from 100000 up and for the delta. It always prints a sign and no
		// decimals, for example 250000.75 becomes +250,001 in an English locale.
		this.signedFormat = new DecimalFormat("+#,##0;-#,##0");

		// The payable-tax model drives the field: both change and connection notifications arrive
		// in propertyChange.
		this.taxModel = this.context.getMainModule().getValueTaxPayable();
		this.taxModel.addChangeListener(this);
		this.taxModel.addConnectionListener(this);
	}

	/**
	 * Build the panel.
	 */
	public void buildLayout()
	{
		// One column of preferred width between 4 dlu gaps, and one row of the panel's height, filling the tool bar.
		FormLayout formLayout = new FormLayout(
				"4dlu, P, 4dlu", // column specification
				"F:P:G"); // row specification

		// Builds onto this panel itself, so nothing is shown until buildLayout has been called.
		PanelBuilder pb = new PanelBuilder(formLayout, this);

		pb.add(createValuePanel(), new CellConstraints("2, 1, F, C"));
		pb.getPanel().setOpaque(false);
		// Placeholder texts until the first property change replaces the amount.
		this.amountLabel.setText("0.0");
		this.deltaValueLabel.setText("0.0");
		pb.getPanel().setOpaque(true);
		pb.getPanel().setBackground(this.backgroundColor);
	}

	/**
	 * Generate the value panel.
	 * 
	 * @return The value panel
	 */
	private JComponent createValuePanel()
	{
		// The growing 1px rows take up the spare height above and below, which centres the title
		// and amount vertically.
		FormLayout formLayout = new FormLayout(
				"P", // columns
				"1px:G, P, P, 1px:G"); // rows
		PanelBuilder pb = new PanelBuilder(formLayout);
		CellConstraints cc = new CellConstraints();

		pb.add(this.valueLabel, cc.xy(1, 2));
		pb.add(createAmountPanel(), cc.xy(1, 3));
		pb.getPanel().setOpaque(false);
		return pb.getPanel();
	}

	/**
	 * Generate the amount panel
	 * 
	 * @return The amount panel
	 */
	private JComponent createAmountPanel()
	{
		// Amount on the left and delta panel on the right, 6 px apart.
		FormLayout formLayout = new FormLayout(
				"P, 6px, P", // columns
				"P"); // rows

		PanelBuilder pb = new PanelBuilder(formLayout);
		pb.add(createLabelPanel(amountLabel, 2), new CellConstraints("1, 1"));
		pb.add(createDeltaPanel(), new CellConstraints("3, 1"));
		pb.getPanel().setOpaque(false);
		return pb.getPanel();
	}

	/**
	 * Generate the delta icon and amount panel.
	 * 
	 * @return The delta panel
	 */
	private JComponent createDeltaPanel()
	{
		FormLayout formLayout = new FormLayout(
				"P, P", // columns
				"P"); // rows

		PanelBuilder pb = new PanelBuilder(formLayout);
		pb.add(this.deltaIcon, new CellConstraints("1, 1, C, F"));
		pb.add(this.deltaValueLabel, new CellConstraints("2, 1, F, C"));
		pb.getPanel().setOpaque(false);
		return pb.getPanel();
	}

	/**
	 * Generate the label panel.
	 * 
	 * @param label The label
	 * @param margin Height in pixels of the row below the label
	 * @return The label panel
	 */
	private JComponent createLabelPanel(JLabel label, int margin)
	{
		// With margin 2 the row specification becomes P, 2px: the label's preferred height
		// followed by a fixed gap.
		String rowSize = String.valueOf(margin) + "px";

		FormLayout formLayout = new FormLayout(
				"P", // columns
				"P, " + rowSize); // rows

		PanelBuilder pb = new PanelBuilder(formLayout);

		pb.add(label, new CellConstraints(1, 1));

		pb.getPanel().setOpaque(false);
		return pb.getPanel();
	}

	@Override
	public Dimension getMaximumSize()
	{
		// Capping at the preferred size keeps layouts that honour maximum size from stretching the
		// field.
		return getPreferredSize();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event)
	{
		// Swing components must be touched on the event dispatch thread, so calls from other
		// threads re-enter here via invokeAndWait and block until the update is done.
		if (EventQueue.isDispatchThread())
		{
			if (this.taxModel.isEmpty())
			{
				// Hide the field if there is no tax amount
				setVisible(false);
			}
			else
			{
				setVisible(true);
				Document2 document = this.context.getMainModule().getTaxData();
				// Stays empty when there is no tax document, leaving the title followed by a
				// single space.
				String currencyCode = "";
				if (document != null)
				{
					currencyCode += document.getCurrencyCode();
				}

				// A negative result means a refund: for example, -350.0 shows the refund title,
				// sets isRefund and displays 350.00.
				currentValue = TaxCalculator3.calculateTaxAmount(this.taxModel);
				if (currentValue >= 0.0)
				{
					valueLabel.setText(taxDueLabel + " " + currencyCode);
					isRefund = false;
				}
				else
				{
					valueLabel.setText(taxRefundLabel + " " + currencyCode);
					isRefund = true;
				}

				// Only the magnitude is kept, so deltas compare the sizes of due or refund amounts
				// rather than signed values.
				currentValue = Math.abs(currentValue);
				String amount;
				if (currentValue < 100000.0)
				{
					amount = this.plainFormat.format(currentValue);
				}
				else
				{
					amount = this.signedFormat.format(currentValue);
				}
				this.amountLabel.setText(amount);

				// On a connection event the baseline becomes the new amount, so the next delta
				// update shows no change.
				if ("value_connected".equalsIgnoreCase(event.getPropertyName()))
				{
					this.previousValue = currentValue;
				}
			}
		}
		else
		{
			// tax calc can be recalculated on thread pool thread, must dispatch on EDT thread
			try
			{
				EventQueue.invokeAndWait(new Runnable()
				{
					@Override
					public void run()
					{
						propertyChange(event);
					}
				});
			}
			catch (Throwable t)
			{
				// Any failure, including an interruption while waiting, is only logged.
				logger.log(Level.WARNING, "error in propertyChange", t);
			}
		}
	}

	@Subscribe
	public void recalculateDeltaValue(TaxRecalculationEvent event)
	{
		// Cancelling the pending timer first means a burst of events yields a single update, 500
		// ms after the last one.
		cancelDeltaTimer();
		// use a delay to avoid changing this too often (for example when adding many positions)
		deltaTimer = new Timer();
		deltaTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				updateDeltaLabel();
			}
		}, 500L);
	}

	/**
	 * Cancel any previously set up delta timer.
	 */
	private void cancelDeltaTimer()
	{
		if (deltaTimer != null)
		{
			deltaTimer.cancel();
			deltaTimer = null;
		}
	}

	/**
	 * Update the delta label to show difference with previous value.
	 */
	void updateDeltaLabel()
	{
		// Reads the amount from the last propertyChange, so the result depends on that method
		// having run first.
		if (EventQueue.isDispatchThread())
		{
			// on refund state changed, update previous value
			if (wasRefund != isRefund)
			{
				// This zeroes the delta on a sign switch. For example, a tax due of 200 turning
				// into a refund of 50 shows no change instead of -150.
				this.previousValue = this.currentValue;
			}

			// it was lowered
			if (this.currentValue < this.previousValue)
			{
				// A lower magnitude is good for a tax due and bad for a refund; for example, due
				// 500 falling to 420 gives GOOD and the text -80.
				this.deltaIcon.setVisible(true);
				this.deltaIcon.setIcon(IconRegistry.getInstance()
						.getIcon(IconId.TAX_AMOUNT_ARROW_DOWN));
				this.deltaValueLabel.setVisible(true);
				if (isRefund)
				{
					// was it good for the user?
					this.deltaState = DeltaDirection.BAD;
				}
				else
				{
					// was it good for the user?
					this.deltaState = DeltaDirection.GOOD;
				}
			}
			else if (this.currentValue > this.previousValue)
			{
				// A higher magnitude is the reverse: bad for a tax due and good for a refund.
				this.deltaIcon.setVisible(true);
				this.deltaIcon.setIcon(IconRegistry.getInstance().getIcon(IconId.TAX_AMOUNT_ARROW_UP));
				this.deltaValueLabel.setVisible(true);
				if (isRefund)
				{
					this.deltaState = DeltaDirection.GOOD;
				}
				else
				{
					this.deltaState = DeltaDirection.BAD;
				}
			}
			else
			{
				// Equal amounts hide the arrow and delta text, although the text is still set to
				// +0 below.
				this.deltaState = DeltaDirection.SAME;
				this.deltaIcon.setIcon(null);
				this.deltaIcon.setVisible(false);
				this.deltaValueLabel.setVisible(false);
			}
			// Runs after deltaState is set, so the arrow and delta text take the matching colour.
			applyColors();
			this.deltaValueLabel.setText(signedFormat.format(currentValue - previousValue));
			// Moving the baseline makes each delta cover only the change since the previous
			// update.
			this.previousValue = currentValue;
			this.wasRefund = isRefund;
		}
		else
		{
			try
			{
				// call on EDT
				EventQueue.invokeAndWait(new Runnable()
				{
					@Override
					public void run()
					{
						updateDeltaLabel();
					}
				});
			}
			catch (InterruptedException e)
			{
				// do nothing
			}
			catch (Throwable t)
			{
				logger.log(Level.WARNING, "error in updateDeltaValue", t);
			}
		}
	}

	/**
	 * These three helpers tint the arrow and delta text; applyColors calls them after resetting
	 * the label colours.
	 */
	private void applyGoodColors()
	{
		this.deltaIcon.updateIconColor(goodColor);
		this.deltaValueLabel.setColors(goodColor, textShadowColor);
	}

	private void applyBadColors()
	{
		this.deltaIcon.updateIconColor(badColor);
		this.deltaValueLabel.setColors(badColor, textShadowColor);
	}

	private void applySameColors()
	{
		this.deltaIcon.updateIconColor(textColor);
		this.deltaValueLabel.setColors(textColor);
	}

	/**
	 * Does the same as a click on the amount label: it closes the navigator.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		context.getNavigator().close();
	}

	public void dispose()
	{
		// A null context marks the field as disposed, so a second call does nothing.
		if (this.context != null)
		{
			cancelDeltaTimer();
			this.taxModel.removeChangeListener(this);
			try
			{
				// Event bus errors are logged rather than thrown, so the context is still cleared
				// afterwards.
				this.context.getApplicationEventBus().get(TaxRecalculationEvent.class).remove(this);
			}
			catch (Exception e)
			{
				logger.log(Level.WARNING, "unexpected", e);
			}
			this.context = null;
		}
	}

	/**
	 * Acts only when a colon is the last character; the text is then trimmed and cut by one, so
	 * Tax due: becomes Tax due.
	 */
	private String stripColon(String text)
	{
		if (StringUtils.endsWith(text, ':'))
		{
			text = text.trim();
			return text.substring(0, text.length() - 1);
		}
		return text;
	}

	private void loadColors()
	{
		// Each colour is read from the current theme on every call, so calling this again picks up
		// a theme switch.
		backgroundColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.TOOLBAR, ColorRole.BACKGROUND);
		titleColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.TAX_AMOUNT_FIELD, ColorRole.TITLE);
		textColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.TAX_AMOUNT_FIELD, ColorRole.TEXT);
		textShadowColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.TAX_AMOUNT_FIELD, ColorRole.TEXT_SHADOW);
		goodColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.TAX_AMOUNT_FIELD, ColorRole.DELTA_GOOD);
		badColor = ThemeManager.getCurrentTheme().getColor(
				ColorKey.TAX_AMOUNT_FIELD, ColorRole.DELTA_BAD);
	}

	private void applyColors()
	{
		this.setBackground(backgroundColor);
		this.valueLabel.setColors(titleColor, textShadowColor);
		this.amountLabel.setColors(textColor, textShadowColor);
		this.deltaValueLabel.setColors(textColor, textShadowColor);
		switch (deltaState)
		{
			case BAD:
			{
				applyBadColors();
				break;
			}
			case GOOD:
			{
				applyGoodColors();
				break;
			}
			case SAME:
			{
				applySameColors();
				break;
			}
		}
	}

	@Override
	public void updateUI2()
	{
		// On a theme change, colours are reloaded and reapplied, and the relayout and repaint are
		// queued on the event dispatch thread.
		loadColors();
		applyColors();
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				invalidate();
				repaint();
			}
		});
	}
}
