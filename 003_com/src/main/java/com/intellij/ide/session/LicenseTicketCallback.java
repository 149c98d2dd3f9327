/*
 * Obtains, reports and stores a license ticket for an application. requestTicket reads the earlier
 * license outcome from errorRef and may fetch a fresh ticket from serverUrl. It publishes the
 * fetch result through newLicenseRef and builds a user message from the outcome's subtype. It then
 * applies the ticket through activationManager, shows or expires notifications, and may store two
 * parts of the ticket. Most calls go through members that ReflectionAccessor resolves from a
 * numeric id and a long key; invoke calls them so the target's own exception surfaces, and every
 * throwable is rethrown unchanged through sneakyThrow. Message keys come from decryptString, which
 * decodes and caches entries of a string table built once in the static initializer.
 */
package com.intellij.ide.session;

import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.OfflineChecker;
import com.intellij.ide.codewithme.ApplicationCallback;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.config.xml.NotificationParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

/**
 * Keeps only the five constructor values; newLicenseRef is the one holder this class writes, and
 * the other four are only read.
 */
class LicenseTicketCallback implements ApplicationCallback {
  /**
   * Holder of the earlier license outcome; requestTicket casts its value to LicenseInfo and
   * branches on the subtype, and a null value selects the notification-expiry path.
   */
  final Ref errorRef;
  /**
   * When false, requestTicket never fetches, so the ticket it uses is whatever newLicenseRef
   * already holds from before the call.
   */
  final boolean allowOldTicketReuse;
  /**
   * Server address passed, together with requestKey, to the fetch member on activationManager.
   */
  final String serverUrl;
  /**
   * Output holder: a fetch attempt in requestTicket sets it to the new ticket or to null, and both
   * requestTicket and checkTicket read the ticket back from it.
   */
  final Ref newLicenseRef;
  /**
   * Receiver of most reflective calls and owner of the fields read through ReflectionAccessor.
   */
  final ActivationManager activationManager;
  /**
   * First-stage string table filled once by the static initializer; decryptString decodes entries
   * from it on demand.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings with three slots; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decryptedStrings;

  static {
    // Splits the packed text into length-prefixed segments and decodes each into the next slot;
    // decoded has room for three segments, so the packed text must hold at most three.
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first segment; each later segment length is read from the character that
    // follows the previous segment.
    char segmentLength = 'P';
    // Starts at -1 so that the first increment inside the loop lands on 0.
    int offset = -1;
    while (true) {
      // The increment skips one character before each segment: on the first pass it moves from -1
      // to 0, and on later passes it steps over the length character read at the end of the
      // previous pass.
      offset++;
      // Each segment is copied into its own array, so decoding never changes the packed text.
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int k = 0;
      do {
        int mask;
        // Each position is XORed with 51 combined with one of seven masks chosen by k mod 7, so
        // the mask sequence repeats every seven characters.
        switch (k % 7) {
          case 0:
            mask = 107;
            break;
          case 1:
            mask = 75;
            break;
          case 2:
            mask = 17;
            break;
          case 3:
            mask = 34;
            break;
          case 4:
            mask = 126;
            break;
          case 5:
            mask = 28;
            break;
          default:
            mask = 93;
            break;
        }
        // The step is a plain XOR, so applying it twice with the same mask restores the input
        // character.
        chars[k] = (char) (chars[k] ^ (51 ^ mask));
        k++;
      } while (k < chars.length);
      // Interning makes equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the segment; if text remains, the character there gives the next segment's
      // length, otherwise decoding stops.
      if ((offset += segmentLength) < packedLength) {
        segmentLength = packed.charAt(offset);
      } else {
        break;
      }
    }
    // encryptedStrings keeps this first-stage result; decryptString applies a second,
    // key-dependent stage to it.
    encryptedStrings = decoded;
    decryptedStrings = new String[3];
  }

  /**
   * Only stores the references and checks none of them, so a null argument surfaces later where
   * requestTicket or checkTicket dereference it.
   */
  LicenseTicketCallback(ActivationManager activationManager, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
    this.activationManager = activationManager;
    this.errorRef = errorRef;
    this.allowOldTicketReuse = allowOldTicketReuse;
    this.serverUrl = serverUrl;
    this.newLicenseRef = newLicenseRef;
  }

  /**
   * Runs the whole ticket cycle, and every exception leaves through the outer catch with its type
   * unchanged. With flag 0 it fetches if allowed, runs the readiness check, applies the ticket and
   * updates notifications. If the check passes it returns from inside the proceed block. With a
   * nonzero flag it skips the readiness check and reaches the final store step, which does nothing
   * only when the ticket is null.
   */
  @Override
  public void requestTicket(Application application) {
    try {
      // Base key; every derived key below is this value XORed with its own constant, and the same
      // base is passed to ReflectionAccessor to resolve each member.
      long key = 93927464194105L;
      // Keys handed to the reflectively resolved members.
      long requestKey = key ^ 0x61145689a482L;
      long formatKey = key ^ 0x12e4d3064554L;
      // Splits the 64-bit key into its top 32 bits and the two 16-bit halves of the lower word:
      // >>> 32 keeps bits 32 to 63, << 32 >>> 48 keeps bits 16 to 31, and << 48 >>> 48 keeps bits
      // 0 to 15. They are passed as int, char and short below.
      int formatKeyHigh = (int) (formatKey >>> 32);
      int formatKeyMid = (int) (formatKey << 32 >>> 48);
      int formatKeyLow = (int) (formatKey << 48 >>> 48);
      long bundleKey = key ^ 0x51fd3f119a80L;
      long detailKey = key ^ 0xe764ea196abL;
      long expiredFormatKey = key ^ 0x65f3935e9193L;
      long readyKey = key ^ 0x5cfd77744dd0L;
      long applyKey = key ^ 0x743bf100344dL;
      // Same three-way split as formatKey, here for the apply call.
      int applyKeyHigh = (int) (applyKey >>> 32);
      int applyKeyMid = (int) (applyKey << 32 >>> 48);
      int applyKeyLow = (int) (applyKey << 48 >>> 48);
      long resetKey = key ^ 0x1267ce8d41a4L;
      // Same three-way split, here for the product state reset call.
      int resetKeyHigh = (int) (resetKey >>> 32);
      int resetKeyMid = (int) (resetKey << 32 >>> 48);
      int resetKeyLow = (int) (resetKey << 48 >>> 48);
      long acceptKey = key ^ 0x1beb39260594L;
      long notifyKey = key ^ 0x37958e2ef98aL;
      long expireKey = key ^ 0x7a1872fb3ab3L;
      long checkerKey = key ^ 0x415388e18a21L;
      // Same three-way split, here for the offline checker call.
      int checkerKeyHigh = (int) (checkerKey >>> 32);
      int checkerKeyMid = (int) (checkerKey << 32 >>> 48);
      int checkerKeyLow = (int) (checkerKey << 48 >>> 48);
      long sourceKey = key ^ 0xaffced4ec7dL;
      long showKey = key ^ 0xcd968e7b1a5L;
      long firstPartKey = key ^ 0x56a4497bddc4L;
      long secondPartKey = key ^ 0x2dc5449858e0L;
      long storeKey = key ^ 0x3a6c047ecf01L;

      // Reads a field of activationManager and calls a member on it with false before any license
      // logic; checkTicket begins with the same pair of steps.
      Object stateHolder = ReflectionAccessor.field(5914757020302147239L, key).get(activationManager);
      invoke(ReflectionAccessor.method(5886350538552092866L, key), stateHolder, ReflectionAccessor.args(false));
      // A null value makes every instanceof test below false, so it selects no message branch.
      LicenseInfo licenseInfo = (LicenseInfo) errorRef.get();
      // Control flag of the protected build; selects between the regular and the alternative paths.
      int flag = ProductInfo.controlFlag();
      // Stays null unless a branch below formats one; a null message later means no shown
      // notification text and null notification params.
      String message = null;

      // Trace: with flag 0, allowOldTicketReuse true and an OfflineLicenseInfo, this is false, so
      // no fetch happens and the ticket later comes from the existing newLicenseRef value; with a
      // TicketReuseInfo it is true.
      boolean requestNewTicket = allowOldTicketReuse
                                 && (flag != 0 || licenseInfo instanceof TicketReuseInfo || licenseInfo instanceof ExpiredTicketInfo);
      if (requestNewTicket) {
        Ticket newTicket = null;
        String ticketError = null;
        try {
          // Fetch member on activationManager, called with the server address and requestKey.
          newTicket = (Ticket) invoke(ReflectionAccessor.method(5911110514202665426L, key), activationManager,
                                      ReflectionAccessor.args(serverUrl, requestKey));
        }
        catch (ExceptionIntellij e) {
          // The text for this failure comes from a member of the exception itself, while
          // TicketFetchException supplies its plain message; any other throwable skips
          // newLicenseRef.set and leaves the method.
          ticketError = (String) invoke(ReflectionAccessor.method(6047285211529194872L, key), e, ReflectionAccessor.noArgs());
        }
        catch (TicketFetchException e) {
          ticketError = e.getMessage();
        }
        // Writes even when the fetch failed, so an earlier ticket in newLicenseRef is replaced by
        // null.
        newLicenseRef.set(newTicket);
        // An ExpiredTicketInfo failure builds no message here; with flag 0 it gets one from the
        // ExpiredTicketInfo branch below instead.
        if (newTicket == null && (flag != 0 || licenseInfo instanceof TicketReuseInfo)) {
          // Formatter that takes the license info and the error text, with formatKey spread over
          // the int, char and short slots.
          message = (String) invoke(ReflectionAccessor.method(5911040647781221844L, key), null,
                                    ReflectionAccessor.args(formatKeyHigh, (char) formatKeyMid, licenseInfo, (short) formatKeyLow, ticketError));
        }
      }

      Ticket ticket;
      // With a nonzero flag none of the subtype-based message branches run.
      if (flag != 0) {
        ticket = (Ticket) (Object) message;
      }
      else {
        // Runs only when the fetch step left no message, as after a successful fetch or when no
        // fetch was tried.
        if (message == null) {
          if (licenseInfo instanceof TicketReuseInfo) {
            // No detail text is passed for TicketReuseInfo, unlike the offline and server cases.
            message = (String) invoke(ReflectionAccessor.method(5911040647781221844L, key), null,
                                      ReflectionAccessor.args(formatKeyHigh, (char) formatKeyMid, licenseInfo, (short) formatKeyLow, null));
          }
          else if (licenseInfo instanceof OfflineLicenseInfo) {
            // Resolves bundle text for the key that decryptString returns, with no format
            // arguments, and passes it as the detail of the formatted message.
            Object text = invoke(ReflectionAccessor.method(5862202459416690292L, key), null,
                                 ReflectionAccessor.args(bundleKey, decryptString(-824430300 - -(char) -26979, -824430300 - -(char) -30204, (int) key), new Object[0]));
            message = (String) invoke(ReflectionAccessor.method(5911040647781221844L, key), null,
                                      ReflectionAccessor.args(formatKeyHigh, (char) formatKeyMid, licenseInfo, (short) formatKeyLow, text));
          }
          else if (licenseInfo instanceof ServerLicenseInfo) {
            // Same as the offline case, using a different entry of the string table.
            Object text = invoke(ReflectionAccessor.method(5862202459416690292L, key), null,
                                 ReflectionAccessor.args(bundleKey, decryptString(-824430300 - -(char) -26980, -824430300 - -20276, (int) key), new Object[0]));
            message = (String) invoke(ReflectionAccessor.method(5911040647781221844L, key), null,
                                      ReflectionAccessor.args(formatKeyHigh, (char) formatKeyMid, licenseInfo, (short) formatKeyLow, text));
          }
          else if (licenseInfo instanceof ExpiredTicketInfo) {
            ExpiredTicketInfo expiredTicketInfo = (ExpiredTicketInfo) licenseInfo;
            // The message combines the expired ticket's own text with a detail read through a
            // member of it using detailKey.
            String reason = expiredTicketInfo.getMessage();
            Object detail = invoke(ReflectionAccessor.method(5911371736132342807L, key), expiredTicketInfo,
                                   ReflectionAccessor.args(detailKey));
            message = (String) invoke(ReflectionAccessor.method(6047438048262485130L, key), null,
                                      ReflectionAccessor.args(reason, detail, expiredFormatKey));
          }
        }
        // Can be a ticket left by an earlier call when no fetch happened in this one.
        ticket = (Ticket) newLicenseRef.get();
      }

      // Starts true so that, with a nonzero flag, the block below runs without the readiness
      // check.
      boolean proceed = true;
      if (flag == 0) {
        // Readiness check on activationManager; if it returns false with flag 0, the notification
        // block is skipped and control falls through to the store step at the end.
        proceed = (Boolean) invoke(ReflectionAccessor.method(6047370849261603637L, key), activationManager,
                                   ReflectionAccessor.args(readyKey));
        if (proceed) {
          // Applies the current ticket, which may be null, before the product state field is reset
          // below.
          invoke(ReflectionAccessor.method(5886879337093517352L, key), activationManager,
                 ReflectionAccessor.args(applyKeyHigh, (char) applyKeyMid, ticket, (short) applyKeyLow));
        }
      }
      if (proceed) {
        // The same field is read again as a ProductInfo in the no-ticket branch below.
        Object productState = ReflectionAccessor.field(5914230404366706327L, key).get(activationManager);
        invoke(ReflectionAccessor.method(5896826716967988417L, key), productState,
               ReflectionAccessor.args(resetKeyHigh, (char) resetKeyMid, (short) resetKeyLow));
        // Title shared by the shown notification and the expiry predicate.
        String title = (String) invoke(ReflectionAccessor.method(5862202459416690292L, key), null,
                                       ReflectionAccessor.args(bundleKey, decryptString(-824430300 - -(char) -26977, -824430300 - -(char) -30438, (int) key), new Object[0]));

        // Success branch: with flag 0 it runs only when a ticket exists.
        if (flag != 0 || ticket != null) {
          if (flag == 0) {
            // Hands the ticket to activationManager before any notification is shown.
            invoke(ReflectionAccessor.method(5912584766142602368L, key), activationManager,
                   ReflectionAccessor.args(acceptKey, ticket));
          }
          // Fixed to ERROR; the lambda below captures it, so it must stay effectively final.
          NotificationType type = NotificationType.ERROR;
          // A message is shown for any outcome except an expired one; an expired outcome that
          // still ends with a ticket shows nothing.
          if (flag == 0 && message != null && !(licenseInfo instanceof ExpiredTicketInfo)) {
            invoke(ReflectionAccessor.method(5980138012476719617L, key), null,
                   ReflectionAccessor.args(title, notifyKey, message, type));
          }
          else if (licenseInfo == null) {
            invoke(ReflectionAccessor.method(5937620618980677814L, key), null,
                   ReflectionAccessor.args((Predicate<Notification>) notification -> matchesNotification(type, title, notification), expireKey));
          }
        }

        // Failure branch: with flag 0 exactly one of this and the success branch runs, decided by
        // whether a ticket exists; with a nonzero flag both run.
        if (flag != 0 || ticket == null) {
          boolean handled = false;
          // The offline checker is tried first, only with flag 0 and only when the field holds an
          // OfflineChecker; a true result ends the failure handling.
          if (flag == 0 && ReflectionAccessor.field(5914293673475488106L, key).get(activationManager) instanceof OfflineChecker) {
            OfflineChecker checker = (OfflineChecker) ReflectionAccessor.field(5914293673475488106L, key).get(activationManager);
            handled = (Boolean) invoke(ReflectionAccessor.method(6048132820311622376L, key), checker,
                                       ReflectionAccessor.args(checkerKeyHigh, (char) checkerKeyMid, (short) checkerKeyLow));
          }
          // Fallback: reports the failure through ProductInfo with the application, an asset
          // source taken from the checker field and the params built below.
          if (!handled) {
            ProductInfo productInfo = (ProductInfo) ReflectionAccessor.field(5914230404366706327L, key).get(activationManager);
            Object checkerState = ReflectionAccessor.field(5914293673475488106L, key).get(activationManager);
            AssetSource source = (AssetSource) invoke(ReflectionAccessor.method(5907590651297790088L, key), checkerState,
                                                      ReflectionAccessor.args(sourceKey));
            // Params are null when there is no message, so the callee gets no title or text from
            // this method.
            NotificationParams params = message != null ? new NotificationParams<>(title, message) : null;
            invoke(ReflectionAccessor.method(5921052737002609191L, key), productInfo,
                   ReflectionAccessor.args(showKey, application, source, params));
          }
        }
        // With flag 0 the method ends here, so the store step below runs only with a nonzero flag
        // or after a failed readiness check.
        if (flag == 0) {
          return;
        }
      }

      // There is nothing to store without a ticket.
      if (ticket == null) {
        return;
      }
      // Two values read from the ticket are stored together on activationManager; checkTicket ends
      // with the same three calls.
      Object firstPart = invoke(ReflectionAccessor.method(5911946810453581859L, key), ticket, ReflectionAccessor.args(firstPartKey));
      Object secondPart = invoke(ReflectionAccessor.method(5911868970299630333L, key), ticket, ReflectionAccessor.args(secondPartKey));
      invoke(ReflectionAccessor.method(5912686481184713642L, key), activationManager,
             ReflectionAccessor.args(storeKey, firstPart, secondPart));
    }
    catch (Throwable t) {
      // Rethrows the original throwable without wrapping it; the throw keyword only satisfies the
      // compiler, since sneakyThrow never returns normally.
      throw sneakyThrow(t);
    }
  }

  /**
   * Stores the parts of the ticket held in newLicenseRef, with the caller's key used both to
   * derive argument keys and to resolve each member. A key of zero or more returns early when no
   * ticket is held and stores on activationManager. A negative key skips the null check and calls
   * the store member on the ticket itself.
   */
  @Override
  public void checkTicket(long key) {
    try {
      // Argument keys for the two reads and the store, each formed by XORing the caller's key with
      // its own constant.
      long firstPartKey = key ^ 0x6bc174901037L;
      long secondPartKey = key ^ 0x10a079739513L;
      long storeKey = key ^ 0x709399502f2L;
      // Same preliminary field read and call with false as at the start of requestTicket.
      Object stateHolder = ReflectionAccessor.field(-6924762400399772844L, key).get(activationManager);
      invoke(ReflectionAccessor.method(-7186696322106759887L, key), stateHolder, ReflectionAccessor.args(false));
      Ticket ticket = (Ticket) newLicenseRef.get();
      Object target = ticket;
      // Trace: key 5 with a ticket present stores on activationManager, key 5 with none returns,
      // and key -5 invokes the store member on the ticket object.
      if (key >= 0L) {
        if (target == null) {
          return;
        }
        target = activationManager;
      }
      Object firstPart = invoke(ReflectionAccessor.method(-6919700390804116016L, key), ticket, ReflectionAccessor.args(firstPartKey));
      Object secondPart = invoke(ReflectionAccessor.method(-6919762253051400434L, key), ticket, ReflectionAccessor.args(secondPartKey));
      invoke(ReflectionAccessor.method(-6918329050684512679L, key), target,
             ReflectionAccessor.args(storeKey, firstPart, secondPart));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Predicate behind requestTicket's expiry call. The cheap type comparison runs first, and only a
   * matching type reaches the reflected title comparison. That comparison receives the expected
   * title and the notification's own title, in that order.
   */
  private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
    try {
      long key = 49262736965630L;
      ProductInfo.controlFlag();
      if (type != notification.getType()) {
        return false;
      }
      return (Boolean) invoke(ReflectionAccessor.method(-113061108655058578L, key), null,
                              ReflectionAccessor.args(title, notification.getTitle()));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Invokes the method and rethrows the exception thrown by the target itself.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping lets the catch clauses in requestTicket see ExceptionIntellij and
      // TicketFetchException themselves instead of InvocationTargetException; other reflection
      // errors such as IllegalAccessException pass through unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Returns the table entry selected by id and salt, decoding it on first use. The index is the
   * low 16 bits of id XOR salt XOR a constant. It must land on 0, 1 or 2, or the array access
   * throws.
   */
  private static String decryptString(int id, int keySeed, int salt) {
    int index = (id ^ salt ^ 0xffff97f8) & 0xffff;
    // A slot that has already been decoded is returned straight from the cache on later calls.
    if (decryptedStrings[index] == null) {
      char[] encrypted = encryptedStrings[index].toCharArray();
      int baseKey;
      // The low byte of the first character picks one of 256 base values; every byte value from 0
      // to 254 has its own arm, and the default covers 255.
      switch (encrypted[0] & 0xff) {
        case 0:
          baseKey = 139;
          break;
        case 1:
          baseKey = 41;
          break;
        case 2:
          baseKey = 221;
          break;
        case 3:
          baseKey = 90;
          break;
        case 4:
          baseKey = 234;
          break;
        case 5:
          baseKey = 51;
          break;
        case 6:
          baseKey = 93;
          break;
        case 7:
          baseKey = 87;
          break;
        case 8:
          baseKey = 74;
          break;
        case 9:
          baseKey = 166;
          break;
        case 10:
          baseKey = 131;
          break;
        case 11:
          baseKey = 197;
          break;
        case 12:
          baseKey = 3;
          break;
        case 13:
          baseKey = 245;
          break;
        case 14:
          baseKey = 60;
          break;
        case 15:
          baseKey = 211;
          break;
        case 16:
          baseKey = 4;
          break;
        case 17:
          baseKey = 82;
          break;
        case 18:
          baseKey = 229;
          break;
        case 19:
          baseKey = 100;
          break;
        case 20:
          baseKey = 9;
          break;
        case 21:
          baseKey = 174;
          break;
        case 22:
          baseKey = 130;
          break;
        case 23:
          baseKey = 140;
          break;
        case 24:
          baseKey = 80;
          break;
        case 25:
          baseKey = 136;
          break;
        case 26:
          baseKey = 112;
          break;
        case 27:
          baseKey = 122;
          break;
        case 28:
          baseKey = 183;
          break;
        case 29:
          baseKey = 184;
          break;
        case 30:
          baseKey = 217;
          break;
        case 31:
          baseKey = 255;
          break;
        case 32:
          baseKey = 6;
          break;
        case 33:
          baseKey = 114;
          break;
        case 34:
          baseKey = 32;
          break;
        case 35:
          baseKey = 119;
          break;
        case 36:
          baseKey = 35;
          break;
        case 37:
          baseKey = 68;
          break;
        case 38:
          baseKey = 235;
          break;
        case 39:
          baseKey = 170;
          break;
        case 40:
          baseKey = 193;
          break;
        case 41:
          baseKey = 71;
          break;
        case 42:
          baseKey = 7;
          break;
        case 43:
          baseKey = 63;
          break;
        case 44:
          baseKey = 121;
          break;
        case 45:
          baseKey = 29;
          break;
        case 46:
          baseKey = 251;
          break;
        case 47:
          baseKey = 175;
          break;
        case 48:
          baseKey = 179;
          break;
        case 49:
          baseKey = 254;
          break;
        case 50:
          baseKey = 207;
          break;
        case 51:
          baseKey = 178;
          break;
        case 52:
          baseKey = 202;
          break;
        case 53:
          baseKey = 8;
          break;
        case 54:
          baseKey = 241;
          break;
        case 55:
          baseKey = 78;
          break;
        case 56:
          baseKey = 25;
          break;
        case 57:
          baseKey = 23;
          break;
        case 58:
          baseKey = 105;
          break;
        case 59:
          baseKey = 39;
          break;
        case 60:
          baseKey = 224;
          break;
        case 61:
          baseKey = 141;
          break;
        case 62:
          baseKey = 52;
          break;
        case 63:
          baseKey = 143;
          break;
        case 64:
          baseKey = 157;
          break;
        case 65:
          baseKey = 206;
          break;
        case 66:
          baseKey = 14;
          break;
        case 67:
          baseKey = 1;
          break;
        case 68:
          baseKey = 231;
          break;
        case 69:
          baseKey = 26;
          break;
        case 70:
          baseKey = 81;
          break;
        case 71:
          baseKey = 244;
          break;
        case 72:
          baseKey = 199;
          break;
        case 73:
          baseKey = 21;
          break;
        case 74:
          baseKey = 37;
          break;
        case 75:
          baseKey = 58;
          break;
        case 76:
          baseKey = 160;
          break;
        case 77:
          baseKey = 188;
          break;
        case 78:
          baseKey = 216;
          break;
        case 79:
          baseKey = 49;
          break;
        case 80:
          baseKey = 91;
          break;
        case 81:
          baseKey = 169;
          break;
        case 82:
          baseKey = 182;
          break;
        case 83:
          baseKey = 16;
          break;
        case 84:
          baseKey = 124;
          break;
        case 85:
          baseKey = 232;
          break;
        case 86:
          baseKey = 159;
          break;
        case 87:
          baseKey = 27;
          break;
        case 88:
          baseKey = 190;
          break;
        case 89:
          baseKey = 142;
          break;
        case 90:
          baseKey = 40;
          break;
        case 91:
          baseKey = 223;
          break;
        case 92:
          baseKey = 92;
          break;
        case 93:
          baseKey = 148;
          break;
        case 94:
          baseKey = 34;
          break;
        case 95:
          baseKey = 213;
          break;
        case 96:
          baseKey = 137;
          break;
        case 97:
          baseKey = 13;
          break;
        case 98:
          baseKey = 172;
          break;
        case 99:
          baseKey = 250;
          break;
        case 100:
          baseKey = 47;
          break;
        case 101:
          baseKey = 248;
          break;
        case 102:
          baseKey = 150;
          break;
        case 103:
          baseKey = 73;
          break;
        case 104:
          baseKey = 239;
          break;
        case 105:
          baseKey = 38;
          break;
        case 106:
          baseKey = 5;
          break;
        case 107:
          baseKey = 15;
          break;
        case 108:
          baseKey = 176;
          break;
        case 109:
          baseKey = 50;
          break;
        case 110:
          baseKey = 101;
          break;
        case 111:
          baseKey = 85;
          break;
        case 112:
          baseKey = 116;
          break;
        case 113:
          baseKey = 214;
          break;
        case 114:
          baseKey = 127;
          break;
        case 115:
          baseKey = 138;
          break;
        case 116:
          baseKey = 115;
          break;
        case 117:
          baseKey = 154;
          break;
        case 118:
          baseKey = 227;
          break;
        case 119:
          baseKey = 149;
          break;
        case 120:
          baseKey = 66;
          break;
        case 121:
          baseKey = 237;
          break;
        case 122:
          baseKey = 146;
          break;
        case 123:
          baseKey = 55;
          break;
        case 124:
          baseKey = 95;
          break;
        case 125:
          baseKey = 218;
          break;
        case 126:
          baseKey = 0;
          break;
        case 127:
          baseKey = 134;
          break;
        case 128:
          baseKey = 161;
          break;
        case 129:
          baseKey = 167;
          break;
        case 130:
          baseKey = 20;
          break;
        case 131:
          baseKey = 198;
          break;
        case 132:
          baseKey = 109;
          break;
        case 133:
          baseKey = 209;
          break;
        case 134:
          baseKey = 194;
          break;
        case 135:
          baseKey = 201;
          break;
        case 136:
          baseKey = 79;
          break;
        case 137:
          baseKey = 120;
          break;
        case 138:
          baseKey = 233;
          break;
        case 139:
          baseKey = 69;
          break;
        case 140:
          baseKey = 253;
          break;
        case 141:
          baseKey = 36;
          break;
        case 142:
          baseKey = 2;
          break;
        case 143:
          baseKey = 107;
          break;
        case 144:
          baseKey = 43;
          break;
        case 145:
          baseKey = 76;
          break;
        case 146:
          baseKey = 156;
          break;
        case 147:
          baseKey = 185;
          break;
        case 148:
          baseKey = 54;
          break;
        case 149:
          baseKey = 103;
          break;
        case 150:
          baseKey = 125;
          break;
        case 151:
          baseKey = 242;
          break;
        case 152:
          baseKey = 17;
          break;
        case 153:
          baseKey = 168;
          break;
        case 154:
          baseKey = 173;
          break;
        case 155:
          baseKey = 249;
          break;
        case 156:
          baseKey = 44;
          break;
        case 157:
          baseKey = 204;
          break;
        case 158:
          baseKey = 70;
          break;
        case 159:
          baseKey = 135;
          break;
        case 160:
          baseKey = 12;
          break;
        case 161:
          baseKey = 187;
          break;
        case 162:
          baseKey = 67;
          break;
        case 163:
          baseKey = 84;
          break;
        case 164:
          baseKey = 53;
          break;
        case 165:
          baseKey = 33;
          break;
        case 166:
          baseKey = 62;
          break;
        case 167:
          baseKey = 89;
          break;
        case 168:
          baseKey = 61;
          break;
        case 169:
          baseKey = 147;
          break;
        case 170:
          baseKey = 111;
          break;
        case 171:
          baseKey = 212;
          break;
        case 172:
          baseKey = 97;
          break;
        case 173:
          baseKey = 165;
          break;
        case 174:
          baseKey = 65;
          break;
        case 175:
          baseKey = 158;
          break;
        case 176:
          baseKey = 164;
          break;
        case 177:
          baseKey = 192;
          break;
        case 178:
          baseKey = 208;
          break;
        case 179:
          baseKey = 18;
          break;
        case 180:
          baseKey = 238;
          break;
        case 181:
          baseKey = 117;
          break;
        case 182:
          baseKey = 246;
          break;
        case 183:
          baseKey = 99;
          break;
        case 184:
          baseKey = 128;
          break;
        case 185:
          baseKey = 152;
          break;
        case 186:
          baseKey = 222;
          break;
        case 187:
          baseKey = 133;
          break;
        case 188:
          baseKey = 72;
          break;
        case 189:
          baseKey = 240;
          break;
        case 190:
          baseKey = 126;
          break;
        case 191:
          baseKey = 205;
          break;
        case 192:
          baseKey = 191;
          break;
        case 193:
          baseKey = 163;
          break;
        case 194:
          baseKey = 118;
          break;
        case 195:
          baseKey = 10;
          break;
        case 196:
          baseKey = 86;
          break;
        case 197:
          baseKey = 195;
          break;
        case 198:
          baseKey = 145;
          break;
        case 199:
          baseKey = 94;
          break;
        case 200:
          baseKey = 226;
          break;
        case 201:
          baseKey = 196;
          break;
        case 202:
          baseKey = 108;
          break;
        case 203:
          baseKey = 252;
          break;
        case 204:
          baseKey = 228;
          break;
        case 205:
          baseKey = 59;
          break;
        case 206:
          baseKey = 162;
          break;
        case 207:
          baseKey = 219;
          break;
        case 208:
          baseKey = 225;
          break;
        case 209:
          baseKey = 200;
          break;
        case 210:
          baseKey = 123;
          break;
        case 211:
          baseKey = 215;
          break;
        case 212:
          baseKey = 48;
          break;
        case 213:
          baseKey = 106;
          break;
        case 214:
          baseKey = 30;
          break;
        case 215:
          baseKey = 132;
          break;
        case 216:
          baseKey = 104;
          break;
        case 217:
          baseKey = 189;
          break;
        case 218:
          baseKey = 180;
          break;
        case 219:
          baseKey = 57;
          break;
        case 220:
          baseKey = 22;
          break;
        case 221:
          baseKey = 46;
          break;
        case 222:
          baseKey = 24;
          break;
        case 223:
          baseKey = 181;
          break;
        case 224:
          baseKey = 110;
          break;
        case 225:
          baseKey = 28;
          break;
        case 226:
          baseKey = 155;
          break;
        case 227:
          baseKey = 11;
          break;
        case 228:
          baseKey = 171;
          break;
        case 229:
          baseKey = 98;
          break;
        case 230:
          baseKey = 31;
          break;
        case 231:
          baseKey = 113;
          break;
        case 232:
          baseKey = 129;
          break;
        case 233:
          baseKey = 56;
          break;
        case 234:
          baseKey = 102;
          break;
        case 235:
          baseKey = 247;
          break;
        case 236:
          baseKey = 77;
          break;
        case 237:
          baseKey = 88;
          break;
        case 238:
          baseKey = 151;
          break;
        case 239:
          baseKey = 42;
          break;
        case 240:
          baseKey = 153;
          break;
        case 241:
          baseKey = 96;
          break;
        case 242:
          baseKey = 83;
          break;
        case 243:
          baseKey = 210;
          break;
        case 244:
          baseKey = 230;
          break;
        case 245:
          baseKey = 75;
          break;
        case 246:
          baseKey = 220;
          break;
        case 247:
          baseKey = 64;
          break;
        case 248:
          baseKey = 19;
          break;
        case 249:
          baseKey = 186;
          break;
        case 250:
          baseKey = 243;
          break;
        case 251:
          baseKey = 45;
          break;
        case 252:
          baseKey = 236;
          break;
        case 253:
          baseKey = 177;
          break;
        case 254:
          baseKey = 144;
          break;
        default:
          baseKey = 203;
          break;
      }

      int key1 = baseKey;
      // The second key is keySeed XOR salt; only its low 16 bits are used, split into two bytes
      // below.
      int key2 = keySeed ^ salt;
      // Each byte is lowered by the base value modulo 256: a byte of 10 with a base of 20 gives
      // -10, which is corrected to 246.
      int key2Lo = (key2 & 0xff) - key1;
      if (key2Lo < 0) {
        key2Lo += 256;
      }

      // The high byte of those 16 bits gets the same subtraction and wrap.
      int key2Hi = ((key2 & 0xffff) >>> 8) - key1;
      if (key2Hi < 0) {
        key2Hi += 256;
      }

      // Characters alternate between the two byte keys: even positions use key2Lo and odd
      // positions use key2Hi.
      for (int i = 0; i < encrypted.length; i++) {
        if (i % 2 == 0) {
          encrypted[i] = (char) (encrypted[i] ^ key2Lo);
          // Rotates the 8-bit key right by 3 and mixes in the decoded character, so each key
          // depends on every earlier decoded character at its parity; for example, 11 rotates to
          // 97 before the XOR.
          key2Lo = ((key2Lo >>> 3 | key2Lo << 5) ^ encrypted[i]) & 0xff;
        }
        else {
          encrypted[i] = (char) (encrypted[i] ^ key2Hi);
          key2Hi = ((key2Hi >>> 3 | key2Hi << 5) ^ encrypted[i]) & 0xff;
        }
      }

      // Interned so equal decoded strings share one instance, as in the static initializer.
      decryptedStrings[index] = new String(encrypted).intern();
    }

    return decryptedStrings[index];
  }

  /**
   * Lets a checked throwable escape a method that declares none: T is inferred as RuntimeException
   * at each call site and the cast is erased, so the original object is thrown with its type
   * intact. The return type lets callers write throw sneakyThrow(t), which the compiler treats as
   * ending the path.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
