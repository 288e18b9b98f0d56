/*
 * On construction, registers itself as a visitor for the binding's model and field keys. It
 * rewrites string values of that field with all whitespace removed and a space between each group
 * of three characters, counted from the right. Non-string values pass unchanged, and dispose drops
 * the binding reference.
 */
package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.DisposableAction;

public class ThousandsGroupingFilter   implements ValueVisitor,DisposableAction {
    private static final Logger log = Logger.getLogger(ThousandsGroupingFilter.class.getName());

    private ValueBinding binding;
    
    public ThousandsGroupingFilter( CalculationContext context , ValueBinding binding) {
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
           value.setValue( groupThousands( (String) obj) );
        }
        return value;
    }          
 
    /**
     * Groups any characters, not only digits, working from the end. Example: "1234567" gets a
     * space before the 3rd and 6th characters from the right, giving "1 234 567". "123" gets no
     * space because i > 0 fails at the first character. Null, empty or whitespace-only input
     * returns "".
     */
    public static String groupThousands( String value) {
        
        if (StringUtils.isNotEmpty(value)) {
            value = value.replaceAll("\\s+", "");
            char[] source = value.toCharArray();    
            if (source.length > 0) {                
                StringBuilder result = new StringBuilder();
                
                int i = source.length -1;
                int count = 1;
                while (i >=0) {
                  result.insert(0, source[i]);
                  // no separator in front of the first digit
                  if ((count%3 == 0) && i > 0) {
                      result.insert(0, ' ');
                  }
                  --i;    
                  ++count;
                }                
                return result.toString();

            }
                            
        }
        
        return "";
        
    }
}
