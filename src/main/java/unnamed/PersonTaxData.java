/*
 * Carries one person's details for a tax calculation: fixed facts passed to the constructor (birth
 * and death date, gender, civil status, religion) and fire-service and church-municipality values
 * set afterwards. Each setter-backed value stays null until its setter runs. TaxCalcDataImpl keeps
 * these objects in its persons array and hands them out as PersonTaxCalcData. toString checks each
 * value for null so a partly filled record can still be printed.
 */
package unnamed;

import com.beltavia.tax.data.IKGemeinde;

import java.math.BigDecimal;
import java.util.Date;

final class PersonTaxData implements PersonTaxCalcData
{
   final TaxCalculator2 core;
   private final Date birthdate;
   private final Gender gender;
   private final CivilStatusCode maritalState;
   private final Date deathDate;
   private final Religion religion;

   /**
    * Read by getFireServiceFree and written by setFireServiceFree.
    */
   private Boolean fireServiceYears;
   private BigDecimal fireServiceAmount;
   private IKGemeinde churchMunicipality;
   /**
    * Backs the separate getFireServiceFreeFlag and setFireServiceFreeFlag pair; it is independent
    * of fireServiceYears, so setting one pair leaves the other unchanged.
    */
   private Boolean fireServiceFree;
   
   public PersonTaxData( TaxCalculator2 core, Date birthdate, Gender gender, CivilStatusCode maritalState, Date deathDate,
         Religion confession )
   {
      this.core = core;
      this.birthdate = birthdate;
      this.gender = gender;
      this.maritalState = maritalState;
      this.deathDate = deathDate;
      this.religion = confession;
   }
   
   @Override
   public Date getBirthdate()
   {
      return birthdate;
   }

   @Override
   public Gender getGender()
   {
      return gender;
   }

   @Override
   public CivilStatusCode getMaritalState()
   {
      return maritalState;
   }

   @Override
   public Date getDeathDate()
   {
      return deathDate;
   }

   @Override
   public Religion getReligion()
   {
      return religion;
   }

   @Override
   public Boolean getFireServiceFree()
   {
      // Returns whatever setFireServiceFree last stored, or null if it was never called.
      return fireServiceYears;
   }

   public void setFireServiceFree(Boolean value)
   {
      this.fireServiceYears = value;
   }

   @Override
   public BigDecimal getFireServiceAmount()
   {
      return fireServiceAmount;
   }

   public void setFireServiceAmount(BigDecimal value)
   {
      this.fireServiceAmount = value;
   }
   
   @Override
   public IKGemeinde getChurchMunicipality()
   {
      return churchMunicipality;
   }

   public void setChurchMunicipality(IKGemeinde value)
   {
      churchMunicipality = value;
   }

   @Override
   public Boolean getFireServiceFreeFlag()
   {
      // Reads only the flag pair's field; a value passed to setFireServiceFree does not show here.
      return fireServiceFree;
   }

   public void setFireServiceFreeFlag(Boolean value)
   {
      fireServiceFree = value;
   }
   
   @Override
   public String toString()
   {
      String ret = "==ProcTaxCalc/"+getClass().getSimpleName()+"==\n";
      ret += "Birthdate = "+ (getBirthdate()==null?"null":getBirthdate())+"\n";
      ret += "Gender = "+ (getGender()==null?"null":getGender().toString())+"\n";
      // The church municipality is printed on its own line because its toString may span several
      // lines.
      ret += "ChurchMunicipality = "+ (getChurchMunicipality()==null?"null":"\n"+getChurchMunicipality().toString())+"\n";
      ret += "MaritalState = "+ (getMaritalState()==null?"null":getMaritalState().toString())+"\n";
      ret += "Religion = "+ (getReligion()==null?"null":getReligion().toString())+"\n";
      ret += "YearsOfFireserviceYearsOfFireservice = "+ (getFireServiceAmount()==null?"null":getFireServiceAmount().toString())+"\n";
      ret += "FireServiceFree = "+ (getFireServiceFree()==null?"null":getFireServiceFree().toString())+"\n";
      ret += "MaritalStateSice = "+ (getDeathDate()==null?"null":getDeathDate().toString())+"\n";
      return ret;
   }
}
