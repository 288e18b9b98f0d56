/*
 * Builds an assistant step list from inline XML, with one chapter holding two sub-steps, and ties
 * a Flag to that chapter through a FormSyncListener. It then checks that switching the flag off
 * and on again switches the selection of the chapter and both sub-steps, and the visibility of the
 * second sub-step, along with it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.AssistantListBuilder;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.TaxInstanceContext;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * A chapter of the assistant's steps follows the yes/no value it is kept in step with.
 */
class FormSyncListenerTest {

	@Test
	void deselectingTheValueDeselectsTheChapterWithItsSubStepsAndSelectingItSelectsThemAgain() {
		TaxInstanceContext context = new TaxInstanceContext();
		// The main module is a proxy that answers every call with null.
		context.setMainModule((MainActions) Proxy.newProxyInstance(MainActions.class.getClassLoader(),
				new Class<?>[] { MainActions.class }, (proxy, method, args) -> null));
		// The outer chapter has pos 2 and is selected, and both of its included sub-steps start
		// selected too.
		AssistentCollection steps = new AssistantListBuilder(context).loadStepsFromXml("<chapters><chapter><id>1</id>"
				+ "<title>WH</title><file_path>WH.form</file_path><pos>2</pos><selected>true</selected><includes>"
				+ "<chapter><id>1</id><title>A</title><file_path>A.form</file_path><selected>true</selected></chapter>"
				+ "<chapter><id>2</id><title>B</title><file_path>B.form</file_path><selected>true</selected></chapter>"
				+ "</includes></chapter></chapters>");
		Assistent chapter = steps.getAssistent(0);
		Flag flag = new Flag();
		flag.setSelected(true);
		new FormSyncListener(flag, chapter);
		// Creating the listener gives the flag position 2, the pos of the chapter in the XML.
		assertEquals(2, flag.getPosition());

		flag.setSelected(false);
		assertFalse(chapter.isSelected());
		assertFalse(chapter.getSubForm(0).isSelected() || chapter.getSubForm(1).isSelected());
		// Deselecting also hides the second sub-step, not only its selection.
		assertFalse(chapter.getSubForm(1).isVisible());

		flag.setSelected(true);
		assertTrue(chapter.isSelected() && chapter.getSubForm(0).isSelected() && chapter.getSubForm(1).isSelected());
		assertTrue(chapter.getSubForm(1).isVisible());
	}
}
