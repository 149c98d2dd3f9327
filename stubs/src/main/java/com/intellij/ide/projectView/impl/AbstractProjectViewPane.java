// Stand-in for the host platform's pane of the project view: a tree of the project, its selection, its data,
// and the expanded paths kept across updates.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The tree here is plain Swing state: expanded paths are kept as a list of the expanded rows'
 * paths, and selected values are taken from DefaultMutableTreeNode user objects. enableDnD does
 * nothing in this stub, unlike the platform, whose pane registers its tree for drag and drop.
 * uiDataSnapshot puts nothing into the sink, whereas the platform's pane supplies its selection
 * there, and dispose only drops the tree.
 */
public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;
  private List<TreePath> expandedPaths = Collections.emptyList();

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  /** A pane whose selection may come later. */
  public interface ProjectViewPaneWithAsyncSelect {
  }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public boolean supportsManualOrder() { return false; }

  public boolean supportsAbbreviatePackageNames() { return false; }

  public boolean supportsCompactDirectories() { return false; }

  public boolean supportsFlattenModules() { return false; }

  public boolean supportsHideEmptyMiddlePackages() { return false; }

  public boolean supportsShowExcludedFiles() { return false; }

  public boolean supportsShowLibraryContents() { return false; }

  public boolean supportsShowModules() { return false; }

  public boolean supportsFoldersAlwaysOnTop() { return false; }

  public boolean supportsSortByType() { return false; }

  public boolean supportsSortByTime() { return false; }

  public abstract JComponent createComponent();

  public JTree getTree() {
    return myTree;
  }

  @Override
  public void dispose() {
    myTree = null;
  }

  public void uiDataSnapshot(DataSink sink) {
  }

  protected void enableDnD() {
  }

  public abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus) {
    select(element, file, requestFocus);
    return ActionCallback.DONE;
  }

  protected void saveExpandedPaths() {
    JTree tree = myTree;
    if (tree == null) return;
    List<TreePath> paths = new ArrayList<>();
    for (int row = 0; row < tree.getRowCount(); row++) {
      TreePath path = tree.getPathForRow(row);
      if (tree.isExpanded(path)) paths.add(path);
    }
    expandedPaths = paths;
  }

  protected void restoreExpandedPaths() {
    JTree tree = myTree;
    if (tree == null) return;
    for (TreePath path : expandedPaths) tree.expandPath(path);
  }

  /** The values of the selected nodes (a node's user object, or the node itself). */
  public Object[] getSelectedUserObjects() {
    JTree tree = myTree;
    TreePath[] paths = tree == null ? null : tree.getSelectionPaths();
    if (paths == null) return new Object[0];
    Object[] values = new Object[paths.length];
    for (int i = 0; i < paths.length; i++) {
      Object node = paths[i].getLastPathComponent();
      values[i] = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : node;
    }
    return values;
  }

  public <T> List<T> getSelectedNodes(Class<T> type) {
    List<T> nodes = new ArrayList<>();
    for (Object value : getSelectedUserObjects()) {
      if (type.isInstance(value)) nodes.add(type.cast(value));
    }
    return nodes;
  }
}
