/*
 * Asks the user for the name of a new context help group. The constructor must run initComponents
 * before it hands okButton and nameField to the base dialog as default button and initial focus,
 * because both fields stay null until then. createContent gives the assembled contentPanel to the
 * base dialog. OK validates the trimmed name before confirming, and ContextHelpEditor.addGroup
 * reads the result through getGroupName once showDialog returns and the dialog was not cancelled.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.Dialogs;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Dialog for adding a context help group.
 */
public class AddGroupDialog
    extends BaseDialog
{
    private static final Logger logger = Logger.getLogger(AddGroupDialog.class.getName());

    // input fields (visually grouped in namePanel)
    private JPanel contentPanel;
    private DialogHeader headerPanel;
    private JPanel namePanel;
    private TableCellLabel nameLabel;
    private JTextField nameField;
    private TopBorderPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;

    public AddGroupDialog(JFrame frame)
    {
        super(frame);

        initComponents();
        setDefaultButton(okButton);
        setInitialFocus(nameField);

        // Fixed preferred size of 400 by 250 pixels, which holds the header, the name row and the
        // button bar.
        setPreferredSize(new Dimension(400, 250));
    }

    @Override
    protected Border createBorder()
    {
        // Gives the base dialog no border here; the spacing comes from the DLU7 border on
        // namePanel instead.
        return null;
    }

    @Override
    protected JComponent createContent()
    {
        return contentPanel;
    }

    private boolean validateName()
    {
        // Trimming first means a name made only of spaces counts as empty. getGroupName applies
        // the same trim, so the returned name never carries surrounding whitespace.
        if (StringUtils.isEmpty(nameField.getText().trim()))
        {
            Dialogs.showWarning("Name of group cannot be empty!");
            return false;
        }

        return true;
    }

    public String getGroupName()
    {
        return nameField.getText().trim();
    }

    //=========================================================================
    //  EVENT HANDLING
    //=========================================================================
    private void handleOk(ActionEvent e)
    {
        // Only a valid name reaches confirm; an empty name shows the warning from validateName and
        // changes nothing else.
        if (validateName())
        {
            confirm();
        }
    }

    private void handleCancel(ActionEvent e)
    {
        cancel();
    }

    //=========================================================================
    //  COMPONENT INITIALIZATION CODE
    //=========================================================================
    private void initComponents()
    {
        contentPanel = new JPanel();
        headerPanel = new DialogHeader();
        namePanel = new JPanel();
        nameLabel = new TableCellLabel();
        nameField = new JTextField();
        buttonPanel = new TopBorderPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        CellConstraints cc = new CellConstraints();

        contentPanel.setBorder(null);
        // One column that stretches with the dialog, and three rows for the header, the name panel
        // and the button bar. Only the middle row grows, so extra height goes to the name area.
        contentPanel.setLayout(new FormLayout(
            "default:grow",
            "default, fill:default:grow, default"));

        headerPanel.setTitle("Add context help group");
        contentPanel.add(headerPanel, cc.xy(1, 1));

        namePanel.setBorder(Borders.DLU7_BORDER);
        // The rows above and below the field grow equally, which centres the label and field
        // vertically. The field column grows to take the remaining width.
        namePanel.setLayout(new FormLayout(
            "default, $lcgap, default:grow",
            "default:grow, default, default:grow"));

        nameLabel.setText("New group name:");
        namePanel.add(nameLabel, cc.xy(1, 2));
        namePanel.add(nameField, cc.xy(3, 2));

        contentPanel.add(namePanel, cc.xy(1, 2));

        Container container = buttonPanel.getContentPanel();
        // Column 1 is glue that pushes the two button columns, 3 and 5, to the right. These
        // columns are grouped on the next statement so OK and Cancel get the same width.
        container.setLayout(new FormLayout(
            "default:grow, 2*($lcgap, $button)",
            "default"));

        ((FormLayout)container.getLayout()).setColumnGroups(new int[][]{{3, 5}});

        okButton.setText("OK");
        okButton.setOpaque(false);
        okButton.addActionListener(
            new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent actionEvent)
                {
                    handleOk(actionEvent);
                }
            });

        container.add(okButton, cc.xy(3, 1));

        cancelButton.setText("Cancel");
        cancelButton.setOpaque(false);
        cancelButton.addActionListener(
            new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent actionEvent)
                {
                    handleCancel(actionEvent);
                }
            });

        container.add(cancelButton, cc.xy(5, 1));

        contentPanel.add(buttonPanel, cc.xy(1, 3));
    }
}
