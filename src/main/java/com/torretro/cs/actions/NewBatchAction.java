package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.NewBatchDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * NewBatchAction, opens a dialog to create new batch
 * 
 */
public class NewBatchAction extends AbstractAction {

	/**
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 */
	public NewBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		// Unlike most actions here this is not a singleton; every call builds a new action.
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The dialog is a shared instance, so each action reopens the same window with whatever
		// state it last had.
		NewBatchDialog.getInstance().setVisible(true);
	}

}
