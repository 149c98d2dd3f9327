// Stand-in for the host platform's presentation of an action: text, icon, state and client properties,
// each change told to its listeners.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.Icon;

public final class Presentation {
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final ConcurrentHashMap<Key<?>, Object> clientProperties = new ConcurrentHashMap<>();
  private String text;
  private String description;
  private Icon icon;
  private boolean enabled = true;
  private boolean visible = true;

  public String getText() { return text; }

  public void setText(String value) {
    String old = text;
    text = value;
    changes.firePropertyChange("text", old, value);
  }

  public String getDescription() { return description; }

  public void setDescription(String value) { description = value; }

  public Icon getIcon() { return icon; }

  public void setIcon(Icon value) {
    Icon old = icon;
    icon = value;
    changes.firePropertyChange("icon", old, value);
  }

  public boolean isEnabled() { return enabled; }

  /**
   * No property change is fired here or in setDescription and setVisible, unlike the platform,
   * which tells listeners of these changes too.
   */
  public void setEnabled(boolean value) { enabled = value; }

  public boolean isVisible() { return visible; }

  public void setVisible(boolean value) { visible = value; }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) { return (T)clientProperties.get(key); }

  public <T> void putClientProperty(Key<T> key, T value) {
    Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
    changes.firePropertyChange(key.toString(), old, value);
  }

  @Override
  public Presentation clone() {
    Presentation copy = new Presentation();
    copy.text = text;
    copy.description = description;
    copy.icon = icon;
    copy.enabled = enabled;
    copy.visible = visible;
    return copy;
  }

  /** Takes the text, description, icon and state of [other]. */
  public void copyFrom(Presentation other) {
    setText(other.text);
    setDescription(other.description);
    setIcon(other.icon);
    setEnabled(other.enabled);
    setVisible(other.visible);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) { changes.addPropertyChangeListener(listener); }

  public void removePropertyChangeListener(PropertyChangeListener listener) { changes.removePropertyChangeListener(listener); }
}
