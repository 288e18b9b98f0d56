/*
 * Loads one tax year's deduction constants, for a module or, when the module is null, the federal
 * set. It turns them into ready-made rate objects for transport, catering and flat reductions. The
 * constructor builds everything once by calling overridable init methods in a fixed order; the
 * ServiceConfig getters then return the stored results. Subclasses change one rule by overriding
 * one init method. Since those overrides run inside the base constructor, they can use state the
 * base has already set, such as getConstants(), but fields declared in the subclass are still
 * unassigned then.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

public class IndividualTaxModule implements ServiceConfig {
	/**
	 * Shared divisor that turns percentages into fractions and cents into amounts in FlatAllowance
	 * and TransportRate.
	 */
	protected final static BigDecimal ONE_HUNDRED = new BigDecimal(100);
	private final static Logger LOGGER = Logger.getLogger(IndividualTaxModule.class.getName());

	/**
	 * Holds the module constants when a module is given, otherwise the federal constants; every
	 * init method reads from here.
	 */
	private final IModuleConstantsNp   m_constants;
	private final Module               m_module;
	private final ModuleType           m_moduleType;
	private final int                  m_taxYear;
	/**
	 * Day count of the tax year for this module in NP mode, passed to TaxDayCounter.count by the
	 * date-range getTaxDays.
	 */
	private final int                  m_taxDays;

	// BEGIN transport section
	final BigDecimal             m_workDays;
	private final CarTariffBand[]      m_publicTransport;
	private final CarTariffBand[]      m_privateTransportBike;	
	private final CarTariffBand[]      m_privateTransportMotorbike;	
	private final CarTariffBand[]      m_privateTransportCar;	
	private final BigDecimal           m_privateTransportMotorVehicleLimit;
	/**
	 * Fixed at 3000 when there is no module; otherwise it is whatever initTransportLimit returns,
	 * which is null in this class.
	 */
	private final BigDecimal           m_transportLimit;

	// BEGIN catering (domestic) section
	private final CateringRateSpec     m_cateringSubsidized;
	private final CateringRateSpec     m_cateringUnsubsidized;
	private final CateringRateSpec     m_cateringShiftSubsidized;
	private final CateringRateSpec     m_cateringShiftUnsubsidized;
	private final CateringRateSpec     m_cateringWeekdayStaySubsidized;
	private final CateringRateSpec     m_cateringWeekdayStayUnsubsidized;
	private final CateringRateSpec     m_cateringWeekdayStayDinner;

	// BEGIN reduction section
	private final ReductionConfig       m_modestMainFlat;
	private final ReductionConfig       m_mainFlat;
	private final ReductionConfig       m_qualificationFlat;
	private final BigDecimal            m_qualificationLimit;
	private final ReductionConfig       m_sidelineFlat;

	/**
	 * No module and type CH, so the federal constants are loaded.
	 */
	public IndividualTaxModule(ITaxDataProvider taxDataProvider, int taxyear) {
		this(taxDataProvider, null, ModuleType.CH, taxyear);
	}

	public IndividualTaxModule(ITaxDataProvider taxDataProvider, Module module, ModuleType moduleType, int taxyear) {
		m_module = module;
		m_moduleType = moduleType;
		m_taxYear = taxyear;
		// m_module and m_taxYear are assigned first because getTaxYear() and getModule() read them
		// here.
		ITaxRates taxRates = taxDataProvider.getTaxData(getTaxYear());
		if (getModule() != null) {
			m_constants = taxRates.getModuleConstantsNp(getModule());
		} else {
			m_constants = taxRates.getFederalConstantsNp();
		}
		m_taxDays = taxRates.getTageimJahr(this.m_module, Berechnungsart.NP);
        // maximum number of working days in a year
        m_workDays = new BigDecimal(m_constants.get_BA_Max_Working_Days());

		// --- Transport section:

		m_publicTransport = initTransportPublic();

		m_privateTransportBike      = initTransportBike();

		m_privateTransportMotorbike = initTransportMotorbike();

		m_privateTransportCar       = initTransportCar();

		m_privateTransportMotorVehicleLimit = initTransportMotorVehicleLimit();

		// A null module bypasses initTransportLimit, so a subclass override of it takes effect
		// only when a module is set.
		if (m_module == null) {
			// Bundesgesetz
			m_transportLimit = new BigDecimal(3000);
		} else {
			m_transportLimit = initTransportLimit();
		}

		// --- Catering (domestic) section

		m_cateringSubsidized = initCateringSubsidized();

		// Like every catering init, this needs m_workDays set beforehand, because CateringRate
		// divides by it for exact-calculation modules.
		m_cateringUnsubsidized = initCateringUnsubsidized();

		m_cateringShiftSubsidized = initCateringShiftSubsidized();
		
		m_cateringShiftUnsubsidized = initCateringShiftUnsubsidized();
		
		m_cateringWeekdayStaySubsidized = initCateringWeekdayStaySubsidized();

		m_cateringWeekdayStayUnsubsidized = initCateringWeekdayStayUnsubsidized();

		// extra Dinner
		m_cateringWeekdayStayDinner = initCateringWeekdayStayDinner();
		
		// Null when the constants give no positive income limit.
		m_modestMainFlat = initFurtherModest();

		m_mainFlat = initFurther();

		m_qualificationFlat = initQualification();
		m_qualificationLimit = initQualificationtLimit();
		
		m_sidelineFlat = initSideline();
	}

	/**
	 * All inputs are zero, so the band's distance is null, and PublicTransportRate returns a null
	 * price and step regardless.
	 */
	protected CarTariffBand[] initTransportPublic() {
		CarTariffBand[] epps = new CarTariffBand[1];
		epps[0] = new PublicTransportRate(this, 0.0, 0.0, 0.0);
		return epps;		
	}

	protected CarTariffBand[] initTransportBike() {
		CarTariffBand[] epps = new CarTariffBand[1];
		// The bike constant goes in the distance slot with zero price and step, so getPrice and
		// getMinStep return null.
		epps[0] = new TransportRate(this, m_constants.get_BA_Fahrrad(), 0.0, 0.0);
		return epps;		
	}

	protected CarTariffBand[] initTransportMotorbike() {
		CarTariffBand[] epps = new CarTariffBand[1];
		// Only a per-km price, rounded to cents by TransportRate; distance and step are null.
		epps[0] = new TransportRate(this, 0.0, m_constants.getPriceKM().getPriceMoto(), 0.0);
		return epps;
	}

	/**
	 * Zero here leaves every car band's minimum step null; step-table subclasses override this per
	 * index.
	 */
	protected double minStepValueCar(int step) {
		return 0.0;
	}

	protected CarTariffBand[] initTransportCar() {
		IBaPriceKM priceKM = m_constants.getPriceKM();
		// The band count follows getAutoPrices().length, while getDistance(x) and getPriceAuto(x)
		// are read at the same index, so they must cover that many entries.
		int length = priceKM.getAutoPrices().length;
		CarTariffBand[] epps  =  new CarTariffBand[length];
		for (int x = 0; x < length; x++) {
			epps[x] = new TransportRate(this, priceKM.getDistance(x), priceKM.getPriceAuto(x), minStepValueCar(x));
		}
		return epps;
	}

	protected BigDecimal initTransportMotorVehicleLimit() {
		return null;
	}

	/**
	 * Consulted only when a module is set; null here.
	 */
	protected BigDecimal initTransportLimit() {
		return null;
	}

	protected CateringRateSpec initCateringSubsidized() {
		return new CateringRate(this, m_constants.get_BA_Verpflegung_Half(), m_constants.get_BA_Max_Verpflegung_Half());
	}

	protected CateringRateSpec initCateringUnsubsidized() {
		return new CateringRate(this, m_constants.get_BA_Verpflegung_Full(), m_constants.get_BA_Max_Verpflegung_Full());
	}

	protected CateringRateSpec initCateringShiftSubsidized() {
		return new CateringRate(this, m_constants.get_BA_SchichtarbeitHalf(), m_constants.get_BA_Max_SchichtarbeitHalf());
	}

	protected CateringRateSpec initCateringShiftUnsubsidized() {
		return new CateringRate(this, m_constants.get_BA_Schichtarbeit(), m_constants.get_BA_Max_Schichtarbeit());
	}
	
	protected CateringRateSpec initCateringWeekdayStaySubsidized() {
		return new CateringRate(this, m_constants.get_BA_Wochenaufenthalt_Half(), m_constants.get_BA_Max_Wochenaufenthalt_Half());
	}

	protected CateringRateSpec initCateringWeekdayStayUnsubsidized() {
		return new CateringRate(this, m_constants.get_BA_Wochenaufenthalt_Full(), m_constants.get_BA_Max_Wochenaufenthalt_Full());
	}

	protected CateringRateSpec initCateringWeekdayStayDinner() {
		// Dinner is the weekday-stay full rate minus the normal full rate, for the amount and the
		// cap alike, e.g. 30 minus 15 gives 15. A difference of zero or less is stored as null.
		return new CateringRate(this, 
				m_constants.get_BA_Wochenaufenthalt_Full()-m_constants.get_BA_Verpflegung_Full(), 
				m_constants.get_BA_Max_Wochenaufenthalt_Full()-m_constants.get_BA_Max_Verpflegung_Full());
	}
	
	protected ReductionConfig initFurtherModest() {
		IBaPauschalHaupterwerb pauschalHaupterwerb = m_constants.getPauschalHaupterwerb();
		// The modest flat exists only when the income limit is positive; otherwise null is
		// returned and furtherModest() yields null.
		if (pauschalHaupterwerb.getIncomeLimit() > 0.0) {
			// Uses the alternative percent together with the income limit; threshold, cap and
			// fixed amount stay null.
			return new FlatAllowance(this, 0.0, 0.0, 0.0, pauschalHaupterwerb.getAltPercent(), pauschalHaupterwerb.getIncomeLimit(), true);
		}
		return null;
	}

	protected ReductionConfig initFurther() {
		IBaPauschalHaupterwerb pauschalHaupterwerb = m_constants.getPauschalHaupterwerb();
		// Sets threshold, cap and percent only; the fixed amount and income limit stay null.
		return new FlatAllowance(this, pauschalHaupterwerb.getMinThreshold(), pauschalHaupterwerb.getMaxValue(), 0.0, pauschalHaupterwerb.getPercent(), 0.0, true);
	}

	protected ReductionConfig initQualification() {
		double baPauschalWeitebildungskosten = m_constants.get_BA_Pauschal_Weitebildungskosten();
		// Only the fixed amount is set.
		return new FlatAllowance(this, 0.0, 0.0, baPauschalWeitebildungskosten, 0.0, 0.0, true);
	}

	protected BigDecimal initQualificationtLimit() {
		// Constant 12000, regardless of tax year or module constants.
		return BigDecimal.valueOf(12000);
	}
	
	protected ReductionConfig initSideline() {
		IBaPauschalNebenerwerb pauschalNebenerwerb = m_constants.getPauschalNebenerwerb();
		return new FlatAllowance(this, pauschalNebenerwerb.getMinThreshold(), pauschalNebenerwerb.getMaxValue(), 0.0, pauschalNebenerwerb.getPercent(), 0.0, true);
	}
	
	@Override
	public int getTaxYear() {
		return m_taxYear;
	}
	
	@Override
	public int getTaxDays() {
		return m_taxDays;
	}

	@Override
	public int getTaxDays(Date fromDate, Date toDate) {
		// Counts the days between the two dates via TaxDayCounter, passing the year's day count.
		return TaxDayCounter.count(fromDate, toDate, getTaxDays());
	}
	
	@Override
	public ModuleType getModuleType() {
		return m_moduleType;
	}

	@Override
	public Module getModule() {
		return m_module;
	}

	@Override
	public CarTariffBand[] transportPublic() {
		return m_publicTransport;
	}

	@Override
	public CarTariffBand[] transportBike() {
		return m_privateTransportBike;
	}

	@Override
	public CarTariffBand[] transportMotorbike() {
		return m_privateTransportMotorbike;
	}

	@Override
	public CarTariffBand[] transportCar() {
		return m_privateTransportCar;
	}

	@Override
	public BigDecimal transportMotorVehicleLimit() {
		return m_privateTransportMotorVehicleLimit;
	}

	@Override
	public BigDecimal transportLimit() {
		return m_transportLimit;
	}

	@Override
	public CateringRateSpec cateringSubsidized() {
		return m_cateringSubsidized;
	}

	@Override
	public CateringRateSpec cateringUnsubsidized() {
		return m_cateringUnsubsidized;
	}
	
	// VD and ZG use a more precise catering calculation
	public boolean cateringExactCalculation() {
		// A switch on a null enum throws NullPointerException, so this guard is required; a null
		// (federal) module never uses exact calculation.
		if (m_module != null) {
			switch (m_module) {
			case VD:
			case ZG:
				return true;
			default:
				break;
			}
		}
		return false;
	}	

	@Override
	public CateringRateSpec cateringShiftSubsidized() {
		return m_cateringShiftSubsidized;
	}
	
	@Override
	public CateringRateSpec cateringShiftUnsubsidized() {
		return m_cateringShiftUnsubsidized;
	}
	
	@Override
	public CateringRateSpec cateringWeekdayStaySubsidized() {
		return m_cateringWeekdayStaySubsidized;
	}

	@Override
	public CateringRateSpec cateringWeekdayStayUnsubsidized() {
		return m_cateringWeekdayStayUnsubsidized;
	}
	
	@Override
	public CateringRateSpec cateringWeekdayStayDinner() {
		return m_cateringWeekdayStayDinner;
	}

	@Override
	public BigDecimal weekDayStayLimit() {
		// Always null in this class.
		return null;
	}

	@Override
	public ReductionConfig furtherModest() {
		return m_modestMainFlat;
	}

	@Override
	public ReductionConfig further() {
		return m_mainFlat;
	}

	@Override
	public ReductionConfig qualification() {
		return m_qualificationFlat;
	}

	@Override
	public BigDecimal qualificationLimit() {
		return m_qualificationLimit;
	}

	@Override
	public ReductionConfig sideline() {
		return m_sidelineFlat;
	}

	@Override
	public BigDecimal getWorkdays() {
		return m_workDays;
	}

	public IModuleConstantsNp getConstants() {
		return m_constants;
	}
	
	public IConfiguration getModuleConfiguration(){
		// m_constants must also implement IConfiguration, or this cast throws ClassCastException.
		return (IConfiguration)m_constants;
	}

	@Override
	public BigDecimal fireserviceExempt() {
		// Reads the FireServiceExempt key from the module configuration cast above.
		return getModuleConfiguration().get(ModuleConfigurationKeysNP.FireServiceExempt);
	}
}
