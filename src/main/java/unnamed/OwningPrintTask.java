/*
 * Base for print tasks that own their job context, so release in the parent class also releases
 * that context.
 */
package unnamed;

import java.util.logging.Logger;

abstract class OwningPrintTask extends PrintTaskBase {

    private static final Logger logger = Logger.getLogger(OwningPrintTask.class.getName());

    public OwningPrintTask(PrintJobContext context_) {
        super(context_, true);
    }

}
