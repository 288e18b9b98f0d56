package unnamed;

/**
 * A column of a table as the model names it: the path of its value and its title.
 */
public interface ColumnDefinition {

	String getDomainPath();

	String getTitle();
}
