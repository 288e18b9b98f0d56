package unnamed;

/**
 * The summary amount of a table.
 */
public class SummaryValue extends FormClearer {
}
