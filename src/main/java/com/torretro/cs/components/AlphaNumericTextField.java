/*
 * A text field that drops punctuation and spaces as they are typed. It does this by filtering key
 * events before the normal Swing handling sees them. Only keystrokes are filtered; text set
 * through the document or setText is not.
 */
package com.torretro.cs.components;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

@SuppressWarnings("serial")
public class AlphaNumericTextField extends JTextField {
	public AlphaNumericTextField() {
		super();
	}

	public AlphaNumericTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
	}

	public AlphaNumericTextField(int columns) {
		super(columns);
	}

	public AlphaNumericTextField(String text, int columns) {
		super(text, columns);
	}

	public AlphaNumericTextField(String text) {
		super(text);
	}

	/**
	 * Characters rejected at the keyboard, including space and hyphen. Letters, digits and control
	 * keys such as backspace pass through.
	 */
	final static String badchars = "`~!@#$%^&*()+=\\|\"':;?/>.<,- ";

	public void processKeyEvent(KeyEvent ev) {
		char c = ev.getKeyChar();
		// Consuming the event and skipping super keeps the character out of the document.
		if (badchars.indexOf(c) > -1) {
			ev.consume();
			return;
		}
		super.processKeyEvent(ev);
	}

}
