/*
 * JMenu subclass in which only the text-only constructor applies the application label font; the
 * other constructors keep the look-and-feel default.
 */
package com.torretro.cs.components.menu;

import com.torretro.cs.constants.Constants;

import javax.swing.Action;
import javax.swing.JMenu;

/*
 * Title: 	 KMenu.java 	      
 * Description:  KMenu is class represents KMenu
 */

public class KMenu extends JMenu {
	public KMenu() {
	}

	public KMenu(String text) {
		super(text);
		setFont(Constants.LABEL_FONT);
	}

	public KMenu(Action action) {
		super(action);
	}

	public KMenu(String text, boolean popup) {
		super(text, popup);
	}
}
