package unnamed;

/**
 * The print settings a form keeps for one of its generated reports, as a field of its first page
 * named after the report.
 */
public interface PrinterSettings {
}
