package com.torretro.cs.components;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

@SuppressWarnings("serial")
public class IntegerTextField extends JTextField {

	/**
	 * columns sets the field's preferred width in characters. It does not limit how many digits
	 * can be typed.
	 */
	public IntegerTextField(int columns) {
		super(columns);
	}

	/**
	 * Typed characters other than the digits 0-9 are dropped. Only typed characters are checked,
	 * so keys such as Backspace and the arrows still work; text set through setText passes
	 * unchecked.
	 */
	public void processKeyEvent(KeyEvent ev) {
		char c = ev.getKeyChar();
		if (ev.getID() == KeyEvent.KEY_TYPED && (c < '0' || c > '9')) {
			ev.consume();
			return;
		}
		super.processKeyEvent(ev);
	}

}
