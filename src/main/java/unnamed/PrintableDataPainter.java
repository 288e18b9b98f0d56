/*
 * Paints one page's form fields onto a Graphics2D. paintPage walks the fields in six passes
 * filtered by type code, so the order of passes decides which fields lie over which. Each chosen
 * field goes to paintField, and type 7 containers go to paintChildren, which recurses. paintField
 * draws on a copy of the graphics and paints the background. It then stops at the first failed
 * check on print policy, visibility or value, and otherwise picks a painter by type code.
 */
package unnamed;

import java.awt.Graphics2D;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Paints the elements of a page.
 */
class PrintableDataPainter extends PrintTaskBase {
	
	/** Application logger. */
	private static final Logger logger = Logger.getLogger(PrintableDataPainter.class.getName());

	/**
	 * Constructor for PrintableDataPainter.
	 * @param context - {@link PrintJobContext}
	 */
	public PrintableDataPainter(PrintJobContext context) {
		super(context);
	}
	
	/**
	 * Print all elements of the given page, grouped by element type.
	 */
	public void paintPage(Graphics2D g, PageLocation pageInfo, int page, int pageNumber, boolean forSeparateQuarters) {
		// A missing page location paints nothing.
		if (pageInfo == null) {
			return;
		}
		
		// First pass is type 11. Every pass applies ReportUtils.isBlankPage, and earlier passes
		// end up underneath later ones.
		for (int i = 0; i < pageInfo.size(); i++) {
			FormField field = pageInfo.get(i);
			if (ReportUtils.isBlankPage(field) && field.getType() == 11) {
				paintField(g, field, page, pageNumber, forSeparateQuarters);
			}					
		}
		
		for (int i = 0; i < pageInfo.size(); i++) {
			FormField field = pageInfo.get(i);
			if (ReportUtils.isBlankPage(field) && field.getType() == 22) {
				paintField(g, field, page, pageNumber, forSeparateQuarters);
			}					
		}
		
		// Types 16 and 17 share one pass, so they keep their page order between them.
		for (int i = 0; i < pageInfo.size(); i++) {
			FormField field = pageInfo.get(i);
			if (ReportUtils.isBlankPage(field) && (field.getType() == 17 || field.getType() == 16)) {
				paintField(g, field, page, pageNumber, forSeparateQuarters);
			}					
		}
		
		// Type 9 needs children here, and the fifth pass excludes type 9, so a type 9 field
		// without children is painted by no pass.
		for (int i = 0; i < pageInfo.size(); i++) {
			FormField field = pageInfo.get(i);			
			if (field.hasChildren() && ReportUtils.isBlankPage(field) && field.getType() == 9) {
				paintField(g, field, page, pageNumber, forSeparateQuarters);
			}					
		}
		
		// remaining element types; type 7 only paints its children
		for (int i = 0; i < pageInfo.size(); i++) {
			FormField field = pageInfo.get(i);
			// Types that have a pass of their own are skipped, so no top-level field is painted by
			// two passes.
			if (field.getType() == 11 || field.getType() == 22 
					|| field.getType() == 17 || field.getType() == 16
					|| field.getType() == 18
					|| field.getType() == 9) {
				continue;
			}
			
			if (ReportUtils.isBlankPage(field)) {
				if (field.getType() != 7) {
					paintField(g, field, page, pageNumber, forSeparateQuarters);	
				}
				else {
					paintChildren(g, field, page, pageNumber, forSeparateQuarters);
				}
			}					
		}
		
		// Type 18 comes last, so it is drawn over every other type.
		for (int i = 0; i < pageInfo.size(); i++) {
			FormField field = pageInfo.get(i);		
			if (ReportUtils.isBlankPage(field) && field.getType() == 18) {
				paintField(g, field, page, pageNumber, forSeparateQuarters);
			}
		}
	}

	/**
	 * Print child elements.
	 * @param g - {@link Graphics2D}
	 * @param field - container {@link FormField}
	 * @param page - logical page index
	 * @param pageNumber - global page number
	 */
	private void paintChildren(Graphics2D g, FormField field, int page, int pageNumber, boolean forSeparateQuarters) {
		FormField child = null;
		for (int i = 0; i < field.getChildCount(); i++) {
			child = field.getChild(i);			
			// The test is on the parent, not the child, and children skip the isBlankPage filter.
			// Type 7 children are not painted themselves but are still recursed into.
			if (field.hasChildren()  || field.isRepeatable()) {
				if (child.getType() != 7) {
					paintField(g, child, page, pageNumber, forSeparateQuarters);	
				}
				paintChildren(g, child, page, pageNumber, forSeparateQuarters);				
			}
		}
	}

	/**
	 * Print given page element.
	 * @param g - {@link Graphics2D} context
	 * @param field - page element
	 * @param page - logical page index
	 * @param pageNumber - global page number
	 */
	private void paintField(Graphics2D g, FormField field, int page, int pageNumber, boolean forSeparateQuarters) {
		// The page index is set on every call, even for fields that then paint nothing.
		getContext().setPageIndex(page);
		// Painters draw on a copy, so colour and other state do not leak to the caller or the next
		// field. The finally block disposes the copy on every return, early ones included.
		Graphics2D gToClose = (Graphics2D) g.create();
		try {
			ElementBackgroundPainter backgroundPainter = new ElementBackgroundPainter(gToClose, field);
			// The background comes before every check, so a field rejected below still shows its
			// background.
			backgroundPainter.paint();
			
			// test for element print policy
			if (!TaxCalculator3.isPrintable(getContext(), field)) {
				return; 
			}			
			
			// Fields that are not repeatable, and fields the context hides at this page number,
			// stop here.
			if (!field.isRepeatable() || getContext().isHidden(field.getName(), pageNumber)) {
				return;
			}
			
			if (field instanceof ConditionalField && !((ConditionalField) field).isConditional()) {
				return;
			}
			
			// paint predefined elements
			boolean blackAndWhite = ColorPolicy.getInstance().isEnabled();			
			Component2 value = getContext().getValue(field.getName(), pageNumber);
			// Without a paper type, types 10, 11 and 14 are drawn here only when there is no
			// value, and 16, 17 and 21 are always drawn. Type 22 is drawn only under the simple
			// layout setting and when conditional. Types 16, 17 and 21 have no case in the value
			// switch below, so this is the only place they are painted.
			if (!hasPaperType()) {
				switch (field.getType()) {
				case 10:
					if (value == null) {
						new TextFieldPainter(gToClose, (FormTextField) field, blackAndWhite).paintEmpty();
					}
				break;
				case 11:
					if (value == null) {
						new ImagePainter(gToClose, (ImageField) field).paint();	
					}
				break;
				case 14:
					if (value == null) {
						new ValuePainter(gToClose, (ValueElement) field).paint();	
					}				
				break;
				case 16:
					new BoxPainter(gToClose, (BoxElement) field).paint();
				break;
				case 17:
					new DividerPainter(gToClose, (DividerElement) field).paint();
				break;
				case 21:
					new GraphPainter(gToClose, (GraphElement) field).paint();
				break;
				case 22:
					if (AppConfig.getInstance().isUseSimpleLayout()) {
						if (((ConditionalField) field).isConditional()) {
							new ConditionalPainter(gToClose, (ConditionalField) field).paint();	
						}
					}
				break;
				}				
			}
			
			// Everything below needs a value, so a null value stops after the background and the
			// drawing above.
			if (value == null) {
				return;
			}

			if (field.isOptional() && !value.isRequired()) {
				return;
			}

			if (!value.isVisible()) {
				return;
			}
			
			// on printouts from paper skip empty values and some element types.
			if (hasPaperType()) {
				if (value.isEmptyValue()) {
					return;
				}
				
				// read-only values are printed only if the settings allow it
				if (value.isReadOnly() && !getPrintContext().getSettings().isHiddenAllowed()) {
					return;
				}
								
				switch (field.getType()) {
				case 10:
				case 12:
				case 13:
				case 14:
				case 15:
					return;
				default:
					break;
				}
			}
			
			gToClose.setColor(ElementColors.get(field));
			
			// With a page set, a TextColumnSpec or DateElement with a non-zero source id prints
			// the context text for that id instead of the value. If the value is visible it paints
			// and returns before the type switch; otherwise control falls through to the switch.
			if (hasPageSet()) {
				if (field instanceof TextColumnSpec) {
					TextColumnSpec tcs = (TextColumnSpec) field;
					if (tcs.getSourceId() != 0) {
						final String s = getContext().getText(tcs.getSourceId());
						if (isValueVisible(value)) {							
							TextColumnPainter textColumnPainter = new TextColumnPainter(gToClose, tcs, blackAndWhite);
							textColumnPainter.paint(s);
							// Outside force print mode, a task is queued that later applies the
							// text to the value. It marks the context dirty only when applyValue
							// reports a change.
							if (!isForcePrintMode()) {
								getInstanceContext().getEventCollector().add(new Runnable() {
									@Override
									public void run() {
										if (value.applyValue((Object) s)) {
											getContext().setDirty(true);
										}
									}
								}); 
							}
							return;
						}
					}
				}
				else if (field instanceof DateElement) {
					DateElement de = (DateElement) field;
					if (de.getSourceId() != 0) {
						final String s = getContext().getText(de.getSourceId());
						if (isValueVisible(value)) {
							// The painted date holds the value's own date followed by the fetched
							// text.
							DateTextValue dv = new DateTextValue();
							dv.add(value.getDate());
							dv.add((Object) s);
							new DatePainter(gToClose, de, blackAndWhite).paint(dv);
							if (!isForcePrintMode()) {
								getInstanceContext().getEventCollector().add(new Runnable() {
									@Override
									public void run() {
										if (value.applyValue((Object) s)) {
											getContext().setDirty(true);
										}
									}
								}); 
							}
							return;
						}						
					}
				}
			}
			
			// Each case paints only when the value has the expected runtime type. Any other value
			// type, or a type code without a case, paints nothing.
			switch (field.getType()) {
			case 1:
				// A combo box prints its selected entry's text, or the whole value when nothing is
				// selected.
				if (value instanceof ComboBoxField) {
					ComboBoxField cbf = (ComboBoxField) value;
					if (cbf.getSelected() != null) {
						String s = cbf.getSelected().getText();
						new TextColumnPainter(gToClose,  (TextColumnSpec) field, blackAndWhite).paint(s);
					} 
					else {
						new TextColumnPainter(gToClose,  (TextColumnSpec) field, blackAndWhite).paint((ComboBoxField) value);
					}
				} else if (value instanceof NumberField) {
					// an amount of a module prints as the text it shows
					new TextColumnPainter(gToClose, (TextColumnSpec) field, blackAndWhite).paint(value.getText());
				}
			break;
			case 2:
				if (value instanceof ListValue) {
					ListPainter listPainter = new ListPainter(gToClose, (ListElement) field, blackAndWhite);
					listPainter.paint((ListValue) value, !forSeparateQuarters, hasPaperType());
				}
			break;
			case 3:
				if (value instanceof ComboBoxField) {
					new SelectPainter(gToClose, (SelectElement) field, blackAndWhite).paint((ComboBoxField) value);	
				}				
			break;
			case 4:
				if (value instanceof DateTextValue) {
					new DatePainter(gToClose, (DateElement) field, blackAndWhite).paint((DateTextValue) value);
				}
			break;
			case 5:
				if (value instanceof ComboBoxField) {
					new CheckPainter(gToClose, (CheckElement) field, blackAndWhite).paint((ComboBoxField) value);	
				}
			break;
			case 6:
				if (value instanceof DeclarationState) {
					new BooleanPainter(gToClose, (BooleanElement) field, blackAndWhite).paint((DeclarationState) value);
				}				
			break;
			case 8:
				if (value instanceof ComboBoxField) {
					TaxCalculator3.applyBarcode(getInstanceContext(), (BarcodeElement) field, (ComboBoxField) value);
					new BarcodePainter(gToClose, (BarcodeElement) field, blackAndWhite).paint((ComboBoxField) value);
				}
			break;			
			case 9:
				// Settings are resolved per page through the data cache, which keys a copy on
				// settings name and page number. For example, "T" on page 3 reuses "T/3". Hidden
				// settings skip the table.
				ElementSettings settings = getDataCache().getElementSettings((ElementSettings) value, pageNumber);
				if (settings.isHidden()) {
					break;
				}
				
				PageElement pageElement = (PageElement) field;
				try {
					// The last argument is false for logical page 0 and true for every later page.
					TablePainter painter = new TablePainter(gToClose, getContext(), pageElement, settings, 
							forSeparateQuarters, hasPaperType(), getLocale(), page > 0);
					painter.paint(page);					
				}
				catch (Exception ex) {
					// A failing table is logged and left out, while the page's other fields still
					// paint.
					logger.log(Level.WARNING, "PrintableData.printControl(). Unable to print table '" + field.getName() + "'.", ex);
				}

			break;
			case 10:
				if (value instanceof ComponentAdapter2) {
					FormTextField fieldClone = (FormTextField) field.clone();
					String s = null;
					ComponentAdapter2 ca = (ComponentAdapter2) value;
					// The selected entry's text wins. Otherwise the default text is used, replaced
					// by the linked component's String value at this page number when a locale is
					// set and the field is linked.
					if (ca.getSelectedText() != null) {
						s = ca.getSelectedText().getText();
					}
					else {
						s = ((ComponentAdapter2) value).getDefaultText();
						if (getLocale() != null && fieldClone.isLinked()) {
							Component2 linked = getContext().findComponent(fieldClone.getKey(), pageNumber);
							if (linked != null && linked.getValue() instanceof String)
								s = (String) linked.getValue();
						}
					}
					new TextFieldPainter(gToClose, fieldClone, blackAndWhite).paint(s);
				}
			break;
			case 11:
				if (value instanceof DeclarationState) {
					if (((DeclarationState) value).isFlagged() && value.isRequired()) {
						new ImagePainter(gToClose, (ImageField) field).paint();	
					}
				}
			break;
			case 12:
				if (value instanceof ComboBoxField || value instanceof NumberValue) {
					new BarPainter(gToClose, (BarElement) field).paint(value);
				}
			break;
			case 13:
				if (value instanceof ComboBoxField|| value instanceof NumberValue) {
					new CounterPainter(gToClose, (CounterElement) field).paint(value);	
				}
			break;
			case 14:
				if (value instanceof ComboBoxField) {
					new ValuePainter(gToClose, (ValueElement) field).paint(value.getText());	
				}				
			break;
			case 15:
				if (value instanceof ComboBoxField) {
					new ColorPainter(gToClose, (ColorElement) field).paint(value);
				}
			break;
			case 18:
				if (value instanceof PhotoValue && AppSettings.getInstance().isShowPhotos()) {
					new PhotoPainter(gToClose, (PhotoElement) field, blackAndWhite).paint((PhotoValue) value);	
				}
			break;
			}
		}
		finally {
			if (gToClose != null) {
				gToClose.dispose();
			}
		}
	}
	
	/**
	 * A value is visible when it has content or the print-all-values setting is on.
	 */
	private boolean isValueVisible(Component2 value) {
		return value.hasContent() || AppSettings.getInstance().isPrintAllValues();
	}

	/** Paints the page's fields; the values are those of the form at the element index. */
	public void paint(Graphics2D g, PageLocation location, int page, int elementIndex, boolean numbered) {
		paintPage(g, location, page, elementIndex, numbered);
	}

	/**
	 * The per-page table settings cache is what the base class's getPrintOptions returns.
	 */
	private PrintDataCache getDataCache() {
		return getPrintOptions();
	}
}
