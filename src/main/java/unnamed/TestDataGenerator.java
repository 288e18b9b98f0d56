/*
 * Fills project modules with generated test values. The constructor builds one ModuleRow per
 * eligible module. generateForModules walks the rows that are ticked, or every row when
 * includeUnchecked is set; for each module it resets the running decimal and the date to their
 * start values and posts a task that hands this generator to the module. processValue is the entry
 * point for each component: it filters the component and writes a value chosen by its type, such
 * as a stepped decimal, a stepped counter or year, a rolled date, a text or list choice, or extra
 * group rows. The decimal, counter and date state is shared by all fields, so the order in which
 * fields are filled decides their values.
 */
package unnamed;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.standard.MediaSize;
import javax.swing.SwingUtilities;

import com.beltavia.app.tool.MainFrame;
import com.beltavia.app.tool.WaitCursorManager;

public final class TestDataGenerator {

    private static final Logger logger = Logger
            .getLogger(TestDataGenerator.class.getName());

    private boolean includeHidden;

    private boolean randomize;

    private boolean attachmentsEnabled;

    private boolean includeDisabled;

    private double baseValue;

    private double increment;

    /**
     * Next decimal to write. It starts each module at baseValue and grows by increment after each
     * decimal field.
     */
    private double currentValue;

    private int repetitions;

    private int intIncrement;

    /**
     * Next integer to write. It grows by intIncrement after each non-year integer field and is not
     * reset between modules.
     */
    private int counter;

    private Date startDate;

    /**
     * Amount rolled into the day, month and year. The default 0 leaves the date unchanged.
     */
    private int rollAmount;

    /**
     * Next date to write. It starts each module at startDate and is rolled after each date field
     * or year field.
     */
    private Date baseDate;

    private MainFrame runner;

    private Document2 project;

    private List<ModuleRow> moduleRows;

    /**
     * Set to the module being processed during the loop in generateForModules and cleared
     * afterwards.
     */
    private DocumentPart currentModule;
    
    private boolean includeUnchecked = false;
    
    /**
     * Seeded from the clock, so multi-select choices differ between runs.
     */
    private Random random;

    public TestDataGenerator(MainFrame runner, Document2 project, boolean includeUnchecked) {
        this.runner = runner;
        this.project = project;
        this.includeUnchecked = includeUnchecked;
        this.random = new Random(System.currentTimeMillis());
    	
        setIncludeHidden(false);
        setRandomize(true);
        setAttachmentsEnabled(false);
        // Defaults to true, so interactive runs take the event-dispatch-thread path in execute.
        setIncludeDisabled(true);
        setBaseValue(1000.0);
        setRepetitions(1);
        // Default start date: March 31 of the year held by AppContext.
        setStartDate(new GregorianCalendar(AppContext.getInstance()
                .getYear(), Calendar.MARCH, 31).getTime());
        setIncrement(10.0);
        setIntIncrement(2);
        setRollAmount(0);

		// build list of module check boxes
		moduleRows = new ArrayList<ModuleRow>();
		// The root module always comes first. The loop then skips the root, template modules and
		// admin forms.
		moduleRows.add(new ModuleRow(this.project.getRootModule()));
		for (ProjectModule module : this.project.getModules()) {
		
            if (module != this.project.getRootModule()
                    && !(module instanceof TemplateModule)
                    && !(module instanceof AdminForm)) {
		        moduleRows.add(new ModuleRow(module));
            }
        }
	}

    public void execute() {
        // In batch mode generation runs directly on the calling thread, with no wait cursor and no
        // background task.
        if (AppContext.getInstance().isBatch()) {
            generateForModules();
        } else {
            if (isIncludeDisabled()) {
                // Queued on the event dispatch thread with a wait cursor around it. execute
                // returns before generation starts.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        WaitCursorManager.showWaitCursorOnActiveWindow();
                        generateForModules();
                        WaitCursorManager.hideWaitCursorOnActiveWindow();
                    }
                });
            } else {
                // Otherwise the work runs in a BackgroundTask tied to the main frame's parent
                // window.
                new BackgroundTask(runner.getContext().getParentFrame()) {
                    protected void doWork() {
                        generateForModules();
                    }
                }.startWorking();
            }
        }
    }

    /**
     * Whether a module also fills data of other modules that is not required (such as the
     * signature): when the modules the user did not tick are filled too.
     */
    public boolean includesOptionalData() {
        return isIncludeUnchecked();
    }

    /**
	 * @return the includeUnchecked
	 */
	private boolean isIncludeUnchecked() {
		return includeUnchecked;
	}
    
    final void generateForModules() {
        for (ModuleRow moduleRow : getModuleRows()) {

            // A row counts when it is ticked, or always when includeUnchecked is set.
            if (moduleRow.isChecked() || isIncludeUnchecked()) {
                
            	// Cast to DocumentPart, so every module that reaches this line, the root included,
            	// must be one.
            	final DocumentPart module = (DocumentPart) moduleRow.getModule();
                
                try {
                    setCurrentValue(getBaseValue());
                    setCounter(getCounter());
                    setBaseDate(getStartDate());
                    setCurrentModule(module);
                    // Only the hand-over to the module is posted to the event collector; the
                    // finally block clears currentModule right after posting.
                    project.getContext().getEventCollector().post(
                            new Runnable() {
                                public void run() {
                                    module.setDataGenerator(TestDataGenerator.this);
                                }
                            });
				} catch (Throwable t) {
                    // A failure for one module is logged, and the loop goes on with the next.
                    logger.log(Level.WARNING,
                            "failed to generate test data for module: "
                                    + module, t);
				} finally {    
                    setCurrentModule(null);
				}
			}
		}

        // Once all modules are done, the project is refreshed and redrawn, and the runner's
        // status, busy flag and mode are updated.
        project.refresh();
        project.updateDisplay();

        runner.refreshStatus();

        runner.setBusy(true);

        runner.setMode((byte) 2);

    }
    
    public void setCurrentModule(DocumentPart aCurrentModule) {
        currentModule = aCurrentModule;
    }

    /**
     * @return the includeHidden
     */
    public boolean isIncludeHidden() {
        return includeHidden;
    }

    /**
     * @param aIncludeHidden
     *            the includeHidden to set
     */
    public void setIncludeHidden(boolean aIncludeHidden) {
        includeHidden = aIncludeHidden;
    }

    /**
     * @return the randomize
     */
    public boolean isRandomize() {
        return randomize;
    }

    /**
     * @param aRandomize
     *            the randomize to set
     */
    public void setRandomize(boolean aRandomize) {
        randomize = aRandomize;
    }

    /**
     * @return the attachmentsEnabled
     */
    public boolean isAttachmentsEnabled() {
        return attachmentsEnabled;
    }

    /**
     * @param aAttachmentsEnabled
     *            the attachmentsEnabled to set
     */
    public void setAttachmentsEnabled(boolean aAttachmentsEnabled) {
        attachmentsEnabled = aAttachmentsEnabled;
    }

    /**
     * @return the includeDisabled
     */
    public boolean isIncludeDisabled() {
        return includeDisabled;
    }

    /**
     * @param aIncludeDisabled
     *            whether to run on the event dispatch thread instead of a
     *            background task
     */
    public void setIncludeDisabled(boolean aIncludeDisabled) {
        includeDisabled = aIncludeDisabled;
    }

    /**
     * @return the baseValue
     */
    public double getBaseValue() {
        return baseValue;
    }

    /**
     * @param aBaseValue
     *            the baseValue to set
     */
    public void setBaseValue(double aBaseValue) {
        baseValue = aBaseValue;
    }

    /**
     * @return the increment
     */
    public double getIncrement() {
        return increment;
    }

    /**
     * @param aIncrement
     *            the increment to set
     */
    public void setIncrement(double aIncrement) {
        increment = aIncrement;
    }

    /**
     * @return the currentValue
     */
    public double getCurrentValue() {
        return currentValue;
    }

    /**
     * @param aCurrentValue
     *            the currentValue to set
     */
    public void setCurrentValue(double aCurrentValue) {
        currentValue = aCurrentValue;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public void setRepetitions(int repetitions) {
        this.repetitions = repetitions;
    }

    /**
     * @return the intIncrement
     */
    public int getIntIncrement() {
        return intIncrement;
    }

    /**
     * @param aIntIncrement
     *            the intIncrement to set
     */
    public void setIntIncrement(int aIntIncrement) {
        intIncrement = aIntIncrement;
    }

    /**
     * @return the counter
     */
    public int getCounter() {
        return counter;
    }

    /**
     * @param aCounter
     *            the counter to set
     */
    public void setCounter(int aCounter) {
        counter = aCounter;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param aStartDate
     *            the startDate to set
     */
    public void setStartDate(Date aStartDate) {
        startDate = aStartDate;
    }

    /**
     * @return the rollAmount
     */
    public int getRollAmount() {
        return rollAmount;
    }

    /**
     * @param aRollAmount
     *            the rollAmount to set
     */
    public void setRollAmount(int aRollAmount) {
        rollAmount = aRollAmount;
    }

    /**
     * @return the baseDate
     */
    public Date getBaseDate() {
        return baseDate;
    }

    /**
     * @param aBaseDate
     *            the baseDate to set
     */
    public void setBaseDate(Date aBaseDate) {
        baseDate = aBaseDate;
    }

    /**
     * @return the moduleRows
     */
    public List<ModuleRow> getModuleRows() {
        return moduleRows;
    }

    /**
     * Ticks only rows that are enabled and leaves disabled rows as they are.
     */
    public void selectEnabled() {
        for (ModuleRow row : getModuleRows()) {
            if (row.isEnabled()) {
                row.setChecked(true);
            }
        }
    }

    /**
     * Unticks every row, disabled ones included.
     */
    public void deselectAll() {
        for (ModuleRow row : getModuleRows()) {
            row.setChecked(Boolean.FALSE);
        }
    }

    public void processValue(Component2 aComponent) {

        // The attachment is made before the active check, so an inactive attachable component
        // still gets one.
        if (isAttachmentsEnabled()
                && AppContext.getInstance().isAttachmentsAvailable()
                && aComponent.isAttachable()) {
            createAttachment(aComponent);
        }

        if (!aComponent.isActive()) {
            return;
        }
        
        applyValue( aComponent );

    }

    private void applyValue(Component2 aComponent) {

        // The checks run in order, and any one of them skips the component: it is hidden; it is
        // not editable (unless includeHidden is set or the component is a group); it is not
        // randomizable; it is read-only; it is calculated; or its name contains "mk" in any case.
        if (aComponent.isHidden()) {
            return;
        }

        if (!(aComponent instanceof ElementSettings) && !isIncludeHidden() && !aComponent.isEditable()) {
            return;
        }

        if (!aComponent.isRandomizable()) {
            return;
        }
        
        if (aComponent.isReadOnly()) {
            return;
        }

        if (aComponent.isCalculated()) {
            return;
        }

        if (aComponent.getName().toLowerCase().contains("mk")) {
            return;
        }

        // Dispatch goes to the first matching type. A component of none of these types gets no
        // value.
        if (aComponent instanceof FormClearer) {
            clampDouble((FormClearer) aComponent);
        }
        else if (aComponent instanceof IntegerValue) {
            applyIntValue((IntegerValue) aComponent);
        }
        else if (aComponent instanceof DateValue) {
            applyDate((DateValue) aComponent);
        }
        else if (aComponent instanceof Flag) {
            // Flags reach applyPlaceholder, which writes nothing.
            applyPlaceholder(((Flag) aComponent));
        }
        else if (aComponent instanceof ComboBoxField) {
            applyTextValue(((ComboBoxField) aComponent));
        }
        else if (aComponent instanceof ElementSettings) {
            applyGroup((ElementSettings) aComponent);
        }

    }

    private void clampDouble(FormClearer clearer) {

        // Example: with baseValue 1000 and increment 10, the third decimal field of a module gets
        // 1020; if its maximum is 500, it gets 500 instead.
        double value = getCurrentValue();

        if (clearer.getMinValue() != Double.NaN && value < clearer.getMinValue()) {
            value = clearer.getMinValue();
        }

        if (clearer.getMaxValue() != Double.NaN && value > clearer.getMaxValue()) {
            value = clearer.getMaxValue();
        }

        clearer.setValue(value);
        // The running value steps by increment from its unclamped value, so clamping one field
        // does not change what the next field gets.
        stepValue();

    }

    private void applyIntValue(IntegerValue value) {

        int intValue;
        
        // Kind 4 takes the year of the current base date and then rolls that date, instead of
        // using the counter.
        if (value.getKind() == 4) {
        
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(getBaseDate());
            intValue = calendar.get(Calendar.YEAR);
            
            rollDate();
        }
        else {
        
            // Example: with counter 0 and minimum 1, the field gets 1 and the counter moves to 2
            // with the default intIncrement of 2.
            intValue = getCounter();
            
            if (value.getMinValue() != Double.NaN && intValue < value.getMinValue()) {
                // The bounds are doubles, and the int cast truncates them toward zero.
                intValue = (int)value.getMinValue();
            }
    
            if (value.getMaxValue() != Double.NaN && intValue > value.getMaxValue()) {
                intValue = (int)value.getMaxValue();
            }
            
            stepIntValue();
        }

        value.setValue(intValue);
        
    }

    private void applyDate(DateValue value) {
        // Writes the base date, then rolls it for the next date field or year field.
        value.setDate(getBaseDate());
        rollDate();
    }

    private void applyPlaceholder(Flag placeholder) {
    }

    private void applyTextValue(ComboBoxField field) {
    
        
        // Multi-select fields get one random entry from the choices, or else from the options.
        // With lo 0, pickRandomIndex may return any index, including the first entry.
        if (field.isMultiSelect()) {
            // A multi-select field with neither options nor choices is left unchanged.
            if (field.getOptions() == null && field.getChoices() == null) {
                    return;
                }
                // Randomly select one
                if ((field.getChoices() != null)
                        && (field.getChoices().length > 0)) {
                    field.setValue(field.getChoices()[pickRandomIndex(random, 0,field.getChoices().length)]);
                } else if ((field.getOptions() != null)
                        && (field.getOptions().length > 0)) {
                    field.setValue(field.getOptions()[pickRandomIndex(random, 0,field.getOptions().length)]);
                }
            } else {
            
                
                // Single-select fields get their own name with '/' replaced by '_'. For example
                // "a/b/c" becomes "a_b_c", or "a_b" when the maximum length is 3.
                String text = field.getName().replace( '/', '_' );
                
                // A name matching the "ahv" mask is replaced by a fixed value before truncation.
                if (StringUtils.matchesMask(text,"ahv")) text = "756.1111.1111.13"; //$NON-NLS-1$
                
                // A maximum length of zero or less means no truncation.
                if (field.getMaxLength() > 0 && text.length() > field.getMaxLength()) {
                    text = text.substring(0, field.getMaxLength());
                }
                
                field.setValue(text);
            }
        
    }

    
    /**
	 * Picks a random index below hi that is at least lo.
	 */
	private static int pickRandomIndex(Random r, int lo, int hi)
	 {
			int ret;
			do
			{
				// nextInt(hi) returns 0 to hi-1 and throws for a hi of zero or less, so callers
				// pass only non-empty arrays. Draws below lo are retried.
				ret = r.nextInt(hi);

			} while (lo > ret);
			return ret;
		}
    
    private void applyGroup(ElementSettings listField) {

        // Rows are added from the current row count up to last. A required group gets one more
        // row, an extended group three more, and any other group ends at twice its count plus one.
        // A non-repeatable group gets none.
        int first = listField.getRepetitionCount(); 
        int last = first;
        
        if(listField.isRepeatable())
        {
            if (listField.isRequired()) {
                last = first + 1;
            }
            else if (listField.isExtended()) {
                last = first + 3;
            }
            else {
                // Example: 2 existing rows give last 5, so rows 2, 3 and 4 are added.
                last = first * 2 + 1;   
            }
        }
        
        for (int i = first; i < last; i++) {
            listField.addRow();
        }

        // Every row below last is filled, old and new, and each field goes through applyValue and
        // is then reset. A nested group recurses through applyValue.
        for (int i = 0; i < last; i++) {
            for (Component2 subComponent : listField.getRow(i).getFields()) {
                applyValue(subComponent);
                subComponent.reset();
            }
        }

    }

    private void rollDate() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(getBaseDate());
        // Day, month and year are rolled separately, and each roll does not carry into the next
        // larger field, so the 31st rolled by one day becomes the 1st of the same month. The
        // default rollAmount 0 leaves the date unchanged.
        calendar.roll(Calendar.DATE, getRollAmount());
        calendar.roll(Calendar.MONTH, getRollAmount());
        calendar.roll(Calendar.YEAR, getRollAmount());

        setBaseDate(calendar.getTime());
    }

    private void stepValue() {
        setCurrentValue(getCurrentValue() + getIncrement());
    }

    private void stepIntValue() {
        setCounter(getCounter() + getIntIncrement());
    }

    private void createAttachment(Component2 aComponent) {
        try {
            String theme = aComponent.getAttachmentTheme();
            String topic = aComponent.getAttachmentTopic();
            String subTopic = aComponent.getAttachmentSubTopic();
            String formName = aComponent.getAttachmentFormName();

            // The temporary PDF is removed when the JVM exits, not when this call ends.
            File tempFile = File.createTempFile("tmp_attachment", ".pdf");
            tempFile.deleteOnExit();
            PdfDocument document = new PdfDocument();
            PdfPage page = document.createPage(createPageFormat());
            document.addPage(page);
            PdfGraphics g = (PdfGraphics) page.getGraphics();
            g.setFont(new Font("Monospaced", Font.PLAIN, 10));
            // Five lines are drawn at x 50 and at y 50, 100, 150, 200 and 250 points, because line
            // is post-incremented.
            int line = 1;
            g.drawString("Value name         : '" + aComponent.getName() + "'",
                    50, 50 * line++);
            g.drawString("Attachment thema   : '" + theme + "'", 50, 50
                    * line++);
            g.drawString("Attachment topic   : '" + topic + "'", 50, 50
                    * line++);
            g.drawString("Attachment subTopic: '" + subTopic + "'", 50, 50
                    * line++);
            g.drawString("Attachment formName: '" + formName + "'", 50, 50
                    * line++);
            g.dispose();
            document.save(tempFile.getAbsolutePath());
            // The file goes to the main module as an attachment, together with the component's
            // theme, topic, subtopic and form name.
            project.getContext().getMainModule().createAttachment(
                    tempFile,
                    theme,
                    topic,
                    subTopic,
                    formName,
                    "");
        } catch (Exception e) {
            // Any failure is logged as a warning, and processValue still goes on to apply the
            // component's value.
            logger.log(Level.WARNING,
                    "failed to generate attachment for value: "
                            + aComponent.getName());
        }

    }

    private static PageFormat createPageFormat() {

        PageFormat pageFormat;
        Paper paper = new Paper();
        MediaSize mediaSize = MediaSize.ISO.A4;
        // A4 size in inches times 72 gives points, about 595 by 842.
        paper.setSize(mediaSize.getX(MediaSize.INCH) * 72, mediaSize.getY(MediaSize.INCH) * 72);
        double margin = 50;
        // A 50-point margin on each side leaves about 495 by 742 points to draw on.
        paper.setImageableArea(margin, margin, paper.getWidth() - (2 * margin),
                paper.getHeight() - (2 * margin));
        pageFormat = new PageFormat();
        pageFormat.setPaper(paper);
        pageFormat.setOrientation(PageFormat.PORTRAIT);
        return pageFormat;

    }

}
