package unnamed;

/**
 * An entity whose active and enabled state follow its parent's.
 */
public interface DataNode extends DomainNode {

	void updateActive(CalculationContext ctx);

	void updateEnabled(CalculationContext ctx);
}
