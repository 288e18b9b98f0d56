/*
 * Fills a seven-line name and address field group from the page's address fields, packing the
 * non-empty optional parts upward after the name. The constructor registers the block as a
 * listener on the root header field and on the care-of field when they exist. fillForm then builds
 * the lines and writes them to the "NamesAddr7" group.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Form block that manages names and address information.
 * Handles formatting and distribution of address line elements across form fields.
 */
public class NamesAddressBlock extends FormBlock {
    
    private static final Logger logger = Logger.getLogger(NamesAddressBlock.class.getName());
    
    private com.beltavia.module.NE.tax.data.ReferenceNumberPage taxData;

    public NamesAddressBlock(com.beltavia.module.NE.tax.data.ReferenceNumberPage page) {
        super(page);
        
        // data is read right after super(page), so it must already be set by then; the null checks
        // let pages without a header or care-of field be used.
        if (data.getRoot().getHeaderField() != null) {
            data.getRoot().getHeaderField().addListener(this);
        }
        
        if (page.getAddress().getCareOf() != null) {
            page.getAddress().getCareOf().addListener(this);
        }
    }

    /**
     * Fills the form fields with name and address information.
     * Only non-empty optional address fields take up a line.
     */
    @Override
    protected void fillForm() {
        taxData = (com.beltavia.module.NE.tax.data.ReferenceNumberPage) data;
        com.beltavia.module.NE.tax.data.AddressFields addressFields = taxData.getAddress();
        
        // Seven slots cover the name plus six optional parts, so the index cannot pass the end;
        // slots left unused stay null.
        String[] addressLines = new String[7];
        addressLines = buildNameAddressLines(addressLines, addressFields);
        
        FieldGroup fieldGroup = addressFields.getFieldGroup("NamesAddr7");
        FormFields.fillFields(addressLines, fieldGroup.getFields(), 7);
    }
    
    /**
     * Example: with a name, a street and a locality and everything else empty, lines[0] holds the
     * name, lines[1] the street, lines[2] the locality, and lines[3] to lines[6] stay null.
     */
    private String[] buildNameAddressLines(String[] lines, com.beltavia.module.NE.tax.data.AddressFields addressFields) {
        int lineIndex = 0;
        
        lines[lineIndex++] = TaxCalculator3.toText(addressFields.getName());
        
        if (StringUtils.isNotEmpty(TaxCalculator3.toText(addressFields.getNameSupplement()))) {
            lines[lineIndex++] = TaxCalculator3.toText(addressFields.getNameSupplement());
        }
        
        if (StringUtils.isNotEmpty(TaxCalculator3.toText(addressFields.getAddressSupplement()))) {
            lines[lineIndex++] = TaxCalculator3.toText(addressFields.getAddressSupplement());
        }
        
        if (StringUtils.isNotEmpty(TaxCalculator3.toText(addressFields.getCareOf()))) {
            lines[lineIndex++] = TaxCalculator3.toText(addressFields.getCareOf());
        }
        
        // The emptiness test uses the street's text, but the value written comes from
        // buildBarcodeContent passed through FormFields.formatValue.
        if (StringUtils.isNotEmpty(TaxCalculator3.toText(addressFields.getStreet()))) {
            lines[lineIndex++] = FormFields.formatValue(addressFields.getStreet().buildBarcodeContent());
        }
        
        if (StringUtils.isNotEmpty(TaxCalculator3.toText(addressFields.getLocality()))) {
            lines[lineIndex++] = TaxCalculator3.toText(addressFields.getLocality());
        }
        
        if (StringUtils.isNotEmpty(TaxCalculator3.toText(addressFields.getCountry()))) {
            lines[lineIndex++] = TaxCalculator3.toText(addressFields.getCountry());
        }
        
        FieldGroup targetGroup = addressFields.getFieldGroup("NamesAddr7");
        
        // The same lines reach this group twice: once here field by field, and again through
        // FormFields.fillFields in fillForm.
        FormFields.setValue(targetGroup.getField(0), lines[0]);
        FormFields.setValue(targetGroup.getField(1), lines[1]);
        FormFields.setValue(targetGroup.getField(2), lines[2]);
        FormFields.setValue(targetGroup.getField(3), lines[3]);
        FormFields.setValue(targetGroup.getField(4), lines[4]);
        FormFields.setValue(targetGroup.getField(5), lines[5]);
        FormFields.setValue(targetGroup.getField(6), lines[6]);
        
        return lines;
    }
}
