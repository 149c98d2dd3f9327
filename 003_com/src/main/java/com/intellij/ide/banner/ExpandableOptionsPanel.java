/*
 * Builds a panel of checkboxes, one for each option an OptionsHost publishes, and writes each
 * box's new selection back to that host. Each publication carries an option list and an expanded
 * flag. rebuild clears the panel, and buildOptions then lays out a single GridBag column: an
 * optional header, the checkboxes, a row holding an arrow and a linked title, and a hidden hint
 * pane. The busy flag records whether the hint is shown. toggleExpanded flips it, and every build
 * that recreates the hint resets it to false. The message keys for the title and hint come from a
 * static string table that decode unmasks on first use and caches.
 */
package com.intellij.ide.banner;

import com.intellij.icons.AllIcons;
import com.intellij.ide.codewithme.ArrowLabel;
import com.intellij.ide.survey.OptionItem;
import com.intellij.ide.survey.OptionsHost;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no options of its own and shows whatever list the host last published. After each change
 * it revalidates and repaints the enclosing settingsPanel rather than itself.
 */
class ExpandableOptionsPanel extends JBPanel<ExpandableOptionsPanel> {
  /**
   * Serves here only as the expanded state of the hint section. It starts false, so the hint
   * starts hidden and the arrow points right.
   */
  private final @NotNull AtomicBoolean busy = new AtomicBoolean(false);

  /**
   * Null until buildOptions first reaches the footer row, which happens only for a non-empty
   * option list; toggleExpanded null-checks both fields for that reason.
   */
  private @Nullable ArrowLabel arrowLabel;
  private @Nullable JEditorPane hintPane;
  /**
   * Supplies the style and widget helpers, the focus target and the key passed to the header. Its
   * revalidate and repaint follow every rebuild and toggle.
   */
  final SettingsPanel settingsPanel;

  ExpandableOptionsPanel(@NotNull SettingsPanel settingsPanel, @NotNull OptionsHost optionsHost) {
    // GridBagLayout is required because buildOptions adds every child with GridBag constraints.
    super(new GridBagLayout());
    this.settingsPanel = settingsPanel;

    SettingsPanel.applyStyle(this);
    // the panel is rebuilt every time the host publishes a new option list
    optionsHost.subscribe(SettingsPanel.SCOPE, SettingsPanel.EXECUTOR, pair -> rebuild(optionsHost, pair));
  }

  /**
   * Adds rows to an already emptied panel, top to bottom; each grid.nextLine() opens a new row, so
   * the order of add calls is the on-screen order.
   */
  private void buildOptions(@NotNull OptionsHost optionsHost,
                            List<OptionItem> options,
                            boolean expanded) {
    // Every cell is anchored north-west, fills horizontally and has weightx 1.0, so the single
    // column takes all spare width.
    GridBag grid = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL);
    // The header appears only when the published flag was true, followed by a 20-unit gap.
    if (expanded) add(SettingsPanel.createHeaderPanel(optionsHost, settingsPanel.key ^ 0x5e72c7d9e2deL), grid.nextLine().insetBottom(20));

    // With an empty list, focus goes to the fallback component and the method returns before the
    // title, arrow and hint are built, so at most the header is shown.
    if (options.isEmpty()) {
      settingsPanel.setFocusComponent(settingsPanel.fallbackFocusComponent);
      return;
    }

    for (int index = 0; index < options.size(); index++) {
      OptionItem option = options.get(index);
      JCheckBox checkBox = SettingsPanel.createCheckBox(option.getText());

      // The initial state is read from the host, not from any earlier box, because rebuild
      // discards the previous boxes.
      checkBox.setSelected(optionsHost.isToggled(option.getId()));
      // The lambda captures this iteration's option and checkBox, so each box reports only its own
      // id with its current selection.
      checkBox.addActionListener(e -> onOptionToggled(optionsHost, option, checkBox, e));

      grid.nextLine();
      // Every box except the last gets a 4-unit bottom gap; with three options, only indexes 0 and
      // 1 get it.
      if (index != options.size() - 1) grid.insetBottom(4);
      add(checkBox, grid);
      // The first checkbox becomes the focus component, replacing the fallback used for an empty
      // list.
      if (index == 0) settingsPanel.setFocusComponent(checkBox);
    }

    // The hint text is a message looked up by a key from the decoded table, and links in it are
    // handled by BrowserHyperlinkListener.
    hintPane = SettingsPanel.createPane(SettingsPanel.message(decode(89782950 + 23071, -89782950 - 29083, 0x055A7DA7)), JBUI.Fonts.label());
    hintPane.addHyperlinkListener(new BrowserHyperlinkListener());
    // The new hint starts hidden and the flag is reset with it. Without the reset, a rebuild after
    // expanding would leave the flag true over a hidden hint, and the next toggle would hide it
    // instead of showing it.
    hintPane.setVisible(false);
    busy.set(false);

    JEditorPane titlePane = SettingsPanel.createPane(SettingsPanel.message(decode(89782950 + 23070, -89782950 - 11045, 0x055A7DA7)), JBUI.Fonts.label());
    // LinkListener receives this panel, so links in the title can act on it.
    titlePane.addHyperlinkListener(new LinkListener(this));
    titlePane.setFont(JBUI.Fonts.smallFont());

    // The arrow starts at ArrowRight to match the collapsed state, and its callback is
    // this::refresh, which toggles the section.
    arrowLabel = SettingsPanel.createArrowLabel(null, AllIcons.General.ArrowRight, this::refresh);
    Box box = JBBox.createHorizontalBox();
    box.add(arrowLabel);
    box.add(titlePane);
    // The arrow and title share one horizontal box, placed 15 units below the checkboxes; the hint
    // sits 10 units below that row.
    add(box, grid.nextLine().insetTop(15));
    add(hintPane, grid.nextLine().insetTop(10));
  }

  /**
   * Inverts the flag, then makes the hint's visibility and the arrow icon follow it: ArrowDown
   * when shown, ArrowRight when hidden.
   */
  void toggleExpanded() {
    boolean expanded = !busy.get();
    busy.set(expanded);
    if (hintPane != null) hintPane.setVisible(expanded);
    if (arrowLabel != null) arrowLabel.setIcon(expanded ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight);

    // Showing or hiding the hint changes this panel's height, so the enclosing panel is laid out
    // and painted again.
    settingsPanel.revalidate();
    settingsPanel.repaint();
  }

  private void refresh() {
    toggleExpanded();
  }

  /**
   * A static method, so it uses only what it is passed. It forwards the box's selection at the
   * moment of the action event.
   */
  private static void onOptionToggled(OptionsHost optionsHost, OptionItem option, JCheckBox checkBox, ActionEvent e) {
    optionsHost.setToggled(option.getId(), checkBox.isSelected());
  }

  /**
   * The pair's first element is the option list and its second is the expanded flag for the
   * header.
   */
  private void rebuild(OptionsHost optionsHost,
                       Pair<List<OptionItem>, Boolean> resultPair) {
    List<OptionItem> options = resultPair.first;
    Boolean expanded = resultPair.second;

    // Clearing first is required; otherwise each publication would append a second set of rows
    // below the old ones.
    removeAll();
    // Boolean.TRUE.equals treats a null flag as false, so the header is then left out.
    buildOptions(optionsHost, options, Boolean.TRUE.equals(expanded));
    settingsPanel.revalidate();
    settingsPanel.repaint();
  }

  /**
   * encodedStrings holds the still-masked entries filled by the static block; decodedStrings
   * caches the decoded form at the same index and is filled lazily by decode.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // unpacks the masked string table; each chunk is prefixed by the length of the next one
  static {
    // The table has seven slots, and count advances by one for each chunk unpacked.
    String[] strings = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first segment's first chunk has a fixed length of 61 and its mask is 101. position
    // starts at -1 because the loop increments it before reading.
    int chunkLength = 61;
    int position = -1;
    int mask = 101;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt cycles with period 7 over the chunk index, so characters at indexes 0, 7 and 14
        // share the same salt.
        switch (index % 7) {
          case 0: salt = 116; break;
          case 1: salt = 68; break;
          case 2: salt = 28; break;
          case 3: salt = 57; break;
          case 4: salt = 118; break;
          case 5: salt = 49; break;
          default: salt = 1;
        }
        // Each character is XORed with mask ^ salt; applying the same XOR again restores the
        // stored value.
        chunk[index] = (char) (chunk[index] ^ (mask ^ salt));
        index++;
      } while (index < chunk.length);
      strings[count++] = new String(chunk).intern();
      // After a chunk, position points at the character that holds the next chunk's length. The
      // increment at the top of the loop then skips it: with a 61-char first chunk, the length is
      // read at 61 and the next chunk starts at 62.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // Once a segment runs out, the second segment is loaded with chunk length 6 and mask 48.
      // lastPart makes the loop stop after that segment instead of reloading it.
      if (lastPart) break;
      packed = "";
      packedLength = packed.length();
      chunkLength = 6;
      position = -1;
      mask = 48;
      lastPart = true;
    }
    encodedStrings = strings;
    // Starts empty, with one cache slot for each table entry.
    decodedStrings = new String[7];
  }

  // decodes one entry of the string table on first use and caches it
  private static String decode(int n, int n2, int n3) {
    // The table index comes only from n and n3, XORed with a fixed mask and cut to the low 16
    // bits; n2 takes no part in it.
    int key = ((n ^ n3 ^ 0x2962) & 0xFFFF);
    if (decodedStrings[key] != null)
      return decodedStrings[key];
    char encoded[] = encodedStrings[key].toCharArray();
    int round;
    // The low byte of the entry's first character picks a value from this 256-case table, which
    // shifts both seed bytes below.
    switch(encoded[0] & 255) {
      case 0: round = 8; break;
      case 1: round = 62; break;
      case 2: round = 21; break;
      case 3: round = 64; break;
      case 4: round = 104; break;
      case 5: round = 129; break;
      case 6: round = 50; break;
      case 7: round = 174; break;
      case 8: round = 12; break;
      case 9: round = 7; break;
      case 10: round = 42; break;
      case 11: round = 105; break;
      case 12: round = 6; break;
      case 13: round = 141; break;
      case 14: round = 10; break;
      case 15: round = 161; break;
      case 16: round = 240; break;
      case 17: round = 170; break;
      case 18: round = 207; break;
      case 19: round = 218; break;
      case 20: round = 114; break;
      case 21: round = 233; break;
      case 22: round = 116; break;
      case 23: round = 193; break;
      case 24: round = 99; break;
      case 25: round = 153; break;
      case 26: round = 189; break;
      case 27: round = 162; break;
      case 28: round = 249; break;
      case 29: round = 52; break;
      case 30: round = 127; break;
      case 31: round = 248; break;
      case 32: round = 121; break;
      case 33: round = 235; break;
      case 34: round = 108; break;
      case 35: round = 60; break;
      case 36: round = 169; break;
      case 37: round = 138; break;
      case 38: round = 0; break;
      case 39: round = 4; break;
      case 40: round = 36; break;
      case 41: round = 25; break;
      case 42: round = 159; break;
      case 43: round = 65; break;
      case 44: round = 199; break;
      case 45: round = 23; break;
      case 46: round = 234; break;
      case 47: round = 168; break;
      case 48: round = 213; break;
      case 49: round = 84; break;
      case 50: round = 155; break;
      case 51: round = 61; break;
      case 52: round = 145; break;
      case 53: round = 94; break;
      case 54: round = 151; break;
      case 55: round = 3; break;
      case 56: round = 214; break;
      case 57: round = 97; break;
      case 58: round = 238; break;
      case 59: round = 183; break;
      case 60: round = 237; break;
      case 61: round = 184; break;
      case 62: round = 17; break;
      case 63: round = 167; break;
      case 64: round = 236; break;
      case 65: round = 130; break;
      case 66: round = 29; break;
      case 67: round = 54; break;
      case 68: round = 118; break;
      case 69: round = 77; break;
      case 70: round = 178; break;
      case 71: round = 2; break;
      case 72: round = 180; break;
      case 73: round = 203; break;
      case 74: round = 246; break;
      case 75: round = 33; break;
      case 76: round = 134; break;
      case 77: round = 255; break;
      case 78: round = 48; break;
      case 79: round = 19; break;
      case 80: round = 46; break;
      case 81: round = 85; break;
      case 82: round = 173; break;
      case 83: round = 126; break;
      case 84: round = 92; break;
      case 85: round = 53; break;
      case 86: round = 242; break;
      case 87: round = 68; break;
      case 88: round = 232; break;
      case 89: round = 163; break;
      case 90: round = 166; break;
      case 91: round = 71; break;
      case 92: round = 224; break;
      case 93: round = 201; break;
      case 94: round = 9; break;
      case 95: round = 210; break;
      case 96: round = 72; break;
      case 97: round = 140; break;
      case 98: round = 225; break;
      case 99: round = 239; break;
      case 100: round = 80; break;
      case 101: round = 219; break;
      case 102: round = 115; break;
      case 103: round = 137; break;
      case 104: round = 196; break;
      case 105: round = 202; break;
      case 106: round = 24; break;
      case 107: round = 70; break;
      case 108: round = 38; break;
      case 109: round = 59; break;
      case 110: round = 124; break;
      case 111: round = 110; break;
      case 112: round = 206; break;
      case 113: round = 117; break;
      case 114: round = 89; break;
      case 115: round = 18; break;
      case 116: round = 228; break;
      case 117: round = 175; break;
      case 118: round = 179; break;
      case 119: round = 67; break;
      case 120: round = 190; break;
      case 121: round = 35; break;
      case 122: round = 152; break;
      case 123: round = 204; break;
      case 124: round = 131; break;
      case 125: round = 113; break;
      case 126: round = 22; break;
      case 127: round = 243; break;
      case 128: round = 185; break;
      case 129: round = 197; break;
      case 130: round = 56; break;
      case 131: round = 186; break;
      case 132: round = 216; break;
      case 133: round = 41; break;
      case 134: round = 247; break;
      case 135: round = 158; break;
      case 136: round = 79; break;
      case 137: round = 200; break;
      case 138: round = 95; break;
      case 139: round = 96; break;
      case 140: round = 111; break;
      case 141: round = 150; break;
      case 142: round = 133; break;
      case 143: round = 191; break;
      case 144: round = 76; break;
      case 145: round = 107; break;
      case 146: round = 223; break;
      case 147: round = 26; break;
      case 148: round = 226; break;
      case 149: round = 1; break;
      case 150: round = 58; break;
      case 151: round = 172; break;
      case 152: round = 73; break;
      case 153: round = 212; break;
      case 154: round = 37; break;
      case 155: round = 49; break;
      case 156: round = 132; break;
      case 157: round = 98; break;
      case 158: round = 157; break;
      case 159: round = 57; break;
      case 160: round = 229; break;
      case 161: round = 227; break;
      case 162: round = 125; break;
      case 163: round = 81; break;
      case 164: round = 40; break;
      case 165: round = 144; break;
      case 166: round = 231; break;
      case 167: round = 20; break;
      case 168: round = 34; break;
      case 169: round = 103; break;
      case 170: round = 78; break;
      case 171: round = 87; break;
      case 172: round = 44; break;
      case 173: round = 254; break;
      case 174: round = 244; break;
      case 175: round = 220; break;
      case 176: round = 119; break;
      case 177: round = 188; break;
      case 178: round = 123; break;
      case 179: round = 198; break;
      case 180: round = 182; break;
      case 181: round = 122; break;
      case 182: round = 187; break;
      case 183: round = 66; break;
      case 184: round = 27; break;
      case 185: round = 154; break;
      case 186: round = 112; break;
      case 187: round = 86; break;
      case 188: round = 211; break;
      case 189: round = 160; break;
      case 190: round = 47; break;
      case 191: round = 32; break;
      case 192: round = 100; break;
      case 193: round = 13; break;
      case 194: round = 176; break;
      case 195: round = 164; break;
      case 196: round = 14; break;
      case 197: round = 148; break;
      case 198: round = 222; break;
      case 199: round = 194; break;
      case 200: round = 143; break;
      case 201: round = 192; break;
      case 202: round = 63; break;
      case 203: round = 51; break;
      case 204: round = 245; break;
      case 205: round = 230; break;
      case 206: round = 28; break;
      case 207: round = 136; break;
      case 208: round = 15; break;
      case 209: round = 31; break;
      case 210: round = 250; break;
      case 211: round = 83; break;
      case 212: round = 106; break;
      case 213: round = 195; break;
      case 214: round = 39; break;
      case 215: round = 147; break;
      case 216: round = 82; break;
      case 217: round = 209; break;
      case 218: round = 93; break;
      case 219: round = 101; break;
      case 220: round = 165; break;
      case 221: round = 109; break;
      case 222: round = 30; break;
      case 223: round = 156; break;
      case 224: round = 171; break;
      case 225: round = 251; break;
      case 226: round = 181; break;
      case 227: round = 45; break;
      case 228: round = 74; break;
      case 229: round = 11; break;
      case 230: round = 43; break;
      case 231: round = 128; break;
      case 232: round = 177; break;
      case 233: round = 208; break;
      case 234: round = 75; break;
      case 235: round = 149; break;
      case 236: round = 69; break;
      case 237: round = 142; break;
      case 238: round = 90; break;
      case 239: round = 135; break;
      case 240: round = 217; break;
      case 241: round = 102; break;
      case 242: round = 91; break;
      case 243: round = 120; break;
      case 244: round = 252; break;
      case 245: round = 16; break;
      case 246: round = 253; break;
      case 247: round = 241; break;
      case 248: round = 88; break;
      case 249: round = 55; break;
      case 250: round = 215; break;
      case 251: round = 221; break;
      case 252: round = 5; break;
      case 253: round = 205; break;
      case 254: round = 139; break;
      default: round = 146;
    }
    
    // The two seeds are the low and high bytes of n2 ^ n3, each reduced by round and wrapped into
    // 0..255; for example, a byte of 10 with a round of 42 gives -32 + 256 = 224.
    int codePrev = ((n2 ^ n3) & 0xFF) - round;
    if (codePrev < 0) codePrev += 256;
    int codeFollow = (((n2 ^ n3) & 0xFFFF) >>> 8) - round;
    if (codeFollow < 0) codeFollow += 256;
    // Even positions use codePrev and odd positions use codeFollow. After each use, the seed is
    // rotated right by 3 within a byte and XORed with the character just decoded, so each
    // character depends on all earlier ones on its side; 0x01 rotates to 0x20.
    for (int i = 0; i < encoded.length; i++) {
      if (i % 2 == 0) {
        encoded[i] = (char) (encoded[i] ^ codePrev);
        codePrev = (((codePrev >>> 3) | (codePrev << 5)) ^ encoded[i]) & 0xFF;
      } else {
        encoded[i] = (char) (encoded[i] ^ codeFollow);
        codeFollow = (((codeFollow >>> 3) | (codeFollow << 5)) ^ encoded[i]) & 0xFF;
      }
    }
    // The result is interned and stored, so later calls with the same key return this same
    // instance without decoding again.
    decodedStrings[key] = new String(encoded).intern();
    return decodedStrings[key];
  }
}
