/*
 * Runs a confirmation flow around a window (ZP) and an exit dialog (ZE), then may show a notice
 * (R) and closes the window. Almost every step is a reflective call: r.a packs the arguments, r.d
 * resolves a Method from a fixed constant and controllerClientId, and the real cause of any
 * InvocationTargetException is rethrown. Call keys are controllerClientId XORed with fixed
 * constants, and some are split into int, char and short parts that the receiving helpers join
 * back into one long. The value from I.Z() chooses between branches. Text comes from
 * decryptString, which decodes entries that the static initializer prepares and then caches them.
 */
package com.intellij.ide.Z.a;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.r;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Marked for removal. Apart from the ZN override, every member is static, and the only state is
 * the two string arrays that the static initializer sets.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class Zm implements ZN {

  // These strings are encrypted.
  private static final String[] encryptedStrings;

  // Cache of decrypted strings, filled on first lookup.
  private static final String[] decryptedStrings;

  /**
   * Steps: get a session, build the confirmation window, ask the session whether to open the exit
   * dialog, then either run the dialog branch or go straight to a selection lookup. After that
   * comes the notice decision, and last the window is closed. Paths that return early (the checks
   * involving guards and exit code 3) skip the later steps, including some of the window closes.
   */
  @Override
  public void Z(long controllerClientId, ZG context) {
    try {
      // Each key depends on controllerClientId, so one caller id always gives the same set of call
      // keys, and different ids give different keys.
      long sessionKey = controllerClientId ^ 0x28d78c40a91dL;
      long windowKey = controllerClientId ^ 0x2e7cf2eab1deL;
      // Splits the key into its top 32 bits, bits 16 to 31 and bits 0 to 15. For example,
      // 0x0000AAAABBBBCCCC gives high 0x0000AAAA, mid 0xBBBB and low 0xCCCC. The receiver ORs the
      // three parts back together with the same shifts.
      int windowKeyHigh = (int) (windowKey >>> 32);
      int windowKeyMid = (int) (windowKey << 32 >>> 48);
      int windowKeyLow = (int) (windowKey << 48 >>> 48);
      long checkKey = controllerClientId ^ 0x32db0494b3aaL;
      long closeKey = controllerClientId ^ 0x78ab70bed5f7L;
      long fallbackKey = controllerClientId ^ 0x77a01a6ed586L;
      int fallbackKeyHigh = (int) (fallbackKey >>> 32);
      int fallbackKeyMid = (int) (fallbackKey << 32 >>> 48);
      int fallbackKeyLow = (int) (fallbackKey << 48 >>> 48);
      long exitDialogKey = controllerClientId ^ 0x6e817fa70170L;
      long showKey = controllerClientId ^ 0x73b27bdaa61fL;
      long allowKey = controllerClientId ^ 0x3debb160e4b7L;
      long resultKey = controllerClientId ^ 0x3a278b1f743fL;
      long selectionKey = controllerClientId ^ 0x5da8d2555196L;
      int selectionKeyHigh = (int) (selectionKey >>> 32);
      int selectionKeyMid = (int) (selectionKey << 32 >>> 48);
      int selectionKeyLow = (int) (selectionKey << 48 >>> 48);
      long permissionKey = controllerClientId ^ 0x5bf3612601b7L;
      long noticeKey = controllerClientId ^ 0x365f634466fbL;

      // The same pattern repeats throughout: invoking on null means the resolved method is static.
      // Unwrapping InvocationTargetException lets the original exception reach the outer catch
      // rather than the reflection wrapper.
      Object[] args = r.a(sessionKey);
      Method method = r.d(-1806221317168205395L, controllerClientId);
      com.intellij.ide.Z.R session;
      try {
        session = (com.intellij.ide.Z.R) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read once here and reused for every later branch. Whether it is null decides most of the
      // paths below.
      com.intellij.ide.Z.R[] guards = I.Z();
      // The window is built before any decision, so every later step that closes it has an
      // instance to close.
      args = r.a(windowKeyHigh, (char) windowKeyMid, (short) windowKeyLow, context);
      method = r.d(-1995818113276032946L, controllerClientId);
      ZP confirmWindow;
      try {
        confirmWindow = (ZP) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = r.a(checkKey);
      method = r.d(-1868760315299075143L, controllerClientId);
      boolean openDialog;
      try {
        // The Boolean result is unboxed, so a null return would throw NullPointerException, which
        // the outer catch then rethrows.
        openDialog = (Boolean) method.invoke(session, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When guards is non-null, a true answer from the session means the window is closed and the
      // method returns at once. A false answer is replaced by a second static check that takes the
      // fallback key parts.
      if (guards != null) {
        if (openDialog) {
          args = r.a(closeKey);
          method = r.d(-1995772195558533210L, controllerClientId);
          try {
            method.invoke(confirmWindow, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        args = r.a(fallbackKeyHigh, (char) fallbackKeyMid, (short) fallbackKeyLow);
        method = r.d(-2004437912872631766L, controllerClientId);
        try {
          openDialog = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The labelled block lets the negative-id path leave with its own selection value while
      // still reaching the notice and close steps below it.
      Object selection;
      select:
      {
        if (openDialog) {
          // The dialog is created and then shown before the allow check runs, so the dialog has
          // already been shown when exitCode is read.
          args = r.a(exitDialogKey, context);
          method = r.d(-1995693414746748340L, controllerClientId);
          ZE exitDialog;
          try {
            exitDialog = (ZE) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = r.a(showKey);
          method = r.d(-1999012451440955590L, controllerClientId);
          try {
            method.invoke(exitDialog, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = r.a(context, allowKey);
          method = r.d(-1998913306538294575L, controllerClientId);
          int exitCode;
          try {
            // Maps the Boolean to 1 or 0 so that, when guards is non-null, it can later be
            // replaced by the dialog's own exit code.
            exitCode = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs;
          // With guards set, an allow result of true ends the flow here without closing the
          // confirmation window.
          if (guards != null && exitCode != 0) return;
          // With guards set and a non-positive id, the guards array becomes the invoke argument
          // array. Because invoke takes varargs, the elements of the array are passed as the
          // individual arguments.
          if (guards != null && controllerClientId <= 0L) {
            resultArgs = guards;
          } else {
            // Only when guards is set does the dialog's real exit code replace the 1 or 0. An exit
            // code of 3 returns without building a request or closing the window. Without guards,
            // exitCode stays 1 or 0, so this check cannot fire.
            if (guards != null) exitCode = exitDialog.getExitCode();
            if (exitCode == 3) return;
            resultArgs = r.a(resultKey);
          }
          method = r.d(-1998848246253923559L, controllerClientId);
          Zr exitRequest;
          try {
            exitRequest = (Zr) method.invoke(exitDialog, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // A negative id takes guards as the selection and jumps past the lookup at the end of
          // the block. When guards is null, this selection is null.
          if (controllerClientId < 0L) {
            selection = guards;
            break select;
          }
          // Only with guards set and a positive id is the exit request applied to each item
          // derived from the users. The window is then closed, and the method returns further
          // down.
          if (guards != null && controllerClientId > 0L) {
            if (exitRequest != null) {
              args = r.a(selectionKeyHigh, (char) selectionKeyMid, (short) selectionKeyLow);
              method = r.d(-1806738824224533725L, controllerClientId);
              Object users;
              try {
                // Uses the same constant and key parts as the selection lookup at the end of the
                // block, so both calls resolve with identical inputs.
                users = method.invoke(context, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              args = r.a(users);
              method = r.d(-1873381803183667775L, controllerClientId);
              Object stream;
              try {
                stream = method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The Function derives its key from a fixed value rather than from
              // controllerClientId. Each call resolves a Method and invokes it on confirmWindow
              // with the user. Function.apply cannot declare checked exceptions, so failures are
              // rethrown unchecked.
              args = r.a((Function<com.intellij.ide.Z.B, A>) user -> {
                try {
                  long lambdaKey = 98957353728629L;
                  Object[] callArgs = r.a(lambdaKey ^ 0xcb44db0e3baL, user);
                  Method callMethod = r.d(-5067547862572415097L, lambdaKey);
                  try {
                    return (A) callMethod.invoke(confirmWindow, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              method = r.d(-1873311020840283115L, controllerClientId);
              Object mapped;
              try {
                mapped = method.invoke(stream, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The Consumer captures exitRequest and passes it, together with a key derived from
              // a fixed value, to a method invoked on each item it receives.
              args = r.a((Consumer<A>) item -> {
                try {
                  long lambdaKey = 107307733713972L;
                  Object[] callArgs = r.a(exitRequest, lambdaKey ^ 0xef2e4b3a845L);
                  Method callMethod = r.d(-8652394691215768242L, lambdaKey);
                  try {
                    callMethod.invoke(item, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              method = r.d(-1873238076773453072L, controllerClientId);
              try {
                method.invoke(mapped, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Uses the same constant and closeKey as the other window closes in this method.
            args = r.a(closeKey);
            method = r.d(-1995772195558533210L, controllerClientId);
            try {
              method.invoke(confirmWindow, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // With guards set, the dialog branch never falls through to the selection lookup.
          // Without guards, a non-negative id reaches it.
          if (guards != null) return;
        }
        // Reached when the dialog branch is skipped, or when guards is null and the id is not
        // negative.
        args = r.a(selectionKeyHigh, (char) selectionKeyMid, (short) selectionKeyLow);
        method = r.d(-1806738824224533725L, controllerClientId);
        try {
          selection = method.invoke(context, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // A null selection passes the cast. A non-null value that is not a B would throw
      // ClassCastException.
      com.intellij.ide.Z.B selected = (com.intellij.ide.Z.B) selection;
      args = r.a(context, allowKey);
      method = r.d(-1998913306538294575L, controllerClientId);
      boolean notify;
      try {
        notify = (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Without guards, the allow result decides alone whether the notice is shown. With guards, a
      // true allow result skips the notice. A false allow result is replaced by the permission
      // check on the selected value.
      if (guards == null || !notify) {
        if (guards != null) {
          args = r.a(selected, permissionKey);
          method = r.d(-2004317031550953425L, controllerClientId);
          Boolean permitted;
          try {
            permitted = (Boolean) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          notify = permitted;
        }
        if (notify) {
          // The notice text comes from context for the selected value and is shown through R
          // together with noticeKey.
          args = r.a(selected);
          method = r.d(-1805592241289120162L, controllerClientId);
          String text;
          try {
            text = (String) method.invoke(context, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          new R(noticeKey, text).show();
        }
      }
      // Every path that gets past the select block ends here with the window closed.
      args = r.a(closeKey);
      method = r.d(-1995772195558533210L, controllerClientId);
      try {
        method.invoke(confirmWindow, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a chain of calls: users come from context, a static call turns them into an object, and
   * three calls with the same lookup constant each receive one Function and return the next
   * object. The last call receives false, and its result is returned as a boolean.
   */
  private static boolean Z(ZG context, long controllerClientId) {
    try {
      long usersKey = controllerClientId ^ 0x60436335b521L;
      // Splits usersKey into high, mid and low parts in the same way as in the main method.
      Object[] args = r.a((int) (usersKey >>> 32), (char) (int) (usersKey << 32 >>> 48),
        (short) (int) (usersKey << 48 >>> 48));
      Method method = r.d(169467139136190356L, controllerClientId);
      Object users;
      try {
        users = method.invoke(context, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = r.a(users);
      method = r.d(195718323662381430L, controllerClientId);
      Object stream;
      try {
        stream = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Turns each user into a t by invoking a context method with the user and a key derived from
      // a fixed value.
      args = r.a((Function<com.intellij.ide.Z.B, com.intellij.ide.Z.t>) user -> {
        try {
          long lambdaKey = 28827948583631L;
          Object[] callArgs = r.a(user, lambdaKey ^ 0x1bde63460276L);
          Method callMethod = r.d(-8411164033440193247L, lambdaKey);
          try {
            return (com.intellij.ide.Z.t) callMethod.invoke(context, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The same constant and id are used for all three Function steps. Each step's receiver is
      // the result of the previous step.
      method = r.d(195788278675108002L, controllerClientId);
      Object mapped;
      try {
        mapped = method.invoke(stream, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Turns each t into an a. The call key is split into three parts, following the same scheme
      // as elsewhere in this class.
      args = r.a((Function<com.intellij.ide.Z.t, com.intellij.Z.T.a>) entry -> {
        try {
          long lambdaKey = 44016259305210L;
          long partKey = lambdaKey ^ 0x6a3c0d37add0L;
          Object[] callArgs = r.a((int) (partKey >>> 32), (char) (int) (partKey << 32 >>> 48),
            (short) (int) (partKey << 48 >>> 48));
          Method callMethod = r.d(1114096595548962251L, lambdaKey);
          try {
            return (com.intellij.Z.T.a) callMethod.invoke(entry, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = r.d(195788278675108002L, controllerClientId);
      Object details;
      try {
        details = method.invoke(mapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Turns each a into a Boolean. When guards is non-null the raw result is negated, so the
      // same data gives the opposite answer.
      args = r.a((Function<com.intellij.Z.T.a, Boolean>) detail -> {
        try {
          long lambdaKey = 98997895146557L;
          long checkKey = lambdaKey ^ 0xce5edd97338L;
          // I.Z() is read again for every element here, unlike the single read at the start of the
          // enclosing method.
          com.intellij.ide.Z.R[] guards = I.Z();
          boolean result;
          Object[] callArgs = r.a(checkKey);
          Method callMethod = r.d(-5928346599106585346L, lambdaKey);
          try {
            result = (Boolean) callMethod.invoke(detail, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (guards != null) {
            result = !result;
          }
          return result;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = r.d(195788278675108002L, controllerClientId);
      Object filtered;
      try {
        filtered = method.invoke(details, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The final call gets Boolean false as its only argument. Its result is cast to Boolean and
      // unboxed, so a null return would throw NullPointerException.
      args = r.a(Boolean.valueOf(false));
      method = r.d(9632418693108841L, controllerClientId);
      Object found;
      try {
        found = method.invoke(filtered, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the exit dialog. pack() runs first so that getSize() reports the laid-out size, and the
   * width is then raised to at least 670 while the height is kept. For example, 520x300 becomes
   * 670x300 and 800x300 stays as it is. This 670 is not passed through JBUI.scale.
   */
  private static ZE Z_3(long controllerClientId, ZG context) {
    ZE dialog = new ZE(context, controllerClientId ^ 0x64adc7abebfL);
    dialog.pack();
    Dimension preferredSize = dialog.getSize();
    dialog.setSize(Math.max(preferredSize.width, 670), preferredSize.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  /**
   * Builds the confirmation window from a key split into three parts. For example, high
   * 0x00001234, mid 0x5678 and low 0x9ABC rejoin to 0x0000123456789ABC, because the shifts clear
   * the sign bits of the char and short parts. The window is modal and titled through a lookup,
   * and its preferred size is raised to at least 800x540 in scaled pixels.
   */
  @NotNull
  private static ZP Z(int idHigh, char idMid, short idLow, ZG context) {
    try {
      // Reassemble the long key from its three parts
      long controllerClientId = (long) idHigh << 32 | (long) idMid << 48 >>> 32 | (long) idLow << 48 >>> 48;
      long windowKey = controllerClientId ^ 0x608af8a211f7L;
      long titleKey = controllerClientId ^ 0x1c75e65b9cfdL;
      // Decides below whether the window gets an explicit size or whether the width goes to a
      // static call instead.
      com.intellij.ide.Z.R[] guards = I.Z();
      ZP dialog = new ZP(context, windowKey);
      dialog.setModal(true);
      // The title lookup receives titleKey, a decoded string and an empty argument array.
      Object[] args = r.a(titleKey,
        decryptString(395700330 + (char) -26397, 395700330 + (char) -12595, (int) controllerClientId), new Object[0]);
      Method method = r.d(6280260450545956873L, controllerClientId);
      String title;
      try {
        title = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.setTitle(title);
      // Packing first makes getPreferredSize reflect the laid-out content before the minimums are
      // applied.
      dialog.pack();
      Dimension preferredSize = dialog.getPreferredSize();
      // JBUI.scale turns the base sizes into pixels for the current UI scale. At scale 1.0, a
      // preferred size of 640x600 becomes 800x600. At scale 2.0 the minimum becomes 1600x1080.
      preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
      preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
      if (idMid < '\0') return dialog;
      int width = preferredSize.width;
      // With guards set, the window gets the raised size and a minimum size of JBDimension(800,
      // 540), which applies its own scaling. Without guards, setSize is not called and only the
      // width is passed to a static call.
      if (guards != null) {
        dialog.setSize(width, preferredSize.height);
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        return dialog;
      }
      args = r.a(width);
      method = r.d(6166280431726222012L, controllerClientId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return dialog;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns text from a static lookup on context. With a positive id and a null result, it also
   * makes a static call with 1 before returning. With a non-positive id, a null result is returned
   * as it is.
   */
  @NotNull
  @Nls
  static String Z_4(long controllerClientId, ZG context) {
    try {
      long textKey = controllerClientId ^ 0x650cbae425e2L;
      Object[] args = r.a(context, textKey);
      Method method = r.d(-7228400060141129489L, controllerClientId);
      String text;
      try {
        text = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (controllerClientId > 0L && text == null) {
        args = r.a(1);
        method = r.d(-7342179298096573132L, controllerClientId);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return text;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Asks a yes or no question in a message dialog. The message, title and both button labels come
   * from four lookups, each given messageKey, a different decoded name and no format arguments.
   */
  private static boolean Z(Component focus, int idHigh, char idMid, short idLow) {
    try {
      long controllerClientId = (long) idHigh << 32 | (long) idMid << 48 >>> 32 | (long) idLow << 48 >>> 48;
      long messageKey = controllerClientId ^ 0x34533e95991bL;
      String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      // The same lookup constant serves all four strings, so the decoded name is the only input
      // that differs between the four calls.
      Object[] args = r.a(messageKey,
        decryptString(-816303960 - -21506, -816303960 - -(char) -27341, (int) controllerClientId), new Object[0]);
      Method method = r.d(5963293388139134447L, controllerClientId);
      String message;
      try {
        message = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = r.a(messageKey,
        decryptString(-816303960 - -21505, -816303960 - -(char) -24781, (int) controllerClientId), new Object[]{});
      method = r.d(5963293388139134447L, controllerClientId);
      String title;
      try {
        title = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = r.a(messageKey,
        decryptString(-816303960 - -21504, -816303960 - -(char) -21602, (int) controllerClientId), new Object[0]);
      method = r.d(5963293388139134447L, controllerClientId);
      String accept;
      try {
        accept = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = r.a(messageKey,
        decryptString(-816303960 - -21511, -816303960 - -(char) -15298, (int) controllerClientId), new Object[0]);
      method = r.d(5963293388139134447L, controllerClientId);
      String cancel;
      try {
        cancel = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The buttons are ordered cancel, then accept. show returns the chosen button's text, and
      // comparing it with accept.equals gives true only for that label. Any other result, null
      // included, gives false.
      return accept.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{cancel, accept})
        .show(null, focus));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Joins the three parts into one long and returns the result of a static call that receives
   * context and a key derived from that long.
   */
  static com.intellij.ide.Z.v.t Z_5(int idHigh, char idMid, short idLow, ZG context) {
    try {
      long controllerClientId = (long) idHigh << 32 | (long) idMid << 48 >>> 32 | (long) idLow << 48 >>> 48;
      Object[] args = r.a(context, controllerClientId ^ 0x486dd2b1b767L);
      Method method = r.d(-2793006040649727643L, controllerClientId);
      try {
        return (com.intellij.ide.Z.v.t) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards to one static call that receives a key derived from controllerClientId and the
   * context.
   */
  static void Y(long controllerClientId, ZG context) {
    try {
      Object[] args = r.a(controllerClientId ^ 0x3a0605c58af0L, context);
      Method method = r.d(-8507619240807736464L, controllerClientId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Splits taskKey into three parts, like the other helpers, but passes context between the high
   * part and the mid part.
   */
  static void w(ZG context, long controllerClientId) {
    try {
      long taskKey = controllerClientId ^ 0x7f41fc43a5c2L;
      Object[] args = r.a((int) (taskKey >>> 32), context, (char) (int) (taskKey << 32 >>> 48),
        (short) (int) (taskKey << 48 >>> 48));
      Method method = r.d(-6584252744949890675L, controllerClientId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Never returns normally: it builds a message and throws IllegalStateException. The decoding key
   * is fixed, so the text does not depend on any caller id.
   */
  private static void Z(int reason) {
    long stringKey = 6314939665956L;
    com.intellij.ide.Z.R[] guards = I.Z();
    String format = decryptString(-1337700420 + -(char) -18796, -1337700420 + -(char) -13385, (int) stringKey);
    Object[] formatArgs = new Object[2];
    // The second format argument is set only when guards is non-null, and reason 1 picks a
    // different entry from every other value. Without guards, that argument stays null.
    formatArgs[0] = decryptString(-1337700420 + -(char) -18799, -1337700420 + -(char) -17678, (int) stringKey);
    if (guards != null) {
      if (reason == 1) {
        formatArgs[1] = decryptString(-1337700420 + -(char) -18793, 1337700420 + 20987, (int) stringKey);
      } else {
        formatArgs[1] = decryptString(-1337700420 + -(char) -18798, 1337700420 + (char) -28282, (int) stringKey);
      }
    }
    String errorMessage = String.format(format, formatArgs);
    throw new IllegalStateException(errorMessage);
  }

  /**
   * Decodes one cached entry. The low 16 bits of encType ^ key4 ^ a constant select the slot, and
   * that slot must lie within the nine entries. key3 ^ key4 seeds the two rolling keys.
   */
  private static String decryptString(int encType, int key3, int key4) {
    int uniqueKey = (encType ^ key4 ^ 0xffffd709) & 0xFFFF;
    // Decoding runs only on the first request for a slot. Later calls go straight to the cached
    // value.
    if (decryptedStrings[uniqueKey] == null) {
      // Works on a copy of the characters, so the entry in encryptedStrings stays unchanged.
      char[] encString = encryptedStrings[uniqueKey].toCharArray();
      int shift;
      // Key offset selected by the first character
      switch ((int) encString[0] & 255) {
        case 0: shift = 67; break; case 1: shift = 119; break; case 2: shift = 73; break; case 3: shift = 150; break;
        case 4: shift = 174; break; case 5: shift = 32; break; case 6: shift = 148; break; case 7: shift = 21; break;
        case 8: shift = 176; break; case 9: shift = 218; break; case 10: shift = 65; break; case 11: shift = 245; break;
        case 12: shift = 68; break; case 13: shift = 18; break; case 14: shift = 221; break; case 15: shift = 236; break;
        case 16: shift = 253; break; case 17: shift = 232; break; case 18: shift = 112; break; case 19: shift = 66; break;
        case 20: shift = 51; break; case 21: shift = 203; break; case 22: shift = 133; break; case 23: shift = 33; break;
        case 24: shift = 89; break; case 25: shift = 220; break; case 26: shift = 26; break; case 27: shift = 8; break;
        case 28: shift = 238; break; case 29: shift = 164; break; case 30: shift = 7; break; case 31: shift = 189; break;
        case 32: shift = 59; break; case 33: shift = 87; break; case 34: shift = 105; break; case 35: shift = 202; break;
        case 36: shift = 219; break; case 37: shift = 94; break; case 38: shift = 172; break; case 39: shift = 157; break;
        case 40: shift = 200; break; case 41: shift = 184; break; case 42: shift = 46; break; case 43: shift = 53; break;
        case 44: shift = 62; break; case 45: shift = 44; break; case 46: shift = 146; break; case 47: shift = 97; break;
        case 48: shift = 61; break; case 49: shift = 160; break; case 50: shift = 6; break; case 51: shift = 213; break;
        case 52: shift = 64; break; case 53: shift = 168; break; case 54: shift = 247; break; case 55: shift = 143; break;
        case 56: shift = 106; break; case 57: shift = 166; break; case 58: shift = 210; break; case 59: shift = 225; break;
        case 60: shift = 125; break; case 61: shift = 187; break; case 62: shift = 241; break; case 63: shift = 137; break;
        case 64: shift = 131; break; case 65: shift = 208; break; case 66: shift = 255; break; case 67: shift = 211; break;
        case 68: shift = 186; break; case 69: shift = 151; break; case 70: shift = 190; break; case 71: shift = 120; break;
        case 72: shift = 145; break; case 73: shift = 107; break; case 74: shift = 123; break; case 75: shift = 183; break;
        case 76: shift = 41; break; case 77: shift = 243; break; case 78: shift = 39; break; case 79: shift = 178; break;
        case 80: shift = 48; break; case 81: shift = 85; break; case 82: shift = 102; break; case 83: shift = 254; break;
        case 84: shift = 22; break; case 85: shift = 179; break; case 86: shift = 205; break; case 87: shift = 13; break;
        case 88: shift = 177; break; case 89: shift = 82; break; case 90: shift = 129; break; case 91: shift = 12; break;
        case 92: shift = 228; break; case 93: shift = 100; break; case 94: shift = 4; break; case 95: shift = 27; break;
        case 96: shift = 103; break; case 97: shift = 242; break; case 98: shift = 50; break; case 99: shift = 214; break;
        case 100: shift = 159; break; case 101: shift = 173; break; case 102: shift = 3; break; case 103: shift = 47; break;
        case 104: shift = 240; break; case 105: shift = 169; break; case 106: shift = 116; break; case 107: shift = 1; break;
        case 108: shift = 192; break; case 109: shift = 101; break; case 110: shift = 114; break; case 111: shift = 226; break;
        case 112: shift = 63; break; case 113: shift = 86; break; case 114: shift = 212; break; case 115: shift = 42; break;
        case 116: shift = 124; break; case 117: shift = 43; break; case 118: shift = 95; break; case 119: shift = 244; break;
        case 120: shift = 141; break; case 121: shift = 198; break; case 122: shift = 57; break; case 123: shift = 16; break;
        case 124: shift = 147; break; case 125: shift = 149; break; case 126: shift = 96; break; case 127: shift = 108; break;
        case 128: shift = 0; break; case 129: shift = 181; break; case 130: shift = 250; break; case 131: shift = 69; break;
        case 132: shift = 246; break; case 133: shift = 140; break; case 134: shift = 229; break; case 135: shift = 224; break;
        case 136: shift = 182; break; case 137: shift = 153; break; case 138: shift = 128; break; case 139: shift = 216; break;
        case 140: shift = 231; break; case 141: shift = 11; break; case 142: shift = 113; break; case 143: shift = 196; break;
        case 144: shift = 118; break; case 145: shift = 139; break; case 146: shift = 83; break; case 147: shift = 35; break;
        case 148: shift = 84; break; case 149: shift = 155; break; case 150: shift = 58; break; case 151: shift = 28; break;
        case 152: shift = 132; break; case 153: shift = 170; break; case 154: shift = 71; break; case 155: shift = 206; break;
        case 156: shift = 142; break; case 157: shift = 54; break; case 158: shift = 252; break; case 159: shift = 88; break;
        case 160: shift = 136; break; case 161: shift = 111; break; case 162: shift = 2; break; case 163: shift = 52; break;
        case 164: shift = 199; break; case 165: shift = 79; break; case 166: shift = 201; break; case 167: shift = 204; break;
        case 168: shift = 185; break; case 169: shift = 217; break; case 170: shift = 91; break; case 171: shift = 163; break;
        case 172: shift = 171; break; case 173: shift = 239; break; case 174: shift = 104; break; case 175: shift = 154; break;
        case 176: shift = 92; break; case 177: shift = 162; break; case 178: shift = 138; break; case 179: shift = 23; break;
        case 180: shift = 251; break; case 181: shift = 197; break; case 182: shift = 215; break; case 183: shift = 81; break;
        case 184: shift = 248; break; case 185: shift = 55; break; case 186: shift = 20; break; case 187: shift = 17; break;
        case 188: shift = 78; break; case 189: shift = 15; break; case 190: shift = 144; break; case 191: shift = 127; break;
        case 192: shift = 25; break; case 193: shift = 175; break; case 194: shift = 234; break; case 195: shift = 72; break;
        case 196: shift = 76; break; case 197: shift = 77; break; case 198: shift = 156; break; case 199: shift = 161; break;
        case 200: shift = 80; break; case 201: shift = 180; break; case 202: shift = 135; break; case 203: shift = 60; break;
        case 204: shift = 130; break; case 205: shift = 40; break; case 206: shift = 207; break; case 207: shift = 110; break;
        case 208: shift = 165; break; case 209: shift = 90; break; case 210: shift = 24; break; case 211: shift = 74; break;
        case 212: shift = 233; break; case 213: shift = 56; break; case 214: shift = 70; break; case 215: shift = 5; break;
        case 216: shift = 34; break; case 217: shift = 109; break; case 218: shift = 75; break; case 219: shift = 30; break;
        case 220: shift = 193; break; case 221: shift = 19; break; case 222: shift = 10; break; case 223: shift = 235; break;
        case 224: shift = 126; break; case 225: shift = 191; break; case 226: shift = 195; break; case 227: shift = 36; break;
        case 228: shift = 152; break; case 229: shift = 115; break; case 230: shift = 14; break; case 231: shift = 158; break;
        case 232: shift = 37; break; case 233: shift = 188; break; case 234: shift = 93; break; case 235: shift = 209; break;
        case 236: shift = 9; break; case 237: shift = 31; break; case 238: shift = 122; break; case 239: shift = 194; break;
        case 240: shift = 117; break; case 241: shift = 38; break; case 242: shift = 134; break; case 243: shift = 99; break;
        case 244: shift = 227; break; case 245: shift = 249; break; case 246: shift = 223; break; case 247: shift = 29; break;
        case 248: shift = 49; break; case 249: shift = 222; break; case 250: shift = 167; break; case 251: shift = 121; break;
        case 252: shift = 230; break; case 253: shift = 45; break; case 254: shift = 237; break; default: shift = 98; break;
      }
      // The low byte of the first encoded character picks this base from the fixed table above.
      // The base is subtracted from both starting keys.
      int base = shift;
      // This part is part of key generation for decryption.
      int mixed;
      // For example, if the low 16 bits of key3 ^ key4 are 0x1234 and the base is 0x40, then
      // keyAscii is 0x34 - 0x40 = -12, wrapped to 244, and keyNonAscii is 0x12 - 0x40 = -46,
      // wrapped to 210.
      int keyAscii = ((mixed = key3 ^ key4) & 255) - base;
      int keyNonAscii = ((mixed & 65535) >>> 8) - base;
      // Adding 256 moves a negative difference back into the range 0 to 255 that the rolling keys
      // expect.
      if (keyAscii < 0)
        keyAscii = keyAscii + 256;
      if (keyNonAscii < 0)
        keyNonAscii = keyNonAscii + 256;
      // Even and odd positions are decoded with separate rolling keys
      for (int index = 0; index < encString.length; index++)
        if (index % 2 == 0) {
          encString[index] = (char) (encString[index] ^ keyAscii);
          // For a value from 0 to 255, (k >>> 3 | k << 5) & 255 is an 8-bit rotate right by 3. The
          // rotated key is then XORed with the character just decoded, so each key depends on
          // every earlier output at the same parity.
          keyAscii = ((keyAscii >>> 3 | keyAscii << 5) ^ encString[index]) & 0b11111111;
        } else {
          encString[index] = (char) (encString[index] ^ keyNonAscii);
          keyNonAscii = ((keyNonAscii >>> 3 | keyNonAscii << 5) ^ encString[index]) & 0b11111111;
        }
      // Cache the decrypted value for later lookups.
      decryptedStrings[uniqueKey] = new String(encString).intern();
    }
    // Returns the interned instance, so repeated lookups of a slot return the same String object.
    return decryptedStrings[uniqueKey];
  }

  /**
   * Casting to the type variable T is unchecked, which lets a checked Throwable be thrown without
   * being declared. Declaring a RuntimeException return lets callers write throw sneakyThrow(x),
   * which satisfies the compiler's flow analysis.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // decoded has nine slots, and count keeps rising across both passes below. The array is
    // published as encryptedStrings only at the end, together with a fresh cache of nine nulls.
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // After the first chunk, the character that follows each chunk gives the next chunk's length.
    char chunkLength = '\u0015';
    int offset = -1;

    chunks:
    while (true) {
      // The first pass transforms characters with seed 110. After its buffer is used up, the
      // second pass switches to seed 50 with a first chunk length of 19.
      int seed = 110;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] target = chars;
        int key = seed;
        int decoding;
        if (length <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            if (limit <= index) {
              String value = new String(target).intern();
              // Stage 0 belongs to the second pass: when its buffer runs out, both string arrays
              // are set and the whole loop ends. The default stage continues the first pass or
              // resets the state for the second pass.
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encryptedStrings = decoded;
                  decryptedStrings = new String[9];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  // Resets the buffer, the length and the offset so that the second pass starts
                  // reading from its own first chunk.
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0013';
                  offset = -1;
                  break;
              }
              seed = 50;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int mixKey = key;
          int position = index;
          while (true) {
            char current = target[position];
            int mask;
            // The mask cycles through seven fixed values by character position, so neighbouring
            // characters are XORed with different values.
            switch (index % 7) {
              case 0: mask = 47; break;
              case 1: mask = 84; break;
              case 2: mask = 111; break;
              case 3: mask = 66; break;
              case 4: mask = 15; break;
              case 5: mask = 38; break;
              default: mask = 36; break;
            }
            // Each character is XORed with seed ^ mask. Applying the same XOR a second time
            // restores the input, so this step both encodes and decodes.
            target[position] = (char) (current ^ (mixKey ^ mask));
            index++;
            if (key != 0) {
              decoding = 1;
              break;
            }
            mixKey = key;
            position = key;
          }
        }
      }
    }
  }
}
