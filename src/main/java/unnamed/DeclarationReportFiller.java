package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * The reports of a declaration: the report a form prints (its dynamic print) is the design
 * reports/NAME.jrxml among the resources, filled from the declaration. The data of a report named
 * like a table of the declaration are the table's rows, a field taking the cell of its column;
 * else one record, a field taking the value of that name on the form the report is named after.
 */
public class DeclarationReportFiller implements ReportFiller, JRDataSourceProvider {

	private final Document2 declaration;
	/** The index of the form whose report is being filled. */
	private int record = -1;

	public DeclarationReportFiller(Document2 declaration) {
		this.declaration = declaration;
	}

	/** The report filler of the declaration, made on first use. */
	public static ReportFiller of(Document2 declaration) {
		ReportFiller result = declaration.getExtension(ReportFiller.class);
		if (result == null) {
			result = new DeclarationReportFiller(declaration);
			declaration.addExtension(ReportFiller.class, result);
		}
		return result;
	}

	@Override
	public JRDataSourceProvider getDataSourceProvider() {
		return this;
	}

	@Override
	public JasperPrint fillReport(JRDataSourceProvider dsp, String nodePath, int recIndex, Locale l) throws JRException {
		JasperReport report;
		try (InputStream in = getClass().getResourceAsStream("/reports/" + nodePath + ".jrxml")) {
			if (in == null) {
				throw new JRException("No report " + nodePath);
			}
			report = JasperCompileManager.compileReport(in);
		} catch (IOException e) {
			throw new JRException(e);
		}
		record = recIndex;
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(JRParameter.REPORT_LOCALE, l);
		return JasperFillManager.fillReport(report, parameters, dsp.create(report));
	}

	@Override
	public boolean supportsGetFieldsOperation() {
		return false;
	}

	@Override
	public JRField[] getFields(JasperReport report) {
		throw new UnsupportedOperationException();
	}

	@Override
	public JRDataSource create(JasperReport report) {
		String name = report.getName();
		Component2 value = declaration.findComponent(name, record);
		TableValue table = value instanceof TableValue ? (TableValue) value : null;
		int index = record;
		return new JRDataSource() {
			private int row = -1;

			@Override
			public boolean next() {
				return ++row < (table == null ? 1 : table.getRowCount());
			}

			@Override
			public Object getFieldValue(JRField field) {
				Component2 cell = table != null ? table.getValueAt(row, table.getColumnIndex(field.getName()))
						: declaration.getFormValue(name, index, field.getName());
				return cell == null ? null : cell.getText();
			}
		};
	}

	@Override
	public void dispose(JRDataSource dataSource) {
	}
}
