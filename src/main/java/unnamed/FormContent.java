package unnamed;

/**
 * The content of a form file: its records.
 */
public interface FormContent {

	public int getItemCount();
}
