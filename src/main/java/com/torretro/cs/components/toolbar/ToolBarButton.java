/*
 * JButton subclass whose constructors mirror JButton's, except that the Action constructor fixes a
 * 30-by-30 preferred size. The four-string constructor applies icon, text, tooltip and action
 * command only when each argument is non-null.
 */
package com.torretro.cs.components.toolbar;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ToolBarButton extends JButton {

    public ToolBarButton() {
        super();
    }

    public ToolBarButton(Action action) {
        super(action);
        // Only this constructor fixes the size, so the toolbar's icon-only buttons are square. The
        // other constructors keep the look-and-feel size.
        this.setPreferredSize(new Dimension(30,30));
    }

    public ToolBarButton(Icon icon) {
        super(icon);
    }

    public ToolBarButton(String text, Icon icon) {
        super(text, icon);
    }

    public ToolBarButton(String text) {
      super(text);
    }

      public ToolBarButton(String buttonText, String buttonTip, String buttonImage, String command) {
        super();
        if (buttonImage != null)
          this.setIcon(new ImageIcon(buttonImage));
        if (buttonText != null)
          this.setText(buttonText);
        if (buttonTip != null)
          this.setToolTipText(buttonTip);
        if (command != null)
          this.setActionCommand(command);
      }

}
