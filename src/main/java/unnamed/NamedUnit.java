/*
 * Base for objects that carry a name set once at construction. The name can be null and has no
 * setter.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class NamedUnit {

    @SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(NamedUnit.class.getName());

    private String name;

    public NamedUnit(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
