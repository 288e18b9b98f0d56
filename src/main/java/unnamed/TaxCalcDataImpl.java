/*
 * Collects all inputs and results of one tax calculation: the persons, cantons kept by name, the
 * federal part, amounts per religion and several optional figures. The constructor builds a
 * TaxCalculator from the given data provider and a FederalTaxData tied to this object. calculate
 * passes this object to that calculator, and getWarnings reads the same calculator, so warnings
 * belong to the most recent calculate call. Most getters turn stored BigDecimal values into Double
 * or int and return null or 0 when a value was never set.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.data.ISGemeinde;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TaxCalcDataImpl implements TaxCalcData
{
   final TaxCalculator2 core;
   /**
    * getPerson1 and getPerson2 index positions 0 and 1 directly, so the array needs at least two
    * slots (a slot may hold null); with fewer, getPerson2 and toString throw
    * ArrayIndexOutOfBoundsException.
    */
   private final PersonTaxData[] persons;
   private final boolean sourceTaxed;
   private Boolean reportable;
   private final int taxableDays;
   private final int yearCount;

   private BigDecimal firstAmount;
   private BigDecimal secondAmount;
   private BigDecimal thirdAmount;
   private BigDecimal fourthAmount;
   private final Map<Religion, BigDecimal> amounts;
   private final Map<Religion, Double> rates;

   /**
    * The list keeps insertion order for getCantons, and the map gives lookup by canton name;
    * addCanton keeps both in step.
    */
   private final List<CantonTaxDataImpl> cantonList;
   private final Map<String,CantonTaxDataImpl> cantonsByName;
   private final FederalTaxData federalData;

   private ISGemeinde municipality;
   private BigDecimal mainDomicileRate;
   private BigDecimal propertyTaxValue;
   private Boolean supportedPersons;
   
   private final TaxCalculator calculator;
   
   public TaxCalcDataImpl(TaxCalculator2 core, PersonTaxData[] persons, boolean sourceTaxed, int entryYears, int taxableDays, ITaxDataProvider taxDataProvider)
   {
      this.core = core;
      this.amounts = new HashMap<Religion, BigDecimal>();
      this.rates = new HashMap<Religion, Double>();
      this.cantonList = new ArrayList<CantonTaxDataImpl>();
      this.cantonsByName = new HashMap<String,CantonTaxDataImpl>();

      // One calculator per data object, so the warnings it collects are never shared with other
      // calculations.
      this.calculator = new TaxCalculator(taxDataProvider);
      
      this.persons = persons;
      this.sourceTaxed = sourceTaxed;
      this.taxableDays = taxableDays;
      this.yearCount = entryYears;
      // Created last, after all other fields above have been assigned.
      this.federalData = new FederalTaxData(core, this);
   }

   public void addCanton(CantonTaxDataImpl cantonData)
   {
      // an earlier entry with the same key is replaced
      CantonTaxDataImpl cantonData2 = cantonsByName.put(cantonData.getCantonName(), cantonData);
      // The replaced entry is removed and the new one appended, so a replaced canton moves to the
      // end: adding A, B, then a new A leaves the list as B, A.
      if (cantonData2!=null)
         cantonList.remove(cantonData2);
      cantonList.add(cantonData);
   }

   @Override
   public List<? extends CantonTaxCalcData> getCantons()
   {
      // Callers get a read-only view; changes must go through addCanton so the list and the name
      // map stay in step.
      return Collections.unmodifiableList( cantonList );
   }

   public CantonTaxCalcData getCanton(String name)
   {
      return cantonsByName.get(name);
   }

   @Override
   public FederalTaxCalcData getFederalData()
   {
      return federalData;
   }

   public void putAmount(Religion key, BigDecimal value)
   {
      this.amounts.put(key, value);
   }
   
   @Override
   public int getAmount(Religion key)
   {
      BigDecimal value = this.amounts.get(key);
      // The stored decimal is truncated toward zero, for example 12.7 gives 12; a missing religion
      // gives 0.
      return value==null ? 0 : value.intValue();   
   }

   public void setChildDeductionFactor(BigDecimal age)
   {
      this.firstAmount = age;
   }

   @Override
   public Double getFirstAmount()
   {
      // Unlike the int getters below, a missing value comes back as null, not as 0.
      return firstAmount == null ? null : firstAmount.doubleValue();
   }

   public void setChildFactorHalfFamilyReduction(BigDecimal yearsOfServiceInTerritory)
   {
      this.secondAmount = yearsOfServiceInTerritory;
   }

   @Override
   public Double getSecondAmount()
   {
      return secondAmount == null ? null : secondAmount.doubleValue();
   }

   public void setChildParentTaxReductionCount(BigDecimal childCountParentTaxReduction)
   {
      this.thirdAmount = childCountParentTaxReduction;
   }

   @Override
   public int getThirdAmount()
   {
      // A missing value gives 0, and a fraction is truncated, so 2.9 gives 2.
      return thirdAmount == null ? 0 : thirdAmount.intValue();
   }

   public void setSupportedPersonParentTaxReductionCount(BigDecimal supportedPersonsCount)
   {
      this.fourthAmount = supportedPersonsCount;
   }

   @Override
   public int getFourthAmount()
   {
      return fourthAmount == null ? 0 : fourthAmount.intValue();
   }

   
   
   @Override
   public int sumAmounts()
   {
      // The sum starts as null, so an empty map ends as 0; truncation to int happens only once, on
      // the total after the loop.
      BigDecimal result = null;
      for( BigDecimal value : amounts.values() )
      {
         result = DecimalMath.add(result, value);
      }
      return result==null ? 0 : result.intValue();   
   }

   public PersonTaxData getPerson1()
   {
      return persons[0];
   }

   public PersonTaxData getPerson2()
   {
      return persons[1];
   }

   
   @Override
   public void putRate(Religion key, Double value)
   {
      this.rates.put(key, value);
   }

   public Double getWithholdingTax()
   {
      return null;
   }

   public Double getWithholdingTaxPreviousYear()
   {
      return null;
   }

   public void calculate()
   {
      // Passes this whole object to the calculator, which reads and fills its figures.
      calculator.calculate(this);
   }

   /** The warnings of the last calculation: missing figures of the tax data and the like. */
   public WarningsCollection getWarnings()
   {
      return calculator.getWarnings();
   }

   @Override
   public boolean isSourceTaxed()
   {
      return sourceTaxed;
   }

   @Override
   public Boolean isReportable()
   {
      return reportable;
   }

   public void setReportable(Boolean reportable)
   {
      this.reportable = reportable;
   }


   @Override
   public String toString()
   {
      String ret = "==ProcTaxCalc/TaxCalcData==\n";
      ret += "AllCantonData = ";
      // getCantons never returns null, so the loop branch always runs; with no cantons, nothing
      // follows the label.
      if (getCantons()==null)
         ret += "null\n";
      else
         for( CantonTaxCalcData cantonData : getCantons() )
            ret += "\n"+cantonData.toString()+"\n";
      ret += "ChildCountParentTaxReduction = "+getThirdAmount()+"\n";
      ret += "FederalData = "+(getFederalData()==null?"null":"\n"+getFederalData())+"\n";
      ret += "MainDomicileFixedTaxAllocationRate = "+getMainDomicileRate()+"\n";
      ret += "P1 = "+(getPerson1()==null?"null":"\n"+getPerson1())+"\n";
      ret += "P2 = "+(getPerson2()==null?"null":"\n"+getPerson2())+"\n";
      ret += "PropertyTaxValue = "+getPropertyTaxValue()+"\n";
      ret += "SchoolMunicipality = "+(getMunicipality()==null?"null":"\n"+getMunicipality())+"\n";
      ret += "SupportedPersonsCount = "+getFourthAmount()+"\n";
      ret += "TaxableDays = "+getTaxableDays()+"\n";
      ret += "WithholdingTax = "+getWithholdingTax()+"\n";
      ret += "WithholdingTaxPreviousYear = "+getWithholdingTaxPreviousYear()+"\n";
      return ret;
   }

   public void setMunicipality(ISGemeinde municipality)
   {
      this.municipality = municipality;
   }

   @Override
   public ISGemeinde getMunicipality()
   {
      return municipality;
   }

   @Override
   public int getTaxableDays()
   {
      return taxableDays;
   }

   @Override
   public int getYearCount()
   {
      return yearCount;
   }

   @Override
   public PersonTaxCalcData getPerson2Data()
   {
      return getPerson2();
   }

   @Override
   public PersonTaxCalcData getPerson1Data()
   {
      return getPerson1();
   }

   void setSourceTaxedFlag(boolean value)
   {
      // The given flag is forwarded to the calculator as its progression setting and is not stored
      // here, so isSourceTaxed still returns the value given to the constructor.
      calculator.setProgressionEnabled(value);
   }

   void setMainDomicileRate(BigDecimal main)
   {
      this.mainDomicileRate = main;
   }
   
   @Override
   public Double getMainDomicileRate()
   {
      // Converts through double, so the value keeps only double precision; unset gives null.
      return mainDomicileRate==null ? null : new Double(mainDomicileRate.doubleValue());
   }

   public void setPropertyTaxValue(BigDecimal value)
   {
      this.propertyTaxValue = value;
   }
   
   @Override
   public Double getPropertyTaxValue()
   {
      return propertyTaxValue==null ? null : new Double(propertyTaxValue.doubleValue());
   }

   public void setSupportedPersons(Boolean value)
   {
      this.supportedPersons = value;
   }
   
   @Override
   public Boolean getSupportedPersons()
   {
      return this.supportedPersons;
   }
}
