package unnamed;

/**
 * A path of the model as a binding owner names it (for example "/taxcalc2/childReligionCount/none").
 */
public class BindingPath {

	private final String path;

	public BindingPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return path;
	}
}
