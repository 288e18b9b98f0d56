package com.jgoodies.uif.builder;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.jgoodies.uif.component.UIFMenuItem;

/**
 * Stand-in for {@code com.jgoodies.uif.builder.MenuBuilder} of the JGoodies UIF library (not served
 * by a package registry): fills a JMenu with items, sub menus and separators.
 */
public class MenuBuilder {

	private final JMenu menu;

	public MenuBuilder(String text, char mnemonic) {
		this(new JMenu(text));
		menu.setMnemonic(mnemonic);
	}

	public MenuBuilder(JMenu menu) {
		this.menu = menu;
	}

	/** Adds an item for the action and returns it. */
	public UIFMenuItem add(Action action) {
		UIFMenuItem item = new UIFMenuItem(action);
		menu.add(item);
		return item;
	}

	/** Adds an item or a sub menu (a JMenu is a JMenuItem). */
	public JMenuItem add(JMenuItem item) {
		return menu.add(item);
	}

	public void addSeparator() {
		menu.addSeparator();
	}

	public JMenu getMenu() {
		return menu;
	}
}
