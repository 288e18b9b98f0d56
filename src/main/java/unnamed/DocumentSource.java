package unnamed;

import java.util.List;

/**
 * Where the declaration a command works on comes from: a declaration of its own, or the
 * declarations the user chooses one from.
 */
public interface DocumentSource {

	/** Whether the source holds a declaration of its own. */
	boolean hasDocument();

	/** The source's own declaration. */
	Document2 getDocument();

	/** The declarations to choose from when the source holds none of its own. */
	List<Document2> getDocuments();
}
