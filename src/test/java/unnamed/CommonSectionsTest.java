/*
 * Builds a declaration holding only sections 101 and 103 with one field link between them. It
 * checks that section 103's field shows the main section's value after load, follows later
 * changes, and keeps the value in a deep copy.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommonSectionsTest {

	/** A declaration holding the main section and section 103, linked as CantonFormBase links them. */
	private static Document2 declaration() {
		return new Document2(Canton.NE, null) {
			@Override
			protected DocumentPart createSection(byte code) {
				// Any other code gives null, so only these two sections exist.
				return code == 101 ? new MainSection(this) : code == 103 ? new Section103(this) : null;
			}

			@Override
			protected void initializeLinks() {
				// Section 103's field is passed first and the main section's second; the test
				// shows values flowing from 101 to 103.
				new FieldLink(getSection((byte) 103).getField(Section103Fields.PRIMARY_LINK_FIELD),
						getSection((byte) 101).getField(MainSectionFields.PRIMARY_LINK_FIELD));
			}

			@Override
			protected void prepareCommonFormValues() {
			}

			@Override
			public Document2 copyDocument() {
				// Each copy is a new declaration built the same way, with both sections and the
				// link.
				return declaration();
			}
		};
	}

	@Test
	void aLinkedSectionFieldFollowsTheMainSectionAndKeepsItsValueThroughTheStore() {
		Document2 declaration = declaration();
		declaration.getSection((byte) 101).getField(MainSectionFields.PRIMARY_LINK_FIELD).setValue("before");
		// The value was set before load, yet section 103 shows it afterwards, so load brings the
		// linked field up to date.
		declaration.load();
		ComboBoxField linked = declaration.getSection((byte) 103).getField(Section103Fields.PRIMARY_LINK_FIELD);
		assertEquals("before", linked.getText());

		declaration.getSection((byte) 101).getField(MainSectionFields.PRIMARY_LINK_FIELD).setValue("after");
		assertEquals("after", linked.getText());

		Document2 copy = declaration.deepCopy();
		assertEquals("after", copy.getSection((byte) 103).getField(Section103Fields.PRIMARY_LINK_FIELD).getText());
	}
}
