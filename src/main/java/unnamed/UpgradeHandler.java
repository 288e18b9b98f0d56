package unnamed;

/**
 * Brings the values of a declaration stored at an earlier upgrade level up to date.
 */
public interface UpgradeHandler {

	void upgrade(BindingOwner owner) throws UpgradeException;
}
