/*
 * Action that opens the shared NewDocumentClassDialog; it keeps no state beyond the Action
 * properties its constructors set.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.NewDocumentClassDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * NewDocumentClassAction to create new document class
 * 
 */
public class NewDocumentClassAction extends AbstractAction {

	/**
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 */
	public NewDocumentClassAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Variant that also sets ACTION_COMMAND_KEY, which becomes the command string of ActionEvents
	 * fired by buttons bound to this action.
	 */
	public NewDocumentClassAction(String text, ImageIcon icon, String desc,
			Integer mnemonic, String actionCommand) {
		this(text, icon, desc, mnemonic);
		this.putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		NewDocumentClassDialog.getInstance().setVisible(true);
	}

}
