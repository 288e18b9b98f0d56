/*
 * Holds the federal part of one tax calculation: one amount holder for each FederalItemType,
 * created up front, plus a tariff that stays null until setTariff runs. getItem2 returns the same
 * TaxItemImpl instance on every call, so amounts written into it stay visible to later readers and
 * to toString. TaxCalcDataImpl creates one instance per calculation and passes itself in as the
 * owner.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class FederalTaxData implements FederalTaxCalcData
{
   final TaxCalculator2 core;
   private final TaxCalcDataImpl owner;
   private final Map<FederalItemType, TaxItemImpl> items;
   private TariffType tariff;
   
   public FederalTaxData( TaxCalculator2 core, TaxCalcDataImpl profCalcData )
   {
      this.core = core;
      this.items = new HashMap<FederalItemType, TaxItemImpl>();
      this.owner = profCalcData;
      
      // Filling every enum constant here means getItem2 never returns null for a non-null id.
      for( FederalItemType id : FederalItemType.values() )
      {
         this.items.put(id, new TaxItemImpl());
      }
   }
   
   @Override
   public TaxAmounts getItem2(FederalItemType id)
   {
      // A null id finds no entry and returns null.
      return items.get(id);
   }
   
   public TariffType getTariff2()
   {
      return tariff;
   }

   @Override
   public void setTariff(TariffType tariff)
   {
      this.tariff = tariff;
   }

   @Override
   public String toString()
   {
      // Each item is checked for null before printing, so a partly filled object can still be
      // logged.
      String ret = "==ProcTaxCalc/TaxCalcFederalData==\n";
      ret += "getTariff() = "+getTariff2()+"\n";
      ret += "getItem(IncomeRateDetermining)= "+(getItem2(FederalItemType.IncomeRateDetermining)==null?"null":"\n"+getItem2(FederalItemType.IncomeRateDetermining));
      ret += "getItem(IncomeTotal) = "+(getItem2(FederalItemType.IncomeTotal)==null?"null":"\n"+getItem2(FederalItemType.IncomeTotal));
      ret += "getItem(IncomeRegular) = "+(getItem2(FederalItemType.IncomeRegular)==null?"null":"\n"+getItem2(FederalItemType.IncomeRegular));
      ret += "getItem(IncomeQualifiedPrivate) = "+(getItem2(FederalItemType.IncomeQualifiedPrivate)==null?"null":"\n"+getItem2(FederalItemType.IncomeQualifiedPrivate));
      ret += "getItem(IncomeQualifiedBusiness) = "+(getItem2(FederalItemType.IncomeQualifiedBusiness)==null?"null":"\n"+getItem2(FederalItemType.IncomeQualifiedBusiness));
      ret += "getItem(TaxReductionChildren) = "+(getItem2(FederalItemType.TaxReductionChildren)==null?"null":"\n"+getItem2(FederalItemType.TaxReductionChildren));
      ret += "getItem(TaxTotal) = "+(getItem2(FederalItemType.TaxTotal)==null?"null":"\n"+getItem2(FederalItemType.TaxTotal));
      return ret;
   }
}
