/*
 * Sets up the test environment once per JVM and lets tests act on the program's windows as a user
 * would. start and database guard their one-time work with flags under the class lock: the data
 * folder is deleted, the setup program's main builds the database, and then the program's main
 * opens the main window. click posts a button press to the event thread and polls for its end.
 * answer, choose and exceptionText run on daemon threads that poll Window.getWindows for the next
 * option pane, file chooser or exception dialog and act on it. An exception dialog that appears
 * during a click or an answer becomes an AssertionError carrying its text.
 */
package com.torretro.cs;

import com.torretro.cs.components.DocumentClassTreeNode;
import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.dialog.NewDocumentClassDialog;
import com.torretro.cs.components.dialog.NewIndexDialog;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.components.toolbar.MainToolBar;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.manager.ConnectionManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Starts the program once per test run in the working directory the build gives the tests, and
 * answers its modal dialogs from another thread, as a user would.
 */
public class TestSupport {

	/**
	 * Set once by database and start and read only under the class lock, so a second test class
	 * reuses the running program.
	 */
	private static boolean databaseReady = false;
	private static boolean started = false;
	/**
	 * Counter appended by unique, so two names made in the same millisecond still differ.
	 */
	private static int names = 0;

	public static synchronized void database() {
		if (!databaseReady) {
			// The data folder is removed before setup so each JVM starts from a freshly built
			// database.
			deleteTree(new File("data"));
			com.torretro.cs.setup.Main.main(new String[0]);
			databaseReady = true;
		}
	}

	public static synchronized void start() {
		database();
		if (!started) {
			Main.main(new String[0]);
			started = true;
		}
	}

	/**
	 * Joins the prefix, the clock's milliseconds modulo 100000000 and the incremented counter; at
	 * 1700000012345 ms with the counter at 3, unique("B") gives B12345_4.
	 */
	public static synchronized String unique(String prefix) {
		return prefix + System.currentTimeMillis() % 100000000 + "_" + (++names);
	}

	/**
	 * Clicks on the event thread, as a user does; a modal dialog that the click opens is answered
	 * from another thread.
	 */
	public static void click(AbstractButton button) throws Exception {
		// doClick runs on the event thread through invokeLater, leaving this thread free to poll;
		// the FutureTask records when it is done and any exception it threw.
		FutureTask<Object> click = new FutureTask<Object>(button::doClick, null);
		SwingUtilities.invokeLater(click);
		// Each poll first turns a showing exception dialog into a failure, so an error during the
		// click ends the wait at once instead of after 20 seconds.
		waitFor(() -> {
			failOnExceptionDialog();
			return click.isDone();
		});
		// get rethrows an exception from doClick, wrapped in an ExecutionException.
		click.get();
	}

	public static <T> Future<T> background(Callable<T> task) {
		FutureTask<T> future = new FutureTask<T>(task);
		Thread thread = new Thread(future);
		// Daemon threads do not keep the JVM alive when a helper is still waiting at the end of
		// the run.
		thread.setDaemon(true);
		thread.start();
		return future;
	}

	/**
	 * Waits up to 20 seconds for the probe to give something other than null or false.
	 */
	public static <T> T waitFor(Callable<T> probe) throws Exception {
		// Polls every 50 ms; an exception thrown by the probe ends the wait at once, which is how
		// failOnExceptionDialog stops it.
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			T value = probe.call();
			// Anything other than null and Boolean.FALSE counts as found, so a probe can return
			// either a flag or the object it looked for.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Timed out waiting");
	}

	/**
	 * Answers the next option panes in turn with the given values and gives their messages.
	 */
	public static Future<List<String>> answer(Object... values) {
		return background(() -> {
			List<String> messages = new ArrayList<String>();
			// Panes are tracked by identity, so a pane already answered but not yet gone is
			// skipped when the next value is handled.
			Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
			for (Object value : values) {
				JOptionPane pane = waitFor(() -> showing(JOptionPane.class, answered));
				answered.add(pane);
				// A modal dialog opened off the event thread misses a close that comes as it shows
				Thread.sleep(250);
				// Messages are recorded before answering, in the order the panes appeared.
				messages.add(String.valueOf(pane.getMessage()));
				// The pane resets its value once its dialog is shown, so the value is set until the
				// dialog closes
				waitFor(() -> {
					SwingUtilities.invokeAndWait(() -> pane.setValue(value));
					return !pane.isShowing();
				});
			}
			return messages;
		});
	}

	/**
	 * Picks the files in the next file chooser and approves them.
	 */
	public static Future<Object> choose(File... files) {
		return background(() -> {
			// Nothing is skipped, so the first showing chooser is used.
			JFileChooser chooser = waitFor(() -> showing(JFileChooser.class, Collections.emptySet()));
			waitFor(() -> {
				SwingUtilities.invokeAndWait(() -> {
					// The files are selected and approved on the event thread, repeated until the
					// chooser hides.
					chooser.setSelectedFiles(files);
					chooser.approveSelection();
				});
				return !chooser.isShowing();
			});
			return chooser;
		});
	}

	/**
	 * Gives the text of the next exception dialog and closes it.
	 */
	public static Future<String> exceptionText() {
		return background(() -> {
			// Waits for an exception dialog, pauses as answer does before acting on a newly shown
			// dialog, then reads and hides it.
			waitFor(TestSupport::exceptionDialog);
			Thread.sleep(250);
			return closeExceptionDialog();
		});
	}

	private static Window exceptionDialog() {
		// Gives the first showing ExceptionDialog among all windows, or null.
		for (Window window : Window.getWindows()) {
			if (window instanceof ExceptionDialog && window.isShowing()) {
				return window;
			}
		}
		return null;
	}

	private static String closeExceptionDialog() throws Exception {
		// The report is the text of the dialog's first text area; the dialog is hidden on the
		// event thread and the text returned, or null when no such dialog shows.
		Window dialog = exceptionDialog();
		if (dialog == null) {
			return null;
		}
		String text = all(dialog, JTextArea.class).get(0).getText();
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
		return text;
	}

	private static void failOnExceptionDialog() throws Exception {
		// Closes any showing exception dialog and fails with its text; does nothing when none
		// shows.
		String failure = closeExceptionDialog();
		if (failure != null) {
			throw new AssertionError(failure);
		}
	}

	/**
	 * A showing component of the type; an exception dialog that shows instead ends the wait with
	 * its text.
	 */
	private static <T> T showing(Class<T> type, Set<Object> skip) throws Exception {
		failOnExceptionDialog();
		// Windows are searched in Window.getWindows order and each one depth-first, hidden windows
		// are passed over, and the first match not in skip is returned.
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				for (T found : all(window, type)) {
					if (!skip.contains(found)) {
						return found;
					}
				}
			}
		}
		return null;
	}

	public static <T> List<T> all(Container container, Class<T> type) {
		// Collects every descendant of the type, depth-first with each component before its
		// children; the container itself is not included.
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			// Every Swing component is a Container, so the walk reaches nested panels, scroll
			// panes and toolbars.
			if (component instanceof Container) {
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}

	public static AbstractButton button(Container container, String text) {
		// Gives the first button whose text equals the given text exactly, or null.
		for (AbstractButton button : all(container, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		return null;
	}

	public static DocumentClassTreeNode classNode(String documentClassId) {
		// Only the root's direct children are searched for the class id; null when no node has it.
		Object root = DocumentClassTree.getInstance().getModel().getRoot();
		for (int i = 0; i < DocumentClassTree.getInstance().getModel().getChildCount(root); i++) {
			DocumentClassTreeNode node = (DocumentClassTreeNode) DocumentClassTree.getInstance().getModel().getChild(root, i);
			if (node.getDocumentClass().getId().equals(documentClassId)) {
				return node;
			}
		}
		return null;
	}

	public static void selectClass(DocumentClass documentClass) {
		DocumentClassTree.getInstance().setSelectionPath(new TreePath(classNode(documentClass.getId()).getPath()));
	}

	public static int batchRow(String batchId) {
		for (int row = 0; row < BatchesTable.getInstance().getRowCount(); row++) {
			// Column 0 of the batches table holds the batch id; -1 means the batch has no row,
			// which tests use to check removal.
			if (batchId.equals(BatchesTable.getInstance().getValueAt(row, 0))) {
				return row;
			}
		}
		return -1;
	}

	public static void selectBatch(Batch batch) {
		int row = batchRow(batch.getId());
		BatchesTable.getInstance().setRowSelectionInterval(row, row);
	}

	/**
	 * Makes a document class with String indexes through the program's dialogs.
	 */
	public static DocumentClass newDocumentClass(String workflowId, String... indexNames) throws Exception {
		// The dialog is never shown: its fields are filled and its Save button clicked directly. A
		// null workflow id leaves the workflow box unchecked with a blank id and name.
		String name = unique("C");
		NewDocumentClassDialog.getInstance().getDocumentClassName().setText(name);
		NewDocumentClassDialog.getInstance().getDocumentClassDescription().setText("Class " + name);
		NewDocumentClassDialog.getInstance().getWorkflowCheckBox().setSelected(workflowId != null);
		NewDocumentClassDialog.getInstance().getWorkflowID().setText(workflowId == null ? "" : workflowId);
		NewDocumentClassDialog.getInstance().getWorkflowName().setText(workflowId == null ? "" : "Flow " + workflowId);
		click(NewDocumentClassDialog.getInstance().getSaveButton());
		// The class is read back by its unique name and selected in the tree, and each index below
		// is saved while it is selected.
		DocumentClass documentClass = DocumentClassDAO.getInstance().readByName(name);
		selectClass(documentClass);
		for (String indexName : indexNames) {
			NewIndexDialog.getInstance().getIndexName().setText(indexName);
			NewIndexDialog.getInstance().getIndexDescription().setText("Label " + indexName);
			// Item 1 of the type box and a size of 20 are used for every index.
			NewIndexDialog.getInstance().getIndexType().setSelectedIndex(1);
			NewIndexDialog.getInstance().getIndexSize().setText("20");
			click(NewIndexDialog.getInstance().getSaveButton());
		}
		return documentClass;
	}

	public static Batch newBatch(DocumentClass documentClass) throws Exception {
		String name = unique("B");
		NewBatchDialog.getInstance().getBatchName().setText(name);
		NewBatchDialog.getInstance().getBatchDescription().setText("Batch " + name);
		selectItem(NewBatchDialog.getInstance().getDocumentClass(), documentClass.getId());
		click(NewBatchDialog.getInstance().getSaveButton());
		// The saved batch is read back by name to get the stored object with its id.
		return BatchDAO.getInstance().readByName(name);
	}

	public static void selectItem(JComboBox<?> classes, String documentClassId) {
		// The search starts at item 1, so item 0 is never compared. When several items match, the
		// last one is selected, and when none match the selection stays as it was.
		for (int i = 1; i < classes.getItemCount(); i++) {
			if (((DocumentClass) classes.getItemAt(i)).getId().equals(documentClassId)) {
				classes.setSelectedIndex(i);
			}
		}
	}

	/**
	 * Opens the batch's import queue and imports the files through its Import button.
	 */
	public static void importDocuments(Batch batch, File... files) throws Exception {
		selectBatch(batch);
		click(MainToolBar.getInstance().getProcessBatchButton());
		// The chooser thread starts before Import is clicked, since the chooser is modal and click
		// waits for it.
		Future<Object> chosen = choose(files);
		click(button(ImportQueueFrame.getInstance().getContentPane(), "Import"));
		chosen.get();
	}

	/**
	 * Moves the batch to its next queue through the Close button, confirming both messages.
	 */
	public static List<String> closeBatch(Batch batch) throws Exception {
		selectBatch(batch);
		// The first message is confirmed with YES and the second with OK, and the messages are
		// returned in that order.
		Future<List<String>> answers = answer(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
		click(MainToolBar.getInstance().getCloseBatchButton());
		return answers.get();
	}

	/**
	 * A three-page 40x20 TIFF and a one-page PNG.
	 */
	public static File[] images() throws Exception {
		// The files are rewritten in the images folder on each call.
		File folder = new File("images");
		folder.mkdirs();
		File tiff = new File(folder, "pages.tif");
		// The TIFF writer's sequence mode puts three black 40x20 pages in one file; the PNG is a
		// single 30x30 image.
		ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
		ImageOutputStream output = ImageIO.createImageOutputStream(tiff);
		writer.setOutput(output);
		writer.prepareWriteSequence(null);
		for (int page = 0; page < 3; page++) {
			writer.writeToSequence(new IIOImage(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), null, null), null);
		}
		writer.endWriteSequence();
		output.close();
		File png = new File(folder, "one.png");
		ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		return new File[] { tiff, png };
	}

	/**
	 * Binds the parameters in order from position 1 and gives the first column of the first row,
	 * so the query must return at least one row.
	 */
	public static int count(String sql, Object... parameters) throws Exception {
		Connection connection = ConnectionManager.getInstance().getConnection();
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < parameters.length; i++) {
			statement.setObject(i + 1, parameters[i]);
		}
		ResultSet rs = statement.executeQuery();
		rs.next();
		int count = rs.getInt(1);
		connection.close();
		return count;
	}

	public static void deleteTree(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion there;
		// children are removed before their parent so the directory is empty when deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
