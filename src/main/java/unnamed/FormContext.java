package unnamed;

/**
 * How a form shows the positions of its securities table (ValueBinder): the parts the reference
 * text of a row is made of and their separator, whether amounts show their currency and dates only
 * of the current year; and the registry that gives the form's tables.
 */
public class FormContext {

	/** Gives a form's table of a session. */
	public interface ElementRegistry {
		ElementSettings getSettings(FormSession session);
	}

	private final ElementRegistry elementRegistry;
	private String separator = ", ";
	private boolean showCurrency;
	private boolean showValorName;
	private boolean percentPrefix;
	private boolean accrualPrefix;
	private boolean percentSuffix;
	private boolean accrualSuffix;
	private boolean useLabelPrefix;
	private boolean appendValorNumber;
	private boolean currentYearOnly;

	public FormContext(ElementRegistry elementRegistry) {
		this.elementRegistry = elementRegistry;
	}

	public ElementRegistry getElementRegistry() {
		return elementRegistry;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public boolean isShowCurrency() {
		return showCurrency;
	}

	public void setShowCurrency(boolean showCurrency) {
		this.showCurrency = showCurrency;
	}

	public boolean isShowValorName() {
		return showValorName;
	}

	public void setShowValorName(boolean showValorName) {
		this.showValorName = showValorName;
	}

	public boolean isPercentPrefix() {
		return percentPrefix;
	}

	public void setPercentPrefix(boolean percentPrefix) {
		this.percentPrefix = percentPrefix;
	}

	public boolean isAccrualPrefix() {
		return accrualPrefix;
	}

	public void setAccrualPrefix(boolean accrualPrefix) {
		this.accrualPrefix = accrualPrefix;
	}

	public boolean isPercentSuffix() {
		return percentSuffix;
	}

	public void setPercentSuffix(boolean percentSuffix) {
		this.percentSuffix = percentSuffix;
	}

	public boolean isAccrualSuffix() {
		return accrualSuffix;
	}

	public void setAccrualSuffix(boolean accrualSuffix) {
		this.accrualSuffix = accrualSuffix;
	}

	public boolean isUseLabelPrefix() {
		return useLabelPrefix;
	}

	public void setUseLabelPrefix(boolean useLabelPrefix) {
		this.useLabelPrefix = useLabelPrefix;
	}

	public boolean isAppendValorNumber() {
		return appendValorNumber;
	}

	public void setAppendValorNumber(boolean appendValorNumber) {
		this.appendValorNumber = appendValorNumber;
	}

	public boolean isCurrentYearOnly() {
		return currentYearOnly;
	}

	public void setCurrentYearOnly(boolean currentYearOnly) {
		this.currentYearOnly = currentYearOnly;
	}
}
