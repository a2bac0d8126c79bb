/*
 * Swing action that shows the about dialog; its constructors set the label, icon, tooltip,
 * mnemonic and, optionally, the action command.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.AboutDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class AboutAction extends AbstractAction {
	
	/**
	 * The no-argument form leaves the name, icon and tooltip unset.
	 */
	public AboutAction() {
		super();
	}

	public AboutAction(String text,ImageIcon icon, String desc, Integer mnemonic) {
		super(text,icon);
		// SHORT_DESCRIPTION is the text Swing shows as the tooltip of buttons and menu items bound
		// to this action.
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
	}

	public AboutAction(String text,ImageIcon icon, String desc, Integer mnemonic, String actionCommand) {
		this(text,icon, desc, mnemonic);
		putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	public void actionPerformed(ActionEvent e) {
		AboutDialog aboutDialog = AboutDialog.getInstance();
		aboutDialog.setVisible(true);
	}
}
