package unnamed;

/**
 * Where a Flag finds the position of the form it stands for (FormSyncListener): -1 for none.
 */
public interface PositionSource {

	int getPosition();
}
