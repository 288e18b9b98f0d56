package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import com.beltavia.app.tool.ColorUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * TopBorderPanel zeichnet ein Panel mit einer Rahmenlinie am oberen Rand.
 */
public class TopBorderPanel
	extends JPanel
implements UIUpdatable
{
	private static final Logger	logger	= Logger.getLogger(TopBorderPanel.class.getName());
	
	private Color				borderColor;
	private Color				highlightColor;
	private JPanel				contentPanel;

	/**
	 * Creates a new TopBorderPanel.
	 */
	public TopBorderPanel() {
		initLayout();
		// Runs after initLayout, so the white background set there is replaced by the theme color.
		updateUI2();
	}

	/**
	 * Gibt den ContentPanel zurück, der als Container fungiert, in den 
	 * andere Komponenten platziert werden können.
	 * @return contentPanel.
	 */
	public JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Methode zum Aktualisieren aller GUI-Elemente.
	 */
	@Override
	public void updateUI2() {
		// Colors come from the current theme, so call this again after a theme switch.
		setBackground(ThemeManager.getCurrentTheme().getColor(ColorKey.WINDOW, ColorRole.BACKGROUND));
		borderColor = ThemeManager.getCurrentTheme().getColor(ColorKey.FRAME_BORDER, ColorRole.BORDER);
		
		// The highlight is derived from the border color, so the theme supplies only one of the
		// two.
		highlightColor = ColorUtil.shade(borderColor, 0.2);
	}

	/**
	 * Paints the panel.
	 */
	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);

		final int width = getWidth();
		final int height = getHeight();

		if (height > 0 && width > 0) {
			final Graphics gx = g.create();

			gx.setColor(borderColor);
			// Both lines lie in the 16px top row above the content: the border at y 1 and the
			// highlight just below at y 2.
			gx.drawLine(0, 1, width, 1);
			
			gx.setColor(highlightColor);
			gx.drawLine(0, 2, width, 2);
			
			gx.dispose();
		}
	}

	private void initLayout() {
		contentPanel = new JPanel();
		CellConstraints cc = new CellConstraints();

		//======== this ========

		setBackground(Color.white);
		setName("this");
		// Preferred height is at least 16 + 32 + 12 = 60px, since the content row never drops
		// below 32px.
		setLayout(new FormLayout(
			"12px, default:grow, 12px",
			"16px, fill:[32px,pref], 12px"));

		//======== contentPanel ========
		{

			// Transparent so the themed background shows behind the content.
			contentPanel.setOpaque(false);
			contentPanel.setName("contentContainer");
			contentPanel.setLayout(new FormLayout(
				"default:grow",
				"fill:default:grow"));
		}
		add(contentPanel, cc.xy(2, 2));
	}
}
