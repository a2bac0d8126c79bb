/*
 * Reacts to a selection in the document class tree by reloading the indexes table and setting the
 * class and index pop-up actions to match.
 */
package com.torretro.cs.listeners;

import com.torretro.cs.components.DocumentClassTreeNode;
import com.torretro.cs.components.menu.ClassMenuPopUp;
import com.torretro.cs.components.menu.IndexMenuPopUp;
import com.torretro.cs.components.table.IndexesTable;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.data.DocumentClass;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class  DocumentClassTreeSelectionListener implements   TreeSelectionListener{

	public void valueChanged(TreeSelectionEvent tse) {
		JTree tree = (JTree) tse.getSource();
	    // Null when the selection is cleared; then nothing is touched, and the actions and table
	    // stay as they were.
	    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (selectedNode != null){
			ClassMenuPopUp.getInstance().getPopUpDelete().getAction().setEnabled(false);
			IndexMenuPopUp.getInstance().getPopUpNewIndex().getAction().setEnabled(false);
			// Disabling and refreshing with "0" first means the root leaves Delete and New index
			// disabled; only a non-root node reloads the table with its class's id and enables
			// both.
			IndexesTable.getInstance().refreshIndexList("0");
	        if (!selectedNode.isRoot()){
				// Assumes every non-root node is a DocumentClassTreeNode, and reads the
				// DocumentClassTree singleton rather than the event's source tree.
				DocumentClassTreeNode documentClassNode = (DocumentClassTreeNode)DocumentClassTree.getInstance().getLastSelectedPathComponent();
				DocumentClass documentClass = documentClassNode.getDocumentClass();
				IndexesTable.getInstance().refreshIndexList(documentClass.getId());
	        	ClassMenuPopUp.getInstance().getPopUpDelete().getAction().setEnabled(true);
	        	IndexMenuPopUp.getInstance().getPopUpNewIndex().getAction().setEnabled(true);
	        }
        }

	}

}
