// Stand-in for the host platform's popup implementation: keeps its content, caption, settings and
// listeners; shown popups are marked showing and may be cancelled or disposed.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.ComponentUtil;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractPopup implements JBPopup {
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private final JPanel component = new JPanel();
  private JComponent content = new JPanel();
  private final CaptionPanel caption = new CaptionPanel();
  private Project project;
  private Runnable finalRunnable;
  private Dimension size;
  private Dimension minimumSize;
  private boolean visible;
  private boolean disposed;
  private boolean canceled;
  private boolean ok;
  private boolean modalContext;
  private boolean requestFocus;
  private String adText;

  public AbstractPopup() {}

  public AbstractPopup init(Project project, JComponent content) {
    this.project = project;
    this.content = content;
    return this;
  }

  @Override public void addListener(JBPopupListener listener) { listeners.add(listener); }
  @Override public void removeListener(JBPopupListener listener) { listeners.remove(listener); }
  public void setAdText(String text, int alignment) { adText = text; }
  public CaptionPanel getTitle() { return caption; }
  /**
   * The title goes into the caption's component name here, not into the text the platform's
   * caption shows.
   */
  public void setCaption(String title) { caption.setName(title); }
  public boolean isModalContext() { return modalContext; }
  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public void setMinimumSize(Dimension size) { minimumSize = size; }
  public void setSpeedSearchAlwaysShown() {}
  public void setSpeedSearchEmptyText(String text) {}
  @Override public boolean isVisible() { return visible && !disposed; }
  public boolean isPersistent() { return false; }
  public boolean canShow() { return !visible && !disposed; }
  @Override public JComponent getContent() { return content; }
  public JComponent getComponent() { return component; }
  public Project getProject() { return project; }
  public void setOk(boolean ok) { this.ok = ok; }
  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  /**
   * Both flags are ignored here, and the size becomes the content's preferred size.
   */
  public void pack(boolean width, boolean height) { size = content.getPreferredSize(); }
  public boolean isFocused() { return false; }
  public void moveToFitScreen() {}
  public boolean isNativePopup() { return false; }
  /**
   * This is always the origin here; the platform places the popup by what the data context holds.
   */
  public Point getBestPositionFor(DataContext dataContext) { return new Point(); }

  /** Tells the listeners that the popup is about to be shown. */
  protected void beforeShow() {
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
  }

  private void showOn(Component owner) {
    // Nothing appears on screen here, unlike the platform, which opens a window at the owner; the
    // popup is only marked visible.
    if (!canShow()) return;
    beforeShow();
    canceled = false;
    visible = true;
  }

  public void showInCenterOf(Component component) { show(new RelativePoint(component, new Point(component.getWidth() / 2, component.getHeight() / 2))); }
  public void showUnderneathOf(Component component) { showUnderneathOf(component, true); }
  public void showUnderneathOf(Component component, boolean useAlignment) { show(new RelativePoint(component, new Point(0, component.getHeight()))); }
  public void show(RelativePoint point) { showOn(point.getComponent()); }
  public void showInBestPositionFor(DataContext dataContext) { showOn(null); }
  public void showInBestPositionFor(Editor editor) { showOn(editor.getContentComponent()); }
  public void showInScreenCoordinates(Component owner, Point point) { showOn(owner); }
  public void showInFocusCenter() { showOn(WindowManager.getInstance().getFocusedComponent(project)); }
  public void showImpl(PopupShowOptionsBuilder showOptions) { showOn(showOptions.build().getOwner()); }
  public void showCenteredInCurrentWindow(Project project) { showOn(getCurrentWindow(project)); }

  @Override public void cancel() { cancel(null); }

  /** Closes the popup (once) and tells the listeners, with whether it closed with OK. */
  public void cancel(InputEvent e) {
    // Cancelling does not dispose the popup here, so it may be shown again; the platform disposes
    // a cancelled popup.
    if (canceled) return;
    canceled = true;
    visible = false;
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
  }

  @Override public void dispose() {
    if (disposed) return;
    cancel(null);
    disposed = true;
    if (finalRunnable != null) finalRunnable.run();
  }

  @Override public boolean isDisposed() { return disposed; }

  /** The window that the project shows in, if it shows in one. */
  public static Window getCurrentWindow(Project project) {
    return ComponentUtil.getWindow(WindowManager.getInstance().getFocusedComponent(project));
  }
}
