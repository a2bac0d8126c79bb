/*
 * Singleton action that moves the index-queue frame to its first document. It starts disabled, so
 * other code must enable it.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class FirstRecordAction extends AbstractAction {

	public static FirstRecordAction instance = null;
    
    public static synchronized FirstRecordAction getInstance(String text,ImageIcon icon, String desc,Integer mnemonic) {
        if(instance==null) {
        	instance = new FirstRecordAction(text, icon, desc, mnemonic);
        }
        return instance;
    }
    
	private FirstRecordAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}
	
	public void actionPerformed(ActionEvent e) {
		// CURRENT_RECORD_INDEX is static and shared with the other record actions; setting it to 0
		// before showDocument makes the frame display the first record.
		IndexQueueFrame.CURRENT_RECORD_INDEX = 0;
		IndexQueueFrame.getInstance().showDocument();	
	}
}
