package com.torretro.cs.actions;

import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * NextRecordAction to navigate to the next record in Index Queue Frame
 * 
 */
public class NextRecordAction extends AbstractAction {

	public static NextRecordAction instance = null;

	/**
	 * Returns the instance of NextRecordAction object
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return NextRecordAction instance of NextRecordAction
	 */
	public synchronized static NextRecordAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			// Only the first call's arguments take effect; the same action is returned afterwards.
			instance = new NextRecordAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private NextRecordAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
		// Starts disabled; it is enabled elsewhere when a next record exists.
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Moves forward one record; no bound is checked here, so the enabled state is what keeps
		// the index in range.
		IndexQueueFrame.CURRENT_RECORD_INDEX++;

		IndexQueueFrame.getInstance().showDocument();
	}

}
