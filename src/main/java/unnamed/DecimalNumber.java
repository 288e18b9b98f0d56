/*
 * A numeric object for the PDF library's PdfObject type NUMBER that keeps a double value next to
 * its text content. Each constructor sets both. The string form parses trimmed text and stores the
 * original string as content. The int form stores the exact decimal text, and the double form
 * stores the text from AppContext.formatNumber. The accessors convert the stored double.
 */
package unnamed;

import com.lowagie.text.pdf.PdfObject;

public class DecimalNumber extends PdfObject
{
   private double value;

   /** Creates a new instance of DecimalNumber */
   public DecimalNumber(String pNumber)
   {
      super(NUMBER);
      try
      {
         // Surrounding spaces are allowed for parsing, but the untrimmed string becomes the
         // content. A null string throws a NullPointerException at trim, which this catch does not
         // handle.
         value = Double.parseDouble(pNumber.trim());
         setContent(pNumber);
      }
      catch (final NumberFormatException e)
      {
         throw new RuntimeException(Messages2.format("1.is.not.a.valid.number.2", pNumber, e.toString()));
      }
   }

   // ---------------------------------------------------------------------------

   public DecimalNumber(int pNumber)
   {
      super(NUMBER);
      value = pNumber;
      setContent(String.valueOf(pNumber));
   }

   // ---------------------------------------------------------------------------

   public DecimalNumber(double pNumber)
   {
      super(NUMBER);
      value = pNumber;
      setContent(AppContext.formatNumber(pNumber));
   }

   // ---------------------------------------------------------------------------

   public DecimalNumber(float pNumber)
   {
      // The float is widened and then formatted like any double.
      this((double) pNumber);
   }

   // ---------------------------------------------------------------------------

   public int asInt()
   {
      // The Java cast truncates toward zero, turns NaN into 0 and clamps values outside the int
      // range.
      return (int) value;
   }

   // ---------------------------------------------------------------------------

   public double asDouble()
   {
      return value;
   }

   // ---------------------------------------------------------------------------

   public float asFloat()
   {
      return (float) value;
   }
}
