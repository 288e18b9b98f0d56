package unnamed;

/**
 * An input control that can show and hide its context help.
 */
public interface HelpComponent {

	public void showHelp();

	public void hideHelp();
}
