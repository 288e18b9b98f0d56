package unnamed;

/**
 * What a declaration does when one of its form pages is shown (Document2.registerAction, showPage).
 */
public abstract class PageAction {

	protected abstract void run();
}
