/*
 * On construction, registers itself as a visitor for the binding's model and field keys. From then
 * on it strips every non-digit character from string values of that field, while non-string values
 * pass unchanged. dispose drops the binding reference.
 */
package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.DisposableAction;

public class DigitsOnlyFilter   implements ValueVisitor,DisposableAction {
    private static final Logger log = Logger.getLogger(DigitsOnlyFilter.class.getName());

    private ValueBinding binding;
    
    public DigitsOnlyFilter( CalculationContext context , ValueBinding binding) {
        this.binding = binding;
        register(context);
    }
    
    @Override
    public void dispose() {
        this.binding = null;        
    }

    public void register( CalculationContext context) {
        context.addVisitor(binding.getModelKey(), binding.getFieldKey(), this);
    }
    

    @Override
    public CellValue visitField( CellValue value, CellRow row, ConstrainedEntity entity, CalculationContext context) {
        Object obj = value.getValue();
        if (obj instanceof String) {
           value.setValue( keepDigits( (String) obj) );
        }
        return value;
    }          
 
    /**
     * Null or empty input gives "". Otherwise each character matched by \D is removed: "12-34 a5"
     * becomes "12345".
     */
    private static String keepDigits( String value) {
        if (StringUtils.isNotEmpty(value)) {
            value = value.replaceAll("[\\D]", "");
        }
        else {
            value = "";
        }
        return value;
    }
}
