package com.torretro.cs.splash;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JOptionPane;
import javax.swing.JWindow;

/**
 * Undecorated window that shows the splash image centred on the screen while the program starts.
 */
@SuppressWarnings("serial")
public class CSSplashWindow extends JWindow {

    /**
     * Only one splash can be shown at a time. splash does nothing while one is up.
     */
    private static CSSplashWindow instance = null;
    private Image image;
    private boolean painted = false;

    private CSSplashWindow(Image image) {
        this.image = image;
        // getWidth and getHeight return -1 while an image is still loading, so a fully loaded
        // image is expected here.
        setSize(image.getWidth(this), image.getHeight(this));
        setLocationRelativeTo(null);
    }

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, this);
        // Sets the flag and wakes splash under the window's lock, which is the lock splash waits
        // on.
        synchronized (this) {
            painted = true;
            notifyAll();
        }
    }

    /**
     * Returns once the image is painted, so the splash is on screen before the program's start
     * keeps this thread busy; on the event thread it cannot wait for its own painting.
     */
    public static void splash(Image image) {
        if (instance == null && image != null) {
            instance = new CSSplashWindow(image);
            instance.setVisible(true);
            if (!EventQueue.isDispatchThread()) {
                synchronized (instance) {
                    // The loop covers wakeups that come before painting. An interrupt ends the
                    // wait early with the window still shown.
                    while (!instance.painted) {
                        try {
                            instance.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls the main method of className; a failure is printed and shown in an error message.
     */
    public static void invokeMain(String className, String[] args) {
        try {
            // The cast to Object passes args as a single argument instead of spreading it as
            // varargs.
            Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (Exception e) {
            e.printStackTrace();
            // instance may be null here, and the message is then centred on the screen.
            JOptionPane.showMessageDialog(instance, "Could not start " + className + ": " + e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void disposeSplash() {
        if (instance != null) {
            instance.dispose();
            // Cleared so that a later call to splash can show a new window.
            instance = null;
        }
    }
}
