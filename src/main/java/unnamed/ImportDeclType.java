package unnamed;

import com.beltavia.core.domain.jaxb.ImportType;

/**
 * An import of another model.
 */
public class ImportDeclType extends ImportType {

	private static final long serialVersionUID = 1L;
}
