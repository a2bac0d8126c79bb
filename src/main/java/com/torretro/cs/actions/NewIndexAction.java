/*
 * Opens the shared NewIndexDialog; the action itself is a lazily created singleton.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.NewIndexDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * NewIndexAction
 * 
 */
public class NewIndexAction extends AbstractAction {

	/**
	 * Set once by the synchronized getInstance; the text, icon, description and mnemonic passed to
	 * later calls are ignored.
	 */
	public static NewIndexAction instance = null;

	/**
	 * Returns the instance of NewIndexAction
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return
	 */
	public synchronized static NewIndexAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new NewIndexAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	/**
	 * Private, so instances come only through getInstance.
	 */
	private NewIndexAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		NewIndexDialog.getInstance().setVisible(true);
	}

}
