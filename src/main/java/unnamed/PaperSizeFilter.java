package unnamed;

/**
 * Whether a table of a form is printed on the paper of a print job: a job for one paper prints
 * only the tables of the forms of that paper.
 */
final class PaperSizeFilter {

	private PaperSizeFilter() {
	}

	static boolean matches(PrintJobSpec spec, FormId form, String tableName) {
		for (PrintTask task : spec.getItems()) {
			Bookmark item = task.getFormItem();
			if (item != null && form.getFormId() != null && form.getFormId().equals(item.getFormId())) {
				return task.getPrinterSettings() != null && task.getPrinterSettings().findElement(tableName) != null;
			}
		}
		return false;
	}
}
