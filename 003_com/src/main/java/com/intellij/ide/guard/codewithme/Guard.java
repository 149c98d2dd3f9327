package com.intellij.ide.guard.codewithme;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.guard.GuardState;
import com.intellij.ide.session.NotificationPreset;
import com.intellij.ide.session.NotificationTemplate;
import com.intellij.ide.guard.session.TemplateAction;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.license.settings.ActionSource;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import com.intellij.ide.codewithme.ApplicationCallback;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.config.xml.BooleanHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class Guard {

  private static GuardState[] guardStates;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Unpacks the masked string table; single entries are decrypted on demand by decrypt.
  static {
    String[] decoded = new String[21];
    GuardState[] states = new GuardState[2];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u000b';
    int position = -1;
    setGuardStates(states);
    int seed = 8;
    boolean secondBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      // Each chunk is unmasked in place with the block seed and a seven-value cycle.
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 14;
            break;
          case 1:
            mask = 119;
            break;
          case 2:
            mask = 88;
            break;
          case 3:
            mask = 113;
            break;
          case 4:
            mask = 80;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 41;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0018';
      position = -1;
      seed = 120;
      secondBlock = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[21];
  }

  public static void applyFocusTraversalKeys(JTextArea area, long key) {
    try {
      Object[] forwardArgs = ReflectionAccessor.pack(KeyStroke.getKeyStroke(decrypt(-611572620 + -(char) -10424,
          611572620 + (char) -14247, (int) key)));
      Method forwardMethod = ReflectionAccessor.findMethod(-3274183402014551239L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = ReflectionAccessor.pack(KeyStroke.getKeyStroke(decrypt(-611572620 + -(char) -10425,
          -611572620 + -(char) -14740, (int) key)));
      Method backwardMethod = ReflectionAccessor.findMethod(-3274183402014551239L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(1, backwardKeys);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent long key,
      @NlsContexts.NotificationContent String content, NotificationType type) {
    try {
      long parseKey = key ^ 0x418ef42a0324L;
      long notifyKey = key ^ 0x3869fb0270fcL;
      long presetKey = key ^ 0x4dff64f2868dL;
      long titleKey = key ^ 0x6eca6e887fe2L;
      long contentKey = key ^ 0x7604fcec1efdL;
      // Keys are passed on split into int, char and short parts.
      int contentKeyHigh = (int) (contentKey >>> 32);
      int contentKeyMiddle = (int) (contentKey << 32 >>> 48);
      int contentKeyLow = (int) (contentKey << 48 >>> 48);
      long typeKey = key ^ 0x5a64cc5ee6f0L;
      GuardState[] states = getGuardStates();
      Object[] parseArgs = ReflectionAccessor.pack(title, parseKey, content);
      Method parseMethod = ReflectionAccessor.findMethod(-6065330843094422560L, key);
      NotificationTemplate template;
      GuardState[] currentStates;
      try {
        template = (NotificationTemplate) parseMethod.invoke(null, parseArgs);
        currentStates = states;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      NotificationTemplate presetSource;
      Object[] presetArgs;
      resolvePreset: {
        usePresetKey: {
          IllegalArgumentException failure;
          readPreset: {
            IllegalArgumentException pending;
            rethrow: {
              try {
                presetSource = template;
                presetArgs = currentStates;
                if (key <= 0L) {
                  break resolvePreset;
                }
                if (presetArgs == null) {
                  break usePresetKey;
                }
                if (presetSource != null) {
                  break readPreset;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException ex) {
                  pending = ex;
                  break rethrow;
                }
              }
              try {
                try {
                  Object[] plainArgs = ReflectionAccessor.pack(title, notifyKey, content, type,
                      (Function<Notification, Notification>) notification -> notification);
                  Method plainMethod = ReflectionAccessor.findMethod(-6057959153703578870L, key);
                  try {
                    plainMethod.invoke(null, plainArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (currentStates == null) {
                    break readPreset;
                  }
                  return;
                } catch (IllegalArgumentException e) {
                  pending = e;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              throw passThrough(pending);
            } catch (IllegalArgumentException e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          try {
            presetSource = template;
            break usePresetKey;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        presetArgs = ReflectionAccessor.pack(presetKey);
      }
      Method presetMethod = ReflectionAccessor.findMethod(-6058020958431994626L, key);
      NotificationTemplate presetTarget = presetSource;
      Object[] presetCallArgs = presetArgs;
      NotificationPreset preset;
      try {
        preset = (NotificationPreset) presetMethod.invoke(presetTarget, presetCallArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String templateTitle;
      String templateContent;
      NotificationType templateType;
      resolveType: {
        NotificationPreset typeSource;
        Object[] typeArgs;
        readType: {
          useTypeKey: {
            presetFound: {
              IllegalArgumentException failure;
              try {
                Object[] titleArgs = ReflectionAccessor.pack(titleKey);
                Method titleMethod = ReflectionAccessor.findMethod(-6058353249245024428L, key);
                try {
                  templateTitle = (String) titleMethod.invoke(template, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] contentArgs = ReflectionAccessor.pack(contentKeyHigh, (char) contentKeyMiddle,
                    (short) contentKeyLow);
                Method contentMethod = ReflectionAccessor.findMethod(-6058466051846948287L, key);
                try {
                  templateContent = (String) contentMethod.invoke(template, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                typeSource = preset;
                typeArgs = currentStates;
                if (key <= 0L) {
                  break readType;
                }
                if (typeArgs == null) {
                  break useTypeKey;
                }
                if (typeSource != null) {
                  break presetFound;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException ex) {
                  failure = ex;
                  throw passThrough(failure);
                }
              }
              try {
                templateType = type;
                break resolveType;
              } catch (IllegalArgumentException e) {
                failure = e;
              }
              throw passThrough(failure);
            }
            typeSource = preset;
          }
          typeArgs = ReflectionAccessor.pack(typeKey);
        }
        Method typeMethod = ReflectionAccessor.findMethod(-6058226002491773052L, key);
        NotificationPreset typeTarget = typeSource;
        Object[] typeCallArgs = typeArgs;
        try {
          templateType = (NotificationType) typeMethod.invoke(typeTarget, typeCallArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Function function = (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 69572282940127L;
          long actionsKey = lambdaKey ^ 0x3be6c9a662eL;
          long actionKey = lambdaKey ^ 0xe8133026cffL;
          GuardState[] lambdaStates = getGuardStates();
          Object[] actionsArgs = ReflectionAccessor.pack(actionsKey);
          Method actionsMethod = ReflectionAccessor.findMethod(-539708919763287249L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(template, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccessor.noArgs();
          Method iteratorMethod = ReflectionAccessor.findMethod(-323507616223633286L, lambdaKey);
          Iterator iterator;
          GuardState[] loopStates;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            loopStates = lambdaStates;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notification result;
          while (true) {
            Object[] hasNextArgs = ReflectionAccessor.noArgs();
            Method hasNextMethod = ReflectionAccessor.findMethod(-323192078564276087L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionAccessor.noArgs();
            Method nextMethod = ReflectionAccessor.findMethod(-323660633861124604L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            TemplateAction templateAction = (TemplateAction) next;
            try {
              Object[] createArgs = ReflectionAccessor.pack(actionKey);
              Method createMethod = ReflectionAccessor.findMethod(-539624200259909987L, lambdaKey);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(templateAction, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = notification.addAction(action);
              if (loopStates == null) {
                return result;
              }
              if (loopStates != null) {
                continue;
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
            break;
          }
          result = notification;
          return result;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      NotificationType notifyType = templateType;
      Object[] notifyArgs = ReflectionAccessor.pack(templateTitle, notifyKey, templateContent, notifyType, function);
      Method notifyMethod = ReflectionAccessor.findMethod(-6057959153703578870L, key);
      try {
        notifyMethod.invoke(null, notifyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static NotificationTemplate parseTemplate(@NlsContexts.NotificationTitle String title, long key, String xml) {
    GuardState @NlsSafe [] states = getGuardStates();
    try {
      @NlsSafe Element root = JDOMUtil.load(xml);
      if (decrypt(-1260893400 - 5151, -1260893400 - 4842, (int) key).equals(root.getName())) {
        Namespace namespace = root.getNamespace();
        String primaryText = root.getChildText(decrypt(-1260893400 - 5152, 1260893400 + 2701, (int) key), namespace);
        String text;
        secondaryRead: {
          try {
            text = primaryText;
            if (states == null) {
              break secondaryRead;
            }
            if (text == null) {
              return null;
            }
          } catch (Throwable e) {
            throw passThrough(e);
          }
          text = root.getChildText(decrypt(-1260893400 - 5145, 1260893400 - 10248, (int) key), namespace);
        }
        String secondaryText = text;
        String presetName = root.getChildText(decrypt(-1260893400 - 5146, 1260893400 - 5544, (int) key), namespace);
        NotificationPreset preset;
        presetResolved: {
          boolean matches;
          GuardState[] currentStates;
          Throwable failure;
          checkSecond: {
            compareSecond: {
              Throwable pending;
              firstMissed: {
                try {
                  matches = decrypt(-1260893400 - 5147, 1260893400 - 3026, (int) key).equals(presetName);
                  currentStates = states;
                  if (key < 0L) {
                    break checkSecond;
                  }
                  if (currentStates == null) {
                    break compareSecond;
                  }
                  if (!matches) {
                    break firstMissed;
                  }
                } catch (Throwable e) {
                  throw passThrough(e);
                }
                preset = (NotificationPreset) ReflectionAccessor.findField(-6284117125605861490L, key).get(null);
                try {
                  if (states != null) {
                    break presetResolved;
                  }
                } catch (Throwable e) {
                  pending = e;
                  throw passThrough(pending);
                }
              }
              try {
                matches = decrypt(-1260893400 - 5148, -1260893400 - 8808, (int) key).equals(presetName);
                break compareSecond;
              } catch (Throwable e) {
                pending = e;
              }
              throw passThrough(pending);
            }
            try {
              currentStates = states;
            } catch (Throwable e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          thirdCompared: {
            Throwable pending;
            secondMissed: {
              try {
                if (currentStates == null) {
                  break thirdCompared;
                }
                if (!matches) {
                  break secondMissed;
                }
              } catch (Throwable e) {
                failure = e;
                throw passThrough(failure);
              }
              preset = (NotificationPreset) ReflectionAccessor.findField(-6284141928480434649L, key).get(null);
              try {
                if (states != null) {
                  break presetResolved;
                }
              } catch (Throwable e) {
                pending = e;
                throw passThrough(pending);
              }
            }
            try {
              matches = decrypt(-1260893400 - 5157, -1260893400 - 13412, (int) key).equals(presetName);
              break thirdCompared;
            } catch (Throwable e) {
              pending = e;
            }
            throw passThrough(pending);
          }
          if (matches) {
            preset = (NotificationPreset) ReflectionAccessor.findField(-6283700549545111349L, key).get(null);
            if (states != null) {
              break presetResolved;
            }
          }
          preset = null;
        }
        Element actionsElement = root.getChild(decrypt(-1260893400 - 5158, 1260893400 + 10128, (int) key), namespace);
        Object current = actionsElement;
        List actions;
        actionsRead: {
          fallback: {
            if (key >= 0L) {
              if (current != null) {
                actions = new ArrayList<>();
                List children = actionsElement.getChildren(decrypt(-1260893400 - 5159, 1260893400 + 2326, (int) key),
                    namespace);
                Object[] iteratorArgs = ReflectionAccessor.noArgs();
                Method iteratorMethod = ReflectionAccessor.findMethod(-6055798390153441983L, key);
                Iterator iterator;
                try {
                  iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                scan: while (true) {
                  Object[] hasNextArgs = ReflectionAccessor.noArgs();
                  Method hasNextMethod = ReflectionAccessor.findMethod(-6067520001837459263L, key);
                  boolean hasNext;
                  try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  int state;
                  if (hasNext) {
                    Object[] nextArgs = ReflectionAccessor.noArgs();
                    Method nextMethod = ReflectionAccessor.findMethod(-6067971102385349044L, key);
                    try {
                      current = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    state = 0;
                  } else {
                    state = 1;
                  }
                  while (true) {
                    if (state == 0) {
                      Element actionElement = (Element) current;
                      String nameText = actionElement.getChildText(decrypt(-1260893400 - 5160,
                          1260893400 + 12466, (int) key), namespace);
                      entryDone: {
                        String valueText;
                        entryRead: {
                          Throwable failure;
                          rethrow: {
                            Throwable pending;
                            try {
                              if (states == null) {
                                break actionsRead;
                              }
                              try {
                                valueText = nameText;
                                if (states != null) {
                                  try {
                                    if (valueText == null) {
                                      break entryDone;
                                    }
                                    valueText = actionElement.getChildText(decrypt(-1260893400 - 5153,
                                        -1260893400 - -13347, (int) key), namespace);
                                  } catch (Throwable e) {
                                    failure = e;
                                    break rethrow;
                                  }
                                }
                                break entryRead;
                              } catch (Throwable e) {
                                pending = e;
                              }
                            } catch (Throwable e) {
                              try {
                                throw passThrough(e);
                              } catch (Throwable ex) {
                                pending = ex;
                              }
                            }
                            try {
                              throw passThrough(pending);
                            } catch (Throwable e) {
                              failure = e;
                            }
                          }
                          throw passThrough(failure);
                        }
                        String value = valueText;
                        try {
                          if (key >= 0L && value != null) {
                            List target = actions;
                            Object[] addArgs = ReflectionAccessor.pack(new TemplateAction(nameText, value));
                            Method addMethod = ReflectionAccessor.findMethod(-6054582790585833002L, key);
                            try {
                              addMethod.invoke(target, addArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                          }
                        } catch (Throwable e) {
                          throw passThrough(e);
                        }
                      }
                      if (states == null) {
                        state = 1;
                        continue;
                      }
                      break;
                    }
                    current = states;
                    if (key >= 0L) {
                      if (key >= 0L) {
                        if (current == null) {
                          break scan;
                        }
                        break actionsRead;
                      }
                      break fallback;
                    }
                    state = 0;
                  }
                }
              }
              Object[] defaultArgs = ReflectionAccessor.noArgs();
              Method defaultMethod = ReflectionAccessor.findMethod(-6117189702308961669L, key);
              try {
                current = defaultMethod.invoke(null, defaultArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          actions = (List) current;
        }
        return new NotificationTemplate(preset, secondaryText, title, primaryText, actions);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void showInProductDialog(ActionSource source, long key, NotificationTemplate template) {
    try {
      long enabledKey = key ^ 0x26ae1e1c7db5L;
      long priorityKey = key ^ 0x2e5aee7bae06L;
      long titleKey = key ^ 0x5cd71ab7e1e3L;
      long contentKey = key ^ 0x441988d380fcL;
      int contentKeyHigh = (int) (contentKey >>> 32);
      int contentKeyMiddle = (int) (contentKey << 32 >>> 48);
      int contentKeyLow = (int) (contentKey << 48 >>> 48);
      long presetKey = key ^ 0x7fe210cd188cL;
      long typeKey = key ^ 0x6879b86178f1L;
      long notifyKey = key ^ 0xa748f3deefdL;
      GuardState[] states = getGuardStates();
      NotificationTemplate titleSource;
      Object[] titleArgs;
      resolveTitle: {
        useTitleKey: {
          IllegalArgumentException failure;
          notifyOnly: {
            int check;
            dialogCheck: {
              IllegalArgumentException pending;
              IllegalArgumentException rethrown;
              rethrow: {
                try {
                  Object[] enabledArgs = ReflectionAccessor.pack(enabledKey);
                  Method enabledMethod = ReflectionAccessor.findMethod(3890539007465907285L, key);
                  try {
                    check = ((Boolean) enabledMethod.invoke(source, enabledArgs)).booleanValue() ? 1 : 0;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (states == null) {
                    break dialogCheck;
                  }
                  if (check == 0) {
                    break notifyOnly;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw passThrough(e);
                  } catch (IllegalArgumentException ex) {
                    pending = ex;
                    break rethrow;
                  }
                }
                try {
                  try {
                    titleSource = template;
                    titleArgs = states;
                    if (key < 0L) {
                      break resolveTitle;
                    }
                    if (titleArgs == null) {
                      break useTitleKey;
                    }
                  } catch (IllegalArgumentException e) {
                    pending = e;
                    break rethrow;
                  }
                  Object[] priorityArgs = ReflectionAccessor.pack(priorityKey);
                  Method priorityMethod = ReflectionAccessor.findMethod(3885502542254356472L, key);
                  NotificationTemplate priorityTarget = titleSource;
                  try {
                    check = (Integer) priorityMethod.invoke(priorityTarget, priorityArgs);
                    break dialogCheck;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException e) {
                  rethrown = e;
                  throw passThrough(rethrown);
                }
              }
              try {
                throw passThrough(pending);
              } catch (IllegalArgumentException e) {
                rethrown = e;
              }
              throw passThrough(rethrown);
            }
            IllegalArgumentException pending;
            showDialog: {
              try {
                if (key >= 0L) {
                  if (check < 0) {
                    break notifyOnly;
                  }
                  check = InProductNotificationDialog.enabled() ? 1 : 0;
                }
                if (check == 0) {
                  break notifyOnly;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException ex) {
                  pending = ex;
                  break showDialog;
                }
              }
              try {
                try {
                  Application application = ApplicationManager.getApplication();
                  Object[] invokeArgs = ReflectionAccessor.pack((Runnable) () -> {
                    try {
                      long dialogKey = 139253074214547L;
                      Object[] dialogPriorityArgs = ReflectionAccessor.pack(dialogKey ^ 0x19474c2727L);
                      Method dialogPriorityMethod = ReflectionAccessor.findMethod(-4842146153170125095L, dialogKey);
                      int priority;
                      try {
                        priority = (Integer) dialogPriorityMethod.invoke(template, dialogPriorityArgs);
                      } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                      }
                      Object[] timeArgs = ReflectionAccessor.noArgs();
                      Method timeMethod = ReflectionAccessor.findMethod(-4663599872948192467L, dialogKey);
                      long time;
                      try {
                        time = (Long) timeMethod.invoke(null, timeArgs);
                      } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                      }
                      InProductNotificationDialog dialog = new InProductNotificationDialog(null, priority, time);
                      dialog.show();
                      dialog.handleAction();
                    } catch (Throwable error) {
                      throw sneakyThrow(error);
                    }
                  }, ModalityState.nonModal());
                  Method invokeMethod = ReflectionAccessor.findMethod(3913837693795102116L, key);
                  try {
                    invokeMethod.invoke(application, invokeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (states == null) {
                    break notifyOnly;
                  }
                  return;
                } catch (IllegalArgumentException e) {
                  pending = e;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              throw passThrough(pending);
            } catch (IllegalArgumentException e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          try {
            titleSource = template;
            break useTitleKey;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        titleArgs = ReflectionAccessor.pack(titleKey);
      }
      Method titleMethod = ReflectionAccessor.findMethod(3885856388334039381L, key);
      NotificationTemplate titleTarget = titleSource;
      Object[] titleCallArgs = titleArgs;
      Object notificationTitle;
      try {
        notificationTitle = titleMethod.invoke(titleTarget, titleCallArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionAccessor.pack(contentKeyHigh, (char) contentKeyMiddle, (short) contentKeyLow);
      Method contentMethod = ReflectionAccessor.findMethod(3885818287025136704L, key);
      Object notificationContent;
      try {
        notificationContent = contentMethod.invoke(template, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] presetArgs = ReflectionAccessor.pack(presetKey);
      Method presetMethod = ReflectionAccessor.findMethod(3885660991013618431L, key);
      Object preset;
      try {
        preset = presetMethod.invoke(template, presetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionAccessor.pack(typeKey);
      Method typeMethod = ReflectionAccessor.findMethod(3886018862542418309L, key);
      Object notificationType;
      try {
        notificationType = typeMethod.invoke(preset, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = ReflectionAccessor.pack(notificationTitle, notifyKey, notificationContent, notificationType,
          (Function<Notification, Notification>) notification -> {
        try {
          long lambdaKey = 86353473472947L;
          long actionsKey = lambdaKey ^ 0x72715fb31542L;
          long actionKey = lambdaKey ^ 0x7f4e002b1f93L;
          GuardState[] lambdaStates = getGuardStates();
          Object[] actionsArgs = ReflectionAccessor.pack(actionsKey);
          Method actionsMethod = ReflectionAccessor.findMethod(-8363500789950369725L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(template, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionAccessor.noArgs();
          Method iteratorMethod = ReflectionAccessor.findMethod(-8579680244570385642L, lambdaKey);
          Iterator iterator;
          GuardState[] loopStates;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            loopStates = lambdaStates;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notification result;
          while (true) {
            Object[] hasNextArgs = ReflectionAccessor.noArgs();
            Method hasNextMethod = ReflectionAccessor.findMethod(-8579432832678642715L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ReflectionAccessor.noArgs();
            Method nextMethod = ReflectionAccessor.findMethod(-8579830554838991512L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            TemplateAction templateAction = (TemplateAction) next;
            try {
              Object[] createArgs = ReflectionAccessor.pack(actionKey);
              Method createMethod = ReflectionAccessor.findMethod(-8363554591729207823L, lambdaKey);
              NotificationAction action;
              try {
                action = (NotificationAction) createMethod.invoke(templateAction, createArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              result = notification.addAction(action);
              if (loopStates == null) {
                return result;
              }
              if (loopStates != null) {
                continue;
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
            break;
          }
          result = notification;
          return result;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method notifyMethod = ReflectionAccessor.findMethod(3885757803479141643L, key);
      try {
        notifyMethod.invoke(null, notifyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void notifyWith(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent long key,
      @NlsContexts.NotificationContent String content, NotificationType type, Function function) {
    try {
      Object[] invokeArgs = ReflectionAccessor.pack(key ^ 0x7c39e3e38856L, (ApplicationCallback) application -> {
        try {
          long callbackKey = 4733147478913L;
          long expireKey = callbackKey ^ 0x2b3b464a910bL;
          long notificationKey = callbackKey ^ 0x189fa71dabe5L;
          Object[] expireArgs = ReflectionAccessor.pack((Predicate<Notification>) notification -> {
            try {
              long matchKey = 109633031015451L;
              GuardState[] states = getGuardStates();
              boolean matches;
              mismatch: {
                titleCompared: {
                  IllegalArgumentException failure;
                  try {
                    Object[] typeArgs = ReflectionAccessor.pack(type, notification.getType());
                    Method equalsMethod = ReflectionAccessor.findMethod(-8247466417523957109L, matchKey);
                    try {
                      matches = (Boolean) equalsMethod.invoke(null, typeArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (states == null) {
                      break titleCompared;
                    }
                    if (!matches) {
                      break mismatch;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw passThrough(e);
                    } catch (IllegalArgumentException ex) {
                      failure = ex;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    Object[] titleArgs = ReflectionAccessor.pack(title, notification.getTitle());
                    Method equalsMethod = ReflectionAccessor.findMethod(-8247466417523957109L, matchKey);
                    try {
                      matches = (Boolean) equalsMethod.invoke(null, titleArgs);
                      break titleCompared;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException e) {
                    failure = e;
                  }
                  throw passThrough(failure);
                }
                contentCompared: {
                  IllegalArgumentException failure;
                  try {
                    if (states == null) {
                      break contentCompared;
                    }
                    if (!matches) {
                      break mismatch;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw passThrough(e);
                    } catch (IllegalArgumentException ex) {
                      failure = ex;
                      throw passThrough(failure);
                    }
                  }
                  try {
                    Object[] contentArgs = ReflectionAccessor.pack(content, notification.getContent());
                    Method equalsMethod = ReflectionAccessor.findMethod(-8247466417523957109L, matchKey);
                    try {
                      matches = (Boolean) equalsMethod.invoke(null, contentArgs);
                      break contentCompared;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException e) {
                    failure = e;
                  }
                  throw passThrough(failure);
                }
                try {
                  if (states == null) {
                    return matches;
                  }
                  if (matches) {
                    return true;
                  }
                } catch (IllegalArgumentException e) {
                  throw passThrough(e);
                }
              }
              matches = false;
              return matches;
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, expireKey);
          Method expireMethod = ReflectionAccessor.findMethod(-441639335346736370L, callbackKey);
          try {
            expireMethod.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionAccessor.pack(new ExpirableNotification(notificationKey, title, content, type));
          Method applyMethod = ReflectionAccessor.findMethod(-399020320768433516L, callbackKey);
          Object result;
          try {
            result = applyMethod.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) result);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method invokeMethod = ReflectionAccessor.findMethod(-2833241686170930444L, key);
      try {
        invokeMethod.invoke(null, invokeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void expireNotifications(Predicate predicate, long key) {
    try {
      ExpirableNotification[] notifications = NotificationsManager.getNotificationsManager()
          .getNotificationsOfType(ExpirableNotification.class, null);
      GuardState[] states = getGuardStates();
      int length = notifications.length;
      GuardState[] loopStates = states;
      int i = 0;
      while (i < length) {
        ExpirableNotification notification = notifications[i];
        GuardState[] currentStates;
        guarded: {
          advanced: {
            tested: {
              IllegalArgumentException failure;
              try {
                currentStates = loopStates;
                if (key < 0L) {
                  break guarded;
                }
                if (currentStates == null) {
                  break advanced;
                }
                Object[] testArgs = ReflectionAccessor.pack(notification);
                Method testMethod = ReflectionAccessor.findMethod(7744771217379645228L, key);
                boolean matches;
                try {
                  matches = (Boolean) testMethod.invoke(predicate, testArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  break tested;
                }
              } catch (IllegalArgumentException e) {
                try {
                  throw passThrough(e);
                } catch (IllegalArgumentException ex) {
                  failure = ex;
                  throw passThrough(failure);
                }
              }
              try {
                notification.expire();
                break tested;
              } catch (IllegalArgumentException e) {
                failure = e;
              }
              throw passThrough(failure);
            }
            i++;
          }
          currentStates = loopStates;
        }
        if (currentStates == null) {
          break;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void scheduleConsumer(Consumer consumer, int keyHigh, char keyMiddle, short keyLow, Runnable runnable) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccessor.pack(key ^ 0x18f8ab22bb8fL, new ConsumerRunnable(consumer, runnable));
      Method method = ReflectionAccessor.findMethod(-1479668374975626963L, key);
      try {
        method.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void whenAppReady(@NotNull long key, @NotNull ApplicationCallback callback) {
    try {
      GuardState[] states = getGuardStates();
      ApplicationCallback checkedCallback;
      resolved: {
        present: {
          IllegalArgumentException failure;
          try {
            if (key < 0L) {
              return;
            }
            checkedCallback = callback;
            if (states == null) {
              break resolved;
            }
            if (checkedCallback != null) {
              break present;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException ex) {
              failure = ex;
              throw passThrough(failure);
            }
          }
          try {
            Object[] reportArgs = ReflectionAccessor.pack(0);
            Method reportMethod = ReflectionAccessor.findMethod(6000792269494945104L, key);
            try {
              reportMethod.invoke(null, reportArgs);
              break present;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        }
        checkedCallback = callback;
      }
      final ApplicationCallback target = checkedCallback;
      SwingUtilities.invokeLater(() -> {
        try {
          long readyKey = 101832755675692L;
          long retryKey = readyKey ^ 0x49805a926cc3L;
          int retryKeyHigh = (int) (retryKey >>> 32);
          int retryKeyMiddle = (int) (retryKey << 32 >>> 48);
          int retryKeyLow = (int) (retryKey << 48 >>> 48);
          long disposedKey = readyKey ^ 0x3495c5f21fe6L;
          GuardState[] readyStates = getGuardStates();
          Application application = ApplicationManager.getApplication();
          GuardState[] currentStates = readyStates;
          boolean occurred;
          decided: {
            IllegalArgumentException failure;
            ready: {
              Application scheduledApplication;
              schedule: {
                notReady: {
                  IllegalArgumentException pending;
                  IllegalArgumentException rethrown;
                  rethrow: {
                    try {
                      scheduledApplication = application;
                      if (currentStates == null) {
                        break schedule;
                      }
                      if (scheduledApplication == null) {
                        break notReady;
                      }
                    } catch (IllegalArgumentException e) {
                      try {
                        throw passThrough(e);
                      } catch (IllegalArgumentException ex) {
                        pending = ex;
                        break rethrow;
                      }
                    }
                    try {
                      try {
                        occurred = LoadingState.APP_READY.isOccurred();
                        if (currentStates == null) {
                          break decided;
                        }
                      } catch (IllegalArgumentException e) {
                        pending = e;
                        break rethrow;
                      }
                      if (!occurred) {
                        break notReady;
                      }
                      break ready;
                    } catch (IllegalArgumentException e) {
                      rethrown = e;
                      throw passThrough(rethrown);
                    }
                  }
                  try {
                    throw passThrough(pending);
                  } catch (IllegalArgumentException e) {
                    rethrown = e;
                  }
                  throw passThrough(rethrown);
                }
                scheduledApplication = application;
              }
              try {
                Object[] retryArgs = ReflectionAccessor.pack(scheduledApplication == null ? 3000L : 100L,
                    retryKeyHigh, (Runnable) () -> {
                  try {
                    long rerunKey = 47378439670274L;
                    Object[] rerunArgs = ReflectionAccessor.pack(rerunKey ^ 0xdbf80fd5b1bL, target);
                    Method rerunMethod = ReflectionAccessor.findMethod(856594552326005177L, rerunKey);
                    try {
                      rerunMethod.invoke(null, rerunArgs);
                      return;
                    } catch (InvocationTargetException error) {
                      throw error.getTargetException();
                    }
                  } catch (Throwable error) {
                    throw sneakyThrow(error);
                  }
                }, (char) retryKeyMiddle, (short) retryKeyLow);
                Method retryMethod = ReflectionAccessor.findMethod(-9201970452186594223L, readyKey);
                try {
                  retryMethod.invoke(null, retryArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (currentStates != null) {
                  return;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              occurred = application.isDisposed();
              break decided;
            } catch (IllegalArgumentException e) {
              failure = e;
            }
            throw passThrough(failure);
          }
          IllegalArgumentException failure;
          try {
            if (occurred) {
              Object[] disposedArgs = ReflectionAccessor.pack(disposedKey);
              Method disposedMethod = ReflectionAccessor.findMethod(-9201732218377429364L, readyKey);
              try {
                disposedMethod.invoke(target, disposedArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (currentStates != null) {
                return;
              }
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException ex) {
              failure = ex;
              throw passThrough(failure);
            }
          }
          try {
            Object[] readyArgs = ReflectionAccessor.pack(application);
            Method readyMethod = ReflectionAccessor.findMethod(-9205722635704314592L, readyKey);
            try {
              readyMethod.invoke(target, readyArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void executeOnPool(@NotNull Runnable runnable, long key) {
    try {
      try {
        if (key > 0L && runnable == null) {
          Object[] reportArgs = ReflectionAccessor.pack(1);
          Method reportMethod = ReflectionAccessor.findMethod(3357558760960653455L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      IllegalArgumentException failure;
      notReady: {
        try {
          LoadingState state = LoadingState.APP_READY;
          if (key <= 0L) {
            return;
          }
          if (!state.isOccurred()) {
            break notReady;
          }
          Application application = ApplicationManager.getApplication();
          if (key < 0L) {
            return;
          }
          if (application == null) {
            break notReady;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          } catch (IllegalArgumentException ex) {
            failure = ex;
            throw passThrough(failure);
          }
        }
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        Object[] executeArgs = ReflectionAccessor.pack(runnable);
        Method executeMethod = ReflectionAccessor.findMethod(3284088544808081734L, key);
        try {
          executeMethod.invoke(executor, executeArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
        Object[] scheduleArgs = ReflectionAccessor.pack((Runnable) () -> {
          try {
            long retryKey = 66537521488240L;
            Object[] retryArgs = ReflectionAccessor.pack(runnable, retryKey ^ 0x730abf1e0db6L);
            Method retryMethod = ReflectionAccessor.findMethod(2526570896606459634L, retryKey);
            try {
              retryMethod.invoke(null, retryArgs);
              return;
            } catch (InvocationTargetException error) {
              throw error.getTargetException();
            }
          } catch (Throwable error) {
            throw sneakyThrow(error);
          }
        }, 3000L, TimeUnit.MILLISECONDS);
        Method scheduleMethod = ReflectionAccessor.findMethod(3277675889593216643L, key);
        try {
          scheduleMethod.invoke(scheduler, scheduleArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void runWhenAppReady(@NotNull Runnable runnable, long key) {
    try {
      long retryKey = key ^ 0x758c610e8ab1L;
      int retryKeyHigh = (int) (retryKey >>> 32);
      int retryKeyMiddle = (int) (retryKey << 32 >>> 48);
      int retryKeyLow = (int) (retryKey << 48 >>> 48);
      try {
        if (runnable == null) {
          Object[] reportArgs = ReflectionAccessor.pack(2);
          Method reportMethod = ReflectionAccessor.findMethod(7349979044926074903L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      IllegalArgumentException failure;
      finished: {
        retry: {
          Application application;
          lookedUp: {
            try {
              LoadingState state = LoadingState.APP_READY;
              if (key < 0L) {
                break finished;
              }
              if (!state.isOccurred()) {
                break retry;
              }
              application = ApplicationManager.getApplication();
              if (key < 0L) {
                break lookedUp;
              }
              if (application == null) {
                break retry;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException ex) {
                failure = ex;
                throw passThrough(failure);
              }
            }
            application = ApplicationManager.getApplication();
          }
          Application readyApplication = application;
          Application target;
          try {
            target = readyApplication;
            if (key > 0L) {
              if (target.isDisposed()) {
                runnable.run();
                return;
              }
              target = readyApplication;
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          target.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new RunOnExitListener(runnable));
          return;
        }
        try {
          Object[] retryArgs = ReflectionAccessor.pack(3000L, retryKeyHigh, (Runnable) () -> {
            try {
              long rerunKey = 66755127801218L;
              Object[] rerunArgs = ReflectionAccessor.pack(runnable, rerunKey ^ 0x5c27510b91dcL);
              Method rerunMethod = ReflectionAccessor.findMethod(-846288611456142600L, rerunKey);
              try {
                rerunMethod.invoke(null, rerunArgs);
                return;
              } catch (InvocationTargetException error) {
                throw error.getTargetException();
              }
            } catch (Throwable error) {
              throw sneakyThrow(error);
            }
          }, (char) retryKeyMiddle, (short) retryKeyLow);
          Method retryMethod = ReflectionAccessor.findMethod(7367383955917234723L, key);
          try {
            retryMethod.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          failure = e;
          throw passThrough(failure);
        }
      }
      try {
        return;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean invokeNonModal(int keyHigh, char keyMiddle, short keyLow, Runnable runnable) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object[] args = ReflectionAccessor.pack(runnable, ModalityState.nonModal(), key ^ 0x3699aaed2b9dL);
      Method method = ReflectionAccessor.findMethod(-1683392989753243302L, key);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static boolean invokeOnEdtAndWait(Runnable runnable, @NotNull ModalityState state, long key) {
    try {
      long holderKey = key ^ 0x7eb6234f1943L;
      long resultKey = key ^ 0x54d753f34bbaL;
      int resultKeyHigh = (int) (resultKey >>> 32);
      int resultKeyMiddle = (int) (resultKey << 32 >>> 48);
      int resultKeyLow = (int) (resultKey << 48 >>> 48);
      try {
        if (state == null) {
          Object[] reportArgs = ReflectionAccessor.pack(3);
          Method reportMethod = ReflectionAccessor.findMethod(-4363882964573907609L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      BooleanHolder holder = new BooleanHolder<>(holderKey, Boolean.TRUE);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long edtKey = 53317936927609L;
          long rejectKey = edtKey ^ 0x37d5033c6474L;
          GuardState[] states = getGuardStates();
          Application application = ApplicationManager.getApplication();
          GuardState[] currentStates = states;
          IllegalArgumentException failure;
          accepted: {
            try {
              try {
                if (application == null || ModalityState.current().accepts(state)) {
                  break accepted;
                }
              } catch (IllegalArgumentException e) {
                throw passThrough(e);
              }
              Object[] rejectArgs = ReflectionAccessor.pack(Boolean.FALSE, rejectKey);
              Method rejectMethod = ReflectionAccessor.findMethod(-3369946801348942592L, edtKey);
              try {
                rejectMethod.invoke(holder, rejectArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (currentStates != null) {
                return;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw passThrough(e);
              } catch (IllegalArgumentException ex) {
                failure = ex;
                throw passThrough(failure);
              }
            }
          }
          try {
            runnable.run();
            return;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw passThrough(failure);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Object[] resultArgs = ReflectionAccessor.pack(resultKeyHigh, (char) resultKeyMiddle, (short) resultKeyLow);
      Method resultMethod = ReflectionAccessor.findMethod(-4365080374175415963L, key);
      Object result;
      try {
        result = resultMethod.invoke(holder, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Throws an IllegalArgumentException whose message is formatted from table strings chosen by the index.
  private static void throwFormatted(int argumentIndex) {
    try {
      long key = 114665223101368L;
      String format;
      Object[] formatArgs;
      firstFilled: {
        try {
          format = decrypt(1813746660 - 3515, -1813746660 - 2701, (int) key);
          formatArgs = new Object[3];
          switch (argumentIndex) {
            case 3:
              break;
            default:
              formatArgs[0] = decrypt(1813746660 - 3514, -1813746660 - 6468, (int) key);
              break firstFilled;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        formatArgs[0] = decrypt(1813746660 - 3513, -1813746660 - 24399, (int) key);
      }
      thirdFilled: {
        caseOne: {
          caseTwo: {
            try {
              formatArgs[1] = decrypt(1813746660 - 3504, -1813746660 - 14974, (int) key);
              switch (argumentIndex) {
                case 1:
                  break caseOne;
                case 2:
                  break caseTwo;
                case 3:
                  break;
                default:
                  formatArgs[2] = decrypt(1813746660 - 3503, 1813746660 + 17110, (int) key);
                  break thirdFilled;
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
            formatArgs[2] = decrypt(1813746660 - 3508, -1813746660 - 11541, (int) key);
            break thirdFilled;
          }
          formatArgs[2] = decrypt(1813746660 - 3501, 1813746660 + 16521, (int) key);
          break thirdFilled;
        }
        formatArgs[2] = decrypt(1813746660 - 3502, 1813746660 - 1871, (int) key);
      }
      String message = String.format(format, formatArgs);
      throw new IllegalArgumentException(message);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void setGuardStates(GuardState[] states) {
    guardStates = states;
  }

  public static GuardState[] getGuardStates() {
    return guardStates;
  }

  // Returns the given throwable unchanged so that callers can rethrow it.
  private static Throwable passThrough(Throwable e) {
    return e;
  }

  // Returns the table string selected by the codes, decrypting and caching it on first use.
  private static String decrypt(int slotCode, int maskCode, int key) {
    int slot = (slotCode ^ key ^ 0xffff9d9c) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 145; break;
        case 1: shift = 131; break;
        case 2: shift = 227; break;
        case 3: shift = 85; break;
        case 4: shift = 38; break;
        case 5: shift = 80; break;
        case 6: shift = 73; break;
        case 7: shift = 174; break;
        case 8: shift = 128; break;
        case 9: shift = 163; break;
        case 10: shift = 34; break;
        case 11: shift = 25; break;
        case 12: shift = 92; break;
        case 13: shift = 234; break;
        case 14: shift = 19; break;
        case 15: shift = 216; break;
        case 16: shift = 142; break;
        case 17: shift = 229; break;
        case 18: shift = 114; break;
        case 19: shift = 43; break;
        case 20: shift = 240; break;
        case 21: shift = 188; break;
        case 22: shift = 232; break;
        case 23: shift = 187; break;
        case 24: shift = 244; break;
        case 25: shift = 127; break;
        case 26: shift = 40; break;
        case 27: shift = 140; break;
        case 28: shift = 190; break;
        case 29: shift = 205; break;
        case 30: shift = 31; break;
        case 31: shift = 68; break;
        case 32: shift = 223; break;
        case 33: shift = 239; break;
        case 34: shift = 186; break;
        case 35: shift = 130; break;
        case 36: shift = 2; break;
        case 37: shift = 233; break;
        case 38: shift = 105; break;
        case 39: shift = 221; break;
        case 40: shift = 115; break;
        case 41: shift = 132; break;
        case 42: shift = 235; break;
        case 43: shift = 62; break;
        case 44: shift = 32; break;
        case 45: shift = 238; break;
        case 46: shift = 81; break;
        case 47: shift = 225; break;
        case 48: shift = 193; break;
        case 49: shift = 199; break;
        case 50: shift = 157; break;
        case 51: shift = 206; break;
        case 52: shift = 5; break;
        case 53: shift = 6; break;
        case 54: shift = 208; break;
        case 55: shift = 253; break;
        case 56: shift = 54; break;
        case 57: shift = 185; break;
        case 58: shift = 176; break;
        case 59: shift = 52; break;
        case 60: shift = 98; break;
        case 61: shift = 251; break;
        case 62: shift = 3; break;
        case 63: shift = 160; break;
        case 64: shift = 133; break;
        case 65: shift = 16; break;
        case 66: shift = 126; break;
        case 67: shift = 149; break;
        case 68: shift = 47; break;
        case 69: shift = 214; break;
        case 70: shift = 36; break;
        case 71: shift = 178; break;
        case 72: shift = 110; break;
        case 73: shift = 45; break;
        case 74: shift = 99; break;
        case 75: shift = 101; break;
        case 76: shift = 9; break;
        case 77: shift = 76; break;
        case 78: shift = 11; break;
        case 79: shift = 118; break;
        case 80: shift = 248; break;
        case 81: shift = 252; break;
        case 82: shift = 66; break;
        case 83: shift = 137; break;
        case 84: shift = 255; break;
        case 85: shift = 243; break;
        case 86: shift = 147; break;
        case 87: shift = 111; break;
        case 88: shift = 236; break;
        case 89: shift = 51; break;
        case 90: shift = 249; break;
        case 91: shift = 183; break;
        case 92: shift = 48; break;
        case 93: shift = 203; break;
        case 94: shift = 207; break;
        case 95: shift = 74; break;
        case 96: shift = 1; break;
        case 97: shift = 61; break;
        case 98: shift = 28; break;
        case 99: shift = 189; break;
        case 100: shift = 135; break;
        case 101: shift = 95; break;
        case 102: shift = 41; break;
        case 103: shift = 10; break;
        case 104: shift = 167; break;
        case 105: shift = 220; break;
        case 106: shift = 83; break;
        case 107: shift = 39; break;
        case 108: shift = 0; break;
        case 109: shift = 125; break;
        case 110: shift = 141; break;
        case 111: shift = 7; break;
        case 112: shift = 154; break;
        case 113: shift = 112; break;
        case 114: shift = 195; break;
        case 115: shift = 21; break;
        case 116: shift = 93; break;
        case 117: shift = 180; break;
        case 118: shift = 231; break;
        case 119: shift = 212; break;
        case 120: shift = 153; break;
        case 121: shift = 13; break;
        case 122: shift = 120; break;
        case 123: shift = 96; break;
        case 124: shift = 164; break;
        case 125: shift = 194; break;
        case 126: shift = 86; break;
        case 127: shift = 245; break;
        case 128: shift = 94; break;
        case 129: shift = 226; break;
        case 130: shift = 71; break;
        case 131: shift = 4; break;
        case 132: shift = 17; break;
        case 133: shift = 156; break;
        case 134: shift = 197; break;
        case 135: shift = 201; break;
        case 136: shift = 75; break;
        case 137: shift = 60; break;
        case 138: shift = 218; break;
        case 139: shift = 44; break;
        case 140: shift = 22; break;
        case 141: shift = 102; break;
        case 142: shift = 30; break;
        case 143: shift = 124; break;
        case 144: shift = 59; break;
        case 145: shift = 46; break;
        case 146: shift = 69; break;
        case 147: shift = 49; break;
        case 148: shift = 192; break;
        case 149: shift = 108; break;
        case 150: shift = 170; break;
        case 151: shift = 56; break;
        case 152: shift = 155; break;
        case 153: shift = 204; break;
        case 154: shift = 117; break;
        case 155: shift = 122; break;
        case 156: shift = 210; break;
        case 157: shift = 103; break;
        case 158: shift = 20; break;
        case 159: shift = 241; break;
        case 160: shift = 12; break;
        case 161: shift = 169; break;
        case 162: shift = 209; break;
        case 163: shift = 151; break;
        case 164: shift = 254; break;
        case 165: shift = 168; break;
        case 166: shift = 37; break;
        case 167: shift = 67; break;
        case 168: shift = 136; break;
        case 169: shift = 134; break;
        case 170: shift = 53; break;
        case 171: shift = 217; break;
        case 172: shift = 121; break;
        case 173: shift = 26; break;
        case 174: shift = 175; break;
        case 175: shift = 198; break;
        case 176: shift = 228; break;
        case 177: shift = 64; break;
        case 178: shift = 148; break;
        case 179: shift = 42; break;
        case 180: shift = 79; break;
        case 181: shift = 161; break;
        case 182: shift = 35; break;
        case 183: shift = 177; break;
        case 184: shift = 23; break;
        case 185: shift = 87; break;
        case 186: shift = 152; break;
        case 187: shift = 91; break;
        case 188: shift = 242; break;
        case 189: shift = 246; break;
        case 190: shift = 150; break;
        case 191: shift = 184; break;
        case 192: shift = 113; break;
        case 193: shift = 158; break;
        case 194: shift = 162; break;
        case 195: shift = 172; break;
        case 196: shift = 173; break;
        case 197: shift = 181; break;
        case 198: shift = 72; break;
        case 199: shift = 109; break;
        case 200: shift = 88; break;
        case 201: shift = 129; break;
        case 202: shift = 29; break;
        case 203: shift = 230; break;
        case 204: shift = 77; break;
        case 205: shift = 196; break;
        case 206: shift = 8; break;
        case 207: shift = 55; break;
        case 208: shift = 24; break;
        case 209: shift = 58; break;
        case 210: shift = 63; break;
        case 211: shift = 166; break;
        case 212: shift = 65; break;
        case 213: shift = 57; break;
        case 214: shift = 165; break;
        case 215: shift = 237; break;
        case 216: shift = 202; break;
        case 217: shift = 250; break;
        case 218: shift = 18; break;
        case 219: shift = 15; break;
        case 220: shift = 84; break;
        case 221: shift = 191; break;
        case 222: shift = 211; break;
        case 223: shift = 200; break;
        case 224: shift = 106; break;
        case 225: shift = 146; break;
        case 226: shift = 107; break;
        case 227: shift = 78; break;
        case 228: shift = 143; break;
        case 229: shift = 144; break;
        case 230: shift = 82; break;
        case 231: shift = 90; break;
        case 232: shift = 89; break;
        case 233: shift = 104; break;
        case 234: shift = 213; break;
        case 235: shift = 182; break;
        case 236: shift = 138; break;
        case 237: shift = 70; break;
        case 238: shift = 222; break;
        case 239: shift = 179; break;
        case 240: shift = 123; break;
        case 241: shift = 97; break;
        case 242: shift = 116; break;
        case 243: shift = 50; break;
        case 244: shift = 119; break;
        case 245: shift = 33; break;
        case 246: shift = 219; break;
        case 247: shift = 14; break;
        case 248: shift = 224; break;
        case 249: shift = 27; break;
        case 250: shift = 139; break;
        case 251: shift = 171; break;
        case 252: shift = 247; break;
        case 253: shift = 100; break;
        case 254: shift = 215; break;
        default: shift = 159; break;
      }
      int mix = maskCode ^ key;
      int evenKey = (mix & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
