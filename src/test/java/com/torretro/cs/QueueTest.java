/*
 * Drives the import, index and release queues through their real windows, clicking buttons and
 * answering modal dialogs from helper threads, then checks the screens, the stored files and the
 * database rows that result. Each test builds its own document class and uniquely named batch
 * through the program's dialogs, so tests share the singleton frames but not their data. A batch
 * moves between queues with the main toolbar's Close Batch and Process Batch buttons. The first
 * Process opens the import queue, one close leads to the index queue, and a second close leads to
 * the release dialog. Any answer to a modal dialog is set up before the click that opens it, since
 * the click waits for the dialog to close.
 */
package com.torretro.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.media.jai.widget.DisplayJAI;
import com.torretro.cs.components.dialog.ReleaseQueueDialog;
import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;
import com.torretro.cs.components.label.KLabel;
import com.torretro.cs.components.toolbar.ImageToolBar;
import com.torretro.cs.components.toolbar.IndexQueueToolBar;
import com.torretro.cs.components.toolbar.MainToolBar;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.Document;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.manager.DocumentManager;
import com.torretro.cs.utils.FileIOHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.NodeList;

public class QueueTest {

	/**
	 * Starts the database and the program once for the JVM; another test class calling this again
	 * reuses what is already running.
	 */
	@BeforeClass
	public static void start() {
		TestSupport.start();
	}

	@Test
	public void importQueueImportsImagesCountsAndListsThemAndShowsTheirPages() throws Exception {
		Batch batch = TestSupport.newBatch(TestSupport.newDocumentClass(null));
		File[] images = TestSupport.images();
		// Two extra files join the two built images: a text file that is not an image and a small
		// JPEG, four files in all.
		File notes = new File("images/notes.txt");
		Files.writeString(notes.toPath(), "not an image");
		File photo = new File("images/photo.jpeg");
		ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "jpeg", photo);
		TestSupport.importDocuments(batch, images[0], images[1], notes, photo);

		ImportQueueFrame frame = ImportQueueFrame.getInstance();
		assertTrue(frame.isShowing());
		assertFalse(CaptureStudioMainFrame.getInstance().isShowing());
		// Of the four files offered, three are expected to be kept, and that count is checked in
		// the stored batch, in the batch's directory and in the list.
		assertEquals("3", BatchDAO.getInstance().readById(Integer.parseInt(batch.getId())).getDocumentCount());
		assertEquals(3, FileIOHelper.getBatchDirectory(batch).list().length);
		JList<?> documents = frame.getDocuments();
		assertEquals(3, documents.getModel().getSize());
		// The TIFF, chosen first, is entry 0 and the PNG entry 1.
		assertEquals("pages.tif", documents.getModel().getElementAt(0).toString());
		// Before any entry is selected, the viewer shows a one-page document; selecting the
		// three-page TIFF below changes the label to 1 Of 3.
		assertEquals("1 Of 1", frame.getDocumentPanel().getImageToolBar().getPositionLabel().getText());
		assertTrue(frame.getDocumentPanel().getImagePanel().isVisible());
		// The mouse event is placed one pixel inside the bounds of row 1, so the list resolves it
		// to the PNG entry and gives that entry's size and type.
		Rectangle cell = documents.getCellBounds(1, 1);
		assertEquals("Document File Size:" + FileIOHelper.formatFileSize(images[1].length()) + ", Document Type :.png",
				documents.getToolTipText(new MouseEvent(documents, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false)));
		documents.setSelectedIndex(0);
		assertEquals("1 Of 3", frame.getDocumentPanel().getImageToolBar().getPositionLabel().getText());

		// The answer thread starts before the click, because click waits until the button's action
		// ends and that action blocks on the modal notice.
		Future<List<String>> notice = TestSupport.answer(JOptionPane.OK_OPTION);
		TestSupport.click(TestSupport.button(frame.getContentPane(), "Scan"));
		// Scan only shows a notice here, and its first message is checked by prefix.
		assertTrue(notice.get().get(0).startsWith("This feature is available with"));
		// Closing the import queue hides it and shows the main frame again.
		TestSupport.click(TestSupport.button(frame.getContentPane(), "Close"));
		assertFalse(frame.isShowing());
		assertTrue(CaptureStudioMainFrame.getInstance().isShowing());
	}

	@Test
	public void imageViewerStepsThroughPagesZoomsAndRotates() throws Exception {
		Batch batch = TestSupport.newBatch(TestSupport.newDocumentClass(null));
		TestSupport.importDocuments(batch, TestSupport.images()[0]);
		// Without a window manager the focus does not go back to the frame when the chooser closes
		ImportQueueFrame.getInstance().requestFocus();
		// Polls until the frame reports itself active, then uses it.
		ImportQueueFrame frame = TestSupport.waitFor(() -> ImportQueueFrame.getInstance().isActive() ? ImportQueueFrame.getInstance() : null);
		ImageToolBar toolBar = frame.getDocumentPanel().getImageToolBar();
		// The first DisplayJAI under the image panel renders the page, and its preferred size
		// follows zoom and rotation. This same object, taken from the import queue, is checked
		// again after the index queue opens.
		DisplayJAI display = TestSupport.all(frame.getDocumentPanel().getImagePanel(), DisplayJAI.class).get(0);

		TestSupport.click(toolBar.getNextButton());
		// The TIFF has three pages, so Next moves to 2 Of 3 and Last moves to 3 Of 3, where Next
		// is disabled.
		assertEquals("2 Of 3", toolBar.getPositionLabel().getText());
		TestSupport.click(toolBar.getLastButton());
		assertEquals("3 Of 3", toolBar.getPositionLabel().getText());
		assertFalse(toolBar.getNextButton().isEnabled());
		TestSupport.click(toolBar.getPreviousButton());
		TestSupport.click(toolBar.getFirstButton());
		assertEquals("1 Of 3", toolBar.getPositionLabel().getText());

		// At actual size a page gives 40x20; one zoom-in step gives 44x22, a tenth more on each
		// side, and zoom-out undoes it.
		assertEquals(new Dimension(40, 20), display.getPreferredSize());
		TestSupport.click(toolBar.getZoomInButton());
		assertEquals(new Dimension(44, 22), display.getPreferredSize());
		TestSupport.click(toolBar.getZoomOutButton());
		assertEquals(new Dimension(40, 20), display.getPreferredSize());
		toolBar.getZoomChoice().setSelectedItem("Fit to Width");
		// Fit to Width makes the display's width equal to the width of its parent.
		assertEquals(display.getParent().getWidth(), display.getPreferredSize().width);
		// Actual Image resets the scale before rotating, so a quarter turn swaps 40x20 to 20x40
		// and the opposite turn swaps it back.
		toolBar.getZoomChoice().setSelectedItem("Actual Image");
		TestSupport.click(toolBar.getRotateClockwiseButton());
		assertEquals(new Dimension(20, 40), display.getPreferredSize());
		TestSupport.click(toolBar.getRotateCounterClockwiseButton());
		assertEquals(new Dimension(40, 20), display.getPreferredSize());
		// At 50 % the 40x20 page becomes 20x10, the size the last assertion expects the import
		// viewer to keep.
		toolBar.getZoomChoice().setSelectedItem("50 %");
		assertEquals(new Dimension(20, 10), display.getPreferredSize());
		TestSupport.click(TestSupport.button(frame.getContentPane(), "Close"));

		// The index queue's viewer zooms its own page to 100 % and leaves the import one as it was
		TestSupport.closeBatch(batch);
		TestSupport.selectBatch(batch);
		TestSupport.click(MainToolBar.getInstance().getProcessBatchButton());
		ImageToolBar indexToolBar = IndexQueueFrame.getInstance().getDocumentPanel().getImageToolBar();
		assertEquals("1 Of 3", indexToolBar.getPositionLabel().getText());
		assertEquals("100 %", indexToolBar.getZoomChoice().getSelectedItem());
		assertEquals(new Dimension(20, 10), display.getPreferredSize());
		TestSupport.click(TestSupport.button(IndexQueueFrame.getInstance().getContentPane(), "Close"));
	}

	@Test
	public void indexQueueShowsAFieldPerIndexSavesStepsAndDeletes() throws Exception {
		// indexBatch opens the index queue over two documents, one per image, with two String
		// indexes.
		Batch batch = indexBatch(TestSupport.newDocumentClass(null, "NUMBER", "NOTE"));
		IndexQueueFrame frame = IndexQueueFrame.getInstance();
		IndexQueueToolBar toolBar = IndexQueueToolBar.getInstance();
		assertTrue(frame.isShowing());
		List<String> labels = new ArrayList<String>();
		// Each index gets one text field and a label showing its description, which
		// newDocumentClass sets to Label plus the index name.
		for (KLabel label : TestSupport.all(frame.getContentPane(), KLabel.class)) {
			labels.add(label.getText());
		}
		assertTrue(labels.toString(), labels.containsAll(List.of("Label NUMBER", "Label NOTE")));
		assertEquals(2, TestSupport.all(frame.getContentPane(), JTextField.class).size());
		assertEquals("1 Of 2", toolBar.getPositionLabel().getText());

		// The value typed into the NUMBER field belongs to document 1. Stepping to document 2
		// shows an empty field and stepping back reloads 42, so the save stored it for that
		// document alone.
		field(frame, "NUMBER").setText("42");
		TestSupport.click(toolBar.getSaveButton());
		assertEquals("Record saved successfully.", frame.getMessage().getText());
		TestSupport.click(toolBar.getNextButton());
		assertEquals("2 Of 2", toolBar.getPositionLabel().getText());
		assertEquals("", field(frame, "NUMBER").getText());
		TestSupport.click(toolBar.getPreviousButton());
		assertEquals("42", field(frame, "NUMBER").getText());
		TestSupport.click(toolBar.getLastButton());
		TestSupport.click(toolBar.getFirstButton());
		assertEquals("1 Of 2", toolBar.getPositionLabel().getText());

		// The stored file is looked up before the delete, while the frame still holds document 1.
		File stored = FileIOHelper.getDocumentFile(frame.getDocument());
		Future<List<String>> answers = TestSupport.answer(JOptionPane.YES_OPTION);
		TestSupport.click(toolBar.getDeleteButton());
		// Waits until the confirmation thread has answered, so its YES is known to have been used.
		answers.get();
		assertEquals("Document deleted sucessfully.", frame.getMessage().getText());
		assertEquals("1 Of 1", toolBar.getPositionLabel().getText());
		// After the delete one document remains, both in the manager's count and in the batch's
		// stored count, and the deleted document's file is gone.
		assertEquals(1, DocumentManager.getDocumentCountForBatch(batch));
		assertEquals("1", BatchDAO.getInstance().readById(Integer.parseInt(batch.getId())).getDocumentCount());
		assertFalse(stored.exists());
		TestSupport.click(TestSupport.button(frame.getContentPane(), "Close"));
		assertTrue(CaptureStudioMainFrame.getInstance().isShowing());
	}

	@Test
	public void indexQueueOfAClassWithoutIndexesOpensEmptyAndEmptiesOnDelete() throws Exception {
		// A class without indexes gives an index queue with no text fields, still over two
		// documents.
		indexBatch(TestSupport.newDocumentClass(null));
		IndexQueueFrame frame = IndexQueueFrame.getInstance();
		assertEquals(0, TestSupport.all(frame.getContentPane(), JTextField.class).size());
		assertEquals("1 Of 2", IndexQueueToolBar.getInstance().getPositionLabel().getText());
		// Each pass confirms one delete with YES, and two passes empty the batch.
		for (int i = 0; i < 2; i++) {
			Future<List<String>> answers = TestSupport.answer(JOptionPane.YES_OPTION);
			TestSupport.click(IndexQueueToolBar.getInstance().getDeleteButton());
			answers.get();
		}
		// With no documents left the label reads 0 Of 0, saving is disabled and the image panel
		// hides.
		assertEquals("0 Of 0", IndexQueueToolBar.getInstance().getPositionLabel().getText());
		assertFalse(IndexQueueToolBar.getInstance().getSaveButton().isEnabled());
		assertFalse(frame.getDocumentPanel().getImagePanel().isVisible());
		TestSupport.click(TestSupport.button(frame.getContentPane(), "Close"));
	}

	@Test
	public void releaseCopiesTheFilesWritesTheManifestAndDeletesTheBatch() throws Exception {
		// WF7 is passed as the class's workflow id and is expected back in the manifest.
		DocumentClass documentClass = TestSupport.newDocumentClass("WF7", "NUMBER", "NOTE");
		Batch batch = TestSupport.newBatch(documentClass);
		TestSupport.importDocuments(batch, TestSupport.images());
		TestSupport.click(TestSupport.button(ImportQueueFrame.getInstance().getContentPane(), "Close"));
		// The NUMBER value of one document is stored through the manager directly, not through the
		// index queue window, and NOTE stays unset.
		Document first = DocumentManager.getDocument(batch, 0, 1);
		first.getIndexValues().put("NUMBER", "42");
		DocumentManager.updateDocumentIndex(first);
		// Two closes move the batch past the index queue, so Process Batch then opens the release
		// dialog.
		TestSupport.closeBatch(batch);
		TestSupport.closeBatch(batch);

		TestSupport.selectBatch(batch);
		// Process Batch runs on a helper thread, because the release dialog it opens is modal and
		// click would wait until the dialog closed.
		Future<Object> process = TestSupport.background(() -> {
			TestSupport.click(MainToolBar.getInstance().getProcessBatchButton());
			return null;
		});
		ReleaseQueueDialog dialog = TestSupport.waitFor(() -> ReleaseQueueDialog.getInstance().isShowing() ? ReleaseQueueDialog.getInstance() : null);
		TestSupport.click(dialog.getReleaseButton());
		// Releasing with no path chosen keeps the dialog open with this error.
		assertEquals("Please select a valid Release Path", dialog.getErrorMessageLabel().getText());
		// A new uniquely named folder is picked through the file chooser that Select Path opens,
		// and the chooser thread starts before the click.
		File folder = new File(TestSupport.unique("released"));
		folder.mkdirs();
		Future<Object> chosen = TestSupport.choose(folder);
		TestSupport.click(dialog.getSelectPathButton());
		chosen.get();
		assertEquals(folder.getAbsolutePath(), dialog.getReleasePath().getText());
		Future<List<String>> released = TestSupport.answer(JOptionPane.OK_OPTION);
		TestSupport.click(dialog.getReleaseButton());
		// The Process Batch click ends only after the dialog closes, which process.get waits for.
		assertEquals("Batch Released Successfully.", released.get().get(0));
		process.get();

		// Each released file takes the batch name and an underscore in front of its own name.
		assertTrue(new File(folder, batch.getName() + "_pages.tif").exists());
		assertTrue(new File(folder, batch.getName() + "_one.png").exists());
		org.w3c.dom.Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, batch.getName() + ".xml"));
		// The manifest is expected to name the class and list the indexes in order with NOTE
		// second. It also carries the workflow id and the part of the batch's creation stamp from
		// index 11 on, and gives each file its index values, where the unset NOTE gives an empty
		// value.
		assertEquals(documentClass.getName(), text(manifest, "className", 0));
		assertEquals("NOTE", text(manifest, "shortName", 1));
		assertEquals("WF7", text(manifest, "wfid", 0));
		assertEquals(batch.getCreatedOn().substring(11), text(manifest, "batchTime", 0));
		assertEquals(batch.getName() + "_pages.tif", text(manifest, "fileName", 0));
		assertEquals("42", text(manifest, "indexValue", 0));
		assertEquals("", text(manifest, "indexValue", 1));
		// After release the batch is gone from the database and has no row in the batches table.
		assertNull(BatchDAO.getInstance().readById(Integer.parseInt(batch.getId())));
		assertEquals(-1, TestSupport.batchRow(batch.getId()));
	}

	/**
	 * A batch of the class holding both images, closed to INDEX and opened in the index queue.
	 */
	private Batch indexBatch(DocumentClass documentClass) throws Exception {
		Batch batch = TestSupport.newBatch(documentClass);
		TestSupport.importDocuments(batch, TestSupport.images());
		TestSupport.click(TestSupport.button(ImportQueueFrame.getInstance().getContentPane(), "Close"));
		TestSupport.closeBatch(batch);
		TestSupport.selectBatch(batch);
		TestSupport.click(MainToolBar.getInstance().getProcessBatchButton());
		return batch;
	}

	/**
	 * Searches the whole frame for the text field whose component name equals the index name,
	 * giving null when none has it.
	 */
	private JTextField field(IndexQueueFrame frame, String indexName) {
		for (JTextField field : TestSupport.all(frame.getContentPane(), JTextField.class)) {
			if (indexName.equals(field.getName())) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Gives the text of the element with that tag at that position in document order; item gives
	 * null past the end, so a missing element ends in an exception rather than a value.
	 */
	private String text(org.w3c.dom.Document manifest, String element, int position) {
		NodeList nodes = manifest.getElementsByTagName(element);
		return nodes.item(position).getTextContent();
	}
}
