package com.beltavia.utc.calc.factory;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.TaxCalcService;
import com.beltavia.utc.calc.core.TaxCalcServiceFactory;
import com.beltavia.utc.calc.core.TaxCalcServiceRegistry;
import com.beltavia.utc.calc.core.TaxRegistryId;
import com.beltavia.utc.calc.core.UtcServiceTopic;

import unnamed.esh;
import unnamed.esi;
import unnamed.esk;
import unnamed.esl;
import unnamed.esm;
import unnamed.esn;
import unnamed.eso;
import unnamed.esp;
import unnamed.esq;
import unnamed.esr;
import unnamed.ess;
import unnamed.est;
import unnamed.esu;
import unnamed.esv;
import unnamed.esw;
import unnamed.esx;
import unnamed.esy;
import unnamed.esz;
import unnamed.eta;
import unnamed.etb;
import unnamed.etc;
import unnamed.etd;
import unnamed.ete;
import unnamed.etf;
import unnamed.etg;
import unnamed.eth;
import unnamed.eti;
import unnamed.etj;
import unnamed.etk;
import unnamed.etl;
import unnamed.etm;
import unnamed.etn;

/**
 * Das Modul erstellt die Securities Service
 * 
 */
public class SecuritiesServiceFactory implements TaxCalcServiceFactory {

    @Override
    public int getTaxYear() {
        // This is a fixed value; registerTaxCalcServices does not read it.
        return 2016;
    }

    @Override
    public UtcServiceTopic getTopic() {
        // This factory covers only the securities topic; every service it registers is added under
        // that topic's factory.
        return UtcServiceTopic.Securities;
    }

    /**
     * The base registry goes into every service constructor. The service registry only receives
     * the built services, keyed by esi or esh.
     */
    @Override
    public void registerTaxCalcServices(ITaxRegistry registry, TaxCalcServiceRegistry serviceRegistry) {
        TaxRegistryId taxRegistryId = serviceRegistry.getTaxRegistryId();
        // The year passed to every constructor below comes from the registry id, not from
        // getTaxYear, so a registry id for another year builds its objects with that year.
        int year = taxRegistryId.getTaxYear();

        // Exactly one reg method runs per call, chosen by the module type of the registry id. Each
        // method adds one or two services.
        switch (taxRegistryId.getModuleType()) {
        case AG:
            regAG(registry, serviceRegistry, year);
            break;

        case AR:
            regAR(registry, serviceRegistry, year);
            break;

        case BS:
            regBS(registry, serviceRegistry, year);
            break;

        case BE:
            regBE(registry, serviceRegistry, year);
            break;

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

        case VD:
            regVD(registry, serviceRegistry, year);
            break;

        case VS:
            regVS(registry, serviceRegistry, year);
            break;

        case ZG:
            regZG(registry, serviceRegistry, year);
            break;

        case ZH:
            regZH(registry, serviceRegistry, year);
            break;

        // Every module type without its own case ends up here, CH included. A newly added module
        // type is therefore registered with an esp object and both services until it gets a case
        // of its own.
        default:
            // CH
            regCH(registry, serviceRegistry, year);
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
        return service;
    }

    private void regCH(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        // The one esp instance is shared by both services of this module, so both receive the same
        // object.
        esp ts = new esp(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        // If initialising this second service throws, the esi service above is already registered
        // and stays there.
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regAG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esk ts = new esk(year);

        // Same pattern as CH: a module object built from the year, with etn under esi and etk
        // under esh, both sharing it.
        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regBE(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esm ts = new esm(year);

        // This module registers esh only and adds no esi service, the same as BL, GR, TI, JU and
        // VD.
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regBL(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esn ts = new esn(year);

        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regLU(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esv ts = new esv(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regUR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        etf ts = new etf(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regVD(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        etg ts = new etg(year);

        // This is the only module that registers etl for esh, and it adds nothing for esi, so
        // asking this module's registry for esi finds no service from this factory.
        serviceRegistry.addTaxCalcService(esh.class, initService(new etl(baseTaxRegistry, ts)));
    }

    private void regVS(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        eth ts = new eth(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regTG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        etd ts = new etd(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regZH(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        etj ts = new etj(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        // This is the only module that registers etm instead of etk for esh; esi still gets etn as
        // in the other modules.
        serviceRegistry.addTaxCalcService(esh.class, initService(new etm(baseTaxRegistry, ts)));
    }

    private void regGL(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        ess ts = new ess(year);

        // Service registrieren
        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regSH(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        eta ts = new eta(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regSZ(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        etc ts = new etc(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regZG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        eti ts = new eti(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regOW(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esy ts = new esy(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regFR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esq ts = new esq(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regBS(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        eso ts = new eso(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regSG(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esz ts = new esz(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regNE(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esw ts = new esw(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regSO(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        etb ts = new etb(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regAR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esl ts = new esl(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regNW(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esx ts = new esx(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regGE(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esr ts = new esr(year);

        serviceRegistry.addTaxCalcService(esi.class, initService(new etn(baseTaxRegistry, ts)));
        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regGR(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        est ts = new est(year);

        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regTI(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        ete ts = new ete(year);

        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }

    private void regJU(ITaxRegistry baseTaxRegistry, TaxCalcServiceRegistry serviceRegistry, int year) {
        esu ts = new esu(year);

        serviceRegistry.addTaxCalcService(esh.class, initService(new etk(baseTaxRegistry, ts)));
    }
}
