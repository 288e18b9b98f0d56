/*
 * Holds one municipality's share of a canton's tax calculation: local income and assets, the
 * municipality rate, one amount holder per MunicipalItemType, and the municipality record looked
 * up once in the constructor. The lookup uses the owning canton's name and the year count of that
 * canton's calculation data. If no record matches, the municipality field stays null and the id,
 * name and post-code getters fall back to 0 or null. The numeric setters accept null and replace
 * it with a default.
 */
package unnamed;

import com.beltavia.tax.data.IVGemeinde;

import java.util.HashMap;
import java.util.Map;

final class MunicipalTaxData implements MunicipalTaxCalcData
{
   final TaxCalculator2 core;
   private final Map<MunicipalItemType, TaxItemImpl> items;
   private final CantonTaxDataImpl canton;
   private final IVGemeinde municipality;
   private final String uuid;

   private double localAsset;
   private double localIncome;
   private double municipalityRate;

   
   public MunicipalTaxData( TaxCalculator2 core, CantonTaxDataImpl prof, String uuid, String municipality )
   {
      this.core = core;
      this.items = new HashMap<MunicipalItemType, TaxItemImpl>();
      this.canton = prof;
      // Every MunicipalItemType gets its own holder up front, so getItem returns non-null for any
      // non-null id.
      for( MunicipalItemType id : MunicipalItemType.values() )
      {
         this.items.put(id, new TaxItemImpl());
      }
      // This lookup reads the canton field, so it must stay after the assignment of canton above;
      // moved earlier it would fail on a null canton.
      this.municipality = findMunicipality(municipality, prof.getCalcData().getYearCount());
      this.uuid = uuid;
   }

   private IVGemeinde findMunicipality(String name, int numericModule)
   {
      // The municipality is found by exact name within the map for this canton and year count; an
      // unknown name yields null.
      return core.getVGemeindenByModule(canton.getCantonName(), numericModule).get(name);
   }
   
   @Override
   public int getMunicipalityId()
   {
      // 0 stands for "no municipality found", matching the null returned by the name and post-code
      // getters.
      return municipality != null ? municipality.getId() : 0;
   }

   @Override
   public String getMunicipalityName()
   {
      return municipality != null ? municipality.getName() : null;
   }

   @Override
   public String getMunicipalityPostCode()
   {
      return municipality != null ? municipality.getPlz() : null;
   }

   public String getMunicipalityPostCodeAndCity()
   {
      // Joins post code and name with one space, for example "8000" and "Zurich" give "8000
      // Zurich".
      return municipality != null ? (municipality.getPlz() + " " + municipality.getName()) : null;
   }

   @Override
   public int getCantonId()
   { 
      return canton.getCantonId();
   }
   
   public void setLocalIncome(Number value)
   {
      // A null income is stored as 0, so getLocalIncome never has to deal with a missing value.
      localIncome = value==null ? 0 : value.doubleValue();
   }

   @Override
   public double getLocalIncome()
   {
      return localIncome;
   }

   public void setLocalAsset(Number value)
   {
      localAsset = value==null ? 0 : value.doubleValue();
   }

   @Override
   public double getLocalAsset()
   {
      return localAsset;
   }

   public void setMunicipalityRate(Number value)
   {
      // Null means the full rate of 100; before this setter is first called the field still holds
      // 0.
      municipalityRate = value==null ? 100 : value.doubleValue();
   }

   @Override
   public double getMunicipalityRate()
   {
      return municipalityRate;
   }

   @Override
   public TaxAmounts getItem(MunicipalItemType id)
   {
      return items.get(id);
   }

   public String getUuid()
   {
      return uuid;
   }

   @Override
   public String toString()
   {
      String ret = "==ProcTaxCalc/TaxCalcMunicipalData==\n";
      ret += "LocalAsset = "+getLocalAsset()+"\n";
      ret += "getLocalIncome = "+getLocalIncome()+"\n";
      ret += "getMunicipalityId = "+getMunicipalityId()+"\n";
      ret += "getMunicipalityName = "+(getMunicipalityName()==null?"null":getMunicipalityName())+"\n";
      ret += "getMunicipalityPostCode = "+(getMunicipalityPostCode()==null?"null":getMunicipalityPostCode())+"\n";
      ret += "getMunicipalityPostCodeAndCity = "+(getMunicipalityPostCodeAndCity()==null?"null":getMunicipalityPostCodeAndCity())+"\n";
      ret += "getUuid = "+(getUuid()==null?"null":getUuid())+"\n";
      return ret;
   }
   
}
