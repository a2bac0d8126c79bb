/*
 * Checks how the program starts, what its main window holds, how the about, exit and exception
 * dialogs behave, and that right-clicks open the pop-up menus. Modal dialogs are answered or
 * closed from helper threads set up before the action that opens them. Pop-ups are opened with
 * real mouse input from a Robot, so the tests need a display.
 */
package com.torretro.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torretro.cs.components.dialog.AboutDialog;
import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.components.menu.BatchMenuPopUp;
import com.torretro.cs.components.menu.ClassMenuPopUp;
import com.torretro.cs.components.menu.IndexMenuPopUp;
import com.torretro.cs.components.menu.MainMenuBar;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.components.table.IndexesTable;
import com.torretro.cs.components.toolbar.MainToolBar;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.splash.CSSplashWindow;
import com.torretro.cs.splash.CSSplasher;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	/**
	 * The confirmation text that both the Exit menu item and closing the window are expected to
	 * show.
	 */
	private static final String EXIT_QUESTION = "Do you really want to exit the application?";

	@BeforeClass
	public static void start() {
		TestSupport.start();
	}

	@Test
	public void directStartOpensTheMainWindow() {
		// The program is already started by start, so this runs main a second time, and the checks
		// read the singletons left showing.
		Main.main(new String[0]);
		CaptureStudioMainFrame frame = CaptureStudioMainFrame.getInstance();
		assertTrue(frame.isShowing());
		assertEquals(Constants.APP_TITLE, frame.getTitle());
		// The menu bar has four menus, the third titled Batch, and the batches table has Queue as
		// its eighth column.
		assertEquals(4, frame.getJMenuBar().getMenuCount());
		assertEquals("Batch", frame.getJMenuBar().getMenu(2).getText());
		assertTrue(SwingUtilities.isDescendingFrom(MainToolBar.getInstance(), frame));
		assertTrue(DocumentClassTree.getInstance().isShowing());
		assertEquals("Document Classes", DocumentClassTree.getInstance().getModel().getRoot().toString());
		assertEquals(5, IndexesTable.getInstance().getColumnCount());
		assertEquals("Queue", BatchesTable.getInstance().getColumnName(7));
	}

	@Test
	public void splashStartShowsTheImageThenStartsTheProgramAndCloses() {
		List<Dimension> splashes = new ArrayList<Dimension>();
		// Records the size of every splash window as it opens, so the test can check that exactly
		// one opened and how large it was.
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event.getSource() instanceof CSSplashWindow && event.getID() == WindowEvent.WINDOW_OPENED) {
				splashes.add(((Window) event.getSource()).getSize());
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
		// The key is cleared first so the later assertion proves that starting through the splash
		// sets it.
		UIManager.put("Table.selectionBackground", null);

		// The checks right after the call expect the splash to have been shown and closed, and the
		// main frame shown, by the time main returns.
		CSSplasher.main(new String[0]);

		assertEquals(Constants.gradientEndColor, UIManager.get("Table.selectionBackground"));
		assertEquals(List.of(new Dimension(418, 278)), splashes);
		for (Window window : Window.getWindows()) {
			assertFalse(window instanceof CSSplashWindow && window.isShowing());
		}
		assertTrue(CaptureStudioMainFrame.getInstance().isShowing());
	}

	@Test
	public void aboutClosesOnAClickAndExitAsksFirstFromTheMenuAndTheWindow() throws Exception {
		// The about item runs on a helper thread, because the dialog it opens is modal and the
		// click would not return while it shows.
		Future<Object> about = TestSupport.background(() -> {
			TestSupport.click(MainMenuBar.getInstance().getMenuAboutHelp());
			return null;
		});
		AboutDialog dialog = TestSupport.waitFor(() -> AboutDialog.getInstance().isShowing() ? AboutDialog.getInstance() : null);
		// A mouse click dispatched on the event thread closes the dialog, which lets the pending
		// click end.
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new MouseEvent(dialog, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 10, 1, false)));
		about.get();
		assertFalse(dialog.isShowing());

		CaptureStudioMainFrame frame = CaptureStudioMainFrame.getInstance();
		// Both exit routes ask the same question, and answering No each time leaves the frame
		// showing.
		Future<List<String>> answers = TestSupport.answer(JOptionPane.NO_OPTION, JOptionPane.NO_OPTION);
		TestSupport.click(MainMenuBar.getInstance().getMenuFileExit());
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertEquals(List.of(EXIT_QUESTION, EXIT_QUESTION), answers.get());
		assertTrue(frame.isShowing());
	}

	@Test
	public void aFailureShowsTheExceptionDialogWithItsStackTrace() throws Exception {
		// The batch is deleted from the database while its row stays selected in the table, so
		// Process Batch acts on a batch that no longer exists.
		Batch batch = TestSupport.newBatch(TestSupport.newDocumentClass(null));
		TestSupport.selectBatch(batch);
		BatchDAO.getInstance().delete(Integer.parseInt(batch.getId()));

		Future<String> report = TestSupport.exceptionText();
		// The button is clicked with invokeLater rather than TestSupport.click, because click
		// fails as soon as an exception dialog shows, and here that dialog is the expected result.
		SwingUtilities.invokeLater(MainToolBar.getInstance().getProcessBatchButton()::doClick);
		// The reported text starts with the exception type and names the action method in its
		// stack trace.
		assertTrue(report.get(), report.get().startsWith("java.lang.NullPointerException"));
		assertTrue(report.get(), report.get().contains("at com.torretro.cs.actions.ProcessBatchAction.actionPerformed"));
		assertTrue(CaptureStudioMainFrame.getInstance().isShowing());
	}

	@Test
	public void aRightClickOnAClassAnIndexOrABatchShowsItsPopUpWhoseItemsWork() throws Exception {
		DocumentClass documentClass = TestSupport.newDocumentClass(null, "POP");
		Batch batch = TestSupport.newBatch(documentClass);
		// The single index POP gives the indexes table a row 0 to right-click. Deleting the batch
		// from the database before its right-click leaves a row that Refresh should remove.
		TreePath classPath = new TreePath(TestSupport.classNode(documentClass.getId()).getPath());
		rightClick(DocumentClassTree.getInstance(), DocumentClassTree.getInstance().getPathBounds(classPath), ClassMenuPopUp.getInstance());
		rightClick(IndexesTable.getInstance(), IndexesTable.getInstance().getCellRect(0, 1, true), IndexMenuPopUp.getInstance());
		BatchDAO.getInstance().delete(Integer.parseInt(batch.getId()));
		rightClick(BatchesTable.getInstance(), BatchesTable.getInstance().getCellRect(TestSupport.batchRow(batch.getId()), 1, true), BatchMenuPopUp.getInstance());

		// The Robot clicks ten pixels right and five down from the Refresh item's top-left corner;
		// the row vanishing shows that Refresh reloaded the table from the database.
		Point refresh = BatchMenuPopUp.getInstance().getPopUpRefresh().getLocationOnScreen();
		Robot robot = new Robot();
		robot.mouseMove(refresh.x + 10, refresh.y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		TestSupport.waitFor(() -> TestSupport.batchRow(batch.getId()) == -1);
		assertFalse(BatchMenuPopUp.getInstance().isShowing());
	}

	/**
	 * Presses and releases the right button on the middle of the bounds, as a user does, and
	 * waits for the pop-up; the last one stays open.
	 */
	private void rightClick(JComponent component, Rectangle bounds, JPopupMenu popUp) throws Exception {
		Point point = new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
		SwingUtilities.invokeAndWait(() -> {
			// Closes any pop-up left open by an earlier call before the next one is opened.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			// The frame is raised and the target scrolled into view so the screen point lands on
			// the component.
			CaptureStudioMainFrame.getInstance().toFront();
			component.scrollRectToVisible(bounds);
			// The point is converted to screen coordinates in place, after the scroll.
			SwingUtilities.convertPointToScreen(point, component);
		});
		Robot robot = new Robot();
		// Lets the event queue finish the scroll and the raise before the mouse moves.
		robot.waitForIdle();
		robot.mouseMove(point.x, point.y);
		// Button 3 is the right button, and pressing and releasing it opens the pop-up as a user's
		// click would.
		robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		TestSupport.waitFor(popUp::isShowing);
	}
}
