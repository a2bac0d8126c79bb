/*
 * Exercises document classes and their indexes through the dialogs, tree, menus and index table.
 * It checks that a new class gets an index table and is listed in the tree and the batch dialog,
 * and that the dialogs' checks work. It also covers deleting a class once no batch holds it,
 * adding and dropping index columns, and showing the indexes of the class selected in the tree.
 * Further tests cover concurrent creation and connections after failures. Results are read
 * straight from the database through TestSupport.count, including Derby's SYS.SYSCOLUMNS and
 * SYSCS_DIAG.TRANSACTION_TABLE.
 */
package com.torretro.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torretro.cs.components.IntegerTextField;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.dialog.NewDocumentClassDialog;
import com.torretro.cs.components.dialog.NewIndexDialog;
import com.torretro.cs.components.menu.MainMenuBar;
import com.torretro.cs.components.table.IndexesTable;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.data.DocumentIndexDAO;
import com.torretro.cs.manager.TableManager;

import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DocumentClassTest {

	/**
	 * Counts columns named by the second parameter in the table named by the first; 1 means the
	 * index column exists and 0 that it is gone.
	 */
	private static final String COLUMN_COUNT = "SELECT COUNT(*) FROM SYS.SYSCOLUMNS C JOIN SYS.SYSTABLES T"
			+ " ON C.REFERENCEID = T.TABLEID WHERE T.TABLENAME = ? AND C.COLUMNNAME = ?";
	/**
	 * The test compares this count of Derby transactions before and after the failures, so a
	 * connection left open by a failure would raise it.
	 */
	private static final String OPEN_CONNECTIONS = "SELECT COUNT(*) FROM SYSCS_DIAG.TRANSACTION_TABLE";

	@BeforeClass
	public static void start() {
		TestSupport.start();
	}

	@Test
	public void newDocumentClassIsSavedWithItsIndexTableAndListed() throws Exception {
		DocumentClass documentClass = TestSupport.newDocumentClass("WF1");
		assertEquals("Document Class '" + documentClass.getName() + "' created successfully.",
				NewDocumentClassDialog.getInstance().getSuccessMessageLabel().getText());
		// The class made with workflow id WF1 carries the workflow name "Flow WF1".
		assertEquals("Flow WF1", documentClass.getWorkflowName());
		// Counting the new class's index table succeeds with 0, so the table exists and is empty.
		assertEquals(0, TestSupport.count("SELECT COUNT(*) FROM " + TableManager.formatTableName(documentClass.getId(), "I")));
		// The tree node and the batch dialog's class item both show the class description, as
		// DocumentClass.toString gives it.
		assertEquals(documentClass.getDescription(), TestSupport.classNode(documentClass.getId()).toString());
		JComboBox<?> classes = NewBatchDialog.getInstance().getDocumentClass();
		TestSupport.selectItem(classes, documentClass.getId());
		assertEquals(documentClass.getDescription(), classes.getSelectedItem().toString());
	}

	@Test
	public void newDocumentClassDialogRefusesMissingFieldsAndATakenName() throws Exception {
		DocumentClass existing = TestSupport.newDocumentClass(null);
		assertEquals("Please enter Document Class Name", saveClass("", "d", false, "", ""));
		assertEquals("Please enter Document Class Description", saveClass("n", " ", false, "", ""));
		// The workflow id and workflow description are checked only when the workflow box is
		// ticked; "7" passes as an id.
		assertEquals("Please enter Workflow ID", saveClass("n", "d", true, "", "w"));
		assertEquals("Please enter Workflow Description", saveClass("n", "d", true, "7", ""));
		String takenName = existing.getName().toLowerCase();
		// A name that differs from an existing one only by case is refused.
		assertEquals("Document Class '" + takenName + "' already exist", saveClass(takenName, "d", false, "", ""));
	}

	@Test
	public void deleteDocumentClassIsRefusedWhileItHasBatchesThenDropsItsTable() throws Exception {
		DocumentClass documentClass = TestSupport.newDocumentClass(null);
		Batch batch = TestSupport.newBatch(documentClass);
		TestSupport.selectClass(documentClass);
		Future<List<String>> answers = TestSupport.answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
		TestSupport.click(MainMenuBar.getInstance().getMenuDocumentClassDelete());
		// Deleting is refused while the class has an unreleased batch, and the class row stays.
		assertEquals("Document Class '" + documentClass.getDescription() + "' can not be deleted as it contains unreleased batches.",
				answers.get().get(1));
		assertNotNull(DocumentClassDAO.getInstance().readById(Integer.parseInt(documentClass.getId())));

		// Removing the batch straight through BatchDAO lets the second delete go through.
		BatchDAO.getInstance().delete(Integer.parseInt(batch.getId()));
		answers = TestSupport.answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
		TestSupport.click(MainMenuBar.getInstance().getMenuDocumentClassDelete());
		assertEquals("Document Class '" + documentClass.getDescription() + "' deleted successfully.", answers.get().get(1));
		assertNull(DocumentClassDAO.getInstance().readById(Integer.parseInt(documentClass.getId())));
		assertNull(TestSupport.classNode(documentClass.getId()));
		try {
			TestSupport.count("SELECT COUNT(*) FROM " + TableManager.formatTableName(documentClass.getId(), "I"));
			fail("the index table is still there");
		} catch (SQLException e) {
			// 42X05 is Derby's state for a table that does not exist, so the index table was
			// dropped with the class.
			assertEquals("42X05", e.getSQLState());
		}
	}

	@Test
	public void newIndexIsSavedAddsItsColumnAndIsListed() throws Exception {
		DocumentClass documentClass = TestSupport.newDocumentClass(null, "AMOUNT");
		assertEquals("Index 'AMOUNT' created successfully.", NewIndexDialog.getInstance().getSuccessMessageLabel().getText());
		// Row 0 shows the index name in column 1 and its size, here "20", in column 4.
		assertEquals("AMOUNT", IndexesTable.getInstance().getValueAt(0, 1));
		assertEquals("20", IndexesTable.getInstance().getValueAt(0, 4));
		// The index AMOUNT has its column IAMOUNT in the class's index table.
		assertEquals(1, TestSupport.count(COLUMN_COUNT, TableManager.formatTableName(documentClass.getId(), "I"), "IAMOUNT"));
	}

	@Test
	public void newIndexDialogChecksTypeSizeAndTakenNamesAndTheSizeTakesDigitsOnly() throws Exception {
		DocumentClass documentClass = TestSupport.newDocumentClass(null, "REF");
		NewIndexDialog dialog = NewIndexDialog.getInstance();
		// Type 0 counts as no type chosen; type 1 takes sizes 1 to 999 and type 2 sizes 1 to 10.
		assertEquals("Please select Index Type", saveIndex("N", 0, "5"));
		assertEquals("Please enter Index Size between 1 and 999", saveIndex("N", 1, "1000"));
		assertEquals("Please enter Index Size between 1 and 10", saveIndex("N", 2, "11"));
		// Choosing type 3 fixes the size at 10 and makes the field read-only.
		dialog.getIndexType().setSelectedIndex(3);
		assertEquals("10", dialog.getIndexSize().getText());
		assertFalse(dialog.getIndexSize().isEditable());
		// The taken-name check ignores case, so "ref" clashes with REF in this class.
		assertEquals("Index 'ref' already exist in Document Class " + documentClass.getDescription(), saveIndex("ref", 1, "5"));

		dialog.getIndexType().setSelectedIndex(2);
		assertEquals("10", dialog.getIndexSize().getText());
		IntegerTextField size = dialog.getIndexSize();
		// The key events go through the event thread. Only the typed digits 1 and 2 get past
		// IntegerTextField, so "a1-2 b" leaves "12".
		SwingUtilities.invokeAndWait(() -> {
			size.setText("");
			for (char c : "a1-2 b".toCharArray()) {
				size.processKeyEvent(new KeyEvent(size, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
			}
		});
		assertEquals("12", size.getText());
	}

	@Test
	public void deleteIndexDropsItsColumnAndDeletesIt() throws Exception {
		DocumentClass documentClass = TestSupport.newDocumentClass(null, "KEEP", "DROP");
		// Row 1 is DROP, the second of the two indexes made.
		IndexesTable.getInstance().setRowSelectionInterval(1, 1);
		Future<List<String>> answers = TestSupport.answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
		TestSupport.click(MainMenuBar.getInstance().getMenuDocumentClassDeleteIndex());
		assertEquals(List.of("Are you sure, you want to delete the index 'DROP' ?", "Index 'DROP' deleted successfully."), answers.get());
		assertEquals(1, IndexesTable.getInstance().getRowCount());
		// After the delete, the IDROP column is gone from the class's index table.
		assertEquals(0, TestSupport.count(COLUMN_COUNT, TableManager.formatTableName(documentClass.getId(), "I"), "IDROP"));
	}

	@Test
	public void theIndexTableListsTheIndexesOfTheClassSelectedInTheTree() throws Exception {
		DocumentClass first = TestSupport.newDocumentClass(null, "FIRST");
		TestSupport.newDocumentClass(null, "SECOND", "OTHER");
		// After SECOND is made, the table shows its two indexes. Selecting FIRST in the tree shows
		// its one index, and selecting tree row 0 leaves the table empty.
		assertEquals(2, IndexesTable.getInstance().getRowCount());
		TestSupport.selectClass(first);
		assertEquals(1, IndexesTable.getInstance().getRowCount());
		assertEquals("FIRST", IndexesTable.getInstance().getValueAt(0, 1));
		DocumentClassTree.getInstance().setSelectionRow(0);
		assertEquals(0, IndexesTable.getInstance().getRowCount());
	}

	@Test
	public void classesCreatedAtTheSameTimeEachKeepTheirOwnId() throws Exception {
		// Two background users each create ten classes at once. Each checks that the id set on its
		// class matches the id stored under its unique name, so concurrent creates never swap or
		// share ids.
		List<Future<Boolean>> users = new ArrayList<Future<Boolean>>();
		for (int user = 0; user < 2; user++) {
			users.add(TestSupport.background(() -> {
				boolean ownIds = true;
				for (int n = 0; n < 10; n++) {
					DocumentClass documentClass = new DocumentClass();
					documentClass.setName(TestSupport.unique("T"));
					documentClass.setDescription("made at the same time");
					documentClass.setActive("N");
					DocumentClassDAO.getInstance().create(documentClass);
					ownIds &= documentClass.getId().equals(DocumentClassDAO.getInstance().readByName(documentClass.getName()).getId());
				}
				return ownIds;
			}));
		}
		for (Future<Boolean> user : users) {
			assertTrue(user.get());
		}
	}

	@Test
	public void aClassOrAnIndexThatFailsToSaveOrReadLeavesNoConnectionOpen() throws Exception {
		TestSupport.newDocumentClass(null);
		// The baseline is taken after one class is made, so the count starts from a settled state.
		int open = TestSupport.count(OPEN_CONNECTIONS);
		NewDocumentClassDialog classDialog = NewDocumentClassDialog.getInstance();
		classDialog.getDocumentClassName().setText(TestSupport.unique("L"));
		// A 201-character description is too long for its column, so saving fails with Derby's
		// truncation error.
		classDialog.getDocumentClassDescription().setText("d".repeat(201));
		classDialog.getWorkflowCheckBox().setSelected(false);
		assertTrue(failedSave(classDialog.getSaveButton()).contains("truncation"));
		NewIndexDialog indexDialog = NewIndexDialog.getInstance();
		indexDialog.getIndexName().setText("LONG");
		indexDialog.getIndexDescription().setText("d".repeat(201));
		indexDialog.getIndexType().setSelectedIndex(1);
		indexDialog.getIndexSize().setText("5");
		assertTrue(failedSave(indexDialog.getSaveButton()).contains("truncation"));
		try {
			// A filter naming a missing column makes readAll throw SQLException; the connection
			// count checked below must still be unchanged.
			DocumentClassDAO.getInstance().readAll("MISSING = 1");
			fail("read by a missing column");
		} catch (SQLException e) {
		}
		try {
			DocumentIndexDAO.getInstance().readAll("MISSING = 1");
			fail("read by a missing column");
		} catch (SQLException e) {
		}
		assertEquals(open, TestSupport.count(OPEN_CONNECTIONS));
	}

	/**
	 * The watch for the exception text starts before the click is posted to the event thread, and
	 * the call waits for the text of the exception the click raises.
	 */
	private String failedSave(AbstractButton save) throws Exception {
		Future<String> report = TestSupport.exceptionText();
		SwingUtilities.invokeLater(save::doClick);
		return report.get();
	}

	/**
	 * Fills every field of the class dialog, clicks Save and returns the error text shown.
	 */
	private String saveClass(String name, String description, boolean workflow, String workflowId, String workflowName) throws Exception {
		NewDocumentClassDialog dialog = NewDocumentClassDialog.getInstance();
		dialog.getDocumentClassName().setText(name);
		dialog.getDocumentClassDescription().setText(description);
		dialog.getWorkflowCheckBox().setSelected(workflow);
		dialog.getWorkflowID().setText(workflowId);
		dialog.getWorkflowName().setText(workflowName);
		TestSupport.click(dialog.getSaveButton());
		assertTrue(dialog.getErrorMessageLabel().isVisible());
		return dialog.getErrorMessageLabel().getText();
	}

	/**
	 * The size goes in through setText, which IntegerTextField does not filter, so values such as
	 * "1000" reach the dialog's own range check.
	 */
	private String saveIndex(String name, int type, String size) throws Exception {
		NewIndexDialog dialog = NewIndexDialog.getInstance();
		dialog.getIndexName().setText(name);
		dialog.getIndexDescription().setText("Label " + name);
		dialog.getIndexType().setSelectedIndex(type);
		dialog.getIndexSize().setText(size);
		TestSupport.click(dialog.getSaveButton());
		assertTrue(dialog.getErrorMessageLabel().isVisible());
		return dialog.getErrorMessageLabel().getText();
	}
}
