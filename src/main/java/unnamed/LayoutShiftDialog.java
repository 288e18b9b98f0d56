/*
 * Builds a print-options dialog with a header, a white preview area and a footer of three buttons,
 * all arranged top to bottom. initState creates every component and nests them in FormLayout
 * grids. The accessor methods hand these components to the superclass. initComponents fills the
 * header with localized text. The fields are assigned only in initState, so the accessors return
 * null and initComponents fails until initState has run.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;

public class LayoutShiftDialog extends PrintOptionsDialog {
    private static final Logger LOG = Logger.getLogger(LayoutShiftDialog.class.getName());
    /**
     * Outermost panel, returned by getRootPanel, whose three rows hold the header, the preview and
     * the footer.
     */
    private JPanel contentPanel;

    /**
     * Both constructors only forward to the superclass and differ just in the owner type they
     * accept.
     */
    public LayoutShiftDialog(BaseDialog parent, PrintSettingsStore context, String form, String prefix, int page) {
        super(parent, context, form, prefix, page);
    }

    public LayoutShiftDialog(StartWindow window, PrintSettingsStore context, String form, String prefix, int page) {
        super(window, context, form, prefix, page);
    }

    @Override
    protected void initComponents() {
        // Dereferences dialogHeader, so it depends on initState having created it first.
        dialogHeader.setTitle(localize("LocalLayoutShift"));
        // MessageFormat fills {0} with the page name and {1} with the boxed index, formatting it
        // as a number: index 1000 prints as "1,000" in an English locale.
        dialogHeader.setDescription(MessageFormat.format(
                localize("FormAndPage"), getPageName(), Integer.valueOf(getPageIndex())));
    }

    @Override
    protected JPanel getRootPanel() {
        return contentPanel;
    }

    @Override
    protected JPanel getPreviewPanel() {
        // The preview panel is mainPanel, the white middle row that grows with the dialog.
        return mainPanel;
    }

    @Override
    protected JButton getPrintButton() {
        return printButton;
    }

    @Override
    protected JButton getSaveButton() {
        return saveButton;
    }

    @Override
    protected JButton getCancelButton() {
        return cancelButton;
    }

    private void onSaveClicked(ActionEvent actionEvent) {
        applyVariant();
    }

    private void onPrintClicked(ActionEvent actionEvent) {
        closeDialog();
    }

    private void onCancelClicked(ActionEvent actionEvent) {
        printDocument();
    }

    // state
    private JPanel mainPanel;
    private DialogHeader dialogHeader;
    private TopBorderPanel dialogFooter;
    private JPanel footerPanel;
    private JButton saveButton;
    private JButton printButton;
    private JButton cancelButton;

    @Override
    protected void initState() {
        contentPanel = new JPanel();
        dialogHeader = new DialogHeader();
        mainPanel = new JPanel();
        dialogFooter = new TopBorderPanel();
        footerPanel = new JPanel();
        saveButton = new JButton();
        printButton = new JButton();
        cancelButton = new JButton();

        // A single CellConstraints is reused for every add, and each cc.xy call sets the column
        // and row just before the component is placed.
        CellConstraints cc = new CellConstraints();

        //======== contentPanel ========
        {
            contentPanel.setName("contentPanel");
            // One stretching column, with rows for the header (natural height), the preview (takes
            // all extra height) and the footer (natural height).
            contentPanel.setLayout(new FormLayout(
                    "default:grow",
                    "fill:default, fill:default:grow, fill:default"));

            //---- dialogHeader ----
            dialogHeader.setName("dialogHeader");
            contentPanel.add(dialogHeader, cc.xy(1, 1));

            //======== mainPanel ========
            {
                mainPanel.setBackground(Color.white);
                mainPanel.setName("mainPanel");
                // BorderLayout lets anything placed in the preview panel fill the whole area.
                mainPanel.setLayout(new BorderLayout());
            }
            contentPanel.add(mainPanel, cc.xy(1, 2));

            //======== dialogFooter ========
            {
                dialogFooter.setName("dialogFooter");
                // Children go into the footer's inner content panel, not onto dialogFooter itself.
                Container dialogFooterContentPanel = dialogFooter.getContentPanel();
                dialogFooterContentPanel.setLayout(new FormLayout(
                        "default:grow",
                        "fill:default"));

                //======== footerPanel ========
                {
                    // Left transparent so the footer panel's own background shows behind the
                    // buttons.
                    footerPanel.setOpaque(false);
                    footerPanel.setName("footerPanel");
                    // Six columns: save, a growing spacer, gap, print, gap, cancel; the spacer
                    // pushes print and cancel to the right edge while save stays left.
                    footerPanel.setLayout(new FormLayout(
                            "default, default:grow, 2*($lcgap, default)",
                            "fill:default:grow"));

                    //---- saveButton ----
                    saveButton.setText("[btnSave]");
                    saveButton.setName("btnSave");
                    // Each listener only delegates to a private handler, keeping action logic out
                    // of the layout code.
                    saveButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            onSaveClicked(e);
                        }
                    });
                    footerPanel.add(saveButton, cc.xy(1, 1));

                    //---- printButton ----
                    printButton.setText("[btnPrint]");
                    printButton.setName("btnPrint");
                    printButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            onPrintClicked(e);
                        }
                    });
                    // Column 4 lies after the spacer and the first $lcgap column.
                    footerPanel.add(printButton, cc.xy(4, 1));

                    //---- cancelButton ----
                    cancelButton.setText("[btnCancel]");
                    cancelButton.setName("btnCancel");
                    cancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            onCancelClicked(e);
                        }
                    });
                    // Column 6, the last one, puts cancel at the far right.
                    footerPanel.add(cancelButton, cc.xy(6, 1));
                }
                dialogFooterContentPanel.add(footerPanel, cc.xy(1, 1));
            }
            // Row 3 is the fixed-height footer row below the growing preview.
            contentPanel.add(dialogFooter, cc.xy(1, 3));
        }
    }


}
