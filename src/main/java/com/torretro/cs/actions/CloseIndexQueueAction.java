/*
 * Singleton Swing action that closes the index-queue frame through UIHelper. The first getInstance
 * call fixes its label, icon, tooltip and mnemonic, and the action starts enabled.
 */
package com.torretro.cs.actions;

import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class CloseIndexQueueAction extends AbstractAction {

	public static CloseIndexQueueAction instance = null;

	/**
	 * Later calls return the first instance and ignore their arguments; synchronized stops two
	 * threads from each creating an instance.
	 */
	public static synchronized CloseIndexQueueAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new CloseIndexQueueAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private CloseIndexQueueAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
	}

	public void actionPerformed(ActionEvent ae) {
		UIHelper.closeIndexQueueFrame();
	}
}
