package unnamed;

import java.util.logging.Logger;

/**
 * Utility class for tax-related calculations and operations.
 * Extends RetirementRules with rounding and canton management capabilities.
 */
public class TaxHelper extends RetirementRules {
    
    private static final Logger logger = Logger.getLogger(TaxHelper.class.getName());
    /**
     * Created once when the class loads and shared by every caller of getCantonRegistry.
     */
    private static final CantonRegistry cantonRegistry = new CantonRegistry();
    
    /**
     * Truncates a number to the specified number of decimal places, dropping the excess decimals.
     * 
     * @param number the number to truncate
     * @param decimalPlaces number of decimal places (1-5, other values default to 5)
     * @return the truncated value
     */
    public static double roundDown(double number, int decimalPlaces) {
        double result = 0;
        int factor = 0;
        double scaled = 0;
        double rounded = 0;

        // The long cast drops the fraction toward zero. With 2 places, 2.789 gives 2.78 and -2.789
        // gives -2.78. Any place count outside 1 to 5 uses 5.
        switch (decimalPlaces) {
            case 1:
                result = ((long) (number * 10)) / 10.;
                break;

            case 2:
                result = ((long) (number * 100)) / 100.;
                break;

            case 3:
                result = ((long) (number * 1000)) / 1000.;
                break;

            case 4:
                result = ((long) (number * 10000)) / 10000.;
                break;

            case 5:
                result = ((long) (number * 100000)) / 100000.;
                break;

            default:
                result = ((long) (number * 100000)) / 100000.;
        }

        return result;
    }
    
    /**
     * Gets the shared canton registry instance.
     * 
     * @return the canton registry
     */
    public static CantonRegistry getCantonRegistry() {
        return cantonRegistry;
    }
    
    /**
     * Builds a form code from the prefix, the two-digit values 16 and {@code formYear},
     * "NE", the given code and a closing "C".
     * 
     * @param prefix the form prefix
     * @param formYear the number written as two digits after 16
     * @param cantonCode the code appended after "NE"
     * @return the complete form code string
     */
    public static String buildFormCode(String prefix, int formYear, String cantonCode) {
        StringBuffer code = new StringBuffer();
        
        code.append(prefix);
        // The first digit pair is always 16, and formYear is padded to two digits. Prefix "P",
        // formYear 5 and code "12" give "P1605NE12C".
        code.append(FormFields.right("00" + String.valueOf(16), 2));
        code.append(FormFields.right("00" + String.valueOf(formYear), 2));
        code.append("NE");
        code.append(cantonCode);
        code.append("C");
        
        return code.toString();
    }
}
