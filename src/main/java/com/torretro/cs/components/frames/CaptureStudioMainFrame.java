/*
 * Builds the application's one main window as a lazily created singleton, assembled in its
 * constructor from the menu bar, toolbar and main panel singletons. The window is packed,
 * maximized and shown inside the constructor, so the first call to getInstance makes it visible.
 * Closing it is routed to UIHelper.confirmExit rather than closing directly.
 */
package com.torretro.cs.components.frames;

import com.torretro.cs.components.menu.MainMenuBar;
import com.torretro.cs.components.panel.MainPanel;
import com.torretro.cs.components.toolbar.MainToolBar;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * MainFrame
 * 
 */
public class CaptureStudioMainFrame extends JFrame {

	private static CaptureStudioMainFrame instance = null;

	/**
	 * Synchronized so that two threads calling at once cannot each construct, and show, their own
	 * frame.
	 */
	public static synchronized CaptureStudioMainFrame getInstance() {
		if (instance == null) {
			instance = new CaptureStudioMainFrame();
		}
		return instance;
	}

	private CaptureStudioMainFrame() {
		// Closing does nothing by itself, so the window stays open unless the windowClosing
		// handler below acts.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				UIHelper.confirmExit();
			}
		});
		this.setLayout(new BorderLayout());
		this.setTitle(Constants.APP_TITLE);
		this.setIconImage(new ImageIcon(
				StringHelper.getImageBytes(ImageStrings.captureStudioIcon))
				.getImage());
		this.setJMenuBar(MainMenuBar.getInstance());
		this.add(MainToolBar.getInstance(), BorderLayout.PAGE_START);
		this.add(MainPanel.getInstance(), BorderLayout.CENTER);
		this.setLocation(0, 0);
		this.setResizable(true);
		// Packing first gives the frame a computed normal size before it is maximized to fill the
		// screen.
		this.pack();
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		this.setVisible(true);
	}
}
