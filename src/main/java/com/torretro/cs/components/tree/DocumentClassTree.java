/*
 * Shows active document classes as the children of a single root labelled "Document Classes", with
 * one selection at a time. getInstance creates the static root before calling the private
 * constructor. The constructor hands the root to JTree, attaches the renderer, a selection
 * listener and a popup-menu mouse listener, and then loads the classes from DocumentClassDAO.
 * refreshTree empties the root's children and reloads them, all through the tree model so the view
 * updates.
 */
package com.torretro.cs.components.tree;

import com.torretro.cs.components.DocumentClassTreeNode;
import com.torretro.cs.components.menu.ClassMenuPopUp;
import com.torretro.cs.components.renderer.DocumentClassTreeCellRenderer;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.listeners.DocumentClassTreeSelectionListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class DocumentClassTree extends JTree {
    private static DocumentClassTree instance = null;
    /**
     * Static because it must exist before the constructor passes it to super, which has to be the
     * constructor's first statement.
     */
    private static DefaultMutableTreeNode rootNode = null;

    public static synchronized DocumentClassTree getInstance() {
        if (instance == null) {
            rootNode = new DefaultMutableTreeNode("Document Classes");
            instance = new DocumentClassTree();
        }
        return instance;
    }

    private DocumentClassTree() {
        super(rootNode);
        setCellRenderer(new DocumentClassTreeCellRenderer());
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(new DocumentClassTreeSelectionListener());
        addMouseListener(new MouseAdapter() {
            // Platforms raise the popup trigger on either press or release, so both events run the
            // same check.
            public void mousePressed(MouseEvent e) {
                mouseReleased(e);
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    ClassMenuPopUp.getInstance().show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
        populateTree();
    }

    private void populateTree() {
        try {
            // The string is passed to readAll as a condition on ACTIVE, so only classes marked 'Y'
            // are loaded.
            ArrayList<DocumentClass> documentClasses = DocumentClassDAO.getInstance().readAll(" ACTIVE = 'Y'");
            int i = 0;

            DefaultTreeModel model = (DefaultTreeModel) getModel();
            DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) model.getRoot();
            for (DocumentClass documentClass : documentClasses) {
                DefaultMutableTreeNode node = new DocumentClassTreeNode(documentClass);
                // Inserting through the model fires node-inserted events so the displayed tree
                // updates. The counter keeps the order in which readAll returned the classes.
                model.insertNodeInto(node, rootNode, i);
                i++;
            }
        } catch (Exception e) {
            System.out.println("Error" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        // Row 0 is the root, so expanding it shows the classes and selecting it leaves no class
        // selected.
        expandRow(0);
        setSelectionRow(0);
    }

    /**
     * Children are gathered into a list before removal, because removing while indexing with
     * getChildAt(i) shifts later children down and skips nodes. The cast assumes every child is a
     * DocumentClassTreeNode, as populateTree inserts.
     */
    private void clearTree() {
        DefaultTreeModel model = (DefaultTreeModel) getModel();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) getModel().getRoot();
        int childCount = model.getChildCount(rootNode);
        ArrayList<DocumentClassTreeNode> childNodes = new ArrayList<DocumentClassTreeNode>();
        for (int i = 0; i < childCount; i++) {
            DocumentClassTreeNode node = (DocumentClassTreeNode) rootNode.getChildAt(i);
            childNodes.add(node);
        }
        for (DocumentClassTreeNode childNode : childNodes) {
            model.removeNodeFromParent(childNode);
        }
    }

    public void refreshTree() {
        // Clearing first stops the reload from adding a second copy of every class.
        clearTree();
        populateTree();
    }
}
