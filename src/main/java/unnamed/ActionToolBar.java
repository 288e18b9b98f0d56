package unnamed;

import javax.swing.JToolBar;

/**
 * The tool bar of a {@link ToolbarSource}: holds the buttons it creates for its actions.
 */
public class ActionToolBar extends JToolBar {
}
