/*
 * Builds a scheduler that, on dispatch, fetches a list through a service held by the instance and
 * attaches a callback that handles both a result and an error. Nearly every step goes through
 * ReflectionAccessor: fields and methods are looked up from a numeric id plus a long key and then
 * invoked. Any InvocationTargetException is unwrapped so the underlying exception propagates, and
 * sneaky rethrows checked ones without declaring them. Per-call keys are made by XORing one base
 * key with fixed constants; the constructor splits one such key into an int, a char and a short,
 * and handleRequest rebuilds a long from those three parts. Text comes from a 13-entry table
 * filled in the static initializer, which getString decodes and caches per index on first use.
 */
package com.intellij.ide.survey;

import com.intellij.icons.AllIcons;
import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.ResourceLoader;
import com.intellij.ide.consent.dialogs.ApplicationContext;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.HostContext;
import com.intellij.ide.bootstrap.remote.RemoteProject;
import com.intellij.ide.codewithme.RemoteServiceProxy;
import com.intellij.license.action.ActionSource;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * The class is final, and all its work runs through the constructor, handleRequest and
 * dispatchPending, backed by three private static helpers for strings, argument errors and
 * rethrowing.
 */
public final class RemoteTaskScheduler extends AbstractRemoteProxy implements ThrottlingRequestScheduler {
  @NotNull
  private final Executor executor;

  @NotNull
  private RemoteServiceProxy session;

  /**
   * Holds the 13 raw entries built by the static initializer, indexed 0 to 12; getString reads an
   * entry only the first time its index is requested.
   */
  private static final String[] stringTable;
  /**
   * Same length as stringTable and filled lazily: a null slot means that index has not been
   * decoded yet, so getString decodes it and stores the interned result.
   */
  private static final String[] stringCache;

  static {
    // Decodes the packed string table; after the first entry, each entry's length is the char stored before it.
    String[] table = new String[13];
    // Next free slot in table; entries are stored in the order they are read.
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char entryLength = '\u0019';
    // Starts at -1 because the substring call pre-increments it, which also steps over the length
    // character that precedes each later entry.
    int position = -1;
    // Seed for the first pass; the second pass switches to another seed, so the same mask cycle
    // yields different XOR values there.
    int seed = 82;
    boolean lastPart = false;
    while (true) {
      char[] chars = packed.substring(++position, position + entryLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Masks repeat every 7 positions, so characters 0 and 7 of an entry get the same mask, and
        // each mask is combined with the pass seed before XORing.
        switch (index % 7) {
          case 0:
            mask = 31;
            break;
          case 1:
            mask = 49;
            break;
          case 2:
            mask = 97;
            break;
          case 3:
            mask = 76;
            break;
          case 4:
            mask = 41;
            break;
          case 5:
            mask = 33;
            break;
          default:
            mask = 81;
            break;
        }
        // Example: at index 0 of the first pass the character is XORed with 82 ^ 31 = 77.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal entries share one String instance.
      table[count++] = new String(chars).intern();
      // After moving past the entry, a remaining character supplies the next length, and position
      // then sits on that length character, which the next substring skips.
      if ((position += entryLength) < packedLength) {
        entryLength = packed.charAt(position);
        continue;
      }
      // The second pass ends the loop once its text is used up, so at most two passes run.
      if (lastPart) {
        break;
      }
      // Second pass: position and length are reset so its first entry is read the same way as the
      // first pass's first entry.
      packed = "";
      packedLength = "".length();
      entryLength = '\u0018';
      position = -1;
      seed = 8;
      lastPart = true;
    }
    // Assigned only after both passes, so the final fields refer to the completed array.
    stringTable = table;
    stringCache = new String[13];
  }

  /**
   * Checks every reference argument before the super call and derives separate keys from key. It
   * then builds a RemoteServiceProxy, stores it into a field and runs one more reflective method
   * with the split request key.
   */
  public RemoteTaskScheduler(@NotNull ResourceLoader resourceLoader,
                             @NotNull AssetSource assetSource,
                             @NotNull HostContext hostContext,
                             @NotNull ApplicationContext applicationContext,
                             @NotNull Executor executor,
                             @NotNull long key,
                             @NotNull BannerStatus bannerStatus) {
    // Each call gets its own key by XORing the shared key with a fixed constant; the superclass
    // receives one key and the proxy another.
    long superKey = key ^ 0xdf3d8004915L;
    long proxyKey = key ^ 0x72d6d40021ddL;
    long requestKey = key ^ 0x329ea32b994L;
    // The request key is split into its top 32 bits, the next 16 bits and the low 16 bits.
    // Example: 0x0000000100020003L gives high 1, mid 2 and low 3.
    int requestHigh = (int) (requestKey >>> 32);
    // Shifting left by 32 and then right by 48 keeps only bits 16 to 31.
    int requestMid = (int) (requestKey << 32 >>> 48);
    int requestLow = (int) (requestKey << 48 >>> 48);
    // Each null check passes the parameter's position, from 0 for resourceLoader up to 5 for
    // bannerStatus, and throwInvalidArgument uses it to choose the name in its message; key is a
    // primitive and gets no check.
    if (resourceLoader == null) {
      throwInvalidArgument(0);
    }
    if (assetSource == null) {
      throwInvalidArgument(1);
    }
    if (hostContext == null) {
      throwInvalidArgument(2);
    }
    if (applicationContext == null) {
      throwInvalidArgument(3);
    }
    if (executor == null) {
      throwInvalidArgument(4);
    }
    if (bannerStatus == null) {
      throwInvalidArgument(5);
    }
    // Runs after the checks, so the superclass never receives a null reference.
    super(resourceLoader, superKey, assetSource, hostContext, applicationContext, bannerStatus);
    try {
      this.executor = executor;
      RemoteServiceProxy proxy = new RemoteServiceProxy(applicationContext, proxyKey, hostContext, assetSource);
      // The field is found from a numeric id and the key and then set on this instance, so the
      // proxy is stored without a direct field assignment.
      ReflectionAccessor.field(1814533691195967854L, key).set(this, proxy);
      // The three parts are boxed as an int, a char and a short, which matches handleRequest's
      // parameter types; handleRequest reassembles them into one long.
      Object[] arguments = ReflectionAccessor.args(requestHigh, (char) requestMid, (short) requestLow);
      Method target = ReflectionAccessor.method(1814713474438523633L, key);
      try {
        // Unwrapping InvocationTargetException lets the reflected method's own exception reach the
        // caller, just as a direct call would.
        target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      // Any throwable, checked or not, leaves the constructor without being declared.
      throw sneaky(thrown);
    }
  }

  /**
   * Rebuilds a long key from three parts, then writes a sequence of entries through one reflective
   * method resolved from a single id. Each write is given putKey, a slot value read from a static
   * field and a payload.
   */
  private void handleRequest(int keyHigh, char keyMid, short keyLow) {
    try {
      // Reverses the constructor's split: high moves to bits 32 to 63, mid shifted left 48 and
      // then unsigned right 32 lands in bits 16 to 31, and low fills bits 0 to 15, with the shifts
      // clearing the sign extension of a negative short. Example: parts 1, 2 and 3 give
      // 0x0000000100020003L.
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long putKey = key ^ 0x6574d6ef3c32L;
      long projectKey = key ^ 0x64dbeb019e2L;
      long messageKey = key ^ 0x66601f3d69e5L;
      long entryKey = key ^ 0x45d579b0cbe0L;
      long checkKey = key ^ 0xdbb78a3afe0L;
      // The first write stores false in a slot read from a static field, before any text is built.
      Object[] arguments = ReflectionAccessor.args(putKey,
                                                   ReflectionAccessor.field(-6865228447084655340L, key).get(null),
                                                   Boolean.valueOf(false));
      Method target = ReflectionAccessor.method(-6758696691914529722L, key);
      try {
        target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The instance's proxy field is read and asked for the project with projectKey. The result
      // then passes through a static call, a call applying RemoteProject::getName and a call given
      // an empty string. The final value is cast to String and labels both of the next two
      // entries.
      Object proxy = ReflectionAccessor.field(-6832643482757647176L, key).get(this);
      arguments = ReflectionAccessor.args(projectKey);
      target = ReflectionAccessor.method(-6863705921666116570L, key);
      Object project;
      try {
        project = target.invoke(proxy, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args(project);
      target = ReflectionAccessor.method(-6717614423336107769L, key);
      Object optionalProject;
      try {
        optionalProject = target.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args((Function<RemoteProject, String>) RemoteProject::getName);
      target = ReflectionAccessor.method(-6717402637216395053L, key);
      Object projectName;
      try {
        projectName = target.invoke(optionalProject, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args("");
      target = ReflectionAccessor.method(-6894077404471659496L, key);
      Object nameOrEmpty;
      try {
        nameOrEmpty = target.invoke(projectName, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name = (String) nameOrEmpty;
      // Read once here; later it decides whether the labelled block below ends early.
      String marker = TokenHolder.token();
      Object firstSlot = ReflectionAccessor.field(-6865305863867785792L, key).get(null);
      // The text for each entry comes from a static call given messageKey, a string from the table
      // and an empty argument array; getString derives the table index from the two ints and the
      // low 32 bits of key.
      arguments = ReflectionAccessor.args(messageKey, getString(286256880 - 15747, -286256880 - -18384, (int) key),
                                          new Object[0]);
      target = ReflectionAccessor.method(-6755525270798660335L, key);
      String firstText;
      try {
        firstText = (String) target.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each Notification2 pairs the text with the external-link icon, entryKey and the project
      // name.
      arguments = ReflectionAccessor.args(putKey, firstSlot,
                                          new Notification2(firstText, AllIcons.Ide.External_link_arrow, entryKey, name));
      target = ReflectionAccessor.method(-6758696691914529722L, key);
      try {
        target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Labelled block: break details skips the block's remaining writes but still goes on to the
      // third entry below, whereas return ends the method without writing the third entry.
      details:
      {
        Object secondSlot = ReflectionAccessor.field(-6865042875652362989L, key).get(null);
        arguments = ReflectionAccessor.args(messageKey, getString(286256880 - 15748, -286256880 - 4032, (int) key),
                                            new Object[0]);
        target = ReflectionAccessor.method(-6755525270798660335L, key);
        String secondText;
        try {
          secondText = (String) target.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionAccessor.args(putKey, secondSlot,
                                            new Notification2(secondText, AllIcons.Ide.External_link_arrow, entryKey, name));
        target = ReflectionAccessor.method(-6758696691914529722L, key);
        try {
          target.invoke(this, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // One slot is set to false and another to null before the enabled check can set the first
        // slot to true.
        arguments = ReflectionAccessor.args(putKey, ReflectionAccessor.field(-6865108665648866014L, key).get(null),
                                            Boolean.valueOf(false));
        target = ReflectionAccessor.method(-6758696691914529722L, key);
        try {
          target.invoke(this, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ReflectionAccessor.args(putKey, ReflectionAccessor.field(-6864923209232320929L, key).get(null), null);
        target = ReflectionAccessor.method(-6758696691914529722L, key);
        try {
          target.invoke(this, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // enabled starts as the marker. When keyHigh is non-negative, a non-null marker leaves the
        // block at once, and a null marker is replaced by the result of a static call given
        // checkKey.
        Object enabled = marker;
        if (keyHigh >= 0) {
          if (enabled != null) {
            break details;
          }
          arguments = ReflectionAccessor.args(checkKey);
          target = ReflectionAccessor.method(-6712257301468196549L, key);
          try {
            enabled = target.invoke(null, arguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean enabledValue = (Boolean) enabled;
        // A false result returns before the third entry is written, so only a true result reaches
        // the write of true and the final entry.
        if (!enabledValue) {
          return;
        }
        arguments = ReflectionAccessor.args(putKey, ReflectionAccessor.field(-6865108665648866014L, key).get(null),
                                            Boolean.valueOf(true));
        target = ReflectionAccessor.method(-6758696691914529722L, key);
        try {
          target.invoke(this, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The third entry repeats the project lookup, reading the proxy field again instead of
      // reusing the earlier value, and maps with RemoteProject::getTitle in place of getName.
      Object thirdSlot = ReflectionAccessor.field(-6864923209232320929L, key).get(null);
      arguments = ReflectionAccessor.args(messageKey, getString(286256880 - 15745, 286256880 - 11154, (int) key),
                                          new Object[0]);
      target = ReflectionAccessor.method(-6755525270798660335L, key);
      String thirdText;
      try {
        thirdText = (String) target.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      Object currentProxy = ReflectionAccessor.field(-6832643482757647176L, key).get(this);
      arguments = ReflectionAccessor.args(projectKey);
      target = ReflectionAccessor.method(-6863705921666116570L, key);
      Object currentProject;
      try {
        currentProject = target.invoke(currentProxy, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args(currentProject);
      target = ReflectionAccessor.method(-6717614423336107769L, key);
      Object optionalCurrent;
      try {
        optionalCurrent = target.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args((Function<RemoteProject, String>) RemoteProject::getTitle);
      target = ReflectionAccessor.method(-6717402637216395053L, key);
      Object projectTitle;
      try {
        projectTitle = target.invoke(optionalCurrent, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args("");
      target = ReflectionAccessor.method(-6894077404471659496L, key);
      Object titleOrEmpty;
      try {
        titleOrEmpty = target.invoke(projectTitle, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Built like the first two entries, but it carries the project title instead of the name.
      arguments = ReflectionAccessor.args(putKey, thirdSlot, new Notification2(thirdText, icon, entryKey, (String) titleOrEmpty));
      target = ReflectionAccessor.method(-6758696691914529722L, key);
      try {
        target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneaky(thrown);
    }
  }

  /**
   * Picks a list source from a flag and passes another flag and a fresh value through reflective
   * calls. Then, while holding a lock on a HostContext field, it asks a service for a pending
   * object and attaches a callback that handles both success and failure.
   */
  @Override
  public void dispatchPending() {
    try {
      // Unlike handleRequest, the base key here is a fixed constant, so the derived keys are the
      // same on every call.
      long key = 5612593671363L;
      long flagKey = key ^ 0x6bbaf499baebL;
      long stateKey = key ^ 0x5d096a11d1a3L;
      long updateKey = key ^ 0x29e0f4673adL;
      long requestKey = key ^ 0x5c69178693a3L;
      List list;
      // Both flags come from one method on this instance, resolved from the same id and given a
      // different static field value along with flagKey.
      Object[] arguments = ReflectionAccessor.args(ReflectionAccessor.field(-1214097287694417269L, key).get(null), flagKey);
      Method target = ReflectionAccessor.method(-1346948541288954329L, key);
      Object firstFlag;
      try {
        firstFlag = target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A true first flag takes the list from a static call given a table string; a false flag
      // takes it from a static call with no arguments.
      if ((Boolean) firstFlag) {
        arguments = ReflectionAccessor.args(getString(-928630950 - -(char) -14441, 928630950 - (char) -16510, (int) key));
        target = ReflectionAccessor.method(-1350380310134130029L, key);
        try {
          list = (List) target.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        arguments = ReflectionAccessor.noArgs();
        target = ReflectionAccessor.method(-1346780742957194193L, key);
        try {
          list = (List) target.invoke(null, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      arguments = ReflectionAccessor.args(ReflectionAccessor.field(-1214463505699024195L, key).get(null), flagKey);
      target = ReflectionAccessor.method(-1346948541288954329L, key);
      Object secondFlag;
      try {
        secondFlag = target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second flag goes with stateKey to a static call, and that call's result is discarded.
      arguments = ReflectionAccessor.args(stateKey, (Boolean) secondFlag);
      target = ReflectionAccessor.method(-1343161260216210044L, key);
      try {
        target.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A static call with no arguments supplies a value, which is written with updateKey into the
      // slot read from a static field.
      Object slot = ReflectionAccessor.field(-1246387957262273951L, key).get(null);
      arguments = ReflectionAccessor.noArgs();
      target = ReflectionAccessor.method(-1244478575629788821L, key);
      Object value;
      try {
        value = target.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ReflectionAccessor.args(updateKey, slot, value);
      target = ReflectionAccessor.method(-1320910662788256807L, key);
      try {
        target.invoke(this, arguments);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lock is the HostContext object read from an instance field, so the request and the
      // attaching of its callback happen as one step relative to other code that locks the same
      // object.
      synchronized ((HostContext) ReflectionAccessor.field(-1246664634056901849L, key).get(this)) {
        Object service = ReflectionAccessor.field(-1214318214789644443L, key).get(this);
        // The list chosen above is passed with requestKey to a method of the service field, and
        // the result is the pending object the callback is attached to.
        arguments = ReflectionAccessor.args(requestKey, list);
        target = ReflectionAccessor.method(-1213736147313440078L, key);
        Object pending;
        try {
          pending = target.invoke(service, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The callback receives a source and an error; the second argument in this array is a
        // value read from an instance field.
        arguments = ReflectionAccessor.args((BiConsumer<ActionSource, Throwable>) (source, error) -> {
          try {
            // The callback uses a fixed key of its own, independent of the enclosing method's key.
            long callbackKey = 2885737689490L;
            long packedKey = callbackKey ^ 0x69c5e4d6d5edL;
            // The key is split into high, mid and low parts the same way as in the constructor,
            // for a reflective call that takes an int, a char and a short.
            int packedHigh = (int) (packedKey >>> 32);
            int packedMid = (int) (packedKey << 32 >>> 48);
            int packedLow = (int) (packedKey << 48 >>> 48);
            long reportKey = callbackKey ^ 0x51b24be2efcL;
            long resetKey = callbackKey ^ 0x582bf0e7b8e1L;
            long errorKey = callbackKey ^ 0x660e986ba33cL;
            String marker = TokenHolder.token();
            Object[] callArgs;
            Method call;
            // With a null marker the callback branches on error; with a non-null marker it goes
            // straight to the error write below, even when error is null.
            if (marker == null) {
              // Success path: runs the split-key call, writes a value derived from source under
              // reportKey, passes null and resetKey to another method, and then returns.
              if (error == null) {
                callArgs = ReflectionAccessor.args(ReflectionAccessor.field(-5481037178525382977L, callbackKey).get(null),
                                                   packedHigh, (char) packedMid, (short) packedLow);
                call = ReflectionAccessor.method(-5482673157809161514L, callbackKey);
                try {
                  call.invoke(this, callArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object reportSlot = ReflectionAccessor.field(-5484549522590339280L, callbackKey).get(null);
                callArgs = ReflectionAccessor.args(source);
                call = ReflectionAccessor.method(-5485351356570743574L, callbackKey);
                Object report;
                try {
                  report = call.invoke(null, callArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                callArgs = ReflectionAccessor.args(reportKey, reportSlot, report);
                call = ReflectionAccessor.method(-5694193402401081720L, callbackKey);
                try {
                  call.invoke(this, callArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                callArgs = ReflectionAccessor.args(ReflectionAccessor.field(-5482504254254812762L, callbackKey).get(null),
                                                   null, resetKey);
                call = ReflectionAccessor.method(-5481435294354313882L, callbackKey);
                try {
                  call.invoke(this, callArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
              // On failure with a null marker, a value derived from a null source is written
              // first, and control then falls through so the error is written as well.
              Object reportSlot = ReflectionAccessor.field(-5484549522590339280L, callbackKey).get(null);
              callArgs = ReflectionAccessor.args(null);
              call = ReflectionAccessor.method(-5485351356570743574L, callbackKey);
              Object report;
              try {
                report = call.invoke(null, callArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              callArgs = ReflectionAccessor.args(reportKey, reportSlot, report);
              call = ReflectionAccessor.method(-5694193402401081720L, callbackKey);
              try {
                call.invoke(this, callArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Reached on failure, or on any outcome when the marker is non-null: the error and
            // errorKey go to a static call whose result is written under reportKey.
            Object errorSlot = ReflectionAccessor.field(-5482504254254812762L, callbackKey).get(null);
            callArgs = ReflectionAccessor.args(error, errorKey);
            call = ReflectionAccessor.method(-5482633897859910705L, callbackKey);
            Object errorReport;
            try {
              errorReport = call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionAccessor.args(reportKey, errorSlot, errorReport);
            call = ReflectionAccessor.method(-5694193402401081720L, callbackKey);
            try {
              call.invoke(this, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            // Exceptions from the callback are rethrown unchecked, because BiConsumer's method
            // declares no checked exceptions.
            throw sneaky(thrown);
          }
        }, ReflectionAccessor.field(-1214834709824695170L, key).get(this));
        // The callback and the field value go to a method invoked on the pending object.
        target = ReflectionAccessor.method(-1244915725862070629L, key);
        try {
          target.invoke(pending, arguments);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw sneaky(thrown);
    }
  }

  // Reports a null constructor argument by its position.
  private static void throwInvalidArgument(int index) {
    long key = 128204942020143L;
    // A non-null marker skips the switch and leaves the first format argument null.
    String marker = TokenHolder.token();
    String format = getString(168293880 - (char) -9762, -168293880 - -(char) -24463, (int) key);
    Object[] arguments = new Object[3];
    if (marker == null) {
      // Index 0 and any value outside 1 to 5 share the default branch; the format string and the
      // other two arguments come from the table no matter which index is given.
      switch (index) {
        case 1:
          arguments[0] = getString(168293880 - (char) -9760, 168293880 - (char) -27961, (int) key);
          break;
        case 2:
          arguments[0] = getString(168293880 - (char) -9761, 168293880 - (char) -20046, (int) key);
          break;
        case 3:
          arguments[0] = getString(168293880 - (char) -9758, -168293880 - -(char) -21013, (int) key);
          break;
        case 4:
          arguments[0] = getString(168293880 - (char) -9759, -168293880 - -(char) -4441, (int) key);
          break;
        case 5:
          arguments[0] = getString(168293880 - (char) -9756, 168293880 - (char) -24707, (int) key);
          break;
        default:
          arguments[0] = getString(168293880 - (char) -9763, -168293880 - -(char) -22702, (int) key);
          break;
      }
    }
    arguments[1] = getString(168293880 - (char) -9757, -168293880 - -(char) -10623, (int) key);
    arguments[2] = getString(168293880 - (char) -9754, 168293880 - (char) -28226, (int) key);
    String message = String.format(format, arguments);
    // IllegalArgumentException is unchecked, so the constructor's signature needs no throws clause
    // for it.
    throw new IllegalArgumentException(message);
  }

  // Decodes an entry of the string table once and caches it.
  private static String getString(int id, int seed, int key) {
    // XORing with key and 0x1231 and masking to 16 bits gives the table index. The result must
    // fall between 0 and 12, because both arrays hold 13 slots; a larger index throws
    // ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0x1231) & 0xffff;
    // Only the first request for an index does the work; later calls return the cached string.
    if (RemoteTaskScheduler.stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int offset;
      // The low byte of the entry's first character selects an offset from a fixed mapping; values
      // 0 to 254 have their own cases and 255 takes the default.
      switch (chars[0] & 0xff) {
        case 0: offset = 229; break;
        case 1: offset = 206; break;
        case 2: offset = 255; break;
        case 3: offset = 6; break;
        case 4: offset = 34; break;
        case 5: offset = 247; break;
        case 6: offset = 216; break;
        case 7: offset = 147; break;
        case 8: offset = 112; break;
        case 9: offset = 134; break;
        case 10: offset = 122; break;
        case 11: offset = 180; break;
        case 12: offset = 33; break;
        case 13: offset = 148; break;
        case 14: offset = 167; break;
        case 15: offset = 159; break;
        case 16: offset = 5; break;
        case 17: offset = 236; break;
        case 18: offset = 241; break;
        case 19: offset = 187; break;
        case 20: offset = 223; break;
        case 21: offset = 138; break;
        case 22: offset = 9; break;
        case 23: offset = 106; break;
        case 24: offset = 58; break;
        case 25: offset = 213; break;
        case 26: offset = 135; break;
        case 27: offset = 251; break;
        case 28: offset = 74; break;
        case 29: offset = 214; break;
        case 30: offset = 120; break;
        case 31: offset = 164; break;
        case 32: offset = 201; break;
        case 33: offset = 190; break;
        case 34: offset = 232; break;
        case 35: offset = 169; break;
        case 36: offset = 152; break;
        case 37: offset = 140; break;
        case 38: offset = 121; break;
        case 39: offset = 186; break;
        case 40: offset = 116; break;
        case 41: offset = 124; break;
        case 42: offset = 105; break;
        case 43: offset = 149; break;
        case 44: offset = 35; break;
        case 45: offset = 246; break;
        case 46: offset = 31; break;
        case 47: offset = 38; break;
        case 48: offset = 222; break;
        case 49: offset = 71; break;
        case 50: offset = 96; break;
        case 51: offset = 239; break;
        case 52: offset = 212; break;
        case 53: offset = 26; break;
        case 54: offset = 231; break;
        case 55: offset = 243; break;
        case 56: offset = 72; break;
        case 57: offset = 45; break;
        case 58: offset = 97; break;
        case 59: offset = 66; break;
        case 60: offset = 27; break;
        case 61: offset = 125; break;
        case 62: offset = 132; break;
        case 63: offset = 86; break;
        case 64: offset = 158; break;
        case 65: offset = 226; break;
        case 66: offset = 202; break;
        case 67: offset = 64; break;
        case 68: offset = 198; break;
        case 69: offset = 78; break;
        case 70: offset = 248; break;
        case 71: offset = 127; break;
        case 72: offset = 75; break;
        case 73: offset = 118; break;
        case 74: offset = 245; break;
        case 75: offset = 12; break;
        case 76: offset = 36; break;
        case 77: offset = 77; break;
        case 78: offset = 137; break;
        case 79: offset = 242; break;
        case 80: offset = 54; break;
        case 81: offset = 141; break;
        case 82: offset = 205; break;
        case 83: offset = 73; break;
        case 84: offset = 49; break;
        case 85: offset = 218; break;
        case 86: offset = 143; break;
        case 87: offset = 28; break;
        case 88: offset = 21; break;
        case 89: offset = 4; break;
        case 90: offset = 14; break;
        case 91: offset = 174; break;
        case 92: offset = 178; break;
        case 93: offset = 29; break;
        case 94: offset = 191; break;
        case 95: offset = 0; break;
        case 96: offset = 230; break;
        case 97: offset = 237; break;
        case 98: offset = 192; break;
        case 99: offset = 172; break;
        case 100: offset = 195; break;
        case 101: offset = 62; break;
        case 102: offset = 1; break;
        case 103: offset = 225; break;
        case 104: offset = 153; break;
        case 105: offset = 15; break;
        case 106: offset = 240; break;
        case 107: offset = 139; break;
        case 108: offset = 130; break;
        case 109: offset = 99; break;
        case 110: offset = 115; break;
        case 111: offset = 131; break;
        case 112: offset = 166; break;
        case 113: offset = 136; break;
        case 114: offset = 50; break;
        case 115: offset = 199; break;
        case 116: offset = 175; break;
        case 117: offset = 85; break;
        case 118: offset = 113; break;
        case 119: offset = 23; break;
        case 120: offset = 217; break;
        case 121: offset = 250; break;
        case 122: offset = 244; break;
        case 123: offset = 183; break;
        case 124: offset = 20; break;
        case 125: offset = 146; break;
        case 126: offset = 133; break;
        case 127: offset = 249; break;
        case 128: offset = 39; break;
        case 129: offset = 55; break;
        case 130: offset = 100; break;
        case 131: offset = 204; break;
        case 132: offset = 8; break;
        case 133: offset = 19; break;
        case 134: offset = 129; break;
        case 135: offset = 220; break;
        case 136: offset = 103; break;
        case 137: offset = 144; break;
        case 138: offset = 7; break;
        case 139: offset = 67; break;
        case 140: offset = 114; break;
        case 141: offset = 47; break;
        case 142: offset = 203; break;
        case 143: offset = 227; break;
        case 144: offset = 181; break;
        case 145: offset = 207; break;
        case 146: offset = 185; break;
        case 147: offset = 41; break;
        case 148: offset = 173; break;
        case 149: offset = 176; break;
        case 150: offset = 95; break;
        case 151: offset = 56; break;
        case 152: offset = 233; break;
        case 153: offset = 60; break;
        case 154: offset = 162; break;
        case 155: offset = 252; break;
        case 156: offset = 234; break;
        case 157: offset = 57; break;
        case 158: offset = 32; break;
        case 159: offset = 91; break;
        case 160: offset = 84; break;
        case 161: offset = 89; break;
        case 162: offset = 63; break;
        case 163: offset = 254; break;
        case 164: offset = 219; break;
        case 165: offset = 83; break;
        case 166: offset = 154; break;
        case 167: offset = 2; break;
        case 168: offset = 61; break;
        case 169: offset = 46; break;
        case 170: offset = 210; break;
        case 171: offset = 126; break;
        case 172: offset = 101; break;
        case 173: offset = 48; break;
        case 174: offset = 69; break;
        case 175: offset = 104; break;
        case 176: offset = 65; break;
        case 177: offset = 90; break;
        case 178: offset = 182; break;
        case 179: offset = 11; break;
        case 180: offset = 145; break;
        case 181: offset = 215; break;
        case 182: offset = 208; break;
        case 183: offset = 196; break;
        case 184: offset = 155; break;
        case 185: offset = 108; break;
        case 186: offset = 209; break;
        case 187: offset = 160; break;
        case 188: offset = 59; break;
        case 189: offset = 42; break;
        case 190: offset = 30; break;
        case 191: offset = 156; break;
        case 192: offset = 18; break;
        case 193: offset = 43; break;
        case 194: offset = 168; break;
        case 195: offset = 81; break;
        case 196: offset = 171; break;
        case 197: offset = 197; break;
        case 198: offset = 193; break;
        case 199: offset = 53; break;
        case 200: offset = 24; break;
        case 201: offset = 253; break;
        case 202: offset = 117; break;
        case 203: offset = 161; break;
        case 204: offset = 25; break;
        case 205: offset = 170; break;
        case 206: offset = 228; break;
        case 207: offset = 221; break;
        case 208: offset = 70; break;
        case 209: offset = 107; break;
        case 210: offset = 22; break;
        case 211: offset = 128; break;
        case 212: offset = 119; break;
        case 213: offset = 224; break;
        case 214: offset = 44; break;
        case 215: offset = 37; break;
        case 216: offset = 94; break;
        case 217: offset = 87; break;
        case 218: offset = 93; break;
        case 219: offset = 235; break;
        case 220: offset = 150; break;
        case 221: offset = 211; break;
        case 222: offset = 163; break;
        case 223: offset = 123; break;
        case 224: offset = 188; break;
        case 225: offset = 151; break;
        case 226: offset = 109; break;
        case 227: offset = 110; break;
        case 228: offset = 80; break;
        case 229: offset = 194; break;
        case 230: offset = 165; break;
        case 231: offset = 76; break;
        case 232: offset = 82; break;
        case 233: offset = 157; break;
        case 234: offset = 238; break;
        case 235: offset = 111; break;
        case 236: offset = 179; break;
        case 237: offset = 102; break;
        case 238: offset = 16; break;
        case 239: offset = 68; break;
        case 240: offset = 200; break;
        case 241: offset = 3; break;
        case 242: offset = 10; break;
        case 243: offset = 184; break;
        case 244: offset = 98; break;
        case 245: offset = 88; break;
        case 246: offset = 17; break;
        case 247: offset = 177; break;
        case 248: offset = 79; break;
        case 249: offset = 189; break;
        case 250: offset = 92; break;
        case 251: offset = 40; break;
        case 252: offset = 51; break;
        case 253: offset = 142; break;
        case 254: offset = 52; break;
        default: offset = 13; break;
      }
      // Both masks start from a byte of seed ^ key, the low byte and the second byte, each reduced
      // by offset and wrapped into 0 to 255. Example: a low byte of 16 with offset 34 gives -18,
      // which becomes 238.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate masks. After each character, its mask is rotated right
      // by 3 bits within a byte and XORed with the character just produced, so every output
      // depends on the earlier ones of the same parity. Example: mask 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // The string is interned before caching, so repeated requests return the same instance.
      RemoteTaskScheduler.stringCache[index] = new String(chars).intern();
    }
    return RemoteTaskScheduler.stringCache[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneaky(Throwable throwable) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneaky(e); no value is ever
    // returned.
    throw (T) throwable;
  }
}
