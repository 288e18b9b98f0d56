package unnamed;

/**
 * The objects every tax domicile's repartition lists: the target list holds the entries of the
 * source list, in their order.
 */
public class CommonRepartitionObjects extends ConditionalOneWayArrayEntitySynchronizer {
}
