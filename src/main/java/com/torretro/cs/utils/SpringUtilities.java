package com.torretro.cs.utils;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringUtilities {

    /**
     * Lays out the first rows * cols children of a SpringLayout parent as a grid, row by row: each
     * column is as wide as its widest cell and each row as tall as its tallest, with xPad and yPad
     * between them, starting at initialX, initialY. The parent is sized to hold the grid, so zero
     * rows leave an empty parent of just the padding.
     */
    public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
        // The parent must use a SpringLayout, or this cast throws ClassCastException. It also
        // needs at least rows * cols children.
        SpringLayout layout = (SpringLayout) parent.getLayout();

        Spring x = Spring.constant(initialX);
        for (int c = 0; c < cols; c++) {
            // Starting from zero makes a column with no rows zero wide.
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++) {
                width = Spring.max(width, getCell(layout, parent, r, c, cols).getWidth());
            }
            for (int r = 0; r < rows; r++) {
                SpringLayout.Constraints cell = getCell(layout, parent, r, c, cols);
                cell.setX(x);
                cell.setWidth(width);
            }
            // Each column starts after the previous width plus xPad. With initialX 6, widths 50
            // and 80 and xPad 6, the second column starts at 62.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }

        Spring y = Spring.constant(initialY);
        for (int r = 0; r < rows; r++) {
            Spring height = Spring.constant(0);
            for (int c = 0; c < cols; c++) {
                height = Spring.max(height, getCell(layout, parent, r, c, cols).getHeight());
            }
            for (int c = 0; c < cols; c++) {
                SpringLayout.Constraints cell = getCell(layout, parent, r, c, cols);
                cell.setY(y);
                cell.setHeight(height);
            }
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }

        SpringLayout.Constraints parentConstraints = layout.getConstraints(parent);
        // x and y already include a trailing pad, so the right and bottom edges get padding too.
        parentConstraints.setConstraint(SpringLayout.EAST, x);
        parentConstraints.setConstraint(SpringLayout.SOUTH, y);
    }

    private static SpringLayout.Constraints getCell(SpringLayout layout, Container parent, int row, int col, int cols) {
        // Children are counted row by row, so row 1, column 2 of a 3-column grid is child 5.
        return layout.getConstraints(parent.getComponent(row * cols + col));
    }
}
