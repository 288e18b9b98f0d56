/*
 * A selectable row in a tree of attachment groups: it shows the group's labels joined by spaces,
 * beside a mark label that is visible only while the row is selected, and reports clicks to the
 * chooser dialog. Mouse listeners on the panel and on both labels set a hovered flag and repaint.
 * paintComponent then fills the row with background, selection or hover colors unless the
 * application context asks for custom painting. The theme colors and mark icon are static and are
 * loaded by the first panel constructed, then reused by every later one.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

class TreeNodePanel extends AbstractTreeNodePanel
{
    private static final Logger logger                        = Logger.getLogger( TreeNodePanel.class.getName() );
    private static final ImageIcon okIcon                     = IconLoader.loadIcon( "FlatIcon_OK_20x20.icon" );
    /**
     * Shared by all instances; these stay null until initColors runs for the first time.
     */
    private static       Icon      markIcon                   = null;
    private static       Color     backgroundColor            = null;
    private static       Color     hooverColor                = null;
    private static       Color     hooverBorderColor          = null;
    private static       Color     selectionColor             = null;
    private static       Color     selectionBorderColor       = null;
    /**
     * Set once the shared colors are loaded, so later panels skip the theme lookups.
     */
    private static       boolean   colorsInitialized = false;

    private AnchorChooserDialog listener       = null;
    private AttachmentGroup     node           = null;
    /**
     * Both flags drive paintComponent, where selected takes priority over hovered.
     */
    private boolean             hovered        = false;
    private boolean             selected       = false;
    private TableCellLabel      markLabel;
    private JLabel              textLabel;

    /**
     * Creates new panel for the given attachment group.
     *
     * @param dialog listener notified when the panel is clicked
     * @param element attachment group shown by this panel
     */
    public TreeNodePanel(final AnchorChooserDialog dialog, final AttachmentGroup element )
    {
        this.listener = dialog;
        this.node = element;

        // initComponents must come first because updateLabels writes into the labels it creates.
        initComponents();
        initColors();
        updateLabels();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        // Only the references are dropped; the click handlers read listener, so they rely on it
        // still being set.
        listener = null;
        node = null;
    }

    /**
     * Initializes labels of the tree element.
     */
    private void updateLabels()
    {
        final StringBuilder text = new StringBuilder();

        // Labels are joined with single spaces, so ["Travel", "Receipts"] becomes "Travel
        // Receipts"; an empty list leaves the text empty.
        for( final String label : node.getLabels() )
        {
            if( text.length() > 0 )
            {
                text.append( " " );
            }

            text.append( label );
        }

        textLabel.setText( text.toString() );
        // This replaces the "selected" placeholder text with the OK icon alone, kept hidden until
        // setSelected(true).
        markLabel.setText( null );
        markLabel.setIcon( okIcon );
        markLabel.setIconAlwaysShown( true );
        markLabel.setVisible( false );
    }

    /**
     * Initializes the shared colors and mark icon; only the first call does the work.
     */
    private static void initColors()
    {
        if( !colorsInitialized )
        {
            // Colors come from whichever theme is current when the first panel is built; later
            // panels reuse these values.
            backgroundColor = ThemeManager.getCurrentTheme().getColor( ColorKey.FORM_TREE, ColorRole.BACKGROUND );
            hooverColor = ThemeManager.getCurrentTheme().getColor( ColorKey.FORM_TREE, ColorRole.HOOVER );
            hooverBorderColor = ThemeManager.getCurrentTheme().getColor( ColorKey.FORM_TREE, ColorRole.HOOVER_BORDER );
            selectionColor = ThemeManager.getCurrentTheme().getColor( ColorKey.FORM_TREE, ColorRole.SELECTION );
            selectionBorderColor = ThemeManager.getCurrentTheme().getColor( ColorKey.FORM_TREE, ColorRole.SELECTION_BORDER );
            markIcon = IconRegistry.getInstance().getIcon( IconId.TREE_NODE_MARK_DOT );

            // The mark icon is recolored through a cast to ColorStateIcon, which throws
            // ClassCastException if the registry returns another icon type.
            final Color color = ColorPalette.getInstance().getColor( ColorName.riagBlue, ColorShade.Minus40 );

            ( (ColorStateIcon)markIcon ).setColor( color );

            colorsInitialized = true;
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param selected
     */
    @Override
    public void setSelected( final boolean selected )
    {
        // Setting the same state again does nothing, which avoids a needless scroll and repaint.
        if( selected != this.selected )
        {
            this.selected = selected;

            markLabel.setVisible( this.selected );

            if( this.selected )
            {
                // Asks the enclosing scrollable ancestor to bring the newly selected row into
                // view.
                scrollRectToVisible( getBounds() );
            }

            invalidate();
            repaint();
        }
    }

    /**
     * Called if mouse enters the panel.
     *
     * @param event event describing action
     */
    final void onMouseEntered( final MouseEvent event )
    {
        hovered = true;
        invalidate();
        repaint();
    }

    /**
     * Called if mouse exits the panel.
     *
     * @param event event describing action
     */
    final void onMouseExited( final MouseEvent event )
    {
        hovered = false;

        invalidate();
        repaint();
    }

    /**
     * Called if the panel is clicked meaning that the user has chosen the given attachment zoo.
     *
     * @param event event describing action
     */
    final void onMouseClicked( final MouseEvent event )
    {
        // The flag is true only for a left-button double click: BUTTON1 with two clicks gives
        // true, while one click or another button gives false.
        listener.onNodeClicked( this, ( event.getButton() == MouseEvent.BUTTON1 ) && ( event.getClickCount() == 2 ) );
    }

    /**
     * Called if text label of the panel is clicked.
     *
     * @param event event describing action
     */
    final void onNameClicked( final MouseEvent event )
    {
        // This uses the same test as onMouseClicked, because the text label's own listener
        // receives clicks made on the name.
        listener.onNodeClicked( this, ( event.getButton() == MouseEvent.BUTTON1 ) && ( event.getClickCount() == 2 ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintComponent( final Graphics graphics )
    {
        // With custom painting enabled, the default panel painting is used and none of the hover
        // or selection colors apply.
        if( AppContext.getInstance().usesCustomPaint() )
        {
            super.paintComponent( graphics );
        }
        else
        {
            //////////////////////////////////////////////
            // draw background using our special colors //
            //////////////////////////////////////////////
            final Graphics painter = graphics.create();

            // The whole area gets the base color first, and the selection or hover fill is drawn
            // over it.
            painter.setColor( backgroundColor );
            painter.fillRect( 0, 0, getWidth(), getHeight() );

            final Rectangle bounds = getBounds();

            // The border lines run along the top and bottom rows, so a row 24 pixels high gets
            // lines at y = 0 and y = 23.
            if( selected )
            {
                if( bounds != null )
                {
                    painter.setColor( selectionColor );
                    painter.fillRect( 0, 0, getWidth(), getHeight() );
                    painter.setColor( selectionBorderColor );
                    painter.drawLine( 0, 0, getWidth(), 0 );
                    painter.drawLine( 0, bounds.height - 1, getWidth(), bounds.height - 1 );
                }
            }
            else if( hovered )
            {
                if( bounds != null )
                {
                    painter.setColor( hooverColor );
                    painter.fillRect( 0, 0, getWidth(), getHeight() );
                    painter.setColor( hooverBorderColor );
                    painter.drawLine( 0, 0, getWidth(), 0 );
                    painter.drawLine( 0, bounds.height - 1, getWidth(), bounds.height - 1 );
                }
            }

            // The painter is a copy made by create(), so disposing it leaves the caller's Graphics
            // usable.
            painter.dispose();

            //////////////////////////
            // draw user components //
            //////////////////////////
            setOpaque( false );
            // Opacity is switched off around this call so the standard UI update does not fill the
            // background over the custom fill; it is then restored.
            super.paintComponent( graphics );
            setOpaque( true );
        }
    }

    @Override
    public List<SelectableNode> getChildren()
    {
        // A row is a leaf; SelectableNode allows null to mean that there are no children.
        return null;
    }

    // Components and initialization

    private void initComponents()
    {
        markLabel = new TableCellLabel();
        textLabel = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBackground( Color.white );
        // The matte part is zero wide on every side, so only the empty border's insets affect the
        // layout.
        setBorder( new CompoundBorder(
                new MatteBorder( 0, 0, 0, 0, new Color( 153, 213, 239 ) ),
                Borders.createEmptyBorder( "1dlu, 8dlu, 1dlu, 1dlu" ) ) );
        setName( "this" );
        addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                onMouseClicked( e );
            }

            @Override
            public void mouseEntered( MouseEvent e )
            {
                onMouseEntered( e );
            }

            @Override
            public void mouseExited( MouseEvent e )
            {
                onMouseExited( e );
            }
        } );
        // The mark sits in a column at least 20dlu wide, and the text takes the growing third
        // column.
        setLayout( new FormLayout(
                "[20dlu,default], 1dlu, default:grow",
                "fill:[12dlu,default]" ) );

        //---- markLabel ----
        markLabel.setOpaque( false );
        markLabel.setHorizontalAlignment( SwingConstants.CENTER );
        markLabel.setText( "selected" );
        markLabel.setName( "labelSelected" );
        // The mark label gets only enter and exit handlers, so hovering over it keeps the row
        // highlighted.
        markLabel.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseEntered( MouseEvent e )
            {
                onMouseEntered( e );
            }

            @Override
            public void mouseExited( MouseEvent e )
            {
                onMouseExited( e );
            }
        } );
        add( markLabel, cc.xy( 1, 1 ) );

        //---- textLabel ----
        textLabel.setText( "text" );
        textLabel.setName( "labelName" );
        // The text label needs its own click handler as well as the hover handlers, since it
        // receives the mouse events made over the name.
        textLabel.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                onNameClicked( e );
            }

            @Override
            public void mouseEntered( MouseEvent e )
            {
                onMouseEntered( e );
            }

            @Override
            public void mouseExited( MouseEvent e )
            {
                onMouseExited( e );
            }
        } );
        add( textLabel, cc.xy( 3, 1 ) );
    }
}
