package com.jetbrains.config.xml;

import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TicketRpc extends RpcBase {
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  @NotNull
  public static AbstractFloatingResponse sendRequest(final String url, final AbstractRequest request, long keyLong) throws ReflectionException, IOException
  {
    try {
      long keyPart1 = keyLong ^ 0x2cdf9257fcedL;
      long keyPart2 = keyLong ^ 0x373b29302809L;
      boolean isUpdated = ReflectionException.isVerificationEnabled();
      Object[] args = ReflectionAccessor.packArgs(url, request, keyPart1);
      Method method = ReflectionAccessor.findMethod(424500630940379012L, keyLong);
      Object result;
      try {
        result = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractFloatingResponse response = (AbstractFloatingResponse) ReflectionAccessor.findField(566202048574268572L, keyLong).get(result);
      if (!isUpdated) {
        return response;
      }
      if (response.getResponseCode() != ResponseCode.OK) {
        return response;
      }
      args = ReflectionAccessor.noArgs();
      method = ReflectionAccessor.findMethod(424710060606317789L, keyLong);
      String configCode;
      try {
        configCode = (String) method.invoke(response, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int separator;
      if (keyLong < 0L) {
        // negative keys skip the check of the config code
        separator = 1;
      } else {
        if (configCode == null) {
          throw new ReflectionException(decryptString(-2065205272, -2065225963, (int) keyLong));
        }
        args = ReflectionAccessor.noArgs();
        method = ReflectionAccessor.findMethod(424610407661888498L, keyLong);
        try {
          result = method.invoke(response, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionAccessor.packArgs(configCode, keyPart2, result, new VerificationOption[]{});
        method = ReflectionAccessor.findMethod(547948352169134466L, keyLong);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        separator = ':';
      }
      // the config code starts with a timestamp
      long timestamp = Long.parseLong(configCode.substring(0, configCode.indexOf(separator)));
      args = ReflectionAccessor.noArgs();
      method = ReflectionAccessor.findMethod(554137991312770010L, keyLong);
      long serverTime;
      try {
        serverTime = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int comparison = timestamp < serverTime ? -1 : timestamp == serverTime ? 0 : 1;
      if (keyLong > 0L) {
        if (comparison < 0) {
          throw new ReflectionException(decryptString(-2065205271, 2065207746, (int) keyLong));
        }
        comparison = 1;
      }
      if (comparison != 0) {
        return response;
      }
      throw new ReflectionException(decryptString(-2065205272, -2065225963, (int) keyLong));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static PingResponse sendPing(final int version, final String key, final String productCode,
                                    final char releaseType, final short releaseVersion, final Map params)
    throws ReflectionException, IOException
  {
    try {
      long keyLong = (long) version << 32 | (long) releaseType << 48 >>> 32 | (long) releaseVersion << 48 >>> 48;
      long keyPart1 = keyLong ^ 0x379cdd7fe590L;
      long keyPart2 = keyLong ^ 0x6ac68cb4fc44L;
      long keyPart3 = keyLong ^ 0x33bdda5ce682L;
      int keyPart3First = (int) (keyPart3 >>> 32);
      int keyPart3Second = (int) (keyPart3 << 32 >>> 48);
      int keyPart3Third = (int) (keyPart3 << 48 >>> 48);
      long keyPart4 = keyLong ^ 0x1f347ff21f23L;
      long keyPart5 = keyLong ^ 0x16158243f5cdL;

      final PingRequest pingRequest = new PingRequest();
      Object[] args;
      Method method;
      Object value;

      args = ReflectionAccessor.packArgs(keyPart1, productCode);
      method = ReflectionAccessor.findMethod(-1016535502745388022L, keyLong);
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccessor.packArgs(value);
      method = ReflectionAccessor.findMethod(-1092308752675197155L, keyLong);
      try {
        method.invoke(pingRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart2);
      method = ReflectionAccessor.findMethod(-1092392962580111213L, keyLong);
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccessor.packArgs(value);
      method = ReflectionAccessor.findMethod(-1092143993390019178L, keyLong);
      try {
        method.invoke(pingRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart3First, (char) keyPart3Second, (short) keyPart3Third);
      method = ReflectionAccessor.findMethod(-1092209276731070112L, keyLong);
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccessor.packArgs(value);
      method = ReflectionAccessor.findMethod(-1092595760064901651L, keyLong);
      try {
        method.invoke(pingRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(productCode);
      method = ReflectionAccessor.findMethod(-1092635612541167625L, keyLong);
      try {
        method.invoke(pingRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart4);
      method = ReflectionAccessor.findMethod(-981851421346017529L, keyLong);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pingRequest.setBuildNumber(buildNumber);

      args = ReflectionAccessor.noArgs();
      method = ReflectionAccessor.findMethod(-973437756061714921L, keyLong);
      long serverTime;
      try {
        serverTime = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionAccessor.packArgs(serverTime);
      method = ReflectionAccessor.findMethod(-1092450713398717977L, keyLong);
      try {
        method.invoke(pingRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(params);
      method = ReflectionAccessor.findMethod(-1092485755343156137L, keyLong);
      try {
        method.invoke(pingRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(key, pingRequest, keyPart5);
      method = ReflectionAccessor.findMethod(-1141266423886729474L, keyLong);
      try {
        value = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (PingResponse) value;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ObtainTicketResponse obtainTicket(final String forUser, final String licenseServerUrl, final int productVersion,
                                                  final int productType, final boolean including, final Map additionalLicenseInfo,
                                                  long keyLong) throws ReflectionException, IOException
  {
    try {
      long keyPart1 = keyLong ^ 0x4900f12a53aeL;
      long keyPart2 = keyLong ^ 0x4d21f60950bcL;
      int keyPart2First = (int) (keyPart2 >>> 32);
      int keyPart2Second = (int) (keyPart2 << 32 >>> 48);
      int keyPart2Third = (int) (keyPart2 << 48 >>> 48);
      long keyPart3 = keyLong ^ 0x145aa0e14a7aL;
      long keyPart4 = keyLong ^ 0x3f515b3a0c59L;
      int keyPart4First = (int) (keyPart4 >>> 32);
      int keyPart4Second = (int) (keyPart4 << 32 >>> 48);
      int keyPart4Third = (int) (keyPart4 << 48 >>> 48);
      long keyPart5 = keyLong ^ 0x61a853a7a91dL;
      long keyPart6 = keyLong ^ 0x6889ae1643f3L;

      Object[] args;
      Method method;

      args = ReflectionAccessor.noArgs();
      method = ReflectionAccessor.findMethod(4919013917783048233L, keyLong);
      long id;
      try {
        id = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart1, licenseServerUrl);
      method = ReflectionAccessor.findMethod(5177719847305087540L, keyLong);
      String name;
      try {
        name = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart2First, (char) keyPart2Second, (short) keyPart2Third);
      method = ReflectionAccessor.findMethod(5109843878511075166L, keyLong);
      String configKey;
      try {
        configKey = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart3);
      method = ReflectionAccessor.findMethod(5109743892036785837L, keyLong);
      String configCode;
      try {
        configCode = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart4First, (char) keyPart4Second, (short) keyPart4Third);
      method = ReflectionAccessor.findMethod(4927306141898711400L, keyLong);
      String configExtra;
      try {
        configExtra = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ObtainTicketRequest obtainTicketRequest = new ObtainTicketRequest(id,
                                                                        licenseServerUrl, productVersion, productType, including, name, configKey, configCode, configExtra);

      args = ReflectionAccessor.packArgs(keyPart5);
      method = ReflectionAccessor.findMethod(4927428141328169273L, keyLong);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      obtainTicketRequest.setBuildNumber(buildNumber);

      args = ReflectionAccessor.packArgs(additionalLicenseInfo);
      method = ReflectionAccessor.findMethod(5109557400274041449L, keyLong);
      try {
        method.invoke(obtainTicketRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(forUser, obtainTicketRequest, keyPart6);
      method = ReflectionAccessor.findMethod(5050530417366735040L, keyLong);
      Object result;
      try {
        result = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ProlongTicketResponse prolongTicket(final String licenseScope, final long productCode, final String username,
                                                    final String licenseCode, final Map additionalLicenseInfo)
    throws ReflectionException, IOException
  {
    try {
      long keyPart1 = productCode ^ 0x384ce91e2b9aL;
      long keyPart2 = productCode ^ 0x3c6dee3d2888L;
      int keyPart2First = (int) (keyPart2 >>> 32);
      int keyPart2Second = (int) (keyPart2 << 32 >>> 48);
      int keyPart2Third = (int) (keyPart2 << 48 >>> 48);
      long keyPart3 = productCode ^ 0x6516b8d5324eL;
      long keyPart4 = productCode ^ 0x4e1d430e746dL;
      int keyPart4First = (int) (keyPart4 >>> 32);
      int keyPart4Second = (int) (keyPart4 << 32 >>> 48);
      int keyPart4Third = (int) (keyPart4 << 48 >>> 48);
      long keyPart5 = productCode ^ 0x10e44b93d129L;
      long keyPart6 = productCode ^ 0x19c5b6223bc7L;

      Object[] args;
      Method method;

      args = ReflectionAccessor.noArgs();
      method = ReflectionAccessor.findMethod(4357136245493413917L, productCode);
      long id;
      try {
        id = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart1, licenseCode);
      method = ReflectionAccessor.findMethod(4606766290913751552L, productCode);
      String name;
      try {
        name = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart2First, (char) keyPart2Second, (short) keyPart2Third);
      method = ReflectionAccessor.findMethod(4529986408239015786L, productCode);
      String configKey;
      try {
        configKey = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart3);
      method = ReflectionAccessor.findMethod(4529783067940187801L, productCode);
      String configCode;
      try {
        configCode = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart4First, (char) keyPart4Second, (short) keyPart4Third);
      method = ReflectionAccessor.findMethod(4347450939096783196L, productCode);
      String configExtra;
      try {
        configExtra = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final ProlongTicketRequest prolongTicketRequest = new ProlongTicketRequest(id, username, licenseCode, name, configKey, configCode, configExtra);

      args = ReflectionAccessor.packArgs(keyPart5);
      method = ReflectionAccessor.findMethod(4347605889785823501L, productCode);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      prolongTicketRequest.setBuildNumber(buildNumber);

      args = ReflectionAccessor.packArgs(additionalLicenseInfo);
      method = ReflectionAccessor.findMethod(4529700033351189085L, productCode);
      try {
        method.invoke(prolongTicketRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(licenseScope, prolongTicketRequest, keyPart6);
      method = ReflectionAccessor.findMethod(4477536716877947124L, productCode);
      Object result;
      try {
        result = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static ReleaseTicketResponse releaseTicket(final String licenseServerUrl, final long autoIncrement, final String version,
                                                    final String firmwareVersion, final Map additionalLicenseInfo)
    throws ReflectionException, IOException
  {
    try {
      long keyPart1 = autoIncrement ^ 0x527a3708889eL;
      long keyPart2 = autoIncrement ^ 0x565b302b8b8cL;
      int keyPart2First = (int) (keyPart2 >>> 32);
      int keyPart2Second = (int) (keyPart2 << 32 >>> 48);
      int keyPart2Third = (int) (keyPart2 << 48 >>> 48);
      long keyPart3 = autoIncrement ^ 0xf2066c3914aL;
      long keyPart4 = autoIncrement ^ 0x242b9d18d769L;
      int keyPart4First = (int) (keyPart4 >>> 32);
      int keyPart4Second = (int) (keyPart4 << 32 >>> 48);
      int keyPart4Third = (int) (keyPart4 << 48 >>> 48);
      long keyPart5 = autoIncrement ^ 0x7ad29585722dL;
      long keyPart6 = autoIncrement ^ 0x73f3683498c3L;

      Object[] args;
      Method method;

      args = ReflectionAccessor.noArgs();
      method = ReflectionAccessor.findMethod(-6957003271709156583L, autoIncrement);
      long tempId;
      try {
        tempId = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart1, firmwareVersion);
      method = ReflectionAccessor.findMethod(-7139630657986178812L, autoIncrement);
      String name;
      try {
        name = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart2First, (char) keyPart2Second, (short) keyPart2Third);
      method = ReflectionAccessor.findMethod(-7072387999325387666L, autoIncrement);
      String configKey;
      try {
        configKey = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart3);
      method = ReflectionAccessor.findMethod(-7072499120435245667L, autoIncrement);
      String second;
      try {
        second = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(keyPart4First, (char) keyPart4Second, (short) keyPart4Third);
      method = ReflectionAccessor.findMethod(-6966692939642963368L, autoIncrement);
      String configExtra;
      try {
        configExtra = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      final ReleaseTicketRequest releaseTicketRequest = new ReleaseTicketRequest(tempId, firmwareVersion, version,
                                                      name, configKey, second, configExtra);

      args = ReflectionAccessor.packArgs(keyPart5);
      method = ReflectionAccessor.findMethod(-6966603858923347447L, autoIncrement);
      String buildNumber;
      try {
        buildNumber = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      releaseTicketRequest.setBuildNumber(buildNumber);

      args = ReflectionAccessor.packArgs(additionalLicenseInfo);
      method = ReflectionAccessor.findMethod(-7072674410923056807L, autoIncrement);
      try {
        method.invoke(releaseTicketRequest, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionAccessor.packArgs(licenseServerUrl, releaseTicketRequest, keyPart6);
      method = ReflectionAccessor.findMethod(-7122709042416204816L, autoIncrement);
      Object result;
      try {
        result = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static String resolveName(long keyLong, String surname) {
    try {
      long keyPart1 = keyLong ^ 0x60fe6e6fc616L;
      int keyPart1First = (int) (keyPart1 >>> 32);
      int keyPart1Second = (int) (keyPart1 << 32 >>> 48);
      int keyPart1Third = (int) (keyPart1 << 48 >>> 48);
      long keyPart2 = keyLong ^ 0x3e9456827bfeL;
      boolean flag = ReflectionException.isFallbackMode();
      String individual = decryptString(-606378058, 606389301, (int) keyLong);
      if (flag) {
        return individual;
      }
      Object[] args;
      Method method;
      if (individual.equals(surname)) {
        args = ReflectionAccessor.packArgs(keyPart1First, (char) keyPart1Second, (short) keyPart1Third);
        method = ReflectionAccessor.findMethod(1565047095083654876L, keyLong);
        try {
          return (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = ReflectionAccessor.packArgs(keyPart2);
      method = ReflectionAccessor.findMethod(1714756900830942803L, keyLong);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

private static String decryptString(int id, int salt, int mask) {
    int i = (id ^ mask ^ 0x718D) & 0xFFFF;
    if (decodedStrings[i] == null) {
            String s = encodedStrings[i];
            char[] c = s.toCharArray();
            int key;
            switch (c[0] & 0xFF) {
                case 0x0000: key = 220; break;
                case 0x0001: key = 147; break;
                case 0x0002: key = 131; break;
                case 0x0003: key = 165; break;
                case 0x0004: key = 30;  break;
                case 0x0005: key = 190; break;
                case 0x0006: key = 202; break;
                case 0x0007: key = 114; break;
                case 0x0008: key = 239; break;
                case 0x0009: key = 123; break;
                case 0x000A: key = 179; break;
                case 0x000B: key = 236; break;
                case 0x000C: key = 216; break;
                case 0x000D: key = 64;  break;
                case 0x000E: key = 205; break;
                case 0x000F: key = 213; break;
                case 0x0010: key = 245; break;
                case 0x0011: key = 92;  break;
                case 0x0012: key = 45;  break;
                case 0x0013: key = 21;  break;
                case 0x0014: key = 73;  break;
                case 0x0015: key = 68;  break;
                case 0x0016: key = 133; break;
                case 0x0017: key = 88;  break;
                case 0x0018: key = 246; break;
                case 0x0019: key = 4;   break;
                case 0x001A: key = 186; break;
                case 0x001B: key = 209; break;
                case 0x001C: key = 75;  break;
                case 0x001D: key = 48;  break;
                case 0x001E: key = 231; break;
                case 0x001F: key = 86;  break;
                case 0x0020: key = 129; break;
                case 0x0021: key = 128; break;
                case 0x0022: key = 106; break;
                case 0x0023: key = 98;  break;
                case 0x0024: key = 97;  break;
                case 0x0025: key = 6;   break;
                case 0x0026: key = 32;  break;
                case 0x0027: key = 139; break;
                case 0x0028: key = 206; break;
                case 0x0029: key = 187; break;
                case 0x002A: key = 177; break;
                case 0x002B: key = 100; break;
                case 0x002C: key = 127; break;
                case 0x002D: key = 83;  break;
                case 0x002E: key = 170; break;
                case 0x002F: key = 173; break;
                case 0x0030: key = 221; break;
                case 0x0031: key = 76;  break;
                case 0x0032: key = 150; break;
                case 0x0033: key = 174; break;
                case 0x0034: key = 141; break;
                case 0x0035: key = 229; break;
                case 0x0036: key = 226; break;
                case 0x0037: key = 189; break;
                case 0x0038: key = 198; break;
                case 0x0039: key = 134; break;
                case 0x003A: key = 157; break;
                case 0x003B: key = 59;  break;
                case 0x003C: key = 27;  break;
                case 0x003D: key = 241; break;
                case 0x003E: key = 172; break;
                case 0x003F: key = 255; break;
                case 0x0040: key = 35;  break;
                case 0x0041: key = 20;  break;
                case 0x0042: key = 15;  break;
                case 0x0043: key = 176; break;
                case 0x0044: key = 204; break;
                case 0x0045: key = 94;  break;
                case 0x0046: key = 138; break;
                case 0x0047: key = 91;  break;
                case 0x0048: key = 69;  break;
                case 0x0049: key = 199; break;
                case 0x004A: key = 122; break;
                case 0x004B: key = 169; break;
                case 0x004C: key = 99;  break;
                case 0x004D: key = 163; break;
                case 0x004E: key = 244; break;
                case 0x004F: key = 113; break;
                case 0x0050: key = 46;  break;
                case 0x0051: key = 192; break;
                case 0x0052: key = 95;  break;
                case 0x0053: key = 104; break;
                case 0x0054: key = 8;   break;
                case 0x0055: key = 96;  break;
                case 0x0056: key = 212; break;
                case 0x0057: key = 145; break;
                case 0x0058: key = 243; break;
                case 0x0059: key = 112; break;
                case 0x005A: key = 82;  break;
                case 0x005B: key = 126; break;
                case 0x005C: key = 185; break;
                case 0x005D: key = 14;  break;
                case 0x005E: key = 252; break;
                case 0x005F: key = 132; break;
                case 0x0060: key = 153; break;
                case 0x0061: key = 17;  break;
                case 0x0062: key = 7;   break;
                case 0x0063: key = 253; break;
                case 0x0064: key = 0;   break;
                case 0x0065: key = 117; break;
                case 0x0066: key = 61;  break;
                case 0x0067: key = 219; break;
                case 0x0068: key = 155; break;
                case 0x0069: key = 29;  break;
                case 0x006A: key = 62;  break;
                case 0x006B: key = 210; break;
                case 0x006C: key = 36;  break;
                case 0x006D: key = 19;  break;
                case 0x006E: key = 63;  break;
                case 0x006F: key = 238; break;
                case 0x0070: key = 39;  break;
                case 0x0071: key = 65;  break;
                case 0x0072: key = 250; break;
                case 0x0073: key = 237; break;
                case 0x0074: key = 103; break;
                case 0x0075: key = 34;  break;
                case 0x0076: key = 251; break;
                case 0x0077: key = 40;  break;
                case 0x0078: key = 201; break;
                case 0x0079: key = 125; break;
                case 0x007A: key = 1;   break;
                case 0x007B: key = 13;  break;
                case 0x007C: key = 72;  break;
                case 0x007D: key = 87;  break;
                case 0x007E: key = 31;  break;
                case 0x007F: key = 67;  break;
                case 0x0080: key = 41;  break;
                case 0x0081: key = 234; break;
                case 0x0082: key = 118; break;
                case 0x0083: key = 12;  break;
                case 0x0084: key = 225; break;
                case 0x0085: key = 5;   break;
                case 0x0086: key = 74;  break;
                case 0x0087: key = 108; break;
                case 0x0088: key = 47;  break;
                case 0x0089: key = 235; break;
                case 0x008A: key = 102; break;
                case 0x008B: key = 152; break;
                case 0x008C: key = 70;  break;
                case 0x008D: key = 26;  break;
                case 0x008E: key = 233; break;
                case 0x008F: key = 16;  break;
                case 0x0090: key = 193; break;
                case 0x0091: key = 23;  break;
                case 0x0092: key = 167; break;
                case 0x0093: key = 222; break;
                case 0x0094: key = 180; break;
                case 0x0095: key = 93;  break;
                case 0x0096: key = 195; break;
                case 0x0097: key = 22;  break;
                case 0x0098: key = 55;  break;
                case 0x0099: key = 18;  break;
                case 0x009A: key = 142; break;
                case 0x009B: key = 110; break;
                case 0x009C: key = 51;  break;
                case 0x009D: key = 107; break;
                case 0x009E: key = 232; break;
                case 0x009F: key = 9;   break;
                case 0x00A0: key = 182; break;
                case 0x00A1: key = 208; break;
                case 0x00A2: key = 254; break;
                case 0x00A3: key = 151; break;
                case 0x00A4: key = 181; break;
                case 0x00A5: key = 130; break;
                case 0x00A6: key = 11;  break;
                case 0x00A7: key = 137; break;
                case 0x00A8: key = 121; break;
                case 0x00A9: key = 71;  break;
                case 0x00AA: key = 159; break;
                case 0x00AB: key = 143; break;
                case 0x00AC: key = 162; break;
                case 0x00AD: key = 160; break;
                case 0x00AE: key = 49;  break;
                case 0x00AF: key = 175; break;
                case 0x00B0: key = 224; break;
                case 0x00B1: key = 140; break;
                case 0x00B2: key = 111; break;
                case 0x00B3: key = 78;  break;
                case 0x00B4: key = 227; break;
                case 0x00B5: key = 53;  break;
                case 0x00B6: key = 146; break;
                case 0x00B7: key = 149; break;
                case 0x00B8: key = 211; break;
                case 0x00B9: key = 242; break;
                case 0x00BA: key = 37;  break;
                case 0x00BB: key = 223; break;
                case 0x00BC: key = 203; break;
                case 0x00BD: key = 217; break;
                case 0x00BE: key = 115; break;
                case 0x00BF: key = 79;  break;
                case 0x00C0: key = 191; break;
                case 0x00C1: key = 228; break;
                case 0x00C2: key = 196; break;
                case 0x00C3: key = 148; break;
                case 0x00C4: key = 58;  break;
                case 0x00C5: key = 2;   break;
                case 0x00C6: key = 33;  break;
                case 0x00C7: key = 247; break;
                case 0x00C8: key = 56;  break;
                case 0x00C9: key = 80;  break;
                case 0x00CA: key = 43;  break;
                case 0x00CB: key = 60;  break;
                case 0x00CC: key = 50;  break;
                case 0x00CD: key = 116; break;
                case 0x00CE: key = 44;  break;
                case 0x00CF: key = 135; break;
                case 0x00D0: key = 24;  break;
                case 0x00D1: key = 57;  break;
                case 0x00D2: key = 158; break;
                case 0x00D3: key = 42;  break;
                case 0x00D4: key = 38;  break;
                case 0x00D5: key = 218; break;
                case 0x00D6: key = 105; break;
                case 0x00D7: key = 184; break;
                case 0x00D8: key = 52;  break;
                case 0x00D9: key = 154; break;
                case 0x00DA: key = 84;  break;
                case 0x00DB: key = 194; break;
                case 0x00DC: key = 207; break;
                case 0x00DD: key = 136; break;
                case 0x00DE: key = 10;  break;
                case 0x00DF: key = 85;  break;
                case 0x00E0: key = 215; break;
                case 0x00E1: key = 249; break;
                case 0x00E2: key = 200; break;
                case 0x00E3: key = 66;  break;
                case 0x00E4: key = 248; break;
                case 0x00E5: key = 183; break;
                case 0x00E6: key = 28;  break;
                case 0x00E7: key = 164; break;
                case 0x00E8: key = 168; break;
                case 0x00E9: key = 89;  break;
                case 0x00EA: key = 3;   break;
                case 0x00EB: key = 161; break;
                case 0x00EC: key = 178; break;
                case 0x00ED: key = 25;  break;
                case 0x00EE: key = 171; break;
                case 0x00EF: key = 54;  break;
                case 0x00F0: key = 90;  break;
                case 0x00F1: key = 166; break;
                case 0x00F2: key = 124; break;
                case 0x00F3: key = 109; break;
                case 0x00F4: key = 120; break;
                case 0x00F5: key = 188; break;
                case 0x00F6: key = 101; break;
                case 0x00F7: key = 197; break;
                case 0x00F8: key = 156; break;
                case 0x00F9: key = 77;  break;
                case 0x00FA: key = 119; break;
                case 0x00FB: key = 214; break;
                case 0x00FC: key = 81;  break;
                case 0x00FD: key = 144; break;
                case 0x00FE: key = 240; break;
                default:     key = 230; break;
            }
            int seed = salt ^ mask;
            int evenKey = (seed & 0xFF) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < c.length; pos++) {
                if (pos % 2 == 0) {
                    c[pos] = (char) (c[pos] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ c[pos]) & 0xFF;
                }
                else {
                    c[pos] = (char) (c[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ c[pos]) & 0xFF;
                }
            }
            decodedStrings[i] = new String(c).intern();
    }
    return decodedStrings[i];
}

@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
}

static {
    int n = 0;
    String[] rv = new String[3];
    String packed = "";
    int packedLength = "".length();
    char chunkLength = 'K';
    int outerPos = -1;
    while (true) {
        outerPos++;
        char[] chars = packed.substring(outerPos, outerPos + chunkLength).toCharArray();
        int pos = 0;
        // every chunk gets at least one character decoded
        do {
            int mask;
            switch (pos % 7) {
                case 0: mask = 21; break;
                case 1: mask = 79; break;
                case 2: mask = 101; break;
                case 3: mask = 47; break;
                case 4: mask = 76; break;
                case 5: mask = 103; break;
                default: mask = 78; break;
            }
            chars[pos] = (char) (chars[pos] ^ (124 ^ mask));
            pos++;
        } while (pos < chars.length);
        rv[n++] = new String(chars).intern();
        if ((outerPos += chunkLength) >= packedLength) {
            break;
        }
        chunkLength = packed.charAt(outerPos);
    }
    encodedStrings = rv;
    decodedStrings = new String[3];
}
}
