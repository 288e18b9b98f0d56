/*
 * Builds the securities calculation services for one tax module and adds them to a service
 * registry. registerTaxCalcServices reads the year and module type from the service registry's id
 * and hands both registries and the year to one per-module reg method. That method builds one
 * settings object for the module from the year. It then constructs one or two calculators from the
 * base registry and that shared settings object, initialises each through initService and adds
 * each under SecuritiesIncomeService or SecuritiesValueService. getTaxYear and getTopic return
 * fixed values and take no part in registration.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcServiceTopic;

import unnamed.SecuritiesValueService;
import unnamed.SecuritiesIncomeService;
import unnamed.SecuritiesAgSettings;
import unnamed.SecuritiesArSettings;
import unnamed.SecuritiesBeSettings;
import unnamed.SecuritiesBlSettings;
import unnamed.SecuritiesBsSettings;
import unnamed.SecuritiesChSettings;
import unnamed.SecuritiesFrSettings;
import unnamed.SecuritiesGeSettings;
import unnamed.SecuritiesGlSettings;
import unnamed.SecuritiesGrSettings;
import unnamed.SecuritiesJuSettings;
import unnamed.SecuritiesLuSettings;
import unnamed.SecuritiesNeSettings;
import unnamed.SecuritiesNwSettings;
import unnamed.SecuritiesOwSettings;
import unnamed.SecuritiesSgSettings;
import unnamed.SecuritiesShSettings;
import unnamed.SecuritiesSoSettings;
import unnamed.SecuritiesSzSettings;
import unnamed.SecuritiesTgSettings;
import unnamed.SecuritiesTiSettings;
import unnamed.SecuritiesUrSettings;
import unnamed.SecuritiesVdSettings;
import unnamed.SecuritiesVsSettings;
import unnamed.SecuritiesZgSettings;
import unnamed.SecuritiesZhSettings;
import unnamed.SecuritiesValueCalculator;
import unnamed.SecuritiesValueVdCalculator;
import unnamed.SecuritiesValueZhCalculator;
import unnamed.SecuritiesIncomeCalculator;

/**
 * Das Modul erstellt die Securities Service
 * 
 */
public class SecuritiesServiceFactory implements TaxCalcServiceFactory {

    /**
     * Example: for a registry id whose year is 2017, every settings object is built with 2017, yet
     * this method still reports 2016, so the two years can differ.
     */
    @Override
    public int getTaxYear() {
        // This is a fixed value; registerTaxCalcServices does not read it.
        return 2016;
    }

    /**
     * The topic is a constant enum value and does not change with the registry id or module type
     * passed to registerTaxCalcServices.
     */
    @Override
    public UtcServiceTopic getTopic() {
        // This factory covers only the securities topic; every service it registers is added under
        // that topic's factory.
        return UtcServiceTopic.Securities;
    }

    /**
     * The base registry goes into every service constructor. The service registry only receives
     * the built services, keyed by SecuritiesIncomeService or SecuritiesValueService.
     */
    @Override
    public void registerTaxCalcServices(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry) {
        // Year and module type both come from this one id object; if serviceRegistry or its id is
        // null, a NullPointerException is thrown here, before any service is built or added.
        TaxRegistryId taxRegistryId = serviceRegistry.getTaxRegistryId();
        // The year passed to every constructor below comes from the registry id, not from
        // getTaxYear, so a registry id for another year builds its objects with that year.
        int year = taxRegistryId.getTaxYear();

        // Exactly one reg method runs per call, chosen by the module type of the registry id. Each
        // method adds one or two services.
        switch (taxRegistryId.getModuleType()) {
        // Switching on an enum throws NullPointerException when getModuleType returns null, so no
        // fallback registration happens in that case. Example: module AG with year 2016 builds
        // SecuritiesAgSettings(2016), then adds an income calculator and a value calculator.
        case AG:
            regAG(registry, serviceRegistry, year);
            break;

        case AR:
            regAR(registry, serviceRegistry, year);
            break;

        // The case order has no effect, because every case ends in a break and at most one label
        // matches.
        case BS:
            regBS(registry, serviceRegistry, year);
            break;

        // BE leads to a method that adds only a value service, so a BE registry gets one entry
        // from this factory instead of two.
        case BE:
            regBE(registry, serviceRegistry, year);
            break;

        // BL also registers only SecuritiesValueService.
        case BL:
            regBL(registry, serviceRegistry, year);
            break;

        case FR:
            regFR(registry, serviceRegistry, year);
            break;

        case LU:
            regLU(registry, serviceRegistry, year);
            break;

        case GE:
            regGE(registry, serviceRegistry, year);
            break;

        case GL:
            regGL(registry, serviceRegistry, year);
            break;

        case GR:
            regGR(registry, serviceRegistry, year);
            break;

        case JU:
            regJU(registry, serviceRegistry, year);
            break;

        case OW:
            regOW(registry, serviceRegistry, year);
            break;

        case NE:
            regNE(registry, serviceRegistry, year);
            break;

        case NW:
            regNW(registry, serviceRegistry, year);
            break;

        case SO:
            regSO(registry, serviceRegistry, year);
            break;

        case SG:
            regSG(registry, serviceRegistry, year);
            break;

        case SH:
            regSH(registry, serviceRegistry, year);
            break;

        case SZ:
            regSZ(registry, serviceRegistry, year);
            break;

        case TI:
            regTI(registry, serviceRegistry, year);
            break;

        case TG:
            regTG(registry, serviceRegistry, year);
            break;

        case UR:
            regUR(registry, serviceRegistry, year);
            break;

        // VD gets one service, built with its own value calculator class rather than
        // SecuritiesValueCalculator.
        case VD:
            regVD(registry, serviceRegistry, year);
            break;

        case VS:
            regVS(registry, serviceRegistry, year);
            break;

        case ZG:
            regZG(registry, serviceRegistry, year);
            break;

        // ZH keeps both services but uses a ZH-specific class for the value side.
        case ZH:
            regZH(registry, serviceRegistry, year);
            break;

        // Every module type without its own case ends up here, CH included. A newly added module
        // type is therefore registered with a SecuritiesChSettings object and both services until it gets a case
        // of its own.
        default:
            // CH
            regCH(registry, serviceRegistry, year);
            // After the CH fallback returns, registerTaxCalcServices ends; no second module is
            // ever registered in the same call.
            break;
        }
    }

    // ===========================================================
    //
    // helpers
    //
    // ===========================================================

    private <T extends TaxCalcService<?>> T initService(T service) {
        // Each service is initialised before it is handed to the registry, so this factory never
        // adds an uninitialised instance. The same instance is returned so the call can wrap the
        // constructor inline.
        service.initService();
        // Returning the argument with its own type T keeps the concrete calculator type at the
        // call site, and the bound TaxCalcService<?> accepts any calculator. Any exception from
        // initService passes up through the reg method and registerTaxCalcServices unchanged.
        return service;
    }

    /**
     * Used both for CH and for any module type not matched by the switch, so its settings class
     * applies to every unmatched module.
     */
    private void regCH(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // The one SecuritiesChSettings instance is shared by both services of this module, so both receive the same
        // object.
        SecuritiesChSettings ts = new SecuritiesChSettings(year);

        // Java evaluates the argument first, so the calculator is constructed and initialised
        // completely before addTaxCalcService is called; a constructor or init failure leaves the
        // registry without this entry.
        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        // If initialising this second service throws, the SecuritiesIncomeService above is already registered
        // and stays there.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * Reached only for the AG case.
     */
    private void regAG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // Each call builds a fresh settings object and fresh calculators, so running the method
        // twice never reuses objects from the first run.
        SecuritiesAgSettings ts = new SecuritiesAgSettings(year);

        // Same pattern as CH: a module object built from the year, with SecuritiesIncomeCalculator under SecuritiesIncomeService and SecuritiesValueCalculator
        // under SecuritiesValueService, both sharing it.
        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        // The income service is always added before the value service in the two-service methods,
        // so a failure on the value side leaves exactly one entry.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * Reached only for the BE case.
     */
    private void regBE(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // Only one calculator receives this settings object, because the method builds no income
        // calculator.
        SecuritiesBeSettings ts = new SecuritiesBeSettings(year);

        // This module registers SecuritiesValueService only and adds no SecuritiesIncomeService, the same as BL, GR, TI, JU and
        // VD.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * Reached for BL; same single-service shape as BE.
     */
    private void regBL(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesBlSettings ts = new SecuritiesBlSettings(year);

        // Without an income calculator, this settings object is referenced only by the value
        // calculator.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * LU follows the two-service pattern: income calculator first, value calculator second, both
     * sharing ts.
     */
    private void regLU(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesLuSettings ts = new SecuritiesLuSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * UR follows the two-service pattern unchanged.
     */
    private void regUR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesUrSettings ts = new SecuritiesUrSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * Reached only for the VD case.
     */
    private void regVD(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // The VD settings are passed to the VD-specific value calculator and to no other
        // calculator.
        SecuritiesVdSettings ts = new SecuritiesVdSettings(year);

        // This is the only module that registers SecuritiesValueVdCalculator for SecuritiesValueService, and it adds nothing for SecuritiesIncomeService, so
        // asking this module's registry for SecuritiesIncomeService finds no service from this factory.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueVdCalculator(baseTaxRegistry, ts)));
    }

    /**
     * VS registers both services with the standard calculator classes.
     */
    private void regVS(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesVsSettings ts = new SecuritiesVsSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * TG registers both services with the standard calculator classes.
     */
    private void regTG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesTgSettings ts = new SecuritiesTgSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    private void regZH(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // Both calculators in this method share this one settings object, even though they come
        // from different calculator families.
        SecuritiesZhSettings ts = new SecuritiesZhSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        // This is the only module that registers SecuritiesValueZhCalculator instead of SecuritiesValueCalculator for SecuritiesValueService; SecuritiesIncomeService still gets SecuritiesIncomeCalculator as
        // in the other modules.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueZhCalculator(baseTaxRegistry, ts)));
    }

    /**
     * GL follows the same two-service pattern as AG.
     */
    private void regGL(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesGlSettings ts = new SecuritiesGlSettings(year);

        // Service registrieren
        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * SH registers both services, income first.
     */
    private void regSH(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesShSettings ts = new SecuritiesShSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * SZ registers both services, income first.
     */
    private void regSZ(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesSzSettings ts = new SecuritiesSzSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * ZG registers both services, income first.
     */
    private void regZG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesZgSettings ts = new SecuritiesZgSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * OW registers both services, income first.
     */
    private void regOW(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesOwSettings ts = new SecuritiesOwSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * FR registers both services, income first.
     */
    private void regFR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesFrSettings ts = new SecuritiesFrSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * BS registers both services, income first.
     */
    private void regBS(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesBsSettings ts = new SecuritiesBsSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * SG registers both services, income first.
     */
    private void regSG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesSgSettings ts = new SecuritiesSgSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * NE registers both services, income first.
     */
    private void regNE(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesNeSettings ts = new SecuritiesNeSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * SO registers both services, income first.
     */
    private void regSO(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesSoSettings ts = new SecuritiesSoSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * AR registers both services, income first.
     */
    private void regAR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesArSettings ts = new SecuritiesArSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * NW registers both services, income first.
     */
    private void regNW(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesNwSettings ts = new SecuritiesNwSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * GE registers both services, income first.
     */
    private void regGE(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesGeSettings ts = new SecuritiesGeSettings(year);

        serviceRegistry.addTaxCalcService(SecuritiesIncomeService.class, initService(new SecuritiesIncomeCalculator(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * GR is one of the value-only modules; its registry gets no SecuritiesIncomeService entry from
     * this factory.
     */
    private void regGR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesGrSettings ts = new SecuritiesGrSettings(year);

        // This single add is the method's only registration, so an init failure here leaves
        // nothing registered for GR.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * TI is value-only, like GR.
     */
    private void regTI(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesTiSettings ts = new SecuritiesTiSettings(year);

        // As in GR, the standard value calculator receives the module's settings object.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }

    /**
     * JU is value-only, like GR and TI.
     */
    private void regJU(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        SecuritiesJuSettings ts = new SecuritiesJuSettings(year);

        // The method ends after this single add; the enclosing switch then breaks, and
        // registration for JU is complete.
        serviceRegistry.addTaxCalcService(SecuritiesValueService.class, initService(new SecuritiesValueCalculator(baseTaxRegistry, ts)));
    }
}
