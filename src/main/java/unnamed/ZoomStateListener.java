/*
 * Selects zoom toggle buttons to match the zoom type whenever a ScaleZoomControl reports a change;
 * events from other sources are ignored.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("hiding")
class ZoomStateListener implements ChangeListener {
	AbstractButton zoom2Button, zoom3Button, zoomButton;
	final MainMenuBuilder builder;

	public ZoomStateListener(MainMenuBuilder builder, AbstractButton zoom2Button, AbstractButton zoom3Button, AbstractButton zoomButton) {
		super();
		this.builder = builder;
		this.zoom2Button = zoom2Button;
		this.zoom3Button = zoom3Button;
		this.zoomButton = zoomButton;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() instanceof ScaleZoomControl) {
			zoomButton.setSelected(true);
			// zoomButton is always selected; type 2 or 3 also selects its own button, and any
			// other type leaves those two buttons as they are.
			switch (builder.application.getContext().getZoom().getZoomType()) {
				case 2:
					zoom2Button.setSelected(true);
					break;
				case 3:
					zoom3Button.setSelected(true);
					break;
			}
		}
	}
}
