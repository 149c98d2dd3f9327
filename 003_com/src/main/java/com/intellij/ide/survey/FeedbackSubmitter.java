package com.intellij.ide.survey;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.bootstrap.AssetFormatException;
import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.BugReportContext;
import com.intellij.ide.bootstrap.ConnectionInfo;
import com.intellij.ide.bootstrap.PluginState;
import com.intellij.ide.codewithme.ConsentSettings;
import com.intellij.ide.codewithme.ExitRequest;
import com.intellij.ide.codewithme.HostContext;
import com.intellij.ide.consent.dialogs.ApplicationContext;
import com.intellij.ide.consent.dialogs.ClientSessionBridge;
import com.intellij.ide.consent.dialogs.ConnectedState;
import com.intellij.ide.statistics.events.EventPayload;
import com.intellij.ide.statistics.events.RemoteEventLogger;
import com.intellij.ide.session.AssetResponse;
import com.intellij.ide.session.CountNode;
import com.intellij.ide.session.FeedbackContext;
import com.intellij.ide.session.FeedbackHost;
import com.intellij.ide.bootstrap.session.FeedbackState;
import com.intellij.ide.session.ItemNode;
import com.intellij.ide.bootstrap.session.SubmissionInput;
import com.intellij.license.action.ActionSource;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackSubmitter {

  private static final Logger LOG;
  private final List<Consumer<String>> listeners;
  @NotNull
  private final HostContext connection;
  @NotNull
  private final ApplicationContext model;
  @NotNull
  private final RemoteEventLogger context;
  @NotNull
  final Runnable onClose;
  @Nullable
  private ExitRequest activeDialog;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Unpacks the two encrypted string blobs into the string table.
  static {
    long seed = 109412555235698L;
    int[] masks = {127, 74, 56, 8, 22, 48, 26};
    String[] strings = new String[20];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    char chunkLength = '\u0018';
    int position = -1;
    int key = 35;
    boolean secondBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      if (secondBlob) {
        break;
      }
      secondBlob = true;
      blob = "";
      blobLength = blob.length();
      chunkLength = '\u000f';
      position = -1;
      key = 54;
    }
    encryptedStrings = strings;
    decodedStrings = new String[20];
    LOG = Logger.getInstance(lookupString(-1736546430 + -(char) -723, -1736546430 + -(char) -206, (int) seed));
  }

  public FeedbackSubmitter(@NotNull long token,
                           @NotNull HostContext connection,
                           @NotNull RemoteEventLogger context,
                           @NotNull Runnable onClose) {
    try {
      long hostKey = token ^ 0x446c3f35a8f1L;
      int hostHigh = (int) (hostKey >>> 32);
      int hostMid = (int) (hostKey << 32 >>> 48);
      int hostLow = (int) (hostKey << 48 >>> 48);
      if (connection == null) {
        throwFormatted(0);
      }
      if (context == null) {
        throwFormatted(1);
      }
      if (onClose == null) {
        throwFormatted(2);
      }
      listeners = new ArrayList<>();
      this.connection = connection;
      Object[] hostArgs = ReflectionAccessor.args(hostHigh, (char) hostMid, (short) hostLow);
      Method hostMethod = ReflectionAccessor.method(-7403614492347177788L, token);
      FeedbackHost host;
      try {
        host = (FeedbackHost) hostMethod.invoke(connection, hostArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      model = new ClientSessionBridge(host,
        (FeedbackContext) ReflectionAccessor.field(-7399461969042561624L, token).get(null));
      this.onClose = onClose;
      this.context = context;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public ExitRequest getDialog(long token) {
    try {
      return (ExitRequest) ReflectionAccessor.field(-1708534230762508871L, token).get(this);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsSafe
  @NotNull
  public String getFullAppName(int high, char mid, short low) {
    try {
      long token = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
      if (fullApplicationName == null) {
        Object[] failArgs = ReflectionAccessor.args(3);
        Method failMethod = ReflectionAccessor.method(4533988796964477748L, token);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return fullApplicationName;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public String getAppVersion(int high, char mid, short low) {
    try {
      long token = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
      if (versionName == null) {
        Object[] failArgs = ReflectionAccessor.args(4);
        Method failMethod = ReflectionAccessor.method(-842773782375116398L, token);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return versionName;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public List createActions(long token) {
    try {
      long messageKey = token ^ 0x76d902f0c1caL;
      long appNameKey = token ^ 0x18e37287fca3L;
      int appNameHigh = (int) (appNameKey >>> 32);
      int appNameMid = (int) (appNameKey << 32 >>> 48);
      int appNameLow = (int) (appNameKey << 48 >>> 48);
      long sourceKey = token ^ 0x1978c414bd7fL;
      int sourceHigh = (int) (sourceKey >>> 32);
      int sourceMid = (int) (sourceKey << 32 >>> 48);
      int sourceLow = (int) (sourceKey << 48 >>> 48);
      long supportKey = token ^ 0x3101939bd938L;

      Object[] cancelArgs = ReflectionAccessor.args(messageKey,
        lookupString(214037310 + 19743, 214037310 + 21283, (int) token), new Object[0]);
      Method cancelMethod = ReflectionAccessor.method(725252403432170814L, token);
      String cancelText;
      try {
        cancelText = (String) cancelMethod.invoke(null, cancelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction cancelAction = new CancelAction(this, cancelText);

      Object[] bugReportArgs = ReflectionAccessor.args(messageKey,
        lookupString(214037310 + 19742, 214037310 + 8794, (int) token), new Object[0]);
      Method bugReportMethod = ReflectionAccessor.method(725252403432170814L, token);
      String bugReportText;
      try {
        bugReportText = (String) bugReportMethod.invoke(null, bugReportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BugReportAction bugReportAction = new BugReportAction(this, bugReportText);

      String marker = BranchMarker.marker();
      String browserTemplate = lookupString(214037310 + 19745, -214037310 - 28216, (int) token);
      Object[] browserFormatArgs = new Object[1];
      Object[] appNameArgs = ReflectionAccessor.args(appNameHigh, (char) appNameMid, (short) appNameLow);
      Method appNameMethod = ReflectionAccessor.method(642872411425849408L, token);
      String appName;
      try {
        appName = (String) appNameMethod.invoke(this, appNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      browserFormatArgs[0] = appName;
      Object[] browserArgs = ReflectionAccessor.args(messageKey, browserTemplate, browserFormatArgs);
      Method browserMethod = ReflectionAccessor.method(725252403432170814L, token);
      String browserText;
      try {
        browserText = (String) browserMethod.invoke(null, browserArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction browserAction = new BrowserReportAction(this, browserText);

      Object settings = ReflectionAccessor.field(642793802692699487L, token).get(this);
      Object[] sourceArgs = ReflectionAccessor.args(sourceHigh, (char) sourceMid, (short) sourceLow);
      Method sourceMethod = ReflectionAccessor.method(721816518906707914L, token);
      AssetSource source;
      try {
        source = (AssetSource) sourceMethod.invoke(settings, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int actionCount;
      if (marker == null) {
        if (source != null) {
          Object[] supportArgs = ReflectionAccessor.args(supportKey);
          Method supportMethod = ReflectionAccessor.method(696226260092872137L, token);
          try {
            actionCount = ((Boolean) supportMethod.invoke(source, supportArgs)).booleanValue() ? 1 : 0;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (actionCount != 0) {
            browserAction.putValue(lookupString(214037310 + 19744, -214037310 + -(char) -32701, (int) token), true);
            Object[] listArgs = ReflectionAccessor.args((Object) new Action[]{cancelAction, bugReportAction, browserAction});
            Method listMethod = ReflectionAccessor.method(665011543878137502L, token);
            try {
              return (List) listMethod.invoke(null, listArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        cancelAction.putValue(lookupString(214037310 + 19739, 214037310 + (char) -30126, (int) token), true);
      }
      actionCount = 2;

      Action[] actions = new Action[actionCount];
      actions[0] = cancelAction;
      actions[1] = bugReportAction;
      Object[] listArgs = ReflectionAccessor.args((Object) actions);
      Method listMethod = ReflectionAccessor.method(665011543878137502L, token);
      try {
        return (List) listMethod.invoke(null, listArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void openFeedbackPage(int high, char mid, short low) {
    try {
      long token = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      long logKey = token ^ 0x1cb5d87ec4e7L;
      long connectionKey = token ^ 0x238736ce1ce5L;
      long linkKey = token ^ 0x75d70e62b364L;
      int linkHigh = (int) (linkKey >>> 32);
      int linkMid = (int) (linkKey << 32 >>> 48);
      int linkLow = (int) (linkKey << 48 >>> 48);
      long settingsKey = token ^ 0x56f868dbe46eL;
      int settingsHigh = (int) (settingsKey >>> 32);
      int settingsMid = (int) (settingsKey << 32 >>> 48);
      int settingsLow = (int) (settingsKey << 48 >>> 48);
      long urlKey = token ^ 0x5a01ca1fe6bL;
      int urlHigh = (int) (urlKey >>> 32);
      int urlMid = (int) (urlKey << 32 >>> 48);
      int urlLow = (int) (urlKey << 48 >>> 48);

      Object logger = ReflectionAccessor.field(5908313663047686938L, token).get(this);
      Object[] logArgs = ReflectionAccessor.args(ReflectionAccessor.field(5908175865634851627L, token).get(null),
        logKey, ReflectionAccessor.field(5906975283242144604L, token).get(null));
      Method logMethod = ReflectionAccessor.method(5908252995321094432L, token);
      try {
        logMethod.invoke(logger, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] connectionArgs = ReflectionAccessor.args(connectionKey);
      Method connectionMethod = ReflectionAccessor.method(5987263131452032085L, token);
      Object connectionHolder;
      try {
        connectionHolder = connectionMethod.invoke(null, connectionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] infoArgs = ReflectionAccessor.args(linkHigh, (char) linkMid, (short) linkLow);
      Method infoMethod = ReflectionAccessor.method(5987379146201162625L, token);
      ConnectionInfo connectionInfo;
      try {
        connectionInfo = (ConnectionInfo) infoMethod.invoke(connectionHolder, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object modelValue = ReflectionAccessor.field(5907286811161230414L, token).get(this);
      Object[] settingsArgs = ReflectionAccessor.args(settingsHigh, (char) settingsMid, (short) settingsLow);
      Method settingsMethod = ReflectionAccessor.method(5986735037301532379L, token);
      Object settings;
      try {
        settings = settingsMethod.invoke(modelValue, settingsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] urlArgs = ReflectionAccessor.args(urlHigh, (char) urlMid, (short) urlLow, settings, false);
      Method urlMethod = ReflectionAccessor.method(5987400799310236434L, token);
      String url;
      try {
        url = (String) urlMethod.invoke(connectionInfo, urlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void sendRequest(int high, char mid, short low, Runnable onStart, Runnable onFinished) {
    try {
      long token = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      long logKey = token ^ 0x1f663e7ff980L;
      long taskKey = token ^ 0x2e5b8451b050L;
      int taskHigh = (int) (taskKey >>> 32);
      int taskMid = (int) (taskKey << 32 >>> 48);
      int taskLow = (int) (taskKey << 48 >>> 48);

      Object logger = ReflectionAccessor.field(-4436987183344596856L, token).get(this);
      Object[] logArgs = ReflectionAccessor.args(logKey);
      Method logMethod = ReflectionAccessor.method(-4436665821918587273L, token);
      try {
        logMethod.invoke(logger, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      onStart.run();

      Object[] taskArgs = ReflectionAccessor.args(taskHigh, (Callable<ReportPair>) () -> {
        try {
          long lambdaToken = 22404135301734L;
          Object[] pairArgs = ReflectionAccessor.args(lambdaToken ^ 0x5f9a85de4bceL);
          Method pairMethod = ReflectionAccessor.method(-5622478060539103348L, lambdaToken);
          try {
            return (ReportPair) pairMethod.invoke(this, pairArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (Consumer<ReportPair>) pair -> {
        try {
          long lambdaToken = 50672806708295L;
          long messageKey = lambdaToken ^ 0x2a8620960efeL;
          long notifyKey = lambdaToken ^ 0x2a523096b6bL;
          long settingsKey = lambdaToken ^ 0x4527e672724bL;
          int settingsHigh = (int) (settingsKey >>> 32);
          int settingsMid = (int) (settingsKey << 32 >>> 48);
          int settingsLow = (int) (settingsKey << 48 >>> 48);
          long sendKey = lambdaToken ^ 0x39674f20d425L;
          long closeKey = lambdaToken ^ 0x372f7b90ef08L;
          long resetKey = lambdaToken ^ 0x74c571e5e486L;
          String marker = BranchMarker.marker();
          if (marker != null) {
            return;
          }
          if ((ActionSource) ReflectionAccessor.field(-4044855063603323078L, lambdaToken).get(pair) == null) {
            ((Logger) ReflectionAccessor.field(-4044956657815893131L, lambdaToken).get(null))
              .error(lookupString(782487900 + (char) -16878, -782618970 - -(char) -6574, (int) lambdaToken));
            Object[] messageArgs = ReflectionAccessor.args(messageKey,
              lookupString(782487900 + (char) -16891, -782618970 - -(char) -1641, (int) lambdaToken),
              new Object[0]);
            Method messageMethod = ReflectionAccessor.method(-4241052293342664182L, lambdaToken);
            Object message;
            try {
              message = messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] notifyArgs = ReflectionAccessor.args(notifyKey, message,
              ReflectionAccessor.field(-4044529570099469390L, lambdaToken).get(null));
            Method notifyMethod = ReflectionAccessor.method(-4044915343768102675L, lambdaToken);
            try {
              notifyMethod.invoke(this, notifyArgs);
              onFinished.run();
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          try {
            Object sender = ReflectionAccessor.field(-4044243658278114709L, lambdaToken).get(this);
            Object settingsOwner = ReflectionAccessor.field(-4044243658278114709L, lambdaToken).get(this);
            Object[] settingsArgs = ReflectionAccessor.args(settingsHigh, (char) settingsMid, (short) settingsLow);
            Method settingsMethod = ReflectionAccessor.method(-4237829990729142018L, lambdaToken);
            Object settings;
            try {
              settings = settingsMethod.invoke(settingsOwner, settingsArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] sendArgs = ReflectionAccessor.args(settings,
              ReflectionAccessor.field(-4045333352671560160L, lambdaToken).get(pair), sendKey);
            Method sendMethod = ReflectionAccessor.method(-4188654601327717252L, lambdaToken);
            try {
              sendMethod.invoke(sender, sendArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ((Runnable) ReflectionAccessor.field(-4045248630819556798L, lambdaToken).get(this)).run();
            Object[] closeArgs = ReflectionAccessor.args(closeKey);
            Method closeMethod = ReflectionAccessor.method(-4045206722191309753L, lambdaToken);
            try {
              closeMethod.invoke(this, closeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object resetOwner = ReflectionAccessor.field(-4044243658278114709L, lambdaToken).get(this);
            Object[] resetArgs = ReflectionAccessor.args(resetKey, false);
            Method resetMethod = ReflectionAccessor.method(-4045013158655622719L, lambdaToken);
            try {
              resetMethod.invoke(resetOwner, resetArgs);
              return;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Exception e) {
            ((Logger) ReflectionAccessor.field(-4044956657815893131L, lambdaToken).get(null)).error(e);
            Object[] notifyArgs = ReflectionAccessor.args(notifyKey, e.getMessage(),
              ReflectionAccessor.field(-4044529570099469390L, lambdaToken).get(null));
            Method notifyMethod = ReflectionAccessor.method(-4044915343768102675L, lambdaToken);
            try {
              notifyMethod.invoke(this, notifyArgs);
            }
            catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
          finally {
            onFinished.run();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (char) taskMid, (Consumer<Exception>) error -> {
        try {
          long lambdaToken = 124507649567095L;
          long detailKey = lambdaToken ^ 0x7e83bead8143L;
          long notifyKey = lambdaToken ^ 0x5d8e3f94c65bL;
          String marker = BranchMarker.marker();
          ((Logger) ReflectionAccessor.field(7704870006258263621L, lambdaToken).get(null)).error(error);
          String message = error.getMessage();
          boolean flag;
          check: {
            details: {
              flag = error instanceof AssetFormatException;
              if (marker != null) {
                break check;
              }
              if (!flag) {
                break details;
              }
              AssetFormatException formatException = (AssetFormatException) error;
              Object[] detailArgs = ReflectionAccessor.args(detailKey);
              Method detailMethod = ReflectionAccessor.method(7499305180978920528L, lambdaToken);
              String detail;
              try {
                detail = (String) detailMethod.invoke(formatException, detailArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              flag = StringUtil.isEmpty(detail);
              if (marker != null) {
                break check;
              }
              if (flag) {
                break details;
              }
              Object[] messageArgs = ReflectionAccessor.args(detailKey);
              Method messageMethod = ReflectionAccessor.method(7499305180978920528L, lambdaToken);
              try {
                message = (String) messageMethod.invoke(formatException, messageArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            flag = error instanceof SubmissionFailedException;
          }
          EventPayload payload;
          if (flag) {
            payload = (EventPayload) ReflectionAccessor.field(7704402933605395107L, lambdaToken).get(null);
          }
          else {
            payload = (EventPayload) ReflectionAccessor.field(7705288306589027970L, lambdaToken).get(null);
          }
          Object[] notifyArgs = ReflectionAccessor.args(notifyKey, message, payload);
          Method notifyMethod = ReflectionAccessor.method(7705040795852699101L, lambdaToken);
          try {
            notifyMethod.invoke(this, notifyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          onFinished.run();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (short) taskLow);
      Method taskMethod = ReflectionAccessor.method(-4436568345329284716L, token);
      try {
        taskMethod.invoke(null, taskArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  void openBugReportUrl(long token) {
    try {
      long reportKey = token ^ 0x777c3f765c8L;
      long frameKey = token ^ 0x5207424a56c1L;
      long frameIdKey = token ^ 0x7d8826f55ed1L;
      long sourceKey = token ^ 0x72089de29d43L;
      int sourceHigh = (int) (sourceKey >>> 32);
      int sourceMid = (int) (sourceKey << 32 >>> 48);
      int sourceLow = (int) (sourceKey << 48 >>> 48);
      long linkKey = token ^ 0x4669516a3442L;
      long settingsKey = token ^ 0x633e73dd5d59L;
      int settingsHigh = (int) (settingsKey >>> 32);
      int settingsMid = (int) (settingsKey << 32 >>> 48);
      int settingsLow = (int) (settingsKey << 48 >>> 48);
      long versionKey = token ^ 0x3fc41a357e36L;
      int versionHigh = (int) (versionKey >>> 32);
      int versionMid = (int) (versionKey << 32 >>> 48);
      int versionLow = (int) (versionKey << 48 >>> 48);
      long builderKey = token ^ 0x5127fb5bca49L;
      int builderHigh = (int) (builderKey >>> 32);
      int builderMid = (int) (builderKey << 32 >>> 48);
      int builderLow = (int) (builderKey << 48 >>> 48);
      long urlBuilderKey = token ^ 0x522e77f131e2L;
      long urlKey = token ^ 0xc901c3a6c41L;

      Object[] reportArgs = ReflectionAccessor.args(reportKey);
      Method reportMethod = ReflectionAccessor.method(3042793874994281848L, token);
      BugReportContext report;
      try {
        report = (BugReportContext) reportMethod.invoke(null, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String marker = BranchMarker.marker();

      Object[] frameArgs = ReflectionAccessor.args(frameKey);
      Method frameMethod = ReflectionAccessor.method(3066181857758283055L, token);
      Object frame;
      try {
        frame = frameMethod.invoke(report, frameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] frameIdArgs = ReflectionAccessor.args(frameIdKey);
      Method frameIdMethod = ReflectionAccessor.method(3080684224421059386L, token);
      int frameIdValue;
      try {
        frameIdValue = (Integer) frameIdMethod.invoke(frame, frameIdArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String frameId = Integer.toString(frameIdValue);

      Object settings = ReflectionAccessor.field(2943035279979840867L, token).get(this);
      Object[] sourceArgs = ReflectionAccessor.args(sourceHigh, (char) sourceMid, (short) sourceLow);
      Method sourceMethod = ReflectionAccessor.method(3042185108473208822L, token);
      AssetSource source;
      try {
        source = (AssetSource) sourceMethod.invoke(settings, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String consentLink;
      Object linkHolder = source;
      if (token < 0L) {
        consentLink = (String) linkHolder;
      }
      else if (marker == null && linkHolder == null) {
        consentLink = null;
      }
      else {
        Object[] linkArgs = ReflectionAccessor.args(linkKey);
        Method linkMethod = ReflectionAccessor.method(3080532537987283408L, token);
        try {
          linkHolder = linkMethod.invoke(source, linkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        consentLink = (String) linkHolder;
      }

      Object modelValue = ReflectionAccessor.field(2942556806944569020L, token).get(this);
      Object[] settingsArgs = ReflectionAccessor.args(settingsHigh, (char) settingsMid, (short) settingsLow);
      Method settingsMethod = ReflectionAccessor.method(3037804475223559227L, token);
      Object modelSettings;
      try {
        modelSettings = settingsMethod.invoke(modelValue, settingsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] versionArgs = ReflectionAccessor.args(versionHigh, (char) versionMid, (short) versionLow);
      Method versionMethod = ReflectionAccessor.method(2955887551668908468L, token);
      String version;
      try {
        version = (String) versionMethod.invoke(modelSettings, versionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] builderArgs = ReflectionAccessor.args(builderHigh, (char) builderMid, (short) builderLow);
      Method builderMethod = ReflectionAccessor.method(3042838423235697324L, token);
      Object builder;
      try {
        builder = builderMethod.invoke(report, builderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlBuilderArgs = ReflectionAccessor.args(urlBuilderKey);
      Method urlBuilderMethod = ReflectionAccessor.method(3043006451455704153L, token);
      Object urlBuilder;
      try {
        urlBuilder = urlBuilderMethod.invoke(builder, urlBuilderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionAccessor.args(urlKey, consentLink, frameId, version);
      Method urlMethod = ReflectionAccessor.method(3089194065691916569L, token);
      String url;
      try {
        url = (String) urlMethod.invoke(urlBuilder, urlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (marker == null && url == null) {
        return;
      }
      BrowserUtil.browse(url);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void openProxySettings(JComponent component, long token) {
    try {
      long logKey = token ^ 0x69145299453eL;
      Object logger = ReflectionAccessor.field(2458545598961297658L, token).get(this);
      Object[] logArgs = ReflectionAccessor.args(logKey,
        ReflectionAccessor.field(2458410619041806539L, token).get(null));
      Method logMethod = ReflectionAccessor.method(2458688223177620490L, token);
      try {
        logMethod.invoke(logger, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void addListener(Consumer consumer, long token) {
    try {
      Object listenerList = ReflectionAccessor.field(7311440966421627051L, token).get(this);
      Object[] addArgs = ReflectionAccessor.args(consumer);
      Method addMethod = ReflectionAccessor.method(7458440442074752430L, token);
      try {
        addMethod.invoke(listenerList, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private ReportPair buildPair(long token) throws AssetFormatException {
    try {
      long stateKey = token ^ 0x6bb934c6b7e9L;
      long contextKey = token ^ 0x3ad2e633c3c5L;
      int contextHigh = (int) (contextKey >>> 32);
      int contextMid = (int) (contextKey << 32 >>> 48);
      int contextLow = (int) (contextKey << 48 >>> 48);
      long messageKey = token ^ 0x4f6ad56a3311L;
      long failureKey = token ^ 0x4a56e11d2bb5L;
      long consentKey = token ^ 0x31fdfdb18fbeL;
      int consentHigh = (int) (consentKey >>> 32);
      int consentMid = (int) (consentKey << 32 >>> 48);
      int consentLow = (int) (consentKey << 48 >>> 48);
      long inputKey = token ^ 0x22a30d36ad8cL;
      long applyKey = token ^ 0xa3eb40eb3b3L;
      int applyHigh = (int) (applyKey >>> 32);
      int applyMid = (int) (applyKey << 32 >>> 48);
      int applyLow = (int) (applyKey << 48 >>> 48);
      long responseKey = token ^ 0x3321eb74423cL;
      int responseHigh = (int) (responseKey >>> 32);
      int responseMid = (int) (responseKey << 32 >>> 48);
      int responseLow = (int) (responseKey << 48 >>> 48);
      long reportKey = token ^ 0x7a3aac8121eeL;
      long sessionKey = token ^ 0x6685e1716d6bL;
      long attachKey = token ^ 0x523f5ce6f4f0L;
      String marker = BranchMarker.marker();

      if (marker == null) {
        Object modelValue = ReflectionAccessor.field(-418450963456957349L, token).get(this);
        Object[] stateArgs = ReflectionAccessor.args(stateKey);
        Method stateMethod = ReflectionAccessor.method(-565505593188006468L, token);
        ConnectedState state;
        try {
          state = (ConnectedState) stateMethod.invoke(modelValue, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state == (ConnectedState) ReflectionAccessor.field(-508830244971297709L, token).get(null)) {
          Object[] contextArgs = ReflectionAccessor.args(contextHigh, (char) contextMid, (short) contextLow,
            ReflectionAccessor.field(-418676173564225660L, token).get(this));
          Method contextMethod = ReflectionAccessor.method(-418535261786129477L, token);
          CountNode countNode;
          try {
            countNode = (CountNode) contextMethod.invoke(null, contextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (countNode == null) {
            Object[] messageArgs = ReflectionAccessor.args(messageKey,
              lookupString(-614980440 - -(char) -29221, 614980440 - (char) -23634, (int) token), new Object[0]);
            Method messageMethod = ReflectionAccessor.method(-519140444374280219L, token);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new SubmissionFailedException(failureKey, message);
          }
          Object consentOwner = ReflectionAccessor.field(-418450963456957349L, token).get(this);
          Object[] consentArgs = ReflectionAccessor.args(consentHigh, (char) consentMid, (short) consentLow);
          Method consentMethod = ReflectionAccessor.method(-518158251453964580L, token);
          ConsentSettings consent;
          try {
            consent = (ConsentSettings) consentMethod.invoke(consentOwner, consentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          FeedbackState feedbackState = (FeedbackState) ReflectionAccessor.field(-565718932793496152L, token).get(null);
          Object[] listArgs = ReflectionAccessor.noArgs();
          Method listMethod = ReflectionAccessor.method(-566317839908261564L, token);
          List surveys;
          try {
            surveys = (List) listMethod.invoke(null, listArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionAccessor.args(new SubmissionInput(consent, feedbackState, surveys, inputKey),
            applyHigh, (char) applyMid, (short) applyLow);
          Method applyMethod = ReflectionAccessor.method(-558809006199182984L, token);
          try {
            applyMethod.invoke(countNode, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] responseArgs = ReflectionAccessor.args(responseHigh, (char) responseMid, (short) responseLow);
          Method responseMethod = ReflectionAccessor.method(-565934378155427164L, token);
          AssetResponse response;
          try {
            response = (AssetResponse) responseMethod.invoke(countNode, responseArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new ReportPair(countNode, response);
        }
      }

      Object[] reportArgs = ReflectionAccessor.args(ReflectionAccessor.field(-418676173564225660L, token).get(this),
        reportKey);
      Method reportMethod = ReflectionAccessor.method(-418272544723684562L, token);
      ItemNode item;
      try {
        item = (ItemNode) reportMethod.invoke(null, reportArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object sourceHolder = item;
      if (token > 0L) {
        if (marker == null) {
          if (sourceHolder == null) {
            Object[] messageArgs = ReflectionAccessor.args(messageKey,
              lookupString(-614980440 - -(char) -29224, 614980440 - (char) -29442, (int) token), new Object[0]);
            Method messageMethod = ReflectionAccessor.method(-519140444374280219L, token);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new SubmissionFailedException(failureKey, message);
          }
          Object[] sessionArgs = ReflectionAccessor.args(sessionKey);
          Method sessionMethod = ReflectionAccessor.method(-559593798363916870L, token);
          Object session;
          try {
            session = sessionMethod.invoke(item, sessionArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] attachArgs = ReflectionAccessor.args(attachKey, session);
          Method attachMethod = ReflectionAccessor.method(-564827167937506171L, token);
          try {
            attachMethod.invoke(item, attachArgs);
            sourceHolder = item;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] sourceArgs = ReflectionAccessor.noArgs();
        Method sourceMethod = ReflectionAccessor.method(-565628306589124037L, token);
        try {
          sourceHolder = sourceMethod.invoke(sourceHolder, sourceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ActionSource actionSource = (ActionSource) sourceHolder;
      return new ReportPair(item, actionSource);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void notifyListeners(long token, String message, EventPayload payload) {
    try {
      long logKey = token ^ 0x3dd7b16d16a1L;
      Object logger = ReflectionAccessor.field(-6003128412662946220L, token).get(this);
      Object[] logArgs = ReflectionAccessor.args(logKey, payload);
      Method logMethod = ReflectionAccessor.method(-6002639987185874022L, token);
      try {
        logMethod.invoke(logger, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) ReflectionAccessor.field(-6002170202224916120L, token).get(this))
        .forEach((Consumer<Consumer>) listener -> {
          try {
            long lambdaToken = 43429926726204L;
            Object[] acceptArgs = ReflectionAccessor.args(message);
            Method acceptMethod = ReflectionAccessor.method(-1462065406237057926L, lambdaToken);
            try {
              acceptMethod.invoke(listener, acceptArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static CountNode buildContext(int high, char mid, short low, HostContext connection) {
    try {
      long token = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      long elementKey = token ^ 0x1a19f5bd8c61L;
      int elementHigh = (int) (elementKey >>> 32);
      int elementMid = (int) (elementKey << 32 >>> 48);
      int elementLow = (int) (elementKey << 48 >>> 48);
      long openKey = token ^ 0x4796972315afL;

      Object[] elementArgs = ReflectionAccessor.args(elementHigh, (char) elementMid, (short) elementLow);
      Method elementMethod = ReflectionAccessor.method(4258834240861916884L, token);
      Object element;
      try {
        element = elementMethod.invoke(connection, elementArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] openArgs = ReflectionAccessor.args(openKey, element);
      Method openMethod = ReflectionAccessor.method(4265619388623802920L, token);
      Object opened;
      try {
        opened = openMethod.invoke(connection, openArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] childrenArgs = ReflectionAccessor.noArgs();
      Method childrenMethod = ReflectionAccessor.method(4069707906191220140L, token);
      Object children;
      try {
        children = childrenMethod.invoke(opened, childrenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionAccessor.args((Predicate<PluginState>) node -> node instanceof CountNode);
      Method filterMethod = ReflectionAccessor.method(4069595216990863211L, token);
      Object filtered;
      try {
        filtered = filterMethod.invoke(children, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionAccessor.args((Function<PluginState, CountNode>) node -> (CountNode) node);
      Method mapMethod = ReflectionAccessor.method(4064239246472201690L, token);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionAccessor.noArgs();
      Method firstMethod = ReflectionAccessor.method(4176264340548257867L, token);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionAccessor.args(null);
      Method orElseMethod = ReflectionAccessor.method(4134941043618475305L, token);
      Object result;
      try {
        result = orElseMethod.invoke(first, orElseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (CountNode) result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static ItemNode buildReport(HostContext connection, long token) {
    try {
      long elementKey = token ^ 0x5af1bf0f6e4aL;
      int elementHigh = (int) (elementKey >>> 32);
      int elementMid = (int) (elementKey << 32 >>> 48);
      int elementLow = (int) (elementKey << 48 >>> 48);
      long openKey = token ^ 0x77edd91f784L;

      Object[] elementArgs = ReflectionAccessor.args(elementHigh, (char) elementMid, (short) elementLow);
      Method elementMethod = ReflectionAccessor.method(-2796405765132604161L, token);
      Object element;
      try {
        element = elementMethod.invoke(connection, elementArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] openArgs = ReflectionAccessor.args(openKey, element);
      Method openMethod = ReflectionAccessor.method(-2802990680849108989L, token);
      Object opened;
      try {
        opened = openMethod.invoke(connection, openArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] childrenArgs = ReflectionAccessor.noArgs();
      Method childrenMethod = ReflectionAccessor.method(-2715176692676903033L, token);
      Object children;
      try {
        children = childrenMethod.invoke(opened, childrenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionAccessor.args((Predicate<PluginState>) node -> node instanceof ItemNode);
      Method filterMethod = ReflectionAccessor.method(-2715288351083291328L, token);
      Object filtered;
      try {
        filtered = filterMethod.invoke(children, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionAccessor.args((Function<PluginState, ItemNode>) node -> (ItemNode) node);
      Method mapMethod = ReflectionAccessor.method(-2716703120026523663L, token);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionAccessor.noArgs();
      Method firstMethod = ReflectionAccessor.method(-2603552678026909088L, token);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionAccessor.args(null);
      Method orElseMethod = ReflectionAccessor.method(-2645581034556682494L, token);
      Object result;
      try {
        result = orElseMethod.invoke(first, orElseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ItemNode) result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Runs the task on a pooled thread and delivers its result or failure on the event dispatch thread.
  private static void runInBackground(int high, Callable task, Consumer onSuccess, char mid, Consumer onError, short low) {
    try {
      long token = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
      Application application = ApplicationManager.getApplication();
      Object[] poolArgs = ReflectionAccessor.args((Runnable) () -> {
        try {
          long lambdaToken = 91151302957594L;
          try {
            Object[] callArgs = ReflectionAccessor.noArgs();
            Method callMethod = ReflectionAccessor.method(-7384561353146612664L, lambdaToken);
            Object result;
            try {
              result = (Object) callMethod.invoke(task, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long successToken = 25411421301595L;
                Object[] acceptArgs = ReflectionAccessor.args(result);
                Method acceptMethod = ReflectionAccessor.method(7697358891847114013L, successToken);
                try {
                  acceptMethod.invoke(onSuccess, acceptArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          }
          catch (Exception failure) {
            SwingUtilities.invokeLater(() -> {
              try {
                long errorToken = 10345471501003L;
                Object[] acceptArgs = ReflectionAccessor.args(failure);
                Method acceptMethod = ReflectionAccessor.method(7152452146777543821L, errorToken);
                try {
                  acceptMethod.invoke(onError, acceptArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method poolMethod = ReflectionAccessor.method(8295476502436642939L, token);
      try {
        poolMethod.invoke(application, poolArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void throwFormatted(int kind) {
    try {
      long seed = 50776028969612L;
      String marker = BranchMarker.marker();
      String template;
      switch (kind) {
        case 3:
        case 4:
          template = lookupString(925616340 - (char) -26837, 925616340 - 26518, (int) seed);
          break;
        default:
          template = lookupString(925616340 - (char) -26836, 925616340 - (char) -26821, (int) seed);
          break;
      }
      int argumentCount;
      if (marker != null) {
        argumentCount = kind;
      }
      else {
        switch (kind) {
          case 3:
          case 4:
            argumentCount = 2;
            break;
          default:
            argumentCount = 3;
            break;
        }
      }
      Object[] args = new Object[argumentCount];
      if (marker == null) {
        switch (kind) {
          case 1:
            args[0] = lookupString(925616340 - (char) -26843, -925616340 - -(char) -32398, (int) seed);
            break;
          case 2:
            args[0] = lookupString(925616340 - (char) -26840, 925616340 - (char) -23528, (int) seed);
            break;
          case 3:
          case 4:
            args[0] = lookupString(925616340 - (char) -26841, 925616340 - (char) -26428, (int) seed);
            break;
          default:
            args[0] = lookupString(925616340 - (char) -26842, -925616340 - -31979, (int) seed);
            break;
        }
      }
      switch (kind) {
        default:
          args[1] = lookupString(925616340 - (char) -26846, -925616340 - -(char) -32005, (int) seed);
          if (marker == null) {
            break;
          }
        case 3:
          args[1] = lookupString(925616340 - (char) -26847, -925616340 - -30657, (int) seed);
          if (marker == null) {
            break;
          }
        case 4:
          args[1] = lookupString(925616340 - (char) -26844, 925616340 - (char) -28422, (int) seed);
          break;
      }
      switch (kind) {
        case 3:
        case 4:
          break;
        default:
          args[2] = lookupString(925616340 - (char) -26845, 925616340 - 32369, (int) seed);
          break;
      }
      String message = String.format(template, args);
      RuntimeException exception;
      switch (kind) {
        case 3:
        case 4:
          exception = new IllegalStateException(message);
          break;
        default:
          exception = new IllegalArgumentException(message);
          break;
      }
      throw exception;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decrypts an entry of the string table on first use and caches it.
  private static String lookupString(int index, int salt, int seed) {
    int slot = (index ^ seed ^ 0x4b2e) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int[] table = {
        60, 119, 139, 230, 189, 44, 187, 65, 98, 171, 215, 219, 218, 95, 240, 167,
        12, 128, 193, 244, 78, 161, 103, 137, 22, 112, 225, 100, 107, 96, 35, 101,
        191, 93, 221, 132, 15, 46, 222, 75, 188, 202, 190, 32, 52, 192, 232, 241,
        208, 231, 195, 183, 91, 209, 254, 155, 41, 83, 205, 19, 109, 185, 176, 224,
        66, 245, 142, 48, 226, 133, 64, 71, 36, 175, 81, 117, 164, 37, 211, 206,
        151, 94, 29, 114, 80, 200, 247, 116, 154, 73, 26, 76, 34, 197, 102, 10,
        7, 24, 115, 158, 143, 4, 84, 6, 2, 147, 210, 144, 120, 180, 50, 121,
        207, 162, 118, 227, 67, 255, 198, 87, 89, 1, 163, 172, 156, 105, 110, 18,
        237, 136, 246, 201, 55, 88, 82, 145, 251, 8, 113, 124, 216, 212, 239, 97,
        178, 170, 146, 111, 238, 181, 13, 27, 196, 250, 38, 92, 99, 150, 63, 153,
        69, 166, 53, 160, 236, 186, 62, 108, 90, 182, 54, 252, 25, 125, 122, 21,
        77, 33, 86, 129, 3, 213, 104, 17, 79, 47, 149, 138, 157, 30, 159, 174,
        56, 184, 243, 61, 74, 106, 45, 59, 43, 214, 72, 135, 253, 173, 9, 42,
        179, 68, 220, 148, 0, 16, 5, 152, 140, 51, 249, 123, 204, 229, 11, 49,
        70, 248, 39, 40, 223, 217, 134, 31, 58, 20, 126, 228, 177, 169, 85, 203,
        141, 57, 14, 242, 168, 165, 130, 233, 194, 23, 199, 234, 28, 127, 235, 131
      };
      int mask = table[chars[0] & 0xff];
      int mixed = salt ^ seed;
      int evenKey = (mixed & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
