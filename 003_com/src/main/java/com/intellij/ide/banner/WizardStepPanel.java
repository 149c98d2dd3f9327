package com.intellij.ide.banner;

import com.intellij.icons.AllIcons;
import com.intellij.ide.bootstrap.FlowMarker;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.LicenseContext;
import com.intellij.ide.survey.BannerModel;
import com.intellij.ide.survey.WizardStep;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

class WizardStepPanel<T extends WizardStep> extends LicenseBasePanel<T> implements LicenseView {
    @NotNull
    private final LicenseContext model;

    @NotNull
    private final JComponent topComponent;

    @NotNull
    private final JComponent bottomComponent;

    @NotNull
    private final Disposable disposable;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encrypted string table used by decodeString
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer: while (true) {
            int seed = 40;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int maskSnapshot = mask;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int remaining = limit;
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    encodedStrings = decoded;
                                    decodedStrings = new String[11];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0012';
                                    offset = -1;
                                    break;
                            }
                            seed = 70;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int maskValue = mask;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] targetCopy = target;
                        int positionCopy = position;
                        int maskCopy = maskValue;
                        char current = target[position];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 23;
                                break;
                            case 1:
                                salt = 44;
                                break;
                            case 2:
                                salt = 19;
                                break;
                            case 3:
                                salt = 54;
                                break;
                            case 4:
                                salt = 54;
                                break;
                            case 5:
                                salt = 50;
                                break;
                            default:
                                salt = 55;
                                break;
                        }
                        targetCopy[positionCopy] = (char) (current ^ (maskCopy ^ salt));
                        index++;
                        if (mask != 0) {
                            pending = 1;
                            break;
                        }
                        maskValue = mask;
                        target = buffer;
                        position = mask;
                    }
                }
            }
        }
    }

    WizardStepPanel(@NotNull WizardStep licensingStep, @NotNull LicenseContext licenseContext, long seed) throws IllegalAccessException {
        super((BannerStatus) ReflectionAccessor.field(-6913791860322382093L, seed).get(null), licensingStep, seed ^ 0x7f3c8d35a733L);
        long topKey = seed ^ 0x5313ff2203a6L;
        long bottomKey = seed ^ 0x66a73673fc23L;
        long rebuildKey = seed ^ 0x5accb3fc3b69L;
        long populateKey = seed ^ 0x19362d79a418L;
        int populateHigh = (int) (populateKey >>> 32);
        int populateMid = (int) (populateKey << 32 >>> 48);
        int populateLow = (int) (populateKey << 48 >>> 48);
        if (licensingStep == null) {
            throwError(0);
        }
        if (licenseContext == null) {
            throwError(1);
        }
        try {
            Object[] topArgs = ReflectionAccessor.args(topKey);
            Method topFactory = ReflectionAccessor.method(-6816581705816778339L, seed);
            JComponent top;
            try {
                top = (JComponent) topFactory.invoke(null, topArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.topComponent = top;
            Object[] bottomArgs = ReflectionAccessor.args(bottomKey);
            Method bottomFactory = ReflectionAccessor.method(-6816536929513891845L, seed);
            JComponent bottom;
            try {
                bottom = (JComponent) bottomFactory.invoke(null, bottomArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.bottomComponent = bottom;
            this.disposable = Disposer.newDisposable();
            this.model = licenseContext;
            ((JComponent) ReflectionAccessor.field(-6816630364482774008L, seed).get(this))
                    .setBorder(JBUI.Borders.empty(8, 40, 0, 40));
            ((JComponent) ReflectionAccessor.field(-6818160272889760736L, seed).get(this))
                    .setBorder(JBUI.Borders.empty(0, 4));
            GroupLayout groupLayout = new GroupLayout(this);
            setLayout(groupLayout);
            GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
            groupLayout.setHorizontalGroup(horizontalGroup);
            groupLayout.setVerticalGroup(verticalGroup);
            Object[] rebuildArgs = ReflectionAccessor.args(rebuildKey);
            Method rebuild = ReflectionAccessor.method(-6818051230104417710L, seed);
            try {
                rebuild.invoke(this, rebuildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] populateArgs = ReflectionAccessor.args(populateHigh, (char) populateMid, (short) populateLow);
            Method populate = ReflectionAccessor.method(-6818022069310989391L, seed);
            try {
                populate.invoke(this, populateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            horizontalGroup.addGap(JBUI.scale(4))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent((JComponent) ReflectionAccessor.field(-6816630364482774008L, seed).get(this))
                    .addComponent((JComponent) ReflectionAccessor.field(-6818160272889760736L, seed).get(this)))
                    .addGap(JBUI.scale(4));
            verticalGroup.addComponent((JComponent) ReflectionAccessor.field(-6816630364482774008L, seed).get(this), -1,
                    -1, -2)
                    .addComponent((JComponent) ReflectionAccessor.field(-6818160272889760736L, seed).get(this));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void removeNotify() {
        try {
            Disposer.dispose((Disposable) ReflectionAccessor.field(5613401390756536337L, 59593563917834L).get(this));
            super.removeNotify();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void goToStep(long step) {
        try {
            long hash = step ^ 0x571c7ecacf80L;
            WizardStep wizardStep = (WizardStep) ReflectionAccessor.field(4751241119965848429L, step).get(this);
            Object[] args = ReflectionAccessor.args(hash);
            Method method = ReflectionAccessor.method(4670324775987025634L, step);
            try {
                method.invoke(wizardStep, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    void onStateChanged(int keyHigh, char keyMid, short keyLow) {
    }

    private void rebuildLayout(long seed) {
        try {
            long hash = seed ^ 0x307da65d5f5bL;
            WizardStep wizardStep = (WizardStep) ReflectionAccessor.field(-7242408762816464385L, seed).get(this);
            Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(-7250045137965266796L, seed).get(null), hash,
                    (Consumer<Runnable>) backAction -> {
                try {
                    long lambdaSeed = 49408824021306L;
                    long textKey = lambdaSeed ^ 0x287fed555b83L;
                    long buttonKey = lambdaSeed ^ 0x5ee6155ad897L;
                    ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this)).removeAll();
                    FlowMarker[] markers = BasePanel.flowMarkers();
                    GroupLayout groupLayout = new GroupLayout((JComponent) ReflectionAccessor.field(-7867407788518477889L,
                            lambdaSeed).get(this));
                    ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this))
                            .setLayout(groupLayout);
                    GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
                    GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
                    groupLayout.setHorizontalGroup(horizontalGroup);
                    groupLayout.setVerticalGroup(verticalGroup);
                    if (markers != null && backAction == null) {
                        ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this))
                                .setVisible(false);
                    } else {
                        if (markers != null) {
                            ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this))
                                    .setVisible(true);
                        }
                        Object[] textArgs = ReflectionAccessor.args(textKey,
                                decodeString(-479716200 - 25266, -479716200 - 19334, (int) lambdaSeed), new Object[0]);
                        Method textLookup = ReflectionAccessor.method(-8045184231636779145L, lambdaSeed);
                        Object text;
                        try {
                            text = textLookup.invoke(null, textArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] buttonArgs = ReflectionAccessor.args(buttonKey, text);
                        Method buttonFactory = ReflectionAccessor.method(-7925630066204753941L, lambdaSeed);
                        JButton button;
                        try {
                            button = (JButton) buttonFactory.invoke(this, buttonArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        button.putClientProperty(decodeString(-479716200 - 25265, 479716200 + 14025, (int) lambdaSeed),
                                new JBColor(671088640, 872415231));
                        button.setIcon(AllIcons.Actions.Back);
                        button.addActionListener(event -> backAction.run());
                        horizontalGroup.addComponent(button);
                        verticalGroup.addComponent(button);
                        if (markers == null) {
                            ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this))
                                    .setVisible(false);
                        }
                    }
                    ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this)).revalidate();
                    ((JComponent) ReflectionAccessor.field(-7867407788518477889L, lambdaSeed).get(this)).repaint();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method method = ReflectionAccessor.method(-7238369827917045172L, seed);
            try {
                method.invoke(wizardStep, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent createContentPanel(long seed) {
        try {
            long hash = seed ^ 0x3fbbb1c2e0a0L;
            int high = (int) (hash >>> 32);
            int mid = (int) (hash << 32 >>> 48);
            int low = (int) (hash << 48 >>> 48);
            FlowMarker[] markers = BasePanel.flowMarkers();
            Object[] args = ReflectionAccessor.args(high, (char) mid, (short) low);
            Method factory = ReflectionAccessor.method(-6651748373679503543L, seed);
            JBPanel panel;
            try {
                panel = (JBPanel) factory.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (seed <= 0L) {
                return panel;
            }
            int errorCode = 0;
            if (markers != null) {
                panel.setVisible(false);
                if (panel != null) {
                    return panel;
                }
                errorCode = 2;
            }
            Object[] reportArgs = ReflectionAccessor.args(errorCode);
            Method report = ReflectionAccessor.method(-6717451967841393027L, seed);
            try {
                report.invoke(null, reportArgs);
                return panel;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent createButtonPanel(long seed) {
        try {
            long hash = seed ^ 0xa0f78931f25L;
            int high = (int) (hash >>> 32);
            int mid = (int) (hash << 32 >>> 48);
            int low = (int) (hash << 48 >>> 48);
            Object[] args = ReflectionAccessor.args(high, (char) mid, (short) low);
            Method factory = ReflectionAccessor.method(6644229660544399564L, seed);
            JBPanel panel;
            try {
                panel = (JBPanel) factory.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (seed > 0L && panel == null) {
                Object[] reportArgs = ReflectionAccessor.args(3);
                Method report = ReflectionAccessor.method(6720466523535792632L, seed);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void populateLayout(int high, char mid, short low) {
        try {
            long seed = (long) high << 32 | (long) mid << 48 >>> 32 | (long) low << 48 >>> 48;
            long hash = seed ^ 0x738738d8c02aL;
            WizardStep wizardStep = (WizardStep) ReflectionAccessor.field(291758024867997326L, seed).get(this);
            Object[] args = ReflectionAccessor.args(ReflectionAccessor.field(294509050607717298L, seed).get(null), hash,
                    (Consumer<BannerModel>) bannerModel -> {
                try {
                    long lambdaSeed = 3347934650560L;
                    long panelKey = lambdaSeed ^ 0x28f2cda909bcL;
                    long styleKey = lambdaSeed ^ 0x5ff2b0a03daL;
                    int styleHigh = (int) (styleKey >>> 32);
                    int styleMid = (int) (styleKey << 32 >>> 48);
                    int styleLow = (int) (styleKey << 48 >>> 48);
                    FlowMarker[] markers = BasePanel.flowMarkers();
                    ((JComponent) ReflectionAccessor.field(-6688966676408387987L, lambdaSeed).get(this)).removeAll();
                    GroupLayout groupLayout = new GroupLayout((JComponent) ReflectionAccessor.field(-6688966676408387987L,
                            lambdaSeed).get(this));
                    ((JComponent) ReflectionAccessor.field(-6688966676408387987L, lambdaSeed).get(this))
                            .setLayout(groupLayout);
                    GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
                    GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
                    groupLayout.setHorizontalGroup(horizontalGroup);
                    groupLayout.setVerticalGroup(verticalGroup);
                    if (markers == null) {
                        return;
                    }
                    if (bannerModel != null) {
                        Object[] panelArgs = ReflectionAccessor.args(bannerModel, panelKey,
                                ReflectionAccessor.field(-6688686042080884853L, lambdaSeed).get(this),
                                ReflectionAccessor.field(-6688694362752430373L, lambdaSeed).get(this));
                        Method panelFactory = ReflectionAccessor.method(-6661588555062520124L, lambdaSeed);
                        BasePanel basePanel;
                        try {
                            basePanel = (BasePanel) panelFactory.invoke(null, panelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (markers != null) {
                            if (basePanel instanceof BannerPanel) {
                                BannerPanel bannerPanel = (BannerPanel) basePanel;
                                Object[] styleArgs = ReflectionAccessor.args(styleHigh, (char) styleMid, true, (short) styleLow);
                                Method styleMethod = ReflectionAccessor.method(-6688564920415497268L, lambdaSeed);
                                try {
                                    styleMethod.invoke(bannerPanel, styleArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            horizontalGroup.addComponent(basePanel, -1, -1, 32767);
                        }
                        verticalGroup.addComponent(basePanel, -1, -1, 32767);
                    }
                    ((JComponent) ReflectionAccessor.field(-6688966676408387987L, lambdaSeed).get(this)).revalidate();
                    ((JComponent) ReflectionAccessor.field(-6688966676408387987L, lambdaSeed).get(this)).repaint();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method method = ReflectionAccessor.method(359556826777058621L, seed);
            try {
                method.invoke(wizardStep, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void throwError(int code) {
        long seed = 2630520832153L;
        FlowMarker[] markers = BasePanel.flowMarkers();
        String format;
        switch (code) {
            case 2:
            case 3:
                format = decodeString(2000914620 - (char) -8074, -2000783550 + -(char) -491, (int) seed);
                break;
            default:
                format = decodeString(2000914620 - (char) -8075, -2000914620 - -(char) -6734, (int) seed);
                break;
        }
        int argCount;
        if (markers == null) {
            argCount = code;
        } else {
            switch (code) {
                case 2:
                case 3:
                    argCount = 2;
                    break;
                default:
                    argCount = 3;
                    break;
            }
        }
        Object[] args = new Object[argCount];
        if (markers != null) {
            switch (code) {
                case 1:
                    args[0] = decodeString(2000914620 - (char) -8068, -2000914620 - -(char) -21942, (int) seed);
                    break;
                case 2:
                case 3:
                    args[0] = decodeString(2000914620 - (char) -8071, -2000914620 - -(char) -29575, (int) seed);
                    break;
                default:
                    args[0] = decodeString(2000914620 - (char) -8069, 2000914620 - (char) -29577, (int) seed);
                    break;
            }
            switch (code) {
                case 2:
                    args[1] = decodeString(2000914620 - (char) -8081, 2000914620 - (char) -29999, (int) seed);
                    break;
                case 3:
                    args[1] = decodeString(2000914620 - (char) -8080, 2000914620 - (char) -3342, (int) seed);
                    break;
                default:
                    args[1] = decodeString(2000914620 - (char) -8070, -2000914620 - -(char) -14851, (int) seed);
                    break;
            }
        } else {
            args[1] = decodeString(2000914620 - (char) -8080, 2000914620 - (char) -3342, (int) seed);
        }
        switch (code) {
            case 2:
            case 3:
                break;
            default:
                args[2] = decodeString(2000914620 - (char) -8083, 2000914620 - (char) -15254, (int) seed);
                break;
        }
        String formattedMessage = String.format(format, args);
        switch (code) {
            case 2:
            case 3:
                throw new IllegalStateException(formattedMessage);
            default:
                throw new IllegalArgumentException(formattedMessage);
        }
    }

    // Decrypts one entry of the string table and caches the result
    private static String decodeString(int first, int second, int key) {
        int slot = (first ^ key ^ 0x28dc) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] charArray = encodedStrings[slot].toCharArray();
            int salt;
            switch (charArray[0] & 0xff) {
                case 0:
                    salt = 169;
                    break;
                case 1:
                    salt = 229;
                    break;
                case 2:
                    salt = 233;
                    break;
                case 3:
                    salt = 34;
                    break;
                case 4:
                    salt = 225;
                    break;
                case 5:
                    salt = 131;
                    break;
                case 6:
                    salt = 19;
                    break;
                case 7:
                    salt = 154;
                    break;
                case 8:
                    salt = 88;
                    break;
                case 9:
                    salt = 136;
                    break;
                case 10:
                    salt = 249;
                    break;
                case 11:
                    salt = 59;
                    break;
                case 12:
                    salt = 137;
                    break;
                case 13:
                    salt = 128;
                    break;
                case 14:
                    salt = 140;
                    break;
                case 15:
                    salt = 178;
                    break;
                case 16:
                    salt = 127;
                    break;
                case 17:
                    salt = 79;
                    break;
                case 18:
                    salt = 144;
                    break;
                case 19:
                    salt = 97;
                    break;
                case 20:
                    salt = 40;
                    break;
                case 21:
                    salt = 98;
                    break;
                case 22:
                    salt = 149;
                    break;
                case 23:
                    salt = 176;
                    break;
                case 24:
                    salt = 228;
                    break;
                case 25:
                    salt = 252;
                    break;
                case 26:
                    salt = 242;
                    break;
                case 27:
                    salt = 77;
                    break;
                case 28:
                    salt = 240;
                    break;
                case 29:
                    salt = 218;
                    break;
                case 30:
                    salt = 22;
                    break;
                case 31:
                    salt = 254;
                    break;
                case 32:
                    salt = 109;
                    break;
                case 33:
                    salt = 62;
                    break;
                case 34:
                    salt = 75;
                    break;
                case 35:
                    salt = 212;
                    break;
                case 36:
                    salt = 171;
                    break;
                case 37:
                    salt = 224;
                    break;
                case 38:
                    salt = 0;
                    break;
                case 39:
                    salt = 158;
                    break;
                case 40:
                    salt = 222;
                    break;
                case 41:
                    salt = 194;
                    break;
                case 42:
                    salt = 237;
                    break;
                case 43:
                    salt = 250;
                    break;
                case 44:
                    salt = 99;
                    break;
                case 45:
                    salt = 78;
                    break;
                case 46:
                    salt = 214;
                    break;
                case 47:
                    salt = 94;
                    break;
                case 48:
                    salt = 150;
                    break;
                case 49:
                    salt = 198;
                    break;
                case 50:
                    salt = 6;
                    break;
                case 51:
                    salt = 216;
                    break;
                case 52:
                    salt = 205;
                    break;
                case 53:
                    salt = 124;
                    break;
                case 54:
                    salt = 189;
                    break;
                case 55:
                    salt = 10;
                    break;
                case 56:
                    salt = 219;
                    break;
                case 57:
                    salt = 132;
                    break;
                case 58:
                    salt = 168;
                    break;
                case 59:
                    salt = 111;
                    break;
                case 60:
                    salt = 8;
                    break;
                case 61:
                    salt = 190;
                    break;
                case 62:
                    salt = 70;
                    break;
                case 63:
                    salt = 227;
                    break;
                case 64:
                    salt = 81;
                    break;
                case 65:
                    salt = 188;
                    break;
                case 66:
                    salt = 91;
                    break;
                case 67:
                    salt = 134;
                    break;
                case 68:
                    salt = 30;
                    break;
                case 69:
                    salt = 105;
                    break;
                case 70:
                    salt = 159;
                    break;
                case 71:
                    salt = 18;
                    break;
                case 72:
                    salt = 74;
                    break;
                case 73:
                    salt = 253;
                    break;
                case 74:
                    salt = 119;
                    break;
                case 75:
                    salt = 155;
                    break;
                case 76:
                    salt = 139;
                    break;
                case 77:
                    salt = 93;
                    break;
                case 78:
                    salt = 173;
                    break;
                case 79:
                    salt = 236;
                    break;
                case 80:
                    salt = 103;
                    break;
                case 81:
                    salt = 148;
                    break;
                case 82:
                    salt = 161;
                    break;
                case 83:
                    salt = 66;
                    break;
                case 84:
                    salt = 95;
                    break;
                case 85:
                    salt = 206;
                    break;
                case 86:
                    salt = 29;
                    break;
                case 87:
                    salt = 104;
                    break;
                case 88:
                    salt = 126;
                    break;
                case 89:
                    salt = 255;
                    break;
                case 90:
                    salt = 71;
                    break;
                case 91:
                    salt = 27;
                    break;
                case 92:
                    salt = 177;
                    break;
                case 93:
                    salt = 54;
                    break;
                case 94:
                    salt = 209;
                    break;
                case 95:
                    salt = 25;
                    break;
                case 96:
                    salt = 4;
                    break;
                case 97:
                    salt = 239;
                    break;
                case 98:
                    salt = 175;
                    break;
                case 99:
                    salt = 110;
                    break;
                case 100:
                    salt = 115;
                    break;
                case 101:
                    salt = 166;
                    break;
                case 102:
                    salt = 180;
                    break;
                case 103:
                    salt = 223;
                    break;
                case 104:
                    salt = 20;
                    break;
                case 105:
                    salt = 238;
                    break;
                case 106:
                    salt = 120;
                    break;
                case 107:
                    salt = 162;
                    break;
                case 108:
                    salt = 121;
                    break;
                case 109:
                    salt = 3;
                    break;
                case 110:
                    salt = 24;
                    break;
                case 111:
                    salt = 129;
                    break;
                case 112:
                    salt = 72;
                    break;
                case 113:
                    salt = 231;
                    break;
                case 114:
                    salt = 170;
                    break;
                case 115:
                    salt = 47;
                    break;
                case 116:
                    salt = 226;
                    break;
                case 117:
                    salt = 80;
                    break;
                case 118:
                    salt = 244;
                    break;
                case 119:
                    salt = 196;
                    break;
                case 120:
                    salt = 200;
                    break;
                case 121:
                    salt = 60;
                    break;
                case 122:
                    salt = 90;
                    break;
                case 123:
                    salt = 215;
                    break;
                case 124:
                    salt = 5;
                    break;
                case 125:
                    salt = 130;
                    break;
                case 126:
                    salt = 246;
                    break;
                case 127:
                    salt = 186;
                    break;
                case 128:
                    salt = 32;
                    break;
                case 129:
                    salt = 23;
                    break;
                case 130:
                    salt = 210;
                    break;
                case 131:
                    salt = 51;
                    break;
                case 132:
                    salt = 152;
                    break;
                case 133:
                    salt = 100;
                    break;
                case 134:
                    salt = 138;
                    break;
                case 135:
                    salt = 221;
                    break;
                case 136:
                    salt = 50;
                    break;
                case 137:
                    salt = 28;
                    break;
                case 138:
                    salt = 46;
                    break;
                case 139:
                    salt = 69;
                    break;
                case 140:
                    salt = 147;
                    break;
                case 141:
                    salt = 211;
                    break;
                case 142:
                    salt = 55;
                    break;
                case 143:
                    salt = 197;
                    break;
                case 144:
                    salt = 235;
                    break;
                case 145:
                    salt = 9;
                    break;
                case 146:
                    salt = 53;
                    break;
                case 147:
                    salt = 248;
                    break;
                case 148:
                    salt = 232;
                    break;
                case 149:
                    salt = 151;
                    break;
                case 150:
                    salt = 13;
                    break;
                case 151:
                    salt = 45;
                    break;
                case 152:
                    salt = 182;
                    break;
                case 153:
                    salt = 172;
                    break;
                case 154:
                    salt = 39;
                    break;
                case 155:
                    salt = 17;
                    break;
                case 156:
                    salt = 63;
                    break;
                case 157:
                    salt = 247;
                    break;
                case 158:
                    salt = 163;
                    break;
                case 159:
                    salt = 199;
                    break;
                case 160:
                    salt = 217;
                    break;
                case 161:
                    salt = 38;
                    break;
                case 162:
                    salt = 82;
                    break;
                case 163:
                    salt = 102;
                    break;
                case 164:
                    salt = 1;
                    break;
                case 165:
                    salt = 241;
                    break;
                case 166:
                    salt = 52;
                    break;
                case 167:
                    salt = 143;
                    break;
                case 168:
                    salt = 192;
                    break;
                case 169:
                    salt = 191;
                    break;
                case 170:
                    salt = 92;
                    break;
                case 171:
                    salt = 187;
                    break;
                case 172:
                    salt = 183;
                    break;
                case 173:
                    salt = 48;
                    break;
                case 174:
                    salt = 135;
                    break;
                case 175:
                    salt = 84;
                    break;
                case 176:
                    salt = 108;
                    break;
                case 177:
                    salt = 35;
                    break;
                case 178:
                    salt = 42;
                    break;
                case 179:
                    salt = 245;
                    break;
                case 180:
                    salt = 208;
                    break;
                case 181:
                    salt = 37;
                    break;
                case 182:
                    salt = 243;
                    break;
                case 183:
                    salt = 156;
                    break;
                case 184:
                    salt = 202;
                    break;
                case 185:
                    salt = 153;
                    break;
                case 186:
                    salt = 73;
                    break;
                case 187:
                    salt = 112;
                    break;
                case 188:
                    salt = 58;
                    break;
                case 189:
                    salt = 118;
                    break;
                case 190:
                    salt = 76;
                    break;
                case 191:
                    salt = 184;
                    break;
                case 192:
                    salt = 11;
                    break;
                case 193:
                    salt = 61;
                    break;
                case 194:
                    salt = 145;
                    break;
                case 195:
                    salt = 133;
                    break;
                case 196:
                    salt = 49;
                    break;
                case 197:
                    salt = 165;
                    break;
                case 198:
                    salt = 113;
                    break;
                case 199:
                    salt = 185;
                    break;
                case 200:
                    salt = 230;
                    break;
                case 201:
                    salt = 43;
                    break;
                case 202:
                    salt = 123;
                    break;
                case 203:
                    salt = 26;
                    break;
                case 204:
                    salt = 14;
                    break;
                case 205:
                    salt = 213;
                    break;
                case 206:
                    salt = 117;
                    break;
                case 207:
                    salt = 107;
                    break;
                case 208:
                    salt = 68;
                    break;
                case 209:
                    salt = 12;
                    break;
                case 210:
                    salt = 193;
                    break;
                case 211:
                    salt = 15;
                    break;
                case 212:
                    salt = 64;
                    break;
                case 213:
                    salt = 31;
                    break;
                case 214:
                    salt = 85;
                    break;
                case 215:
                    salt = 195;
                    break;
                case 216:
                    salt = 116;
                    break;
                case 217:
                    salt = 181;
                    break;
                case 218:
                    salt = 234;
                    break;
                case 219:
                    salt = 67;
                    break;
                case 220:
                    salt = 125;
                    break;
                case 221:
                    salt = 141;
                    break;
                case 222:
                    salt = 83;
                    break;
                case 223:
                    salt = 114;
                    break;
                case 224:
                    salt = 220;
                    break;
                case 225:
                    salt = 56;
                    break;
                case 226:
                    salt = 122;
                    break;
                case 227:
                    salt = 96;
                    break;
                case 228:
                    salt = 203;
                    break;
                case 229:
                    salt = 21;
                    break;
                case 230:
                    salt = 204;
                    break;
                case 231:
                    salt = 16;
                    break;
                case 232:
                    salt = 106;
                    break;
                case 233:
                    salt = 167;
                    break;
                case 234:
                    salt = 33;
                    break;
                case 235:
                    salt = 86;
                    break;
                case 236:
                    salt = 41;
                    break;
                case 237:
                    salt = 179;
                    break;
                case 238:
                    salt = 65;
                    break;
                case 239:
                    salt = 146;
                    break;
                case 240:
                    salt = 2;
                    break;
                case 241:
                    salt = 164;
                    break;
                case 242:
                    salt = 142;
                    break;
                case 243:
                    salt = 251;
                    break;
                case 244:
                    salt = 207;
                    break;
                case 245:
                    salt = 44;
                    break;
                case 246:
                    salt = 101;
                    break;
                case 247:
                    salt = 174;
                    break;
                case 248:
                    salt = 87;
                    break;
                case 249:
                    salt = 57;
                    break;
                case 250:
                    salt = 7;
                    break;
                case 251:
                    salt = 160;
                    break;
                case 252:
                    salt = 157;
                    break;
                case 253:
                    salt = 89;
                    break;
                case 254:
                    salt = 201;
                    break;
                default:
                    salt = 36;
                    break;
            }
            int shift = salt;
            int mixed;
            int lowKey = ((mixed = second ^ key) & 0xff) - shift;
            if (lowKey < 0) {
                lowKey += 256;
            }
            int highKey = ((mixed & 0xffff) >>> 8) - shift;
            if (highKey < 0) {
                highKey += 256;
            }
            for (int index = 0; index < charArray.length; index++) {
                int parity = index % 2;
                int position = index;
                char current = charArray[position];
                if (parity == 0) {
                    charArray[position] = (char) (current ^ lowKey);
                    lowKey = ((lowKey >>> 3 | lowKey << 5) ^ charArray[index]) & 0xff;
                } else {
                    charArray[position] = (char) (current ^ highKey);
                    highKey = ((highKey >>> 3 | highKey << 5) ^ charArray[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(charArray).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
