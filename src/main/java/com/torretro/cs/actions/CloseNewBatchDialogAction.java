/*
 * Swing action that closes the new-batch dialog through UIHelper. Unlike the singleton close
 * actions, each constructor call creates a separate instance.
 */
package com.torretro.cs.actions;

import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class CloseNewBatchDialogAction extends AbstractAction {
	
	public CloseNewBatchDialogAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		
	}

	/**
	 * The five-argument form also sets the action command, which action events from bound buttons
	 * carry.
	 */
	public CloseNewBatchDialogAction(String text,ImageIcon icon, String desc,Integer mnemonic,String actionCommand) {
		this(text,icon, desc, mnemonic);
		putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	public void actionPerformed(ActionEvent ae) {
		UIHelper.closeNewBatchDialog();
	}
}
