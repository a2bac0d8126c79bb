/*
 * JMenuItem subclass where only the Action constructor sets the application label font. Every menu
 * and popup item built in these files uses that constructor, so all of them get the font.
 */
package com.torretro.cs.components.menu;

import com.torretro.cs.constants.Constants;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/*
 * Title: 	 KMenuItem.java 	      
 * Description:  KMenuItem is class represents KMenuItem
 */

public class KMenuItem extends JMenuItem {
	public KMenuItem() {
	}

	public KMenuItem(Action action) {
		super(action);
		setFont(Constants.LABEL_FONT);
	}

	public KMenuItem(Icon icon) {
		super(icon);
	}

	public KMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	public KMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
	}

	public KMenuItem(String text) {
		super(text);
	}
}
