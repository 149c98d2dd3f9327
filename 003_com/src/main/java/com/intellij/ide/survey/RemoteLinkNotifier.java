/*
 * Builds a sharing model whose steps run as reflective calls looked up through ReflectionAccessor
 * with a long key, each derived from the caller's key or a fixed value. The constructor creates a
 * session object through the SessionFactory, splits a derived key into three parts, and
 * reflectively invokes a method on this instance with those parts. showLink joins the parts back
 * into one key and stores three Notification entries built from message texts and ShareNode texts,
 * setting boolean flags between them. start picks a requirement list, seeds an observable flag,
 * stores a listener value, and then, under a lock on the HostContext field, starts a migration and
 * attaches a completion callback that records either a success state or an error. getMessage turns
 * entries of a static encoded table into strings on first use and caches them by index.
 */
package com.intellij.ide.survey;

import com.intellij.icons.AllIcons;
import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.codewithme.Bootstrap;
import com.intellij.ide.consent.dialogs.ApplicationContext;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.HostContext;
import com.intellij.ide.codewithme.RemoteServiceProxy;
import com.intellij.ide.codewithme.SessionFactory;
import com.intellij.ide.codewithme.ShareNode;
import com.intellij.license.action.ActionSource;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Each reflective call below unwraps InvocationTargetException, so callers see the exception the
 * target threw rather than the reflection wrapper.
 */
final class RemoteLinkNotifier extends AbstractRemoteProxy implements SharingModel {
  /**
   * Stored from the constructor argument.
   */
  private final @NotNull Executor executor;
  /**
   * Holds the object returned by the reflective session-creation call, cast to RemoteServiceProxy.
   */
  private final @NotNull RemoteServiceProxy handle;
  /**
   * Stored from the constructor argument.
   */
  private final @NotNull Consumer<Boolean> callback;

  /**
   * Every step runs inside one try block, and any failure, checked or not, is rethrown unchanged
   * through rethrow, so construction either completes or fails with the original exception.
   */
  RemoteLinkNotifier(@NotNull Bootstrap bootstrap,
                     @NotNull AssetSource assetSource,
                     @NotNull HostContext hostContext,
                     @NotNull ApplicationContext applicationContext,
                     @NotNull Executor executor,
                     @NotNull SessionFactory sessionFactory,
                     @NotNull long key,
                     @NotNull Consumer<Boolean> callback,
                     @NotNull BannerStatus banner) {
    // The superclass gets the caller's key XORed with its own constant; the session call and the
    // link parts below each use a different XOR of the same key.
    super(bootstrap, key ^ 0x223c03b37249L, assetSource, hostContext, applicationContext, banner);
    long sessionKey = key ^ 0x747867fca0efL;
    long linkKey = key ^ 0x68b665638761L;
    // Splits the 64-bit link key into its top 32 bits, bits 16 to 31, and bits 0 to 15, so it can
    // travel as an int, a char and a short.
    int linkKeyHigh = (int) (linkKey >>> 32);
    int linkKeyMid = (int) (linkKey << 32 >>> 48);
    int linkKeyLow = (int) (linkKey << 48 >>> 48);
    try {
      this.executor = executor;
      // The argument order here has to match the parameter order of the method ReflectionAccessor
      // returns for this id and key.
      Object[] sessionArgs = ReflectionAccessor.args(applicationContext, hostContext, assetSource, sessionKey);
      Method createSession = ReflectionAccessor.method(2587234829666795014L, key);
      RemoteServiceProxy session;
      try {
        // The factory is the receiver, so the created session comes from the SessionFactory
        // instance the caller passes in, not from this object.
        session = (RemoteServiceProxy) createSession.invoke(sessionFactory, sessionArgs);
      } catch (InvocationTargetException e) {
        // Rethrows the target method's own exception; the outer catch then passes it on through
        // rethrow.
        throw e.getTargetException();
      }
      // The final fields are assigned only after the session call succeeds; if it throws,
      // construction stops before they are set.
      this.handle = session;
      this.callback = callback;

      // The casts match the char and short parameters; the char keeps its 16 bits unsigned, and
      // the short may turn negative, which the receiving side masks away again.
      Object[] linkArgs = ReflectionAccessor.args(linkKeyHigh, (char) linkKeyMid, (short) linkKeyLow);
      Method showLinkMethod = ReflectionAccessor.method(2481784890911082714L, key);
      try {
        // Invoked on this, so the target runs against the partly built object after the fields
        // above are assigned.
        showLinkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      // rethrow never returns normally; writing throw here only tells the compiler that this path
      // ends.
      throw rethrow(e);
    }
  }

  /**
   * Takes one key split into three typed parts and stores the title, link and alternate
   * Notification entries in that order, setting flags between them; the alternate entry is skipped
   * when the check below yields false.
   */
  private void showLink(int sessionId, char clientId, short negotiationSliceId) {
    try {
      // The three parameters are the high, middle and low parts of one key.
      long key = (long) sessionId << 32 | (long) clientId << 48 >>> 32 | (long) negotiationSliceId << 48 >>> 48;
      // Each step gets its own key, made by XORing the rebuilt key with a fixed constant, and
      // passes it to the reflective target as its first argument.
      long formatKey = key ^ 0x22304bdf6c4cL;
      long itemKey = key ^ 0x1852d52ce49L;
      long putKey = key ^ 0x2124820d399bL;
      long nodesKey = key ^ 0x421dea521c4bL;
      long checkKey = key ^ 0x49eb2c41aa49L;
      // The returned value is read only as null or non-null in the check block below.
      String marker = Markers.marker();

      // Title
      Object titleProperty = ReflectionAccessor.field(-6550525317958198840L, key).get(null);
      // The message text comes from getMessage with the low 32 bits of the key, so the same id
      // gives a different table index when the key differs.
      Object[] titleArgs = ReflectionAccessor.args(formatKey,
        getMessage(1173207570 + 5288, 1173207570 - 1189, (int) key), new Object[0]);
      Method formatMethod = ReflectionAccessor.method(-6370682664625829704L, key);
      String title;
      try {
        title = (String) formatMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The entry is stored under the property read from a static field; the Notification gets the
      // formatted title, the external-link icon, the item key and a second message text.
      Object[] titleItemArgs = ReflectionAccessor.args(putKey, titleProperty,
        new Notification(title, AllIcons.Ide.External_link_arrow, itemKey,
                         getMessage(1173207570 + 5289, 1173207570 - 14586, (int) key)));
      Method putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
      try {
        putMethod.invoke(this, titleItemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Right after the title entry, a second static property is set to false through the same
      // reflective method.
      Object[] titleFlagArgs = ReflectionAccessor.args(putKey,
        ReflectionAccessor.field(-6551031533171517785L, key).get(null), Boolean.valueOf(false));
      putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
      try {
        putMethod.invoke(this, titleFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The node source is a field of this object; the chain below turns its node list into one
      // string through three more reflective steps.
      Object nodes = ReflectionAccessor.field(-6591907953195503343L, key).get(this);
      Object[] nodesArgs = ReflectionAccessor.args(nodesKey);
      Method nodesMethod = ReflectionAccessor.method(-6550921596172070513L, key);
      Object nodeList;
      try {
        nodeList = nodesMethod.invoke(nodes, nodesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionAccessor.args(nodeList);
      Method streamMethod = ReflectionAccessor.method(-6381749012975795026L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each ShareNode gives its getText value; the following step joins the results into the link
      // text used in the link Notification.
      Object[] mapArgs = ReflectionAccessor.args((Function<ShareNode, String>) ShareNode::getText);
      Method mapMethod = ReflectionAccessor.method(-6381677963685669510L, key);
      Object texts;
      try {
        texts = mapMethod.invoke(stream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] joinArgs = ReflectionAccessor.args("");
      Method joinMethod = ReflectionAccessor.method(-6486848738994589263L, key);
      Object joined;
      try {
        joined = joinMethod.invoke(texts, joinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String linkText = (String) joined;

      // Link
      Object linkProperty = ReflectionAccessor.field(-6550848724609448924L, key).get(null);
      // Same format step as the title, with a different message id, seed and key arithmetic.
      Object[] linkTitleArgs = ReflectionAccessor.args(formatKey,
        getMessage(1173207570 + 5286, 1173207570 + 5255, (int) key), new Object[0]);
      formatMethod = ReflectionAccessor.method(-6370682664625829704L, key);
      String linkTitle;
      try {
        linkTitle = (String) formatMethod.invoke(null, linkTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unlike the title entry, this Notification carries the joined ShareNode text in place of a
      // fixed message.
      Object[] linkItemArgs = ReflectionAccessor.args(putKey, linkProperty,
        new Notification(linkTitle, AllIcons.Ide.External_link_arrow, itemKey, linkText));
      putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
      try {
        putMethod.invoke(this, linkItemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This flag property is set to false here and may be set back to true in the check block
      // below.
      Object[] linkFlagArgs = ReflectionAccessor.args(putKey,
        ReflectionAccessor.field(-6550833081121120409L, key).get(null), Boolean.valueOf(false));
      putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
      try {
        putMethod.invoke(this, linkFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Sets the alternate property to null before the alternate entry is built and stored again
      // at the end of this method.
      Object[] clearArgs = ReflectionAccessor.args(putKey,
        ReflectionAccessor.field(-6552411207598380777L, key).get(null), null);
      putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
      try {
        putMethod.invoke(this, clearArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // With a positive sessionId and a non-null marker, the break skips both the check and the
      // enabling put, and the alternate entry is still stored.
      Object enabled = marker;
      check:
      {
        // sessionId here is the top 32 bits of the rebuilt key, so the check depends only on that
        // part of the key.
        if (sessionId > 0) {
          if (enabled != null) {
            break check;
          }
          // With a non-null marker this reflective call is skipped; otherwise its Boolean result
          // decides whether the method goes on.
          Object[] checkArgs = ReflectionAccessor.args(checkKey);
          Method checkMethod = ReflectionAccessor.method(-6381598625632004974L, key);
          try {
            enabled = checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A false result ends the method here, so the link flag stays false and the alternate
        // property keeps the null stored above.
        if (!(Boolean) enabled) {
          return;
        }
        // Sets the same property that was set to false after the link entry, this time to true.
        Object[] enableArgs = ReflectionAccessor.args(putKey,
          ReflectionAccessor.field(-6550833081121120409L, key).get(null), Boolean.valueOf(true));
        putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
        try {
          putMethod.invoke(this, enableArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Reads the same static field that was cleared to null above, so this entry replaces that
      // null.
      Object altProperty = ReflectionAccessor.field(-6552411207598380777L, key).get(null);
      Object[] altTitleArgs = ReflectionAccessor.args(formatKey,
        getMessage(1173207570 + 5287, -1173207570 - 4633, (int) key), new Object[0]);
      formatMethod = ReflectionAccessor.method(-6370682664625829704L, key);
      String altTitle;
      try {
        altTitle = (String) formatMethod.invoke(null, altTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // Repeats the node-list chain from the link step, but maps each ShareNode with getAltText.
      Object altNodes = ReflectionAccessor.field(-6591907953195503343L, key).get(this);
      Object[] altNodesArgs = ReflectionAccessor.args(nodesKey);
      nodesMethod = ReflectionAccessor.method(-6550921596172070513L, key);
      Object altNodeList;
      try {
        altNodeList = nodesMethod.invoke(altNodes, altNodesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] altStreamArgs = ReflectionAccessor.args(altNodeList);
      streamMethod = ReflectionAccessor.method(-6381749012975795026L, key);
      Object altStream;
      try {
        altStream = streamMethod.invoke(null, altStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] altMapArgs = ReflectionAccessor.args((Function<ShareNode, String>) ShareNode::getAltText);
      mapMethod = ReflectionAccessor.method(-6381677963685669510L, key);
      Object altTexts;
      try {
        altTexts = mapMethod.invoke(altStream, altMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] altJoinArgs = ReflectionAccessor.args("");
      joinMethod = ReflectionAccessor.method(-6486848738994589263L, key);
      Object altJoined;
      try {
        altJoined = joinMethod.invoke(altTexts, altJoinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only the title text, the joined alt texts and the property differ from the link entry; the
      // icon and the item key are the same.
      Object[] altItemArgs = ReflectionAccessor.args(putKey, altProperty,
        new Notification(altTitle, icon, itemKey, (String) altJoined));
      putMethod = ReflectionAccessor.method(-6368919477690457617L, key);
      try {
        putMethod.invoke(this, altItemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      // Covers the whole method, including failures from field reads and casts, not only the
      // reflective targets.
      throw rethrow(e);
    }
  }

  /**
   * Runs three phases in order: choose the requirement list and seed the observable, store the
   * listener value, then start the migration and attach its completion handler while holding the
   * HostContext lock.
   */
  @Override
  public void start() {
    try {
      // A fixed key, independent of the constructor key, from which every key in this method
      // except the callback's is derived.
      long key = 128450834230442L;
      long checkKey = key ^ 0x1a7376673a82L;
      long listenerKey = key ^ 0x73578db8f3c4L;
      long migrateKey = key ^ 0x2da0957813caL;

      // #1
      List migrationRequirements;
      // Passes a static property and checkKey to a reflective method on this; the cast below
      // expects its result to be a Boolean.
      Object[] checkArgs = ReflectionAccessor.args(
        ReflectionAccessor.field(8019043916333980920L, key).get(null), checkKey);
      Method checkMethod = ReflectionAccessor.method(7865497964226233934L, key);
      Object checked;
      try {
        checked = checkMethod.invoke(this, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // True takes the list from a reflective call on a message string; false takes it from a
      // no-argument static call.
      if ((Boolean) checked) {
        Object[] listArgs = ReflectionAccessor.args(
          getMessage(1247262120 + 20281, 1247262120 + (char) -28281, (int) key));
        Method listMethod = ReflectionAccessor.method(7866396063513148154L, key);
        try {
          migrationRequirements = (List) listMethod.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] defaultArgs = ReflectionAccessor.emptyArgs();
        Method defaultMethod = ReflectionAccessor.method(7865035119626396742L, key);
        try {
          migrationRequirements = (List) defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The same check method is called with a different static property, and its Boolean result
      // seeds the observable read from this field.
      Object observable = ReflectionAccessor.field(8020407190604794883L, key).get(this);
      Object[] flagArgs = ReflectionAccessor.args(
        ReflectionAccessor.field(8019106046390834488L, key).get(null), checkKey);
      Method flagMethod = ReflectionAccessor.method(7865497964226233934L, key);
      Object flag;
      try {
        flag = flagMethod.invoke(this, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] initArgs = ReflectionAccessor.args((Boolean) flag);
      Method initMethod = ReflectionAccessor.method(7864376691384703724L, key);
      try {
        initMethod.invoke(observable, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // #2
      Object listenerProperty = ReflectionAccessor.field(7987838761158324744L, key).get(null);
      // A no-argument static call produces the value that the put below stores under the listener
      // property.
      Object[] valueArgs = ReflectionAccessor.emptyArgs();
      Method valueMethod = ReflectionAccessor.method(7985947144047433986L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // listenerKey is the fixed key XORed with its own constant, not the check or migrate key.
      Object[] putArgs = ReflectionAccessor.args(listenerKey, listenerProperty, value);
      Method putMethod = ReflectionAccessor.method(7908988390803270576L, key);
      try {
        putMethod.invoke(this, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // #3
      synchronized ((HostContext) ReflectionAccessor.field(7988124424467413838L, key).get(this)) {
        // The scope field is read and the migration started inside the synchronized block, so the
        // completion handler is attached before the lock is released.
        Object scope = ReflectionAccessor.field(8020627336823673960L, key).get(this);
        // The chosen requirement list from phase one is passed to the migration call.
        Object[] migrateArgs = ReflectionAccessor.args(migrateKey, migrationRequirements);
        Method migrateMethod = ReflectionAccessor.method(8020489471653464795L, key);
        Object future;
        try {
          future = migrateMethod.invoke(scope, migrateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The handler takes a result and a Throwable; the second argument after it is a field of
        // this object, read while the lock is held.
        Object[] completionArgs = ReflectionAccessor.args((BiConsumer<ActionSource, Throwable>) (source, first) -> {
          try {
            // The callback derives its keys from its own fixed value and splits a link key into
            // three parts the same way the constructor does.
            long callbackKey = 133054267311564L;
            long linkKey = callbackKey ^ 0x12591bdea1b3L;
            int linkKeyHigh = (int) (linkKey >>> 32);
            int linkKeyMid = (int) (linkKey << 32 >>> 48);
            int linkKeyLow = (int) (linkKey << 48 >>> 48);
            long storeKey = callbackKey ^ 0x7e87dbb65aa2L;
            long resetKey = callbackKey ^ 0x23b70fefccbfL;
            long errorKey = callbackKey ^ 0x1d926763d762L;

            // A non-null marker sends control straight to the error report at the end of the
            // callback, skipping both the success and the failure blocks.
            String marker = Markers.marker();
            finish:
            {
              failure:
              {
                if (marker != null) {
                  break finish;
                }
                // A non-null Throwable skips the success steps and runs the error management
                // block.
                if (first != null) {
                  break failure;
                }
                // The success path passes a static field and the three key parts to a reflective
                // method on this.
                Object[] showArgs = ReflectionAccessor.args(
                  ReflectionAccessor.field(-4057450634545106207L, callbackKey).get(null),
                  linkKeyHigh, (char) linkKeyMid, (short) linkKeyLow);
                Method showMethod = ReflectionAccessor.method(-4055532888228147576L, callbackKey);
                try {
                  showMethod.invoke(this, showArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The state is derived from the completion result and stored under a static state
                // property.
                Object stateProperty = ReflectionAccessor.field(-4054210703052072082L, callbackKey).get(null);
                Object[] stateArgs = ReflectionAccessor.args(source);
                Method stateMethod = ReflectionAccessor.method(-4053690893823330124L, callbackKey);
                Object state;
                try {
                  state = stateMethod.invoke(null, stateArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] storeArgs = ReflectionAccessor.args(storeKey, stateProperty, state);
                Method storeMethod = ReflectionAccessor.method(-4277202649963904298L, callbackKey);
                try {
                  storeMethod.invoke(this, storeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Passes a static property, null and resetKey to a reflective method on this.
                Object[] resetArgs = ReflectionAccessor.args(
                  ReflectionAccessor.field(-4056545959002601992L, callbackKey).get(null), null, resetKey);
                Method resetMethod = ReflectionAccessor.method(-4057606681151891144L, callbackKey);
                try {
                  resetMethod.invoke(this, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Marks completion by storing true under another static property; the return below
                // then skips the error report.
                Object[] doneArgs = ReflectionAccessor.args(storeKey,
                  ReflectionAccessor.field(-4085656049017431019L, callbackKey).get(null), Boolean.valueOf(true));
                Method doneMethod = ReflectionAccessor.method(-4277202649963904298L, callbackKey);
                try {
                  doneMethod.invoke(this, doneArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (marker != null) {
                  break failure;
                }
                return;
              }

              // Error management
              Object stateProperty = ReflectionAccessor.field(-4054210703052072082L, callbackKey).get(null);
              // On failure the state is derived from null in place of the missing result, then
              // stored under the same state property the success path uses.
              Object[] stateArgs = ReflectionAccessor.args(null);
              Method stateMethod = ReflectionAccessor.method(-4053690893823330124L, callbackKey);
              Object state;
              try {
                state = stateMethod.invoke(null, stateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] storeArgs = ReflectionAccessor.args(storeKey, stateProperty, state);
              Method storeMethod = ReflectionAccessor.method(-4277202649963904298L, callbackKey);
              try {
                storeMethod.invoke(this, storeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }

            // Reached after the failure block or on the marker path; it turns the Throwable and
            // errorKey into a value stored under the error property.
            Object errorProperty = ReflectionAccessor.field(-4056545959002601992L, callbackKey).get(null);
            Object[] errorArgs = ReflectionAccessor.args(first, errorKey);
            Method errorMethod = ReflectionAccessor.method(-4055563927600035951L, callbackKey);
            Object errorValue;
            try {
              errorValue = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] reportArgs = ReflectionAccessor.args(storeKey, errorProperty, errorValue);
            Method reportMethod = ReflectionAccessor.method(-4277202649963904298L, callbackKey);
            try {
              reportMethod.invoke(this, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            throw rethrow(e);
          }
        }, ReflectionAccessor.field(8020722764053968474L, key).get(this));
        // The completion method is invoked on the object the migration call returned, with the
        // handler and the field value as arguments.
        Method completionMethod = ReflectionAccessor.method(7984981609735460594L, key);
        try {
          completionMethod.invoke(future, completionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns the cached string at index hash, building it the first time; seed and key together
   * decide the two starting key bytes for that build.
   */
  private static String getMessage(int id, int seed, int key) {
    // The table index mixes id, the caller's key and a constant, and keeps only the low 16 bits.
    int hash = (id ^ key ^ 0x684f) & 0xFFFF;
    // Each entry is built only once; later calls with the same index return the cached string even
    // if seed differs.
    if (decodedStrings[hash] == null) {
      // The encoded source comes from the table filled by the static initializer.
      String get = encodedStrings[hash];
      // Take the first char but trim it to 1 byte
      char[] buf = get.toCharArray();
      // base is chosen from the raw first char before any change to buf, using only its low byte.
      int base = 0;
      // The switch has one case for each value 0 to 255 of that low byte, so base is always
      // assigned.
      switch (buf[base] & 0xFF) {
        case 0 -> { base = 135; }
        case 1 -> { base = 113; }
        case 2 -> { base = 137; }
        case 3 -> { base = 224; }
        case 4 -> { base = 84; }
        case 5 -> { base = 110; }
        case 6 -> { base = 244; }
        case 7 -> { base = 222; }
        case 8 -> { base = 68; }
        case 9 -> { base = 76; }
        case 10 -> { base = 118; }
        case 11 -> { base = 202; }
        case 12 -> { base = 215; }
        case 13 -> { base = 150; }
        case 14 -> { base = 251; }
        case 15 -> { base = 108; }
        case 16 -> { base = 180; }
        case 17 -> { base = 223; }
        case 18 -> { base = 177; }
        case 19 -> { base = 252; }
        case 20 -> { base = 136; }
        case 21 -> { base = 194; }
        case 22 -> { base = 162; }
        case 23 -> { base = 96; }
        case 24 -> { base = 238; }
        case 25 -> { base = 101; }
        case 26 -> { base = 10; }
        case 27 -> { base = 208; }
        case 28 -> { base = 17; }
        case 29 -> { base = 121; }
        case 30 -> { base = 122; }
        case 31 -> { base = 49; }
        case 32 -> { base = 195; }
        case 33 -> { base = 69; }
        case 34 -> { base = 174; }
        case 35 -> { base = 199; }
        case 36 -> { base = 186; }
        case 37 -> { base = 109; }
        case 38 -> { base = 66; }
        case 39 -> { base = 204; }
        case 40 -> { base = 201; }
        case 41 -> { base = 9; }
        case 42 -> { base = 102; }
        case 43 -> { base = 134; }
        case 44 -> { base = 249; }
        case 45 -> { base = 133; }
        case 46 -> { base = 82; }
        case 47 -> { base = 119; }
        case 48 -> { base = 170; }
        case 49 -> { base = 128; }
        case 50 -> { base = 32; }
        case 51 -> { base = 175; }
        case 52 -> { base = 52; }
        case 53 -> { base = 147; }
        case 54 -> { base = 22; }
        case 55 -> { base = 255; }
        case 56 -> { base = 213;}
        case 57 -> { base = 189;}
        case 58 -> { base = 124;}
        case 59 -> { base = 191;}
        case 60 -> { base = 165;}
        case 61 -> { base = 2;}
        case 62 -> { base = 89;}
        case 63 -> { base = 247;}
        case 64 -> { base = 167;}
        case 65 -> { base = 183;}
        case 66 -> { base = 81;}
        case 67 -> { base = 176;}
        case 68 -> { base = 144;}
        case 69 -> { base = 111;}
        case 70 -> { base = 11;}
        case 71 -> { base = 200;}
        case 72 -> { base = 123;}
        case 73 -> { base = 155;}
        case 74 -> { base = 71;}
        case 75 -> { base = 237;}
        case 76 -> { base = 117;}
        case 77 -> { base = 72;}
        case 78 -> { base = 43;}
        case 79 -> { base = 51;}
        case 80 -> { base = 46;}
        case 81 -> { base = 12;}
        case 82 -> { base = 34;}
        case 83 -> { base = 126;}
        case 84 -> { base = 152;}
        case 85 -> { base = 21;}
        case 86 -> { base = 112;}
        case 87 -> { base = 24;}
        case 88 -> { base = 246;}
        case 89 -> { base = 145;}
        case 90 -> { base = 115;}
        case 91 -> { base = 54;}
        case 92 -> { base = 27;}
        case 93 -> { base = 182;}
        case 94 -> { base = 73;}
        case 95 -> { base = 233;}
        case 96 -> { base = 131;}
        case 97 -> { base = 153;}
        case 98 -> { base = 62;}
        case 99 -> { base = 26;}
        case 100 -> { base = 40;}
        case 101 -> { base = 209;}
        case 102 -> { base = 98;}
        case 103 -> { base = 63;}
        case 104 -> { base = 3;}
        case 105 -> { base = 30;}
        case 106 -> { base = 253;}
        case 107 -> { base = 193;}
        case 108 -> { base = 99;}
        case 109 -> { base = 37;}
        case 110 -> { base = 187;}
        case 111 -> { base = 138;}
        case 112 -> { base = 0;}
        case 113 -> { base = 228;}
        case 114 -> { base = 125;}
        case 115 -> { base = 77;}
        case 116 -> { base = 47;}
        case 117 -> { base = 104;}
        case 118 -> { base = 163;}
        case 119 -> { base = 241;}
        case 120 -> { base = 105;}
        case 121 -> { base = 6;}
        case 122 -> { base = 154;}
        case 123 -> { base = 192;}
        case 124 -> { base = 160;}
        case 125 -> { base = 74;}
        case 126 -> { base = 159;}
        case 127 -> { base = 214;}
        case 128 -> { base = 185;}
        case 129 -> { base = 114;}
        case 130 -> { base = 107;}
        case 131 -> { base = 188;}
        case 132 -> { base = 218;}
        case 133 -> { base = 106;}
        case 134 -> { base = 78;}
        case 135 -> { base = 190;}
        case 136 -> { base = 18;}
        case 137 -> { base = 70;}
        case 138 -> { base = 64;}
        case 139 -> { base = 132;}
        case 140 -> { base = 58;}
        case 141 -> { base = 29;}
        case 142 -> { base = 19;}
        case 143 -> { base = 4;}
        case 144 -> { base = 86;}
        case 145 -> { base = 216;}
        case 146 -> { base = 25;}
        case 147 -> { base = 240;}
        case 148 -> { base = 45;}
        case 149 -> { base = 234;}
        case 150 -> { base = 97;}
        case 151 -> { base = 225;}
        case 152 -> { base = 248;}
        case 153 -> { base = 39;}
        case 154 -> { base = 75;}
        case 155 -> { base = 181;}
        case 156 -> { base = 33;}
        case 157 -> { base = 59;}
        case 158 -> { base = 146;}
        case 159 -> { base = 230;}
        case 160 -> { base = 161;}
        case 161 -> { base = 5;}
        case 162 -> { base = 198;}
        case 163 -> { base = 211;}
        case 164 -> { base = 57;}
        case 165 -> { base = 60;}
        case 166 -> { base = 42;}
        case 167 -> { base = 87;}
        case 168 -> { base = 239;}
        case 169 -> { base = 130;}
        case 170 -> { base = 242;}
        case 171 -> { base = 173;}
        case 172 -> { base = 169;}
        case 173 -> { base = 103;}
        case 174 -> { base = 139;}
        case 175 -> { base = 206;}
        case 176 -> { base = 88;}
        case 177 -> { base = 141;}
        case 178 -> { base = 219;}
        case 179 -> { base = 148;}
        case 180 -> { base = 65;}
        case 181 -> { base = 235;}
        case 182 -> { base = 221;}
        case 183 -> { base = 157;}
        case 184 -> { base = 94;}
        case 185 -> { base = 245;}
        case 186 -> { base = 23;}
        case 187 -> { base = 91;}
        case 188 -> { base = 168;}
        case 189 -> { base = 196;}
        case 190 -> { base = 13;}
        case 191 -> { base = 212;}
        case 192 -> { base = 38;}
        case 193 -> { base = 80;}
        case 194 -> { base = 95;}
        case 195 -> { base = 171;}
        case 196 -> { base = 143;}
        case 197 -> { base = 67;}
        case 198 -> { base = 217;}
        case 199 -> { base = 1;}
        case 200 -> { base = 156;}
        case 201 -> { base = 172;}
        case 202 -> { base = 149;}
        case 203 -> { base = 227;}
        case 204 -> { base = 8;}
        case 205 -> { base = 203;}
        case 206 -> { base = 140;}
        case 207 -> { base = 50;}
        case 208 -> { base = 56;}
        case 209 -> { base = 20;}
        case 210 -> { base = 142;}
        case 211 -> { base = 220;}
        case 212 -> { base = 31;}
        case 213 -> { base = 85;}
        case 214 -> { base = 116;}
        case 215 -> { base = 53;}
        case 216 -> { base = 210;}
        case 217 -> { base = 229;}
        case 218 -> { base = 55;}
        case 219 -> { base = 41;}
        case 220 -> { base = 236;}
        case 221 -> { base = 61;}
        case 222 -> { base = 226;}
        case 223 -> { base = 79;}
        case 224 -> { base = 232;}
        case 225 -> { base = 35;}
        case 226 -> { base = 197;}
        case 227 -> { base = 178;}
        case 228 -> { base = 92;}
        case 229 -> { base = 231;}
        case 230 -> { base = 44;}
        case 231 -> { base = 158;}
        case 232 -> { base = 36;}
        case 233 -> { base = 179;}
        case 234 -> { base = 250;}
        case 235 -> { base = 28;}
        case 236 -> { base = 243;}
        case 237 -> { base = 90;}
        case 238 -> { base = 14;}
        case 239 -> { base = 83;}
        case 240 -> { base = 93;}
        case 241 -> { base = 129;}
        case 242 -> { base = 16;}
        case 243 -> { base = 205;}
        case 244 -> { base = 184;}
        case 245 -> { base = 166;}
        case 246 -> { base = 164;}
        case 247 -> { base = 48;}
        case 248 -> { base = 120;}
        case 249 -> { base = 127;}
        case 250 -> { base = 15;}
        case 251 -> { base = 207;}
        case 252 -> { base = 151;}
        case 253 -> { base = 7;}
        case 254 -> { base = 100;}
        case 255 -> { base = 254;}
      }

      // Example: if mixed has low byte 16 and base is 135, key1 = 16 - 135 = -119, and adding 256
      // gives 137.
      int mixed = seed ^ key;
      int key1 = mixed & 0xFF;
      // Subtracting base and adding 256 once keeps both starting keys in the range 0 to 255.
      key1 = key1 - base;
      if (key1 < 0) {
        key1 += 256;
      }

      // key2 comes from bits 8 to 15 of mixed, shifted down, in the same way.
      int key2 = (mixed & 0xFFFF) >>> 8;
      key2 = key2 - base;
      if (key2 < 0) {
        key2 += 256;
      }

      // Chars at even positions use key1 and those at odd positions use key2, so the two chains
      // change independently; position 0 is included.
      for (int i = 0; i < buf.length; i++) {
        if ((i % 2) == 0) {
          buf[i] = (char) (buf[i] ^ key1);
          int nextBuf = buf[i];
          // Rotates the key right by 3 within 8 bits and XORs in the char just produced; for key1
          // = 137 the rotation gives 17 | 32 = 49 before that XOR.
          key1 = (((key1 >>> 3) | (key1 << 5)) ^ nextBuf) & 0xFF;
        } else {
          buf[i] = (char) (buf[i] ^ key2);
          int nextBuf = buf[i];
          key2 = (((key2 >>> 3) | (key2 << 5)) ^ nextBuf) & 0xFF;
        }
      }
      // Interning lets equal strings built from different indexes share one instance.
      decodedStrings[hash] = new String(buf).intern();
    }

    return decodedStrings[hash];
  }

  /**
   * Filled once by the static initializer and read by getMessage through the hashed index.
   */
  private static final String[] encodedStrings;
  /**
   * Starts all null; getMessage fills each slot the first time that index is asked for.
   */
  private static final String[] decodedStrings;

  // Splits the two length-prefixed sources into the encoded string table.
  static {
    // The table has 16 slots, and idx moves one slot per chunk read from either source.
    String[] table = new String[0x10];
    int idx = 0;
    String src = "";
    int length = src.length();
    // The first chunk's length comes from this char value; each later length is the char that
    // follows the previous chunk.
    int skip = '2';
    int b = -1;
    // The XOR key differs between the two sources; the seven masks below are the same for both.
    int key = 47;
    boolean secondSource = false;
    // The loop reads chunks until the first source ends, switches once to the second source, and
    // stops when that one ends too.
    while (true) {
      // Pre-increment steps b past the length char, so the substring covers the skip chars that
      // follow it.
      String word = src.substring(++b, b + skip);
      char[] buf = word.toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask cycles with period seven by position inside the chunk, starting over for each
        // chunk.
        switch (j % 7) {
          case 0 -> mask = 121;
          case 1 -> mask = 90;
          case 2 -> mask = 50;
          case 3 -> mask = 31;
          case 4 -> mask = 104;
          case 5 -> mask = 7;
          default -> mask = 25;
        }
        // Each char is XORed with the source key and the positional mask combined.
        buf[j] = (char) (buf[j] ^ (key ^ mask));
        j++;
      } while (j < buf.length);
      // Chunks fill the table in reading order, the second source continuing where the first
      // stopped.
      table[idx++] = new String(buf).intern();
      // After a chunk, b points at the next length char if the source has one left; otherwise the
      // loop switches sources or stops.
      if ((b += skip) < length) {
        skip = src.charAt(b);
        continue;
      }
      // Ends the loop after the second source, which keeps the switch below from running twice.
      if (secondSource) {
        break;
      }
      // Resets position, chunk length and key for the second source before the next pass.
      src = "";
      length = src.length();
      skip = 24;
      b = -1;
      key = 4;
      secondSource = true;
    }
    // The static final fields are assigned only after both sources have been read.
    encodedStrings = table;
    decodedStrings = new String[0x10];
  }

  /**
   * The unchecked cast to T lets checked exceptions leave methods that do not declare them; the
   * RuntimeException return type exists only so callers can write throw rethrow(e).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original Throwable is thrown unchanged, and this
    // method never returns a value.
    throw (T) thrown;
  }
}
