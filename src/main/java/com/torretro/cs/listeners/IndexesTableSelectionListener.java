/*
 * Enables the index pop-up's delete action exactly when the indexes table has at least one
 * selected row.
 */
package com.torretro.cs.listeners;

import com.torretro.cs.components.menu.IndexMenuPopUp;
import com.torretro.cs.components.table.IndexesTable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class  IndexesTableSelectionListener  implements   ListSelectionListener{

	public void valueChanged(ListSelectionEvent lse) {		
		// Disabled first so that clearing the selection turns the action off.
		IndexMenuPopUp.getInstance().getPopUpDeleteIndex().getAction().setEnabled(false);
		if (IndexesTable.getInstance().getSelectedRowCount() > 0 ) {
			IndexMenuPopUp.getInstance().getPopUpDeleteIndex().getAction().setEnabled(true);
		}
	}
}
