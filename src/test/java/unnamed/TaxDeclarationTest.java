package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A declaration copied as the program copies it goes through the declaration's store: the copy
 * holds the stored type and the values of its modules.
 */
class TaxDeclarationTest {

	/** A declaration whose only module is the administration module every declaration has. */
	private static class Declaration extends Document2 {
		Declaration() {
			super(Canton.NE, null);
		}

		Declaration(Document2 that) {
			super(that);
		}

		@Override
		protected void prepareCommonFormValues() {
		}

		@Override
		public Document2 copyDocument() {
			return new Declaration(this);
		}
	}

	@Test
	void deepCopyGivesBackTheStoredDeclaration() {
		Declaration doc = new Declaration();
		doc.setType(SteType.type_NP_UJ);
		doc.load();
		doc.getAdminForm().getDeclaration().setValue(5400.5);
		doc.getAdminForm().getState().setSelected(true);
		doc.setModified(true);
		TaxDeclaration original = TaxDeclaration.fromParts(doc, new DefaultOutlineModel(), new AppendixList());

		TaxDeclaration copy = TaxDeclaration.deepCopy(original);

		Document2 restored = copy.getDeclaration();
		assertNotSame(doc, restored);
		assertEquals(SteType.type_NP_UJ, restored.getType());
		assertEquals(5400.5, restored.getAdminForm().getDeclaration().getDoubleValue());
		assertTrue(restored.getAdminForm().getState().isSelected());
		assertFalse(restored.isModified());
		assertEquals(original.getTitle(), copy.getTitle());
	}
}
