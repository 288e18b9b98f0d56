package unnamed;

/**
 * Where the rows of a table value come from (see TableDescriptor).
 */
public interface TableSource {
}
