package unnamed;

import com.beltavia.app.tool.ContextAware;

import java.util.List;

/**
 * Operations on links, ordering, queries and labels within the edited tree.
 */
public interface TreeEditor extends ContextAware {

	public void setOrder(int order);

	public boolean isVisited(Link link);

	public void reindex(Link query);

	public void insertLabel(String title, int page);

	public List<Link> getLinks(Link link);

	/**
	 * Argument order here is target, then source; check callers against MainController.updateLink.
	 */
	public void addLink(boolean addLink, Link target, Link source, boolean notify);

	public Link resolve(Link target, Link source);
}
