/*
 * Swing action that clears the new-index dialog's form and then closes it. The next time the
 * dialog's instance is shown, it has empty name, description and size fields, the first type
 * selected and no error or success message.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.NewIndexDialog;
import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class CloseNewIndexDialogAction extends AbstractAction {
	public CloseNewIndexDialogAction(String text,ImageIcon icon, String desc,Integer mnemonic) {
		super(text,icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
	}

	public CloseNewIndexDialogAction(String text,ImageIcon icon, String desc,Integer mnemonic,String actionCommand) {
		this(text,icon, desc, mnemonic);
		putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	public void actionPerformed(ActionEvent ae) {
		NewIndexDialog.getInstance().getIndexName().setText("");
		NewIndexDialog.getInstance().getIndexDescription().setText("");
		NewIndexDialog.getInstance().getIndexSize().setText("");
		// setSelectedIndex(0) throws IllegalArgumentException if the type combo box is empty,
		// because 0 is then out of range.
		NewIndexDialog.getInstance().getIndexType().setSelectedIndex(0);
		NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(false);
		NewIndexDialog.getInstance().getSuccessMessageLabel().setVisible(false);
		// The form is cleared before the dialog closes, so an exception during clearing leaves the
		// dialog open.
		UIHelper.closeNewIndexDialog();
	}
}
