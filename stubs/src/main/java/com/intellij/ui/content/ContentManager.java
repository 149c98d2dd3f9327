// Stand-in for the host platform's contents (tabs) of a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;
import java.util.List;

public interface ContentManager {
  JComponent getComponent();
  void addContent(Content content);
  boolean removeContent(Content content, boolean dispose);
  List<Content> getContents();
  Content getSelectedContent();
  void setSelectedContent(Content content);
  void addContentManagerListener(ContentManagerListener listener);
  void removeContentManagerListener(ContentManagerListener listener);
}
