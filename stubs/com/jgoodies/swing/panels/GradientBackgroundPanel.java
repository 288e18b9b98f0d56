package com.jgoodies.swing.panels;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Stand-in for {@code com.jgoodies.swing.panels.GradientBackgroundPanel} of the JGoodies UIF
 * library (not served by a package registry): a panel whose background runs from its background
 * colour at the top to white at the bottom.
 */
public class GradientBackgroundPanel extends JPanel {

	public GradientBackgroundPanel() {
		super();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, getHeight(), Color.WHITE));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}
