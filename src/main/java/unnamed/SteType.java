/*
 * Enumerates STE types, binds each to a fixed integer code, and converts between the two.
 * fromValue maps a stored code back to its constant. describe turns a constant into display text,
 * either through localizeKey from the Framework resources or from a fixed string. The static
 * predicates sort constants into families by explicit case lists, so a new constant joins a family
 * only once it is added to that list. Unknown codes fall back to type_UNDEFINED, and constants
 * without text fall back to placeholder text, both with a logged warning.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum SteType {

    /**
     * Code 0 is the fallback that fromValue returns for any code it does not recognize, and
     * describe gives it fixed English text rather than a resource key.
     */
    type_UNDEFINED(0),
    
    type_NP(1),
    type_NP_UJ(2),
    type_NP_PG(3),
    type_NP_PG_UJ(4),
    type_NP_UE(5),
    type_NP_UE_UJ(6),
    type_NP_PS(7),
    type_NP_AK(8),
    type_NP_AK_CH(9),
    /**
     * Codes do not follow declaration order: this constant holds 17 while its neighbours hold 9
     * and 14. Store getValue rather than ordinal(), and check a new code against every existing
     * one, because fromValue returns the first match.
     */
    type_NP_AK_CH_UJ(17),
    type_NP_AK_UJ(14),
    type_NP_AC(15),
    type_NP_AC_UJ(16),
    type_NP_GU(10),
    type_NP_GU_UJ(18),
    type_NP_AU(11),
    type_NP_AU_UJ(12),
    type_NP_KK(13),
    type_NP_KK_UJ(19),
    
    /**
     * Codes are grouped by family in blocks of one hundred (100s, 200s, 300s and so on), with gaps
     * left inside the blocks.
     */
    type_JP_KG(100),
    type_JP_VS(101),
    type_JP_KK(102),
    type_JP_KA(103),
    type_JP_VS_AK(104),
    type_JP_KG_AK(107),
    type_JP_SBI(108),
    type_JP_PVE(109),

    type_AT_L1(200),
    type_AT_E1(201),
    type_AT_E6(202),
    type_AT_K1(203),
    type_AT_K1B(204),
    type_AT_K1V(205),
    type_AT_K2(206),
    type_AT_U_YEARLY(207),
    type_AT_U_QUARTERLY(208),
    type_AT_U_MONTHLY(209), 

    type_PL_CIT_8(300),
    type_PL_CIT_8A(301),
    type_PL_CIT_8B(302),
    type_PL_CIT_OTHER(303),
    type_PL_PIT(340),
    type_PL_VAT(350),
    type_PL_AKC(360),
    type_PL_ZUS(370),
    type_PL_PITP_EMPLOYER(380),
    type_PL_PITP_EMPLOYEE(381),
    
    type_IN_VAT_KA_ANNUAL(400),
    type_IN_VAT_KA_QUARTER(401),
    type_IN_VAT_KA_MONTH(402),
    
    type_CH_MWST(500),
    
    type_DE(600),
    
    type_CH_LA(700);
    
    /**
     * Shared by fromValue and describe to warn about codes and constants they cannot map.
     */
    private static final Logger LOGGER = Logger.getLogger(SteType.class.getName());

    /**
     * The external integer code of the constant, fixed at declaration and independent of
     * ordinal().
     */
    private final int m_value;

    SteType(int value) {
        m_value = value;
    }

    public int getValue() {
        return m_value;
    }
    
    /**
     * Scans values() in order and returns the first constant whose code equals value; for example,
     * 17 yields type_NP_AK_CH_UJ, while 105 matches nothing.
     */
    public static SteType fromValue(int value) {
        for (SteType type : SteType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // The new Exception() is passed only so the log entry carries the caller's stack trace.
        // The method then returns type_UNDEFINED rather than null, so callers never receive null
        // from it.
        LOGGER.log(Level.WARNING, "unknown SteType value: " + value, new Exception());
        return SteType.type_UNDEFINED;
    }

    // localized text for the key from the "Framework" resources
    protected static String localizeKey(String key) {
        // Builds the key as STE.<key>.text, so localizeKey("type_NP") asks Messages2 for
        // STE.type_NP.text under Framework.
        return Messages2.getString("Framework", "STE." + key + ".text");
    }

    /**
     * Returns display text for a constant; a null type throws NullPointerException, as any switch
     * on a null enum does.
     */
    public static String describe(SteType type) {
        switch (type) {
            case type_UNDEFINED:
                return "Undefined STE type";
            case type_NP:
                return localizeKey("type_NP");
            case type_NP_UJ:
                return localizeKey("type_NP_UJ");
            case type_NP_PG:
                return localizeKey("type_NP_PG");
            case type_NP_PG_UJ:
                return localizeKey("type_NP_PG_UJ");
            case type_NP_UE:
                return localizeKey("type_NP_UE");
            case type_NP_UE_UJ:
                return localizeKey("type_NP_UE_UJ");
            case type_NP_PS:
                return localizeKey("type_NP_PS");
            case type_NP_AK:
                return localizeKey("type_NP_AK");
            case type_NP_AK_UJ:
                return localizeKey("type_NP_AK_UJ");
            case type_NP_AK_CH:
                return localizeKey("type_NP_AK_CH");
            case type_NP_AK_CH_UJ:
                return localizeKey("type_NP_AK_CH_UJ");    
            case type_NP_AC:
                return localizeKey("type_NP_AC");
            case type_NP_AC_UJ:
                return localizeKey("type_NP_AC_UJ");
            case type_NP_GU:
                return localizeKey("type_NP_GU");
            case type_NP_GU_UJ:
                return localizeKey("type_NP_GU_UJ");
            case type_NP_AU:
                return localizeKey("type_NP_AU");
            case type_NP_AU_UJ:
                return localizeKey("type_NP_AU_UJ");
            case type_NP_KK:
                return localizeKey("type_NP_KK");
            case type_NP_KK_UJ:
                return localizeKey("type_NP_KK_UJ");
            case type_JP_KG:
                return localizeKey("type_JP_KG");
            case type_JP_VS:
                return localizeKey("type_JP_VS");
            case type_JP_KK:
                return localizeKey("type_JP_KK");
            case type_JP_KA:
                return localizeKey("type_JP_KA");        
            case type_JP_VS_AK:
                return localizeKey("type_JP_VS_AK");   
            case type_JP_KG_AK:
                return localizeKey("type_JP_KG_AK");           
            case type_JP_SBI:
                return localizeKey("type_JP_SBI");  
            case type_JP_PVE:
                return localizeKey("type_JP_PVE");
            // The AT constants, and the IN, CH_MWST and DE cases below, return fixed strings, so
            // their text does not come from the locale resources.
            case type_AT_L1:                
                return "Erkl\u00e4rung zur Arbeitnehmerveranlagung (L1)";
            case type_AT_E1:                
                return "Einkommensteuererkl\u00e4rung (E1)";
            case type_AT_E6:
                return "Personengesellschaften/-gemeinschaften (E6)";
            case type_AT_K1:                
                return "K\u00f6rperschaftsteuererkl\u00e4rung (Buchf\u00fchrung K1)";
            case type_AT_K1B:                
                return "K\u00f6rperschaftsteuererkl\u00e4rung (Banken K1B)";
            case type_AT_K1V:                
                return "K\u00f6rperschaftsteuererkl\u00e4rung (Versicherungen K1V)";
            case type_AT_K2:                
                return "K\u00f6rperschaftsteuererkl\u00e4rung (betriebliche Eink\u00fcnfte K2)";
            case type_AT_U_YEARLY:                
                return "Umsatzsteuererkl\u00e4rung  (U1)";
            case type_AT_U_QUARTERLY:
                return "Umsatzsteuererkl\u00e4rung, inkl. quartalsweiser Voranmeldung (U1, U30, U31)";
            case type_AT_U_MONTHLY:
                return "Umsatzsteuererkl\u00e4rung, inkl. monatlicher Voranmeldung (U1, U30, U31)";
            // PL keys drop the underscore after PL, so type_PL_VAT is looked up as
            // STE.type_PLVAT.text. Resource keys must match these literals exactly, not the
            // constant names.
            case type_PL_CIT_8:
                return localizeKey("type_PLCIT_8");
            case type_PL_CIT_8A:
                return localizeKey("type_PLCIT_8A");
            case type_PL_CIT_8B:
                return localizeKey("type_PLCIT_8B");
            case type_PL_CIT_OTHER:
                return localizeKey("type_PLCIT_OTHER");
            case type_PL_VAT:
                return localizeKey("type_PLVAT");
            case type_PL_AKC:
                return localizeKey("type_PLAKC");
            case type_PL_ZUS:
                return localizeKey("type_PLZUS");
            case type_PL_PITP_EMPLOYER:
                return localizeKey("type_PLPITP_EMPLOYER");
            case type_PL_PITP_EMPLOYEE:
                return localizeKey("type_PLPITP_EMPPLOYEE");
             case type_PL_PIT:
                return localizeKey("type_PLPIT");
            case type_IN_VAT_KA_ANNUAL:
                return "Value Added Tax anually";
            case type_IN_VAT_KA_QUARTER:
                return "Value Added Tax quarterly";
            case type_IN_VAT_KA_MONTH:
                return "Value Added Tax monthly";
            case type_CH_MWST:
                return "MWST";
            case type_DE:
                return "Not used"; 
            case type_CH_LA:
                return localizeKey("type_CH_LA");
        }
        // Reached only when a constant has no case above. Every current constant has one, so this
        // catches a constant added later without text and returns the placeholder instead of
        // failing.
        LOGGER.log(Level.WARNING, "Unsupported STE type: " + type);
        return "----";
    }

   

    /**
     * Unlike the other predicates, this one tests for null and returns false, so it can take an
     * unchecked fromValue-style result. Each of its nine constants is also accepted by isNp.
     */
    public static boolean isUj(SteType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case type_NP_UJ :
            case type_NP_PG_UJ :                        
            case type_NP_UE_UJ :
            case type_NP_AK_UJ:    
            case type_NP_AK_CH_UJ :
            case type_NP_AC_UJ :
            case type_NP_GU_UJ :
            case type_NP_AU_UJ :
            case type_NP_KK_UJ :
                return true;
            default:
                return false;
        }
    }
    
       /**
        * Accepts the nineteen constants declared from type_NP to type_NP_KK_UJ; a null argument
        * throws NullPointerException from the switch.
        */
       public static boolean isNp(SteType type) {
        switch (type) {
            case type_NP:
            case type_NP_UJ:
            case type_NP_PG:
            case type_NP_PG_UJ:
            case type_NP_UE:
            case type_NP_UE_UJ:
            case type_NP_PS:
            case type_NP_AK:
            case type_NP_AK_UJ:
            case type_NP_AK_CH:
            case type_NP_AK_CH_UJ:
            case type_NP_AC:
            case type_NP_AC_UJ:
            case type_NP_GU:
            case type_NP_GU_UJ:
            case type_NP_AU:
            case type_NP_AU_UJ:
            case type_NP_KK:
            case type_NP_KK_UJ:                
                return true;
            default:
                return false;
        }
    }
        
        /**
         * Accepts all eight JP constants; null throws as in isNp.
         */
        public static boolean isJp(SteType type) {
        switch (type) {
            case type_JP_KG :
            case type_JP_VS :
            case type_JP_KK:
            case type_JP_KA:
            case type_JP_VS_AK :    
            case type_JP_KG_AK :
            case type_JP_SBI :
            case type_JP_PVE :
                return true;
            default:
                return false;
        }
    }
        
     /**
      * Accepts only type_NP and type_NP_UJ, a subset of what isNp accepts; null throws.
      */
     public static boolean isNpBasic(SteType type) {
        switch (type) {
            case type_NP:
            case type_NP_UJ:                
                return true;
            default:
                return false;
        }
     }
        
      /**
       * Accepts only type_NP_GU and type_NP_GU_UJ, also a subset of isNp; like isNpBasic, it
       * throws on null.
       */
      public static boolean isNpGu(SteType type) {
        switch (type) {
            case type_NP_GU:
            case type_NP_GU_UJ:                
                return true;
            default:
                return false;
        }
     }
}
