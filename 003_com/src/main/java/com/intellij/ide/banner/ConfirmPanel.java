package com.intellij.ide.banner;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.Guard;
import com.intellij.ide.codewithme.LicenseContext;
import com.intellij.ide.survey.LicenseItem;
import com.intellij.ide.bootstrap.banner.survey.Survey;
import com.intellij.license.action.ActionSource;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ConfirmPanel extends BannerPanel<Survey> {
  @NotNull
  private final LicenseContext context;
  @NotNull
  private final ConnectionInfo controller;

  private static final String[] strings;

  private static final String[] decodedCache;

  // Builds the encoded string table read by decode().
  static {
    String[] decoded = new String[11];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int pos = -1;
    chunks: while (true) {
      int seed = 68;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] buffer = chunk.toCharArray();
        int total = buffer.length;
        int done = 0;
        int chunkSeed = seed;
        int checking;
        if (total <= 1) {
          checking = 0;
        } else {
          checking = 1;
        }
        while (true) {
          if (checking != 0) {
            if (total <= done) {
              String value = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    break;
                  }
                  strings = decoded;
                  decodedCache = new String[11];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    continue chunks;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0006';
                  pos = -1;
                  break;
              }
              seed = 99;
              pos++;
              chunk = data.substring(pos, pos + chunkLength);
              stage = 0;
              break;
            }
            checking = 0;
            continue;
          }
          int xorKey = chunkSeed;
          int at = done;
          while (true) {
            int mask;
            switch (done % 7) {
              case 0:
                mask = 2;
                break;
              case 1:
                mask = 19;
                break;
              case 2:
                mask = 5;
                break;
              case 3:
                mask = 121;
                break;
              case 4:
                mask = 51;
                break;
              case 5:
                mask = 53;
                break;
              default:
                mask = 97;
                break;
            }
            buffer[at] = (char) (buffer[at] ^ (xorKey ^ mask));
            done++;
            if (chunkSeed != 0) {
              checking = 1;
              break;
            }
            xorKey = chunkSeed;
            at = chunkSeed;
          }
        }
      }
    }
  }

  ConfirmPanel(@NotNull Survey survey, @NotNull long key, @NotNull LicenseContext context) {
    super(key ^ 0x6c8eec1ea924L, survey);
    long lookupKey = key ^ 0x238389f3c762L;
    long packedKey = key ^ 0x75d3b15f68e3L;
    int packedHigh = (int) (packedKey >>> 32);
    int packedMiddle = (int) (packedKey << 32 >>> 48);
    int packedLow = (int) (packedKey << 48 >>> 48);
    try {
      this.context = context;
      // Members are resolved by key through ReflectionLookup.
      Object[] serviceArgs = ReflectionLookup.args(lookupKey);
      Method serviceGetter = ReflectionLookup.method(-8606369970986672174L, key);
      Object service;
      try {
        service = serviceGetter.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] controllerArgs = ReflectionLookup.args(packedHigh, (char) packedMiddle, (short) packedLow);
      Method controllerGetter = ReflectionLookup.method(-8606253986634582010L, key);
      ConnectionInfo connectionInfo;
      try {
        connectionInfo = (ConnectionInfo) controllerGetter.invoke(service, controllerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.controller = connectionInfo;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      long packedKey = key ^ 0x3355e5de06d3L;
      int packedHigh = (int) (packedKey >>> 32);
      int packedMiddle = (int) (packedKey << 32 >>> 48);
      int packedLow = (int) (packedKey << 48 >>> 48);
      long listenerKey = key ^ 0x354cbe9f81e7L;
      Object[] panelArgs = ReflectionLookup.args(packedHigh, (char) packedMiddle, (short) packedLow);
      Method panelFactory = ReflectionLookup.method(5026917645238264122L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // Rebuild the panel whenever one of the survey values changes.
        Survey itemSurvey = (Survey) ReflectionLookup.field(5026525894012249923L, key).get(this);
        Object[] itemArgs = ReflectionLookup.args(ReflectionLookup.field(4983420219035425274L,
            key).get(null), listenerKey, (Consumer<LicenseItem>) item -> {
          try {
            long lambdaKey = 66577728241321L;
            Object[] refreshArgs = ReflectionLookup.args(lambdaKey ^ 0x3eaf184e8a1cL, panel);
            Method refresh = ReflectionLookup.method(9030073733977155668L, lambdaKey);
            try {
              refresh.invoke(this, refreshArgs);
              return;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method itemSubscribe = ReflectionLookup.method(4985521951563562224L, key);
        try {
          itemSubscribe.invoke(itemSurvey, itemArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Survey sourceSurvey = (Survey) ReflectionLookup.field(5026525894012249923L, key).get(this);
        Object[] sourceArgs = ReflectionLookup.args(ReflectionLookup.field(4981915215935820351L,
            key).get(null), listenerKey, (Consumer<AssetSource>) source -> {
          try {
            long lambdaKey = 62624299794398L;
            Object[] refreshArgs = ReflectionLookup.args(lambdaKey ^ 0x3ad696bd4b6bL, panel);
            Method refresh = ReflectionLookup.method(-4889149640777602781L, lambdaKey);
            try {
              refresh.invoke(this, refreshArgs);
              return;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method sourceSubscribe = ReflectionLookup.method(4985521951563562224L, key);
        try {
          sourceSubscribe.invoke(sourceSurvey, sourceArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Survey flagSurvey = (Survey) ReflectionLookup.field(5026525894012249923L, key).get(this);
        Object[] flagArgs = ReflectionLookup.args(ReflectionLookup.field(4951991207764440258L,
            key).get(null), listenerKey, (Consumer<Boolean>) flag -> {
          try {
            long lambdaKey = 39501886382811L;
            Object[] refreshArgs = ReflectionLookup.args(lambdaKey ^ 0x21cf727e166eL, panel);
            Method refresh = ReflectionLookup.method(-2223833358222511066L, lambdaKey);
            try {
              refresh.invoke(this, refreshArgs);
              return;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method flagSubscribe = ReflectionLookup.method(4985521951563562224L, key);
        try {
          flagSubscribe.invoke(flagSurvey, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw wrapIllegal(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void aggiornaPanel(@NotNull long key, @NotNull JPanel panel) {
    try {
      long valueKey = key ^ 0x6c8271a6a29dL;
      long actionSourceKey = key ^ 0x338682c64403L;
      long presenterKey = key ^ 0x63466c9a6e7eL;
      long sourceStepKey = key ^ 0x1edfd162ee24L;
      int sourceStepHigh = (int) (sourceStepKey >>> 32);
      int sourceStepMiddle = (int) (sourceStepKey << 32 >>> 48);
      int sourceStepLow = (int) (sourceStepKey << 48 >>> 48);
      long fontKey = key ^ 0xb2c8a2ad1ccL;
      long firstOptionKey = key ^ 0x5a2d0ea6716bL;
      int firstOptionHigh = (int) (firstOptionKey >>> 32);
      int firstOptionMiddle = (int) (firstOptionKey << 32 >>> 48);
      int firstOptionLow = (int) (firstOptionKey << 48 >>> 48);
      long secondOptionKey = key ^ 0x3d096f24cb37L;
      int secondOptionHigh = (int) (secondOptionKey >>> 32);
      int secondOptionMiddle = (int) (secondOptionKey << 32 >>> 48);
      int secondOptionLow = (int) (secondOptionKey << 48 >>> 48);
      long componentKey = key ^ 0x268fb60cff16L;
      long feedbackTextKey = key ^ 0x6584a24130faL;
      long buttonKey = key ^ 0x702bbba4bd18L;
      long dismissTextKey = key ^ 0x60bc70994a51L;
      Guard[] guards = BasePanel.table();
      Object itemValue = panel;
      if (guards != null) {
        Survey survey = (Survey) ReflectionLookup.field(-708029296646712146L, key).get(this);
        Object[] itemArgs = ReflectionLookup.args(ReflectionLookup.field(-664852720373356009L,
            key).get(null), valueKey);
        Method getValue = ReflectionLookup.method(-661748099516700973L, key);
        try {
          itemValue = getValue.invoke(survey, itemArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LicenseItem item = (LicenseItem) itemValue;
      Survey sourceSurvey = (Survey) ReflectionLookup.field(-708029296646712146L, key).get(this);
      Object[] sourceArgs = ReflectionLookup.args(ReflectionLookup.field(-662578015085174318L, key)
          .get(null), valueKey);
      Method getSource = ReflectionLookup.method(-661748099516700973L, key);
      Object sourceValue;
      try {
        sourceValue = getSource.invoke(sourceSurvey, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AssetSource source = (AssetSource) sourceValue;
      Survey flagSurvey = (Survey) ReflectionLookup.field(-708029296646712146L, key).get(this);
      Object[] flagArgs = ReflectionLookup.args(ReflectionLookup.field(-624772793509968081L,
          key).get(null), valueKey);
      Method getFlag = ReflectionLookup.method(-661748099516700973L, key);
      Object flagValue;
      try {
        flagValue = getFlag.invoke(flagSurvey, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean showButtons = (Boolean) flagValue;
      Object[] actionSourceArgs = ReflectionLookup.args(actionSourceKey);
      Method getActionSource = ReflectionLookup.method(-665365976169046599L, key);
      Object actionSourceValue;
      try {
        actionSourceValue = getActionSource.invoke(item, actionSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionSource surveySource = (ActionSource) actionSourceValue;
      if (guards != null) {
        if (surveySource == null) {
          return;
        }
        panel.removeAll();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      ConfirmPresenter presenter = new ConfirmPresenter(presenterKey,
          (LicenseContext) ReflectionLookup.field(-629422763734308318L, key).get(this));
      Object[] sourceStepArgs = ReflectionLookup.args(sourceStepHigh, (char) sourceStepMiddle, (short) sourceStepLow, source);
      Method sourceStep = ReflectionLookup.method(-596749718071776313L, key);
      Object withSource;
      try {
        withSource = sourceStep.invoke(presenter, sourceStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fontArgs = ReflectionLookup.args(fontKey, JBFont.regular().biggerOn(7.0F));
      Method fontStep = ReflectionLookup.method(-629936868623843688L, key);
      Object withFont;
      try {
        withFont = fontStep.invoke(withSource, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstOptionArgs = ReflectionLookup.args(firstOptionHigh, (char) firstOptionMiddle, (short) firstOptionLow);
      Method firstOptionStep = ReflectionLookup.method(-629843710976697517L, key);
      Object withFirstOption;
      try {
        withFirstOption = firstOptionStep.invoke(withFont, firstOptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondOptionArgs = ReflectionLookup.args(secondOptionHigh, (char) secondOptionMiddle, (short) secondOptionLow);
      Method secondOptionStep = ReflectionLookup.method(-629740907420779133L, key);
      Object withSecondOption;
      try {
        withSecondOption = secondOptionStep.invoke(withFirstOption, secondOptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = ReflectionLookup.args(surveySource, componentKey, true);
      Method buildComponent = ReflectionLookup.method(-596842599679147810L, key);
      JComponent component;
      try {
        component = (JComponent) buildComponent.invoke(withSecondOption, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalGroup.addComponent(component);
      verticalGroup.addComponent(component).addGap(JBUI.scale(18));
      if (guards == null) {
        return;
      }
      if (showButtons) {
        Object connectionInfo = ReflectionLookup.field(-630309286546000962L, key).get(this);
        Object[] feedbackTextArgs = ReflectionLookup.args(source, feedbackTextKey);
        Method feedbackText = ReflectionLookup.method(-678317962529854928L, key);
        Object feedbackLabel;
        try {
          feedbackLabel = feedbackText.invoke(connectionInfo, feedbackTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] feedbackButtonArgs = ReflectionLookup.args(buttonKey, feedbackLabel);
        Method createFeedbackButton = ReflectionLookup.method(-608637135518705052L, key);
        JButton feedbackButton;
        try {
          feedbackButton = (JButton) createFeedbackButton.invoke(this, feedbackButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        feedbackButton.addActionListener(event -> {
          try {
            long lambdaKey = 33998744051968L;
            long feedbackKey = lambdaKey ^ 0x70db21144f75L;
            Survey survey = (Survey) ReflectionLookup.field(-2046446420934033125L, lambdaKey).get(this);
            Object[] feedbackArgs = ReflectionLookup.args(feedbackKey);
            Method feedback = ReflectionLookup.method(-2091965346845350822L, lambdaKey);
            try {
              feedback.invoke(survey, feedbackArgs);
              return;
            } catch (InvocationTargetException e3) {
              throw e3.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Object dismissInfo = ReflectionLookup.field(-630309286546000962L, key).get(this);
        Object[] dismissTextArgs = ReflectionLookup.args(dismissTextKey, source);
        Method dismissText = ReflectionLookup.method(-678180050329777110L, key);
        Object dismissLabel;
        try {
          dismissLabel = dismissText.invoke(dismissInfo, dismissTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] dismissButtonArgs = ReflectionLookup.args(buttonKey, dismissLabel);
        Method createDismissButton = ReflectionLookup.method(-608637135518705052L, key);
        JButton dismissButton;
        try {
          dismissButton = (JButton) createDismissButton.invoke(this, dismissButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        dismissButton.addActionListener(event -> {
          try {
            long lambdaKey = 77566021204503L;
            Object[] dismissArgs = ReflectionLookup.args(source, lambdaKey ^ 0x1392a5a6c6faL);
            Method dismiss = ReflectionLookup.method(-437038620172171388L, lambdaKey);
            try {
              dismiss.invoke(this, dismissArgs);
              return;
            } catch (InvocationTargetException e3) {
              throw e3.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(feedbackButton).addGap(JBUI.scale(16))
            .addComponent(dismissButton));
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(feedbackButton)
            .addComponent(dismissButton));
      }
      panel.revalidate();
      panel.repaint();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void confirmDismiss(@Nullable AssetSource source, long key) {
    try {
      long messageValueKey = key ^ 0x3bb926ba6ac5L;
      long yesKey = key ^ 0x201c165df4a9L;
      int yesHigh = (int) (yesKey >>> 32);
      int yesMiddle = (int) (yesKey << 32 >>> 48);
      int yesLow = (int) (yesKey << 48 >>> 48);
      long noKey = key ^ 0x603eeba51554L;
      long titleKey = key ^ 0x61998724d5dL;
      long messageKey = key ^ 0x4c30e30a2ca2L;
      int messageHigh = (int) (messageKey >>> 32);
      int messageMiddle = (int) (messageKey << 32 >>> 48);
      int messageLow = (int) (messageKey << 48 >>> 48);
      long defaultYesKey = key ^ 0x378727858209L;
      long defaultNoKey = key ^ 0x518914b7f654L;
      long dismissKey = key ^ 0x8e228921b7bL;
      Guard[] guards = BasePanel.table();
      Survey survey = (Survey) ReflectionLookup.field(4500437571344620790L, key).get(this);
      Object[] valueArgs = ReflectionLookup.args(ReflectionLookup.field(4501229017496848387L, key)
          .get(null), messageValueKey);
      Method getValue = ReflectionLookup.method(4506036863917141643L, key);
      Object value;
      try {
        value = getValue.invoke(survey, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String dif = (String) value;
      Object yesTexts = ReflectionLookup.field(4546636918935747558L, key).get(this);
      Object[] yesArgs = ReflectionLookup.args(yesHigh, (char) yesMiddle, source, (short) yesLow);
      Method yesText = ReflectionLookup.method(4546583018081542081L, key);
      String body;
      try {
        body = (String) yesText.invoke(yesTexts, yesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object noTexts = ReflectionLookup.field(4546636918935747558L, key).get(this);
      Object[] noArgs = ReflectionLookup.args(noKey, source);
      Method noText = ReflectionLookup.method(4547348914836546619L, key);
      String titolo;
      try {
        titolo = (String) noText.invoke(noTexts, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object titleTexts = ReflectionLookup.field(4546636918935747558L, key).get(this);
      Object[] titleArgs = ReflectionLookup.args(source, titleKey);
      Method titleText = ReflectionLookup.method(4525703795335795831L, key);
      String theTitle;
      try {
        theTitle = (String) titleText.invoke(titleTexts, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object messageTexts = ReflectionLookup.field(4546636918935747558L, key).get(this);
      Object[] messageArgs = ReflectionLookup.args(messageHigh, source, (char) messageMiddle, (short) messageLow, dif);
      Method messageText = ReflectionLookup.method(4524252680647499892L, key);
      String message;
      try {
        message = (String) messageText.invoke(messageTexts, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo always = MessageDialogBuilder.yesNo(theTitle, message);
      String yesLabel = body;
      if (guards != null && yesLabel == null) {
        Object defaultYesTexts = ReflectionLookup.field(4546636918935747558L, key).get(this);
        Object[] defaultYesArgs = ReflectionLookup.args(defaultYesKey, source);
        Method defaultYesText = ReflectionLookup.method(4525776695454237810L, key);
        try {
          yesLabel = (String) defaultYesText.invoke(defaultYesTexts, defaultYesArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      MessageDialogBuilder.YesNo withYes = always.yesText(yesLabel);
      String noLabel = titolo;
      if (guards != null && noLabel == null) {
        Object[] defaultNoArgs = ReflectionLookup.args(defaultNoKey,
            decode(444982650 - 29829, -444982650 - -(char) -20661, (int) key), new Object[0]);
        Method defaultNoText = ReflectionLookup.method(4435687638599832224L, key);
        try {
          noLabel = (String) defaultNoText.invoke(null, defaultNoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        MessageDialogBuilder.YesNo withNo = withYes.noText(noLabel);
        if (key >= 0L && withNo.ask(this)) {
          Survey dismissSurvey = (Survey) ReflectionLookup.field(4500437571344620790L, key).get(this);
          Object[] dismissArgs = ReflectionLookup.args(dismissKey);
          Method dismiss = ReflectionLookup.method(4547280605142637246L, key);
          try {
            dismiss.invoke(dismissSurvey, dismissArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw wrapIllegal(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private static IllegalArgumentException wrapIllegal(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  private static String decode(int param, int m, int key) {
    int index = (param ^ key ^ 0x4C18) & 0xFFFF;
    if (decodedCache[index] == null) {
      char[] cs = strings[index].toCharArray();
      int base;
      switch (cs[0] & 0xFF) {
        case 0:
          base = 32;
          break;
        case 1:
          base = 89;
          break;
        case 2:
          base = 84;
          break;
        case 3:
          base = 97;
          break;
        case 4:
          base = 78;
          break;
        case 5:
          base = 106;
          break;
        case 6:
          base = 76;
          break;
        case 7:
          base = 253;
          break;
        case 8:
          base = 17;
          break;
        case 9:
          base = 255;
          break;
        case 10:
          base = 196;
          break;
        case 11:
          base = 13;
          break;
        case 12:
          base = 168;
          break;
        case 13:
          base = 165;
          break;
        case 14:
          base = 73;
          break;
        case 15:
          base = 235;
          break;
        case 16:
          base = 110;
          break;
        case 17:
          base = 99;
          break;
        case 18:
          base = 211;
          break;
        case 19:
          base = 172;
          break;
        case 20:
          base = 233;
          break;
        case 21:
          base = 210;
          break;
        case 22:
          base = 217;
          break;
        case 23:
          base = 81;
          break;
        case 24:
          base = 113;
          break;
        case 25:
          base = 62;
          break;
        case 26:
          base = 6;
          break;
        case 27:
          base = 149;
          break;
        case 28:
          base = 11;
          break;
        case 29:
          base = 19;
          break;
        case 30:
          base = 34;
          break;
        case 31:
          base = 154;
          break;
        case 32:
          base = 249;
          break;
        case 33:
          base = 67;
          break;
        case 34:
          base = 56;
          break;
        case 35:
          base = 91;
          break;
        case 36:
          base = 74;
          break;
        case 37:
          base = 143;
          break;
        case 38:
          base = 219;
          break;
        case 39:
          base = 103;
          break;
        case 40:
          base = 51;
          break;
        case 41:
          base = 46;
          break;
        case 42:
          base = 135;
          break;
        case 43:
          base = 207;
          break;
        case 44:
          base = 0;
          break;
        case 45:
          base = 180;
          break;
        case 46:
          base = 186;
          break;
        case 47:
          base = 139;
          break;
        case 48:
          base = 206;
          break;
        case 49:
          base = 146;
          break;
        case 50:
          base = 121;
          break;
        case 51:
          base = 243;
          break;
        case 52:
          base = 38;
          break;
        case 53:
          base = 216;
          break;
        case 54:
          base = 12;
          break;
        case 55:
          base = 3;
          break;
        case 56:
          base = 163;
          break;
        case 57:
          base = 140;
          break;
        case 58:
          base = 111;
          break;
        case 59:
          base = 18;
          break;
        case 60:
          base = 124;
          break;
        case 61:
          base = 225;
          break;
        case 62:
          base = 44;
          break;
        case 63:
          base = 87;
          break;
        case 64:
          base = 71;
          break;
        case 65:
          base = 1;
          break;
        case 66:
          base = 24;
          break;
        case 67:
          base = 82;
          break;
        case 68:
          base = 245;
          break;
        case 69:
          base = 157;
          break;
        case 70:
          base = 247;
          break;
        case 71:
          base = 232;
          break;
        case 72:
          base = 133;
          break;
        case 73:
          base = 193;
          break;
        case 74:
          base = 204;
          break;
        case 75:
          base = 198;
          break;
        case 76:
          base = 226;
          break;
        case 77:
          base = 30;
          break;
        case 78:
          base = 177;
          break;
        case 79:
          base = 162;
          break;
        case 80:
          base = 116;
          break;
        case 81:
          base = 173;
          break;
        case 82:
          base = 60;
          break;
        case 83:
          base = 14;
          break;
        case 84:
          base = 102;
          break;
        case 85:
          base = 152;
          break;
        case 86:
          base = 174;
          break;
        case 87:
          base = 112;
          break;
        case 88:
          base = 251;
          break;
        case 89:
          base = 22;
          break;
        case 90:
          base = 63;
          break;
        case 91:
          base = 147;
          break;
        case 92:
          base = 179;
          break;
        case 93:
          base = 86;
          break;
        case 94:
          base = 153;
          break;
        case 95:
          base = 215;
          break;
        case 96:
          base = 176;
          break;
        case 97:
          base = 95;
          break;
        case 98:
          base = 105;
          break;
        case 99:
          base = 171;
          break;
        case 100:
          base = 75;
          break;
        case 101:
          base = 181;
          break;
        case 102:
          base = 148;
          break;
        case 103:
          base = 25;
          break;
        case 104:
          base = 66;
          break;
        case 105:
          base = 10;
          break;
        case 106:
          base = 127;
          break;
        case 107:
          base = 96;
          break;
        case 108:
          base = 100;
          break;
        case 109:
          base = 158;
          break;
        case 110:
          base = 197;
          break;
        case 111:
          base = 254;
          break;
        case 112:
          base = 191;
          break;
        case 113:
          base = 138;
          break;
        case 114:
          base = 101;
          break;
        case 115:
          base = 218;
          break;
        case 116:
          base = 27;
          break;
        case 117:
          base = 70;
          break;
        case 118:
          base = 7;
          break;
        case 119:
          base = 68;
          break;
        case 120:
          base = 88;
          break;
        case 121:
          base = 54;
          break;
        case 122:
          base = 192;
          break;
        case 123:
          base = 130;
          break;
        case 124:
          base = 156;
          break;
        case 125:
          base = 20;
          break;
        case 126:
          base = 182;
          break;
        case 127:
          base = 164;
          break;
        case 128:
          base = 9;
          break;
        case 129:
          base = 155;
          break;
        case 130:
          base = 115;
          break;
        case 131:
          base = 126;
          break;
        case 132:
          base = 131;
          break;
        case 133:
          base = 128;
          break;
        case 134:
          base = 39;
          break;
        case 135:
          base = 58;
          break;
        case 136:
          base = 15;
          break;
        case 137:
          base = 109;
          break;
        case 138:
          base = 200;
          break;
        case 139:
          base = 184;
          break;
        case 140:
          base = 159;
          break;
        case 141:
          base = 178;
          break;
        case 142:
          base = 194;
          break;
        case 143:
          base = 160;
          break;
        case 144:
          base = 230;
          break;
        case 145:
          base = 228;
          break;
        case 146:
          base = 41;
          break;
        case 147:
          base = 231;
          break;
        case 148:
          base = 28;
          break;
        case 149:
          base = 195;
          break;
        case 150:
          base = 238;
          break;
        case 151:
          base = 26;
          break;
        case 152:
          base = 59;
          break;
        case 153:
          base = 185;
          break;
        case 154:
          base = 208;
          break;
        case 155:
          base = 136;
          break;
        case 156:
          base = 65;
          break;
        case 157:
          base = 213;
          break;
        case 158:
          base = 42;
          break;
        case 159:
          base = 35;
          break;
        case 160:
          base = 201;
          break;
        case 161:
          base = 142;
          break;
        case 162:
          base = 169;
          break;
        case 163:
          base = 98;
          break;
        case 164:
          base = 92;
          break;
        case 165:
          base = 137;
          break;
        case 166:
          base = 40;
          break;
        case 167:
          base = 224;
          break;
        case 168:
          base = 244;
          break;
        case 169:
          base = 190;
          break;
        case 170:
          base = 72;
          break;
        case 171:
          base = 108;
          break;
        case 172:
          base = 203;
          break;
        case 173:
          base = 239;
          break;
        case 174:
          base = 118;
          break;
        case 175:
          base = 80;
          break;
        case 176:
          base = 202;
          break;
        case 177:
          base = 29;
          break;
        case 178:
          base = 52;
          break;
        case 179:
          base = 229;
          break;
        case 180:
          base = 53;
          break;
        case 181:
          base = 107;
          break;
        case 182:
          base = 144;
          break;
        case 183:
          base = 37;
          break;
        case 184:
          base = 227;
          break;
        case 185:
          base = 222;
          break;
        case 186:
          base = 189;
          break;
        case 187:
          base = 122;
          break;
        case 188:
          base = 119;
          break;
        case 189:
          base = 64;
          break;
        case 190:
          base = 85;
          break;
        case 191:
          base = 45;
          break;
        case 192:
          base = 4;
          break;
        case 193:
          base = 93;
          break;
        case 194:
          base = 214;
          break;
        case 195:
          base = 2;
          break;
        case 196:
          base = 242;
          break;
        case 197:
          base = 150;
          break;
        case 198:
          base = 221;
          break;
        case 199:
          base = 90;
          break;
        case 200:
          base = 77;
          break;
        case 201:
          base = 55;
          break;
        case 202:
          base = 167;
          break;
        case 203:
          base = 240;
          break;
        case 204:
          base = 8;
          break;
        case 205:
          base = 141;
          break;
        case 206:
          base = 69;
          break;
        case 207:
          base = 248;
          break;
        case 208:
          base = 57;
          break;
        case 209:
          base = 223;
          break;
        case 210:
          base = 5;
          break;
        case 211:
          base = 237;
          break;
        case 212:
          base = 161;
          break;
        case 213:
          base = 33;
          break;
        case 214:
          base = 36;
          break;
        case 215:
          base = 23;
          break;
        case 216:
          base = 61;
          break;
        case 217:
          base = 250;
          break;
        case 218:
          base = 48;
          break;
        case 219:
          base = 49;
          break;
        case 220:
          base = 132;
          break;
        case 221:
          base = 183;
          break;
        case 222:
          base = 175;
          break;
        case 223:
          base = 170;
          break;
        case 224:
          base = 145;
          break;
        case 225:
          base = 117;
          break;
        case 226:
          base = 120;
          break;
        case 227:
          base = 123;
          break;
        case 228:
          base = 79;
          break;
        case 229:
          base = 187;
          break;
        case 230:
          base = 129;
          break;
        case 231:
          base = 209;
          break;
        case 232:
          base = 50;
          break;
        case 233:
          base = 212;
          break;
        case 234:
          base = 220;
          break;
        case 235:
          base = 241;
          break;
        case 236:
          base = 125;
          break;
        case 237:
          base = 83;
          break;
        case 238:
          base = 16;
          break;
        case 239:
          base = 134;
          break;
        case 240:
          base = 114;
          break;
        case 241:
          base = 94;
          break;
        case 242:
          base = 104;
          break;
        case 243:
          base = 246;
          break;
        case 244:
          base = 21;
          break;
        case 245:
          base = 188;
          break;
        case 246:
          base = 31;
          break;
        case 247:
          base = 205;
          break;
        case 248:
          base = 151;
          break;
        case 249:
          base = 43;
          break;
        case 250:
          base = 199;
          break;
        case 251:
          base = 166;
          break;
        case 252:
          base = 234;
          break;
        case 253:
          base = 236;
          break;
        case 254:
          base = 47;
          break;
        default:
          base = 252;
          break;
      }
      int j = m ^ key;
      int key1 = (j & 0xFF) - base;
      if (key1 < 0)
        key1 += 256;
      int i = (j & 0xFFFF) >>> 8;
      int key2 = i - base;
      if (key2 < 0)
        key2 += 256;
      for (int k = 0; k < cs.length; k++) {
        if (k % 2 == 0) {
          cs[k] = (char) (cs[k] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ cs[k]) & 0xFF;
        } else {
          cs[k] = (char) (cs[k] ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ cs[k]) & 0xFF;
        }
      }
      decodedCache[index] = (new String(cs)).intern();
    }
    return decodedCache[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
