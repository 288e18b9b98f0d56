/*
 * A named unit that collects other named units in insertion order. toString reports only the name
 * and the count, for example "Group: A; units: 2".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class UnitGroup extends NamedUnit {

    @SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(UnitGroup.class.getName());

    private List<NamedUnit> units = new ArrayList<NamedUnit>();

    public UnitGroup(final String name) {
        super(name);
    }

    public void addUnit(final NamedUnit unit) {
        units.add(unit);
    }

    @Override
    public String toString() {
        return "Group: " + getName() + "; units: " + units.size();
    }

}
