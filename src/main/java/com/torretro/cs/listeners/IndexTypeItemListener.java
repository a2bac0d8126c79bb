/*
 * Sets the new index dialog's size field when the index type combo box selection changes: item 1
 * gives 30 and item 2 gives 10, both left editable.
 */
package com.torretro.cs.listeners;

import com.torretro.cs.components.dialog.NewIndexDialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class  IndexTypeItemListener implements   ItemListener{

	public void itemStateChanged(ItemEvent ie) {
		JComboBox cb = (JComboBox)ie.getSource();
		if(ie.getStateChange() == ItemEvent.SELECTED){		
			NewIndexDialog.getInstance().getIndexSize().setEditable(true);
		 	   if(cb.getSelectedIndex() == 1 ){
		 		  NewIndexDialog.getInstance().getIndexSize().setText("30");		 		 
		 	   }
		 	   else if(cb.getSelectedIndex() == 2 ){
		 		  NewIndexDialog.getInstance().getIndexSize().setText("10"); 
		 	   } 
		 	   else{
			 		  // Any other item, index 0 included, fixes the size at 10 and locks the
			 		  // field.
			 		  NewIndexDialog.getInstance().getIndexSize().setText("10");
			 		 NewIndexDialog.getInstance().getIndexSize().setEditable(false);
			 	}
		}
		else if(ie.getStateChange() == ItemEvent.DESELECTED){
			// Deselection is ignored; the SELECTED event for the newly chosen item does the work.
			return;
		}
	}
}
