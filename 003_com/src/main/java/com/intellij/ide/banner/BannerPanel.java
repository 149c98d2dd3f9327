package com.intellij.ide.banner;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.codewithme.ArrowLabel;
import com.intellij.ide.survey.BannerModel;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.SwingHelper;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.concurrent.Executor;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

/**
 * A page with an optional title over the content that the subclass creates, and the helpers the
 * pages share to build it.
 */
abstract class BannerPanel<M extends BannerModel> extends BannerBase<M> {
  /** What the pages' subscriptions live as long as. */
  static final Disposable SCOPE = Disposer.newDisposable();
  /** Where the pages' listeners run: the Swing event thread. */
  static final Executor EXECUTOR = EdtExecutorService.getInstance();

  final long key;
  private final @Nullable String title;
  @Nullable JComponent fallbackFocusComponent;
  private @Nullable JComponent focusComponent;

  BannerPanel(long key, M model) {
    // No title, so configure adds only the content panel.
    this(model, key, null);
  }

  BannerPanel(M model, long key, @Nullable String title) {
    this.key = key;
    this.title = title;
    // Splits the key: top 32 bits to keyHigh, bits 16 to 31 to keyMid, low 16 bits to keyLow. For
    // 0x0000000100020003 that gives 1, 2 and 3; a low half of 0xFFFF becomes keyLow -1.
    super(model, (int) (key >>> 32), (char) (key << 32 >>> 48), (short) (key << 48 >>> 48));
  }

  /** Creates the page's content. */
  abstract JPanel createContentPanel(long key);

  @Override
  void configure(int keyHigh, char keyMid, short keyLow) {
    setLayout(new BorderLayout());
    if (title != null) {
      JLabel titleLabel = new JLabel(title);
      titleLabel.setFont(JBFont.h1());
      add(titleLabel, BorderLayout.NORTH);
    }
    // Runs once per page, because configure is reached only on the first addNotify.
    add(createContentPanel(key), BorderLayout.CENTER);
  }

  void setFocusComponent(@Nullable JComponent component) {
    focusComponent = component;
  }

  /** The component that takes the focus when the page is shown. */
  @Nullable JComponent getFocusComponent() {
    // An explicitly set component wins; the fallback applies only while none is set, and both may
    // be null.
    return focusComponent != null ? focusComponent : fallbackFocusComponent;
  }

  static void applyStyle(JComponent component) {
    component.setOpaque(false);
  }

  static String message(String key) {
    return IdeBundle.message(key);
  }

  static JCheckBox createCheckBox(String text) {
    JCheckBox checkBox = new JCheckBox(text);
    applyStyle(checkBox);
    return checkBox;
  }

  static JEditorPane createPane(String html, Font font) {
    JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
    pane.setFont(font);
    pane.setText(html);
    return pane;
  }

  /**
   * A null text gives an icon-only label.
   */
  static ArrowLabel createArrowLabel(@Nullable String text, Icon icon, Runnable onClick) {
    return new ArrowLabel(text, icon, onClick);
  }
}
