package unnamed;

/**
 * State of a calculation against its model; UPGRADING while DomainModel.upgradeModel runs.
 */
public enum ModelState {
	NORMAL, UPGRADING
}
