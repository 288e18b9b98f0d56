package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxablePerson;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class UtcTaxablePersonImpl extends UtcCalcObject implements IUtcTaxablePerson {

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(UtcTaxablePersonImpl.class.getName());
    private static final Map<String, IUtcId> idsByName = mapByName(Id.values());
    /**
     * Gets an enum constant by its name.
     *
     * @param name of the global enum constant.
     * @return the found global enum or null
     */
    public static final IUtcId findId(String name) {
        return idsByName.get(name);
    }

    /**
     * Creates the calc UTC taxable person object.
     *
     * @param context the root context of our current calculation.!
     * @param parent the parent calculation context (using a different domain
     * model context).
     */
    public UtcTaxablePersonImpl(UtcCalcContext context, CalculationContext parent) {
        super(context, parent);
    }

    @Override
    public int getAge() {
        final BigDecimal age = this.getDecimal(Id.Age);
        // -1 marks a missing age. intValue drops any fraction, so 42.9 gives 42.
        return age == null ? -1 : age.intValue();
    }

    @Override
    public IUtcTaxablePerson.Gender getGender() {
        final String g = this.getString(Id.Gender);
        if (g != null) {
            // Only "Female" in any letter case maps to Female. Every other non-null string maps to
            // Male, including unexpected values.
            return IUtcTaxablePerson.Gender.Female.toString().equalsIgnoreCase(g)
                    ? IUtcTaxablePerson.Gender.Female 
                    : IUtcTaxablePerson.Gender.Male;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasPaidPillar2() {
        final Object o = this.getValue(Id.HasPaidPillar2);
        // Only a stored Boolean.TRUE counts. Null, or a value of another type such as the string
        // "true", gives false.
        return Boolean.TRUE.equals(o);
    }

}
