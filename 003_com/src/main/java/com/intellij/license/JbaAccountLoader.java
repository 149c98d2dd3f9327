package com.intellij.license;

import com.intellij.ide.bootstrap.AccountSession;
import com.intellij.ide.codewithme.ConsentSettings;
import com.intellij.ide.session.ActionNode;
import com.intellij.ide.session.AssetResponse;
import com.intellij.ide.session.DialogWindowListener;
import com.intellij.ide.session.WriteAction;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.config.xml.ConfigEntry;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JetBrains Account API calls.
 */
public final class JbaAccountLoader {
    private static int state;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    /** Builds the account data; returns null when there is no source or its first value is missing. */
    @Nullable
    public static JBAccountInfoService.JBAData loadAccountData(@Nullable long key, @Nullable ConsentSettings consentSettings) {
        try {
            long arg2 = key ^ 0x16e98577b254L;
            long arg3 = key ^ 0x44a700635b4L;
            int arg3High = (int) (arg3 >>> 32);
            int arg3Middle = (int) (arg3 << 32 >>> 48);
            int arg3Low = (int) (arg3 << 48 >>> 48);
            long arg4 = key ^ 0x3c96356223e1L;
            int flow = checkState();
            ConsentSettings settings = consentSettings;
            if (flow == 0) {
                if (settings == null) {
                    return null;
                }
                settings = consentSettings;
            }
            String token = (String) invoke(settings, 7033073633898468591L, key, ReflectionAccessor.noArgs());
            if (token == null) {
                return null;
            }
            String secondValue = (String) invoke(consentSettings, 7037111734994587781L, key, ReflectionAccessor.args(arg2));
            String thirdValue = (String) invoke(consentSettings, 7099739679377472054L, key, ReflectionAccessor.args(arg3High, (char) arg3Middle, (short) arg3Low));
            String fourthValue = (String) invoke(consentSettings, 6999968611592796307L, key, ReflectionAccessor.args(arg4));
            return new JBAccountInfoService.JBAData(token, secondValue, thirdValue, fourthValue);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Obtain a list of licenses. */
    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList loadLicenseList(@NotNull int keyHigh, char keyMiddle, short keyLow, @NotNull DialogWindowListener dialogWindowListener) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            int flow = checkState();
            DialogWindowListener source = dialogWindowListener;
            if (flow == 0) {
                if (source == null) {
                    invoke(null, 7909149569330985333L, key, ReflectionAccessor.args(0));
                }
                source = dialogWindowListener;
            }
            List licenses = (List) invoke(source, 7734195135852030688L, key, ReflectionAccessor.noArgs());
            List converted = ContainerUtil.map(licenses, given -> toLicense((AssetResponse) given));
            return new JBAccountInfoService.LicenseListResult.LicenseList(converted);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Load a license from an asset response.
     */
    @NotNull
    public static JBAccountInfoService.JbaLicense loadLicense(@NotNull long key, @NotNull AssetResponse assetResponse) {
        try {
            long arg1 = key ^ 0x220f05d155dcL;
            long arg2 = key ^ 0x37a3c8d35fb0L;
            long kindArg = key ^ 0x7ccf60b78197L;
            long typeArg = key ^ 0x3d094ff55b65L;
            long packArg = key ^ 0x104cf3235d56L;
            long arg6 = key ^ 0x74536a06e18dL;
            int arg6High = (int) (arg6 >>> 32);
            int arg6Middle = (int) (arg6 << 32 >>> 48);
            int arg6Low = (int) (arg6 << 48 >>> 48);
            long dateArg = key ^ 0x220198706c8aL;
            int dateHigh = (int) (dateArg >>> 32);
            int dateMiddle = (int) (dateArg << 32 >>> 48);
            int dateLow = (int) (dateArg << 48 >>> 48);
            int flow = getState();
            AssetResponse response = assetResponse;
            if (flow != 0) {
                if (response == null) {
                    invoke(null, -8571278265095758405L, key, ReflectionAccessor.args(1));
                }
                response = assetResponse;
            }
            String firstValue = (String) invoke(response, -8307632454420047770L, key, ReflectionAccessor.args(arg1));
            String secondValue = (String) invoke(assetResponse, -8128044933578852276L, key, ReflectionAccessor.args(arg2));
            JBAccountInfoService.LicenseKind licenseKind = (JBAccountInfoService.LicenseKind) invoke(null, -8571053817348466906L, key, ReflectionAccessor.args(kindArg, assetResponse));
            JBAccountInfoService.LicenseeType licenseeType = (JBAccountInfoService.LicenseeType) invoke(null, -8571170532841597020L, key, ReflectionAccessor.args(typeArg, assetResponse));
            JBAccountInfoService.LicensePack licensePack = (JBAccountInfoService.LicensePack) invoke(null, -8570924495593984922L, key, ReflectionAccessor.args(packArg, assetResponse));
            String sixthValue = (String) invoke(assetResponse, -8338255706166486865L, key, ReflectionAccessor.args(arg6High, (char) arg6Middle, (short) arg6Low));
            Date date = (Date) invoke(assetResponse, -8338360981682620301L, key, ReflectionAccessor.args(dateHigh, (char) dateMiddle, (short) dateLow));
            Instant instant;
            if (flow != 0 && date == null) {
                instant = Instant.MAX;
            } else {
                instant = date.toInstant();
            }
            JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(firstValue, secondValue, licenseKind, licenseeType, licensePack, sixthValue, instant);
            int count = flow;
            if (key > 0L) {
                if (count != 0) {
                    return license;
                }
                count = AccountSession.getCount();
            }
            count++;
            AccountSession.setCount(count);
            return license;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicensePack loadLicensePack(@NotNull long key, @NotNull AssetResponse assetResponse) {
        try {
            long arg1 = key ^ 0x27f3b3fa3dbaL;
            long arg2 = key ^ 0x47f318e85b9L;
            long arg3 = key ^ 0x2a969cef7e96L;
            int flow = getState();
            AssetResponse response = assetResponse;
            if (flow != 0) {
                if (response == null) {
                    invoke(null, -3145021514742267667L, key, ReflectionAccessor.args(2));
                }
                response = assetResponse;
            }
            JBAccountInfoService.LicensePack licensePack;
            select:
            {
                boolean flag = (Boolean) invoke(response, -3151279945364796288L, key, ReflectionAccessor.args(arg1));
                if (key >= 0L && flow != 0) {
                    if (flag) {
                        licensePack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
                        if (key <= 0L || flow != 0) {
                            break select;
                        }
                    }
                    flag = (Boolean) invoke(assetResponse, -3151385996614501144L, key, ReflectionAccessor.args(arg2));
                }
                if (flow != 0) {
                    if (flag) {
                        licensePack = JBAccountInfoService.LicensePack.DOTULTIMATE;
                        if (key < 0L || flow != 0) {
                            break select;
                        }
                    }
                    flag = (Boolean) invoke(assetResponse, -3151147126288721212L, key, ReflectionAccessor.args(arg3));
                }
                if (flag) {
                    licensePack = JBAccountInfoService.LicensePack.STUDENT;
                    if (key <= 0L || flow != 0) {
                        break select;
                    }
                }
                licensePack = JBAccountInfoService.LicensePack.NONE;
            }
            if (key >= 0L && licensePack == null) {
                invoke(null, -3145021514742267667L, key, ReflectionAccessor.args(3));
            }
            return licensePack;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseeType loadLicenseeType(@NotNull long key, @NotNull AssetResponse assetResponse) {
        try {
            long arg1 = key ^ 0x416f82531812L;
            long arg2 = key ^ 0x569e46c6729bL;
            long arg3 = key ^ 0x13d4920a7322L;
            long arg4 = key ^ 0x107c1c5e9c40L;
            long arg5 = key ^ 0x78d00317bba2L;
            int flow = getState();
            AssetResponse response = assetResponse;
            if (flow != 0) {
                if (response == null) {
                    invoke(null, -3284937369760463138L, key, ReflectionAccessor.args(4));
                }
                response = assetResponse;
            }
            JBAccountInfoService.LicenseeType licenseeType;
            select:
            {
                boolean flag = (Boolean) invoke(response, -3281009784564405913L, key, ReflectionAccessor.args(arg1));
                if (key > 0L && flow != 0) {
                    if (flag) {
                        licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
                        if (key <= 0L || flow != 0) {
                            break select;
                        }
                    }
                    flag = (Boolean) invoke(assetResponse, -3281298878868363958L, key, ReflectionAccessor.args(arg2));
                }
                boolean individual = false;
                boolean checkFourth = false;
                if (key >= 0L && flow != 0 && flag) {
                    individual = true;
                } else {
                    if (key >= 0L && flow != 0) {
                        flag = (Boolean) invoke(assetResponse, -3281379202615768940L, key, ReflectionAccessor.args(arg3));
                    }
                    if (key > 0L && flow != 0) {
                        if (flag) {
                            individual = true;
                        } else {
                            checkFourth = true;
                        }
                    }
                }
                if (individual) {
                    licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
                    if (key <= 0L || flow != 0) {
                        break select;
                    }
                    checkFourth = true;
                }
                if (checkFourth) {
                    flag = (Boolean) invoke(assetResponse, -3281215100494119812L, key, ReflectionAccessor.args(arg4));
                }
                if (flow != 0) {
                    if (flag) {
                        licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
                        if (key <= 0L || flow != 0) {
                            break select;
                        }
                    }
                    flag = (Boolean) invoke(assetResponse, -3281280789024708571L, key, ReflectionAccessor.args(arg5));
                }
                if (flag) {
                    licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
                    if (key <= 0L || flow != 0) {
                        break select;
                    }
                }
                licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
            }
            if (key > 0L && licenseeType == null) {
                invoke(null, -3284937369760463138L, key, ReflectionAccessor.args(5));
            }
            return licenseeType;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind loadLicenseKind(@NotNull long key, @NotNull AssetResponse assetResponse) {
        try {
            long arg1 = key ^ 0x2223140749acL;
            long arg2 = key ^ 0x72c96b5bc42eL;
            int arg2High = (int) (arg2 >>> 32);
            int arg2Middle = (int) (arg2 << 32 >>> 48);
            int arg2Low = (int) (arg2 << 48 >>> 48);
            int flow = getState();
            AssetResponse response = assetResponse;
            if (flow != 0) {
                if (response == null) {
                    invoke(null, 620317092746845228L, key, ReflectionAccessor.args(6));
                }
                response = assetResponse;
            }
            String text;
            if (flow != 0 && !(response instanceof ActionNode)) {
                text = "";
            } else {
                ActionNode actionNode = (ActionNode) response;
                Object value = invoke(actionNode, 998910031680776626L, key, ReflectionAccessor.args(arg1));
                Object formatted = invoke(value, 999524251232107727L, key, ReflectionAccessor.args(new WriteAction(), arg2High, (char) arg2Middle, (short) arg2Low));
                text = String.valueOf(formatted);
            }
            boolean matches = text.startsWith(decodeString(432924210 - 19898, 432924210 - 21787, (int) key));
            if (key >= 0L && flow != 0) {
                if (matches) {
                    JBAccountInfoService.LicenseKind licenseKind = JBAccountInfoService.LicenseKind.TRIAL;
                    if (licenseKind != null) {
                        return licenseKind;
                    }
                    invoke(null, 620317092746845228L, key, ReflectionAccessor.args(7));
                    return licenseKind;
                }
                matches = text.startsWith(decodeString(432924210 - 19897, -432924210 - -11584, (int) key));
            }
            if (matches) {
                JBAccountInfoService.LicenseKind licenseKind2 = JBAccountInfoService.LicenseKind.FREE;
                if (licenseKind2 != null) {
                    return licenseKind2;
                }
                invoke(null, 620317092746845228L, key, ReflectionAccessor.args(8));
                return licenseKind2;
            }
            JBAccountInfoService.LicenseKind licenseKind3 = JBAccountInfoService.LicenseKind.STANDARD;
            if (key >= 0L && licenseKind3 == null) {
                invoke(null, 620317092746845228L, key, ReflectionAccessor.args(9));
            }
            return licenseKind3;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(long key) throws IOException {
        try {
            long arg1 = key ^ 0x36cb61de0c9bL;
            long arg2 = key ^ 0x7e8e5a0ea00fL;
            long arg3 = key ^ 0x529b61d4f2beL;
            int arg3High = (int) (arg3 >>> 32);
            int arg3Middle = (int) (arg3 << 32 >>> 48);
            int arg3Low = (int) (arg3 << 48 >>> 48);
            long sourceArg = key ^ 0x1b24bda0e0feL;
            long providersArg = key ^ 0x43a84b0e8003L;
            String firstValue = (String) invoke(null, 6413358314509841630L, key, ReflectionAccessor.args(arg1));
            String secondValue = (String) invoke(null, 6560628003113427150L, key, ReflectionAccessor.args(arg2));
            String thirdValue = (String) invoke(null, 6825746540445344161L, key, ReflectionAccessor.args(arg3High, (char) arg3Middle, (short) arg3Low));
            Object source = invoke(null, 6351852251263833369L, key, ReflectionAccessor.args(sourceArg));
            List entries = (List) invoke(source, 6464426187926982625L, key, ReflectionAccessor.args(providersArg));
            List providers = ContainerUtil.map(entries, given -> loadOAuthProvider((ConfigEntry) given));
            return new JBAccountInfoService.JbaServiceConfiguration(firstValue, secondValue, thirdValue, providers);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JBAccountInfoService.JbaOAuthProvider loadOAuthProvider(@NotNull ConfigEntry configEntry) {
        try {
            long key = 24716192490574L;
            long arg1 = key ^ 0x40dfe6137ff0L;
            long arg2 = key ^ 0x623a48b2cf21L;
            long arg3 = key ^ 0x5c078b25f426L;
            int arg3High = (int) (arg3 >>> 32);
            int arg3Middle = (int) (arg3 << 32 >>> 48);
            int arg3Low = (int) (arg3 << 48 >>> 48);
            long arg4 = key ^ 0x16fb49ff8760L;
            int flow = checkState();
            ConfigEntry entry = configEntry;
            if (flow == 0) {
                if (entry == null) {
                    invoke(null, -6890227532484119337L, key, ReflectionAccessor.args(10));
                }
                entry = configEntry;
            }
            String firstValue = (String) invoke(entry, -6550721270612922404L, key, ReflectionAccessor.args(arg1));
            String secondValue = (String) invoke(configEntry, -6351584917004094268L, key, ReflectionAccessor.args(arg2));
            String thirdValue = (String) invoke(configEntry, -6351448500510262584L, key, ReflectionAccessor.args(arg3High, (char) arg3Middle, (short) arg3Low));
            String fourthValue = (String) invoke(configEntry, -6351547742369589168L, key, ReflectionAccessor.args(arg4));
            return new JBAccountInfoService.JbaOAuthProvider(firstValue, secondValue, thirdValue, fourthValue);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    private static String loadStringValue(int keyHigh, char keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long arg = key ^ 0x5a475c98862eL;
            try {
                return (String) invoke(null, -6045439944889484309L, key, ReflectionAccessor.args(arg));
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void publishAuthState(@Nullable int keyHigh, char keyMiddle, @Nullable JBAccountInfoService.JBAData jBAData, short keyLow) {
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        int flow = checkState();
        Application application = ApplicationManager.getApplication();
        Object authStateListener = application;
        if (flow == 0) {
            if (authStateListener == null) {
                return;
            }
            authStateListener = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
        }
        ((JBAccountInfoService.AuthStateListener) authStateListener).authStateChanged(jBAData);
    }

    /**
     * Returns the current session.
     * @throws IllegalStateException if the availability check fails
     */
    @NotNull
    public static AccountSession loadSession(int keyHigh, char keyMiddle, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long checkArg = key ^ 0x14a14b203302L;
            long sessionArg = key ^ 0x6abebb25a4fcL;
            boolean available = (Boolean) invoke(null, -1701211825000063619L, key, ReflectionAccessor.args(checkArg));
            if (!available) {
                throw new IllegalStateException(decodeString(-770036250 + -(char) -20686, -770167320 - -(char) -4364, (int) key));
            }
            AccountSession session = (AccountSession) invoke(null, -1509197214812570548L, key, ReflectionAccessor.args(sessionArg));
            if (keyMiddle >= '\0' && session == null) {
                invoke(null, -1272939683330671902L, key, ReflectionAccessor.args(11));
            }
            return session;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Ensures the identifier consists only of letters, digits and underscores. */
    public static void checkIdentifier(@NotNull String str, long key) {
        try {
            int flow = getState();
            String value = str;
            if (flow != 0) {
                if (value == null) {
                    invoke(null, 408351934808871197L, key, ReflectionAccessor.args(12));
                }
                value = str;
            }
            char[] chars = value.toCharArray();
            int length = chars.length;
            int index = 0;
            while (index < length) {
                char c = chars[index];
                if (key > 0L && flow != 0) {
                    if (c == '_' || Character.isLetterOrDigit(c)) {
                        index++;
                    } else {
                        throw new IllegalArgumentException(decodeString(824823510 + (char) -14732, -824954580 - -(char) -8785, (int) key) + str);
                    }
                }
                if (flow == 0) {
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static JBAccountInfoService.JbaLicense toLicense(AssetResponse assetResponse) {
        try {
            long key = 11185307676257L;
            return (JBAccountInfoService.JbaLicense) invoke(null, 7661602113930952828L, key, ReflectionAccessor.args(key ^ 0x5112cecfe343L, assetResponse));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds the message for a failed argument or result check and throws it.
    private static void throwFormatted(int check) {
        long key = 56568161695391L;
        int flow = getState();
        String format;
        switch (check) {
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                format = decodeString(852610350 - 27351, -852610350 - -(char) -16144, (int) key);
                break;
            default:
                format = decodeString(852610350 - 27352, 852610350 - 20538, (int) key);
                break;
        }
        int size;
        if (flow == 0) {
            size = check;
        } else {
            switch (check) {
                case 3:
                case 5:
                case 7:
                case 8:
                case 9:
                case 11:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] objArr = new Object[size];
        if (flow != 0) {
            switch (check) {
                case 1:
                case 2:
                case 4:
                case 6:
                    objArr[0] = decodeString(852610350 - 27353, 852610350 - 30189, (int) key);
                    break;
                case 3:
                case 5:
                case 7:
                case 8:
                case 9:
                case 11:
                    objArr[0] = decodeString(852610350 - 27348, -852610350 - -(char) -27028, (int) key);
                    break;
                case 10:
                    objArr[0] = decodeString(852610350 - 27347, -852610350 - -(char) -31353, (int) key);
                    break;
                case 12:
                    objArr[0] = decodeString(852610350 - 27350, -852610350 - -30161, (int) key);
                    break;
                default:
                    objArr[0] = decodeString(852610350 - 27354, 852610350 - 27650, (int) key);
                    break;
            }
        }
        // Without a flow state every following part is filled in turn.
        switch (check) {
            default:
                objArr[1] = decodeString(852610350 - 27349, -852610350 - -(char) -28811, (int) key);
                if (flow != 0) {
                    break;
                }
            case 3:
                objArr[1] = decodeString(852610350 - 27344, 852610350 - 23821, (int) key);
                if (flow != 0) {
                    break;
                }
            case 5:
                objArr[1] = decodeString(852610350 - 27343, -852610350 - -(char) -28544, (int) key);
                if (flow != 0) {
                    break;
                }
            case 7:
            case 8:
            case 9:
                objArr[1] = decodeString(852610350 - 27346, -852610350 - -(char) -23176, (int) key);
                if (flow != 0) {
                    break;
                }
            case 11:
                objArr[1] = decodeString(852610350 - 27345, -852610350 - -(char) -13761, (int) key);
        }
        switch (check) {
            default:
                objArr[2] = decodeString(852610350 - 27372, -852610350 - -(char) -14345, (int) key);
                if (flow != 0) {
                    break;
                }
            case 1:
                objArr[2] = decodeString(852610350 - 27371, 852610350 - 19782, (int) key);
                if (flow != 0) {
                    break;
                }
            case 2:
                objArr[2] = decodeString(852610350 - 27374, 852610350 - (char) -13860, (int) key);
                if (flow != 0) {
                    break;
                }
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                if (flow != 0) {
                    break;
                }
            case 4:
                objArr[2] = decodeString(852610350 - 27373, -852610350 - -23398, (int) key);
                if (flow != 0) {
                    break;
                }
            case 6:
                objArr[2] = decodeString(852610350 - 27368, 852610350 - (char) -22249, (int) key);
                if (flow != 0) {
                    break;
                }
            case 10:
                objArr[2] = decodeString(852610350 - 27367, -852610350 - -31800, (int) key);
                if (flow != 0) {
                    break;
                }
            case 12:
                objArr[2] = decodeString(852610350 - 27370, 852610350 - 31917, (int) key);
        }
        String message = String.format(format, objArr);
        RuntimeException exception;
        switch (check) {
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    /** Returns 93 when no state is set, otherwise 0. */
    public static int checkState() {
        int current = getState();
        try {
            if (current == 0) {
                return 93;
            }
            return 0;
        } catch (IllegalStateException e) {
            throw passThrough(e);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int index, int seed, int mask) {
        int slot = (index ^ mask ^ 0xffff94cd) & 0xffff;
        if (decodedStrings[slot] == null) {
            final char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 57;
                    break;
                case 1:
                    offset = 27;
                    break;
                case 2:
                    offset = 54;
                    break;
                case 3:
                    offset = 105;
                    break;
                case 4:
                    offset = 83;
                    break;
                case 5:
                    offset = 173;
                    break;
                case 6:
                    offset = 250;
                    break;
                case 7:
                    offset = 180;
                    break;
                case 8:
                    offset = 114;
                    break;
                case 9:
                    offset = 31;
                    break;
                case 10:
                    offset = 9;
                    break;
                case 11:
                    offset = 146;
                    break;
                case 12:
                    offset = 116;
                    break;
                case 13:
                    offset = 166;
                    break;
                case 14:
                    offset = 237;
                    break;
                case 15:
                    offset = 2;
                    break;
                case 16:
                    offset = 224;
                    break;
                case 17:
                    offset = 101;
                    break;
                case 18:
                    offset = 48;
                    break;
                case 19:
                    offset = 131;
                    break;
                case 20:
                    offset = 183;
                    break;
                case 21:
                    offset = 184;
                    break;
                case 22:
                    offset = 16;
                    break;
                case 23:
                    offset = 28;
                    break;
                case 24:
                    offset = 29;
                    break;
                case 25:
                    offset = 178;
                    break;
                case 26:
                    offset = 7;
                    break;
                case 27:
                    offset = 20;
                    break;
                case 28:
                    offset = 140;
                    break;
                case 29:
                    offset = 249;
                    break;
                case 30:
                    offset = 21;
                    break;
                case 31:
                    offset = 99;
                    break;
                case 32:
                    offset = 120;
                    break;
                case 33:
                    offset = 23;
                    break;
                case 34:
                    offset = 175;
                    break;
                case 35:
                    offset = 145;
                    break;
                case 36:
                    offset = 34;
                    break;
                case 37:
                    offset = 56;
                    break;
                case 38:
                    offset = 64;
                    break;
                case 39:
                    offset = 232;
                    break;
                case 40:
                    offset = 255;
                    break;
                case 41:
                    offset = 238;
                    break;
                case 42:
                    offset = 119;
                    break;
                case 43:
                    offset = 186;
                    break;
                case 44:
                    offset = 10;
                    break;
                case 45:
                    offset = 47;
                    break;
                case 46:
                    offset = 172;
                    break;
                case 47:
                    offset = 13;
                    break;
                case 48:
                    offset = 216;
                    break;
                case 49:
                    offset = 200;
                    break;
                case 50:
                    offset = 121;
                    break;
                case 51:
                    offset = 122;
                    break;
                case 52:
                    offset = 22;
                    break;
                case 53:
                    offset = 44;
                    break;
                case 54:
                    offset = 72;
                    break;
                case 55:
                    offset = 194;
                    break;
                case 56:
                    offset = 231;
                    break;
                case 57:
                    offset = 96;
                    break;
                case 58:
                    offset = 215;
                    break;
                case 59:
                    offset = 111;
                    break;
                case 60:
                    offset = 86;
                    break;
                case 61:
                    offset = 46;
                    break;
                case 62:
                    offset = 155;
                    break;
                case 63:
                    offset = 76;
                    break;
                case 64:
                    offset = 161;
                    break;
                case 65:
                    offset = 207;
                    break;
                case 66:
                    offset = 205;
                    break;
                case 67:
                    offset = 66;
                    break;
                case 68:
                    offset = 203;
                    break;
                case 69:
                    offset = 248;
                    break;
                case 70:
                    offset = 151;
                    break;
                case 71:
                    offset = 181;
                    break;
                case 72:
                    offset = 241;
                    break;
                case 73:
                    offset = 6;
                    break;
                case 74:
                    offset = 208;
                    break;
                case 75:
                    offset = 60;
                    break;
                case 76:
                    offset = 62;
                    break;
                case 77:
                    offset = 26;
                    break;
                case 78:
                    offset = 4;
                    break;
                case 79:
                    offset = 74;
                    break;
                case 80:
                    offset = 37;
                    break;
                case 81:
                    offset = 128;
                    break;
                case 82:
                    offset = 58;
                    break;
                case 83:
                    offset = 188;
                    break;
                case 84:
                    offset = 61;
                    break;
                case 85:
                    offset = 103;
                    break;
                case 86:
                    offset = 219;
                    break;
                case 87:
                    offset = 88;
                    break;
                case 88:
                    offset = 25;
                    break;
                case 89:
                    offset = 0;
                    break;
                case 90:
                    offset = 130;
                    break;
                case 91:
                    offset = 152;
                    break;
                case 92:
                    offset = 253;
                    break;
                case 93:
                    offset = 38;
                    break;
                case 94:
                    offset = 45;
                    break;
                case 95:
                    offset = 85;
                    break;
                case 96:
                    offset = 213;
                    break;
                case 97:
                    offset = 82;
                    break;
                case 98:
                    offset = 104;
                    break;
                case 99:
                    offset = 135;
                    break;
                case 100:
                    offset = 5;
                    break;
                case 101:
                    offset = 102;
                    break;
                case 102:
                    offset = 93;
                    break;
                case 103:
                    offset = 91;
                    break;
                case 104:
                    offset = 210;
                    break;
                case 105:
                    offset = 67;
                    break;
                case 106:
                    offset = 158;
                    break;
                case 107:
                    offset = 71;
                    break;
                case 108:
                    offset = 160;
                    break;
                case 109:
                    offset = 42;
                    break;
                case 110:
                    offset = 163;
                    break;
                case 111:
                    offset = 84;
                    break;
                case 112:
                    offset = 136;
                    break;
                case 113:
                    offset = 124;
                    break;
                case 114:
                    offset = 223;
                    break;
                case 115:
                    offset = 141;
                    break;
                case 116:
                    offset = 63;
                    break;
                case 117:
                    offset = 225;
                    break;
                case 118:
                    offset = 8;
                    break;
                case 119:
                    offset = 1;
                    break;
                case 120:
                    offset = 19;
                    break;
                case 121:
                    offset = 201;
                    break;
                case 122:
                    offset = 77;
                    break;
                case 123:
                    offset = 236;
                    break;
                case 124:
                    offset = 107;
                    break;
                case 125:
                    offset = 80;
                    break;
                case 126:
                    offset = 147;
                    break;
                case 127:
                    offset = 94;
                    break;
                case 128:
                    offset = 49;
                    break;
                case 129:
                    offset = 134;
                    break;
                case 130:
                    offset = 14;
                    break;
                case 131:
                    offset = 87;
                    break;
                case 132:
                    offset = 242;
                    break;
                case 133:
                    offset = 197;
                    break;
                case 134:
                    offset = 12;
                    break;
                case 135:
                    offset = 220;
                    break;
                case 136:
                    offset = 127;
                    break;
                case 137:
                    offset = 204;
                    break;
                case 138:
                    offset = 70;
                    break;
                case 139:
                    offset = 41;
                    break;
                case 140:
                    offset = 168;
                    break;
                case 141:
                    offset = 18;
                    break;
                case 142:
                    offset = 53;
                    break;
                case 143:
                    offset = 167;
                    break;
                case 144:
                    offset = 195;
                    break;
                case 145:
                    offset = 50;
                    break;
                case 146:
                    offset = 174;
                    break;
                case 147:
                    offset = 143;
                    break;
                case 148:
                    offset = 97;
                    break;
                case 149:
                    offset = 227;
                    break;
                case 150:
                    offset = 226;
                    break;
                case 151:
                    offset = 117;
                    break;
                case 152:
                    offset = 106;
                    break;
                case 153:
                    offset = 15;
                    break;
                case 154:
                    offset = 190;
                    break;
                case 155:
                    offset = 245;
                    break;
                case 156:
                    offset = 110;
                    break;
                case 157:
                    offset = 126;
                    break;
                case 158:
                    offset = 187;
                    break;
                case 159:
                    offset = 247;
                    break;
                case 160:
                    offset = 123;
                    break;
                case 161:
                    offset = 112;
                    break;
                case 162:
                    offset = 243;
                    break;
                case 163:
                    offset = 212;
                    break;
                case 164:
                    offset = 217;
                    break;
                case 165:
                    offset = 164;
                    break;
                case 166:
                    offset = 92;
                    break;
                case 167:
                    offset = 69;
                    break;
                case 168:
                    offset = 133;
                    break;
                case 169:
                    offset = 30;
                    break;
                case 170:
                    offset = 89;
                    break;
                case 171:
                    offset = 138;
                    break;
                case 172:
                    offset = 157;
                    break;
                case 173:
                    offset = 98;
                    break;
                case 174:
                    offset = 252;
                    break;
                case 175:
                    offset = 171;
                    break;
                case 176:
                    offset = 218;
                    break;
                case 177:
                    offset = 154;
                    break;
                case 178:
                    offset = 211;
                    break;
                case 179:
                    offset = 125;
                    break;
                case 180:
                    offset = 129;
                    break;
                case 181:
                    offset = 221;
                    break;
                case 182:
                    offset = 55;
                    break;
                case 183:
                    offset = 199;
                    break;
                case 184:
                    offset = 113;
                    break;
                case 185:
                    offset = 132;
                    break;
                case 186:
                    offset = 144;
                    break;
                case 187:
                    offset = 24;
                    break;
                case 188:
                    offset = 193;
                    break;
                case 189:
                    offset = 191;
                    break;
                case 190:
                    offset = 100;
                    break;
                case 191:
                    offset = 79;
                    break;
                case 192:
                    offset = 118;
                    break;
                case 193:
                    offset = 209;
                    break;
                case 194:
                    offset = 196;
                    break;
                case 195:
                    offset = 11;
                    break;
                case 196:
                    offset = 170;
                    break;
                case 197:
                    offset = 142;
                    break;
                case 198:
                    offset = 165;
                    break;
                case 199:
                    offset = 40;
                    break;
                case 200:
                    offset = 68;
                    break;
                case 201:
                    offset = 75;
                    break;
                case 202:
                    offset = 239;
                    break;
                case 203:
                    offset = 189;
                    break;
                case 204:
                    offset = 109;
                    break;
                case 205:
                    offset = 17;
                    break;
                case 206:
                    offset = 177;
                    break;
                case 207:
                    offset = 33;
                    break;
                case 208:
                    offset = 73;
                    break;
                case 209:
                    offset = 153;
                    break;
                case 210:
                    offset = 254;
                    break;
                case 211:
                    offset = 214;
                    break;
                case 212:
                    offset = 198;
                    break;
                case 213:
                    offset = 233;
                    break;
                case 214:
                    offset = 169;
                    break;
                case 215:
                    offset = 240;
                    break;
                case 216:
                    offset = 43;
                    break;
                case 217:
                    offset = 251;
                    break;
                case 218:
                    offset = 90;
                    break;
                case 219:
                    offset = 149;
                    break;
                case 220:
                    offset = 95;
                    break;
                case 221:
                    offset = 228;
                    break;
                case 222:
                    offset = 52;
                    break;
                case 223:
                    offset = 229;
                    break;
                case 224:
                    offset = 39;
                    break;
                case 225:
                    offset = 81;
                    break;
                case 226:
                    offset = 59;
                    break;
                case 227:
                    offset = 222;
                    break;
                case 228:
                    offset = 230;
                    break;
                case 229:
                    offset = 202;
                    break;
                case 230:
                    offset = 51;
                    break;
                case 231:
                    offset = 36;
                    break;
                case 232:
                    offset = 179;
                    break;
                case 233:
                    offset = 108;
                    break;
                case 234:
                    offset = 192;
                    break;
                case 235:
                    offset = 159;
                    break;
                case 236:
                    offset = 150;
                    break;
                case 237:
                    offset = 176;
                    break;
                case 238:
                    offset = 246;
                    break;
                case 239:
                    offset = 3;
                    break;
                case 240:
                    offset = 206;
                    break;
                case 241:
                    offset = 244;
                    break;
                case 242:
                    offset = 185;
                    break;
                case 243:
                    offset = 234;
                    break;
                case 244:
                    offset = 65;
                    break;
                case 245:
                    offset = 115;
                    break;
                case 246:
                    offset = 162;
                    break;
                case 247:
                    offset = 139;
                    break;
                case 248:
                    offset = 156;
                    break;
                case 249:
                    offset = 32;
                    break;
                case 250:
                    offset = 78;
                    break;
                case 251:
                    offset = 182;
                    break;
                case 252:
                    offset = 148;
                    break;
                case 253:
                    offset = 137;
                    break;
                case 254:
                    offset = 235;
                    break;
                default:
                    offset = 35;
                    break;
            }
            int charValue = seed ^ mask;
            int evenKey = (charValue & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((charValue & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] ^= evenKey;
                    evenKey = (((evenKey << 5) | evenKey >>> 3) ^ chars[position]) & 255;
                }
                else {
                    chars[position] ^= oddKey;
                    oddKey = (((oddKey << 5) | oddKey >>> 3) ^ chars[position]) & 255;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Looks up the method registered under the given id and calls it, unwrapping the target's exception.
    private static Object invoke(Object target, long methodId, long key, Object[] args) throws Throwable {
        Method method = ReflectionAccessor.lookup(methodId, key);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static IllegalStateException passThrough(final IllegalStateException ex) {
        return ex;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    public static void setState(final int state) {
        JbaAccountLoader.state = state;
    }
    
    public static int getState() {
        return JbaAccountLoader.state;
    }
    
    // Decodes the string table; the first block is followed by a second one read with another chunk length.
    static {
        final String[] strings = new String[23];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        setState(98);
        readChunks:
        while (true) {
            int key = 33;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                do {
                    int mix;
                    switch (index % 7) {
                        case 0:
                            mix = 97;
                            break;
                        case 1:
                            mix = 112;
                            break;
                        case 2:
                            mix = 52;
                            break;
                        case 3:
                            mix = 76;
                            break;
                        case 4:
                            mix = 29;
                            break;
                        case 5:
                            mix = 71;
                            break;
                        default:
                            mix = 6;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mix));
                    index++;
                } while (index < length);
                String decoded = new String(chars).intern();
                if (phase == 0) {
                    strings[count++] = decoded;
                    if ((position += chunkLength) >= dataLength) {
                        break readChunks;
                    }
                    chunkLength = data.charAt(position);
                } else {
                    strings[count++] = decoded;
                    if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                        continue readChunks;
                    }
                    data = "";
                    dataLength = ""
                            .length();
                    chunkLength = '\u001e';
                    position = -1;
                }
                key = 6;
                position++;
                chunk = data.substring(position, position + chunkLength);
                phase = 0;
            }
        }
        encodedStrings = strings;
        decodedStrings = new String[23];
    }
}
