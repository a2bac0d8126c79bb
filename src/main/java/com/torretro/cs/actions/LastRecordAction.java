package com.torretro.cs.actions;

import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * LastRecordAction to navigate to the last record in Index Queue Frame
 * 
 */
public class LastRecordAction extends AbstractAction {

	public static LastRecordAction instance = null;

	/**
	 * Returns the instance of LastRecordAction object
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return LastRecordAction instance of LastRecordAction
	 */
	public synchronized static LastRecordAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			// Only the first call's arguments are used; later calls return the same shared action.
			instance = new LastRecordAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private LastRecordAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
		// Starts disabled; it is enabled elsewhere once there are records to navigate.
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Jumps straight to the last index and lets showDocument render that record.
		IndexQueueFrame.CURRENT_RECORD_INDEX = IndexQueueFrame.LAST_RECORD_INDEX;

		IndexQueueFrame.getInstance().showDocument();
	}

}
