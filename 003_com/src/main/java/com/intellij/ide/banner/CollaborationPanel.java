/*
 * Builds the body of a banner panel bound to a SharingModel. It lays out a GridBag column with an
 * HTML description, a checkbox container, a content card and a buttons card. The content card
 * wraps a panel whose checkbox rows mirror model values. The buttons card holds accept and decline
 * buttons above a spinner label, shown while a listened item reports progress. Nearly every call
 * goes through ReflectionAccessor, which resolves a Method or Field from a numeric id plus the
 * caller's long key, and each helper derives its own sub-keys by XORing that key with constants.
 * UI strings come from decodeString3, which unmasks entries of encodedStrings on first use and
 * caches them in decodedStrings, while failed null checks end in failWithMessage, which throws.
 */
package com.intellij.ide.banner;

import com.intellij.ide.bootstrap.Flag;
import com.intellij.ide.bootstrap.KeyCodec;
import com.intellij.ide.codewithme.HelpLabel;
import com.intellij.ide.survey.CardHost;
import com.intellij.ide.survey.ConfigState;
import com.intellij.ide.survey.LicenseItem;
import com.intellij.ide.survey.SharingModel;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BannerPanel with SharingModel as its model. The constructor hands the superclass the
 * model, a derived key and a looked-up title, and createContentPanel overrides the hook that
 * supplies the panel body.
 */
class CollaborationPanel extends BannerPanel<SharingModel> {
  /**
   * Packed strings, filled once by the static initializer into 31 slots. decodeString3 indexes
   * them through (id ^ key ^ 0xf0d) & 0xffff.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a slot stays null until decodeString3 first decodes that
   * index, then holds the interned result returned on every later call.
   */
  private static final String[] decodedStrings;

  // Splits the packed string data into chunks and unmasks each chunk.
  static {
    String[] strings = new String[31];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // Only the first chunk length is given here; every later length is the character that follows
    // the chunk just read.
    char chunkLength = '\u001f';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at 0 and
    // each later chunk begins one past its length character.
    int position = -1;
    // Combined with the per-position mask, so each character is flipped by key ^ mask; for index
    // 8, 8 % 7 = 1 picks 62, and 42 ^ 62 = 20.
    int key = 42;
    boolean lastBlock = false;
    // Makes two passes over two data blocks. The first runs until its data is used up, then the
    // block fields are reset for the second, and lastBlock ends the loop once the second is used
    // up.
    while (true) {
      position++;
      char[] chunk = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // A do-while unmasks at least one character before testing the length, so each chunk is
      // expected to hold one or more characters.
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 86;
            break;
          case 1:
            mask = 62;
            break;
          case 2:
            mask = 110;
            break;
          case 3:
            mask = 40;
            break;
          case 4:
            mask = 56;
            break;
          case 5:
            mask = 21;
            break;
          default:
            mask = 65;
            break;
        }
        chunk[index] = (char) (chunk[index] ^ (key ^ mask));
        index++;
      }
      while (index < chunk.length);
      // Strings are stored in the order they are read, so a chunk's array index is its position
      // across both blocks combined.
      strings[count++] = new String(chunk).intern();
      // Moves position onto the length character of the next chunk; if that lies inside data, its
      // value becomes the next chunk length.
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = ""
        .length();
      // The second block uses its own first chunk length and key, and setting lastBlock makes its
      // exhaustion leave the loop instead of resetting again.
      chunkLength = '\u001a';
      position = -1;
      key = 106;
      lastBlock = true;
    }
    encodedStrings = strings;
    // Decoded values are produced lazily, so this array starts with every slot null and matches
    // encodedStrings in size.
    decodedStrings = new String[31];
  }

  /**
   * Derives the title key and the superclass key from key by XOR, so the single value the caller
   * passes drives both the title lookup and the superclass.
   */
  CollaborationPanel(@NotNull long key, @NotNull SharingModel model) {
    long titleKey = key ^ 0x4ab9eb59cfaL;
    long superKey = key ^ 0x29bba66fe207L;
    // Instrumentation: added not-null check.
    if (model == null) {
      // Code 0 makes failWithMessage throw an IllegalArgumentException. The check runs before
      // super, so a null model never reaches BannerPanel.
      failWithMessage(0);
    }
    // The title is KeyCodec.lookup applied to titleKey and a decoded string; the int cast passes
    // only the low 32 bits of key into decodeString3.
    super(model, superKey, KeyCodec.lookup(titleKey, decodeString3(-1870237830 - -(char) -5676, 1870237830 - (char) -19415, (int) key)));
  }

  @NotNull
  @Override
  JPanel createContentPanel(long key) {
    // Calls below are resolved through ReflectionAccessor by numeric ids.
    try {
      long panelKey = key ^ 0x7a379a5d74ebL;
      long messageKey = key ^ 0x5b025f818de1L;
      long acceptKey = key ^ 0x434099d0ad35L;
      // Keys passed on as three parts are split into bits 32 and up (int), bits 16 to 31 (char)
      // and bits 0 to 15 (short). For acceptKey 0x123456789ABC that gives 0x1234, 0x5678 and
      // 0x9ABC; shifting left and then unsigned right clears every bit outside each field.
      int acceptHigh = (int) (acceptKey >>> 32);
      int acceptMiddle = (int) (acceptKey << 32 >>> 48);
      int acceptLow = (int) (acceptKey << 48 >>> 48);
      long layoutKey = key ^ 0x2a5296c365cL;
      long listenerKey = key ^ 0x354cbe9f81e7L;
      long declineKey = key ^ 0x2a1fdf89847bL;
      int declineHigh = (int) (declineKey >>> 32);
      int declineMiddle = (int) (declineKey << 32 >>> 48);
      int declineLow = (int) (declineKey << 48 >>> 48);
      long rowKey = key ^ 0x604679f01105L;
      int rowHigh = (int) (rowKey >>> 32);
      int rowMiddle = (int) (rowKey << 32 >>> 48);
      int rowLow = (int) (rowKey << 48 >>> 48);
      long pairKey = key ^ 0x25e26e784e4cL;
      int pairHigh = (int) (pairKey >>> 32);
      int pairMiddle = (int) (pairKey << 32 >>> 48);
      int pairLow = (int) (pairKey << 48 >>> 48);
      long enabledKey = key ^ 0x6dfd7ff22685L;
      long contentCardKey = key ^ 0x42f5c006c49bL;
      long buttonsCardKey = key ^ 0x26365a53b836L;
      int buttonsCardHigh = (int) (buttonsCardKey >>> 32);
      int buttonsCardMiddle = (int) (buttonsCardKey << 32 >>> 48);
      int buttonsCardLow = (int) (buttonsCardKey << 48 >>> 48);

      // The root comes from a static method resolved from the id and key, called with panelKey and
      // a GridBagLayout; the cast requires that method to return a JBPanel.
      Object[] rootArgs = ReflectionAccessor.args(panelKey, new GridBagLayout());
      Method createRoot = ReflectionAccessor.method(5026488442234979660L, key);
      JBPanel root;
      try {
        root = (JBPanel) createRoot.invoke(null, rootArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException rethrows the exception the target itself raised, so
        // callers see that failure rather than the reflective wrapper. Every reflective call below
        // repeats this pattern.
        throw e.getTargetException();
      }
      // Defaults for every cell: fill in both directions, anchor top-left, and horizontal weight
      // 1.0 so each row widens with the panel.
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);

      // Each text lookup passes messageKey, a decoded key string and an empty argument array to
      // the same resolved method id. The accept text, description, refresh text, title and
      // subtitle therefore all come from one source.
      Object[] acceptTextArgs = ReflectionAccessor.args(messageKey,
                                                        decodeString3(1370730060 - 26104, -1370730060 - -(char) -24920, (int) key), new Object[0]);
      Method acceptTextLookup = ReflectionAccessor.method(5060833137066764565L, key);
      Object acceptText;
      try {
        acceptText = acceptTextLookup.invoke(null, acceptTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The model is read reflectively from a field of this. The same field id is read again later
      // for the listened model and for both card hosts.
      SharingModel model = (SharingModel) ReflectionAccessor.field(5026525894012249923L, key).get(this);
      Object[] modelArgs = ReflectionAccessor.args(model);
      Method checkModel = ReflectionAccessor.method(5033260684853745844L, key);
      try {
        // The result is ignored; only an exception from the target affects the outcome, and it
        // propagates out through the outer catch.
        checkModel.invoke(null, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptButtonArgs = ReflectionAccessor.args(acceptText, acceptHigh, (char) acceptMiddle, (short) acceptLow,
                                                          (Runnable) () -> model.accept());
      Method createAcceptButton = ReflectionAccessor.method(4925069562900763615L, key);
      JButton acceptButton;
      try {
        // Invoked on this, so the button factory is an instance method; the three key parts carry
        // acceptKey into it.
        acceptButton = (JButton) createAcceptButton.invoke(this, acceptButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The default style sheet is extended by two loaded sheets before the editor kit is built
      // from it, so the HTML set below renders with those styles.
      JEditorPane descriptionView = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString3(1370730060 - 26101, 1370730060 - 16428, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString3(1370730060 - 26102, 1370730060 - 27972, (int) key)));
      descriptionView.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      Object[] descriptionArgs = ReflectionAccessor.args(messageKey,
                                                         decodeString3(1370730060 - 26107, 1370730060 - (char) -26303, (int) key), new Object[0]);
      Method descriptionLookup = ReflectionAccessor.method(5060833137066764565L, key);
      String description;
      try {
        description = (String) descriptionLookup.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Text is set after the editor kit because setEditorKit replaces the pane's document, which
      // would discard any earlier content.
      descriptionView.setText(description);
      descriptionView.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] layoutArgs = ReflectionAccessor.args(layoutKey);
      Method createLayout = ReflectionAccessor.method(4946814583887800038L, key);
      JPanel checkboxContainer;
      try {
        // The checkbox container comes from an instance method resolved with layoutKey and becomes
        // the second row of the root.
        checkboxContainer = (JPanel) createLayout.invoke(this, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] refreshTextArgs = ReflectionAccessor.args(messageKey,
                                                         decodeString3(1370730060 - 26108, -1370730060 - -(char) -25983, (int) key), new Object[0]);
      Method refreshTextLookup = ReflectionAccessor.method(5060833137066764565L, key);
      String refreshText;
      try {
        refreshText = (String) refreshTextLookup.invoke(null, refreshTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Spinner label that sits under the button row. It starts hidden, only the model listener
      // below toggles it, and the 14-pixel top border separates it from the buttons.
      JLabel refreshLabel = new JLabel(refreshText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      refreshLabel.setBorder(JBUI.Borders.emptyTop(14));
      refreshLabel.setVisible(false);
      SharingModel listenedModel = (SharingModel) ReflectionAccessor.field(5026525894012249923L, key).get(this);
      // Registers on the model a consumer of LicenseItem, along with a static field value and
      // listenerKey; each call recomputes the refresh label's visibility from the item it
      // receives.
      Object[] listenArgs = ReflectionAccessor.args(ReflectionAccessor.field(4983420219035425274L, key).get(null), listenerKey,
                                                    (Consumer<LicenseItem>) item -> {
        try {
          // The lambda carries its own fixed base key because it runs after this method has
          // returned; progressKey is derived and split the same way as the outer keys.
          long progressBaseKey = 133083621395282L;
          long progressKey = progressBaseKey ^ 0x633d12ca77d4L;
          int progressHigh = (int) (progressKey >>> 32);
          int progressMiddle = (int) (progressKey << 32 >>> 48);
          int progressLow = (int) (progressKey << 48 >>> 48);
          Flag[] flags = FlagHolder.flags();
          boolean visible;
          // When flags are present, a null item hides the label without calling into it; otherwise
          // the method resolved for the item decides visibility.
          if (flags != null && item == null) {
            visible = false;
          }
          else {
            Object[] progressArgs = ReflectionAccessor.args(progressHigh, (char) progressMiddle, (short) progressLow);
            Method isInProgress = ReflectionAccessor.method(-8565650476810621880L, progressBaseKey);
            try {
              // The result is unboxed directly, so the resolved method must return a non-null
              // Boolean.
              visible = (Boolean) isInProgress.invoke(item, progressArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          refreshLabel.setVisible(visible);
        } catch (Throwable t) {
          // Exceptions leave the consumer unchecked through sneakyThrow, since Consumer.accept
          // declares none.
          throw sneakyThrow(t);
        }
      });
      Method listen = ReflectionAccessor.method(4985521951563562224L, key);
      try {
        listen.invoke(listenedModel, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Accept first, decline second: the row factory receives the buttons in this array order.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = acceptButton;
      Object[] declineArgs = ReflectionAccessor.args(declineHigh, (char) declineMiddle, (short) declineLow);
      Method createDeclineButton = ReflectionAccessor.method(5018177033748038703L, key);
      JButton declineButton;
      try {
        declineButton = (JButton) createDeclineButton.invoke(this, declineArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = declineButton;
      Object[] rowArgs = ReflectionAccessor.args(rowHigh, (char) rowMiddle, (short) rowLow, buttons);
      Method createRow = ReflectionAccessor.method(5039699372158071228L, key);
      Object buttonRow;
      try {
        buttonRow = createRow.invoke(null, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button row and the refresh label are combined by another resolved static method, with
      // the label passed second.
      Object[] pairArgs = ReflectionAccessor.args(pairHigh, (char) pairMiddle, (short) pairLow, buttonRow, refreshLabel);
      Method createPair = ReflectionAccessor.method(4947047605512801703L, key);
      JPanel buttonsContainer;
      try {
        buttonsContainer = (JPanel) createPair.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The state and both card hosts are read from fields of this. The host field id is the same
      // as the model field id, so that one object is cast both to SharingModel and to CardHost.
      Object state = ReflectionAccessor.field(5027015883481042350L, key).get(this);
      CardHost cardHost = (CardHost) ReflectionAccessor.field(5026525894012249923L, key).get(this);
      JBPanel contentCard = new JBPanel();
      // The enabled panel receives the model, enabledKey and the accept button, which lets its
      // binding enable or disable that button.
      Object[] enabledArgs = ReflectionAccessor.args((SharingModel) ReflectionAccessor.field(5026525894012249923L, key).get(this),
                                                     enabledKey, acceptButton);
      Method createEnabled = ReflectionAccessor.method(4946987441695978539L, key);
      JComponent enabledPanel;
      try {
        enabledPanel = (JComponent) createEnabled.invoke(this, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The content card combines the state, the host, contentCardKey, the new JBPanel and the
      // enabled panel; the two nulls and false are passed unchanged to the resolved factory.
      Object[] contentArgs = ReflectionAccessor.args(state, cardHost, contentCardKey, contentCard, enabledPanel, null, null, false);
      Method createContentCard = ReflectionAccessor.method(4948114878880321581L, key);
      CardPanel contentPanel;
      try {
        contentPanel = (CardPanel) createContentCard.invoke(null, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Rows are added top to bottom. The description and checkbox container span the full line
      // and the content panel takes a single cell. The buttons card below gets a 16-pixel top
      // inset and vertical weight 1.0, so it absorbs any extra height.
      root.add(descriptionView, bag.nextLine().next().coverLine());
      root.add(checkboxContainer, bag.nextLine().next().coverLine());
      root.add(contentPanel, bag.nextLine().next());
      CardHost buttonsHost = (CardHost) ReflectionAccessor.field(5026525894012249923L, key).get(this);
      Object[] titleArgs = ReflectionAccessor.args(messageKey,
                                                   decodeString3(1370730060 - 26105, 1370730060 - 23887, (int) key), new Object[0]);
      Method titleLookup = ReflectionAccessor.method(5060833137066764565L, key);
      Object title;
      try {
        title = titleLookup.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subtitleArgs = ReflectionAccessor.args(messageKey,
                                                      decodeString3(1370730060 - 26106, 1370730060 - 17663, (int) key), new Object[0]);
      Method subtitleLookup = ReflectionAccessor.method(5060833137066764565L, key);
      Object subtitle;
      try {
        subtitle = subtitleLookup.invoke(null, subtitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The argument order interleaves the split buttonsCardKey parts with the host, the buttons
      // container, title, subtitle and booleans. It must match the resolved method's parameter
      // list exactly, since Method.invoke checks the count and types of arguments.
      Object[] buttonsCardArgs = ReflectionAccessor.args(buttonsCardHigh, buttonsHost, buttonsContainer, title, true,
                                                         (char) buttonsCardMiddle, subtitle, (short) buttonsCardLow, true, null, false);
      Method createButtonsCard = ReflectionAccessor.method(5027414842534111439L, key);
      CardPanel buttonsCard;
      try {
        buttonsCard = (CardPanel) createButtonsCard.invoke(this, buttonsCardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      root.add(buttonsCard, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      // not-null return check
      if (key >= 0L && root == null) {
        Object[] failArgs = ReflectionAccessor.args(1);
        Method fail = ReflectionAccessor.method(4947180412639448893L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return root;
    } catch (Throwable t) {
      // Any Throwable from the body, including reflective access exceptions, leaves through
      // sneakyThrow, so the method needs no throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Creates a panel through a resolved static method using the three parts of panelKey. It then
   * installs a GroupLayout with a sequential horizontal group and a baseline-aligned vertical
   * group, so components appended to both sit side by side on a shared baseline.
   */
  @NotNull
  private JPanel createLayoutPanel(long key) {
    try {
      long panelKey = key ^ 0x31f0ccb2308fL;
      Object[] panelArgs = ReflectionAccessor.args((int) (panelKey >>> 32), (char) (int) (panelKey << 32 >>> 48),
                                                   (short) (int) (panelKey << 48 >>> 48));
      Method createPanel = ReflectionAccessor.method(8331430972037650278L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A GroupLayout is tied to the container passed to its constructor, so it is set on that
      // same panel.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      panel.setLayout(layout);
      // not-null return check
      if (key >= 0L && panel == null) {
        Object[] failArgs = ReflectionAccessor.args(2);
        Method fail = ReflectionAccessor.method(8285472102439008609L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Stacks first above second, both left-aligned, in a panel made by a resolved static method. The
   * three key parts are reassembled into the long key before any derivation.
   */
  @NotNull
  private static JPanel createPairPanel(@NotNull int keyHigh, @NotNull char keyMiddle,
                                        short keyLow, @NotNull JComponent first, @NotNull JComponent second) {
    try {
      // Reassembly undoes the split. With keyHigh 0x1234, keyMiddle 0x5678 and keyLow (short)
      // 0x9ABC, the result is 0x123456789ABC; shifting keyLow left 48 and then unsigned right 48
      // removes the sign extension of the negative short.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long panelKey = key ^ 0x16b78ba6489fL;
      int panelHigh = (int) (panelKey >>> 32);
      int panelMiddle = (int) (panelKey << 32 >>> 48);
      int panelLow = (int) (panelKey << 48 >>> 48);
      // When flags are present, first is checked (code 3) and second becomes the value checked
      // next (code 4). With keyHigh positive that check runs, and created is then replaced by the
      // newly built panel.
      Flag[] flags = FlagHolder.flags();
      Object created = first;
      if (flags != null) {
        if (created == null) {
          Object[] failArgs = ReflectionAccessor.args(3);
          Method fail = ReflectionAccessor.method(786950974074601841L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        created = second;
      }
      if (keyHigh > 0) {
        if (created == null) {
          Object[] failArgs = ReflectionAccessor.args(4);
          Method fail = ReflectionAccessor.method(786950974074601841L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ReflectionAccessor.args(panelHigh, (char) panelMiddle, (short) panelLow);
        Method createPanel = ReflectionAccessor.method(832909832933191542L, key);
        try {
          created = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) created;

      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // The parallel group aligns both components at the leading edge. The sequential group places
      // first, then second, then a gap from 0 up to Short.MAX_VALUE that takes any spare height,
      // keeping both components at the top.
      GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      hGroup.addComponent(first).addComponent(second);
      vGroup.addComponent(first).addComponent(second).addGap(0, 0, Short.MAX_VALUE);
      // not-null return check
      if (keyHigh > 0 && panel == null) {
        Object[] failArgs = ReflectionAccessor.args(5);
        Method fail = ReflectionAccessor.method(786950974074601841L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the stacked panel for the enabled area. It binds a model value to the accept button's
   * enabled state, then appends one checkbox row. It appends an option checkbox only when the
   * model yields a ConfigState and key is positive.
   */
  @NotNull
  private JComponent createEnabledPanel(@NotNull SharingModel model,
                                        @NotNull long key, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x5ea89a2c2056L;
      int panelHigh = (int) (panelKey >>> 32);
      int panelMiddle = (int) (panelKey << 32 >>> 48);
      int panelLow = (int) (panelKey << 48 >>> 48);
      long enabledKey = key ^ 0x58b1c16da762L;
      long rowKey = key ^ 0xa44b64d7d87L;
      int rowHigh = (int) (rowKey >>> 32);
      int rowMiddle = (int) (rowKey << 32 >>> 48);
      int rowLow = (int) (rowKey << 48 >>> 48);
      long stateKey = key ^ 0x5ccf127e37f5L;
      long optionKey = key ^ 0x1cc0eb0c4f73L;
      // Instrumentation: added not-null check.
      if (model == null) {
        // Code 6 reports a null model. Code 7 reports a null button; that check and the panel
        // creation both happen only when key is positive.
        Object[] failArgs = ReflectionAccessor.args(6);
        Method fail = ReflectionAccessor.method(7071363498014878136L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object created = button;
      if (key > 0L) {
        if (created == null) {
          Object[] failArgs = ReflectionAccessor.args(7);
          Method fail = ReflectionAccessor.method(7071363498014878136L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ReflectionAccessor.args(panelHigh, (char) panelMiddle, (short) panelLow);
        Method createPanel = ReflectionAccessor.method(7153509561396348863L, key);
        try {
          created = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) created;
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      panel.setLayout(layout);
      // The model delivers a value for a static field's key to this consumer, which enables or
      // disables the button; the model decides when the consumer runs.
      Object[] bindArgs = ReflectionAccessor.args(ReflectionAccessor.field(7079125664137286031L, key).get(null), enabledKey,
                                                  (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      Method bindEnabled = ReflectionAccessor.method(7184732556312025717L, key);
      try {
        bindEnabled.invoke(model, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The argument order matches addCheckBoxRow's parameters: model, the key split into int and
      // char, the layout, both groups, and the short part.
      Object[] rowArgs = ReflectionAccessor.args(model, rowHigh, (char) rowMiddle, layout, hGroup, vGroup, (short) rowLow);
      Method addRow = ReflectionAccessor.method(7071459879032488521L, key);
      try {
        addRow.invoke(this, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A state is read from the model using another static field value and stateKey; a null
      // result skips the option row.
      Object[] stateArgs = ReflectionAccessor.args(ReflectionAccessor.field(7077754768627838527L, key).get(null), stateKey);
      Method readState = ReflectionAccessor.method(7185721703876326331L, key);
      Object stateValue;
      try {
        stateValue = readState.invoke(model, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConfigState state = (ConfigState) stateValue;
      if (key > 0L && state != null) {
        // The argument order matches addOptionCheckBox's parameters, ending with the state read
        // above.
        Object[] optionArgs = ReflectionAccessor.args(optionKey, model, layout, hGroup, vGroup, state);
        Method addOption = ReflectionAccessor.method(7340025083950398822L, key);
        try {
          addOption.invoke(null, optionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // not-null return check
      if (key >= 0L && panel == null) {
        // Code 8 reports a null result as an IllegalStateException.
        Object[] failArgs = ReflectionAccessor.args(8);
        Method fail = ReflectionAccessor.method(7071363498014878136L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Appends one row holding a checkbox and a help label to a GroupLayout, and binds the checkbox
   * to the model in both directions. The model sets the selection through a consumer, and user
   * clicks write the new selection back.
   */
  private void addCheckBoxRow(@NotNull SharingModel model,
                              @NotNull int keyHigh, @NotNull char keyMiddle,
                              @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup hGroup,
                              @NotNull GroupLayout.SequentialGroup vGroup, short keyLow) {
    try {
      // Rebuilds the long key from its three parts in the same way as createPairPanel.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long textKey = key ^ 0x3cbb963ed6e3L;
      long checkBoxKey = key ^ 0x4cc7462301c3L;
      long selectedKey = key ^ 0x52f57720dae5L;
      long registerKey = key ^ 0x22b3d465c647L;
      long stateKey = key ^ 0x568ba4334a72L;
      long helpKey = key ^ 0x5dd9b7116f7bL;
      // Instrumentation: added not-null checks.
      if (model == null) {
        // Codes 9 to 12 report a null model, layout, hGroup and vGroup. The layout and hGroup
        // checks depend on keyMiddle, and the vGroup check and text lookup on keyLow being
        // non-negative.
        Object[] failArgs = ReflectionAccessor.args(9);
        Method fail = ReflectionAccessor.method(2280384807304844351L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyMiddle >= '\0' && layout == null) {
        Object[] failArgs = ReflectionAccessor.args(10);
        Method fail = ReflectionAccessor.method(2280384807304844351L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyMiddle > '\0' && hGroup == null) {
        Object[] failArgs = ReflectionAccessor.args(11);
        Method fail = ReflectionAccessor.method(2280384807304844351L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // text first holds vGroup so the code-12 null check can reuse the variable. When keyLow is
      // non-negative it is replaced by the looked-up label text.
      Object text = vGroup;
      if (keyLow >= 0) {
        if (text == null) {
          Object[] failArgs = ReflectionAccessor.args(12);
          Method fail = ReflectionAccessor.method(2280384807304844351L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] textArgs = ReflectionAccessor.args(textKey,
                                                    decodeString3(-1744017420 - 21653, -1744017420 - 18127, (int) key), new Object[0]);
        Method textLookup = ReflectionAccessor.method(2105951062788452887L, key);
        try {
          text = textLookup.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String label = (String) text;
      Object[] checkBoxArgs = ReflectionAccessor.args(checkBoxKey, label + "");
      Method createCheckBox = ReflectionAccessor.method(2233123867421198588L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Model to view: the consumer calls setSelected, which in Swing fires no ActionEvent. A
      // model update therefore does not trigger the listener below and write itself back.
      Object[] selectedArgs = ReflectionAccessor.args(ReflectionAccessor.field(2285877030531394568L, key).get(null), selectedKey,
                                                      (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method bindSelected = ReflectionAccessor.method(2175879038959413234L, key);
      try {
        bindSelected.invoke(model, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // View to model: on each user action the current selection is boxed and sent to a resolved
      // model method together with a static field value. The lambda uses its own fixed key because
      // it runs after this method has returned.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 76209747162298L;
          Object[] updateArgs = ReflectionAccessor.args(actionKey ^ 0x42cb3108ebd4L,
                                                        ReflectionAccessor.field(8600024158378132712L, actionKey).get(null),
                                                        Boolean.valueOf(checkBox.isSelected()));
          Method update = ReflectionAccessor.method(8562381772951090317L, actionKey);
          try {
            update.invoke(model, updateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // The checkbox is handed to an instance method on this, together with registerKey.
      Object[] registerArgs = ReflectionAccessor.args(registerKey, checkBox);
      Method register = ReflectionAccessor.method(2259383035193849665L, key);
      try {
        register.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stateArgs = ReflectionAccessor.args(ReflectionAccessor.field(2286046582161079947L, key).get(null), stateKey);
      Method readState = ReflectionAccessor.method(2179677992036437564L, key);
      Object state;
      try {
        state = readState.invoke(model, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The help label gets the ConfigState read from the model and helpKey; the cast requires
      // that value to be a ConfigState or null.
      HelpLabel helpLabel = new HelpLabel((ConfigState) state, helpKey);
      // Horizontally the row is the checkbox followed by the help label, added as one member of
      // the parallel group so all rows align at the leading edge.
      hGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(helpLabel));

      // Vertically each row follows a 14-pixel gap scaled by JBUI.scale for the screen, and its
      // two components share a baseline.
      vGroup.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(checkBox).addComponent(helpLabel));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Static counterpart of addCheckBoxRow for the optional ConfigState row. It uses the same
   * two-way binding and help label, but it does not pass the checkbox to an instance method on
   * this, and it uses a 3-pixel gap.
   */
  private static void addOptionCheckBox(@NotNull long key,
                                        @NotNull SharingModel model, @NotNull GroupLayout layout,
                                        @NotNull GroupLayout.ParallelGroup hGroup, @NotNull GroupLayout.SequentialGroup vGroup,
                                        @NotNull ConfigState state) {
    try {
      long textKey = key ^ 0x2a3fcb7fe417L;
      long checkBoxKey = key ^ 0x5a431b623337L;
      long selectedKey = key ^ 0x44712a61e811L;
      long helpKey = key ^ 0x4b5dea505d8fL;
      // Instrumentation: added not-null checks.
      if (model == null) {
        // Codes 13 to 17 report a null model, layout, hGroup, vGroup and state; every check except
        // the model check depends on the sign of key.
        Object[] failArgs = ReflectionAccessor.args(13);
        Method fail = ReflectionAccessor.method(3265562050765219531L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && layout == null) {
        Object[] failArgs = ReflectionAccessor.args(14);
        Method fail = ReflectionAccessor.method(3265562050765219531L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && hGroup == null) {
        Object[] failArgs = ReflectionAccessor.args(15);
        Method fail = ReflectionAccessor.method(3265562050765219531L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && vGroup == null) {
        Object[] failArgs = ReflectionAccessor.args(16);
        Method fail = ReflectionAccessor.method(3265562050765219531L, key);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // text starts as state so the code-17 null check can test it. With key positive it is then
      // replaced by the looked-up label text.
      Object text = state;
      if (key > 0L) {
        if (text == null) {
          Object[] failArgs = ReflectionAccessor.args(17);
          Method fail = ReflectionAccessor.method(3265562050765219531L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] textArgs = ReflectionAccessor.args(textKey,
                                                    decodeString3(-984859980 - -(char) -6410, 984859980 - (char) -3885, (int) key), new Object[0]);
        Method textLookup = ReflectionAccessor.method(3444622394182697187L, key);
        try {
          text = textLookup.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String label = (String) text;
      Object[] checkBoxArgs = ReflectionAccessor.args(checkBoxKey, label + "");
      Method createCheckBox = ReflectionAccessor.method(3173261850801830408L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectedArgs = ReflectionAccessor.args(ReflectionAccessor.field(3264489651460986684L, key).get(null), selectedKey,
                                                      (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method bindSelected = ReflectionAccessor.method(3226355181124179206L, key);
      try {
        bindSelected.invoke(model, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Writes the selection back on each user action, in the same way as addCheckBoxRow but with
      // its own fixed key and ids.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 61229371695986L;
          Object[] updateArgs = ReflectionAccessor.args(actionKey ^ 0x3034d513bc1cL,
                                                        ReflectionAccessor.field(2346891167410117344L, actionKey).get(null),
                                                        Boolean.valueOf(checkBox.isSelected()));
          Method update = ReflectionAccessor.method(2385713889848075077L, actionKey);
          try {
            update.invoke(model, updateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      HelpLabel helpLabel = new HelpLabel(state, helpKey);
      hGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(helpLabel));

      // The 3-pixel scaled gap keeps this option close to the row above it.
      vGroup.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(helpLabel));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Builds and throws the exception for a failed not-null check; the code selects the message arguments.
  private static void failWithMessage(int code) {
    // A fixed key is used for every decoded part of the message. The method always ends in a
    // throw, so callers never continue past it.
    long key = 109010150009148L;
    Flag[] flags = FlagHolder.flags();
    // Codes 1, 2, 5 and 8 come from null-result checks and select IllegalStateException; every
    // other code comes from an argument check and selects IllegalArgumentException.
    boolean illegalState = code == 1 || code == 2 || code == 5 || code == 8;
    String format = illegalState
                    ? decodeString3(-414967620 - -(char) -29314, 414967620 - (char) -20589, (int) key)
                    : decodeString3(-414967620 - -(char) -29313, -414967620 - -(char) -15713, (int) key);
    // With flags present the array holds two slots for result checks and three for argument
    // checks; for example code 9 gives illegalState false and a length of 3.
    Object[] args = new Object[flags == null ? code : (illegalState ? 2 : 3)];

    if (flags != null) {
      // The first argument depends on the code. Codes 10 and 14, 11 and 15, and 12 and 16 share a
      // value, and codes without their own case take the default.
      switch (code) {
        case 1: case 2: case 5: case 8:
          args[0] = decodeString3(-414967620 - -(char) -29312, -414967620 - -(char) -16804, (int) key);
          break;
        case 3:
          args[0] = decodeString3(-414967620 - -(char) -29309, -414967620 - -30116, (int) key);
          break;
        case 4:
          args[0] = decodeString3(-414967620 - -(char) -29310, 414967620 - 30742, (int) key);
          break;
        case 7:
          args[0] = decodeString3(-414967620 - -(char) -29339, 414967620 - (char) -6776, (int) key);
          break;
        case 10: case 14:
          args[0] = decodeString3(-414967620 - -(char) -29340, -414967620 - -(char) -32241, (int) key);
          break;
        case 11: case 15:
          args[0] = decodeString3(-414967620 - -(char) -29337, -414967620 - -(char) -23111, (int) key);
          break;
        case 12: case 16:
          args[0] = decodeString3(-414967620 - -(char) -29338, -414967620 - -(char) -18925, (int) key);
          break;
        case 17:
          args[0] = decodeString3(-414967620 - -(char) -29335, 414967620 - (char) -23890, (int) key);
          break;
        default:
          args[0] = decodeString3(-414967620 - -(char) -29311, 414967620 - (char) -22146, (int) key);
          break;
      }
    }

    // Without flags each case falls through to the following ones.
    switch (code) {
      default:
        // With flags present, each code sets exactly one second argument and then breaks.
        args[1] = decodeString3(-414967620 - -(char) -29336, -414967620 - -32051, (int) key);
        if (flags != null) {
          break;
        }
      case 1:
        args[1] = decodeString3(-414967620 - -(char) -29333, -414967620 - -(char) -16173, (int) key);
        if (flags != null) {
          break;
        }
      case 2:
        args[1] = decodeString3(-414967620 - -(char) -29334, 414967620 - (char) -11015, (int) key);
        if (flags != null) {
          break;
        }
      case 5:
        args[1] = decodeString3(-414967620 - -(char) -29331, 414967620 - (char) -15603, (int) key);
        if (flags != null) {
          break;
        }
      case 8:
        args[1] = decodeString3(-414967620 - -(char) -29332, 414967620 - 31143, (int) key);
    }

    // The third argument is set only for argument checks. With flags present, codes 1, 2, 5 and 8
    // break at once, since their array has just two slots; code 0 takes the default.
    switch (code) {
      default:
        args[2] = decodeString3(-414967620 - -(char) -29329, -414967620 - -(char) -9376, (int) key);
        if (flags != null) {
          break;
        }
      case 1: case 2: case 5: case 8:
        if (flags != null) {
          break;
        }
      case 3: case 4:
        args[2] = decodeString3(-414967620 - -(char) -29330, 414967620 - (char) -13851, (int) key);
        if (flags != null) {
          break;
        }
      case 6: case 7:
        args[2] = decodeString3(-414967620 - -(char) -29327, -414967620 - -(char) -31808, (int) key);
        if (flags != null) {
          break;
        }
      case 9: case 10: case 11: case 12:
        args[2] = decodeString3(-414967620 - -(char) -29328, 414967620 - (char) -22166, (int) key);
        if (flags != null) {
          break;
        }
      case 13: case 14: case 15: case 16: case 17:
        args[2] = decodeString3(-414967620 - -(char) -29325, -414967620 - -(char) -26845, (int) key);
    }

    // String.format fills the chosen format with the arguments; Formatter ignores any arguments
    // beyond those the format uses.
    String message = String.format(format, args);
    // The exception type follows illegalState, so result checks and argument checks are reported
    // as different exception classes.
    throw illegalState
          ? new IllegalStateException(message)
          : new IllegalArgumentException(message);
  }

  // Decodes and caches one of the packed strings.
  private static String decodeString3(int id, int seed, int key) {
    // The slot index mixes id with the low 32 bits of the caller's key and 0xf0d. The & 0xffff
    // keeps it non-negative, and it has to land in 0 to 30 for the 31-slot arrays.
    int index = (id ^ key ^ 0xf0d) & 0xffff;
    // Each slot is decoded once; later calls return the cached interned string.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The low byte of the first character picks an offset from this table; a value of 255 falls
      // to the default.
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 190; case 1 -> 224; case 2 -> 165; case 3 -> 63; case 4 -> 217; case 5 -> 241; case 6 -> 33; case 7 -> 234;
        case 8 -> 255; case 9 -> 150; case 10 -> 152; case 11 -> 181; case 12 -> 53; case 13 -> 85; case 14 -> 75; case 15 -> 170;
        case 16 -> 193; case 17 -> 160; case 18 -> 164; case 19 -> 233; case 20 -> 211; case 21 -> 56; case 22 -> 220; case 23 -> 243;
        case 24 -> 11; case 25 -> 222; case 26 -> 112; case 27 -> 48; case 28 -> 216; case 29 -> 71; case 30 -> 23; case 31 -> 24;
        case 32 -> 86; case 33 -> 248; case 34 -> 62; case 35 -> 138; case 36 -> 144; case 37 -> 176; case 38 -> 77; case 39 -> 35;
        case 40 -> 236; case 41 -> 43; case 42 -> 116; case 43 -> 249; case 44 -> 66; case 45 -> 172; case 46 -> 55; case 47 -> 213;
        case 48 -> 189; case 49 -> 25; case 50 -> 113; case 51 -> 37; case 52 -> 205; case 53 -> 232; case 54 -> 80; case 55 -> 46;
        case 56 -> 60; case 57 -> 192; case 58 -> 40; case 59 -> 131; case 60 -> 73; case 61 -> 129; case 62 -> 114; case 63 -> 49;
        case 64 -> 225; case 65 -> 171; case 66 -> 147; case 67 -> 139; case 68 -> 146; case 69 -> 21; case 70 -> 105; case 71 -> 247;
        case 72 -> 50; case 73 -> 168; case 74 -> 188; case 75 -> 194; case 76 -> 202; case 77 -> 140; case 78 -> 0; case 79 -> 134;
        case 80 -> 19; case 81 -> 78; case 82 -> 141; case 83 -> 175; case 84 -> 57; case 85 -> 227; case 86 -> 95; case 87 -> 124;
        case 88 -> 115; case 89 -> 178; case 90 -> 158; case 91 -> 104; case 92 -> 81; case 93 -> 82; case 94 -> 123; case 95 -> 240;
        case 96 -> 20; case 97 -> 26; case 98 -> 154; case 99 -> 22; case 100 -> 237; case 101 -> 122; case 102 -> 174; case 103 -> 251;
        case 104 -> 179; case 105 -> 235; case 106 -> 161; case 107 -> 32; case 108 -> 246; case 109 -> 126; case 110 -> 148; case 111 -> 64;
        case 112 -> 96; case 113 -> 207; case 114 -> 159; case 115 -> 39; case 116 -> 107; case 117 -> 120; case 118 -> 183; case 119 -> 109;
        case 120 -> 54; case 121 -> 253; case 122 -> 44; case 123 -> 1; case 124 -> 136; case 125 -> 3; case 126 -> 157; case 127 -> 201;
        case 128 -> 137; case 129 -> 149; case 130 -> 97; case 131 -> 102; case 132 -> 27; case 133 -> 42; case 134 -> 28; case 135 -> 200;
        case 136 -> 208; case 137 -> 119; case 138 -> 133; case 139 -> 180; case 140 -> 65; case 141 -> 177; case 142 -> 145; case 143 -> 12;
        case 144 -> 239; case 145 -> 91; case 146 -> 70; case 147 -> 45; case 148 -> 52; case 149 -> 16; case 150 -> 59; case 151 -> 76;
        case 152 -> 184; case 153 -> 186; case 154 -> 254; case 155 -> 250; case 156 -> 99; case 157 -> 72; case 158 -> 221; case 159 -> 203;
        case 160 -> 9; case 161 -> 31; case 162 -> 69; case 163 -> 238; case 164 -> 199; case 165 -> 5; case 166 -> 90; case 167 -> 195;
        case 168 -> 13; case 169 -> 10; case 170 -> 210; case 171 -> 204; case 172 -> 151; case 173 -> 132; case 174 -> 182; case 175 -> 125;
        case 176 -> 36; case 177 -> 110; case 178 -> 4; case 179 -> 142; case 180 -> 212; case 181 -> 228; case 182 -> 155; case 183 -> 206;
        case 184 -> 173; case 185 -> 209; case 186 -> 98; case 187 -> 166; case 188 -> 17; case 189 -> 51; case 190 -> 135; case 191 -> 153;
        case 192 -> 127; case 193 -> 196; case 194 -> 143; case 195 -> 15; case 196 -> 2; case 197 -> 219; case 198 -> 245; case 199 -> 87;
        case 200 -> 117; case 201 -> 163; case 202 -> 67; case 203 -> 61; case 204 -> 103; case 205 -> 108; case 206 -> 223; case 207 -> 79;
        case 208 -> 130; case 209 -> 215; case 210 -> 41; case 211 -> 58; case 212 -> 88; case 213 -> 100; case 214 -> 197; case 215 -> 191;
        case 216 -> 38; case 217 -> 93; case 218 -> 229; case 219 -> 230; case 220 -> 244; case 221 -> 106; case 222 -> 198; case 223 -> 156;
        case 224 -> 214; case 225 -> 92; case 226 -> 231; case 227 -> 84; case 228 -> 94; case 229 -> 68; case 230 -> 185; case 231 -> 121;
        case 232 -> 8; case 233 -> 128; case 234 -> 74; case 235 -> 167; case 236 -> 89; case 237 -> 118; case 238 -> 252; case 239 -> 14;
        case 240 -> 169; case 241 -> 29; case 242 -> 83; case 243 -> 47; case 244 -> 18; case 245 -> 6; case 246 -> 30; case 247 -> 242;
        case 248 -> 111; case 249 -> 187; case 250 -> 162; case 251 -> 101; case 252 -> 34; case 253 -> 226; case 254 -> 218;
        default -> 7;
      };
      // Both starting masks come from seed ^ key: the low byte and the next byte, each minus the
      // offset and wrapped into 0 to 255. For a low byte of 10 and offset 190, 10 - 190 = -180,
      // and adding 256 gives 76.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate masks. After each character its mask is rotated right
      // by 3 within a byte and XORed with the decoded character, so each result depends on all
      // earlier characters of the same parity. A mask of 76 (01001100) rotates to 137 (10001001)
      // before that XOR.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
        }
      }
      // Stored interned, so equal decoded strings share a single instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Rethrows any Throwable without declaring a checked exception, because the cast to T is erased
   * at run time and the original object is thrown unchanged. The RuntimeException return type only
   * lets callers write throw sneakyThrow(t); the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
