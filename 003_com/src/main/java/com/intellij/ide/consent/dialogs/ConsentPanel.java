package com.intellij.ide.consent.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.codewithme.ButtonPanel;
import com.intellij.ide.codewithme.ConsentSettings;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.config.xml.ConfigEntry;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;
  private final DialogOwner host;
  ReflectiveRemoteItem state;
  ConsentRegistry mode;
  private final String title;
  private final Runnable onClose;
  private final @Nullable ConsentBinding consentBinding;
  private static final String[] ENCODED_STRINGS;
  private static final String[] CACHE;

  // Decodes the string table used by decodeString.
  static {
    String[] decoded = new String[39];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    int segmentLength = '\r';
    int position = -1;
    int seed = 73;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 34; break;
          case 1: mask = 89; break;
          case 2: mask = 45; break;
          case 3: mask = 70; break;
          case 4: mask = 116; break;
          case 5: mask = 61; break;
          default: mask = 84; break;
        }
        chars[index] = (char)(chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      if (position < encodedLength) {
        segmentLength = encoded.charAt(position);
        continue;
      }
      if (!secondPart) {
        encoded = "";
        encodedLength = "".length();
        segmentLength = '\u0006';
        position = -1;
        seed = 33;
        secondPart = true;
        continue;
      }
      ENCODED_STRINGS = decoded;
      CACHE = new String[39];
      LOG = Logger.getInstance(ConsentPanel.class);
      break;
    }
  }

  public ConsentPanel(
    @NotNull DialogOwner host,
    @NotNull long key,
    @NotNull Runnable onClose,
    @NotNull @NlsSafe ConsentType type,
    @NotNull @NlsSafe String title
  ) {
    long consentKey = key ^ 0x4283c2ec05e6L;
    long bindingKey = key ^ 0x4fbdcffbbee8L;
    long listenerKey = key ^ 0x59cd65df860bL;
    long layoutKey = key ^ 0x77d44963999fL;
    this.title = title;
    this.host = host;
    this.onClose = onClose;
    Consent consent = type == ConnectionStateUtil.NO_CONSENT ? null : ConsentSettings.getConsent(consentKey);
    this.consentBinding = consent != null
                          ? new ConsentBinding((int)(bindingKey >>> 32), (char)(bindingKey << 32 >>> 48),
                                               (short)(bindingKey << 48 >>> 48), consent)
                          : null;

    this.host.addListener(listenerKey, new HostStateHandler(this));
    setupLayout(type, layoutKey);
    setBackground(JBColor.background());
    host.addListener(listenerKey, new HostDisposalHandler(this));
  }

  @Override
  public void dispose() {
    long key = 51838859343394L;
    long activeKey = key ^ 0x7f0ca4cf5f8aL;
    long closeKey = key ^ 0x3dfa38cbc7aeL;
    if (isConsentGranted((int)(activeKey >>> 32), mode, (char)(activeKey << 32 >>> 48), (short)(activeKey << 48 >>> 48))) {
      mode.close((int)(closeKey >>> 32), (char)(closeKey << 32 >>> 48), (short)(closeKey << 48 >>> 48));
    }
    if (isConsentGranted((int)(activeKey >>> 32), state, (char)(activeKey << 32 >>> 48), (short)(activeKey << 48 >>> 48))) {
      state.close((int)(closeKey >>> 32), (char)(closeKey << 32 >>> 48), (short)(closeKey << 48 >>> 48));
    }
  }

  private void setupLayout(ConsentType type, long key) {
    long linkRowKey = key ^ 0x5e8400564bd9L;
    long titleKey = key ^ 0x119e9aafb521L;
    long stateKey = key ^ 0x5b194d069d85L;
    long buttonPanelKey = key ^ 0x64d5c95cc3f5L;
    long editorKey = key ^ 0x5aefbb0d561aL;
    long linksKey = key ^ 0xde5a1bded7L;
    long cardKey = key ^ 0x604de44d4ee8L;
    long listenerKey = key ^ 0x2e192cbc1f94L;
    setLayout(new GridBagLayout());
    final GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    gbc.insets = JBInsets.emptyInsets();

    gbc.fill = GridBagConstraints.HORIZONTAL;
    add(createLinkRow(linkRowKey), gbc);

    gbc.fill = GridBagConstraints.NONE;
    Icon appIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon icon = AllIcons.General.SuccessLogin;
    JLabel iconLabel = new JLabel();
    if (appIcon != null) {
      gbc.gridy++;
      gbc.insets = JBUI.insetsBottom(24);
      iconLabel.setIcon(appIcon);
      add(iconLabel, gbc);
    }
    gbc.gridy++;
    gbc.insets = JBInsets.emptyInsets();

    String titleText = type.getTitle(titleKey, title);
    JLabel label = new JLabel(titleText);
    label.setFont(JBFont.h1());
    add(label, gbc);
    host.addStateListener((int)(stateKey >>> 32), (char)(stateKey << 32 >>> 48), (short)(stateKey << 48 >>> 48), connectionState -> {
      long lambdaKey = 71069360069782L;
      iconLabel.setIcon(connectionState == ConnectedState.ALIVE ? icon : appIcon);
      label.setText(connectionState == ConnectedState.ALIVE
                    ? IdeBundle.message(decodeString(536207370 + (char)-27991, -536207370 + -(char)-26990, (int)lambdaKey), title)
                    : titleText);
    });

    JComponent buttonPanel = createButtonPanel(buttonPanelKey);
    JComponent editorPanel = createEditorPanel(editorKey);
    JComponent linksPanel = createLinksPanel(linksKey);

    CardLayout layout = new CardLayout();
    JPanel cardPanel = new JPanel(layout);
    cardPanel.setOpaque(false);
    cardPanel.add(ConnectedState.ALIVE.name(), buttonPanel);
    cardPanel.add(ConnectedState.EXIT.name(), editorPanel);
    cardPanel.add(decodeString(1433512590 + (char)-14147, -1433512590 + -(char)-21676, (int)key), linksPanel);
    layout.show(cardPanel, type.getCardName(cardKey, host));

    if (type == ConnectionStateUtil.NOTIFICATION_CONSENT) {
      host.addListener(listenerKey, new NotificationConsentListener(this));
    }
    else {
      StateCallback callback = new StateCallback(this, layout, cardPanel);
      host.addListener(listenerKey, callback);
      host.addStateListener((int)(stateKey >>> 32), (char)(stateKey << 32 >>> 48), (short)(stateKey << 48 >>> 48), callback);
    }

    gbc.gridy++;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1.0;
    add(cardPanel, gbc);
  }

  private JComponent createLinkRow(long key) {
    long listenerKey = key ^ 0x709d2cea544dL;
    final JBBox linkRow = JBBox.createHorizontalBox();
    linkRow.setMinimumSize(new Dimension(0, 75));
    linkRow.setPreferredSize(new Dimension(0, 75));
    linkRow.setOpaque(false);

    final ActionLink connectionLink = new ActionLink(
      IdeBundle.message(decodeString(1428400860 + (char)-29257, -1428400860 + -(char)-29379, (int)key)), e -> {
      long lambdaKey = 85461463176916L;
      long activeKey = lambdaKey ^ 0x1d9304233f7cL;
      long removeKey = lambdaKey ^ 0x5f659827a758L;
      if (isConsentGranted((int)(activeKey >>> 32), state, (char)(activeKey << 32 >>> 48), (short)(activeKey << 48 >>> 48))) {
        state.remove((int)(removeKey >>> 32), (char)(removeKey << 32 >>> 48), (short)(removeKey << 48 >>> 48));
      }
    });
    connectionLink.setVisible(false);
    connectionLink.setBorder(JBUI.Borders.empty(12));
    connectionLink.setAlignmentX(0f);
    connectionLink.setAlignmentY(0f);
    host.addListener(listenerKey, new ErrorDelegate(this, connectionLink));

    linkRow.add(connectionLink);
    return linkRow;
  }

  private JComponent createButtonPanel(long key) {
    long buttonKey = key ^ 0x34d73613b9e4L;
    long panelKey = key ^ 0x4adf2329f7cbL;
    final JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    final GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    gbc.insets = JBUI.insetsTop(22);
    if (consentBinding != null) {
      panel.add(consentBinding, gbc);
    }
    else {
      panel.add(Box.createVerticalStrut(40), gbc);
    }
    gbc.gridy++;
    gbc.insets = JBUI.insetsTop(26);
    final JButton invalidate = StartAcceptButton.create(
      IdeBundle.message(decodeString(-293596800 + -(char)-5075, 293596800 + (char)-26537, (int)key)),
      buttonKey,
      e -> {
        long lambdaKey = 36796554630399L;
        fireClose(lambdaKey ^ 0x6106a21c3978L);
      });
    invalidate.setPreferredSize(new JBDimension(121, 38));
    invalidate.setMinimumSize(new JBDimension(121, 38));
    panel.add(invalidate, gbc);
    gbc.gridy++;
    gbc.weighty = 1.0;
    gbc.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gbc);
    gbc.gridy++;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = JBUI.insets(0, 20, 20, 0);
    final ButtonPanel buttonPanel =
      new ButtonPanel((int)(panelKey >>> 32), (char)(panelKey << 32 >>> 48), host, (short)(panelKey << 48 >>> 48));
    buttonPanel.setOpaque(false);
    panel.add(buttonPanel, gbc);

    return panel;
  }

  void fireClose(long key) {
    if (consentBinding != null) {
      consentBinding.fireClose(key ^ 0xe83b3a24b2bL);
    }
    onClose.run();
  }

  private JComponent createEditorPanel(long key) {
    long buttonKey = key ^ 0x6ee6d7053129L;
    long listenerKey = key ^ 0x2ec776a7c143L;
    final JPanel input = new JPanel(new GridBagLayout());
    input.setOpaque(false);
    GridBag bag = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());
    final JEditorPane label = new JEditorPane();
    label.setEditable(false);
    label.setContentType(decodeString(258601110 - 17143, -258601110 - -27589, (int)key));
    label.setOpaque(false);
    label.addHyperlinkListener(new LinkOpener(this, label));
    label.setAlignmentX(.5f);
    final JBTextField field = new JBTextField();
    CodeWithMeSecretProvider.registerDocument(field);
    field.setAlignmentX(.5f);
    field.getEmptyText().setText(IdeBundle.message(decodeString(258601110 - 17150, -258601110 - -16614, (int)key)));
    field.setOpaque(false);
    field.addKeyListener(new KeyHandler(this, field));
    field.getDocument().addDocumentListener(new FieldDocumentListener(this, field));

    final JButton connectButton = StartAcceptButton.create(
      IdeBundle.message(decodeString(258601110 - 17149, -258601110 - -11842, (int)key)),
      buttonKey,
      e -> {
        long lambdaKey = 102866241221722L;
        submitText(field, lambdaKey ^ 0x25e2db601ed4L);
      });
    connectButton.setPreferredSize(new JBDimension(121, 38));
    connectButton.setMinimumSize(new JBDimension(121, 38));

    final InputBinding listener = new InputBinding(this, label, field, connectButton);
    host.addListener(listenerKey, listener);
    host.addListener(listenerKey, new FieldWatcher(this, field));

    input.add(label, bag.nextLine().next().insets(20, 120, 0, 120));
    input.add(field, bag.nextLine().next().insets(22, 150, 0, 150));
    input.add(connectButton, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
    input.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0));
    return input;
  }

  void submitText(JTextComponent field, long key) {
    long activeKey = key ^ 0x2845baa0c326L;
    long messageKey = key ^ 0x7cd0ce15782dL;
    long nameKey = key ^ 0x5e466ba1a74eL;
    long settingsKey = key ^ 0x47225ef8dc28L;
    long saveKey = key ^ 0x508d2bdf9b83L;
    if (!isConsentGranted((int)(activeKey >>> 32), state, (char)(activeKey << 32 >>> 48), (short)(activeKey << 48 >>> 48))) {
      setValidationMessage(messageKey, field,
                           IdeBundle.message(decodeString(-1297855140 - 18599, 1297855140 - 8526, (int)key)));
      return;
    }
    state.saveName((int)(nameKey >>> 32), field.getText().trim(), (char)(nameKey << 32 >>> 48), (short)(nameKey << 48 >>> 48));
    ConsentSettings.getInstance(settingsKey)
      .save((int)(saveKey >>> 32), (char)(saveKey << 32 >>> 48), (short)(saveKey << 48 >>> 48));
  }

  static void setValidationMessage(long key, @Nls @Nullable JComponent component, @Nls @Nullable String message) {
    String outlineProperty = decodeString(2092008270 - 1717, -2092008270 - -30361, (int)key);
    String outline = message != null ? decodeString(2092008270 - 1720, -2092008270 - -23434, (int)key) : null;
    component.putClientProperty(outlineProperty, outline);
    component.putClientProperty(decodeString(2092008270 - 1719, 2092008270 - 12612, (int)key), message);
  }

  private JComponent createLinksPanel(long key) {
    long agreementKey = key ^ 0x2dae56f10d8cL;
    long listenerKey = key ^ 0x4acce5e0dc61L;
    final JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBag bag = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);
    final JComponent agreementPanel = createAgreementPanel(agreementKey);
    final JLabel label = new JLabel(IdeBundle.message(decodeString(-1674681390 - -19682, -1674681390 - -(char)-26436, (int)key)));
    label.setForeground(JBUI.CurrentTheme.Link.Foreground.ENABLED);
    final ActionLink connectionLink = new ActionLink(
      IdeBundle.message(decodeString(-1674681390 - -19683, -1674681390 - -8095, (int)key)), e -> {
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      appExecutorService.execute(() -> {
        long taskKey = 117108095442881L;
        try {
          String url = ConsentSettings.getAgreementUrl(taskKey ^ 0x234499772558L);
          BrowserUtil.browse(url);
        }
        catch (IOException ex) {
          LOG.error(decodeString(1517135250 + 3161, -1517135250 - -4555, (int)taskKey), ex);
        }
      });
    });
    final ActionLink policyLink = new ActionLink(
      IdeBundle.message(decodeString(-1674681390 - -19680, 1674681390 - 31699, (int)key)),
      e -> BrowserUtil.browse(decodeString(1227863760 - 13415, -1227863760 - 8500, (int)48787761392706L)));
    final JLabel loading = new JLabel(IdeBundle.message(decodeString(-1674681390 - -19681, 1674681390 - (char)-26357, (int)key)),
                                      AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    final ActionLink linkDetails = new ActionLink(
      IdeBundle.message(decodeString(-1674681390 - -19678, 1674681390 - (char)-27677, (int)key)), e -> {
      long lambdaKey = 119721573914042L;
      long activeKey = lambdaKey ^ 0x3ccbd1e63c12L;
      long removeKey = lambdaKey ^ 0x7e3d4de2a436L;
      long settingsKey = lambdaKey ^ 0x53ac35be231cL;
      long saveKey = lambdaKey ^ 0x31815e653fc3L;
      long reconnectKey = lambdaKey ^ 0xd97836eae9bL;
      if (isConsentGranted((int)(activeKey >>> 32), state, (char)(activeKey << 32 >>> 48), (short)(activeKey << 48 >>> 48))) {
        state.remove((int)(removeKey >>> 32), (char)(removeKey << 32 >>> 48), (short)(removeKey << 48 >>> 48));
      }
      ConsentSettings.getInstance(settingsKey)
        .save((int)(saveKey >>> 32), (char)(saveKey << 32 >>> 48), (short)(saveKey << 48 >>> 48));
      host.reconnect(true, (int)(reconnectKey >>> 32), (char)(reconnectKey << 32 >>> 48), (short)(reconnectKey << 48 >>> 48), null);
    });
    JBBox progress = JBBox.createHorizontalBox();
    progress.add(loading);
    progress.add(Box.createHorizontalStrut(5));
    progress.add(linkDetails);
    progress.setVisible(false);
    host.addListener(listenerKey, new VisibilityToggle(this, progress));
    JBBox wrap = JBBox.createHorizontalBox();
    wrap.add(label);
    wrap.add(Box.createHorizontalStrut(5));
    wrap.add(connectionLink);
    wrap.setBorder(JBUI.Borders.empty());
    panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
    panel.add(agreementPanel, bag.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), bag.next());
    panel.add(wrap, bag.nextLine().next().coverLine(3).insetTop(22));
    panel.add(progress, bag.nextLine().next().coverLine(3).insetTop(25));
    panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0));
    panel.add(policyLink, bag.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  private static boolean isConsentGranted(int keyHigh, ConsentAware scope, char keyMid, short keyLow) {
    long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    return scope != null && !scope.isConsentMissing(key ^ 0x74123fc0a3f8L);
  }

  @NotNull
  private JComponent createAgreementPanel(long key) {
    long buttonKey = key ^ 0x274312b32187L;
    long loadKey = key ^ 0x1a28d697bcfL;
    final JPanel p = new JPanel(new GridBagLayout());
    p.setOpaque(false);
    p.setBorder(JBUI.Borders.empty());
    GridBag bag = new GridBag()
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());
    JButton accept = StartAcceptButton.create(
      IdeBundle.message(decodeString(-891276000 - 30691, 891276000 + 13727, (int)key)),
      buttonKey,
      e -> {
        long lambdaKey = 127344372246131L;
        long clickKey = lambdaKey ^ 0x7c54a1caecb5L;
        logClick((int)(clickKey >>> 32), null, (char)(int)(clickKey << 32 >>> 48), (short)(int)(clickKey << 48 >>> 48), e);
      });
    accept.setPreferredSize(new JBDimension(230, 38));
    accept.setMinimumSize(new JBDimension(230, 38));
    p.add(accept, bag.nextLine().next());
    loadAsync((int)(loadKey >>> 32), list -> {
      long lambdaKey = 111508648798061L;
      long separatorKey = lambdaKey ^ 0x7faf69d510f7L;
      long columnKey = lambdaKey ^ 0x4fdb625448a1L;
      if (!list.isEmpty()) {
        final JComponent separator = createSeparator(separatorKey);
        p.add(separator, bag.nextLine().next().insets(5, 0, 5, 0));
        final JBBox column = newColumnBox((int)(columnKey >>> 32), (char)(columnKey << 32 >>> 48), (short)(columnKey << 48 >>> 48));
        list.forEach(pair -> {
          long entryKey = 96441193899088L;
          if (column.getComponentCount() > 0) {
            column.add(Box.createHorizontalGlue());
          }
          final JComponent component = createIconButton(pair.first, pair.second, entryKey ^ 0x174121dced52L);
          column.add(component);
        });
        p.add(column, bag.nextLine().next());
        revalidate();
      }
    }, (char)(loadKey << 32 >>> 48), (short)(loadKey << 48 >>> 48));
    return p;
  }

  @NotNull
  private static JBBox newColumnBox(int keyHigh, char keyMid, short keyLow) {
    return new IconRow(0);
  }

  private JComponent createIconButton(ConfigEntry entry, Image image, long key) {
    long nameKey = key ^ 0x34b7b1ab226dL;
    final JButton button = new IconButton(this);
    AccessibleContext accessibleContext = button.getAccessibleContext();
    accessibleContext.setAccessibleName(entry.getName(nameKey));
    Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;
    button.setIcon(icon);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);
    button.addActionListener(e -> {
      long lambdaKey = 95668232713484L;
      long clickKey = lambdaKey ^ 0x588772de7fcaL;
      logClick((int)(clickKey >>> 32), entry, (char)(int)(clickKey << 32 >>> 48), (short)(int)(clickKey << 48 >>> 48), e);
    });
    Dimension size = button.getPreferredSize();
    size.width = 30;
    button.setPreferredSize(size);
    return button;
  }

  private void loadAsync(int keyHigh, Consumer<List<Pair<ConfigEntry, Image>>> consumer, char keyMid, short keyLow) {
    long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    long fetchKey = key ^ 0x31c3bab5fc57L;
    host.fetchEntries((int)(fetchKey >>> 32), (char)(fetchKey << 32 >>> 48), (short)(fetchKey << 48 >>> 48))
      .orTimeout(5000L, TimeUnit.MILLISECONDS)
      .exceptionally(e -> Collections.emptyList())
      .thenApplyAsync(entries -> ContainerUtil.map(entries,
                                                   entry -> new Pair<>(entry, loadIcon(126064980996575L ^ 0x2bddd546ae2eL, entry))),
                      AppExecutorUtil.getAppExecutorService())
      .thenAcceptAsync(consumer, EdtExecutorService.getInstance());
  }

  private static Image loadIcon(long key, ConfigEntry e) {
    long darkKey = key ^ 0x59fbf90fbcdfL;
    long lightKey = key ^ 0x13073bd5cf99L;
    String url = UIUtil.isUnderDarcula()
                 ? e.getDarkIconUrl(darkKey)
                 : e.getIconUrl((int)(lightKey >>> 32), (char)(lightKey << 32 >>> 48), (short)(lightKey << 48 >>> 48));
    try {
      if (url.equals(decodeString(523231440 + 4364, -523231440 - -12443, (int)key))) {
        String svg = decodeString(523231440 + 4365, -523231440 - -12240, (int)key);
        return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0f);
      }
      return SVGLoader.load(new URL(url), 1.0f);
    }
    catch (IOException ex) {
      LOG.warn(decodeString(523231440 + 4366, 523231440 - 13571, (int)key) + url, ex);
    }
    catch (Exception ex) {
      LOG.error(decodeString(523231440 + 4367, -523231440 - -20793, (int)key), ex);
    }
    return null;
  }

  private void logClick(int keyHigh, ConfigEntry entry, char keyMid, short keyLow, ActionEvent event) {
    long key = (long)keyHigh << 32 | (long)keyMid << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    host.accept(key ^ 0x746ec6f7f5aaL, entry);
    final String name = entry != null
                        ? entry.getName(key ^ 0x592044145178L)
                        : decodeString(232256040 + (char)-3385, 232256040 + (char)-22917, (int)key);
    StatusLogger logger = StatusLogger.getInstance(key ^ 0x30cbe1843c60L);
    logger.log(StatusLoggerUtil.CONSENT_ICON_NAME, StatusLoggerUtil.TRACKER_KIND, key ^ 0x4288ea8bea67L, name,
               FusInputEvent.from(event));
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    final SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decodeString(-927713460 - 23962, 927713460 + (char)-26473, (int)key)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showTooltipPopup(@NotNull @Nls long key, @NotNull @Nls String url, @NotNull JComponent relativeTo) {
    final JPanel panel = new JPanel();
    panel.add(new JLabel(url));
    panel.setBackground(JBColor.background());
    panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
    final Popup popup = buildPopup(relativeTo, panel);
    popup.show();
    new Alarm(this).addRequest(popup::hide, 3000);
  }

  private static Popup buildPopup(JComponent relativeTo, JComponent panel) {
    Dimension size = panel.getPreferredSize();
    int x = relativeTo.getSize().width / 2 - size.width / 2;
    int y = -size.height - 5;
    Point location = new Point(x, y);
    SwingUtilities.convertPointToScreen(location, relativeTo);
    return PopupFactory
      .getSharedInstance()
      .getPopup(relativeTo, panel, location.x, location.y);
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int id, int salt, int key) {
    int index = (id ^ key ^ 0x6e3d) & 0xffff;
    if (CACHE[index] == null) {
      char[] content = ENCODED_STRINGS[index].toCharArray();
      int offset;
      switch (content[0] & 0xff) {
        case 0: offset = 212; break;
        case 1: offset = 129; break;
        case 2: offset = 75; break;
        case 3: offset = 172; break;
        case 4: offset = 54; break;
        case 5: offset = 182; break;
        case 6: offset = 108; break;
        case 7: offset = 48; break;
        case 8: offset = 66; break;
        case 9: offset = 38; break;
        case 10: offset = 44; break;
        case 11: offset = 97; break;
        case 12: offset = 169; break;
        case 13: offset = 189; break;
        case 14: offset = 173; break;
        case 15: offset = 104; break;
        case 16: offset = 242; break;
        case 17: offset = 72; break;
        case 18: offset = 137; break;
        case 19: offset = 27; break;
        case 20: offset = 196; break;
        case 21: offset = 155; break;
        case 22: offset = 199; break;
        case 23: offset = 218; break;
        case 24: offset = 76; break;
        case 25: offset = 36; break;
        case 26: offset = 31; break;
        case 27: offset = 6; break;
        case 28: offset = 90; break;
        case 29: offset = 159; break;
        case 30: offset = 156; break;
        case 31: offset = 181; break;
        case 32: offset = 45; break;
        case 33: offset = 152; break;
        case 34: offset = 187; break;
        case 35: offset = 5; break;
        case 36: offset = 160; break;
        case 37: offset = 209; break;
        case 38: offset = 20; break;
        case 39: offset = 166; break;
        case 40: offset = 114; break;
        case 41: offset = 221; break;
        case 42: offset = 2; break;
        case 43: offset = 150; break;
        case 44: offset = 227; break;
        case 45: offset = 61; break;
        case 46: offset = 202; break;
        case 47: offset = 11; break;
        case 48: offset = 203; break;
        case 49: offset = 222; break;
        case 50: offset = 224; break;
        case 51: offset = 50; break;
        case 52: offset = 17; break;
        case 53: offset = 35; break;
        case 54: offset = 68; break;
        case 55: offset = 201; break;
        case 56: offset = 168; break;
        case 57: offset = 13; break;
        case 58: offset = 93; break;
        case 59: offset = 78; break;
        case 60: offset = 70; break;
        case 61: offset = 115; break;
        case 62: offset = 245; break;
        case 63: offset = 140; break;
        case 64: offset = 165; break;
        case 65: offset = 100; break;
        case 66: offset = 87; break;
        case 67: offset = 14; break;
        case 68: offset = 30; break;
        case 69: offset = 82; break;
        case 70: offset = 126; break;
        case 71: offset = 237; break;
        case 72: offset = 154; break;
        case 73: offset = 253; break;
        case 74: offset = 183; break;
        case 75: offset = 25; break;
        case 76: offset = 117; break;
        case 77: offset = 119; break;
        case 78: offset = 122; break;
        case 79: offset = 133; break;
        case 80: offset = 77; break;
        case 81: offset = 79; break;
        case 82: offset = 28; break;
        case 83: offset = 23; break;
        case 84: offset = 132; break;
        case 85: offset = 83; break;
        case 86: offset = 240; break;
        case 87: offset = 113; break;
        case 88: offset = 86; break;
        case 89: offset = 53; break;
        case 90: offset = 215; break;
        case 91: offset = 144; break;
        case 92: offset = 88; break;
        case 93: offset = 145; break;
        case 94: offset = 43; break;
        case 95: offset = 73; break;
        case 96: offset = 110; break;
        case 97: offset = 207; break;
        case 98: offset = 60; break;
        case 99: offset = 26; break;
        case 100: offset = 89; break;
        case 101: offset = 178; break;
        case 102: offset = 255; break;
        case 103: offset = 205; break;
        case 104: offset = 225; break;
        case 105: offset = 84; break;
        case 106: offset = 4; break;
        case 107: offset = 198; break;
        case 108: offset = 241; break;
        case 109: offset = 51; break;
        case 110: offset = 24; break;
        case 111: offset = 69; break;
        case 112: offset = 56; break;
        case 113: offset = 41; break;
        case 114: offset = 109; break;
        case 115: offset = 9; break;
        case 116: offset = 238; break;
        case 117: offset = 217; break;
        case 118: offset = 65; break;
        case 119: offset = 151; break;
        case 120: offset = 226; break;
        case 121: offset = 247; break;
        case 122: offset = 103; break;
        case 123: offset = 15; break;
        case 124: offset = 249; break;
        case 125: offset = 185; break;
        case 126: offset = 171; break;
        case 127: offset = 32; break;
        case 128: offset = 179; break;
        case 129: offset = 234; break;
        case 130: offset = 223; break;
        case 131: offset = 57; break;
        case 132: offset = 232; break;
        case 133: offset = 239; break;
        case 134: offset = 194; break;
        case 135: offset = 214; break;
        case 136: offset = 95; break;
        case 137: offset = 142; break;
        case 138: offset = 210; break;
        case 139: offset = 131; break;
        case 140: offset = 136; break;
        case 141: offset = 149; break;
        case 142: offset = 236; break;
        case 143: offset = 10; break;
        case 144: offset = 213; break;
        case 145: offset = 42; break;
        case 146: offset = 111; break;
        case 147: offset = 64; break;
        case 148: offset = 124; break;
        case 149: offset = 85; break;
        case 150: offset = 49; break;
        case 151: offset = 96; break;
        case 152: offset = 141; break;
        case 153: offset = 192; break;
        case 154: offset = 18; break;
        case 155: offset = 21; break;
        case 156: offset = 112; break;
        case 157: offset = 158; break;
        case 158: offset = 81; break;
        case 159: offset = 174; break;
        case 160: offset = 190; break;
        case 161: offset = 123; break;
        case 162: offset = 105; break;
        case 163: offset = 71; break;
        case 164: offset = 16; break;
        case 165: offset = 197; break;
        case 166: offset = 39; break;
        case 167: offset = 19; break;
        case 168: offset = 127; break;
        case 169: offset = 29; break;
        case 170: offset = 170; break;
        case 171: offset = 52; break;
        case 172: offset = 176; break;
        case 173: offset = 130; break;
        case 174: offset = 246; break;
        case 175: offset = 37; break;
        case 176: offset = 138; break;
        case 177: offset = 195; break;
        case 178: offset = 175; break;
        case 179: offset = 120; break;
        case 180: offset = 211; break;
        case 181: offset = 62; break;
        case 182: offset = 147; break;
        case 183: offset = 125; break;
        case 184: offset = 184; break;
        case 185: offset = 148; break;
        case 186: offset = 98; break;
        case 187: offset = 167; break;
        case 188: offset = 55; break;
        case 189: offset = 3; break;
        case 190: offset = 153; break;
        case 191: offset = 107; break;
        case 192: offset = 106; break;
        case 193: offset = 228; break;
        case 194: offset = 161; break;
        case 195: offset = 12; break;
        case 196: offset = 0; break;
        case 197: offset = 216; break;
        case 198: offset = 204; break;
        case 199: offset = 1; break;
        case 200: offset = 99; break;
        case 201: offset = 193; break;
        case 202: offset = 164; break;
        case 203: offset = 34; break;
        case 204: offset = 146; break;
        case 205: offset = 252; break;
        case 206: offset = 254; break;
        case 207: offset = 33; break;
        case 208: offset = 219; break;
        case 209: offset = 208; break;
        case 210: offset = 80; break;
        case 211: offset = 121; break;
        case 212: offset = 58; break;
        case 213: offset = 102; break;
        case 214: offset = 231; break;
        case 215: offset = 162; break;
        case 216: offset = 191; break;
        case 217: offset = 135; break;
        case 218: offset = 47; break;
        case 219: offset = 128; break;
        case 220: offset = 200; break;
        case 221: offset = 22; break;
        case 222: offset = 94; break;
        case 223: offset = 91; break;
        case 224: offset = 163; break;
        case 225: offset = 244; break;
        case 226: offset = 233; break;
        case 227: offset = 188; break;
        case 228: offset = 243; break;
        case 229: offset = 143; break;
        case 230: offset = 116; break;
        case 231: offset = 157; break;
        case 232: offset = 235; break;
        case 233: offset = 63; break;
        case 234: offset = 229; break;
        case 235: offset = 134; break;
        case 236: offset = 118; break;
        case 237: offset = 180; break;
        case 238: offset = 250; break;
        case 239: offset = 139; break;
        case 240: offset = 8; break;
        case 241: offset = 7; break;
        case 242: offset = 101; break;
        case 243: offset = 67; break;
        case 244: offset = 74; break;
        case 245: offset = 177; break;
        case 246: offset = 59; break;
        case 247: offset = 220; break;
        case 248: offset = 186; break;
        case 249: offset = 248; break;
        case 250: offset = 46; break;
        case 251: offset = 206; break;
        case 252: offset = 92; break;
        case 253: offset = 251; break;
        case 254: offset = 40; break;
        default: offset = 230; break;
      }
      int mixed = salt ^ key;
      int v1 = (mixed & 0xff) - offset;
      if (v1 < 0) {
        v1 += 256;
      }
      int v2 = ((mixed & 0xffff) >>> 8) - offset;
      if (v2 < 0) {
        v2 += 256;
      }
      for (int i = 0; i < content.length; i++) {
        if (i % 2 == 0) {
          content[i] = (char)(content[i] ^ v1);
          v1 = ((v1 >>> 3 | v1 << 5) ^ content[i]) & 0xff;
        }
        else {
          content[i] = (char)(content[i] ^ v2);
          v2 = ((v2 >>> 3 | v2 << 5) ^ content[i]) & 0xff;
        }
      }
      CACHE[index] = new String(content).intern();
    }
    return CACHE[index];
  }
}
