package unnamed;

import java.util.Date;

/**
 * The date of a dated declaration and the names of the files made from it.
 */
public interface DateInfo {

	/** The date the declaration's printouts show. */
	Date getDate();

	/** The name of the file the declaration is printed to. */
	String getFileName();

	/** The name that the files shown from the stored declaration start with. */
	String getFileBaseName();
}
