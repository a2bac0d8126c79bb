/*
 * Keeps the batch pop-up's Process, Close and Delete actions in step with the batches table
 * selection. All three are disabled first. Process and Delete are then enabled for any selection,
 * and Close only when the selected batch's column 7 value is not "RELEASE", compared ignoring
 * case.
 */
package com.torretro.cs.listeners;

import com.torretro.cs.components.menu.BatchMenuPopUp;
import com.torretro.cs.components.table.BatchesTable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class  BatchTableSelectionListener  implements   ListSelectionListener{

	public void valueChanged(ListSelectionEvent lse) {
		BatchMenuPopUp.getInstance().getPopUpProcess().getAction().setEnabled(false);
		BatchMenuPopUp.getInstance().getPopUpClose().getAction().setEnabled(false);
		BatchMenuPopUp.getInstance().getPopUpDelete().getAction().setEnabled(false);
		
		if (BatchesTable.getInstance().getSelectedRowCount() > 0 ) {
			BatchMenuPopUp.getInstance().getPopUpProcess().getAction().setEnabled(true);
			BatchMenuPopUp.getInstance().getPopUpDelete().getAction().setEnabled(true);
			int selectedRow = BatchesTable.getInstance().getSelectedRow();
			// getSelectedRow gives the first selected row, so with several rows selected only that
			// one decides whether Close is enabled.
			String queue = (String)BatchesTable.getInstance().getValueAt(selectedRow,7);
			if(!queue.equalsIgnoreCase("RELEASE")){
			  BatchMenuPopUp.getInstance().getPopUpClose().getAction().setEnabled(true);
			}
		}
	}
}
