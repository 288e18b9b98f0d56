package unnamed;

/**
 * A canton of the calculation that TaxCalculator2 builds from the form model.
 */
final class CantonTaxData extends CantonTaxDataImpl
{
   final TaxCalculator2 core;

   public CantonTaxData( TaxCalculator2 core, TaxCalcDataImpl calcData, String canton )
   {
      super(calcData, canton);
      this.core = core;
   }
}
