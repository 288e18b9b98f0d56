package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TaxDataFactory
{
    /**
     * The Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(TaxDataFactory.class.getName());

    /**
     * Create the tax data instance and load data.
     * 
     * @param isUj Whether the tax_uj data class is used.
     * @param typ The type.
     * @param map Whether the type is mapped by the tax data first.
     * @param configuration The environment configuration.
     * @return The instance.
     */
    static public Document2 createAndLoad(
        boolean isUj,
        SteType typ,
        boolean map,
        InstanceContext configuration)
    {
    	// Null when the class cannot be created; nothing is loaded then and null is returned.
    	Document2 taxData = instantiateTaxData(isUj, configuration);
        if (taxData != null)
        {
            SteType steType = typ;
            if (map)
            {
                // The type is mapped and set before load, so loading runs with the final type.
                steType = taxData.mapType(steType);
            }
            taxData.setType(steType);
            taxData.load();
        }
        return taxData;
    }
    
    static public Document2 createTaxData(
    	boolean isUj, final InstanceContext configuration)
    {
        return instantiateTaxData(isUj, configuration);
    }

    /**
     * Create the tax data instance of the current module.
     * 
     * @param isUj Whether the tax_uj data class is used.
     * @param configuration The environment configuration.
     * @return The instance, or null if it could not be created.
     */
    static public Document2 instantiateTaxData(boolean isUj,  InstanceContext configuration) {
        Document2 taxData = null;
        String taxDataClsName = null;
        if (isUj) {
            // The module name from the application context selects the package, so module "m"
            // resolves to com.beltavia.module.m.tax.data.TaxData, or to the tax_uj variant.
            taxDataClsName = "com.beltavia.module." + AppContext.getInstance().getModuleName() + ".tax_uj.data.TaxData";
        } else {
            taxDataClsName = "com.beltavia.module." + AppContext.getInstance().getModuleName() + ".tax.data.TaxData";
        }

        Class<?> taxDataCls = null;
        try {
            taxDataCls = Class.forName(taxDataClsName);
            // The class needs a public constructor that takes an InstanceContext.
            Constructor<?> taxDataConstr = taxDataCls.getConstructor(InstanceContext.class);
            taxData = (Document2) taxDataConstr.newInstance(configuration);
        }
        catch (Throwable t) {
            // Any Throwable, including linkage errors, is logged and yields null, so callers must
            // check for null.
            LOGGER.log(Level.WARNING, "failed to instantiate class '" + taxDataClsName + "'. " + t);
        }

        return taxData;
    }

    /**
     * Create a data collector for the given module.
     * 
     * @param moduleName The module name.
     * @return The instance, or null if it could not be created.
     */
    static public Serializer createDataCollector(String moduleName)
    {
        Serializer pdfTaxDataCollector = null;

        final String className = "com.beltavia.tax.metadata.provider.module." + moduleName + ".TaxDataCollector";
        final Class<?> pdfTaxDataCollectorCls;
        try {
            pdfTaxDataCollectorCls = Class.forName(className);
            // Needs a public no-argument constructor; any failure yields null.
            pdfTaxDataCollector = (Serializer) pdfTaxDataCollectorCls.newInstance();

        }
        catch (Throwable t) {
            LOGGER.log(Level.WARNING, "failed to instantiate class '" + className + "'. " + t);
        }

        return pdfTaxDataCollector;
    }
}
