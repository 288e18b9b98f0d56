/*
 * Wires job-expense calculation services into a service registry according to the module type and
 * tax year held in that registry's id. registerTaxCalcServices builds one configuration object for
 * the chosen branch and passes it, with the tax registry, to each service constructor. Each
 * service then goes through registerService, which initializes it before adding it under its
 * interface. The two-letter module types pick a configuration class and a mix of default and
 * specialized services. The CH-prefixed types first get the federal default set from regCH and
 * then register further services for selected interfaces.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.UtcServiceTopic;

import unnamed.CarTariffBand;
import unnamed.CateringService;
import unnamed.FurtherTaxCalc;
import unnamed.LumpSumCalc;
import unnamed.QualificationCalc;
import unnamed.ReentryCalculable;
import unnamed.SidelineCalculable;
import unnamed.TaxCalc;
import com.beltavia.utc.calc.core.TaxCalcService;
import unnamed.TransportCalculator;
import unnamed.TransportActivityAware;
import unnamed.IndividualTaxModule;
import unnamed.SevenStepCarModule;
import unnamed.NineStepCarModule;
import unnamed.TransportLimit6700Module;
import unnamed.TransportLimit3000Module;
import unnamed.FixedPublicTransportModule;
import unnamed.TransportLimit6000Module;
import unnamed.TransportLimit3655Module;
import unnamed.TransportLimit10000Module;
import unnamed.TransportLimit6000AltModule;
import unnamed.AssociationFeeService;
import unnamed.ActivityFactorService;
import unnamed.WorkloadFactorService;
import unnamed.AbstractCateringService;
import unnamed.FurtherReductionService;
import unnamed.WorkdaysService;
import unnamed.CateringFallbackService;
import unnamed.EffectiveRevenueService;
import unnamed.StandardRevenueService;
import unnamed.DependentTaxService;
import unnamed.FurtherTaxService;
import unnamed.RoundedFurtherTaxService;
import unnamed.ProRatedFurtherTaxService;
import unnamed.LumpSumTaxService;
import unnamed.EmptyTaxCalcService;
import unnamed.EmptyLumpSumTaxService;
import unnamed.EmptyVariantTaxService;
import unnamed.QualificationTaxService;
import unnamed.ActivityFactorTaxService;
import unnamed.FurtherDeductionService;
import unnamed.ReentryRevenueService;
import unnamed.ReentryRevenueAltService;
import unnamed.SidelineService;
import unnamed.FurtherReductionSidelineService;
import unnamed.ActivityFactorTransportService;
import unnamed.ActivityFactorService2;
import unnamed.DefaultTransportTax;
import unnamed.WeekdayStayTransportCalculator;
import unnamed.TieredCarCalculator;
import unnamed.ActivityFactorCarRateCalculator;
import unnamed.ActivityFactorTieredCarCalculator;
import unnamed.TieredCarRateCalculator;
import unnamed.CarRateFallbackCalculator;
import unnamed.ActivityFactorAdjustedCalculator;
import unnamed.TransportCalcBase;
import unnamed.ActivityAwareTransportService;

/**
 * Registers the job-expenses calculation services for one module type of a registry. Every branch
 * ends with all nine service interfaces registered: TransportCalculator, CateringService,
 * TransportActivityAware, FurtherTaxCalc, QualificationCalc, SidelineCalculable,
 * ReentryCalculable, TaxCalc and LumpSumCalc. Consumers can therefore look up any of them whatever
 * the module type.
 */
public class JobExpensesFactory implements TaxCalcServiceFactory {

	/**
	 * The class has no fields, so every call to registerTaxCalcServices builds new configurations
	 * and services rather than reusing earlier ones.
	 */
	public JobExpensesFactory() {
	}
	
	/**
	 * Returns a fixed year. registerTaxCalcServices does not consult it; it takes the year for its
	 * configurations from the service registry's id instead.
	 */
	@Override
	public int getTaxYear() {
		return 2016;
	}

	/**
	 * Files the factory under the job-expenses topic. It returns the same constant on every call.
	 */
	@Override
	public UtcServiceTopic getTopic() {
		return UtcServiceTopic.JobExpenses;
	}

	/**
	 * Picks the configuration and service classes for the module type in sreg's id, constructs
	 * them, and registers each through registerService. The braced case blocks give each branch
	 * its own scope, so every branch can declare a local named cfg. All services in one branch
	 * share that single cfg instance. For NW, for example, the call builds one
	 * TransportLimit6000Module and nine services, and so makes nine initService calls.
	 */
	@Override
	public void registerTaxCalcServices(ITaxRegistry registry, TaxCalcServiceRegistry sreg) {
		// Both values come from the same registry id. taxYear goes to every configuration
		// constructor below, whatever getTaxYear reports. A null moduleType would make the enum
		// switch throw NullPointerException, as Java's switch does on null.
		ModuleType moduleType = sreg.getTaxRegistryId().getModuleType();
		int taxYear = sreg.getTaxRegistryId().getTaxYear();
		switch( moduleType ) {
			// Differs from the default branch only in the transport calculator, a
			// TieredCarRateCalculator.
			case UR:
				{
					// Passes the enum constant's name, here "UR", to Module.fromString. The AR,
					// GE, SZ and VD branches pass their Module constant directly instead.
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
							Module.fromString(moduleType.name()), moduleType, taxYear);
					registerService(sreg, TransportCalculator.class, new TieredCarRateCalculator(registry, cfg));
					registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
					registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
					registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
					registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
					registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
					registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
					registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
					break;
				}
			// Builds a TransportLimit3000Module configuration and registers WorkloadFactorService
			// for catering and DependentTaxService for FurtherTaxCalc. BS is the only type that
			// registers either of these two services.
			case BS:
				{
					TransportLimit3000Module cfg = new TransportLimit3000Module(registry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
					registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
					registerService(sreg, CateringService.class, new WorkloadFactorService(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
					registerService(sreg, FurtherTaxCalc.class, new DependentTaxService(registry, cfg));
					registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
					registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
					registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
					registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
					registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
					break;
				}
			// Keeps the default transport services but registers CateringFallbackService and, for
			// QualificationCalc, FurtherDeductionService. Neither class is registered by any other
			// branch.
			case ZH:
				{
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), Module.fromString(moduleType.name()), moduleType, taxYear);
					registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
					registerService(sreg, CateringService.class, new CateringFallbackService(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
					registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
					registerService(sreg, QualificationCalc.class, new FurtherDeductionService(registry, cfg));
					registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
					registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
					registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
					registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
					break;
				}
			// Registers the same nine service classes as the default branch. What differs is only
			// the configuration object, a SevenStepCarModule, which every service receives.
			case AI:
			{
				SevenStepCarModule cfg = new SevenStepCarModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// The configuration is a NineStepCarModule given Module.AR directly rather than
			// through fromString. Transport, catering and transport activity use activity-factor
			// services. ReentryCalculable gets ReentryRevenueService, and this is the only branch
			// that registers it.
			case AR:
			{
				NineStepCarModule cfg = new NineStepCarModule(registry.getTaxDataProvider(), Module.AR, moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new ActivityFactorTransportService(registry, cfg));
				registerService(sreg, CateringService.class, new ActivityFactorService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new ActivityFactorAdjustedCalculator(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new ReentryRevenueService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Pairs a TransportLimit6700Module with WeekdayStayTransportCalculator and
			// ActivityAwareTransportService, the same pairing the OW, NW and CH/CH_BE branches
			// use. FurtherTaxCalc is EffectiveRevenueService and TaxCalc is AssociationFeeService,
			// and no other branch registers either class.
			case BE:
			{
				TransportLimit6700Module cfg = new TransportLimit6700Module(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new WeekdayStayTransportCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new ActivityAwareTransportService(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new EffectiveRevenueService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new AssociationFeeService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Differs from the default branch only in FurtherTaxCalc, which is
			// StandardRevenueService.
			case BL:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new StandardRevenueService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Passes Module.GE directly to a FixedPublicTransportModule. The nine service classes
			// match the default branch, so only the configuration object sets this branch apart.
			case GE:
			{
				FixedPublicTransportModule cfg = new FixedPublicTransportModule(registry.getTaxDataProvider(), 
						Module.GE, moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Identical to the default branch in configuration class, constructor arguments and
			// all nine services.
			case GL:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Differs from the default branch only in the transport calculator,
			// TieredCarCalculator, which no other branch registers.
			case LU:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new TieredCarCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Registers WeekdayStayTransportCalculator and ActivityAwareTransportService on an
			// IndividualTaxModule. CH_OW later registers only the first of these two.
			case OW:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new WeekdayStayTransportCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new ActivityAwareTransportService(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Registers the same nine service classes as OW, but on a TransportLimit6000Module
			// configuration.
			case NW:
			{
				TransportLimit6000Module cfg = new TransportLimit6000Module(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new WeekdayStayTransportCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new ActivityAwareTransportService(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Registers the default services on a TransportLimit3655Module configuration.
			case SG:
			{
				TransportLimit3655Module cfg = new TransportLimit3655Module(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Passes Module.SZ directly to a TransportLimit10000Module. LumpSumCalc is
			// LumpSumTaxService here. Every other branch, including the CH ones through regCH,
			// registers EmptyLumpSumTaxService.
			case SZ:
			{
				TransportLimit10000Module cfg = new TransportLimit10000Module(registry.getTaxDataProvider(), 
						Module.SZ, moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new LumpSumTaxService(registry, cfg));
				break;
			}
			// Replaces three defaults: catering with FurtherReductionService, SidelineCalculable
			// with FurtherReductionSidelineService and ReentryCalculable with
			// ReentryRevenueAltService. None of these classes appears in another branch.
			case TI:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new FurtherReductionService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new FurtherReductionSidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new ReentryRevenueAltService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Passes Module.VD directly. The transport calculator is CarRateFallbackCalculator and
			// FurtherTaxCalc is ProRatedFurtherTaxService, and both are unique to this branch.
			case VD:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.VD, moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new CarRateFallbackCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new ProRatedFurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Differs from the default branch only in catering, which is registered as
			// WorkdaysService.
			case ZG:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new WorkdaysService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Uses a TransportLimit6000AltModule with ActivityFactorTieredCarCalculator as
			// transport calculator. Catering and transport activity use the activity-factor
			// services that AR and SH also register. CH_TG does not reuse these; it registers
			// ActivityFactorService2 as its transport calculator instead.
			case TG:
			{
				TransportLimit6000AltModule cfg = new TransportLimit6000AltModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new ActivityFactorTieredCarCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new ActivityFactorService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new ActivityFactorAdjustedCalculator(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Uses activity-factor services for four interfaces, including
			// ActivityFactorTaxService for QualificationCalc, which only this branch registers.
			// CH_SH reuses this transport calculator class and the car tariffs of an SH
			// configuration. It does not register a QualificationCalc of its own, so that
			// interface keeps regCH's QualificationTaxService.
			case SH:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new ActivityFactorCarRateCalculator(registry, cfg));
				registerService(sreg, CateringService.class, new ActivityFactorService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new ActivityFactorAdjustedCalculator(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new ActivityFactorTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Differs from the default branch only in FurtherTaxCalc, which is
			// RoundedFurtherTaxService. CH_SO registers the same class, also with an SO
			// configuration.
			case SO:
			{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
						Module.fromString(moduleType.name()), moduleType, taxYear);
				registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
				registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
				registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
				registerService(sreg, FurtherTaxCalc.class, new RoundedFurtherTaxService(registry, cfg));
				registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
				registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
				registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
				registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
				registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
				break;
			}
			// Taken for any module type without a case label of its own, even though it sits
			// before the CH cases, since Java matches labels regardless of their position. The
			// break keeps control from falling into the CH code below. The services equal those of
			// regCH, but this configuration carries the module and module type, whereas regCH uses
			// the two-argument constructor.
			default:
				{
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
							Module.fromString(moduleType.name()), moduleType, taxYear);
					registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
					registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
					registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
					registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
					registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
					registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
					registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
					registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
					break;
				}
			// CH has no statements of its own and falls through to CH_BE, so both run the same
			// code. regCH first registers the nine services on a federal configuration. This block
			// then registers WeekdayStayTransportCalculator and ActivityAwareTransportService
			// again under their interfaces, making eleven registerService calls. Unlike the BE
			// branch, FurtherTaxCalc and TaxCalc stay as regCH's FurtherTaxService and
			// EmptyTaxCalcService.
			case CH:
			case CH_BE:
				regCH(registry, sreg, taxYear);
				{
					// A second federal configuration, separate from the one built inside regCH.
					// The two later services receive this instance, not regCH's.
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), taxYear);
					registerService(sreg, TransportCalculator.class, new WeekdayStayTransportCalculator(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new ActivityAwareTransportService(registry, cfg));
					break;
				}
			// Makes ten registrations: the nine from regCH plus WeekdayStayTransportCalculator.
			// Unlike CH_BE, TransportActivityAware is registered only once, as regCH's
			// TransportCalcBase.
			case CH_OW:
				regCH(registry, sreg, taxYear);
				{
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), taxYear);
					registerService(sreg, TransportCalculator.class, new WeekdayStayTransportCalculator(registry, cfg));
					break;
				}
			// After regCH, registers three services on a federal configuration whose car tariffs
			// come from a UR configuration, for twelve registerService calls in all.
			case CH_UR:
				regCH(registry, sreg, taxYear);
				{
					// Built only to supply transportCar to the anonymous subclass below; no
					// service is registered with it. The anonymous class may capture configUR
					// because the local is never reassigned, which makes it effectively final.
					IndividualTaxModule configUR = new IndividualTaxModule(registry.getTaxDataProvider(), 
							Module.UR, ModuleType.UR, taxYear);
					// federal configuration that takes the car tariffs from the canton's configuration
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), taxYear) {
						// Each call forwards to configUR, so the tariffs are read from that
						// configuration on demand. All other methods of cfg are inherited
						// unchanged from the two-argument construction.
						@Override
						public CarTariffBand[] transportCar() { return configUR.transportCar(); }
					};
					// TieredCarRateCalculator is also the UR branch's transport calculator. Here
					// it runs on the federal cfg that carries UR tariffs.
					registerService(sreg, TransportCalculator.class, new TieredCarRateCalculator(registry, cfg));
					registerService(sreg, CateringService.class, new ActivityFactorService(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new ActivityFactorAdjustedCalculator(registry, cfg));
					break;
				}
			// Follows the CH_UR pattern, with an SH configuration as the tariff source. The
			// transport calculator is ActivityFactorCarRateCalculator, as in the SH branch, again
			// for twelve registerService calls.
			case CH_SH:
				regCH(registry, sreg, taxYear);
				{
					IndividualTaxModule configSH = new IndividualTaxModule(registry.getTaxDataProvider(), 
							Module.SH, ModuleType.SH, taxYear);
					// federal configuration that takes the car tariffs from the canton's configuration
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), taxYear) {
						@Override
						public CarTariffBand[] transportCar() { return configSH.transportCar(); }
					};
					registerService(sreg, TransportCalculator.class, new ActivityFactorCarRateCalculator(registry, cfg));
					registerService(sreg, CateringService.class, new ActivityFactorService(registry, cfg));
					registerService(sreg, TransportActivityAware.class, new ActivityFactorAdjustedCalculator(registry, cfg));
					break;
				}
			// Unlike the other CH branches, the added service is built on a configuration given
			// Module.SO and ModuleType.SO rather than the two-argument federal one. Only
			// FurtherTaxCalc is registered again, for ten registrations in total.
			case CH_SO:
				regCH(registry, sreg, taxYear);
				{
					IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), 
							Module.SO, ModuleType.SO, taxYear);
					registerService(sreg, FurtherTaxCalc.class, new RoundedFurtherTaxService(registry, cfg));
					break;
				}
			// Registers ActivityFactorService2, which no other branch uses, as transport
			// calculator on a federal configuration. The other eight interfaces keep only their
			// regCH registrations.
			case CH_TG:
				regCH(registry, sreg, taxYear);
				{
				IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), taxYear);
				registerService(sreg, TransportCalculator.class, new ActivityFactorService2(registry, cfg));
				break;
				}
		}
	}
	
	/**
	 * Registers the default set of nine services on one federal configuration built from the data
	 * provider and tax year alone, with no module or module type. Every CH-prefixed branch calls
	 * it before its own block. As a result, each of the nine interfaces has regCH's service
	 * registered even when the branch adds nothing for it.
	 */
	private void regCH(ITaxRegistry registry, TaxCalcServiceRegistry sreg,    int taxYear) {
		IndividualTaxModule cfg = new IndividualTaxModule(registry.getTaxDataProvider(), taxYear);
		registerService(sreg, TransportCalculator.class, new DefaultTransportTax(registry, cfg));
		registerService(sreg, CateringService.class, new AbstractCateringService(registry, cfg));
		registerService(sreg, TransportActivityAware.class, new TransportCalcBase(registry, cfg));
		registerService(sreg, FurtherTaxCalc.class, new FurtherTaxService(registry, cfg));
		registerService(sreg, QualificationCalc.class, new QualificationTaxService(registry, cfg));
		registerService(sreg, SidelineCalculable.class, new SidelineService(registry, cfg));
		registerService(sreg, ReentryCalculable.class, new EmptyVariantTaxService(registry, cfg));
		registerService(sreg, TaxCalc.class, new EmptyTaxCalcService(registry, cfg));
		registerService(sreg, LumpSumCalc.class, new EmptyLumpSumTaxService(registry, cfg));
	}

	/**
	 * Initializes the service, then adds it to sreg under clz. The bound T extends TaxCalcService,
	 * together with Class<T>, lets the compiler reject a service that does not implement the
	 * interface it is filed under. Because initService runs first, nothing enters sreg
	 * uninitialized. If initService throws, this service is not added, the exception leaves
	 * registerTaxCalcServices, and the branch's later registrations do not happen.
	 */
	private <T extends TaxCalcService> void registerService(TaxCalcServiceRegistry sreg, 
			Class<T> clz, T service) {
		service.initService();
		sreg.addTaxCalcService(clz, service);
	}
}
