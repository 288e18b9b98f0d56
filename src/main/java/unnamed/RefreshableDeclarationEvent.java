package unnamed;

/**
 * A declaration whose data is brought up to date before it is printed.
 */
public interface RefreshableDeclarationEvent {

	void refreshData();
}
