/*
 * Adds to the instance context a data model set from outside and two helpers created lazily on
 * first request: a Kursliste UI factory and a UtcContext built from the class-path service
 * factories and the tax data provider. The domain registry it hands out gains that tax data
 * provider and the UtcContext's tax registry, so asking for the registry creates the UtcContext.
 * dispose releases the data model and UtcContext and drops the factory before the parent cleans
 * up. Declaration close reaches the UtcContext only when one exists.
 */
package com.beltavia.app.tool;

import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.utc.calc.core.UtcContext;
import com.beltavia.utc.calc.factory.ClassPathServiceFactoryProvider;

import java.util.List;
import java.util.logging.Logger;

import unnamed.BaseFunction;
import unnamed.DataModel;
import unnamed.DomainEnvironment;
import unnamed.InlineCalculator;
import unnamed.KurslisteFactory;
import unnamed.KurslisteUI;
import unnamed.KurslisteUIFactory;
import unnamed.TaxRatesFactory;

/**
 * Instance context of the tax workbench.
 */
public class TaxInstanceContext extends InstanceContext {

    private static final Logger logger = Logger
            .getLogger(TaxInstanceContext.class.getName());

    private DataModel dataModel;

    private KurslisteUI kurslisteFactory;

    private UtcContext utcContext;

    /**
     * @return The data model of this instance.
     */
    public DataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        if (dataModel != null) {
            dataModel.dispose();
            dataModel = null;
        }
        kurslisteFactory = null;

        if (utcContext != null) {
            utcContext.dispose();
            utcContext = null;
        }

        super.dispose();
    }

    /** {@inheritDoc} */
    @Override
    public List<?> getListsForComboBox(String idString) {
        // Needs setDataModel first; before it, or after dispose, the field is null and this call
        // fails.
        return dataModel.getListsFor(idString);
    }

    /** {@inheritDoc} */
    @Override
    public KurslisteUIFactory getKurslisteUIFactory() {
        if (kurslisteFactory == null) {
            kurslisteFactory = new KurslisteUI();
        }
        return kurslisteFactory;
    }

    public UtcContext getUtcContext() {
        if (utcContext == null) {
            utcContext = new UtcContext(new ClassPathServiceFactoryProvider(),
                                        TaxRatesFactory.getTaxDataProvider());
        }
        return utcContext;
    }

    /** The formulas and rules of the declaration's model reach the tax data and the calculation services. */
    @Override
    public DomainEnvironment getDomainModelRegistry() {
        DomainEnvironment registry = super.getDomainModelRegistry();
        // Each call writes both attributes again onto whatever registry the parent returns.
        registry.putAttribute(BaseFunction.TAX_DATA_PROVIDER, TaxRatesFactory.getTaxDataProvider());
        registry.putAttribute(BaseFunction.TAX_REGISTRY, getUtcContext().getTaxRegistry());
        return registry;
    }

    @Override
    public void processTaxDeclarationClose() {
        // The parent handles the close first, then the UtcContext.
        super.processTaxDeclarationClose();
        if (utcContext != null) {
            utcContext.processTaxDeclarationClose();
        }
    }

    /** {@inheritDoc} */
    @Override
    public InlineCalculator getInlineCalulator(int period, String kanton) {
        ICHKursliste3 kursliste = KurslisteFactory.getKursliste(this, false);

        return new InlineCalculatorImpl(this, getFormulaEngine(), kursliste,
                period, kanton);
    }

}
