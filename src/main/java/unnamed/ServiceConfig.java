package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The per-year job-expense parameters of one module, read by the job-expense services.
 */
public interface ServiceConfig {

	int getTaxYear();

	/**
	 * @return the days of the tax year
	 */
	int getTaxDays();

	int getTaxDays(Date fromDate, Date toDate);

	ModuleType getModuleType();

	/**
	 * @return the module, or null for the federal level
	 */
	Module getModule();

	CarTariffBand[] transportPublic();

	CarTariffBand[] transportBike();

	CarTariffBand[] transportMotorbike();

	CarTariffBand[] transportCar();

	BigDecimal transportMotorVehicleLimit();

	BigDecimal transportLimit();

	CateringRateSpec cateringSubsidized();

	CateringRateSpec cateringUnsubsidized();

	CateringRateSpec cateringShiftSubsidized();

	CateringRateSpec cateringShiftUnsubsidized();

	CateringRateSpec cateringWeekdayStaySubsidized();

	CateringRateSpec cateringWeekdayStayUnsubsidized();

	CateringRateSpec cateringWeekdayStayDinner();

	BigDecimal weekDayStayLimit();

	ReductionConfig furtherModest();

	ReductionConfig further();

	ReductionConfig qualification();

	BigDecimal qualificationLimit();

	ReductionConfig sideline();

	BigDecimal getWorkdays();

	BigDecimal fireserviceExempt();
}
