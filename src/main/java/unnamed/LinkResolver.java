/*
 * Contract that picks, from candidate links, the set a link targets.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface LinkResolver {
    public Set<Link> resolveTargets (final Link link, final List<Link> candidates);
}
