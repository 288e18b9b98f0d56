/*
 * Describes the modules of the NP form type: which byte module codes are supported for a given
 * SteType and which localized title each code shows. getSupportedCodes starts from a fixed list
 * and adds codes 118 and 119 only for NP GU types. getModuleTitle turns each code into a text key
 * for getText.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ModuleTitleProvider extends ModuleDescriptor {

    private static final Logger log = Logger.getLogger(ModuleTitleProvider.class.getName());

    public ModuleTitleProvider(boolean isSteModule) {
        super(isSteModule);
    }

    @Override
    public FormType getType() {
        return FormType.TYPE_NP;
    }

    @Override
    public byte[] getSupportedCodes(SteType steType) {
        // The base list has 14 codes; 104, 114 to 120, 122 and 124 are left out.
        byte[] codes = { 101, 102, 103, 105, 106, 107, 108, 109, 110, 111, 112, 113, 121, 123 };
        if (SteType.isNpGu(steType)) {
            // 118 and 119 are added through appendCodes; for other types the base array is
            // returned unchanged.
            codes = appendCodes(codes, new byte[]{118, 119});
        }
        return codes;
    }

    @Override
    public String getModuleTitle(byte code) {
        switch (code) {
            case 101:
                return getText("EG_D1_Title");
            case 102:
                return getText("EG_D2_Title");
            case 103:
                return getText("EG_D3_Title");
            case 105:
                return getText("EG_RE_Title");
            case 106:
                return getText("EG_FM_Title");
            case 107:
                return getText("EG_FO_Title");
            case 108:
                return getText("EG_FA_Title");
            case 109:
                return getText("EG_FI_Title");
            case 110:
                return getText("EG_FZ_Title");
            case 111:
                return getText("EG_FL_Title");
            case 112:
                return getText("EG_KIH_Title");
            case 113:
                return getText("EG_PE_Title");
            case 118:
                return getText("EG_TD_Title");
            case 119:
                return getText("EG_ED_Title");
            case 121:
                return getText("EG_GD_Title");
            case 123:
                return getText("EG_SB2_Title");
            default:
                // Unknown codes such as 104 are logged with a new Exception, so the warning
                // carries a stack trace, and a fallback title like "Module code: 104" is returned
                // instead of throwing.
                log.log(Level.WARNING, "unhandled module code: '" + code, new Exception());
                return "Module code: " + code;
        }
    }
}
