package com.intellij.ide.Z.a.Y;

import com.intellij.ide.Z.a.Z.Zx;
import com.intellij.ide.Z.a.Zj;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import com.jetbrains.codeWithMe.model.r;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class P<T extends JBPanel<?>> extends b<Zx> {
  private final @NotNull T F;
  private final @NotNull JComponent m;
  private final @Nullable JComponent t;
  private final @Nullable Consumer<com.intellij.ide.Z.a.Z.f<com.intellij.ide.Z.Y.t>> z;
  private final boolean T;

  P(@NotNull Zj status, @NotNull Zx host, long key, @NotNull T cardPanel,
    @NotNull JComponent defaultComponent, @Nullable JComponent secondaryComponent,
    @Nullable Consumer<com.intellij.ide.Z.a.Z.f<com.intellij.ide.Z.Y.t>> onSwitch, boolean animated) {
    super((int) ((key ^ 0x7861f918f554L) >>> 32), (char) ((key ^ 0x7861f918f554L) << 32 >>> 48),
        (short) ((key ^ 0x7861f918f554L) << 48 >>> 48), host);
    this.F = cardPanel;
    this.m = defaultComponent;
    this.t = secondaryComponent;
    this.z = onSwitch;
    this.T = animated;
  }


  private static final String[] encryptedStrings;
  private static final String[] decodedCache;

  // Unpacks the two string blobs into the encrypted string table.
  static {
    String[] strings = new String[17];
    int index = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\n';
    int baseOffset = -1;
    int blobKey = 58;
    boolean lastBlob = false;
    while (true) {
      baseOffset++;
      char[] charBuffer = blob.substring(baseOffset, baseOffset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mix;
        switch (pos % 7) {
          case 0:
            mix = 31;
            break;
          case 1:
            mix = 112;
            break;
          case 2:
            mix = 119;
            break;
          case 3:
            mix = 93;
            break;
          case 4:
            mix = 20;
            break;
          case 5:
            mix = 26;
            break;
          default:
            mix = 58;
            break;
        }
        charBuffer[pos] = (char) (charBuffer[pos] ^ (blobKey ^ mix));
        pos++;
      } while (pos < charBuffer.length);
      strings[index++] = new String(charBuffer).intern();
      if ((baseOffset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(baseOffset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0006';
      baseOffset = -1;
      blobKey = 6;
      lastBlob = true;
    }
    encryptedStrings = strings;
    decodedCache = new String[17];
  }

  @NotNull JBPanel getPanel(int role1, char role2, short role3) {
    try {
      long replayKey = (long)role1 << 32 | (long)role2 << 48 >>> 32 | (long)role3 << 48 >>> 48;
      JBPanel panel = (JBPanel) r.c(2604643178854318476L, replayKey).get(this);
      if (panel == null) {
        Object[] args = r.a(4);
        Method method = r.d(2605160221570942477L, replayKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void w(int role1, char role2, short role3) {
    try {
      long replayKey = (long)role1 << 32 | (long)role2 << 48 >>> 32 | (long)role3 << 48 >>> 48;
      long callbackKey = replayKey ^ 0x494296053a6bL;
      com.intellij.ide.Z.R[] guardTypes = b.Z();
      CardLayout layout = new CardLayout();
      setLayout(layout);
      add(((com.intellij.ide.Z.Y.t) r.c(-179067615121447375L, replayKey).get(null)).name(), (JBPanel) r.c(-522230628513981079L, replayKey).get(this));
      if (guardTypes != null && r.c(-522206141728605786L, replayKey).getBoolean(this)) {
        JComponent component = (JComponent) r.c(-522068818032568499L, replayKey).get(this);
        if (role1 > 0) {
          if (component != r.c(-522230628513981079L, replayKey).get(this)) {
            add(((com.intellij.ide.Z.Y.t) r.c(-176715775754387153L, replayKey).get(null)).name(), (JComponent) r.c(-522068818032568499L, replayKey).get(this));
          }
          if (role3 > 0) {
            return;
          }
          component = (JComponent) r.c(-522044912311548093L, replayKey).get(this);
        }
        if (role3 <= 0 && component != null) {
          add(decode(2032764630 + 18424, 2032764630 + 15046, (int)replayKey), (JComponent) r.c(-522044912311548093L, replayKey).get(this));
        }
      }
      Zx host = (Zx) r.c(-122245192752456497L, replayKey).get(this);
      Object[] registrationArgs = r.a(r.c(-95919211669069675L, replayKey).get(null), callbackKey, (Consumer<com.intellij.ide.Z.a.Z.f>) event -> {
        try {
          long funcReplayKey = 28302385967490L;
          long tempKey = funcReplayKey ^ 0x3894a998d04L;
          int param1 = (int)(tempKey >>> 32);
          int param2 = (int)(tempKey << 32 >>> 48);
          int param3 = (int)(tempKey << 48 >>> 48);
          tempKey = funcReplayKey ^ 0x59b4ed8d92a5L;
          long tempKey2 = funcReplayKey ^ 0x281966f6c134L;
          com.intellij.ide.Z.R[] funcGuardTypes = b.Z();
          cards: {
            Object state;
            if (funcGuardTypes == null) {
              state = event;
            } else {
              Object[] checkArgs = r.a(param1, (char)param2, (short)param3);
              Method check = r.d(8354409247540237976L, funcReplayKey);
              boolean matches;
              try {
                matches = (Boolean) check.invoke(event, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (matches) {
                if (r.c(8473356444410726933L, funcReplayKey).get(this) != null) {
                  Object[] showArgs = r.a(this, layout, decode(-1448585640 - -(char) -4799, -1448454570 + -(char) -2475, (int)funcReplayKey), r.c(8473356444410726933L, funcReplayKey).get(this), r.c(8473235065847788784L, funcReplayKey).getBoolean(this), tempKey);
                  Method show = r.d(8473442619529266185L, funcReplayKey);
                  try {
                    show.invoke(null, showArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  break cards;
                }
                Object[] showArgs = r.a(this, layout, ((com.intellij.ide.Z.Y.t) r.c(8130660691891219303L, funcReplayKey).get(null)).name(), r.c(8473118230823096383L, funcReplayKey).get(this), r.c(8473235065847788784L, funcReplayKey).getBoolean(this), tempKey);
                Method show = r.d(8473442619529266185L, funcReplayKey);
                try {
                  show.invoke(null, showArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                break cards;
              }
              Object[] stateArgs = r.a(tempKey2);
              Method stateGetter = r.d(8355090678209878158L, funcReplayKey);
              try {
                state = stateGetter.invoke(event, stateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            com.intellij.ide.Z.Y.t connectedState = (com.intellij.ide.Z.Y.t) state;
            if (connectedState == null) {
              break cards;
            }
            switch (((int[]) r.c(8473476838141225230L, funcReplayKey).get(null))[connectedState.ordinal()]) {
            case 1: {
              Object[] showArgs = r.a(this, layout, ((com.intellij.ide.Z.Y.t) r.c(8130660691891219303L, funcReplayKey).get(null)).name(), r.c(8473118230823096383L, funcReplayKey).get(this), r.c(8473235065847788784L, funcReplayKey).getBoolean(this), tempKey);
              Method show = r.d(8473442619529266185L, funcReplayKey);
              try {
                show.invoke(null, showArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (funcGuardTypes != null) {
                break cards;
              }
            }
            // falls through when the guard is missing
            case 2: {
              if (funcGuardTypes != null && r.c(8473248975269190171L, funcReplayKey).get(this) != r.c(8473118230823096383L, funcReplayKey).get(this)) {
                Object[] showArgs = r.a(this, layout, ((com.intellij.ide.Z.Y.t) r.c(8131838267872201849L, funcReplayKey).get(null)).name(), r.c(8473248975269190171L, funcReplayKey).get(this), r.c(8473235065847788784L, funcReplayKey).getBoolean(this), tempKey);
                Method show = r.d(8473442619529266185L, funcReplayKey);
                try {
                  show.invoke(null, showArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                break cards;
              }
              Object[] showArgs = r.a(this, layout, ((com.intellij.ide.Z.Y.t) r.c(8130660691891219303L, funcReplayKey).get(null)).name(), r.c(8473118230823096383L, funcReplayKey).get(this), r.c(8473235065847788784L, funcReplayKey).getBoolean(this), tempKey);
              Method show = r.d(8473442619529266185L, funcReplayKey);
              try {
                show.invoke(null, showArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              break;
            }
            default:
              break;
            }
          }
          Consumer callback = (Consumer) r.c(8472442066058638022L, funcReplayKey).get(this);
          if (funcGuardTypes != null) {
            if (callback == null) {
              return;
            }
            callback = (Consumer) r.c(8472442066058638022L, funcReplayKey).get(this);
          }
          Object[] callbackArgs = r.a(event);
          Method accept = r.d(8073702338393130948L, funcReplayKey);
          try {
            accept.invoke(callback, callbackArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method method = r.d(-91094801323063428L, replayKey);
      try {
        method.invoke(host, registrationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void Z(@NotNull JComponent cardPanel, @NotNull CardLayout layout, @NotNull String key, @NotNull JComponent component, boolean secondaryAnimation, long replayKey) {
    try {
      com.intellij.ide.Z.R[] guardTypes = b.Z();
      if (replayKey > 0L && cardPanel == null) {
        Object[] args = r.a(5);
        Method method = r.d(-1787603770664680165L, replayKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (replayKey >= 0L && layout == null) {
        Object[] args = r.a(6);
        Method method = r.d(-1787603770664680165L, replayKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (replayKey > 0L && key == null) {
        Object[] args = r.a(7);
        Method method = r.d(-1787603770664680165L, replayKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (replayKey >= 0L && component == null) {
        Object[] args = r.a(8);
        Method method = r.d(-1787603770664680165L, replayKey);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (replayKey < 0L) {
        return;
      }
      if (secondaryAnimation) {
        layout.show(cardPanel, key);
        if (guardTypes != null) {
          return;
        }
      }
      cardPanel.removeAll();
      cardPanel.add(key, component);
      cardPanel.revalidate();
      cardPanel.repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Formats a message from the string table; code 4 throws IllegalStateException, any other code IllegalArgumentException.
  private static void Y(int role) {
    long replayKey = 31088958924698L;
    com.intellij.ide.Z.R[] guardTypes = b.Z();
    String reason = switch (role) {
      case 4 -> decode(1985579430 + (char)-13347, 1985579430 + (char)-4512, (int)replayKey);
      default -> decode(1985579430 + (char)-13348, -1985579430 + -(char)-26680, (int)replayKey);
    };
    int argsCount;
    if (guardTypes == null) {
      argsCount = role;
    } else {
      argsCount = switch (role) {
        case 4 -> 2;
        default -> 3;
      };
    }
    Object[] args = new Object[argsCount];
    if (guardTypes != null) {
      switch (role) {
        case 1 -> args[0] = decode(1985579430 + (char)-13345, 1985579430 + (char)-7318, (int)replayKey);
        case 2 -> args[0] = decode(1985579430 + (char)-13344, -1985579430 + -(char)-19747, (int)replayKey);
        case 3 -> args[0] = decode(1985579430 + (char)-13343, 1985579430 + (char)-9368, (int)replayKey);
        case 4 -> args[0] = decode(1985579430 + (char)-13342, 1985579430 + (char)-7830, (int)replayKey);
        case 5 -> args[0] = decode(1985579430 + (char)-13341, -1985579430 + -(char)-11778, (int)replayKey);
        case 6 -> args[0] = decode(1985579430 + (char)-13340, -1985579430 + -(char)-15589, (int)replayKey);
        case 7 -> args[0] = decode(1985579430 + (char)-13339, 1985579430 + (char)-21394, (int)replayKey);
        case 8 -> args[0] = decode(1985579430 + (char)-13338, 1985579430 + (char)-21713, (int)replayKey);
        default -> args[0] = decode(1985579430 + (char)-13346, -1985579430 + -(char)-9064, (int)replayKey);
      }
    }
    if (role == 4) {
      args[1] = decode(1985579430 + (char)-13336, 1985579430 + (char)-22078, (int)replayKey);
    } else {
      args[1] = decode(1985579430 + (char)-13337, 1985579430 + (char)-25411, (int)replayKey);
      if (guardTypes == null) {
        args[1] = decode(1985579430 + (char)-13336, 1985579430 + (char)-22078, (int)replayKey);
      }
    }
    switch (role) {
      case 4 -> {
        if (guardTypes == null) {
          args[2] = decode(1985579430 + (char)-13334, 1985579430 + (char)-9459, (int)replayKey);
        }
      }
      case 5, 6, 7, 8 -> args[2] = decode(1985579430 + (char)-13334, 1985579430 + (char)-9459, (int)replayKey);
      default -> {
        args[2] = decode(1985579430 + (char)-13335, 1985579430 + (char)-4721, (int)replayKey);
        if (guardTypes == null) {
          args[2] = decode(1985579430 + (char)-13334, 1985579430 + (char)-9459, (int)replayKey);
        }
      }
    }
    String message = String.format(reason, args);
    throw switch (role) {
      case 4 -> new IllegalStateException(message);
      default -> new IllegalArgumentException(message);
    };
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T)e;
  }

  // Decrypts one entry of the string table and caches it.
  private static String decode(int role1, int role2, int role3)
  {
    int fieldKey = role1 ^ role3 ^ 12826;
    int cacheIndex = 65535 & fieldKey;

    if (P.decodedCache[cacheIndex] == null)
    {
      char[] decodedChars = encryptedStrings[cacheIndex].toCharArray();

      int baseKey = 0;

      switch (decodedChars[0] & 255)
      {
        case 0: baseKey = 17; break;
        case 1: baseKey = 142; break;
        case 2: baseKey = 22; break;
        case 3: baseKey = 113; break;
        case 4: baseKey = 14; break;
        case 5: baseKey = 96; break;
        case 6: baseKey = 139; break;
        case 7: baseKey = 216; break;
        case 8: baseKey = 251; break;
        case 9: baseKey = 90; break;
        case 10: baseKey = 57; break;
        case 11: baseKey = 190; break;
        case 12: baseKey = 229; break;
        case 13: baseKey = 75; break;
        case 14: baseKey = 49; break;
        case 15: baseKey = 239; break;
        case 16: baseKey = 10; break;
        case 17: baseKey = 47; break;
        case 18: baseKey = 254; break;
        case 19: baseKey = 233; break;
        case 20: baseKey = 78; break;
        case 21: baseKey = 249; break;
        case 22: baseKey = 215; break;
        case 23: baseKey = 51; break;
        case 24: baseKey = 145; break;
        case 25: baseKey = 64; break;
        case 26: baseKey = 24; break;
        case 27: baseKey = 175; break;
        case 28: baseKey = 183; break;
        case 29: baseKey = 59; break;
        case 30: baseKey = 218; break;
        case 31: baseKey = 4; break;
        case 32: baseKey = 112; break;
        case 33: baseKey = 213; break;
        case 34: baseKey = 130; break;
        case 35: baseKey = 43; break;
        case 36: baseKey = 56; break;
        case 37: baseKey = 150; break;
        case 38: baseKey = 163; break;
        case 39: baseKey = 91; break;
        case 40: baseKey = 31; break;
        case 41: baseKey = 138; break;
        case 42: baseKey = 0; break;
        case 43: baseKey = 185; break;
        case 44: baseKey = 250; break;
        case 45: baseKey = 171; break;
        case 46: baseKey = 82; break;
        case 47: baseKey = 53; break;
        case 48: baseKey = 38; break;
        case 49: baseKey = 161; break;
        case 50: baseKey = 15; break;
        case 51: baseKey = 199; break;
        case 52: baseKey = 244; break;
        case 53: baseKey = 227; break;
        case 54: baseKey = 151; break;
        case 55: baseKey = 115; break;
        case 56: baseKey = 207; break;
        case 57: baseKey = 238; break;
        case 58: baseKey = 217; break;
        case 59: baseKey = 198; break;
        case 60: baseKey = 88; break;
        case 61: baseKey = 241; break;
        case 62: baseKey = 144; break;
        case 63: baseKey = 205; break;
        case 64: baseKey = 211; break;
        case 65: baseKey = 8; break;
        case 66: baseKey = 228; break;
        case 67: baseKey = 3; break;
        case 68: baseKey = 44; break;
        case 69: baseKey = 154; break;
        case 70: baseKey = 45; break;
        case 71: baseKey = 42; break;
        case 72: baseKey = 98; break;
        case 73: baseKey = 121; break;
        case 74: baseKey = 167; break;
        case 75: baseKey = 62; break;
        case 76: baseKey = 201; break;
        case 77: baseKey = 169; break;
        case 78: baseKey = 37; break;
        case 79: baseKey = 79; break;
        case 80: baseKey = 196; break;
        case 81: baseKey = 248; break;
        case 82: baseKey = 230; break;
        case 83: baseKey = 108; break;
        case 84: baseKey = 152; break;
        case 85: baseKey = 210; break;
        case 86: baseKey = 35; break;
        case 87: baseKey = 146; break;
        case 88: baseKey = 73; break;
        case 89: baseKey = 222; break;
        case 90: baseKey = 33; break;
        case 91: baseKey = 192; break;
        case 92: baseKey = 162; break;
        case 93: baseKey = 141; break;
        case 94: baseKey = 253; break;
        case 95: baseKey = 54; break;
        case 96: baseKey = 77; break;
        case 97: baseKey = 110; break;
        case 98: baseKey = 63; break;
        case 99: baseKey = 166; break;
        case 100: baseKey = 116; break;
        case 101: baseKey = 155; break;
        case 102: baseKey = 131; break;
        case 103: baseKey = 240; break;
        case 104: baseKey = 160; break;
        case 105: baseKey = 225; break;
        case 106: baseKey = 135; break;
        case 107: baseKey = 118; break;
        case 108: baseKey = 34; break;
        case 109: baseKey = 19; break;
        case 110: baseKey = 204; break;
        case 111: baseKey = 157; break;
        case 112: baseKey = 159; break;
        case 113: baseKey = 220; break;
        case 114: baseKey = 194; break;
        case 115: baseKey = 182; break;
        case 116: baseKey = 119; break;
        case 117: baseKey = 7; break;
        case 118: baseKey = 48; break;
        case 119: baseKey = 132; break;
        case 120: baseKey = 117; break;
        case 121: baseKey = 89; break;
        case 122: baseKey = 6; break;
        case 123: baseKey = 28; break;
        case 124: baseKey = 41; break;
        case 125: baseKey = 232; break;
        case 126: baseKey = 109; break;
        case 127: baseKey = 5; break;
        case 128: baseKey = 245; break;
        case 129: baseKey = 242; break;
        case 130: baseKey = 93; break;
        case 131: baseKey = 101; break;
        case 132: baseKey = 67; break;
        case 133: baseKey = 174; break;
        case 134: baseKey = 2; break;
        case 135: baseKey = 180; break;
        case 136: baseKey = 69; break;
        case 137: baseKey = 209; break;
        case 138: baseKey = 16; break;
        case 139: baseKey = 70; break;
        case 140: baseKey = 87; break;
        case 141: baseKey = 127; break;
        case 142: baseKey = 11; break;
        case 143: baseKey = 12; break;
        case 144: baseKey = 95; break;
        case 145: baseKey = 156; break;
        case 146: baseKey = 21; break;
        case 147: baseKey = 105; break;
        case 148: baseKey = 200; break;
        case 149: baseKey = 247; break;
        case 150: baseKey = 123; break;
        case 151: baseKey = 30; break;
        case 152: baseKey = 187; break;
        case 153: baseKey = 26; break;
        case 154: baseKey = 60; break;
        case 155: baseKey = 206; break;
        case 156: baseKey = 195; break;
        case 157: baseKey = 203; break;
        case 158: baseKey = 179; break;
        case 159: baseKey = 128; break;
        case 160: baseKey = 111; break;
        case 161: baseKey = 84; break;
        case 162: baseKey = 76; break;
        case 163: baseKey = 86; break;
        case 164: baseKey = 114; break;
        case 165: baseKey = 61; break;
        case 166: baseKey = 136; break;
        case 167: baseKey = 189; break;
        case 168: baseKey = 181; break;
        case 169: baseKey = 177; break;
        case 170: baseKey = 120; break;
        case 171: baseKey = 153; break;
        case 172: baseKey = 129; break;
        case 173: baseKey = 107; break;
        case 174: baseKey = 214; break;
        case 175: baseKey = 193; break;
        case 176: baseKey = 231; break;
        case 177: baseKey = 186; break;
        case 178: baseKey = 97; break;
        case 179: baseKey = 40; break;
        case 180: baseKey = 104; break;
        case 181: baseKey = 102; break;
        case 182: baseKey = 188; break;
        case 183: baseKey = 178; break;
        case 184: baseKey = 237; break;
        case 185: baseKey = 236; break;
        case 186: baseKey = 1; break;
        case 187: baseKey = 125; break;
        case 188: baseKey = 184; break;
        case 189: baseKey = 106; break;
        case 190: baseKey = 27; break;
        case 191: baseKey = 46; break;
        case 192: baseKey = 173; break;
        case 193: baseKey = 58; break;
        case 194: baseKey = 133; break;
        case 195: baseKey = 208; break;
        case 196: baseKey = 158; break;
        case 197: baseKey = 122; break;
        case 198: baseKey = 168; break;
        case 199: baseKey = 148; break;
        case 200: baseKey = 164; break;
        case 201: baseKey = 221; break;
        case 202: baseKey = 29; break;
        case 203: baseKey = 149; break;
        case 204: baseKey = 80; break;
        case 205: baseKey = 223; break;
        case 206: baseKey = 71; break;
        case 207: baseKey = 66; break;
        case 208: baseKey = 219; break;
        case 209: baseKey = 25; break;
        case 210: baseKey = 197; break;
        case 211: baseKey = 55; break;
        case 212: baseKey = 226; break;
        case 213: baseKey = 100; break;
        case 214: baseKey = 134; break;
        case 215: baseKey = 246; break;
        case 216: baseKey = 50; break;
        case 217: baseKey = 23; break;
        case 218: baseKey = 255; break;
        case 219: baseKey = 235; break;
        case 220: baseKey = 252; break;
        case 221: baseKey = 172; break;
        case 222: baseKey = 83; break;
        case 223: baseKey = 124; break;
        case 224: baseKey = 36; break;
        case 225: baseKey = 224; break;
        case 226: baseKey = 212; break;
        case 227: baseKey = 176; break;
        case 228: baseKey = 147; break;
        case 229: baseKey = 92; break;
        case 230: baseKey = 99; break;
        case 231: baseKey = 137; break;
        case 232: baseKey = 126; break;
        case 233: baseKey = 234; break;
        case 234: baseKey = 68; break;
        case 235: baseKey = 94; break;
        case 236: baseKey = 191; break;
        case 237: baseKey = 9; break;
        case 238: baseKey = 32; break;
        case 239: baseKey = 81; break;
        case 240: baseKey = 65; break;
        case 241: baseKey = 74; break;
        case 242: baseKey = 170; break;
        case 243: baseKey = 18; break;
        case 244: baseKey = 52; break;
        case 245: baseKey = 243; break;
        case 246: baseKey = 140; break;
        case 247: baseKey = 143; break;
        case 248: baseKey = 165; break;
        case 249: baseKey = 13; break;
        case 250: baseKey = 85; break;
        case 251: baseKey = 202; break;
        case 252: baseKey = 103; break;
        case 253: baseKey = 20; break;
        case 254: baseKey = 72; break;
        default: baseKey = 39; break;
      }

      int key = baseKey;
      int mixedKey = role2 ^ role3;
      int keyA = (mixedKey & 255) - key;
      if (keyA < 0)
      {
        keyA += 256;
      }
      int keyB = ((mixedKey & 0xffff) >>> 8) - key;
      if (keyB < 0)
      {
        keyB += 256;
      }
      int pos = 0;

      while (pos < decodedChars.length)
      {
        if (pos % 2 == 0)
        {
          decodedChars[pos] = (char)(decodedChars[pos] ^ (keyA & 255));
          keyA = ((keyA >>> 3 | keyA << 5) ^ decodedChars[pos]) & 255;
        }
        else
        {
          decodedChars[pos] = (char)(decodedChars[pos] ^ (keyB & 255));
          keyB = ((keyB >>> 3 | keyB << 5) ^ decodedChars[pos]) & 255;
        }

        pos++;
      }

      P.decodedCache[cacheIndex] = new String(decodedChars).intern();
    }

    return P.decodedCache[cacheIndex];
  }
}
