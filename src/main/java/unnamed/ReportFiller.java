/*
 * Fills a report in two steps: first obtain a data source provider, then fill from it for a node
 * path, a record index and a locale.
 */
package unnamed;

import java.util.Locale;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface ReportFiller extends ReportOperations {

    JRDataSourceProvider getDataSourceProvider() throws JRException;

    JasperPrint fillReport(JRDataSourceProvider dsp, String nodePath, int recIndex, Locale l) throws JRException;

}
