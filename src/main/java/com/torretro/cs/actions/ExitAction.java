/*
 * Swing action that hands exit confirmation to UIHelper; its constructors set the label, icon,
 * tooltip, mnemonic and, optionally, the action command.
 */
package com.torretro.cs.actions;

import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class ExitAction extends AbstractAction {

	public ExitAction() {
		super();
	}

	public ExitAction(String text,ImageIcon icon, String desc, Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
	}

	public ExitAction(String text,ImageIcon icon, String desc, Integer mnemonic, 	String actionCommand) {
		this(text,icon, desc, mnemonic);
		putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	/**
	 * Whether the application quits is decided inside UIHelper.confirmExit; this handler only
	 * calls it.
	 */
	public void actionPerformed(ActionEvent e) {
		UIHelper.confirmExit();
	}
}
