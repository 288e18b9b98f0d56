package unnamed;

import com.beltavia.app.tool.ContextAware;

import java.util.List;

/**
 * Operations on links, ordering, queries and labels within the edited tree.
 */
public interface TreeEditor extends ContextAware {

	public void setOrder(int order);

	public boolean canEdit(Link link);

	public void setQuery(Link query);

	public void insertLabel(String title, int page);

	public List<Link> getLinksFor(Link link);

	/**
	 * Argument order here is target, then source; check callers against MainController.link.
	 */
	public void link(boolean addLink, Link target, Link source, boolean notify);

	public Link combine(Link target, Link source);
}
