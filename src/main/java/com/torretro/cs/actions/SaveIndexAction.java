package com.torretro.cs.actions;

import com.torretro.cs.components.DocumentClassTreeNode;
import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.NewIndexDialog;
import com.torretro.cs.components.table.IndexesTable;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentIndex;
import com.torretro.cs.data.DocumentIndexDAO;
import com.torretro.cs.manager.TableManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Swing action that validates the new-index dialog fields and creates an index on the document
 * class selected in the tree.
 */
public class SaveIndexAction extends AbstractAction {

	public SaveIndexAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);

	}

	public SaveIndexAction(String text, ImageIcon icon, String desc, Integer mnemonic, String actionCommand) {
		this(text, icon, desc, mnemonic);
		putValue(ACTION_COMMAND_KEY, actionCommand);

	}

	public void actionPerformed(ActionEvent e) {
		NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(false);
		NewIndexDialog.getInstance().getSuccessMessageLabel().setVisible(false);
		String indexName = NewIndexDialog.getInstance().getIndexName().getText();
		String indexDescription = NewIndexDialog.getInstance().getIndexDescription().getText();
		String indexSize = NewIndexDialog.getInstance().getIndexSize().getText();
		int selectedType = NewIndexDialog.getInstance().getIndexType().getSelectedIndex();

		// Checks run in a fixed order and stop at the first failure, so only one error message
		// shows at a time.
		if (indexName.trim().length() <= 0) {
			NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewIndexDialog.getInstance().getErrorMessageLabel().setText("Please enter Index Name");
			return;
		}

		if (indexDescription.trim().length() <= 0) {
			NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewIndexDialog.getInstance().getErrorMessageLabel().setText("Please enter Index Description");
			return;
		}

		// Selection 0 in the type list counts as "nothing chosen".
		if (selectedType == 0) {
			NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewIndexDialog.getInstance().getErrorMessageLabel().setText("Please select Index Type");
			return;
		}

		if (indexSize.trim().length() <= 0) {
			NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewIndexDialog.getInstance().getErrorMessageLabel().setText("Please enter Index Size");
			return;
		}

		// The size must parse as an int for every type, but range limits apply only to selections
		// 1 (1 to 999) and 2 (1 to 10).
		try {
			int index_length = Integer.parseInt(indexSize);

			if (selectedType == 1) {
				if (index_length < 1 || index_length > 999) {
					NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
					NewIndexDialog.getInstance().getErrorMessageLabel()
							.setText("Please enter Index Size between 1 and 999");
					return;
				}

			} else if (selectedType == 2) {
				if (index_length < 1 || index_length > 10) {
					NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
					NewIndexDialog.getInstance().getErrorMessageLabel()
							.setText("Please enter Index Size between 1 and 10");
					return;
				}
			}

		} catch (Exception ex) {
			NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewIndexDialog.getInstance().getErrorMessageLabel().setText("Please enter a valid Index Size");
			return;
		}

		// For type 3 the typed size is ignored once it parses and is stored as 10.
		if (selectedType == 3) {
			indexSize = "10";
		}

		String indexType = (String) NewIndexDialog.getInstance().getIndexType().getSelectedItem();

		// Assumes a document class node is selected; with no selection this is null and the later
		// getDocumentClass call throws outside any catch.
		DocumentClassTreeNode documentClassNode = (DocumentClassTreeNode) DocumentClassTree.getInstance()
				.getLastSelectedPathComponent();

		DocumentIndex di = new DocumentIndex();
		di.setName(indexName);
		di.setDescription(indexDescription);
		di.setType(indexType);
		di.setSize(indexSize);
		DocumentClass dc = documentClassNode.getDocumentClass();
		di.setDocumentClassId(dc.getId());

		try {
			// A true result from validate means the name already exists in the class, so creation
			// is refused.
			if (DocumentIndexDAO.getInstance().validate(di)) {
				NewIndexDialog.getInstance().getErrorMessageLabel().setVisible(true);
				NewIndexDialog.getInstance().getErrorMessageLabel()
						.setText("Index '" + di.getName() + "' already exist in Document Class " + dc.getDescription());
				return;
			}

			// The table column and list are updated only when create returns true; a false result
			// shows no message at all.
			if (DocumentIndexDAO.getInstance().create(di)) {
				TableManager.addIndexColumn(di);
				NewIndexDialog.getInstance().getSuccessMessageLabel().setVisible(true);
				NewIndexDialog.getInstance().getSuccessMessageLabel()
						.setText("Index '" + di.getName() + "' created successfully.");
				IndexesTable.getInstance().refreshIndexList(dc.getId());
			}
		} catch (Exception ex) {
			ExceptionDialog.getInstance().setException(ex);
		}
	}

}
