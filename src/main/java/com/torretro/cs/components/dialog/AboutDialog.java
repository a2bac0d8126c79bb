/*
 * A lazily created, shared About window that is undecorated and modal. It is filled by a panel
 * that paints a splash image. A click anywhere in it and the window-closing event both hand off to
 * UIHelper.closeAboutDialog. Its owner is a hidden frame that only supplies the icon, while
 * placement follows the main frame.
 */
package com.torretro.cs.components.dialog;

import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;
import com.torretro.cs.utils.UIHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class AboutDialog extends JDialog {

	private static AboutDialog instance = null;

	/**
	 * Synchronized so that concurrent first calls build only one dialog. Later calls return the
	 * same instance, so its fixed content is built once.
	 */
	public static synchronized AboutDialog getInstance() {
		if (instance == null) {
			// An invisible owner frame gives the dialog the application icon without tying it to
			// the main window.
			JFrame dummyFrame = new JFrame();
			dummyFrame.setIconImage(new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.captureStudioIcon)).getImage());
			instance = new AboutDialog(dummyFrame);
		}
		return instance;
	}

	private AboutDialog(JFrame dummyFrame) {
		super(dummyFrame);
		init();
	}

	/*
	 * Method to initialize the dialog.
	 */
	private void init() {

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				UIHelper.closeAboutDialog();
			}
		});

		setTitle(Constants.APP_TITLE + " - About");

		mainPanel.add(getControlPanel(), BorderLayout.CENTER);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		add(mainPanel);

		// Modality and the undecorated state are set before pack, because pack makes the dialog
		// displayable and setUndecorated throws once it is.
		setModal(true);
		setResizable(false);
		setUndecorated(true);
		// The fixed size has to hold the text AboutPanel draws, whose lowest baseline is at y 270.
		setPreferredSize(new Dimension(418, 278));

		pack();
		// Centred over the main frame rather than the hidden owner.
		setLocationRelativeTo(CaptureStudioMainFrame.getInstance());

		// With no title bar, a click is the visible way to dismiss the dialog.
		MouseAdapter hideOnClick = new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				UIHelper.closeAboutDialog();
			}
		};

		addMouseListener(hideOnClick);

	}

	/*
	 * Method returns the center panel containing controls for the dialog.
	 */
	private JPanel getControlPanel() {
		Image image = new ImageIcon(StringHelper
				.getImageBytes(ImageStrings.splashBackground)).getImage();
		AboutPanel aboutPanel = new AboutPanel(image);

		return aboutPanel;
	}
}
