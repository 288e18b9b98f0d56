package unnamed;

import com.lowagie.text.DocumentException;

/**
 * Only classes in this package can create one without a detail message.
 */
public class JobExpenseName extends DocumentException  {

    /**
     * Default constructor, visible only within the package.
     */
    JobExpenseName() {

        //do nothing
    }

    /**
     *
     * @param message the detail message
     */
    public JobExpenseName(String message) {

        super(message);
    }
}
