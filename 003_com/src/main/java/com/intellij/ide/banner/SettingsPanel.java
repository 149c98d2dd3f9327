/*
 * Builds a Swing settings banner for an OptionsHost model: a GridBag column holding a swappable
 * content area, a row of two buttons and trailing vertical glue, finally wrapped in a CardPanel.
 * Most helper calls and field reads go through ReflectionAccessor, which resolves a Method or
 * Field from a numeric id together with the caller's key. Each per-call key is the incoming key
 * XORed with a constant, and some are split into int, char and short parts. Strings used as
 * message ids and layout constraints come from decodeString4, which lazily decodes entries of a
 * table that the static initializer fills. Callbacks registered on the model rebuild the content
 * area and the help text.
 */
package com.intellij.ide.banner;

import com.intellij.ide.banner.Row;
import com.intellij.ide.consent.dialogs.ConnectedState;
import com.intellij.ide.survey.CardHost;
import com.intellij.ide.survey.LicenseItem;
import com.intellij.ide.survey.OptionsHost;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class SettingsPanel extends BannerPanel<OptionsHost> {
  private JButton actionButton;
  /**
   * Slices unpacked once by the static initializer; decodeString4 indexes this array by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache of decoded strings, filled lazily by decodeString4, so each slot is decoded at
   * most once.
   */
  private static final String[] decodedStrings4;

  SettingsPanel(@NotNull OptionsHost model, long key) {
    // Hands the superclass a key derived from the caller's key by XOR instead of the raw key.
    super(key ^ 0x13a5899c63cfL, model);
  }

  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    // Every step runs inside one try block, so that checked reflection failures and exceptions
    // unwrapped by invoke leave through rethrow as unchecked throwables.
    try {
      long panelKey = key ^ 0x7a379a5d74ebL;
      long helpKey = key ^ 0x5087575426cbL;
      long messageKey = key ^ 0x5b025f818de1L;
      long buttonKey = key ^ 0x7150b8e54617L;
      long statusKey = key ^ 0x1d19f6396b5dL;
      long registerKey = key ^ 0xe95d7c656e4L;
      long listenerKey = key ^ 0x2f1c9f997346L;
      // Splits a 64-bit key into three parts: bits 32 and up go to the int, bits 16 to 31 go to
      // the char, and bits 0 to 15 go to the short. For example, 0x0000123456789ABCL gives 0x1234,
      // 0x5678 and 0x9ABC.
      int listenerKeyHigh = (int) (listenerKey >>> 32);
      int listenerKeyMid = (int) (listenerKey << 32 >>> 48);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
      long extraButtonKey = key ^ 0x2a1fdf89847bL;
      int extraButtonKeyHigh = (int) (extraButtonKey >>> 32);
      int extraButtonKeyMid = (int) (extraButtonKey << 32 >>> 48);
      int extraButtonKeyLow = (int) (extraButtonKey << 48 >>> 48);
      long rowKey = key ^ 0x604679f01105L;
      int rowKeyHigh = (int) (rowKey >>> 32);
      int rowKeyMid = (int) (rowKey << 32 >>> 48);
      int rowKeyLow = (int) (rowKey << 48 >>> 48);
      long checkKey = key ^ 0x53a0e21df446L;
      long cardKey = key ^ 0x26365a53b836L;
      int cardKeyHigh = (int) (cardKey >>> 32);
      int cardKeyMid = (int) (cardKey << 32 >>> 48);
      int cardKeyLow = (int) (cardKey << 48 >>> 48);
      long headerKey = key ^ 0x5e72c7d9e2deL;
      long cardFactoryKey = key ^ 0x42f5c006c49bL;

      // Builds the outer GridBagLayout panel that the later rows are added to.
      Object[] args = ReflectionAccessor.pack(panelKey, new GridBagLayout());
      Method method = ReflectionAccessor.method(5026488442234979660L, key);
      JBPanel buttonsPanel = (JBPanel) invoke(method, null, args);
      // Shared constraints builder: each nextLine() starts a new full-width row that is anchored
      // to the top-left and fills its cell.
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);

      args = ReflectionAccessor.pack(helpKey);
      method = ReflectionAccessor.method(4928451748028599483L, key);
      JPanel helpPanel = (JPanel) invoke(method, this, args);

      // The same lookup method runs twice with different decoded ids and empty argument arrays,
      // giving the button's text and its description.
      args = ReflectionAccessor.pack(messageKey, decodeString4(1370730060 - 15410, -1370730060 - -18965, (int) key), new Object[0]);
      method = ReflectionAccessor.method(5060833137066764565L, key);
      Object buttonText = invoke(method, null, args);
      args = ReflectionAccessor.pack(messageKey, decodeString4(1370730060 - 15409, -1370730060 - -31747, (int) key), new Object[0]);
      method = ReflectionAccessor.method(5060833137066764565L, key);
      Object buttonDescription = invoke(method, null, args);

      OptionsHost model = (OptionsHost) ReflectionAccessor.field(5026525894012249923L, key).get(this);
      args = ReflectionAccessor.pack(model);
      method = ReflectionAccessor.method(5033260684853745844L, key);
      invoke(method, null, args);

      // The supplier defers model.performAction() until the button fires. The created button is
      // stored in a field of this panel, and later steps read it back from that field rather than
      // from the local variable.
      args = ReflectionAccessor.pack(buttonText, buttonDescription, (Supplier<CompletionStage>) () -> model.performAction(), buttonKey);
      method = ReflectionAccessor.method(4951041603363519800L, key);
      Object button = invoke(method, this, args);
      ReflectionAccessor.field(4928389885280802077L, key).set(this, button);

      // The rows snapshot is taken here and used again further down, where a null snapshot skips
      // the CardHost branch.
      Row[] rows = Guard.rows();
      StatusPanel statusPanel = new StatusPanel(this, statusKey,
        (OptionsHost) ReflectionAccessor.field(5026525894012249923L, key).get(this));

      // Passes the model, the stored button and its own key to a static helper. It has to run
      // after the button field is set, because that field is read back here.
      args = ReflectionAccessor.pack((OptionsHost) ReflectionAccessor.field(5026525894012249923L, key).get(this),
        ReflectionAccessor.field(4928389885280802077L, key).get(this), registerKey);
      method = ReflectionAccessor.method(4853233437538067376L, key);
      invoke(method, null, args);

      args = ReflectionAccessor.pack(panelKey, new BorderLayout());
      method = ReflectionAccessor.method(5026488442234979660L, key);
      // BorderLayout holder whose single child is swapped by the listener below. It goes on the
      // first GridBag line, above the button row.
      JBPanel contentHolder = (JBPanel) invoke(method, null, args);
      buttonsPanel.add(contentHolder, bag.nextLine());

      OptionsHost listenerModel = (OptionsHost) ReflectionAccessor.field(5026525894012249923L, key).get(this);
      // Registers a Consumer on the model. The listener key's three parts sit around the lambda in
      // the argument list.
      args = ReflectionAccessor.pack(ReflectionAccessor.field(4983028418893241113L, key).get(null),
        ReflectionAccessor.field(4921050060208925877L, key).get(null), listenerKeyHigh, (char) listenerKeyMid,
        (Consumer<Pair>) pair -> {
          try {
            // The lambda uses a fixed key of its own, so what it resolves does not depend on the
            // key passed to createContentPanel.
            long lambdaKey = 75155966659765L;
            long stateKey = lambdaKey ^ 0x75fe53edbc03L;
            // The holder is cleared before any check. If the rows snapshot is null the method
            // returns here, so the holder stays empty and is not revalidated.
            contentHolder.removeAll();
            Row[] currentRows = Guard.rows();
            // The pair carries a LicenseItem first and a Boolean second. The casts fail if a
            // caller sends other types.
            LicenseItem item = (LicenseItem) pair.first;
            Boolean expanded = (Boolean) pair.second;
            Object[] stateArgs = ReflectionAccessor.pack(stateKey);
            Method stateMethod = ReflectionAccessor.method(1064084621475177913L, lambdaKey);
            ConnectedState state = (ConnectedState) invoke(stateMethod, item, stateArgs);
            if (currentRows == null) {
              return;
            }
            if (state != null) {
              JPanel content;
              // The state is compared by reference with a static constant. A match shows the
              // status panel whatever the Boolean says; any other non-null state shows the help
              // panel only when the Boolean is true. A null state leaves the holder empty.
              if (state == (ConnectedState) ReflectionAccessor.field(1003539891158004046L, lambdaKey).get(null)) {
                content = statusPanel;
              } else {
                content = expanded.booleanValue() ? helpPanel : null;
              }
              if (content != null) {
                contentHolder.add(content, decodeString4(-1666030770 - 10588, -1666030770 - 2421, (int) lambdaKey));
              }
            }
            // Swing does not lay out a container again after removeAll or add on its own, so both
            // calls are needed for the swapped child to appear.
            revalidate();
            repaint();
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, (short) listenerKeyLow);
      method = ReflectionAccessor.method(5026957047659544253L, key);
      invoke(method, listenerModel, args);

      // The button row holds the stored action button first and a second button built by a
      // reflective call on this panel.
      JComponent[] components = new JComponent[2];
      components[0] = (JButton) ReflectionAccessor.field(4928389885280802077L, key).get(this);
      args = ReflectionAccessor.pack(extraButtonKeyHigh, (char) extraButtonKeyMid, (short) extraButtonKeyLow);
      method = ReflectionAccessor.method(5018177033748038703L, key);
      components[1] = (JButton) invoke(method, this, args);

      args = ReflectionAccessor.pack(rowKeyHigh, (char) rowKeyMid, (short) rowKeyLow, components);
      method = ReflectionAccessor.method(5039699372158071228L, key);
      JComponent buttonRow = (JComponent) invoke(method, null, args);
      // The button row sits 22 pixels below the content holder. The glue line has weighty 1.0, so
      // it takes all extra height and keeps the other rows pinned to the top.
      buttonsPanel.add(buttonRow, bag.nextLine().insetTop(22));
      buttonsPanel.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());

      Object owner = this;
      Object host = rows;
      // The CardHost branch needs both a positive key and a non-null rows snapshot, and also a
      // true result from the model check.
      if (key > 0L) {
        if (host != null) {
          OptionsHost checkedModel = (OptionsHost) ReflectionAccessor.field(5026525894012249923L, key).get(owner);
          args = ReflectionAccessor.pack(checkKey);
          method = ReflectionAccessor.method(4853276776876609253L, key);
          boolean enabled = (Boolean) invoke(method, checkedModel, args);
          if (enabled) {
            // The same model field is read as a CardHost here, so this path expects the model
            // object to also implement that interface.
            CardHost cardHost = (CardHost) ReflectionAccessor.field(5026525894012249923L, key).get(this);
            // Title and subtitle come from the same message lookup as the button texts, with
            // different decoded ids.
            args = ReflectionAccessor.pack(messageKey, decodeString4(1370730060 - 15412, -1370730060 - -15882, (int) key), new Object[0]);
            method = ReflectionAccessor.method(5060833137066764565L, key);
            Object title = invoke(method, null, args);
            args = ReflectionAccessor.pack(messageKey, decodeString4(1370730060 - 15411, 1370730060 - 30782, (int) key), new Object[0]);
            method = ReflectionAccessor.method(5060833137066764565L, key);
            Object subtitle = invoke(method, null, args);
            // The card arguments mix the key parts with the host, the button panel, the title and
            // subtitle, and several flags.
            args = ReflectionAccessor.pack(cardKeyHigh, cardHost, buttonsPanel, title, false, (char) cardKeyMid, subtitle,
              (short) cardKeyLow, false, null, true);
            method = ReflectionAccessor.method(5027414842534111439L, key);
            return (CardPanel) invoke(method, this, args);
          }
        }
        // With a positive key that did not return above, the owner is replaced by a field read
        // from this panel, and the host by the model field.
        owner = ReflectionAccessor.field(5027015883481042350L, key).get(owner);
        host = ReflectionAccessor.field(5026525894012249923L, key).get(this);
      }

      CardHost cardHost = (CardHost) host;
      // The fallback card gets a header built from the model, and the button panel is passed
      // twice.
      args = ReflectionAccessor.pack((OptionsHost) ReflectionAccessor.field(5026525894012249923L, key).get(this), headerKey);
      method = ReflectionAccessor.method(4853365800624520372L, key);
      Object header = invoke(method, null, args);
      args = ReflectionAccessor.pack(owner, cardHost, cardFactoryKey, buttonsPanel, buttonsPanel, header, null, false);
      method = ReflectionAccessor.method(4948114878880321581L, key);
      return (CardPanel) invoke(method, null, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a header panel with GroupLayout that holds one label created from the model. It uses
   * the same key splitting as createContentPanel.
   */
  static @NotNull JComponent createHeaderPanel(@NotNull OptionsHost model, long key) {
    try {
      long panelKey = key ^ 0x6d272207e40dL;
      int panelKeyHigh = (int) (panelKey >>> 32);
      int panelKeyMid = (int) (panelKey << 32 >>> 48);
      int panelKeyLow = (int) (panelKey << 48 >>> 48);
      long labelKey = key ^ 0x76e5370c1065L;

      Object[] args = ReflectionAccessor.pack(panelKeyHigh, (char) panelKeyMid, (short) panelKeyLow);
      Method method = ReflectionAccessor.method(-6404843780183686172L, key);
      JBPanel headerPanel = (JBPanel) invoke(method, null, args);
      GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
      headerPanel.setLayout(headerPanelLayout);

      // The groups are set on the layout before anything is added to them. GroupLayout keeps the
      // group objects, so filling them afterwards still takes effect.
      GroupLayout.SequentialGroup horizontalGroup = headerPanelLayout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = headerPanelLayout.createSequentialGroup();
      headerPanelLayout.setHorizontalGroup(horizontalGroup);
      headerPanelLayout.setVerticalGroup(verticalGroup);

      args = ReflectionAccessor.pack(model, labelKey);
      method = ReflectionAccessor.method(-6807915078275683529L, key);
      JComponent label = (JComponent) invoke(method, null, args);
      // In each direction, the label keeps at most its preferred size, and a trailing gap that can
      // grow to Short.MAX_VALUE takes the leftover space. This keeps the label at the top-left
      // corner.
      horizontalGroup
        .addComponent(label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE);

      verticalGroup
        .addComponent(label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE);

      return headerPanel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a BorderLayout panel holding an HTML viewer, whose text is set by a callback registered
   * on the model.
   */
  private @NotNull JPanel createHelpPanel(long key) {
    try {
      long panelKey = key ^ 0x2ab0cd095220L;
      long listenerKey = key ^ 0x65cbe9cba72cL;
      Object[] args = ReflectionAccessor.pack(panelKey, new BorderLayout());
      Method method = ReflectionAccessor.method(7136793756783731591L, key);
      JPanel panel = (JBPanel) invoke(method, null, args);

      JEditorPane label = new SwingHelper.HtmlViewerBuilder()
        .create();
      OptionsHost model = (OptionsHost) ReflectionAccessor.field(7136690473111060872L, key).get(this);
      // Registers a Consumer<String> on the model. It receives a static field value and the
      // listener key along with the callback.
      args = ReflectionAccessor.pack(ReflectionAccessor.field(7136457175105721725L, key).get(null), listenerKey,
        (Consumer<String>) text -> {
          try {
            // As in the content listener, the lambda's key is a fixed constant, independent of the
            // method's key.
            long lambdaKey = 97173629199038L;
            long bundleKey = lambdaKey ^ 0x462e69652c39L;
            long lookupKey = lambdaKey ^ 0x107e51c983b8L;
            int lookupKeyHigh = (int) (lookupKey >>> 32);
            int lookupKeyMid = (int) (lookupKey << 32 >>> 48);
            int lookupKeyLow = (int) (lookupKey << 48 >>> 48);
            long formatKey = lambdaKey ^ 0x119d17796e14L;
            // Three chained reflective calls run in turn: one returns an object, a second call on
            // that object returns another, and the third formats the incoming text into the HTML
            // string shown in the viewer.
            Object[] bundleArgs = ReflectionAccessor.pack(bundleKey);
            Method bundleMethod = ReflectionAccessor.method(7190961840247469193L, lambdaKey);
            Object bundle = invoke(bundleMethod, null, bundleArgs);
            Object[] lookupArgs = ReflectionAccessor.pack(lookupKeyHigh, (char) lookupKeyMid, (short) lookupKeyLow);
            Method lookupMethod = ReflectionAccessor.method(7190863448820798301L, lambdaKey);
            Object lookup = invoke(lookupMethod, bundle, lookupArgs);
            Object[] formatArgs = ReflectionAccessor.pack(formatKey, text);
            Method formatMethod = ReflectionAccessor.method(7403144037672561746L, lambdaKey);
            String html = (String) invoke(formatMethod, lookup, formatArgs);
            label.setText(html);
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
      method = ReflectionAccessor.method(7204476598958922299L, key);
      invoke(method, model, args);

      // The viewer is added under a decoded BorderLayout constraint; the chars cast of the
      // negative literals is part of the numbers decodeString4 receives.
      panel.add(label, decodeString4(115865880 - (char) -23485, -115865880 - -(char) -11226, (int) key));
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Calls the method and throws the exception raised inside it instead of the reflection wrapper.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Decodes a string and caches it by slot. The slot is the low 16 bits of id ^ key ^ 0x3542, and
   * it must land in 0..15 because both tables hold 16 entries. The lookup does not use salt, so
   * two calls that reach one slot share its cached result.
   */
  private static String decodeString4(int id, int salt, int key) {
    int slot = (id ^ key ^ 0x3542) & 0xFFFF;
    if (decodedStrings4[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The low byte of the entry's first char picks the starting value from this table, and the
      // default covers 255.
      int k4 = switch (chars[0] & 0xFF) {
        case 0 -> 37;
        case 1 -> 161;
        case 2 -> 117;
        case 3 -> 29;
        case 4 -> 54;
        case 5 -> 96;
        case 6 -> 97;
        case 7 -> 128;
        case 8 -> 52;
        case 9 -> 244;
        case 10 -> 202;
        case 11 -> 111;
        case 12 -> 183;
        case 13 -> 62;
        case 14 -> 213;
        case 15 -> 77;
        case 16 -> 191;
        case 17 -> 124;
        case 18 -> 106;
        case 19 -> 245;
        case 20 -> 235;
        case 21 -> 155;
        case 22 -> 104;
        case 23 -> 60;
        case 24 -> 142;
        case 25 -> 205;
        case 26 -> 69;
        case 27 -> 123;
        case 28 -> 153;
        case 29 -> 33;
        case 30 -> 7;
        case 31 -> 224;
        case 32 -> 109;
        case 33 -> 58;
        case 34 -> 140;
        case 35 -> 86;
        case 36 -> 80;
        case 37 -> 215;
        case 38 -> 88;
        case 39 -> 131;
        case 40 -> 103;
        case 41 -> 49;
        case 42 -> 107;
        case 43 -> 255;
        case 44 -> 179;
        case 45 -> 129;
        case 46 -> 74;
        case 47 -> 152;
        case 48 -> 90;
        case 49 -> 209;
        case 50 -> 65;
        case 51 -> 57;
        case 52 -> 2;
        case 53 -> 39;
        case 54 -> 68;
        case 55 -> 196;
        case 56 -> 250;
        case 57 -> 156;
        case 58 -> 51;
        case 59 -> 193;
        case 60 -> 165;
        case 61 -> 14;
        case 62 -> 26;
        case 63 -> 122;
        case 64 -> 43;
        case 65 -> 151;
        case 66 -> 61;
        case 67 -> 36;
        case 68 -> 154;
        case 69 -> 47;
        case 70 -> 221;
        case 71 -> 246;
        case 72 -> 13;
        case 73 -> 172;
        case 74 -> 71;
        case 75 -> 237;
        case 76 -> 78;
        case 77 -> 254;
        case 78 -> 95;
        case 79 -> 141;
        case 80 -> 93;
        case 81 -> 50;
        case 82 -> 157;
        case 83 -> 73;
        case 84 -> 46;
        case 85 -> 186;
        case 86 -> 182;
        case 87 -> 147;
        case 88 -> 243;
        case 89 -> 28;
        case 90 -> 229;
        case 91 -> 110;
        case 92 -> 38;
        case 93 -> 207;
        case 94 -> 219;
        case 95 -> 12;
        case 96 -> 150;
        case 97 -> 91;
        case 98 -> 20;
        case 99 -> 24;
        case 100 -> 145;
        case 101 -> 175;
        case 102 -> 216;
        case 103 -> 135;
        case 104 -> 180;
        case 105 -> 169;
        case 106 -> 5;
        case 107 -> 15;
        case 108 -> 136;
        case 109 -> 178;
        case 110 -> 130;
        case 111 -> 100;
        case 112 -> 16;
        case 113 -> 203;
        case 114 -> 108;
        case 115 -> 101;
        case 116 -> 238;
        case 117 -> 116;
        case 118 -> 70;
        case 119 -> 44;
        case 120 -> 146;
        case 121 -> 42;
        case 122 -> 85;
        case 123 -> 163;
        case 124 -> 188;
        case 125 -> 87;
        case 126 -> 55;
        case 127 -> 9;
        case 128 -> 218;
        case 129 -> 159;
        case 130 -> 210;
        case 131 -> 99;
        case 132 -> 164;
        case 133 -> 171;
        case 134 -> 192;
        case 135 -> 217;
        case 136 -> 0;
        case 137 -> 118;
        case 138 -> 233;
        case 139 -> 121;
        case 140 -> 139;
        case 141 -> 223;
        case 142 -> 206;
        case 143 -> 41;
        case 144 -> 66;
        case 145 -> 112;
        case 146 -> 120;
        case 147 -> 94;
        case 148 -> 247;
        case 149 -> 40;
        case 150 -> 252;
        case 151 -> 201;
        case 152 -> 3;
        case 153 -> 230;
        case 154 -> 79;
        case 155 -> 115;
        case 156 -> 30;
        case 157 -> 133;
        case 158 -> 83;
        case 159 -> 98;
        case 160 -> 134;
        case 161 -> 160;
        case 162 -> 177;
        case 163 -> 232;
        case 164 -> 76;
        case 165 -> 242;
        case 166 -> 144;
        case 167 -> 166;
        case 168 -> 236;
        case 169 -> 1;
        case 170 -> 64;
        case 171 -> 227;
        case 172 -> 189;
        case 173 -> 208;
        case 174 -> 241;
        case 175 -> 225;
        case 176 -> 82;
        case 177 -> 249;
        case 178 -> 184;
        case 179 -> 176;
        case 180 -> 67;
        case 181 -> 149;
        case 182 -> 119;
        case 183 -> 143;
        case 184 -> 35;
        case 185 -> 214;
        case 186 -> 92;
        case 187 -> 21;
        case 188 -> 27;
        case 189 -> 158;
        case 190 -> 187;
        case 191 -> 239;
        case 192 -> 226;
        case 193 -> 228;
        case 194 -> 137;
        case 195 -> 18;
        case 196 -> 10;
        case 197 -> 132;
        case 198 -> 198;
        case 199 -> 114;
        case 200 -> 168;
        case 201 -> 34;
        case 202 -> 181;
        case 203 -> 17;
        case 204 -> 84;
        case 205 -> 240;
        case 206 -> 248;
        case 207 -> 170;
        case 208 -> 89;
        case 209 -> 53;
        case 210 -> 200;
        case 211 -> 231;
        case 212 -> 72;
        case 213 -> 174;
        case 214 -> 22;
        case 215 -> 102;
        case 216 -> 45;
        case 217 -> 194;
        case 218 -> 113;
        case 219 -> 211;
        case 220 -> 6;
        case 221 -> 220;
        case 222 -> 127;
        case 223 -> 190;
        case 224 -> 19;
        case 225 -> 162;
        case 226 -> 8;
        case 227 -> 138;
        case 228 -> 197;
        case 229 -> 75;
        case 230 -> 105;
        case 231 -> 234;
        case 232 -> 25;
        case 233 -> 251;
        case 234 -> 199;
        case 235 -> 173;
        case 236 -> 185;
        case 237 -> 167;
        case 238 -> 59;
        case 239 -> 126;
        case 240 -> 56;
        case 241 -> 48;
        case 242 -> 32;
        case 243 -> 23;
        case 244 -> 195;
        case 245 -> 125;
        case 246 -> 148;
        case 247 -> 11;
        case 248 -> 253;
        case 249 -> 31;
        case 250 -> 63;
        case 251 -> 81;
        case 252 -> 4;
        case 253 -> 212;
        case 254 -> 222;
        default -> 204;
      };
      int kc1 = k4;
      // The two stream keys are the low and the second byte of salt ^ key, each minus the table
      // value and wrapped into 0..255. For example, a low byte of 5 with a table value of 32 gives
      // -27, which becomes 229.
      int mark = salt ^ key;
      int k1 = (mark & 0xFF) - kc1;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((mark & 0xFFFF) >>> 8) - kc1;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions use k2. After each char is XORed, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded char. For example, 0x10
      // rotates to 0x02 before that XOR.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] ^= k1;
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[j]) & 255;
        } else {
          chars[j] ^= k2;
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[j]) & 255;
        }
      }
      // Interned so that repeated lookups return the same instance used as message id or
      // constraint.
      decodedStrings4[slot] = new String(chars).intern();
    }
    return decodedStrings4[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased at runtime, so checked exceptions pass through without
    // being wrapped. The declared RuntimeException return lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  // Unpacks the string table read by decodeString4.
  static {
    // The chunks are read as length-prefixed slices. The char at each offset gives the length of
    // the next slice, and offset++ steps past that length char before the slice is read.
    String[] packed = new String[16];
    int enc_idx = 0;
    String chunk = "";
    int chunk_len = "".length();
    int skip = 15;
    int offset = -1;
    int xor_mask = 114;
    boolean secondChunk = false;
    while (true) {
      offset++;
      String slice = chunk.substring(offset, offset + skip);
      char[] chars = slice.toCharArray();
      int pos = 0;
      do {
        char r;
        // Each slice char is XORed with xor_mask combined with a value that cycles through a
        // seven-entry pattern by position.
        switch (pos % 7) {
          case 0:
            r = 106;
            break;
          case 1:
            r = 14;
            break;
          case 2:
            r = 119;
            break;
          case 3:
            r = 65;
            break;
          case 4:
            r = 65;
            break;
          case 5:
            r = 45;
            break;
          default:
            r = 108;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (xor_mask ^ r));
        pos++;
      } while (pos < chars.length);
      packed[enc_idx++] = new String(chars).intern();
      offset += skip;
      // While the chunk has chars left, the char after the slice becomes the next length. When the
      // first chunk ends, the loop moves to the second chunk with a new starting length and mask,
      // and it stops after the second one.
      if (offset < chunk_len) {
        skip = chunk.charAt(offset);
        continue;
      }
      if (secondChunk) {
        break;
      }
      secondChunk = true;
      chunk = "";
      chunk_len = "".length();
      skip = 6;
      offset = -1;
      xor_mask = 11;
    }
    // The decoded cache starts empty with the same 16 slots as the packed table.
    encodedStrings = packed;
    decodedStrings4 = new String[16];
  }
}
