/*
 * Fills a service registry with the social-deduction calculators for one module.
 * registerTaxCalcServices reads the module type and year from the service registry's id, and a
 * switch sends control to one per-module method, or to two for CH_BE. Each of those methods builds
 * a settings object from the tax data provider and that year, and hands it to every calculator it
 * creates. It runs initService on each calculator and adds it under its service interface. Several
 * CH_ types share the generic CH method, and an unknown type only logs a warning. The class has no
 * instance fields, so all state lives in the arguments and the settings objects.
 */
package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.UtcServiceTopic;

import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AdditionalAllowanceService;
import unnamed.AdditionalAllowanceVdCalculator;
import unnamed.AgSettings;
import unnamed.AiSettings;
import unnamed.ArSettings;
import unnamed.BeSettings;
import unnamed.BlSettings;
import unnamed.BsSettings;
import unnamed.CareAllowanceAiCalculator;
import unnamed.CareAllowanceArCalculator;
import unnamed.CareAllowanceBeCalculator;
import unnamed.CareAllowanceJuCalculator;
import unnamed.CareAllowanceOwCalculator;
import unnamed.CareAllowanceService;
import unnamed.CareAllowanceSgCalculator;
import unnamed.CareAllowanceTiCalculator;
import unnamed.CareAllowanceUrCalculator;
import unnamed.CareAllowanceVsCalculator;
import unnamed.ChSettings;
import unnamed.ChildAdjustedNetCalculator;
import unnamed.ChildAllowanceCalculator;
import unnamed.ChildCareCalculator;
import unnamed.ChildDeductionAgCalculator;
import unnamed.ChildDeductionArCalculator;
import unnamed.ChildDeductionBlCalculator;
import unnamed.ChildDeductionBsCalculator;
import unnamed.ChildDeductionCalculator;
import unnamed.ChildDeductionGeCalculator;
import unnamed.ChildDeductionGlCalculator;
import unnamed.ChildDeductionLuCalculator;
import unnamed.ChildDeductionNeCalculator;
import unnamed.ChildDeductionNwCalculator;
import unnamed.ChildDeductionService;
import unnamed.ChildDeductionSgCalculator;
import unnamed.ChildDeductionSzCalculator;
import unnamed.ChildDeductionTgCalculator;
import unnamed.ChildDeductionTiCalculator;
import unnamed.ChildDeductionUrCalculator;
import unnamed.ChildDeductionVsCalculator;
import unnamed.ChildDeductionZgCalculator;
import unnamed.ChildIncomeFactorAgCalculator;
import unnamed.ChildIncomeFactorAiCalculator;
import unnamed.ChildIncomeFactorArCalculator;
import unnamed.ChildIncomeFactorBeCalculator;
import unnamed.ChildIncomeFactorBlCalculator;
import unnamed.ChildIncomeFactorBsCalculator;
import unnamed.ChildIncomeFactorGrCalculator;
import unnamed.ChildIncomeFactorJuCalculator;
import unnamed.ChildIncomeFactorLuCalculator;
import unnamed.ChildIncomeFactorNeCalculator;
import unnamed.ChildIncomeFactorNwCalculator;
import unnamed.ChildIncomeFactorOwCalculator;
import unnamed.ChildIncomeFactorService;
import unnamed.ChildIncomeFactorSgCalculator;
import unnamed.ChildIncomeFactorShCalculator;
import unnamed.ChildIncomeFactorSoCalculator;
import unnamed.ChildIncomeFactorSzCalculator;
import unnamed.ChildIncomeFactorTgCalculator;
import unnamed.ChildIncomeFactorTiCalculator;
import unnamed.ChildIncomeFactorUrCalculator;
import unnamed.ChildIncomeFactorVdCalculator;
import unnamed.ChildIncomeFactorVsCalculator;
import unnamed.ChildIncomeFactorZgCalculator;
import unnamed.ChildIncomeFactorZhCalculator;
import unnamed.ChildSupportBeCalculator;
import unnamed.ChildSupportBlCalculator;
import unnamed.ChildSupportBsCalculator;
import unnamed.ChildSupportCalculator;
import unnamed.ChildSupportNeCalculator;
import unnamed.ChildSupportService;
import unnamed.ChildSupportTgCalculator;
import unnamed.ChildSupportUrCalculator;
import unnamed.ChildSupportVdCalculator;
import unnamed.ChildSupportFrJuCalculator;
import unnamed.DeductionBeCalculator;
import unnamed.DeductionCalculator;
import unnamed.DeductionGeCalculator;
import unnamed.DeductionGlCalculator;
import unnamed.DeductionGrCalculator;
import unnamed.DeductionJuCalculator;
import unnamed.DeductionSzCalculator;
import unnamed.DeductionService;
import unnamed.DeductionVdCalculator;
import unnamed.DisabilityCalculator;
import unnamed.DisabilityService;
import unnamed.EducationBeCalculator;
import unnamed.EducationCalculator;
import unnamed.EducationFrCalculator;
import unnamed.EducationGrCalculator;
import unnamed.EducationService;
import unnamed.EducationVdCalculator;
import unnamed.EducationZhCalculator;
import unnamed.ExtraordinaryService;
import unnamed.ExtraordinaryVdCalculator;
import unnamed.FrSettings;
import unnamed.GeSettings;
import unnamed.GlSettings;
import unnamed.GrSettings;
import unnamed.HealthInsuranceCalculator;
import unnamed.HealthInsuranceService;
import unnamed.IncomeLimitCalculator;
import unnamed.IncomeLimitService;
import unnamed.IncomeLimitVsCalculator;
import unnamed.IncomeLimitZhCalculator;
import unnamed.JuSettings;
import unnamed.LuSettings;
import unnamed.NeSettings;
import unnamed.NwSettings;
import unnamed.OwSettings;
import unnamed.ParentalLeaveCalculator;
import unnamed.ParentalLeaveService;
import unnamed.ProfessionalCostOwCalculator;
import unnamed.ProfessionalCostService;
import unnamed.ProfessionalCostBeCalculator;
import unnamed.ProfessionalCostVdCalculator;
import unnamed.ScholarshipCalculator;
import unnamed.ScholarshipService;
import unnamed.SgSettings;
import unnamed.ShSettings;
import unnamed.SocialInsuranceArSgCalculator;
import unnamed.SocialInsuranceCalculator;
import unnamed.SocialInsuranceFrCalculator;
import unnamed.SocialInsuranceGeCalculator;
import unnamed.SocialInsuranceService;
import unnamed.SocialInsuranceTgCalculator;
import unnamed.SocialInsuranceTiCalculator;
import unnamed.SocialInsuranceZgCalculator;
import unnamed.SocialInsuranceZhCalculator;
import unnamed.SoSettings;
import unnamed.SpecialDeductionOwCalculator;
import unnamed.SpecialDeductionService;
import unnamed.SpecialDeductionSzCalculator;
import unnamed.SzSettings;
import unnamed.TaxFreeAllowanceArSgCalculator;
import unnamed.TaxFreeAllowanceCalculator;
import unnamed.TaxFreeAllowanceFrCalculator;
import unnamed.TaxFreeAllowanceGeCalculator;
import unnamed.TaxFreeAllowanceNeCalculator;
import unnamed.TaxFreeAllowanceService;
import unnamed.TaxFreeAllowanceTgCalculator;
import unnamed.TaxFreeAllowanceTiCalculator;
import unnamed.TaxRateCalculator;
import unnamed.TaxRateTable;
import unnamed.TgSettings;
import unnamed.TiSettings;
import unnamed.UrSettings;
import unnamed.VdSettings;
import unnamed.VsSettings;
import unnamed.YoungAdultChildCalculator;
import unnamed.ZgSettings;
import unnamed.ZhSettings;

/**
 * Factory for the SocialDeduction topic. Its register methods share one shape and differ only in
 * which settings class they build and which calculator class they bind to each service interface.
 * The set of interfaces registered differs from module to module. Adding a module takes a new case
 * in registerSocialDeductionServices plus one more method of the same shape.
 */
public class SocialDeductionFactory implements TaxCalcServiceFactory {
    /**
     * Shared java.util.logging logger named after this class. Only the default branch of the
     * module switch writes to it.
     */
    private final static Logger LOGGER = Logger.getLogger(SocialDeductionFactory.class.getName());

    /**
     * Returns a fixed year constant that identifies this factory. The settings built below do not
     * read it. registerSocialDeductionServices takes the year from
     * serviceRegistry.getTaxRegistryId(), so every calculator follows the registry's year even
     * where that differs from this value.
     */
    @Override
    public int getTaxYear() {
        return 2016;
    }

    /**
     * Reports SocialDeduction as the topic under which this factory's services are filed.
     */
    @Override
    public UtcServiceTopic getTopic() {
        return UtcServiceTopic.SocialDeduction;
    }

    /**
     * Forwards both registries unchanged to registerSocialDeductionServices. utcRegistry is only
     * read, for its tax data provider and as the first constructor argument of every calculator.
     * serviceRegistry both names the module and year and receives every registration made here.
     */
    @Override
    public void registerTaxCalcServices(ITaxRegistry utcRegistry, TaxCalcServiceRegistry serviceRegistry) {
        registerSocialDeductionServices(utcRegistry, serviceRegistry);
    }

    /**
     * Chooses the per-module registration from the module type in the registry id. Every branch
     * passes the same utcRegistry, serviceRegistry and year, and each adds into that one
     * serviceRegistry. A module reached by two calls, as CH_BE is, therefore gets the
     * registrations of both, in call order.
     */
    private void registerSocialDeductionServices(final ITaxRegistry utcRegistry, final TaxCalcServiceRegistry serviceRegistry) {
        // Module type and year both come from the registry id, not from getTaxYear. One factory
        // instance can therefore fill registries for any module and year the switch knows, with
        // settings matching the registry rather than the factory.
        final ModuleType moduleType = serviceRegistry.getTaxRegistryId().getModuleType();
        final int taxYear = serviceRegistry.getTaxRegistryId().getTaxYear();
        // The combined CH_ codes and the bare codes such as OW or SH lead to different methods.
        // CH_OW gets the generic CH set built from ChSettings, while OW gets registerServicesOW
        // with OwSettings and its own OW calculators.
        switch (moduleType) {
            // CH and the four CH_ codes below it fall through to a single call, so all five
            // receive identical calculators on ChSettings. A code added to this group gets no
            // module-specific settings or calculators of its own.
            case CH:        // Bund
            case CH_OW:     // Obwalden
            case CH_SH:     // Schaffhausen
            case CH_SO:     // Solothurn
            case CH_TG:     // Thurgau
                registerServicesCH(utcRegistry, serviceRegistry, taxYear);
                break;
            // CH_BE first gets the full generic CH set, then one more ChildSupportService
            // registration from registerServicesCH_BE. The call order fixes which of the two
            // ChildSupportService calculators is added last. What addTaxCalcService does with the
            // repeated key decides which one a lookup returns.
            case CH_BE: // Bern
                registerServicesCH(utcRegistry, serviceRegistry, taxYear);
                registerServicesCH_BE(utcRegistry, serviceRegistry, taxYear);
                break;
            // From here on, each code maps to exactly one method, and that method builds its own
            // module settings class.
            case AG: // Aargau
                registerServicesAG(utcRegistry, serviceRegistry, taxYear);
                break;
            case AI: // Appenzell I.Rh.
                registerServicesAI(utcRegistry, serviceRegistry, taxYear);
                break;
            case AR: // Appenzell Arh.
                registerServicesAR(utcRegistry, serviceRegistry, taxYear);
                break;
            // BE, unlike CH_BE, gets none of the generic CH services. registerServicesBE builds
            // everything from BeSettings, and none of the CH alternative configurations apply.
            case BE: // Bern
                registerServicesBE(utcRegistry, serviceRegistry, taxYear);
                break;
            case BL: // Baselland
                registerServicesBL(utcRegistry, serviceRegistry, taxYear);
                break;
            case BS: // Basel-Stadt
                registerServicesBS(utcRegistry, serviceRegistry, taxYear);
                break;
            case FR: // Freiburg
                registerServicesFR(utcRegistry, serviceRegistry, taxYear);
                break;
            case GE: // Genf
                registerServicesGE(utcRegistry, serviceRegistry, taxYear);
                break;
            case GL: // Glarus
                registerServicesGL(utcRegistry, serviceRegistry, taxYear);
                break;
            case GR: // Graubuenden
                registerServicesGR(utcRegistry, serviceRegistry, taxYear);
                break;
            case JU: // Jura
                registerServicesJU(utcRegistry, serviceRegistry, taxYear);
                break;
            case LU: // Luzern
                registerServicesLU(utcRegistry, serviceRegistry, taxYear);
                break;
            case NE: // Neuenburg
                registerServicesNE(utcRegistry, serviceRegistry, taxYear);
                break;
            case NW: // Nidwalden
                registerServicesNW(utcRegistry, serviceRegistry, taxYear);
                break;
            case OW: // Obwalden
                registerServicesOW(utcRegistry, serviceRegistry, taxYear);
                break;
            case SZ: // Schwyz
                registerServicesSZ(utcRegistry, serviceRegistry, taxYear);
                break;
            case SG: // St. Gallen
                registerServicesSG(utcRegistry, serviceRegistry, taxYear);
                break;
            case SH: // Schaffhausen
                registerServicesSH(utcRegistry, serviceRegistry, taxYear);
                break;
            case SO: // Solothurn
                registerServicesSO(utcRegistry, serviceRegistry, taxYear);
                break;
            case TG: // Thurgau
                registerServicesTG(utcRegistry, serviceRegistry, taxYear);
                break;
            case TI: // Tessin
                registerServicesTI(utcRegistry, serviceRegistry, taxYear);
                break;
            case UR: // Uri
                registerServicesUR(utcRegistry, serviceRegistry, taxYear);
                break;
            case VD: // Waadt
                registerServicesVD(utcRegistry, serviceRegistry, taxYear);
                break;
            case VS: // Wallis
                registerServicesVS(utcRegistry, serviceRegistry, taxYear);
                break;
            case ZG: // Zug
                registerServicesZG(utcRegistry, serviceRegistry, taxYear);
                break;
            case ZH: // Zürich
                registerServicesZH(utcRegistry, serviceRegistry, taxYear);
                break;
            // Any module type without a case registers nothing from this factory. The warning
            // carries a freshly created Exception only so the log shows a stack trace of where
            // registration was attempted. Nothing is thrown, so the caller continues and the
            // registry simply holds no SocialDeduction services for that module.
            default:
                LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Unknown module type: " + moduleType));
        }
    }

    /**
     * GR binds ten services. GR-specific calculators are used only for ChildIncomeFactorService,
     * DeductionService and EducationService; the other seven are the generic calculators fed with
     * GrSettings.
     */
    private void registerServicesGR(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        // One GrSettings, built from the registry's tax data provider and the registry's year, is
        // shared by all ten calculators below. Whatever they read as configuration comes from this
        // single object.
        final GrSettings settings = new GrSettings(utcRegistry.getTaxDataProvider(), taxYear);

        // The first argument is the lookup key, the service interface; the second is the
        // implementation. initService has already run the calculator's setup before
        // addTaxCalcService receives it, so no calculator reaches the registry from this file
        // without that step.
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorGrCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionCalculator(utcRegistry, settings))
        );
        // IncomeLimitService uses the generic calculator here. Only ZH and VS bind module-specific
        // IncomeLimit classes, and GE, AR, SG and VD register no IncomeLimitService at all.
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );                
       
        // GR has its own DeductionService calculator, as do GE, GL, BE, SZ and JU. AR, VS, TI and
        // ZG bind the generic DeductionCalculator instead.
        serviceRegistry.addTaxCalcService(
                DeductionService.class,
                initService(new DeductionGrCalculator(utcRegistry, settings))
        ); 
        serviceRegistry.addTaxCalcService(
                ParentalLeaveService.class,
                initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );            
        // EducationService is GR-specific here. The generic EducationCalculator is used by GE, CH,
        // AI, AR, OW, LU, TI, SZ, ZG and JU, while ZH, BE, VD and FR have classes of their own.
        serviceRegistry.addTaxCalcService(
                EducationService.class,
                initService(new EducationGrCalculator(utcRegistry, settings))
        );
        // Last GR registration. GR gets no DisabilityService, CareAllowanceService or TaxRateTable
        // from this factory.
        serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 		);         
    }
    /**
     * GE binds eleven services and registers no IncomeLimitService. Five of them use calculators
     * other than the generic ones: YoungAdultChildCalculator, plus the GE-specific child
     * deduction, social insurance, tax-free allowance and deduction classes.
     */
    private void registerServicesGE(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        // This GeSettings is a separate object from the plain GeSettings that registerServicesCH
        // passes to registerAltConfig, even though both are built from the same provider and year.
        final GeSettings settings = new GeSettings(utcRegistry.getTaxDataProvider(), taxYear);

        // ChildIncomeFactorService is bound to YoungAdultChildCalculator rather than a
        // ChildIncomeFactor class. The key is the interface, so any implementation registered
        // under it stands in that role for GE.
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new YoungAdultChildCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionGeCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceGeCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceGeCalculator(utcRegistry, settings))
        );
        // ChildSupportService stays generic for GE, fed with GeSettings. BE, BL, BS, NE, TG, UR,
        // VD, FR, JU and CH_BE bind child support classes of their own.
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );      
        serviceRegistry.addTaxCalcService(
                DeductionService.class,
                initService(new DeductionGeCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                EducationService.class,
                initService(new EducationCalculator(utcRegistry, settings))
        );
        // Every DisabilityService registration in this factory uses the generic
        // DisabilityCalculator. It is registered for GE, CH, ZH, AR, BE, SO, VD, SZ, SG, ZG, FR
        // and JU, and for no other module.
        serviceRegistry.addTaxCalcService(
                DisabilityService.class,
                initService(new DisabilityCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ParentalLeaveService.class,
                initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 	    );
        // TaxRateTable is registered for GE, ZH, AG, BE, BL, BS, LU, SH, VD and ZG, each time with
        // the generic TaxRateCalculator. It receives the same settings object as that module's
        // other services.
        serviceRegistry.addTaxCalcService(
 				TaxRateTable.class,
 				initService(new TaxRateCalculator(utcRegistry, settings))
 	    ); 

    }

    /**
     * GL binds seven services. It gets no health insurance, parental leave, education or
     * disability service from this factory.
     */
    private void registerServicesGL(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        final GlSettings settings = new GlSettings(utcRegistry.getTaxDataProvider(), taxYear);

        // ChildIncomeFactorService is bound to ChildCareCalculator for GL. As with GE and FR, the
        // interface key decides the role, not the implementing class name.
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildCareCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionGlCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
        // DeductionGlCalculator and ChildDeductionGlCalculator are the only GL-specific classes.
        // The other five GL services are generic calculators on GlSettings.
        serviceRegistry.addTaxCalcService(
                DeductionService.class,
                initService(new DeductionGlCalculator(utcRegistry, settings))
        );
    }
    
    /**
     * Generic set used for CH and the CH_ module types. Three of its calculators are anonymous
     * subclasses whose instance initialisers pass BE and, for two of them, GE settings to
     * registerAltConfig, keyed by those module codes. The parameters are final because those
     * initialisers capture utcRegistry and taxYear.
     */
    private void registerServicesCH(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        // ChSettings is the default configuration for every calculator here. The BeSettings and
        // GeSettings objects built further down reach only the three calculators that register
        // them as alternatives.
        final ChSettings settings = new ChSettings(utcRegistry.getTaxDataProvider(), taxYear);

        // The double braces create an anonymous subclass of ChildAllowanceCalculator. Its
        // initialiser block runs after the superclass constructor returns and before initService
        // is called on the result, so both alternative configurations are already registered when
        // the calculator's own setup runs.
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildAllowanceCalculator(utcRegistry, settings) {
                    {
                        // The BE alternative is an anonymous BeSettings subclass whose
                        // childIncomeLimit is one more than the BE value. For example, if
                        // BeSettings returned 6500, this object returns 6501. All other BeSettings
                        // values are inherited unchanged.
                        registerAltConfig("BE", new BeSettings(utcRegistry.getTaxDataProvider(), taxYear) {
                            @Override
                            public double childIncomeLimit() {
                                // super.childIncomeLimit() is called on each invocation, so the
                                // result is always the current BE value plus one rather than a
                                // value fixed at construction.
                                return super.childIncomeLimit() + 1;
                            }
                        });

                        // The GE alternative is plain GeSettings with no overrides, built from the
                        // same provider and year as the CH settings.
                        registerAltConfig("GE", new GeSettings(utcRegistry.getTaxDataProvider(), taxYear));
                    }
                })
        );

        // No alternative configurations here: ChildDeductionCalculator receives ChSettings as its
        // only settings object.
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionCalculator(utcRegistry, settings))
        );
        // The same two alternative configurations as for the child allowance calculator, but built
        // as separate objects. The two BE subclasses are distinct instances with identical
        // behaviour, so a change to the plus-one adjustment has to be made in both places.
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings) {
                    {
                        // Repeats the plus-one childIncomeLimit override, declared again as its
                        // own anonymous class.
                        registerAltConfig("BE", new BeSettings(utcRegistry.getTaxDataProvider(), taxYear) {
                            @Override
                            public double childIncomeLimit() {
                                return super.childIncomeLimit() + 1;
                            }
                        });

                        registerAltConfig("GE", new GeSettings(utcRegistry.getTaxDataProvider(), taxYear));
                    }
                })
        );
        // Only a BE alternative here, and it is plain BeSettings without the plus-one override.
        // Its childIncomeLimit is therefore the unadjusted BE value, one less than what the other
        // two CH calculators see through their BE alternatives.
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceCalculator(utcRegistry, settings){
                	{
                        registerAltConfig("BE", new BeSettings(utcRegistry.getTaxDataProvider(), taxYear));
                    }
                })
        );
        // The rest of the CH set takes ChSettings only, with no alternative configurations.
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );
        // This generic ChildSupportCalculator is the entry that CH_BE follows with a
        // ChildSupportBeCalculator under the same key.
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                EducationService.class,
                initService(new EducationCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                DisabilityService.class,
                initService(new DisabilityCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ParentalLeaveService.class,
                initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 	    );
        // ScholarshipService is registered only here and in registerServicesVD, both times with
        // the generic ScholarshipCalculator.
        serviceRegistry.addTaxCalcService(
 				ScholarshipService.class,
 				initService(new ScholarshipCalculator(utcRegistry, settings))
 	    );        
    }

    /**
     * Runs only for CH_BE, after registerServicesCH has filled the registry. It adds a single
     * ChildSupportService registration under a key the generic method has already used.
     */
    private void registerServicesCH_BE(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        // A fresh ChSettings for the same provider and year, not the instance from
        // registerServicesCH. ChildSupportBeCalculator here reads CH settings, whereas
        // registerServicesBE gives the same class BeSettings.
        final ChSettings settings = new ChSettings(utcRegistry.getTaxDataProvider(), taxYear);

        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportBeCalculator(utcRegistry, settings))
        );
    }

    /**
     * Calls initService() on the calculator and returns the same instance, so construction, setup
     * and registration fit in one expression. The type parameter keeps the concrete calculator
     * type for addTaxCalcService. If initService() throws, the exception leaves the register
     * method before addTaxCalcService runs. That calculator and every later one in the same method
     * are then not registered, while earlier ones stay in the registry.
     */
    private <T extends TaxCalcService<?>> T initService(T service) {
        service.initService();
        return service;
    }

    /**
     * ZH binds eleven services. ZH-specific classes cover child income factor, income limit,
     * social insurance and education; the other seven are generic calculators on ZhSettings.
     */
    private void registerServicesZH(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
    	final ZhSettings settings = new ZhSettings(utcRegistry.getTaxDataProvider(), taxYear);

        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorZhCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionCalculator(utcRegistry, settings))
        );
        // IncomeLimitZhCalculator is one of only two module-specific income-limit classes here;
        // the other is IncomeLimitVsCalculator for VS.
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitZhCalculator(utcRegistry, settings))
        );
        // Module-specific social insurance calculators also appear for GE, TG, TI, ZG and FR, and
        // for AR and SG through the shared ArSg class. The remaining modules use the generic
        // SocialInsuranceCalculator.
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceZhCalculator(utcRegistry, settings) )
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
 				ParentalLeaveService.class,
 				initService(new ParentalLeaveCalculator(utcRegistry, settings))
 	    );
        
        serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 		);
        
        serviceRegistry.addTaxCalcService(
 				EducationService.class,
 				initService(new EducationZhCalculator(utcRegistry, settings))
 		);
       
        serviceRegistry.addTaxCalcService(
 				DisabilityService.class,
 				initService(new DisabilityCalculator(utcRegistry, settings))
 		);
        serviceRegistry.addTaxCalcService(
                TaxRateTable.class,
                initService(new TaxRateCalculator(utcRegistry, settings))
        );

    }
    
    /**
     * NE binds eight services. NE-specific classes cover child income factor, child deduction,
     * tax-free allowance and child support; income limit, social insurance, parental leave and
     * health insurance are generic.
     */
    private void registerServicesNE(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
    	final NeSettings settings = new NeSettings(utcRegistry.getTaxDataProvider(), taxYear);

        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorNeCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionNeCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceCalculator(utcRegistry, settings))
        );
        // Module-specific tax-free allowance calculators exist for GE, NE, TG, TI and FR, and for
        // AR and SG through one shared class. Every other module uses the generic
        // TaxFreeAllowanceCalculator.
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceNeCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportNeCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
 				ParentalLeaveService.class,
 				initService(new ParentalLeaveCalculator(utcRegistry, settings))
 	    );
        serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 	    );

    }  
    
    /**
     * AG binds eight services, with AG classes only for child income factor and child deduction.
     * It registers a TaxRateTable but no education, disability, deduction or parental leave
     * service.
     */
    private void registerServicesAG(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        final AgSettings settings = new AgSettings(utcRegistry.getTaxDataProvider(), taxYear);
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorAgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionAgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );        
        serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 	    );
        serviceRegistry.addTaxCalcService(
 				TaxRateTable.class,
 				initService(new TaxRateCalculator(utcRegistry, settings))
 	    );
    }
    
    /**
     * AI binds ten services. Only the child income factor and care allowance calculators are
     * AI-specific.
     */
    private void registerServicesAI(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        final AiSettings settings = new AiSettings(utcRegistry.getTaxDataProvider(), taxYear);
    
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorAiCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionCalculator(utcRegistry, settings))
        );
        // CareAllowanceService has no generic calculator in this factory. AI, AR, BE, OW, UR, VS,
        // TI, SG and JU each bind their own CareAllowance class, and the other modules register
        // none.
        serviceRegistry.addTaxCalcService(
                CareAllowanceService.class,
                initService(new CareAllowanceAiCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );       
        serviceRegistry.addTaxCalcService(
 				EducationService.class,
 				initService(new EducationCalculator(utcRegistry, settings))
 	    );
        serviceRegistry.addTaxCalcService(
 				ParentalLeaveService.class,
 				initService(new ParentalLeaveCalculator(utcRegistry, settings))
 	    );
        serviceRegistry.addTaxCalcService(
  				HealthInsuranceService.class,
  				initService(new HealthInsuranceCalculator(utcRegistry, settings))
  	    );
    }

    /**
     * AR binds eleven services and registers no IncomeLimitService. Its social insurance and
     * tax-free allowance calculators are classes it shares with SG.
     */
    private void registerServicesAR(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        final ArSettings settings = new ArSettings(utcRegistry.getTaxDataProvider(), taxYear);
    
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorArCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionArCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                CareAllowanceService.class,
                initService(new CareAllowanceArCalculator(utcRegistry, settings))
        );        
        // SocialInsuranceArSgCalculator is also used by registerServicesSG. Each module gets its
        // own instance with its own settings: ArSettings here, SgSettings there.
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceArSgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceArSgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
                
        serviceRegistry.addTaxCalcService(
 				EducationService.class,
 				initService(new EducationCalculator(utcRegistry, settings))
 	    );

        serviceRegistry.addTaxCalcService(
 				DisabilityService.class,
 				initService(new DisabilityCalculator(utcRegistry, settings))
 	    );
        // AR uses the generic DeductionCalculator, as VS, TI and ZG do.
        serviceRegistry.addTaxCalcService(
 				DeductionService.class,
 				initService(new DeductionCalculator(utcRegistry, settings))
 	    );        
        serviceRegistry.addTaxCalcService(
 				ParentalLeaveService.class,
 				initService(new ParentalLeaveCalculator(utcRegistry, settings))
 	    );        
        serviceRegistry.addTaxCalcService(
				HealthInsuranceService.class,
				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 	    );
    }
    
    /**
     * BE binds fourteen services, all from one BeSettings. BE-specific classes cover child income
     * factor, child support, education, care allowance, deduction and professional cost.
     */
    private void registerServicesBE(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 // This BeSettings has no override. Its childIncomeLimit is the plain BE value, one less
    	 // than what the BE alternative inside the CH child allowance and income limit calculators
    	 // reports.
    	 final BeSettings settings = new BeSettings(utcRegistry.getTaxDataProvider(), taxYear);
      
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorBeCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         // The same ChildSupportBeCalculator class that registerServicesCH_BE uses, but here it
         // receives BeSettings instead of ChSettings.
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportBeCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
  				EducationService.class,
  				initService(new EducationBeCalculator(utcRegistry, settings))
  	     );
         serviceRegistry.addTaxCalcService(
   				DisabilityService.class,
   				initService(new DisabilityCalculator(utcRegistry, settings))
   	     );
         serviceRegistry.addTaxCalcService(
    				CareAllowanceService.class,
    				initService(new CareAllowanceBeCalculator(utcRegistry, settings))
    	     );
         serviceRegistry.addTaxCalcService(
    				HealthInsuranceService.class,
    				initService(new HealthInsuranceCalculator(utcRegistry, settings))
    	     );
         serviceRegistry.addTaxCalcService(
     				ParentalLeaveService.class,
     				initService(new ParentalLeaveCalculator(utcRegistry, settings))
     	 );
         serviceRegistry.addTaxCalcService(
    				DeductionService.class,
    				initService(new DeductionBeCalculator(utcRegistry, settings))
    	 );
         // ProfessionalCostService is registered only for BE, OW and VD, each with its own module
         // class.
         serviceRegistry.addTaxCalcService(
    				ProfessionalCostService.class,
    				initService(new ProfessionalCostBeCalculator(utcRegistry, settings))
    	 );
         serviceRegistry.addTaxCalcService(
 				TaxRateTable.class,
 				initService(new TaxRateCalculator(utcRegistry, settings))
 	 );
    }
    
    /**
     * BL binds eight services. BL classes cover child income factor, child deduction and child
     * support; the rest, including the tax rate table, are generic calculators on BlSettings.
     */
    private void registerServicesBL(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final BlSettings settings = new BlSettings(utcRegistry.getTaxDataProvider(), taxYear);
      
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorBlCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionBlCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportBlCalculator(utcRegistry, settings))
         );
         
         serviceRegistry.addTaxCalcService(
  				HealthInsuranceService.class,
  				initService(new HealthInsuranceCalculator(utcRegistry, settings))
  	     );
        
         serviceRegistry.addTaxCalcService(
  				TaxRateTable.class,
  				initService(new TaxRateCalculator(utcRegistry, settings))
  	     );
    }
    
    /**
     * BS binds seven services and, unlike most modules here, no HealthInsuranceService. Its child
     * income factor, child deduction and child support calculators are BS-specific.
     */
    private void registerServicesBS(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final BsSettings settings = new BsSettings(utcRegistry.getTaxDataProvider(), taxYear);
      
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorBsCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionBsCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportBsCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
   				TaxRateTable.class,
   				initService(new TaxRateCalculator(utcRegistry, settings))
   	    );
    }      
    
    /**
     * OW binds twelve services on OwSettings. CH_OW never reaches this method; it gets the generic
     * CH set instead.
     */
    private void registerServicesOW(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final OwSettings settings = new OwSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorOwCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionCalculator(utcRegistry, settings))
         );
         // OW's own care allowance class, one of the nine module-specific CareAllowance bindings.
         serviceRegistry.addTaxCalcService(
                 CareAllowanceService.class,
                 initService(new CareAllowanceOwCalculator(utcRegistry, settings))
         );        
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportCalculator(utcRegistry, settings))
         );    
         serviceRegistry.addTaxCalcService(
  				EducationService.class,
  				initService(new EducationCalculator(utcRegistry, settings))
  	     );
         serviceRegistry.addTaxCalcService(
   				ParentalLeaveService.class,
   				initService(new ParentalLeaveCalculator(utcRegistry, settings))
   	     );
         serviceRegistry.addTaxCalcService(
 				HealthInsuranceService.class,
 				initService(new HealthInsuranceCalculator(utcRegistry, settings))
 	     );
         // Together with SpecialDeductionOwCalculator below, this gives OW two services that most
         // modules do not register.
         serviceRegistry.addTaxCalcService(
  				ProfessionalCostService.class,
  				initService(new ProfessionalCostOwCalculator(utcRegistry, settings))
  	     );
        // SpecialDeductionService is registered only for OW and SZ, each with a module-specific
        // class.
        serviceRegistry.addTaxCalcService(
  				SpecialDeductionService.class,
  				initService(new SpecialDeductionOwCalculator(utcRegistry, settings))
  	     );
    }   
    
    /**
     * NW binds six services, fewer than any other per-module method except registerServicesCH_BE.
     * Only the child income factor and child deduction calculators are NW-specific.
     */
    private void registerServicesNW(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final NwSettings settings = new NwSettings(utcRegistry.getTaxDataProvider(), taxYear);
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorNwCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionNwCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportCalculator(utcRegistry, settings))
         );
    }    
    
    /**
     * LU binds nine services. LU classes cover child income factor and child deduction; the
     * others, including education and the tax rate table, are generic.
     */
    private void registerServicesLU(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final LuSettings settings = new LuSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorLuCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionLuCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportCalculator(utcRegistry, settings))
         );        
         serviceRegistry.addTaxCalcService(
  				HealthInsuranceService.class,
  				initService(new HealthInsuranceCalculator(utcRegistry, settings))
  	        );
        
         serviceRegistry.addTaxCalcService(
  				TaxRateTable.class,
  				initService(new TaxRateCalculator(utcRegistry, settings))
  	        );
         serviceRegistry.addTaxCalcService(
  				EducationService.class,
  				initService(new EducationCalculator(utcRegistry, settings))
  	        );
    }    
               
    /**
     * SH binds eight services on ShSettings, with only the child income factor calculator
     * SH-specific. CH_SH does not come here.
     */
    private void registerServicesSH(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final ShSettings settings = new ShSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorShCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportCalculator(utcRegistry, settings))
         );      
         serviceRegistry.addTaxCalcService(
  				HealthInsuranceService.class,
  				initService(new HealthInsuranceCalculator(utcRegistry, settings))
  	     );
        
         serviceRegistry.addTaxCalcService(
  				TaxRateTable.class,
  				initService(new TaxRateCalculator(utcRegistry, settings))
  	     );
    }    
    
    /**
     * SO binds eight services, with only the child income factor calculator SO-specific. It is one
     * of the modules that gets a DisabilityService.
     */
    private void registerServicesSO(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final SoSettings settings = new SoSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorSoCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
  				HealthInsuranceService.class,
  				initService(new HealthInsuranceCalculator(utcRegistry, settings))
  	     );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
			DisabilityService.class,
			initService(new DisabilityCalculator(utcRegistry, settings))
        );        
    }    
    
    /**
     * UR binds seven services. UR classes cover child income factor, child deduction, care
     * allowance and child support; income limit, social insurance and tax-free allowance are
     * generic.
     */
    private void registerServicesUR(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final UrSettings settings = new UrSettings(utcRegistry.getTaxDataProvider(), taxYear);
      
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorUrCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionUrCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 CareAllowanceService.class,
                 initService(new CareAllowanceUrCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportUrCalculator(utcRegistry, settings))
         );
    }        
    
    /**
     * VD binds fifteen distinct service interfaces, more than any other method here, and registers
     * no IncomeLimitService. It is the only module with AdditionalAllowanceService and
     * ExtraordinaryService, and besides CH the only one with ScholarshipService.
     */
    private void registerServicesVD(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final VdSettings settings = new VdSettings(utcRegistry.getTaxDataProvider(), taxYear);
      
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorVdCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportVdCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
  				DeductionService.class,
  				initService(new DeductionCalculator(utcRegistry, settings))
  	     );        
         serviceRegistry.addTaxCalcService(
 				EducationService.class,
 				initService(new EducationVdCalculator(utcRegistry, settings))
 	     );
         serviceRegistry.addTaxCalcService(
   				DisabilityService.class,
   				initService(new DisabilityCalculator(utcRegistry, settings))
   	     );
         serviceRegistry.addTaxCalcService(
    				ParentalLeaveService.class,
    				initService(new ParentalLeaveCalculator(utcRegistry, settings))
   	     );
        
         serviceRegistry.addTaxCalcService(
    				HealthInsuranceService.class,
    				initService(new HealthInsuranceCalculator(utcRegistry, settings))
    	     );
         serviceRegistry.addTaxCalcService(
      				ScholarshipService.class,
      				initService(new ScholarshipCalculator(utcRegistry, settings))
      	     );
         // AdditionalAllowanceService is registered for VD alone, with a VD-specific calculator.
         serviceRegistry.addTaxCalcService(
      				AdditionalAllowanceService.class,
      				initService(new AdditionalAllowanceVdCalculator(utcRegistry, settings))
      	     );
         serviceRegistry.addTaxCalcService(
     				ProfessionalCostService.class,
     				initService(new ProfessionalCostVdCalculator(utcRegistry, settings))
     	     );

         serviceRegistry.addTaxCalcService(
    				DeductionService.class,
    				initService(new DeductionVdCalculator(utcRegistry, settings))
    	     );
         // ExtraordinaryService is likewise registered for VD alone.
         serviceRegistry.addTaxCalcService(
       				ExtraordinaryService.class,
       				initService(new ExtraordinaryVdCalculator(utcRegistry, settings))
       	     );        
         serviceRegistry.addTaxCalcService(
 				TaxRateTable.class,
 				initService(new TaxRateCalculator(utcRegistry, settings))
 	   );         
    }      
         
    /**
     * VS binds ten services. VS classes cover child income factor, care allowance, child deduction
     * and income limit.
     */
    private void registerServicesVS(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final VsSettings settings = new VsSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorVsCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 CareAllowanceService.class,
                 initService(new CareAllowanceVsCalculator(utcRegistry, settings))
         );        
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionVsCalculator(utcRegistry, settings))
         ); 
         // One of the two module-specific income-limit classes; the other belongs to ZH.
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitVsCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
 				DeductionService.class,
 				initService(new DeductionCalculator(utcRegistry, settings))
 	     );        
         serviceRegistry.addTaxCalcService(
  				ParentalLeaveService.class,
  				initService(new ParentalLeaveCalculator(utcRegistry, settings))
  	     );
         serviceRegistry.addTaxCalcService(
				HealthInsuranceService.class,
				initService(new HealthInsuranceCalculator(utcRegistry, settings))
	)			;  
    }
    /**
     * TG binds seven services, five of them through TG-specific classes; only income limit and
     * health insurance are generic. CH_TG never reaches this method.
     */
    private void registerServicesTG(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final TgSettings settings = new TgSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorTgCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportTgCalculator(utcRegistry, settings))
         );        
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceTgCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionTgCalculator(utcRegistry, settings))
         ); 
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceTgCalculator(utcRegistry, settings))
         );        
         serviceRegistry.addTaxCalcService(
				HealthInsuranceService.class,
				initService(new HealthInsuranceCalculator(utcRegistry, settings))
	     );
    }  
        
    /**
     * TI-specific classes cover child income factor, social insurance, child deduction, tax-free
     * allowance and care allowance. Child support, income limit, deduction, education, parental
     * leave and health insurance use the generic calculators on TiSettings.
     */
    private void registerServicesTI(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final TiSettings settings = new TiSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorTiCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildSupportService.class,
                 initService(new ChildSupportCalculator(utcRegistry, settings))
         );        
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceTiCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionTiCalculator(utcRegistry, settings))
         );         
         serviceRegistry.addTaxCalcService(
                 IncomeLimitService.class,
                 initService(new IncomeLimitCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 TaxFreeAllowanceService.class,
                 initService(new TaxFreeAllowanceTiCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
 				DeductionService.class,
 				initService(new DeductionCalculator(utcRegistry, settings))
 	     );        
         serviceRegistry.addTaxCalcService(
  				CareAllowanceService.class,
  				initService(new CareAllowanceTiCalculator(utcRegistry, settings))
  	     );
         serviceRegistry.addTaxCalcService(
				EducationService.class,
				initService(new EducationCalculator(utcRegistry, settings))
	    );   
         serviceRegistry.addTaxCalcService(
				HealthInsuranceService.class,
				initService(new HealthInsuranceCalculator(utcRegistry, settings))
	    );
         serviceRegistry.addTaxCalcService(
				ParentalLeaveService.class,
				initService(new ParentalLeaveCalculator(utcRegistry, settings))
	    );
         serviceRegistry.addTaxCalcService(
				HealthInsuranceService.class,
				initService(new HealthInsuranceCalculator(utcRegistry, settings))
	    );
    }  

    /**
     * SZ binds twelve services. SZ classes cover child income factor, child deduction, deduction
     * and special deduction.
     */
    private void registerServicesSZ(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final SzSettings settings = new SzSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
         serviceRegistry.addTaxCalcService(
                 ChildIncomeFactorService.class,
                 initService(new ChildIncomeFactorSzCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 SocialInsuranceService.class,
                 initService(new SocialInsuranceCalculator(utcRegistry, settings))
         );
         serviceRegistry.addTaxCalcService(
                 ChildDeductionService.class,
                 initService(new ChildDeductionSzCalculator(utcRegistry, settings))
         ); 
         serviceRegistry.addTaxCalcService(
				IncomeLimitService.class,
				initService(new IncomeLimitCalculator(utcRegistry, settings))
		 );
        serviceRegistry.addTaxCalcService(
				TaxFreeAllowanceService.class,
				initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
		 ); 
        serviceRegistry.addTaxCalcService(
				DeductionService.class,
				initService(new DeductionSzCalculator(utcRegistry, settings))
		 ); 
        serviceRegistry.addTaxCalcService(
				ChildSupportService.class,
				initService(new ChildSupportCalculator(utcRegistry, settings))
		 );
        
        serviceRegistry.addTaxCalcService(
                DisabilityService.class,
                initService(new DisabilityCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                EducationService.class,
                initService(new EducationCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ParentalLeaveService.class,
                initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
              HealthInsuranceService.class,
              initService(new HealthInsuranceCalculator(utcRegistry, settings))
       );
        // SZ's own special deduction class; OW is the only other module registering
        // SpecialDeductionService.
        serviceRegistry.addTaxCalcService(
				SpecialDeductionService.class,
				initService(new SpecialDeductionSzCalculator(utcRegistry, settings))
        );
       
	}
    /**
     * SG binds nine services and registers no IncomeLimitService. SG classes cover child income
     * factor, child deduction and care allowance, and two more classes are shared with AR.
     */
    private void registerServicesSG(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final SgSettings settings = new SgSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorSgCalculator(utcRegistry, settings))
        );

        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionSgCalculator(utcRegistry, settings))
        );

        serviceRegistry.addTaxCalcService(
                CareAllowanceService.class,
                initService(new CareAllowanceSgCalculator(utcRegistry, settings))
        );
        
        // The shared ArSg class, here built with SgSettings, so it reads SG configuration while
        // the AR instance reads AR configuration.
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceArSgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceArSgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
                ParentalLeaveService.class,
                initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
   				HealthInsuranceService.class,
   				initService(new HealthInsuranceCalculator(utcRegistry, settings))
   	    );
        
        serviceRegistry.addTaxCalcService(
     				DisabilityService.class,
     				initService(new DisabilityCalculator(utcRegistry, settings))
     	);


    }
    /**
     * ZG binds twelve services. ZG classes cover child income factor, child deduction and social
     * insurance; the rest, including deduction and the tax rate table, are generic.
     */
    private void registerServicesZG(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final ZgSettings settings = new ZgSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
        serviceRegistry.addTaxCalcService(
                ChildIncomeFactorService.class,
                initService(new ChildIncomeFactorZgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                ChildDeductionService.class,
                initService(new ChildDeductionZgCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                SocialInsuranceService.class,
                initService(new SocialInsuranceZgCalculator(utcRegistry, settings))
        );
        
        serviceRegistry.addTaxCalcService(
                ChildSupportService.class,
                initService(new ChildSupportCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
                IncomeLimitService.class,
                initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
				TaxFreeAllowanceService.class,
				initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
		);
        
        serviceRegistry.addTaxCalcService(
                ParentalLeaveService.class,
                initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );        
        serviceRegistry.addTaxCalcService(
       				HealthInsuranceService.class,
       				initService(new HealthInsuranceCalculator(utcRegistry, settings))
       	);
        
        serviceRegistry.addTaxCalcService(
  				DeductionService.class,
  				initService(new DeductionCalculator(utcRegistry, settings))
  	    ); 
        serviceRegistry.addTaxCalcService(
 				EducationService.class,
 				initService(new EducationCalculator(utcRegistry, settings))
 	    );        
        serviceRegistry.addTaxCalcService(
    				DisabilityService.class,
    				initService(new DisabilityCalculator(utcRegistry, settings))
    	); 
        serviceRegistry.addTaxCalcService(
			TaxRateTable.class,
			initService(new TaxRateCalculator(utcRegistry, settings))
	);     
    }

	/**
	 * FR binds ten services. FR classes cover tax-free allowance, social insurance and education,
	 * and its child support class is shared with JU.
	 */
	private void registerServicesFR(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final FrSettings settings = new FrSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
        serviceRegistry.addTaxCalcService(
        		TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceFrCalculator(utcRegistry, settings))
        );

        serviceRegistry.addTaxCalcService(
        		ParentalLeaveService.class,
        		initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		HealthInsuranceService.class,
        		initService(new HealthInsuranceCalculator(utcRegistry, settings))
        );
        // ChildIncomeFactorService is bound to ChildAdjustedNetCalculator for FR. Only the
        // interface key ties it to the child income factor role.
        serviceRegistry.addTaxCalcService(
        		ChildIncomeFactorService.class,
        		initService(new ChildAdjustedNetCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		ChildDeductionService.class,
        		initService(new ChildDeductionCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		SocialInsuranceService.class,
        		initService(new SocialInsuranceFrCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		IncomeLimitService.class,
        		initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        // ChildSupportFrJuCalculator is also used by registerServicesJU. Each instance gets its
        // own module's settings, FrSettings here and JuSettings there.
        serviceRegistry.addTaxCalcService(
        		ChildSupportService.class,
        		initService(new ChildSupportFrJuCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		EducationService.class,
        		initService(new EducationFrCalculator(utcRegistry, settings))
        );
       
        
        serviceRegistry.addTaxCalcService(
      			DisabilityService.class,
        		initService(new DisabilityCalculator(utcRegistry, settings))
        );
       
	}
	
	/**
	 * JU binds twelve services. JU classes cover child income factor, care allowance and
	 * deduction; tax-free allowance, social insurance and education are generic, unlike in FR.
	 */
	private void registerServicesJU(
            final ITaxRegistry utcRegistry,
            final TaxCalcServiceRegistry serviceRegistry,
            final int taxYear) {
        
    	 final JuSettings settings = new JuSettings(utcRegistry.getTaxDataProvider(), taxYear);
        
        serviceRegistry.addTaxCalcService(
        		TaxFreeAllowanceService.class,
                initService(new TaxFreeAllowanceCalculator(utcRegistry, settings))
        );

        serviceRegistry.addTaxCalcService(
        		ParentalLeaveService.class,
        		initService(new ParentalLeaveCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		HealthInsuranceService.class,
        		initService(new HealthInsuranceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		ChildIncomeFactorService.class,
        		initService(new ChildIncomeFactorJuCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		ChildDeductionService.class,
        		initService(new ChildDeductionCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		SocialInsuranceService.class,
        		initService(new SocialInsuranceCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		IncomeLimitService.class,
        		initService(new IncomeLimitCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		CareAllowanceService.class,
        		initService(new CareAllowanceJuCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		DeductionService.class,
        		initService(new DeductionJuCalculator(utcRegistry, settings))
        );
        // The class shared with FR, built here with JuSettings.
        serviceRegistry.addTaxCalcService(
        		ChildSupportService.class,
        		initService(new ChildSupportFrJuCalculator(utcRegistry, settings))
        );
        serviceRegistry.addTaxCalcService(
        		EducationService.class,
        		initService(new EducationCalculator(utcRegistry, settings))
        );
       
        
        serviceRegistry.addTaxCalcService(
      			DisabilityService.class,
        		initService(new DisabilityCalculator(utcRegistry, settings))
        );
       
	}
}
