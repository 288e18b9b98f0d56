package unnamed;

/**
 * An extension of the declaration that produces reports (see ReportFiller).
 */
public interface ReportOperations {
}
