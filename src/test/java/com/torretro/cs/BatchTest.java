/*
 * Drives the batch screens end to end through TestSupport. It covers creating a batch in
 * NewBatchDialog and the dialog's checks, and refreshing the batch table. It also moves a batch
 * from IMPORT to INDEX to RELEASE with the close action, and deletes a batch with its documents
 * and folder. The tests share one document class made in start, and each test makes its own batch.
 * The delete test uses a class of its own, so that counting every row of that class's index table
 * counts only that batch's documents.
 */
package com.torretro.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torretro.cs.actions.CloseBatchAction;
import com.torretro.cs.actions.ProcessBatchAction;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.components.toolbar.MainToolBar;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.manager.TableManager;
import com.torretro.cs.utils.FileIOHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class BatchTest {

	private static DocumentClass documentClass;

	@BeforeClass
	public static void start() throws Exception {
		TestSupport.start();
		// Runs once before any test; null is passed where DocumentClassTest passes a workflow id
		// such as WF1.
		documentClass = TestSupport.newDocumentClass(null);
	}

	@Test
	public void newBatchStartsInImportAndIsListed() throws Exception {
		Batch batch = TestSupport.newBatch(documentClass);
		assertEquals("Batch '" + batch.getName() + "' created successfully.", NewBatchDialog.getInstance().getSuccessMessageLabel().getText());
		int row = TestSupport.batchRow(batch.getId());
		// Columns 3, 4 and 7 of the batch table hold the class description, the document count and
		// the queue; a new batch shows a count of "0".
		assertEquals(documentClass.getDescription(), BatchesTable.getInstance().getValueAt(row, 3));
		assertEquals("0", BatchesTable.getInstance().getValueAt(row, 4));
		assertEquals("IMPORT", BatchesTable.getInstance().getValueAt(row, 7));
	}

	@Test
	public void newBatchDialogRefusesMissingFieldsAndATakenName() throws Exception {
		Batch existing = TestSupport.newBatch(documentClass);
		// Each call leaves the dialog open on an error, and a name of just a space is refused as
		// missing.
		assertEquals("Please enter Batch Name", saveBatch(" ", "d", true));
		assertEquals("Please enter Batch Description", saveBatch("n", "", true));
		assertEquals("Please select Document Class", saveBatch("n", "d", false));
		// The lower-case copy of an existing name is refused, so the taken-name check ignores
		// case.
		String takenName = existing.getName().toLowerCase();
		assertEquals("Batch '" + takenName + "' already exist", saveBatch(takenName, "d", true));
	}

	@Test
	public void refreshListsBatchesMadeSinceTheTableWasFilled() throws Exception {
		Batch batch = new Batch();
		batch.setName(TestSupport.unique("R"));
		batch.setDescription("made elsewhere");
		batch.setDocumentClassId(documentClass.getId());
		batch.setQueue("IMPORT");
		batch.setStatus("Y");
		BatchDAO.getInstance().create(batch);
		String id = BatchDAO.getInstance().readByName(batch.getName()).getId();
		// A batch created straight through BatchDAO is not in the table until Refresh is clicked;
		// batchRow gives -1 for an id that is not listed.
		assertEquals(-1, TestSupport.batchRow(id));
		TestSupport.click(MainToolBar.getInstance().getRefreshBatchButton());
		assertTrue(TestSupport.batchRow(id) >= 0);
	}

	@Test
	public void closeMovesImportToIndexThenToReleaseWhereCloseIsOff() throws Exception {
		Batch batch = TestSupport.newBatch(documentClass);
		// The first close asks to confirm leaving Importing, and its confirm text is message 0,
		// then moves the batch to INDEX.
		assertEquals("Are you sure , you want to close the batch '" + batch.getName() + "' for Importing?", TestSupport.closeBatch(batch).get(0));
		assertEquals("INDEX", BatchesTable.getInstance().getValueAt(TestSupport.batchRow(batch.getId()), 7));
		List<String> messages = TestSupport.closeBatch(batch);
		assertEquals(List.of("Are you sure , you want to close the batch '" + batch.getName() + "' for Indexing?",
				"Batch '" + batch.getName() + "' updated successfully."), messages);
		// After the second close the queue read back from the database is RELEASE, and the
		// selected batch can be processed but not closed again.
		assertEquals("RELEASE", BatchDAO.getInstance().readById(Integer.parseInt(batch.getId())).getQueue());
		TestSupport.selectBatch(batch);
		assertFalse(CloseBatchAction.instance.isEnabled());
		assertTrue(ProcessBatchAction.instance.isEnabled());
	}

	@Test
	public void deleteBatchDeletesItsDocumentsTheBatchAndItsFolder() throws Exception {
		DocumentClass ownClass = TestSupport.newDocumentClass(null);
		Batch batch = TestSupport.newBatch(ownClass);
		TestSupport.importDocuments(batch, TestSupport.images());
		TestSupport.click(TestSupport.button(ImportQueueFrame.getInstance().getContentPane(), "Close"));
		File folder = FileIOHelper.getBatchDirectory(batch);
		// The two imported files sit in the batch's own folder once the import queue is closed.
		assertEquals(2, folder.list().length);

		TestSupport.selectBatch(batch);
		// Replies are queued before the click for the two dialogs the delete shows, Yes to the
		// confirm and OK to the result; message 1 is the result text.
		Future<List<String>> answers = TestSupport.answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
		TestSupport.click(MainToolBar.getInstance().getDeleteBatchButton());
		assertEquals("Batch '" + batch.getName() + "' deleted successfully.", answers.get().get(1));
		assertNull(BatchDAO.getInstance().readById(Integer.parseInt(batch.getId())));
		assertEquals(-1, TestSupport.batchRow(batch.getId()));
		// No rows may be left in the class's index table, which shows the batch's documents went
		// too.
		assertEquals(0, TestSupport.count("SELECT COUNT(*) FROM " + TableManager.formatTableName(ownClass.getId(), "I")));
		assertFalse(folder.exists());
	}

	/**
	 * Picks class item 0 first, which counts as no class chosen, and picks the shared class only
	 * when withClass is set. It then clicks Save and returns the error text the dialog shows.
	 */
	private String saveBatch(String name, String description, boolean withClass) throws Exception {
		NewBatchDialog dialog = NewBatchDialog.getInstance();
		dialog.getBatchName().setText(name);
		dialog.getBatchDescription().setText(description);
		dialog.getDocumentClass().setSelectedIndex(0);
		if (withClass) {
			TestSupport.selectItem(dialog.getDocumentClass(), documentClass.getId());
		}
		TestSupport.click(dialog.getSaveButton());
		assertTrue(dialog.getErrorMessageLabel().isVisible());
		return dialog.getErrorMessageLabel().getText();
	}
}
