/*
 * Moves data between a Position2 model and the form elements of one row, addressed by an integer
 * offset. buildEntries turns the model into field/value pairs. applyEntries writes those pairs
 * into the elements and keeps their change marks consistent. applyValues reads edited elements
 * back into the model, and loadModel restores the model from the Base64 text kept in the primary
 * field. Field slots are set from outside, and in most steps a null slot skips its part. The
 * context and session must be set first, because every element lookup goes through getValueAccess;
 * an optional observer is called at the end of applyValues, buildEntries and applyEntries.
 */
package unnamed;

import com.beltavia.tm.model.CH.KLUtil;
import com.beltavia.app.tool.KeyValuePair;
import com.beltavia.app.tool.NumberUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueBinder {

	private static final Logger logger = Logger.getLogger(ValueBinder.class.getName());
	
	/**
	 * Must be set before any element access: getValueAccess reads the element registry from it on
	 * each call, and buildEntries reads its display options.
	 */
	private FormContext context;
	/**
	 * Passed to the registry to pick the element settings, so it must also be set before any read
	 * or write of form elements.
	 */
	private FormSession session;

	/**
	 * Optional; when null, the hooks at the end of applyValues, buildEntries and applyEntries are
	 * skipped.
	 */
	private ValueObserver observer;
	/**
	 * Holds the whole model as Base64 text; loadModel reads it without a null check, so it must be
	 * set before loading.
	 */
	private FieldDefinition primaryText;
	private FieldDefinition amountText;
	private NumberField amountValue;
	private FieldDefinition valorCriteria;
	private IntegerField countValue;
	private FieldDefinition secondaryText;
	private FieldDefinition referenceText;
	private FieldDefinition noteText;
	private DateField rateValue;
	private FieldDefinition checkDate;
	private DateField periodEnd;
	private FieldDefinition flagText;
	private FieldDefinition ownerText;
	private NumberField unitValue;
	private FieldDefinition labelText;
	private NumberField totalValue;
	private NumberField discount;
	private NumberField taxValue;
	private NumberField grossValue;
	private NumberField netValue;
	/**
	 * Formats start and end dates for the text fields as two-digit day, two-digit month and
	 * four-digit year, joined by dots.
	 */
	private DateFormatter dateFormatter = DateFormatter
			.create(new SimpleDateFormat("dd.MM.yyyy"));
	private NumberField percentValue;
	private BooleanField flagA;
	private NumberField commentValue;
	private BooleanField flagB;
	private NumberField optionValue;
	private NumberField optionAltValue;
	private FieldDefinition titleText;
	private NumberField markValue;
	private NumberField markValue2;
	private NumberField markValue3;
	/**
	 * Looked up once per instance, with a trailing space added; buildEntries puts it before the
	 * label number when the context asks for a label prefix.
	 */
	private String labelPrefix = Messages2
			.getString("Framework", "KassenObligationen.LPrefix.text") + " ";

	ValueBinder() {

	}

	public void setObserver(ValueObserver observer) {
		this.observer = observer;
	}

	/**
	 * Reads the row at offset back into the model in place, the reverse of buildEntries. Plain
	 * values are stored directly. Gross, tax and net are only compared, and a difference flags an
	 * ExtendedPosition as modified.
	 */
	final void applyValues(int offset, Position2 bestand) throws Exception {

		// Only the first result of the model is read or written by this class.
		PositionResult result = bestand.getResult(0);

		if (getTitleText() != null && bestand.getDetail() != null) {
			String strValue = getValueAccess().getTextElement(offset,
					getTitleText()).getText();
			// The title is written for any detail except an ExtendedPosition whose title is not
			// editable.
			if ((bestand.getDetail() instanceof ExtendedPosition == false)
					|| ((ExtendedPosition)bestand.getDetail()).isTitleEditable()) {
				bestand.getDetail().setTitle(strValue);
			}
		}
		
		if (getAmountText() != null) {
			String strAmount = getValueAccess().getTextElement(offset,
					getAmountText()).getText();
			result.setAmountText(strAmount);
			// For term deposits the text is also parsed. Text that Double.valueOf rejects, such as
			// "1500 EUR" with the suffix buildEntries can add, is logged, and the numeric amount
			// stays as it was.
			if (bestand.isTermDeposit() && StringUtils.isNotEmpty(strAmount)) {
				try {
					result.setNumericAmount(Double.valueOf(strAmount));
				} catch (Exception e) {
					logger.log(Level.WARNING, "unexpected", e);
				}
			}
			// Only an ExtendedPosition detail takes the parsed amount; text that toNumber cannot
			// read sets that amount to null.
			if (bestand.getDetail() == null
					|| bestand.getDetail() instanceof ExtendedPosition == false)
				;
			else {
				
				Number xAmount = StringUtils.toNumber(strAmount);
				((ExtendedPosition)bestand.getDetail()).setAmount(xAmount == null ? null : xAmount.doubleValue());
			}
		}
		
		// Runs after the text amount, so when both fields are set this value wins for a term
		// deposit's numeric amount and for an ExtendedPosition amount.
		if (getAmountValue() != null) {
			FormClearer dataValue = getValueAccess().getNumberElement(offset,
					getAmountValue());
			double amount = dataValue.getDouble();
			result.setAmount(amount);
			if (bestand.isTermDeposit()) {
				result.setNumericAmount(amount);
			}
			if (bestand.getDetail() == null
					|| bestand.getDetail() instanceof ExtendedPosition == false)
				;
			else {
				((ExtendedPosition)bestand.getDetail()).setAmount((Double)dataValue.getValue());
			}
		}
		
		// The raw text is kept as the valor name and is also converted to criteria by KLUtil.
		if (getValorCriteria() != null) {
			String criteria = getValueAccess().getTextElement(offset,
					getValorCriteria()).getText();
			bestand.setValorCriteria(KLUtil.getValorCriteria(criteria));
			bestand.setValorName(criteria);
		}

		// The model count is always updated. An ExtendedPosition is touched and marked modified
		// only when the field differs from its stored count, and an empty field is stored there as
		// null.
		if (getCountValue() != null) {
			IntegerElement modified = getValueAccess().getIntegerElement(offset,
					getCountValue());
			bestand.setCount(modified.getInt());
			if (bestand.getDetail() instanceof ExtendedPosition) {
				ExtendedPosition position = (ExtendedPosition) bestand
						.getDetail();
				if (valuesEqual(modified, position.getCount()) == false) {
					position.setCount(modified.isEmpty() ? null
							: modified.getInt());
					position.setModified(true);
				}
			}
		}

		if (getReferenceText() != null) {
			bestand.setReference(getValueAccess().getTextElement(offset,
					getReferenceText()).getText());
		}
		if (getRateValue() != null) {
			result.setFromDate(getValueAccess().getDateElement(offset, getRateValue())
					.getDate());
		}
		if (getPeriodEnd() != null) {
			result.setToDate(getValueAccess().getDateElement(offset, getPeriodEnd())
					.getDate());
		}
		if (getMarkValue() != null && bestand.getDetail() != null) {
			bestand.getDetail().setMark((Double) getValueAccess().getNumberElement(offset,
					getMarkValue()).getValue());
		}
		if (getPercentValue() != null && bestand.getDetail() != null) {
			FormClearer percent = getValueAccess().getNumberElement(offset,
					getPercentValue());
			// An empty field stores null, not 0.
			bestand.getDetail().setPercent(percent.isEmpty() ? null : percent.getDouble());
		}
		if (getFlagA() != null && bestand.getDetail() != null) {
			Flag flag = getValueAccess().getBooleanElement(offset, getFlagA());
			// A checked box means active, so the stored inactive flag is its negation.
			bestand.getDetail().setInactive(!flag.isChecked());
		}
		// Here the correction-changed flag only ever goes from false to true. Once set it stays
		// set; otherwise it is set when the old and new values differ by more than nearlyEqual
		// allows, for example 2.0 replaced by an empty field.
		if (getCommentValue() != null) {
			UpdateEvent ev = bestand.getDetail();
			if (ev != null) {
				FormClearer commentValue = getValueAccess()
						.getNumberElement(offset, getCommentValue());
				Double saved = ev.getCorrection();
				ev.setCorrection(commentValue.isEmpty() ? null : commentValue
						.getDouble());
				if (ev.isCorrectionChanged() == false) {
					ev.setCorrectionChanged(!numbersEqual(saved, ev.getCorrection()));
				}
			}
		}
		// Gross, tax and net are never written back; a difference between the form and the stored
		// value only marks the position modified.
		if (bestand.getDetail() instanceof ExtendedPosition) {
			ExtendedPosition position = (ExtendedPosition) bestand
					.getDetail();
			if (getGrossValue() != null
					&& !valuesEqual(getValueAccess().getNumberElement(offset,
							getGrossValue()), position.getGross())) {
				position.setModified(true);
			}
			// The tax field shows the sum of gross and net, as buildEntries writes it, so it is
			// compared with the same sum. Gross 10 and net 5 compare against 15, and with neither
			// present the comparison is against null.
			if (getTaxValue() != null) {
				boolean found = false;
				double amount = 0;
				if (position.getGross() != null) {
					amount += position.getGross();
					found = true;
				}
				if (position.getNet() != null) {
					amount += position.getNet();
					found = true;
				}
				if (valuesEqual(
						getValueAccess()
								.getNumberElement(offset,
										getTaxValue()), found ? amount : null) == false) {
					position.setModified(true);
				}
			}
			if (getNetValue() != null
					&& !valuesEqual(getValueAccess().getNumberElement(offset, getNetValue()),
							position.getNet())) {
				position.setModified(true);
			}
		}

		if (observer != null) {
			observer.valuesApplied(getValueAccess(), offset, bestand);
		}
	}

	/**
	 * Compares an element with a number exactly, with no tolerance. Both empty counts as equal and
	 * one empty as unequal. Otherwise a number element is compared as a double only against a
	 * Double, and an integer element as an int only against an Integer, so a Long value never
	 * counts as equal.
	 */
	private boolean valuesEqual(Component2 element, Number value) {

		if (element.isEmpty() && value == null) {
			return true;
		}

		if (element.isEmpty() && value != null || !element.isEmpty() && value == null) {
			return false;
		}

		if (element instanceof FormClearer == false
				|| value instanceof Double == false) {
			if (element instanceof IntegerElement == false
					|| value instanceof Integer == false) {
				return false;
			}
			return element.asInt() == value
					.intValue();
		}
		return element.asDouble() == value.doubleValue();
	}

	/**
	 * Writes one entry and keeps change tracking consistent. Untracked or non-number elements are
	 * simply set. A changed element that gets its original value back is reverted, and an
	 * unchanged element is marked changed only when the value really differs. Values for tracked
	 * number elements must be a Number or null, or the casts fail.
	 */
	private void applyEntry(int offset,
			KeyValuePair<FieldKey, Object> entry) {

		Component2 element = getValueAccess().getElement(offset,
				entry.getKey());
		if (element.isChangeTracked() == false || element instanceof FormClearer == false) {
			element.setValue(entry.getValue());
		} else if ((element).isChanged()) {
			if (valuesEqual((FormClearer) element.getOriginal(),
					(Number) entry.getValue())) {
				element.revertChange();
			} else {
				element.setValue(entry.getValue());
			}
		} else if (!valuesEqual((FormClearer) element,
				(Number) entry.getValue())) {
			element.markChanged();
			element.setValue(entry.getValue());
		}
	}

	/**
	 * Null-safe comparison using the tolerance of NumberUtil.nearlyEqual, unlike the exact check
	 * in valuesEqual.
	 */
	private boolean numbersEqual(Number v1, Number v2) {
		if (v1 == null) {
			return v2 == null;
		}

		// v1 is not null at this point, so this returns false.
		if (v2 == null) {
			return v1 == null;
		}
		return NumberUtil.nearlyEqual(v1.doubleValue( ), v2.doubleValue( ));
	}

	/**
	 * Turns the model into one pair per configured field. A null value clears the element, while a
	 * field that gets no pair keeps its content. Values come from an ExtendedPosition or a
	 * DatedPosition, or, when the detail is neither, from the first result and the model itself.
	 */
	final List<KeyValuePair<FieldKey, Object>> buildEntries(
			Position2 bestand) {

		List<KeyValuePair<FieldKey, Object>> result = new ArrayList<KeyValuePair<FieldKey, Object>>();
		PositionResult bestandResult = bestand.getResult(0);
		ExtendedPosition position = bestand.getDetail() instanceof ExtendedPosition ? (ExtendedPosition) bestand
				.getDetail() : null;
		DatedPosition datedPosition = bestand.getDetail() instanceof DatedPosition ? (DatedPosition) bestand
				.getDetail() : null;
		// An empty valor name falls back to the alternate one; if that is empty too, the name
		// becomes null, so later checks only need to test for null.
		String position_valnam = bestand.getValorName();

		if (StringUtils.isNotEmpty(position_valnam) == false) {
			position_valnam = bestand.getAlternateValorName();
			if (StringUtils.isNotEmpty(position_valnam) == false) {
				position_valnam = null;
			}
		}

		// The whole model goes into this field so that loadModel can rebuild it from the row
		// alone.
		if (getPrimaryText() != null) {
			result.add(new KeyValuePair<FieldKey, Object>(getPrimaryText(),
					bestand.toBase64()));
		}
		if (getTitleText() != null && bestand.getDetail() != null) {
			result.add(new KeyValuePair<FieldKey, Object>(getTitleText(),
					bestand.getDetail().getTitle()));
		}
		if (getAmountText() != null) {
			String amount = null;
			if (position != null) {
				if (position.getAmount() != null) {
					double value = position.getAmount();
					// Whole amounts lose their fraction: 1500.0 gives "1500", while 12.5 stays
					// "12.5".
					if (value == (int) value) {
						amount = Integer.toString((int) value);
					} else {
						amount = String.valueOf(value);
					}
				}
				if (amount != null && getContext().isShowCurrency()
						&& StringUtils.isNotEmpty(position.getCurrency())) {
					// CHF amounts never get a suffix. Other currencies do, for example "1500 EUR",
					// but only when the context shows currency.
					if ("CHF".equalsIgnoreCase(position.getCurrency()) == false) {
						amount += (" " + position.getCurrency());
					}
				}
			} else if (datedPosition != null) {
				// A DatedPosition writes a null amount text, which clears the field.
				;
			} else {
				amount = bestandResult.getAmountText();
				if (amount != null && getContext().isShowCurrency()
						&& StringUtils.isNotEmpty(bestand.getCurrency())) {
					if ("CHF".equalsIgnoreCase(bestand.getCurrency()) == false) {
						amount += (" " + bestand.getCurrency());
					}
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getAmountText(), amount));
		}
		if (getAmountValue() != null) {
			Number amount = null;
			if (position != null) {
				amount = position.getAmount();
			} else if (datedPosition != null) {
				;
			} else {
				amount = bestandResult.getAmount();
			}
			result.add(new KeyValuePair<FieldKey, Object>(getAmountValue(),
					amount));
		}
		if (getFlagText() != null) {
			result.add(new KeyValuePair<FieldKey, Object>(
					getFlagText(), bestand.getCurrency()));
		}
		if (getValorCriteria() != null) {
			result.add(new KeyValuePair<FieldKey, Object>(getValorCriteria(),
					position_valnam));
		}
		if (getCountValue() != null) {
			// A count of 0 is written as null, so the field shows empty.
			result.add(new KeyValuePair<FieldKey, Object>(getCountValue(),
					bestand.getCount() == 0 ? null : bestand
							.getCount()));
		}

		if (getSecondaryText() != null) {
			if (position != null) {
				result.add(new KeyValuePair<FieldKey, Object>(
						getSecondaryText(), position.getSecondaryText()));
			}
		}

		if (getReferenceText() != null) {
			// Built from pieces in a fixed order: valor name, rate and accrual prefixes,
			// description, rate and accrual suffixes, label, valor number. A separator goes before
			// a piece only when text precedes it; with just valor name "123", description "Bond"
			// and separator "; ", the result is "123; Bond".
			String s = "";
			if (getContext().isShowValorName() && position_valnam != null) {
				if (StringUtils.isNotEmpty(s)) {
					s += getContext().getSeparator();
				}
				s += position_valnam;
			}
			if (getContext().isPercentPrefix()) {
				if ((bestand.isCashBond() || bestand.isTermDeposit())
						&& StringUtils.isNotEmpty(bestandResult.getInterestRateText())) {
					if (StringUtils.isNotEmpty(s)) {
						s += getContext().getSeparator();
					}
					s += (bestandResult.getInterestRateText() + " %");
				}
			}
			if (getContext().isAccrualPrefix()) {
				if (bestand.hasAccrual() && bestandResult.getAccrual() > 0.0) {
					if (StringUtils.isNotEmpty(s)) {
						s += getContext().getSeparator();
					}
					s += (bestandResult.getAccrual() + " " + bestand.getCurrency());
				}
			}
			if (StringUtils.isNotEmpty(s)) {
				s += getContext().getSeparator();
			}
			s += bestand.getDescription();
			if (getContext().isPercentSuffix()) {
				if (bestand.isCashBond() || bestand.isTermDeposit()) {
					if (StringUtils.isNotEmpty(bestandResult.getInterestRateText())) {
						if (StringUtils.isNotEmpty(s)) {
							s += getContext().getSeparator();
						}
						s += (bestandResult.getInterestRateText() + " %");
					}
				} else if (position != null && position.hasInterestRate()) {
					if (position.getInterestRate() != null) {
						// Here the rate follows a fixed ", " rather than the context separator.
						s += (", " + position.getInterestRate() + " %");
					}
				}
			}

			if (getContext().isAccrualSuffix()) {
				if (bestand.hasAccrual() && bestandResult.getAccrual() > 0.0) {
					if (StringUtils.isNotEmpty(s)) {
						s += getContext().getSeparator();
					}
					s += (bestandResult.getAccrual() + " " + bestand.getCurrency());
				}
			}
			// Before the label is added, stripPattern cuts the text from the first match of the
			// label pattern to the end. A separator is then added unless the text already ends
			// with one.
			if (bestand.isCashBond() || bestand.isTermDeposit()) {
				if (StringUtils.isNotEmpty(bestand.getLabel())) {
					if (StringUtils.isNotEmpty(s)) {
						s = this.stripPattern(s, "[L|D]:");
						if (StringUtils.isNotEmpty(s)
								&& !StringUtils.endsWith(s,
										getContext().getSeparator())) {
							s += getContext().getSeparator();
						}
					}
					if (getContext().isUseLabelPrefix()) {
						s += labelPrefix + bestand.getLabelNumber();
					} else {
						s += bestand.getLabel();
					}
				}
			}
			// Any "VNr " already present, for example in the description, is cut off with
			// everything after it, so the number appears once at the end.
			if (getContext().isAppendValorNumber()) {
				if (StringUtils.isNotEmpty(position_valnam)) {
					String vnrLabel = "VNr ";
					if (StringUtils.isNotEmpty(s)) {
						s = stripPattern(s, vnrLabel);
						if (StringUtils.isNotEmpty(s)
								&& !StringUtils.endsWith(s,
										getContext().getSeparator())) {
							s += getContext().getSeparator();
						}
					}
					s += vnrLabel + position_valnam;
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getReferenceText(), s));
		}
		if (getNoteText() != null) {
			String value = null;
			// Start-date text, for the current year only; an ExtendedPosition prefers its fixed
			// date over the period start. Otherwise cash bonds and term deposits use their first
			// date text, and a from-date text on the result overrides it.
			if (datedPosition != null) {
				if (isCurrentYear(datedPosition.getStartDate())) {
					value = dateFormatter.valueToString(datedPosition.getStartDate());
				}
			} else if (position != null) {
				// With no fixed date the period start is read directly, so the period must be
				// present.
				Date d = position.hasFixedDate() ? position.getFixedDate() : position.getPeriod().getStart();
				if (isCurrentYear(d)) {
					value = dateFormatter.valueToString(d);
				}
			} else {
				if ((bestand.isCashBond() || bestand.isTermDeposit())
						&& bestand.getDateTexts().length >= 1) {
					value = bestand.getDateTexts()[0];
				}
				if (bestandResult.hasFromDateText()) {
					value = bestandResult.getFromDateText();
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getNoteText(), value));
		}
		// Chooses the source as for the note text, but yields a Date. Detail dates are always
		// limited to the current year; the result's from date is dropped for another year only
		// when the context asks for the current year only.
		if (getRateValue() != null) {
			Date d = null;
			if (datedPosition != null) {
				if (isCurrentYear(datedPosition.getStartDate())) {
					d = datedPosition.getStartDate();
				}
			} else if (position != null) {
				Date value = position.hasFixedDate() ? position.getFixedDate() : position.getPeriod().getStart();
				if (isCurrentYear(value)) {
					d = value;
				}
			} else {
				d = bestandResult.getFromDate();
				if (getContext().isCurrentYearOnly() && d != null) {
					if (FormFields.getYear(d) != AppContext.getInstance().getYear()) {
						d = null;
					}
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getRateValue(), d));
		}
		if (getCheckDate() != null) {
			String value = null;
			if (datedPosition != null) {
				if (isCurrentYear(datedPosition.getEndDate())) {
					value = dateFormatter.valueToString(datedPosition.getEndDate());
				}
			} else if (position != null) {

				// The due date replaces the period end when it is earlier or when the end is
				// missing.
				Date date = position.getPeriod().getEnd();
				if (position.getDueDate() != null) {
					if (date == null || position.getDueDate().before(date)) {
						date = position.getDueDate();
					}
				}
				if (isCurrentYear(date)) {
					value = dateFormatter.valueToString(date);
				}
			} else {
				// Cash bonds and term deposits use their second date text, and a to-date text on
				// the result overrides it.
				if ((bestand.isCashBond() || bestand.isTermDeposit())
						&& bestand.getDateTexts().length >= 2) {
					value = bestand.getDateTexts()[1];
				}
				if (bestandResult.hasToDateText()) {
					value = bestandResult.getToDateText();
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getCheckDate(), value));
		}
		if (getPeriodEnd() != null) {
			Date d = null;
			if (datedPosition != null) {
				if (isCurrentYear(datedPosition.getEndDate())) {
					d = datedPosition.getEndDate();
				}
			} else if (position != null) {
				// Chosen as for the check date, then cleared unless it falls in the current year.
				d = position.getPeriod().getEnd();
				if (position.getDueDate() != null) {
					if (d == null || position.getDueDate().before(d)) {
						d = position.getDueDate();
					}
				}
				if (isCurrentYear(d) == false) {
					d = null;
				}
			} else {
				d = bestandResult.getToDate();
				if (getContext().isCurrentYearOnly() && d != null) {
					if (FormFields.getYear(d) != AppContext.getInstance().getYear()) {
						d = null;
					}
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getPeriodEnd(), d));
		}

		if (getOwnerText() != null) {
			// No entry is added for a position without an interest rate or for other plain types,
			// so applyEntries leaves the field as it is rather than clearing it.
			if (position != null) {
				if (position.hasInterestRate()) {
					result.add(new KeyValuePair<FieldKey, Object>(
							getOwnerText(),
							position.getInterestRate() == null ? null : String
									.valueOf(position.getInterestRate())));
				}
			} else if (bestand.isCashBond() || bestand.isTermDeposit()) {
				result.add(new KeyValuePair<FieldKey, Object>(
						getOwnerText(), bestandResult.getInterestRateText()));
			}
		}

		if (getUnitValue() != null) {
			if (position != null) {
				if (position.hasInterestRate()) {
					result.add(new KeyValuePair<FieldKey, Object>(
							getUnitValue(), position.getInterestRate()));
				}
			} else if (bestand.isCashBond() || bestand.isTermDeposit()) {
				result.add(new KeyValuePair<FieldKey, Object>(getUnitValue(),
						bestandResult.getInterestRate()));
			}
		}
		if (getLabelText() != null) {
			if (position != null) {
				// Units become text through Double.toString, so 5 units show as "5.0".
				result.add(new KeyValuePair<FieldKey, Object>(getLabelText(),
						position.getUnits() == null ? null : (Double.toString(position.getUnits())
								)));
			} else {
				result.add(new KeyValuePair<FieldKey, Object>(getLabelText(), ""
						+ bestandResult.getUnits()));
			}
		}
		if (getTotalValue() != null) {
			if (position != null) {
				result.add(new KeyValuePair<FieldKey, Object>(getTotalValue(),
						position.getUnits()));
			} else {
				result.add(new KeyValuePair<FieldKey, Object>(getTotalValue(),
						bestandResult.getUnits()));
			}
		}
		if (getDiscount() != null) {
			Number value = null;
			if (datedPosition != null) {
				value = datedPosition.getDiscount();
			} else if (position != null) {
				value = position.getDiscount();
			} else {
				value = bestandResult.getDiscount();
			}
			result.add(new KeyValuePair<FieldKey, Object>(getDiscount(), value));
		}
		// Gross and net are summed when both are present, for example 10 and 5 give 15. Otherwise
		// whichever one exists is used, or null. Plain models use the result's tax amount.
		if (getTaxValue() != null) {
			Number value = null;
			if (datedPosition != null) {
				if (datedPosition.getGross() != null && datedPosition.getNet() != null) {
					value = datedPosition.getGross() + datedPosition.getNet();
				} else {
					value = datedPosition.getGross() != null ? datedPosition.getGross()
							: datedPosition.getNet();
				}
			} else if (position != null) {
				if (position.getGross() != null && position.getNet() != null) {
					value = position.getGross() + position.getNet();
				} else {
					value = position.getGross() != null ? position.getGross()
							: position.getNet();
				}
			} else {
				value = bestandResult.getTaxAmount();
			}
			result.add(new KeyValuePair<FieldKey, Object>(getTaxValue(),
					value));
		}
		if (getGrossValue() != null) {
			Number value = null;
			if (datedPosition != null) {
				value = datedPosition.getGross();
			} else if (position != null) {
				value = position.getGross();
			} else {
				// For plain models the result's tax amount goes into gross or net depending on
				// isGross, and the other field gets null.
				if (bestand.isGross()) {
					value = bestandResult.getTaxAmount();
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getGrossValue(),
					value));
		}
		if (getNetValue() != null) {
			Number value = null;
			if (datedPosition != null) {
				value = datedPosition.getNet();
			} else if (position != null) {
				value = position.getNet();
			} else {
				if (bestand.isGross() == false) {
					value = bestandResult.getTaxAmount();
				}
			}
			result.add(new KeyValuePair<FieldKey, Object>(getNetValue(), value));
		}

		if (getMarkValue() != null) {
			if (bestand.getDetail() != null) {
				result.add(new KeyValuePair<FieldKey, Object>(getMarkValue(),
						bestand.getDetail().getMark()));
			}
		}
		if (getMarkValue2() != null) {
			if (bestand.getDetail() != null) {
				// Second and third marks come only from ExtendedPosition or DatedPosition; other
				// details write null.
				Double value = null;
				if (position != null) {
					value = position.getSecondMark();
				} else if (datedPosition != null) {
					value = datedPosition.getSecondMark();
				}
				result.add(new KeyValuePair<FieldKey, Object>(getMarkValue2(),
						value));
			}
		}
		if (getMarkValue3() != null) {
			if (bestand.getDetail() != null) {
				Double value = null;
				if (position != null) {
					value = position.getThirdMark();
				} else if (datedPosition != null) {
					value = datedPosition.getThirdMark();
				}
				result.add(new KeyValuePair<FieldKey, Object>(getMarkValue3(),
						value));
			}
		}

		if (getPercentValue() != null) {
			if (bestand.getDetail() != null) {
				result.add(new KeyValuePair<FieldKey, Object>(
						getPercentValue(), bestand.getDetail().getPercent()));
			}
		}
		if (getFlagA() != null) {
			if (bestand.getDetail() != null) {
				// Inverted for the checkbox; applyValues inverts it back.
				result.add(new KeyValuePair<FieldKey, Object>(getFlagA(), !bestand.getDetail()
						.isInactive()));
			}
		}
		if (getFlagB() != null) {
			if (bestand.getDetail() != null) {
				result.add(new KeyValuePair<FieldKey, Object>(getFlagB(), bestand
						.getDetail().isFlagged()));
			}
		}
		if (getCommentValue() != null) {
			if (bestand.getDetail() != null) {
				result.add(new KeyValuePair<FieldKey, Object>(getCommentValue(),
						bestand.getDetail().getCorrection()));
			}
		}
		// Option entries are always added, with null unless the detail is an ExtendedPosition, so
		// the fields are cleared for other models.
		if (getOptionValue() != null) {
			KeyValuePair<FieldKey, Object> entry = new KeyValuePair<FieldKey, Object>(
					getOptionValue(), null);
			if (position != null) {
				entry.setValue(position.getOption());
			}
			result.add(entry);
		}
		if (getOptionAltValue() != null) {
			KeyValuePair<FieldKey, Object> entry = new KeyValuePair<FieldKey, Object>(
					getOptionAltValue(), null);

			if (position != null) {
				entry.setValue(position.getAlternativeOption());
			}
			result.add(entry);
		}
		// The observer receives the same list object that is returned.
		if (observer != null) {
			observer.entriesBuilt(result, bestand);
		}

		return result;
	}

	/**
	 * Removes a keyword segment by trying three regexes in turn and deleting the first match of
	 * the first one that finds anything. Each ends in a greedy .*, so the match runs from the
	 * keyword, with its leading whitespace, to the end; "Bond, VNr 123" with keyword "VNr "
	 * becomes "Bond,". The keyword and separator are used as regex text.
	 */
	private String stripPattern(String strValue, String keyword) {
		if (StringUtils.isNotEmpty(strValue)) {
			String patternRaw = "\\s*" + keyword + ".*";
			String patternEnd = "\\s*" + keyword + ".*" + getContext().getSeparator();
			String patternStart = getContext().getSeparator() + "\\s*"
					+ keyword + ".*";
			String[] patterns = new String[] { patternRaw, patternEnd,
					patternStart };
			for (String pattern : patterns) {
				Pattern vnr = Pattern.compile(pattern);
				Matcher myMatcher = vnr.matcher(strValue);
				if (myMatcher.find()) {
					strValue = myMatcher.replaceFirst("");
					break;
				}
			}
		}
		return strValue;
	}

	/**
	 * Builds the entries, which also calls the observer's entriesBuilt, and writes each one at
	 * offset. With ignoreReference set, the entry whose key name matches the reference field's
	 * name, ignoring case, is skipped so that element keeps its content.
	 */
	final void applyEntries(int offset, Position2 bestand,
			boolean ignoreReference) throws Exception {
		List<KeyValuePair<FieldKey, Object>> values = buildEntries(bestand);
		for (KeyValuePair<FieldKey, Object> entry : values) {
			if (ignoreReference && getReferenceText() != null) {
				if (getReferenceText().getName()
						.equalsIgnoreCase((entry.getKey()).getName())) {
					continue;
				}
			}
			applyEntry(offset, entry);
		}
		if (observer != null) {
			observer.entriesStored(getValueAccess(), offset, bestand);
		}
	}

	/**
	 * Null counts as not current. The year is taken in the default time zone and compared with the
	 * application year.
	 */
	private boolean isCurrentYear(Date d) {
		if (d == null) {
			return false;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal.get(Calendar.YEAR) == AppContext.getInstance().getYear();
	}

	/**
	 * Restores the model stored by buildEntries. Empty text gives a new empty model. Text that
	 * fails to decode is logged, its element is marked invalid and a new model is returned, so
	 * callers never get null.
	 */
	final Position2 loadModel(int offset) {
		Position2 bestand = null;
		String serialized = getValueAccess().getTextElement(offset,
				getPrimaryText()).getText();
		if (StringUtils.isNotEmpty(serialized)) {
			try {
				bestand = Position2.fromBase64(serialized);
			} catch (Exception e) {
				logger.log(Level.WARNING,
						"failed to deserialize bestand from base64 string '"
								+ serialized + "'", e);
				getValueAccess().getTextElement(offset, getPrimaryText()).setInvalid(true);
			}
		}
		if (bestand == null) {
			bestand = new Position2();
		}

		return bestand;
	}

	/**
	 * @return the context
	 */
	public final FormContext getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public final void setContext(FormContext context) {
		this.context = context;
	}

	/**
	 * @return the session
	 */
	public final FormSession getSession() {
		return session;
	}

	/**
	 * @param session
	 *            the session to set
	 */
	public final void setSession(FormSession session) {
		this.session = session;
	}

	/**
	 * Resolved anew on each call; fails if the context is not set.
	 */
	public final ElementSettings getValueAccess() {
		return getContext().getElementRegistry().getSettings(
				getSession());
	}

	/**
	 * @return the primaryText
	 */
	public final FieldDefinition getPrimaryText() {
		return primaryText;
	}

	/**
	 * @param primaryText
	 *            the primaryText to set
	 */
	public final void setPrimaryText(FieldDefinition primaryText) {
		this.primaryText = primaryText;
	}

	/**
	 * @return the amountText
	 */
	public final FieldDefinition getAmountText() {
		return amountText;
	}

	/**
	 * @param amountText
	 *            the amountText to set
	 */
	public final void setAmountText(FieldDefinition amountText) {
		this.amountText = amountText;
	}

	/**
	 * @return the amountValue
	 */
	public final NumberField getAmountValue() {
		return amountValue;
	}

	/**
	 * @param amountValue
	 *            the amountValue to set
	 */
	public final void setAmountValue(NumberField amountValue) {
		this.amountValue = amountValue;
	}
	
	/**
	 * @return the criteria
	 */
	public final FieldDefinition getValorCriteria() {
		return valorCriteria;
	}

	/**
	 * @param valorCriteria
	 *            the valor criteria to set
	 */
	public final void setValorCriteria(FieldDefinition valorCriteria) {
		this.valorCriteria = valorCriteria;
	}

	/**
	 * @return the countValue
	 */
	public final IntegerField getCountValue() {
		return countValue;
	}

	/**
	 * @return the secondaryText
	 */
	public final FieldDefinition getSecondaryText() {
		return secondaryText;
	}

	/**
	 * @return the referenceText
	 */
	public final FieldDefinition getReferenceText() {
		return referenceText;
	}

	/**
	 * @param referenceText
	 *            the referenceText to set
	 */
	public final void setReferenceText(FieldDefinition referenceText) {
		this.referenceText = referenceText;
	}

	/**
	 * @return the noteText
	 */
	public final FieldDefinition getNoteText() {
		return noteText;
	}

	/**
	 * @return the rateValue
	 */
	public final DateField getRateValue() {
		return rateValue;
	}

	/**
	 * @param rateValue
	 *            the rateValue to set
	 */
	public final void setRateValue(DateField rateValue) {
		this.rateValue = rateValue;
	}

	/**
	 * @return the checkDate
	 */
	public final FieldDefinition getCheckDate() {
		return checkDate;
	}

	/**
	 * @return the periodEnd
	 */
	public final DateField getPeriodEnd() {
		return periodEnd;
	}

	/**
	 * @param periodEnd
	 *            the periodEnd to set
	 */
	public final void setPeriodEnd(DateField periodEnd) {
		this.periodEnd = periodEnd;
	}

	/**
	 * @return the flagText
	 */
	public final FieldDefinition getFlagText() {
		return flagText;
	}

	/**
	 * @return the ownerText
	 */
	public final FieldDefinition getOwnerText() {
		return ownerText;
	}

	/**
	 * @return the unitValue
	 */
	public final NumberField getUnitValue() {
		return unitValue;
	}

	/**
	 * @param unitValue
	 *            the unitValue to set
	 */
	public final void setUnitValue(NumberField unitValue) {
		this.unitValue = unitValue;
	}

	/**
	 * @return the labelText
	 */
	public final FieldDefinition getLabelText() {
		return labelText;
	}

	/**
	 * @param labelText
	 *            the labelText to set
	 */
	public final void setLabelText(FieldDefinition labelText) {
		this.labelText = labelText;
	}

	/**
	 * @return the totalValue
	 */
	public final NumberField getTotalValue() {
		return totalValue;
	}

	/**
	 * @param totalValue
	 *            the totalValue to set
	 */
	public final void setTotalValue(NumberField totalValue) {
		this.totalValue = totalValue;
	}


	/**
	 * @return the discount
	 */
	public final NumberField getDiscount() {
		return discount;
	}

	/**
	 * @param discount the discount to set
	 */
	public final void setDiscount(NumberField discount) {
		this.discount = discount;
	}

	/**
	 * @return the taxValue
	 */
	public final NumberField getTaxValue() {
		return taxValue;
	}

	
	/**
	 * @return the grossValue
	 */
	public final NumberField getGrossValue() {
		return grossValue;
	}

	/**
	 * @param grossValue the grossValue to set
	 */
	public final void setGrossValue(NumberField grossValue) {
		this.grossValue = grossValue;
	}

	/**
	 * @return the netValue
	 */
	public final NumberField getNetValue() {
		return netValue;
	}

	/**
	 * @param netValue the netValue to set
	 */
	public final void setNetValue(NumberField netValue) {
		this.netValue = netValue;
	}

	public NumberField getPercentValue() {
		return percentValue;
	}

	public void setPercentValue(NumberField percentValue) {
		this.percentValue = percentValue;
	}

	public BooleanField getFlagA() {
		return flagA;
	}

	public void setFlagA(BooleanField flagA) {
		this.flagA = flagA;
	}

	public NumberField getCommentValue() {
		return commentValue;
	}

	public void setCommentValue(NumberField commentValue) {
		this.commentValue = commentValue;
	}

	public BooleanField getFlagB() {
		return flagB;
	}

	public void setFlagB(BooleanField flagB) {
		this.flagB = flagB;
	}

	public NumberField getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(NumberField optionValue) {
		this.optionValue = optionValue;
	}

	public NumberField getOptionAltValue() {
		return optionAltValue;
	}

	public FieldDefinition getTitleText() {
		return titleText;
	}

	public void setTitleText(FieldDefinition titleText) {
		this.titleText = titleText;
	}

	public NumberField getMarkValue() {
		return markValue;
	}

	public void setMarkValue(NumberField markValue) {
		this.markValue = markValue;
	}

	public NumberField getMarkValue2() {
		return markValue2;
	}

	public void setMarkValue2(NumberField markValue2) {
		this.markValue2 = markValue2;
	}

	public NumberField getMarkValue3() {
		return markValue3;
	}

	/**
	 * Drops the context and observer but keeps the session and field slots; setContext must be
	 * called again before any element access.
	 */
	public void reset() {
		this.context = null;
		this.observer = null;
	}
}
