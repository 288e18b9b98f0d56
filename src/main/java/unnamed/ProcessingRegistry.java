package unnamed;

import java.util.List;

import com.beltavia.app.tool.DisposableAction;

/**
 * Verwaltet Referenzen innerhalb einer Model-Node-Registry.
 */
public interface ProcessingRegistry extends DisposableAction
{
	/**
	 * Registriert einen Eintrag zu einer Quelle.
	 * 
	 * @param item
	 *            der Eintrag
	 * @param space
	 *            die Quelle
	 */
	void register(CellRow item, ChangeSource space);

	/**
	 * Liefert die Properties zu einer Quelle.
	 * 
	 * @param space
	 *            die Quelle
	 * @return die Liste
	 */
	List<PropertyInfo> getHandlers(ChangeSource space);

	/**
	 * Liefert die Einträge zu einer Quelle.
	 * 
	 * @param space
	 *            die Quelle
	 * @return die Liste
	 */
	List<CellRow> getKeys(ChangeSource space);

	/**
	 * Prüft, ob die Quelle bekannt ist.
	 * 
	 * @param space
	 *            die Quelle
	 * @return true=die Quelle wird behandelt
	 */
	boolean hasHandlers(ChangeSource space);
}
