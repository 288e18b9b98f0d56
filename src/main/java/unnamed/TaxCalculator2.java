/*
 * Computes cantonal, municipal, church and federal tax for one tax return held in a
 * CalculationContext, and writes the totals and breakdown rows back into it. process first checks
 * that the return is active, that configure has set a taxDataProvider and that a canton is given.
 * Outside a full calculation scope it only applies a priority. Otherwise it builds up to two
 * PersonTaxData, a TaxCalcDataImpl, one CantonTaxData with a MunicipalTaxData for each matching
 * RepCantComm row, and the federal revenue items. It then calls calculate and copies the results
 * into scalar fields and into the SimpleTax, CantonalTax, FederalTax and MunicipalTax lists.
 */
package unnamed;

import com.beltavia.tax.components.impl.VGemeindenExtendedAI;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Extends AbstractRule and overrides process, configure and parseArgument. Each instance keeps the
 * provider set by configure and the name cache filled by getVGemeindenByModule.
 */
public class TaxCalculator2 extends AbstractRule {

    private static final Logger logger = Logger.getLogger(TaxCalculator2.class.getName());
    
    /**
     * Set only by configure. While it is null, process returns before any calculation, and the
     * lookup helpers dereference it without a check, so configure must run first.
     */
    private ITaxDataProvider taxDataProvider;
    
    /**
     * Maps a module name to a map from municipality or locality name to IVGemeinde.
     * getVGemeindenByModule fills it on demand and never removes entries, so the first year loaded
     * for a module stays for the life of this instance.
     */
    private final Map<String , Map<String, IVGemeinde>> vGemeindenCache = new HashMap<String , Map<String, IVGemeinde>>();
    
	/**
	 * Order matters here: findCantonResult must attach the canton to taxCalcData and applyRevenues
	 * must fill the federal items before calculate runs, and every write step reads results only
	 * after calculate. When no RepCantComm row matches the canton, resultCanton is null and the
	 * writers store nulls or blank their list rows.
	 */
	@Override
    protected void process(CalcContext calcContext, CalculationContext context, Scoped scoped) {
        
		// Inactive is read only when count reports it in the model. A null or false value counts
		// as active, because only Boolean.TRUE takes the early return.
		if (!context.isActive() || ((count(TaxField.Inactive) > 0) && Boolean.TRUE.equals(getBoolean(context, TaxField.Inactive)))) {
        	// Diese Steuererklärung ist nicht aktiv. Nichts zu tun.
        	return;
        }
        // Canton code of the return. It selects the matching RepCantComm rows, and the values
        // "AI", "NE" and "NW" switch on special handling further down.
        final String canton = getString(context, TaxField.TargetCanton); 
        // The year comes from the global AppContext, not from the return. It is used for the
        // provider lookups and as the year of TaxCalcDataImpl.
        final BigDecimal taxYear = BigDecimal.valueOf(AppContext.getInstance().getTaxYear());
        if (taxDataProvider == null || StringUtils.isEmpty(canton) || taxYear == null) {
        	// Ohne taxDataProvider, Kanton oder Steuerjahr ist keine Berechnung möglich.
        	return;
        }
        // With neither a full model scope nor a calcContext, no tax is calculated: the rule only
        // fills a priority, using the default when the Priority field is empty. Both branches
        // return, so none of the tax fields below are written in this mode.
        if (!(scoped instanceof ModelScopedDefault) && (calcContext == null)) {
        	
	        BigDecimal priority = getBigDecimal(context, TaxField.Priority); 
	        if (priority == null) {
	        	applyDefaultPriority(context);
	        	return;
	        } 
	        
        	// Only the integer part is passed; for example, a priority of 2.7 becomes 2.
        	applyPriority(context, priority.intValue());
        	return;
        }

        /* Die Steuersubjekte der Steuererklärung. */
        PersonTaxData[] taxableTaxpayers = buildTaxablePersons(context, taxYear);
        /* Ein einzelner Steuerpflichtiger, oder ein Paar ? */
        boolean isCouple = Boolean.TRUE.equals(getBoolean(context, TaxField.IsCouple));
        // May be null; createTaxCalcData then passes 0 days to the constructor.
        BigDecimal taxDays = getBigDecimal(context, TaxField.TaxDays);
        
        /* Determining tax rate taxable income. */
        BigDecimal taxableRevenue = getBigDecimal(context, TaxField.RevenueRateDetermining);
        
        /* Determining tax rate taxable assets. */
        BigDecimal taxableAssets = getBigDecimal(context, TaxField.AssetRateDetermining);
        
        /* Tarifbildendes steuerbares Einkommen (Bund). */
        BigDecimal revenueRateDeterminingFederal = getBigDecimal(context, TaxField.RevenueRateDeterminingFederal);
        
        // Persons, the couple flag, the year and the days go to the constructor. The child,
        // religion and domicile inputs are set on the object afterwards.
        TaxCalcDataImpl taxCalcData = createTaxCalcData(context, taxableTaxpayers, isCouple, taxYear, taxDays);
        
        // Only for canton "AI" is a school municipality looked up by id in the AI module data.
        // When the id field is empty the setter is not called; when the lookup finds nothing, null
        // is passed.
        if ("AI".equals(canton)) {
            BigDecimal schoolMunicipalityId = getBigDecimal(context, TaxField.SchoolMunicipalityId);
            if (schoolMunicipalityId != null) {
                taxCalcData.setMunicipality(getSGemeinde2(Module.AI, taxYear, schoolMunicipalityId.intValue()));
            }
        }

        // Must run before calculate, because it registers the canton with taxCalcData through
        // addCanton. It returns null when no RepCantComm row carries this canton code.
        CantonTaxData resultCanton = findCantonResult(taxCalcData, context, canton, taxableRevenue, taxableAssets);
        // Fills the federal items from the federal rate-determining revenue and its three federal
        // parts.
        applyRevenues(taxCalcData, context, revenueRateDeterminingFederal);
        
        // The flag comes from CalculateProgressionRate and is stored before calculate, so it is in
        // place when the calculation runs.
        taxCalcData.setSourceTaxedFlag(Boolean.TRUE.equals(getBoolean(context, TaxField.CalculateProgressionRate)));
        taxCalcData.calculate();

        // Index 0 holds the canton total, index 1 the income part and index 2 the asset part, as
        // built by sumCantonTotals.
        Double[] cantonTaxes = sumCantonTotals(resultCanton);
        Double federalTax = sumFederalTotals(taxCalcData.getFederalData());
        
        // Federal tax is added to both the overall total and the income tax, while the asset tax
        // stays purely cantonal. For example, canton totals of 8000 (6500 income) plus federal
        // 1200 give TotalTax 9200 and IncomeTax 7700.
        Double total = DoubleSums.add(cantonTaxes[0], federalTax);
        Double incomeTax = DoubleSums.add(cantonTaxes[1], federalTax);
        
        setValue(context, TaxField.TotalTax, total);
        setValue(context, TaxField.IncomeTax, incomeTax);
        setValue(context, TaxField.AssetTax, cantonTaxes[2]);
        setValue(context, TaxField.TotalTaxFederal, federalTax);
        // The federal data is cast to FederalTaxData because writeTariffs and writeFederalTaxes
        // take that concrete type.
        writeTariffs(context, resultCanton, (FederalTaxData) taxCalcData.getFederalData());
        
        // The three list writers return early when their list has no model, while the scalar
        // writers always set their fields. Each writer touches only its own fields, so none
        // depends on another.
        writeSimpleTaxes(context, resultCanton);
        writeCantonalTaxes(context, resultCanton);
        writeFederalTaxes(context, (FederalTaxData) taxCalcData.getFederalData());
        writeProgressionRates(context, resultCanton);
        writeTaxFreedomDay(context, resultCanton);
        writeTariffsMunicipal(context, resultCanton);
        // Runs last and receives the canton result, which may be null.
        onCantonTaxed(context, resultCanton);
    }
    
	/**
	 * Base configuration runs first. The provider is read under the key "taxDataProvider"; a
	 * missing value or an object of another type throws IllegalStateException, so a successfully
	 * configured rule always holds a non-null provider.
	 */
	@Override
    public void configure(ConfigContext configContext) {
        super.configure(configContext);
        Object o = configContext.getValue("taxDataProvider");
        if (!(o instanceof ITaxDataProvider)) {
            throw new IllegalStateException("taxDataProvider is missing");
        }
        this.taxDataProvider = (ITaxDataProvider) o;
    }
    
    /**
     * Empty hook that subclasses can override. process calls it after all fields are written,
     * passing null when no RepCantComm row matched.
     */
    protected void onCantonTaxed(CalculationContext context, CantonTaxData canton) {
    }
    
    /**
     * Writes one MunicipalTax row and then its nested detail list. When index is past the end the
     * item is appended; for example, index 2 on a list of size 2 adds an item, so callers can
     * write rows 0, 1, 2 in order. Blank rows pass null for every value and false for
     * showMunicipalityQuotas.
     */
    private void writeMunicipalTaxRow(CalculationContext context, ListModel list, int index, String uuid, String municipalityName, String zip, Integer addTaxDays, MunicipalTaxCalcData resultMunicipality, boolean showMunicipalityQuotas) {
        if (index + 1 > list.size(context)) {
            list.addItem(context, index, ChangeSource.MODEL);
        }
        CalculationContext childContext = list.itemContext(context, index);
        
        // Both quotas stay null unless the municipal item has a positive income tax plus asset
        // tax; for example, income 0 and asset 0 leave both quota cells empty.
        Object quotaIncome = null;
        Object quotaAsset = null;
        
        if (resultMunicipality != null) {
            TaxAmounts tax = resultMunicipality.getItem(MunicipalItemType.Municipality);
            // Hat sie Steuern? 
            if (tax != null && (tax.getDouble(TaxAmountKind.IncomeTax) + tax.getDouble(TaxAmountKind.AssetTax) > 0d)) {
                quotaIncome = tax.get(TaxAmountKind.IncomeQuota);
                quotaAsset = tax.get(TaxAmountKind.AssetQuota);
            }
        }

        list.setValue(childContext, TaxField.MunicipalTaxUuid, uuid, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxName, municipalityName, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxZip, zip, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxTaxDays, addTaxDays, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxIncomeTaxQuota, quotaIncome, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxAssetTaxQuota, quotaAsset, ChangeSource.MODEL);
        
        // The detail list descriptor is taken at position 0 of MunicipalTaxDetail and written in
        // this item's context, so each municipality row carries its own detail rows.
        ListModel childList = (ListModel) list.descriptorAt(TaxField.MunicipalTaxDetail, 0);
        writeMunicipalTaxRows(childContext, childList, resultMunicipality, showMunicipalityQuotas);
    }
        
    /**
     * Writes one detail row for each municipal or church item whose income tax plus asset tax is
     * positive, packing the rows from index 0 without gaps. All remaining rows are then blanked.
     */
    private void writeMunicipalTaxRows(CalculationContext context, ListModel list, MunicipalTaxCalcData resultMunicipality, boolean showMunicipalityQuotas) {
        int rowIndex = 0;
        
        if (resultMunicipality != null) {
            // The two arrays are parallel: taxTypeNames[i] labels taxTypes[i], so both must keep
            // the same order and length.
            MunicipalItemType[] taxTypes = new MunicipalItemType[] {MunicipalItemType.Municipality, MunicipalItemType.ChurchRomanCatholic, MunicipalItemType.ChurchChristianCatholic, MunicipalItemType.ChurchReformed, MunicipalItemType.ChurchIsraelic};
            String[] taxTypeNames = new String[] {"taxMunicipal", "taxChurchRomanCatholic", "taxChurchChristianCatholic", "taxChurchReformed", "taxChurchIsraelic"}; 
            for (int i = 0; i < taxTypes.length; i++) {
                MunicipalItemType taxType = taxTypes[i];
                TaxAmounts tax = resultMunicipality.getItem(taxType);
                // Hat sie Steuern? 
                if (tax.getDouble(TaxAmountKind.IncomeTax) + tax.getDouble(TaxAmountKind.AssetTax) > 0d) {
                    writeMunicipalTaxDetailRow(context, list, rowIndex++, taxTypeNames[i], tax.get(TaxAmountKind.IncomeRate), tax.get(TaxAmountKind.AssetRate), tax.get(TaxAmountKind.IncomeTax), tax.get(TaxAmountKind.AssetTax), tax.get(TaxAmountKind.Tax));
                }
                // Without quotas the loop stops after its first entry, Municipality, so at most
                // the municipal row is written. For "NE" this means one detail row at most.
                if (!showMunicipalityQuotas) {
                    break;
                }
            }
        }
        // Rows left over from an earlier run that had more items are cleared, not removed, so the
        // list keeps its size.
        for (int i = rowIndex; i < list.size(context); i++) {
            writeMunicipalTaxDetailRow(context, list, i, null, null, null, null, null, null);
        }
    }
    
    /**
     * Sets all six detail cells of the row at index. Unlike writeMunicipalTaxRow, it never appends
     * an item.
     */
    private void writeMunicipalTaxDetailRow(CalculationContext context, ListModel list, int index, String type, Object rateIncome, Object rateAsset, Object taxIncome, Object taxAsset, Object taxTotal) {
        CalculationContext childContext = list.itemContext(context, index);
        
        list.setValue(childContext, TaxField.MunicipalTaxDetailType, type, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxDetailIncomeRate, rateIncome, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxDetailAssetRate, rateAsset, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxDetailIncomeTax, taxIncome, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxDetailAssetTax, taxAsset, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.MunicipalTaxDetailTax, taxTotal, ChangeSource.MODEL);
    }
    
    /**
     * Writes one MunicipalTax row per municipality of the canton result, in the order
     * getMunicipalities returns them, then blanks the leftover rows.
     */
    private void writeTariffsMunicipal(CalculationContext context, CantonTaxData resultCanton) {
        if (count(TaxField.MunicipalTax) == 0) {
            // Kein Model ==> Nix zu tun.
            return;
        }
        ListModel list = getList(TaxField.MunicipalTax);
        int index = 0;
        // Without a canton result no row is filled, and every existing row is blanked by the loop
        // below.
        if (resultCanton != null) {
            // Für NE keine detaillierten Quotenangaben.
            final boolean isZueriExt = !"NE".equals(resultCanton.getCanton());
            for (MunicipalTaxCalcData resultMunicipality : resultCanton.getMunicipalities()) {
                // getTaxDays is boxed for the tax days cell. The cast relies on each entry being
                // the MunicipalTaxData created in findCantonResult.
                writeMunicipalTaxRow(context, list, index++, ((MunicipalTaxData) resultMunicipality).getUuid(), resultMunicipality.getName(), resultMunicipality.getZip(), new Integer(resultMunicipality.getTaxDays()), resultMunicipality, isZueriExt);
            }
        }
        for (int i = index; i < list.size(context); i++) {
            writeMunicipalTaxRow(context, list, i, null, null, null, null, null, false);
        }
    }

    /**
     * The canton tariff is null without a canton result. The federal tariff comes from getTariff2
     * and is read without a null check.
     */
    private void writeTariffs(CalculationContext context, CantonTaxData resultCanton, FederalTaxData resultFederal) {
        TariffType tariffCant = (resultCanton == null) ? null : resultCanton.getTariff();
        TariffType tariffFed = resultFederal.getTariff2();        

        setValue(context, TaxField.Tariff, tariffName(tariffCant));
        setValue(context, TaxField.TariffFederal, tariffName(tariffFed));
    }
    
    /**
     * Maps the four listed TariffType values to lower camel case names. Null and any other value
     * give null, which clears the field.
     */
    private String tariffName(TariffType tariff) {
        if (tariff != null) {
            switch (tariff) {
            case Family:
                return "family";
            case Single:
                return "single";
            case SingleWithChildren:
                return "singleWithChildren";
            case Splitting:
                return "splitting";
            }
        }
        return null;
    }
        
    /**
     * Both rates come from the ProgressionRate part. Without a canton result both fields are set
     * to null rather than left unchanged.
     */
    private void writeProgressionRates(CalculationContext context, CantonTaxData resultCanton) {
        Object rateIncome = null;
        Object rateAsset = null;
        if (resultCanton != null) {
            TaxAmounts item = resultCanton.getPart(TaxPart.ProgressionRate);
            rateIncome = item.get(TaxAmountKind.IncomeRate);
            rateAsset = item.get(TaxAmountKind.AssetRate);
        }
        setValue(context, TaxField.ProgressionRateIncome, rateIncome);
        setValue(context, TaxField.ProgressionRateAsset, rateAsset);
    }
    
    /**
     * Null without a canton result, which clears the field.
     */
    private void writeTaxFreedomDay(CalculationContext contetx, CantonTaxData resultCanton) {
        setValue(contetx, TaxField.TaxFreedomDay, (resultCanton == null) ? null : resultCanton.getTaxFreedomDay());
    }
    
    /**
     * Fills the seven SimpleTax cells. The additionalTaxRate argument is stored in
     * SimpleTaxDetermining and receives the rate-determining amount from writeSimpleTaxes.
     */
    private void writeSimpleTaxRow(CalculationContext context, ListModel list, int index, String type, Object income, Object incomeTaxable, Object incomeExternal, Object additionalTaxRate, Object taxRate,  Object tax) {
        CalculationContext childContext = list.itemContext(context, index);
        list.setValue(childContext, TaxField.SimpleTaxType, type, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.SimpleTaxDeclared, income, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.SimpleTaxTaxableLocal, incomeTaxable, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.SimpleTaxTaxableExternal, incomeExternal, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.SimpleTaxDetermining, additionalTaxRate, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.SimpleTaxRate, taxRate, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.SimpleTaxTax, tax, ChangeSource.MODEL);
    }

    /**
     * Writes SimpleTax rows in a fixed order, each only when its amount test passes, so row
     * indexes shift with the data. For example, with no qualified income, lottery or pension rows,
     * assetRegular lands at index 1 right after incomeRegular. Leftover rows are blanked at the
     * end.
     */
    private void writeSimpleTaxes(CalculationContext context, CantonTaxData resultCanton) {
        if (count(TaxField.SimpleTax) == 0) {
            // Kein Model ==> Nix zu tun.
            return;
        }
        ListModel list = getList(TaxField.SimpleTax);
        int index = 0;
        if (resultCanton != null) {
            // Only for "NW" does an incomeWealth row go first. Its Declared amount is placed in
            // the determining column, and its declared column stays null.
            if ("NW".equals(resultCanton.getCanton())) {
                TaxAmounts resp = resultCanton.getPart(TaxPart.IncomeWealth);
                if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                    writeSimpleTaxRow(context, list, index++, "incomeWealth", null, resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), resp.get(TaxAmountKind.Declared), resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
                }
            }
            
            TaxAmounts determiningItem = resultCanton.getPart(TaxPart.IncomeRateDetermining);
            // The rate-determining income is local taxable minus non-taxable local; for example,
            // 120000 − 20000 gives 100000, which is shown on each of the three income rows.
            Number determiningRate = TaxCalculator.subtract((Number)determiningItem.get(TaxAmountKind.TaxableLocal), (Number)determiningItem.get(TaxAmountKind.NotTaxableLocal));
            
            TaxAmounts resp = resultCanton.getPart(TaxPart.IncomeRegular);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "incomeRegular", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.IncomeQualifiedPrivate);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "incomeQualifiedPrivate", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.IncomeQualifiedBusiness);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "incomeQualifiedBusiness", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }
            // The lottery row tests the tax rather than the taxable amount, using != 0, so a
            // negative tax is shown too. It has no declared or determining value.
            resp =  resultCanton.getPart(TaxPart.IncomeLottery);
            if (resp.getDouble(TaxAmountKind.Tax) != 0d) {
                writeSimpleTaxRow(context, list, index++, "incomeLottery", null, resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), null, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }        
            // The pension capital row carries neither a determining amount nor a rate, only the
            // tax.
            resp = resultCanton.getPart(TaxPart.IncomePensionCapital);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "incomePensionCapital", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), null, null, resp.get(TaxAmountKind.Tax));
            }
            // Recomputed from the asset rate-determining part for the three asset rows, replacing
            // the income value used above.
            determiningItem = resultCanton.getPart(TaxPart.AssetRateDetermining);
            determiningRate = TaxCalculator.subtract((Number)determiningItem.get(TaxAmountKind.TaxableLocal), (Number)determiningItem.get(TaxAmountKind.NotTaxableLocal));
            
            resp = resultCanton.getPart(TaxPart.AssetRegular);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "assetRegular", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.AssetQualifiedPrivate);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "assetQualifiedPrivate", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.AssetQualifiedBusiness);
            if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
                writeSimpleTaxRow(context, list, index++, "assetQualifiedBusiness", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
            }

	        // Written when its tax is non-zero, with only the rate and the tax filled.
	        resp = resultCanton.getPart(TaxPart.SimpleIncomeTaxReductionChildren);
	        if (resp.getDouble(TaxAmountKind.Tax) != 0d) {
	            writeSimpleTaxRow(context, list, index++, "incomeTaxReductionChildren", null, null, null, null, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
	        }
        }
        for (int i = index; i < list.size(context); i++) {
            writeSimpleTaxRow(context, list, i, null, null, null, null, null, null, null);
        }
    }
    
    /**
     * Fills the six CantonalTax cells. On municipal and church rows, CantonalTaxRate receives the
     * income rate and CantonalTaxRate2 the asset rate.
     */
    private void writeCantonalTaxRow(CalculationContext context, ListModel list, int index, String type, Object taxRateCantonal, Object taxRateMunicipal, Object taxIncome, Object taxNet, Object taxValue) {
        CalculationContext childContext = list.itemContext(context, index);
        list.setValue(childContext, TaxField.CantonalTaxType, type, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.CantonalTaxRate, taxRateCantonal, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.CantonalTaxRate2, taxRateMunicipal, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.CantonalTaxIncomeTax, taxIncome, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.CantonalTaxAssetTax, taxNet, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.CantonalTaxTax, taxValue, ChangeSource.MODEL);
    }

    /**
     * The taxCantonal and taxMunicipal rows are always written once a canton result exists. Every
     * other part is written only when its test passes, and leftover rows are blanked at the end.
     */
    private void writeCantonalTaxes(CalculationContext context, CantonTaxData resultCanton) {
        if (count(TaxField.CantonalTax) == 0) {
            // Kein Model ==> Nix zu tun.
            return;
        }
        ListModel list = getList(TaxField.CantonalTax);
        int index = 0;
        if (resultCanton != null) {
            // True when the canton has fewer than two municipalities, for example exactly one.
            // Only then are income and asset rates shown on the municipal and church rows;
            // otherwise those cells are null.
            boolean isMultipleMunicipalities = resultCanton.getMunicipalities().size() < 2;
            // Für NE werden keine Kirchensteuern ausgewiesen.
            boolean isZueri = !"NE".equals(resultCanton.getCanton());

            // The cantonal row puts Taxrate in the first rate column and leaves the second empty.
            TaxAmounts resp = resultCanton.getPart(TaxPart.TaxCantonal);
            writeCantonalTaxRow(context, list, index++, "taxCantonal", resp.get(TaxAmountKind.Taxrate), null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            
            resp =  resultCanton.getPart(TaxPart.IncomeTaxReductionChildren);
            if (resp.getDouble(TaxAmountKind.Tax) != 0d) {
                writeCantonalTaxRow(context, list, index++, "incomeTaxReductionChildren", null, null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.TaxTotalMunicipal);
            writeCantonalTaxRow(context, list, index++, "taxMunicipal", isMultipleMunicipalities ? resp.get(TaxAmountKind.IncomeRate) : null, isMultipleMunicipalities ? resp.get(TaxAmountKind.AssetRate) : null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            // Church rows are written only outside "NE", and only when their tax is positive.
            if (isZueri) {
                resp = resultCanton.getPart(TaxPart.TaxTotalReformed);
                if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                    writeCantonalTaxRow(context, list, index++, "taxChurchReformed", isMultipleMunicipalities ? resp.get(TaxAmountKind.IncomeRate) : null, isMultipleMunicipalities ? resp.get(TaxAmountKind.AssetRate) : null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
                }
                resp = resultCanton.getPart(TaxPart.TaxTotalRomanCatholic);
                if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                    writeCantonalTaxRow(context, list, index++, "taxChurchRomanCatholic", isMultipleMunicipalities ? resp.get(TaxAmountKind.IncomeRate) : null, isMultipleMunicipalities ? resp.get(TaxAmountKind.AssetRate) : null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
                }
                resp = resultCanton.getPart(TaxPart.TaxTotalChristianCatholic);
                if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                    writeCantonalTaxRow(context, list, index++, "taxChurchChristianCatholic", isMultipleMunicipalities ? resp.get(TaxAmountKind.IncomeRate) : null, isMultipleMunicipalities ? resp.get(TaxAmountKind.AssetRate) : null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
                }
                resp = resultCanton.getPart(TaxPart.TaxTotalIsraelic);
                if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                    writeCantonalTaxRow(context, list, index++, "taxChurchIsraelic", isMultipleMunicipalities ? resp.get(TaxAmountKind.IncomeRate) : null, isMultipleMunicipalities ? resp.get(TaxAmountKind.AssetRate) : null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
                }
            }
            // Personal, fire service, lottery, property and other rows each appear only when their
            // tax is positive.
            resp = resultCanton.getPart(TaxPart.TaxPersonal);
            if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                writeCantonalTaxRow(context, list, index++, "taxPersonal", resp.get(TaxAmountKind.Taxrate), null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.TaxFireservice);
            if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                writeCantonalTaxRow(context, list, index++, "taxFireservice", null, null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.TaxLottery);
            if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                writeCantonalTaxRow(context, list, index++, "taxLottery", null, null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.TaxProperty);
            if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                writeCantonalTaxRow(context, list, index++, "taxProperty", resp.get(TaxAmountKind.Taxrate), null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.TaxOther);
            if (resp.getDouble(TaxAmountKind.Tax) > 0) {
                writeCantonalTaxRow(context, list, index++, "taxOther", resp.get(TaxAmountKind.Taxrate), null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            // taxReduction and taxTotalSchool appear whenever their tax is non-null, so a zero or
            // negative amount still produces a row.
            resp = resultCanton.getPart(TaxPart.TaxReduction);
            if (resp.get(TaxAmountKind.Tax) != null) {
                writeCantonalTaxRow(context, list, index++, "taxReduction", null, null, resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
            resp = resultCanton.getPart(TaxPart.TaxTotalSchool);
            if (resp.get(TaxAmountKind.Tax) != null) {
                writeCantonalTaxRow(context, list, index++, "taxTotalSchool", resp.get(TaxAmountKind.IncomeRate), resp.get(TaxAmountKind.AssetRate), resp.get(TaxAmountKind.IncomeTax), resp.get(TaxAmountKind.AssetTax), resp.get(TaxAmountKind.Tax));
            }
        }
        
        // Clears the rows past the last index written above.
        for (int i = index; i < list.size(context); i++) {
            writeCantonalTaxRow(context, list, i, null, null, null, null, null, null);
        }    
    }

    /**
     * Same cell layout as the SimpleTax row, written into the FederalTax columns.
     */
    private void writeFederalTaxRow(CalculationContext context, ListModel list, int index, String type, Object income, Object incomeTaxable, Object incomeExternal, Object additionalTaxRate, Object taxRate,  Object tax) {
        CalculationContext childContext = list.itemContext(context, index);
        list.setValue(childContext, TaxField.FederalTaxType, type, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.FederalTaxDeclared, income, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.FederalTaxTaxableLocal, incomeTaxable, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.FederalTaxTaxableExternal, incomeExternal, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.FederalTaxDetermining, additionalTaxRate, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.FederalTaxRate, taxRate, ChangeSource.MODEL);
        list.setValue(childContext, TaxField.FederalTaxTax, tax, ChangeSource.MODEL);
    }

    /**
     * resultFederal is used without a null check; process supplies the federal data of
     * taxCalcData. Rows past the last one written are blanked.
     */
    private void writeFederalTaxes(CalculationContext context, FederalTaxData resultFederal) {
        if (count(TaxField.FederalTax) == 0) {
            // Kein Model ==> Nix zu tun.
            return;
        }
        
        ListModel list = getList(TaxField.FederalTax);

        // Same rule as for the cantonal rows: local taxable minus non-taxable local of the
        // rate-determining item. The value is shared by the three income rows.
        TaxAmounts determiningItem = resultFederal.getItem(FederalItemType.IncomeRateDetermining);
        Number determiningRate = TaxCalculator.subtract((Number)determiningItem.get(TaxAmountKind.TaxableLocal), (Number)determiningItem.get(TaxAmountKind.NotTaxableLocal));
        
        int index = 0;
        TaxAmounts resp = resultFederal.getItem(FederalItemType.IncomeRegular);
        if (resp.getDouble(TaxAmountKind.TaxableLocal) > 0) {
            writeFederalTaxRow(context, list, index++, "incomeRegular", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
        }
        // The qualified rows are tested on Declared, which applyRevenues sets equal to
        // TaxableLocal, while the regular row is tested on TaxableLocal.
        resp = resultFederal.getItem(FederalItemType.IncomeQualifiedPrivate);
        if (resp.getDouble(TaxAmountKind.Declared) > 0) {
            writeFederalTaxRow(context, list, index++, "incomeQualifiedPrivate", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
        }
        resp = resultFederal.getItem(FederalItemType.IncomeQualifiedBusiness);
        if (resp.getDouble(TaxAmountKind.Declared) > 0) {
            writeFederalTaxRow(context, list, index++, "incomeQualifiedBusiness", resp.get(TaxAmountKind.Declared), resp.getValue(), resp.get(TaxAmountKind.TaxableExternal), determiningRate, resp.get(TaxAmountKind.Taxrate), resp.get(TaxAmountKind.Tax));
        }
        // Written only for a positive quota; the quota goes into the rate column.
        resp =  resultFederal.getItem(FederalItemType.TaxReductionChildren);
        if (resp.getDouble(TaxAmountKind.Quota) > 0) {
            writeFederalTaxRow(context, list, index++, "taxReductionChildrenSuppPers", null, null, null, null, resp.get(TaxAmountKind.Quota), resp.get(TaxAmountKind.Tax));
        }
        
        for (int i = index; i < list.size(context); i++) {
            writeFederalTaxRow(context, list, i, null, null, null, null, null, null, null);
        }
     }
    
    /**
     * Null days become 0 and the year is truncated to int. Each child religion count is stored
     * under its Religion key. setReportable takes the SingleHousehold field and
     * setSupportedPersons takes the ExpenditureTaxation field.
     */
    private TaxCalcDataImpl createTaxCalcData(CalculationContext context, PersonTaxData[] taxableTaxpayers, boolean isCouple, BigDecimal taxYear, BigDecimal taxDays) {
        TaxCalcDataImpl taxCalcData = new TaxCalcDataImpl(this, taxableTaxpayers, isCouple, taxYear.intValue(), taxDays != null ? taxDays.intValue() : 0, taxDataProvider);        
        taxCalcData.setChildDeductionFactor(getBigDecimal(context, TaxField.ChildDeductionFactorCantonal));
        taxCalcData.setChildParentTaxReductionCount(getBigDecimal(context, TaxField.ChildParentTaxReductionCount));
        taxCalcData.setSupportedPersonParentTaxReductionCount(getBigDecimal(context, TaxField.SupportedPersonParentTaxReductionCount));
        taxCalcData.setChildFactorHalfFamilyReduction(getBigDecimal(context, TaxField.ChildFactorHalfFamilyReduction));
        taxCalcData.putAmount(Religion.RomanCatholic, getBigDecimal(context, TaxField.ChildReligionCountRomCath));
        taxCalcData.putAmount(Religion.EvangelicReformed, getBigDecimal(context, TaxField.ChildReligionCountEvRef));
        taxCalcData.putAmount(Religion.ChristianCatholic, getBigDecimal(context, TaxField.ChildReligionCountChristCath));
        taxCalcData.putAmount(Religion.Israelic, getBigDecimal(context, TaxField.ChildReligionCountIsraelic));
        taxCalcData.putAmount(Religion.Other, getBigDecimal(context, TaxField.ChildReligionCountOther));
        taxCalcData.putAmount(Religion.None, getBigDecimal(context, TaxField.ChildReligionCountNone));
        taxCalcData.setMainDomicileRate(getBigDecimal(context, TaxField.MainDomicileFixedTaxAllocationRate));
        taxCalcData.setReportable(getBoolean(context, TaxField.SingleHousehold));
        taxCalcData.setPropertyTaxValue(getBigDecimal(context, TaxField.PropertyTaxValue));
        taxCalcData.setSupportedPersons(getBoolean(context, TaxField.ExpenditureTaxation));
        return taxCalcData;
    }

    /**
     * Sets the federal rate-determining base and the regular, private and business items. Each
     * qualified item receives the same value as both Declared and TaxableLocal.
     */
    private void applyRevenues(TaxCalcDataImpl taxCalcData, CalculationContext context, BigDecimal revenue) {
        BigDecimal revenueRegular = getBigDecimal(context, TaxField.RevenueRegularFederal);
        BigDecimal revenuePrivate = getBigDecimal(context, TaxField.RevenueQualifiedPrivateFederal);
        BigDecimal revenueBusiness = getBigDecimal(context, TaxField.RevenueQualifiedBusinessFederal);
        // Whatever the rate-determining revenue holds beyond its three parts becomes the external
        // amount of the regular item; for example, 120000 − 90000 − 10000 − 5000 gives 15000.
        BigDecimal revenueExtern = DecimalMath.subtract(DecimalMath.subtract(DecimalMath.subtract(revenue, revenueRegular), revenuePrivate), revenueBusiness);
     
        FederalTaxCalcData federal = taxCalcData.getFederalData();
        federal.getItem(FederalItemType.IncomeRateDetermining).put(TaxAmountKind.TaxableLocal, revenue);
        
        federal.getItem(FederalItemType.IncomeRegular).put(TaxAmountKind.TaxableLocal, revenueRegular);
        federal.getItem(FederalItemType.IncomeRegular).put(TaxAmountKind.TaxableExternal, revenueExtern);
        federal.getItem(FederalItemType.IncomeQualifiedPrivate).put(TaxAmountKind.Declared, revenuePrivate);
        federal.getItem(FederalItemType.IncomeQualifiedPrivate).put(TaxAmountKind.TaxableLocal, revenuePrivate);
        federal.getItem(FederalItemType.IncomeQualifiedBusiness).put(TaxAmountKind.Declared, revenueBusiness);
        federal.getItem(FederalItemType.IncomeQualifiedBusiness).put(TaxAmountKind.TaxableLocal, revenueBusiness);
    }

	/**
	 * Resolves an argument name to its TaxField through TaxField.findField.
	 */
	@Override
    protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
        return TaxField.findField(name);
    }

    /**
     * Sums IncomeTax, AssetTax and Tax over eight parts: cantonal, municipal, the four church
     * totals, reduction and personal. Fire service, lottery, property, other and school parts are
     * not included. Church totals are summed even for "NE", where writeCantonalTaxes hides them.
     */
    static Double[] sumCantonTotals(CantonTaxCalcData resultCanton) {
        Double totalCantonal = null;
        Double incomeCantonal = null;
        Double assetCantonal = null;
        // Three nulls in the same order as the result: total, income, asset.
        if (resultCanton == null) {
            return new Double[] {null, null, null};
        }
        List<TaxAmounts> cantonItems = new ArrayList<TaxAmounts>();
        cantonItems.add(resultCanton.getPart(TaxPart.TaxCantonal));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxTotalMunicipal));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxTotalReformed));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxTotalRomanCatholic));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxTotalChristianCatholic));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxTotalIsraelic));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxReduction));
        cantonItems.add(resultCanton.getPart(TaxPart.TaxPersonal));
        for (TaxAmounts item : cantonItems) {
            incomeCantonal = DoubleSums.add(incomeCantonal, item.get(TaxAmountKind.IncomeTax));
            assetCantonal = DoubleSums.add(assetCantonal, item.get(TaxAmountKind.AssetTax));
            totalCantonal = DoubleSums.add(totalCantonal, item.get(TaxAmountKind.Tax));
        }
        return new Double[] {totalCantonal, incomeCantonal, assetCantonal};
    }

    /**
     * The federal total is the Tax of the regular, private, business and child reduction items,
     * accumulated with DoubleSums.add from null.
     */
    static Double sumFederalTotals(FederalTaxCalcData resultFederal) {
         Double totalFederal = null;
         List<TaxAmounts> federalItems = new ArrayList<TaxAmounts>();
         federalItems.add(resultFederal.getItem(FederalItemType.IncomeRegular));
         federalItems.add(resultFederal.getItem(FederalItemType.IncomeQualifiedPrivate));
         federalItems.add(resultFederal.getItem(FederalItemType.IncomeQualifiedBusiness));
         federalItems.add(resultFederal.getItem(FederalItemType.TaxReductionChildren));
         for (TaxAmounts item : federalItems) {
             totalFederal = DoubleSums.add(totalFederal, item.get(TaxAmountKind.Tax));
         }
         return totalFederal;
    }

    /**
     * Handles only RepCantComm rows whose canton equals canton. The first matching row creates the
     * CantonTaxData, registers it and seeds its parts from return-level fields. Every matching
     * row, the first included, then adds one MunicipalTaxData with its local bases and rate
     * factor. Returns null when no row matches.
     */
    private CantonTaxData findCantonResult(TaxCalcDataImpl taxCalcData, CalculationContext context, String canton, BigDecimal taxableRevenue, BigDecimal taxableAssets) {
        CantonTaxData resultCanton = null;
        ListModel liabilityManagement = getList(TaxField.RepCantComm);
        for (Item listItemKey : liabilityManagement.getItems(context)) {
            CalculationContext listItemContext = context.forItem(listItemKey);
            String listItemCanton = liabilityManagement.getString(listItemContext, TaxField.RepCantCommCanton);
            // canton is non-empty here because process returns on an empty one, so equals is safe
            // to call on it; rows with a null canton are skipped.
            if (!canton.equals(listItemCanton)) {
                continue;
            }
            resultCanton = (CantonTaxData) taxCalcData.getCanton(listItemCanton);
            // Seeding happens only when taxCalcData has no canton with this code yet, so later
            // rows do not overwrite the return-level amounts.
            if (resultCanton == null) {
                resultCanton = new CantonTaxData(this, taxCalcData, listItemCanton);
                taxCalcData.addCanton(resultCanton);
                
                resultCanton.setMainDomicile(getBoolean(context, TaxField.MainDomicileCanton));
                BigDecimal revenueLottery = getBigDecimal(context, TaxField.RevenueLottery);
                BigDecimal assetProperty = getBigDecimal(context, TaxField.AssetQualifiedPrivate);
                BigDecimal assetBusiness = getBigDecimal(context, TaxField.AssetQualifiedBusiness);
                BigDecimal revenueWealth = getBigDecimal(context, TaxField.NetRevenueWealth);
                BigDecimal revenueWealthTaxable = getBigDecimal(context, TaxField.TaxableRevenueWealth);
                BigDecimal revenueNet = getBigDecimal(context, TaxField.NetRevenue);
                BigDecimal revenueGross = getBigDecimal(context, TaxField.GrossRevenue);

                // The asset rate-determining base is the larger of taxableAssets and zero, so
                // −5000 is stored as 0. The income base below is stored unchanged, negatives
                // included.
                resultCanton.getPart(TaxPart.AssetRateDetermining).put(TaxAmountKind.TaxableLocal, DecimalMath.maxStrict(taxableAssets, BigDecimal.ZERO));
                resultCanton.getPart(TaxPart.IncomeRateDetermining).put(TaxAmountKind.TaxableLocal, taxableRevenue);
                BigDecimal incomePrivate = getBigDecimal(context, TaxField.RevenueQualifiedPrivate);
                BigDecimal incomeBusiness = getBigDecimal(context, TaxField.RevenueQualifiedBusiness);
                // External amounts are the rate-determining base minus the two qualified parts;
                // for example, assets of 500000 − 200000 − 50000 leave 250000 for the regular
                // asset item.
                BigDecimal incomeExtern = DecimalMath.subtract(DecimalMath.subtract(taxableRevenue, incomePrivate), incomeBusiness);
                BigDecimal assetExtern = DecimalMath.subtract(DecimalMath.subtract(taxableAssets, assetProperty), assetBusiness);
                resultCanton.getPart(TaxPart.AssetRegular).put(TaxAmountKind.TaxableExternal, assetExtern);
                resultCanton.getPart(TaxPart.IncomeRegular).put(TaxAmountKind.TaxableExternal, incomeExtern);
                resultCanton.getPart(TaxPart.IncomeQualifiedPrivate).put(TaxAmountKind.Declared, incomePrivate);
                resultCanton.getPart(TaxPart.IncomeQualifiedPrivate).put(TaxAmountKind.TaxableLocal, incomePrivate);
                resultCanton.getPart(TaxPart.IncomeQualifiedPrivate).put(TaxAmountKind.DeductedLocal, null);
                resultCanton.getPart(TaxPart.IncomeQualifiedBusiness).put(TaxAmountKind.Declared, incomeBusiness);
                resultCanton.getPart(TaxPart.IncomeQualifiedBusiness).put(TaxAmountKind.TaxableLocal, incomeBusiness);
                resultCanton.getPart(TaxPart.IncomeQualifiedBusiness).put(TaxAmountKind.DeductedLocal, null);
                resultCanton.getPart(TaxPart.AssetQualifiedPrivate).put(TaxAmountKind.Declared, assetProperty);
                resultCanton.getPart(TaxPart.AssetQualifiedPrivate).put(TaxAmountKind.TaxableLocal, assetProperty);
                resultCanton.getPart(TaxPart.AssetQualifiedPrivate).put(TaxAmountKind.DeductedLocal, null);
                resultCanton.getPart(TaxPart.AssetQualifiedBusiness).put(TaxAmountKind.Declared, assetBusiness);
                resultCanton.getPart(TaxPart.AssetQualifiedBusiness).put(TaxAmountKind.TaxableLocal, assetBusiness);
                resultCanton.getPart(TaxPart.AssetQualifiedBusiness).put(TaxAmountKind.DeductedLocal, null);
                resultCanton.getPart(TaxPart.IncomeWealth).put(TaxAmountKind.Declared, revenueWealth);
                resultCanton.getPart(TaxPart.IncomeWealth).put(TaxAmountKind.TaxableLocal, revenueWealthTaxable);
                resultCanton.getPart(TaxPart.IncomeNet).put(TaxAmountKind.TaxableLocal, revenueNet);
                resultCanton.getPart(TaxPart.IncomeGross).put(TaxAmountKind.Declared, revenueGross);
                resultCanton.getPart(TaxPart.IncomeLottery).put(TaxAmountKind.Declared, revenueLottery);
                resultCanton.getPart(TaxPart.IncomeLottery).put(TaxAmountKind.TaxableLocal, revenueLottery);
            }

            // Per-row values as read from TaxField: RepCantCommAsset and RepCantCommAssetRegular
            // feed the asset side, and RepCantCommRevenue and RepCantCommRevenueRegular feed the
            // income side.
            String municipalityGuid = liabilityManagement.getString(listItemContext, TaxField.RepCantCommUuid);
            String municipalityName = liabilityManagement.getString(listItemContext, TaxField.RepCantCommMunipality);
            BigDecimal incomeLegalBase = liabilityManagement.getBigDecimal(listItemContext, TaxField.RepCantCommAsset);
            BigDecimal incomeLegalBaseRegular = liabilityManagement.getBigDecimal(listItemContext, TaxField.RepCantCommAssetRegular);
            BigDecimal taxRateFactor = liabilityManagement.getBigDecimal(listItemContext, TaxField.RepCantCommNetAssetQuota);
            BigDecimal assetLegalBase = liabilityManagement.getBigDecimal(listItemContext, TaxField.RepCantCommRevenue);
            BigDecimal assetLegalBaseRegular = liabilityManagement.getBigDecimal(listItemContext, TaxField.RepCantCommRevenueRegular);
            // The row's regular revenue goes into TaxableLocal of IncomeRegular and its negation
            // into TaxableExternal; for example, 70000 is stored as 70000 and −70000. A null value
            // sets a null local amount and leaves the external amount as seeded.
            resultCanton.setAmount(TaxPart.IncomeRegular, TaxAmountKind.TaxableLocal, assetLegalBaseRegular);
            if (assetLegalBaseRegular != null) {
                resultCanton.setAmount(TaxPart.IncomeRegular, TaxAmountKind.TaxableExternal, assetLegalBaseRegular.negate());
            }
            resultCanton.setAmount(TaxPart.AssetRegular, TaxAmountKind.TaxableLocal, incomeLegalBaseRegular);
            if (incomeLegalBaseRegular != null) {
                resultCanton.setAmount(TaxPart.AssetRegular, TaxAmountKind.TaxableExternal, incomeLegalBaseRegular.negate());
            }
            // The municipality is created with the row's uuid and name and added to the canton
            // before its bases and rate factor are set.
            MunicipalTaxData municipality = new MunicipalTaxData(this, resultCanton, municipalityGuid, municipalityName);
            resultCanton.addMunicipality(municipality);
            municipality.setLocalAsset(incomeLegalBase);
            municipality.setLocalIncome(assetLegalBase);
            municipality.setMunicipalityRate(taxRateFactor);
        }
        return resultCanton;
    }

    /**
     * Builds PersonTaxData from the TaxablePerson list in list order. The marital state and its
     * date come from the return and are shared by every person.
     */
    private PersonTaxData[] buildTaxablePersons(CalculationContext context, BigDecimal taxYear) {
        // Two slots; with a single person the second stays null.
        PersonTaxData[] taxableTaxpayers = new PersonTaxData[2];
        // The church municipality lookup below runs only when the target canton is "AI".
        boolean schoolMunicipalityIsRequired = "AI".equals(getString(context, TaxField.TargetCanton));
        CivilStatusCode maritalState = CivilStatusCode.fromString(getString(context, TaxField.MaritalState));
        Date maritalStateSince = getDate(context, TaxField.MaritalStateSince);
        ListModel liabilityManagement = getList(TaxField.TaxablePerson);
        int pos = 0;
        for (Item listItemKey : liabilityManagement.getItems(context)) {
            CalculationContext listItemContext = context.forItem(listItemKey);
            
            Date birthDate = liabilityManagement.getDate(listItemContext, TaxField.TaxablePersonDateOfBirth);
            Gender gender = Gender.fromString(liabilityManagement.getString(listItemContext, TaxField.TaxablePersonGender));
            Religion religion = Religion.fromString(liabilityManagement.getString(listItemContext, TaxField.TaxablePersonReligon));
            PersonTaxData p = new PersonTaxData(this, birthDate, gender, maritalState, maritalStateSince, religion);
            p.setFireServiceFree(liabilityManagement.getBoolean(listItemContext, TaxField.TaxablePersonFireserviceFree));
            p.setFireServiceAmount(liabilityManagement.getBigDecimal(listItemContext, TaxField.TaxablePersonYearsOfFireservice));
            p.setFireServiceFreeFlag(liabilityManagement.getBoolean(listItemContext, TaxField.TaxablePersonPersonalTaxExempt));
            // An empty id leaves the church municipality unset; a failed lookup sets null.
            if (schoolMunicipalityIsRequired) {
                BigDecimal id = liabilityManagement.getBigDecimal(listItemContext, TaxField.TaxablePersonChurchMunicipalityId);
                if (id != null) {
                    p.setChurchMunicipality(getKGemeinde2(Module.AI, taxYear, id.intValue()));
                }
            }
            taxableTaxpayers[pos++] = p;
        }
        return taxableTaxpayers;
    }

    /**
     * On the first call for a module, loads the provider data for year and builds the name map. If
     * that data is null, nothing is cached and null is returned, so a later call tries again. Once
     * a module is cached, the year argument is no longer consulted.
     */
    Map<String, IVGemeinde> getVGemeindenByModule(String moduleName, int year) {
        if (!vGemeindenCache.containsKey(moduleName)) {
            ITaxRates taxRates = taxDataProvider.getTaxData(year);
            if (taxRates != null) {
                // Module.valueOf throws IllegalArgumentException for a name that is not a Module
                // constant.
                IModuleData moduleData = taxRates.getModuleData(Module.valueOf(moduleName));
                Map<String, IVGemeinde> map = new HashMap<String, IVGemeinde>();
                List<IVGemeinde> vGemList = null;
                // For VGemeindenExtendedAI the list from getRawVGemeinden is used instead of
                // getVGemeinden.
                if (moduleData.getVGemeinden() instanceof VGemeindenExtendedAI) {
                    vGemList = ((VGemeindenExtendedAI)moduleData.getVGemeinden()).getRawVGemeinden();
                } else {
                    vGemList = moduleData.getVGemeinden().getVGemeinden();
                }
                // byId links each locality to its parent through getVGemeindeId. For a duplicate
                // name or id, the last entry in the list wins in both maps.
                Map<Integer, IVGemeinde> byId = new HashMap<Integer, IVGemeinde>();
                for (IVGemeinde m : vGemList) {
                    map.put(m.getName(), m);
                    byId.put(m.getId(), m);
                }
                // a municipality is also found by the name of each of its localities
                for (IWGemeinde place : moduleData.getWGemeinden().getWGemeinden()) {
                    // Localities whose parent id is unknown are skipped. putIfAbsent keeps
                    // existing entries, so a locality that shares a name with an IVGemeinde never
                    // replaces it.
                    if (byId.containsKey(place.getVGemeindeId())) {
                        map.putIfAbsent(place.getName(), byId.get(place.getVGemeindeId()));
                    }
                }
                vGemeindenCache.put(moduleName, map);
            }
        }
        return  vGemeindenCache.get(moduleName);
    }
    
    /**
     * Returns the IKGemeinde with this id from the year's module data, or null when the year, the
     * year's rates or the module data are missing.
     */
    private IKGemeinde getKGemeinde2(Module module, BigDecimal taxYear, int id) {
        if (taxYear != null) {
            ITaxRates taxRates = taxDataProvider.getTaxData(taxYear.intValue());
            if (taxRates != null) {
                IModuleData moduleData = taxRates.getModuleData(module);
                if (moduleData != null) {
                    return moduleData.getKGemeinden().getKGemeinde(id);
                }
            }
        }
        return null;
    }
    
    /**
     * Same chain as getKGemeinde2 for ISGemeinde, with an extra null check on getSGemeinden.
     */
    private ISGemeinde getSGemeinde2(Module module, BigDecimal taxYear, int id) {
        if (taxYear != null) {
            ITaxRates taxRates = taxDataProvider.getTaxData(taxYear.intValue());
            if (taxRates != null) {
                IModuleData moduleData = taxRates.getModuleData(module);
                if (moduleData != null && moduleData.getSGemeinden() != null) {
                    return moduleData.getSGemeinden().getSGemeinde(id);
                }
            }
        }
        return null;
    }

}
