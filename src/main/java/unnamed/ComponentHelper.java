package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes values over from the fields of one page (the source, for example of an imported
 * declaration) into linked fields of another page.
 */
public class ComponentHelper {

	private final DocumentPart source;
	private final DocumentPart target;
	private final List<FieldKey[]> links = new ArrayList<FieldKey[]>();

	public ComponentHelper(DocumentPart source, DocumentPart target) {
		this.source = source;
		this.target = target;
	}

	/** Drops the links made so far. */
	public void reset() {
		links.clear();
	}

	/** The target field takes the value of the source field. */
	public void link(FieldKey sourceKey, FieldKey targetKey) {
		links.add(new FieldKey[] { sourceKey, targetKey });
	}

	/** Copies the values of the first count links (all when there are fewer). */
	public void apply(int count) {
		for (int i = 0; i < count && i < links.size(); i++) {
			target.getField(links.get(i)[1]).setValue(source.getField(links.get(i)[0]).getValue());
		}
	}
}
