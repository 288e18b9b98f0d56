/*
 * Forwards changes of the "document" property to its VectorFormPanel, which rebuilds its view
 * through refreshFromDocument; other property names are ignored.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PanelDocumentListener implements PropertyChangeListener {
  final VectorFormPanel panel;

  PanelDocumentListener(VectorFormPanel panel) {
    this.panel = panel;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if ("document".equals(evt.getPropertyName())) {
      panel.refreshFromDocument();
    }
  }
}
