package com.intellij.ide.codewithme;

import com.intellij.icons.AllIcons;
import com.intellij.ide.bootstrap.AssetSource;
import com.intellij.ide.bootstrap.FlowToken;
import com.intellij.ide.bootstrap.SessionState;
import com.intellij.ide.session.AssetToken;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.license.action.ActionSource;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
    private final Map<String, Icon> pluginIcons;
    private final HostContext host;
    private boolean selectionEnabled;
    private static final String[] decodedStrings;
    private static final String[] internedStrings;

    // Fills the encoded string table read by decryptString.
    static {
        String[] strings = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        chunks:
        while (true) {
            int chunkKey = 109;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int nextMode = -1;
            while (true) {
                int mode = nextMode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int decodedCount = 0;
                int xorKey = chunkKey;
                int done;
                if (charCount <= 1) {
                    done = 0;
                } else {
                    done = 1;
                }
                while (true) {
                    if (done != 0) {
                        if (charCount <= decodedCount) {
                            String value = new String(chars).intern();
                            switch (mode) {
                                case 0:
                                    strings[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    decodedStrings = strings;
                                    internedStrings = new String[18];
                                    break chunks;
                                default:
                                    strings[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue chunks;
                                    }
                                    data = "";
                                    dataLength = "".length();
                                    chunkLength = '\u0011';
                                    position = -1;
                                    break;
                            }
                            chunkKey = 60;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            nextMode = 0;
                            break;
                        }
                        done = 0;
                        continue;
                    }
                    int keyPart = xorKey;
                    int slot = decodedCount;
                    while (true) {
                        char current = chars[slot];
                        int salt;
                        switch (decodedCount % 7) {
                            case 0:
                                salt = 22;
                                break;
                            case 1:
                                salt = 96;
                                break;
                            case 2:
                                salt = 21;
                                break;
                            case 3:
                                salt = 63;
                                break;
                            case 4:
                                salt = 64;
                                break;
                            case 5:
                                salt = 79;
                                break;
                            default:
                                salt = 2;
                                break;
                        }
                        chars[slot] = (char) (current ^ (keyPart ^ salt));
                        decodedCount++;
                        if (xorKey != 0) {
                            done = 1;
                            break;
                        }
                        keyPart = xorKey;
                        slot = xorKey;
                    }
                }
            }
        }
    }

    // Passes the plugin list to the consumer, or waits for the plugin manager and delivers it on the EDT.
    private static void requestPlugins(int keyHigh, char keyMid, short keyLow, Consumer consumer) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            FlowToken[] flow = FlowState.getTokens();
            loadLater: {
                delivered: {
                    if (flow == null) {
                        break delivered;
                    }
                    if (!PluginManagerCore.arePluginsInitialized()) {
                        break loadLater;
                    }
                    Object[] pluginArgs = ReflectionAccessor.args(PluginManagerCore.getPlugins());
                    Method toList = ReflectionAccessor.findMethod(3160108365181211774L, key);
                    Object plugins;
                    try {
                        plugins = toList.invoke(null, pluginArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] acceptArgs = ReflectionAccessor.args(plugins);
                    Method accept = ReflectionAccessor.findMethod(2889775895864451029L, key);
                    try {
                        accept.invoke(consumer, acceptArgs);
                        break delivered;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (keyMid <= '\0' || flow != null) {
                    return;
                }
            }
            CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
            Object[] callbackArgs = ReflectionAccessor.args(consumer,
                    (Executor) runnable -> SwingUtilities.invokeLater(runnable));
            Method thenAccept = ReflectionAccessor.findMethod(3170108323415962652L, key);
            try {
                thenAccept.invoke(enabledPluginRawList, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PluginListCellRenderer(int keyHigh, char keyMid, HostContext host, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long requestKey = key ^ 0x23c52a98a9c7L;
            int requestKeyHigh = (int) (requestKey >>> 32);
            int requestKeyMid = (int) (requestKey << 32 >>> 48);
            int requestKeyLow = (int) (requestKey << 48 >>> 48);
            pluginIcons = new HashMap<>();
            ReflectionAccessor.findField(-9061395251168291404L, key).setBoolean(this, true);
            // caches the logo of every product plugin by its product code
            Object[] requestArgs = ReflectionAccessor.args(requestKeyHigh, (char) requestKeyMid, (short) requestKeyLow,
                    (Consumer<List>) plugins -> {
                try {
                    long pluginKey = 91336422483940L;
                    FlowToken[] flow = FlowState.getTokens();
                    Object[] iteratorArgs = ReflectionAccessor.noArgs();
                    Method iteratorMethod = ReflectionAccessor.findMethod(7387604425107718194L, pluginKey);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(plugins, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    do {
                        Object[] hasNextArgs = ReflectionAccessor.noArgs();
                        Method hasNextMethod = ReflectionAccessor.findMethod(7401849413670622642L, pluginKey);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            return;
                        }
                        Object[] nextArgs = ReflectionAccessor.noArgs();
                        Method nextMethod = ReflectionAccessor.findMethod(7402031064884941631L, pluginKey);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        IdeaPluginDescriptor logoSource;
                        logoChosen: {
                            logoSource = descriptor;
                            if (flow == null) {
                                break logoChosen;
                            }
                            if (logoSource.getProductCode() == null) {
                                continue;
                            }
                            logoSource = descriptor;
                        }
                        Icon icon = PluginLogoApi.getIcon(logoSource, 40, 40, null);
                        Object icons = ReflectionAccessor.findField(7317954206890989786L, pluginKey).get(this);
                        Object[] putArgs = ReflectionAccessor.args(descriptor.getProductCode(), icon);
                        Method putMethod = ReflectionAccessor.findMethod(7371741976971880441L, pluginKey);
                        try {
                            putMethod.invoke(icons, putArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } while (flow != null);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method request = ReflectionAccessor.findMethod(-9063013093424015481L, key);
            try {
                request.invoke(null, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.host = host;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setSelectionEnabled(boolean enabled, long key) {
        try {
            ReflectionAccessor.findField(-3308370696235088483L, key).setBoolean(this, enabled);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Component createComponent(JList list, AssetSource asset, int keyHigh, char keyMid, int index, short keyLow,
            boolean isSelected, boolean cellHasFocus) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long sessionKey = key ^ 0x38e68713975fL;
            long actionKey = key ^ 0x7b34bb40bcccL;
            int actionKeyHigh = (int) (actionKey >>> 32);
            int actionKeyMid = (int) (actionKey << 32 >>> 48);
            int actionKeyLow = (int) (actionKey << 48 >>> 48);
            long assetCheckKey = key ^ 0x51554e83e646L;
            long usageKey = key ^ 0x6fecb071c0e3L;
            long iconKey = key ^ 0x5abdc0b24f8L;
            long nameKey = key ^ 0x73aba0a21f7aL;
            long statusKey = key ^ 0x4ab29d9ae8d7L;
            int statusKeyHigh = (int) (statusKey >>> 32);
            int statusKeyMid = (int) (statusKey << 32 >>> 48);
            int statusKeyLow = (int) (statusKey << 48 >>> 48);
            long accentKey = key ^ 0x24c413147af4L;
            int accentKeyHigh = (int) (accentKey >>> 32);
            int accentKeyMid = (int) (accentKey << 32 >>> 48);
            int accentKeyLow = (int) (accentKey << 48 >>> 48);
            long currentKey = key ^ 0x30a751c85831L;
            int currentKeyHigh = (int) (currentKey >>> 32);
            int currentKeyMid = (int) (currentKey << 32 >>> 48);
            int currentKeyLow = (int) (currentKey << 48 >>> 48);
            long messageKey = key ^ 0x3d90edc5d55fL;
            long headerKey = key ^ 0x2d372155033cL;
            FlowToken[] flow = FlowState.getTokens();
            JPanel panel = new JPanel(new BorderLayout());
            panel.setOpaque(false);
            Color listForeground = UIUtil.getListForeground(isSelected, true);
            Object sessionTracker = ReflectionAccessor.findField(2129549881026440318L, key).get(this);
            Object[] sessionArgs = ReflectionAccessor.args(asset, sessionKey);
            Method getSession = ReflectionAccessor.findMethod(2192313867341983752L, key);
            SessionState sessionState;
            try {
                sessionState = (SessionState) getSession.invoke(sessionTracker, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionSource action;
            actionFound: {
                SessionState actionOwner;
                Object[] actionArgs;
                invokeAction: {
                    buildArgs: {
                        ownerPresent: {
                            actionOwner = sessionState;
                            actionArgs = flow;
                            if (keyMid <= '\0') {
                                break invokeAction;
                            }
                            if (actionArgs == null) {
                                break buildArgs;
                            }
                            if (actionOwner != null) {
                                break ownerPresent;
                            }
                            action = null;
                            break actionFound;
                        }
                        actionOwner = sessionState;
                    }
                    actionArgs = ReflectionAccessor.args(actionKeyHigh, (char) actionKeyMid, (short) actionKeyLow);
                }
                Method getAction = ReflectionAccessor.findMethod(2191566349864398039L, key);
                try {
                    action = (ActionSource) getAction.invoke(actionOwner, actionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean disabled;
            decided: {
                enabled: {
                    ActionSource usageTarget;
                    Object[] usageArgs;
                    invokeUsage: {
                        buildUsageArgs: {
                            Object[] checkArgs = ReflectionAccessor.args(asset, assetCheckKey);
                            Method assetCheck = ReflectionAccessor.findMethod(2161372836673177114L, key);
                            boolean excluded;
                            try {
                                excluded = (Boolean) assetCheck.invoke(null, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (excluded) {
                                break enabled;
                            }
                            usageTarget = action;
                            usageArgs = flow;
                            if (keyLow <= 0) {
                                break invokeUsage;
                            }
                            if (usageArgs == null) {
                                break buildUsageArgs;
                            }
                            if (usageTarget == null) {
                                disabled = true;
                                break decided;
                            }
                            usageTarget = action;
                        }
                        usageArgs = ReflectionAccessor.args(usageKey);
                    }
                    Method actionCheck = ReflectionAccessor.findMethod(2189078331179396901L, key);
                    try {
                        disabled = (Boolean) actionCheck.invoke(usageTarget, usageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flow != null) {
                        if (!disabled) {
                            break enabled;
                        }
                        disabled = true;
                    }
                    break decided;
                }
                disabled = false;
            }
            Object[] iconArgs = ReflectionAccessor.args(asset, iconKey, disabled);
            Method getIcon = ReflectionAccessor.findMethod(2129638003380579199L, key);
            Icon icon;
            try {
                icon = (Icon) getIcon.invoke(this, iconArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel iconLabel = new JLabel(icon);
            iconLabel.setBorder(JBUI.Borders.empty(6, 10));
            panel.add(iconLabel, decryptString(470279160 + (char) -22588, -470279160 + -(char) -3612, (int) key));
            Box box = new JBBox(BoxLayout.Y_AXIS);
            box.add(Box.createVerticalGlue());
            box.setBorder(JBUI.Borders.emptyRight(10));
            Object[] nameArgs = ReflectionAccessor.args(nameKey, asset);
            Method getName = ReflectionAccessor.findMethod(2128557319110997548L, key);
            String name;
            try {
                name = (String) getName.invoke(this, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel nameLabel = new JLabel(name);
            nameLabel.setFont(nameLabel.getFont().deriveFont(13.0F).deriveFont(Font.BOLD));
            nameLabel.setForeground(listForeground);
            box.add(nameLabel);
            box.add(Box.createVerticalStrut(JBUI.scale(3)));
            Object[] statusArgs = ReflectionAccessor.args(asset, statusKeyHigh, (char) statusKeyMid, (short) statusKeyLow);
            Method getStatus = ReflectionAccessor.findMethod(2128608717364459128L, key);
            String status;
            try {
                status = (String) getStatus.invoke(this, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel statusLabel = new JLabel(status);
            Color statusColor;
            colorChosen: {
                useForeground: {
                    ActionSource colorSource;
                    Object[] colorArgs;
                    colorArgsReady: {
                        colorSource = action;
                        colorArgs = flow;
                        if (keyMid < '\0') {
                            break colorArgsReady;
                        }
                        if (colorArgs != null) {
                            if (colorSource == null) {
                                break useForeground;
                            }
                            colorSource = action;
                        }
                        colorArgs = ReflectionAccessor.args(usageKey);
                    }
                    int colorSelector;
                    Method actionCheck = ReflectionAccessor.findMethod(2189078331179396901L, key);
                    try {
                        colorSelector = ((Boolean) actionCheck.invoke(colorSource, colorArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flow != null) {
                        if (colorSelector == 0) {
                            break useForeground;
                        }
                        colorSelector = isSelected ? 1 : 0;
                    }
                    if (keyHigh >= 0) {
                        if (colorSelector != 0) {
                            Object[] defaultArgs = ReflectionAccessor.noArgs();
                            Method defaultColor = ReflectionAccessor.findMethod(2128716611735767782L, key);
                            try {
                                statusColor = (JBColor) defaultColor.invoke(null, defaultArgs);
                                break colorChosen;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        colorSelector = accentKeyHigh;
                    }
                    Object[] accentArgs = ReflectionAccessor.args(colorSelector, (char) accentKeyMid, (short) accentKeyLow);
                    Method accentColor = ReflectionAccessor.findMethod(2128731451486210925L, key);
                    try {
                        statusColor = (JBColor) accentColor.invoke(null, accentArgs);
                        break colorChosen;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                statusColor = listForeground;
            }
            layoutDone: {
                fontAdjusted: {
                    statusLabel.setForeground(statusColor);
                    if (flow == null) {
                        break layoutDone;
                    }
                    if (SystemInfo.isWindows) {
                        break fontAdjusted;
                    }
                    Font font = statusLabel.getFont();
                    statusLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
                }
                box.add(statusLabel);
                box.add(Box.createVerticalGlue());
                panel.add(box, decryptString(470279160 + (char) -22587, -470279160 + -(char) -5069, (int) key));
            }
            SelectablePanel wrappedPanel = SelectablePanel.wrap(panel);
            int selectionFlag;
            FlowToken[] selectionFlow;
            flagChosen: {
                flowCopied: {
                    opacityDone: {
                        selectionFlag = ReflectionAccessor.findField(2129481493957855750L, key).getBoolean(this) ? 1 : 0;
                        selectionFlow = flow;
                        if (keyMid < '\0') {
                            break flagChosen;
                        }
                        if (selectionFlow == null) {
                            break flowCopied;
                        }
                        if (selectionFlag != 0) {
                            break opacityDone;
                        }
                        wrappedPanel.setOpaque(false);
                    }
                    selectionFlag = isSelected ? 1 : 0;
                }
                selectionFlow = flow;
            }
            selectionStyled: {
                selectionColorSet: {
                    if (selectionFlow == null) {
                        break selectionStyled;
                    }
                    if (selectionFlag == 0) {
                        break selectionColorSet;
                    }
                    wrappedPanel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
                }
                wrappedPanel.setBackground(UIUtil.getListBackground());
                wrappedPanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
                selectionFlag = 0;
            }
            JBInsets selectionInsets = JBUI.insets(selectionFlag,
                    JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
            wrappedPanel.setSelectionInsets(selectionInsets);
            wrappedPanel.setBorder(JBUI.Borders.empty(selectionInsets));
            Component component = wrappedPanel;
            Component result;
            resultReady: {
                int headerFlag;
                opacityCheck: {
                    headerDone: {
                        FlowToken[] headerFlow;
                        otherSection: {
                            flowReloaded: {
                                currentRechecked: {
                                    Object[] currentArgs = ReflectionAccessor.args(asset, currentKeyHigh,
                                            (char) currentKeyMid, (short) currentKeyLow);
                                    Method isCurrentMethod = ReflectionAccessor.findMethod(2129364025039907507L, key);
                                    try {
                                        headerFlag = ((Boolean) isCurrentMethod.invoke(this, currentArgs))
                                                .booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (flow == null) {
                                        break flowReloaded;
                                    }
                                    if (headerFlag == 0) {
                                        break currentRechecked;
                                    }
                                    currentHeader: {
                                        previousChecked: {
                                            previousLoaded: {
                                                headerFlag = index;
                                                headerFlow = flow;
                                                if (keyHigh <= 0) {
                                                    break previousChecked;
                                                }
                                                if (headerFlow == null) {
                                                    break previousLoaded;
                                                }
                                                if (headerFlag == 0) {
                                                    break currentHeader;
                                                }
                                                Object[] previousArgs = ReflectionAccessor.args(
                                                        (AssetSource) list.getModel().getElementAt(index - 1),
                                                        currentKeyHigh, (char) currentKeyMid, (short) currentKeyLow);
                                                Method isPreviousCurrent = ReflectionAccessor
                                                        .findMethod(2129364025039907507L, key);
                                                try {
                                                    headerFlag = ((Boolean) isPreviousCurrent.invoke(this, previousArgs))
                                                            .booleanValue() ? 1 : 0;
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            headerFlow = flow;
                                        }
                                        if (keyHigh > 0) {
                                            if (headerFlow != null) {
                                                if (headerFlag == 0) {
                                                    break currentHeader;
                                                }
                                                break currentRechecked;
                                            }
                                            break flowReloaded;
                                        }
                                        break otherSection;
                                    }
                                    Object[] titleArgs = ReflectionAccessor.args(messageKey,
                                            decryptString(470279160 + (char) -22586, -470410230 - -(char) -2146,
                                                    (int) key), new Object[0]);
                                    Method message = ReflectionAccessor.findMethod(2199399829831397803L, key);
                                    Object title;
                                    try {
                                        title = message.invoke(null, titleArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] headerArgs = ReflectionAccessor.args(list, wrappedPanel, title, headerKey,
                                            false);
                                    Method createHeader = ReflectionAccessor.findMethod(2128848572287661740L, key);
                                    try {
                                        component = (JPanel) createHeader.invoke(this, headerArgs);
                                        break headerDone;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                Object[] recheckArgs = ReflectionAccessor.args(asset, currentKeyHigh,
                                        (char) currentKeyMid, (short) currentKeyLow);
                                Method isStillCurrent = ReflectionAccessor.findMethod(2129364025039907507L, key);
                                try {
                                    headerFlag = ((Boolean) isStillCurrent.invoke(this, recheckArgs)).booleanValue() ? 1
                                            : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            headerFlow = flow;
                        }
                        if (headerFlow == null) {
                            break opacityCheck;
                        }
                        if (headerFlag != 0) {
                            break headerDone;
                        }
                        headerFlag = index;
                        if (keyMid <= '\0' || flow == null) {
                            break opacityCheck;
                        }
                        if (headerFlag != 0) {
                            break headerDone;
                        }
                        Object[] titleArgs = ReflectionAccessor.args(messageKey,
                                decryptString(470279160 + (char) -22585, -470279160 + -(char) -9025, (int) key),
                                new Object[0]);
                        Method message = ReflectionAccessor.findMethod(2199399829831397803L, key);
                        Object title;
                        try {
                            title = message.invoke(null, titleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] headerArgs = ReflectionAccessor.args(list, wrappedPanel, title, headerKey, true);
                        Method createHeader = ReflectionAccessor.findMethod(2128848572287661740L, key);
                        try {
                            component = (JPanel) createHeader.invoke(this, headerArgs);
                            break headerDone;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    result = component;
                    if (keyMid < '\0' || flow == null) {
                        break resultReady;
                    }
                    ((JPanel) result).getAccessibleContext()
                            .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(),
                                    decryptString(470279160 + (char) -22592, -470279160 + -(char) -23372, (int) key),
                                    statusLabel.getText()));
                    headerFlag = ReflectionAccessor.findField(2129481493957855750L, key).getBoolean(this) ? 1 : 0;
                }
                if (headerFlag == 0) {
                    ((JPanel) component).setOpaque(false);
                }
                result = component;
            }
            int tokenLevel = FlowToken.level();
            if (keyLow > 0) {
                if (tokenLevel == 0) {
                    return result;
                }
                tokenLevel = 1;
            }
            FlowState.setTokens(new FlowToken[tokenLevel]);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nls
    private String describePlugin(long key, AssetSource asset) {
        try {
            long messageKey = key ^ 0x4e3b4d67ca25L;
            if (asset == (AssetSource) ReflectionAccessor.findField(199313166054043401L, key).get(null)) {
                Object[] messageArgs = ReflectionAccessor.args(messageKey,
                        decryptString(-1129692330 - -20845, -1129692330 - -(char) -32149, (int) key), new Object[0]);
                Method message = ReflectionAccessor.findMethod(144016050173095633L, key);
                try {
                    return (String) message.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object metadata = ReflectionAccessor.findField(213883594050663172L, key).get(this);
            Object[] nameArgs = ReflectionAccessor.args(asset);
            Method getName = ReflectionAccessor.findMethod(141655984577991000L, key);
            try {
                return (String) getName.invoke(metadata, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JPanel createSectionHeader(JList list, SelectablePanel currentPanel, @Nls String sectionTitle, long key,
            boolean hideLine) {
        try {
            Box titleBox = new JBBox(BoxLayout.X_AXIS);
            titleBox.setOpaque(ReflectionAccessor.findField(2211651240053786938L, key).getBoolean(this));
            titleBox.setBackground(list.getBackground());
            GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
            separator.setCaption(sectionTitle);
            separator.setHideLine(hideLine);
            separator.setCaptionCentered(false);
            titleBox.add(separator);
            JPanel sectionPanel = new SectionPanel(this, new BorderLayout());
            sectionPanel.add(currentPanel, decryptString(1029554850 - 14876, -1029554850 - 11533, (int) key));
            sectionPanel.add(titleBox, decryptString(1029554850 - 14875, -1029554850 - -3669, (int) key));
            if (key > 0L && sectionPanel == null) {
                Object[] errorArgs = ReflectionAccessor.args(0);
                Method report = ReflectionAccessor.findMethod(2213484429513422773L, key);
                try {
                    report.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return sectionPanel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean isCurrent(AssetSource asset, int keyHigh, char keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long currentKey = key ^ 0x62967ae9f1dbL;
            int currentKeyHigh = (int) (currentKey >>> 32);
            int currentKeyMid = (int) (currentKey << 32 >>> 48);
            int currentKeyLow = (int) (currentKey << 48 >>> 48);
            FlowToken[] flow = FlowState.getTokens();
            Object tracker = ReflectionAccessor.findField(5025066047259423823L, key).get(this);
            Object[] currentArgs = ReflectionAccessor.args(currentKeyHigh, (char) currentKeyMid, (short) currentKeyLow);
            Method getCurrent = ReflectionAccessor.findMethod(5089089165644804974L, key);
            AssetSource current;
            try {
                current = (AssetSource) getCurrent.invoke(tracker, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean equals = asset.equals(current);
            if (flow != null) {
                equals = !equals;
            }
            return equals;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NlsContexts.Label
    private String getStatusLabel(AssetSource asset, int keyHigh, char keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long assetCheckKey = key ^ 0x1be7d3190e91L;
            long sessionKey = key ^ 0x72541a897f88L;
            long actionKey = key ^ 0x318626da541bL;
            int actionKeyHigh = (int) (actionKey >>> 32);
            int actionKeyMid = (int) (actionKey << 32 >>> 48);
            int actionKeyLow = (int) (actionKey << 48 >>> 48);
            long currentKey = key ^ 0x7a15cc52b0e6L;
            int currentKeyHigh = (int) (currentKey >>> 32);
            int currentKeyMid = (int) (currentKey << 32 >>> 48);
            int currentKeyLow = (int) (currentKey << 48 >>> 48);
            long messageKey = key ^ 0x7722705f3d88L;
            long usageKey = key ^ 0x255e2deb2834L;
            long dateKey = key ^ 0xa8d60981699L;
            int dateKeyHigh = (int) (dateKey >>> 32);
            int dateKeyMid = (int) (dateKey << 32 >>> 48);
            int dateKeyLow = (int) (dateKey << 48 >>> 48);
            FlowToken[] flow = FlowState.getTokens();
            AssetSource checkedAsset;
            assetChecked: {
                specialChecked: {
                    checkedAsset = asset;
                    if (flow == null) {
                        break assetChecked;
                    }
                    if (checkedAsset != (AssetSource) ReflectionAccessor.findField(-763039777366910812L, key)
                            .get(null)) {
                        break specialChecked;
                    }
                    return " ";
                }
                checkedAsset = asset;
            }
            Object[] assetCheckArgs = ReflectionAccessor.args(checkedAsset, assetCheckKey);
            Method assetCheck = ReflectionAccessor.findMethod(-780820836208628019L, key);
            boolean excluded;
            try {
                excluded = (Boolean) assetCheck.invoke(null, assetCheckArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (excluded) {
                return " ";
            }
            Object sessionTracker = ReflectionAccessor.findField(-767049101906508631L, key).get(this);
            Object[] sessionArgs = ReflectionAccessor.args(asset, sessionKey);
            Method getSession = ReflectionAccessor.findMethod(-667690074010412833L, key);
            SessionState sessionState;
            try {
                sessionState = (SessionState) getSession.invoke(sessionTracker, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionSource action;
            actionFound: {
                SessionState actionOwner;
                Object[] actionArgs;
                invokeAction: {
                    buildArgs: {
                        ownerPresent: {
                            actionOwner = sessionState;
                            actionArgs = flow;
                            if (keyMid <= '\0') {
                                break invokeAction;
                            }
                            if (actionArgs == null) {
                                break buildArgs;
                            }
                            if (actionOwner != null) {
                                break ownerPresent;
                            }
                            action = null;
                            break actionFound;
                        }
                        actionOwner = sessionState;
                    }
                    actionArgs = ReflectionAccessor.args(actionKeyHigh, (char) actionKeyMid, (short) actionKeyLow);
                }
                Method getAction = ReflectionAccessor.findMethod(-667294391722376192L, key);
                try {
                    action = (ActionSource) getAction.invoke(actionOwner, actionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ActionSource dateSource;
            Object[] dateArgs;
            dateArgsChosen: {
                flowArgs: {
                    actionPresent: {
                        dateSource = action;
                        dateArgs = flow;
                        if (keyLow > 0) {
                            break dateArgsChosen;
                        }
                        if (dateArgs == null) {
                            break flowArgs;
                        }
                        if (dateSource != null) {
                            break actionPresent;
                        }
                        Object[] currentArgs = ReflectionAccessor.args(asset, currentKeyHigh, (char) currentKeyMid,
                                (short) currentKeyLow);
                        Method isCurrentMethod = ReflectionAccessor.findMethod(-767212833763687836L, key);
                        boolean current;
                        try {
                            current = (Boolean) isCurrentMethod.invoke(this, currentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (current) {
                            Object[] messageArgs = ReflectionAccessor.args(messageKey,
                                    decryptString(-2121105810 - 6923, 2121105810 + 13276, (int) key), new Object[0]);
                            Method message = ReflectionAccessor.findMethod(-697322589789529732L, key);
                            try {
                                return (String) message.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] messageArgs = ReflectionAccessor.args(messageKey,
                                decryptString(-2121105810 - 6924, -2121105810 - 16550, (int) key), new Object[0]);
                        Method message = ReflectionAccessor.findMethod(-697322589789529732L, key);
                        try {
                            return (String) message.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    dateSource = action;
                }
                dateArgs = flow;
            }
            usageChecked: {
                actionReset: {
                    usageCheck: {
                        if (keyLow >= 0) {
                            break usageChecked;
                        }
                        if (dateArgs == null) {
                            break actionReset;
                        }
                        Object[] usageArgs = ReflectionAccessor.args(usageKey);
                        Method actionCheck = ReflectionAccessor.findMethod(-669240196555274254L, key);
                        ActionSource usageTarget = dateSource;
                        boolean used;
                        try {
                            used = (Boolean) actionCheck.invoke(usageTarget, usageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!used) {
                            break usageCheck;
                        }
                        Object[] messageArgs = ReflectionAccessor.args(messageKey,
                                decryptString(-2121105810 - 6925, 2121105810 + 5400, (int) key), new Object[0]);
                        Method message = ReflectionAccessor.findMethod(-697322589789529732L, key);
                        try {
                            return (String) message.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    dateSource = action;
                }
                dateArgs = ReflectionAccessor.args(dateKeyHigh, (char) dateKeyMid, (short) dateKeyLow);
            }
            Method getDate = ReflectionAccessor.findMethod(-694934979628760480L, key);
            Date date;
            try {
                date = (Date) getDate.invoke(dateSource, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object labelValue;
            labelChosen: {
                fallback: {
                    Object actionValue;
                    actionCase: {
                        labelValue = date;
                        if (keyLow > 0) {
                            break labelChosen;
                        }
                        if (labelValue == null) {
                            break fallback;
                        }
                        actionValue = action;
                        if (keyMid <= '\0') {
                            break actionCase;
                        }
                        if (actionValue instanceof AssetToken) {
                            break fallback;
                        }
                        Object[] messageArgs = ReflectionAccessor.args(messageKey,
                                decryptString(-2121105810 - 6919, 2121105810 + 2729, (int) key), new Object[]{});
                        Method message = ReflectionAccessor.findMethod(-697322589789529732L, key);
                        try {
                            actionValue = message.invoke(null, messageArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return (String) actionValue;
                }
                Object[] messageArgs = ReflectionAccessor.args(messageKey,
                        decryptString(-2121105810 - 6926, 2121105810 + 4993, (int) key), new Object[0]);
                Method message = ReflectionAccessor.findMethod(-697322589789529732L, key);
                try {
                    labelValue = message.invoke(null, messageArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (String) labelValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Icon getPluginIcon(AssetSource asset, long key, boolean disabled) {
        try {
            long currentKey = key ^ 0x350c8dc37cc9L;
            int currentKeyHigh = (int) (currentKey >>> 32);
            int currentKeyMid = (int) (currentKey << 32 >>> 48);
            int currentKeyLow = (int) (currentKey << 48 >>> 48);
            long productKey = key ^ 0x63fb3ba22413L;
            FlowToken[] flow = FlowState.getTokens();
            Icon icon;
            iconLoaded: {
                Object found;
                iconFound: {
                    applicationIcon: {
                        found = this;
                        if (flow == null) {
                            break iconFound;
                        }
                        Object[] currentArgs = ReflectionAccessor.args(asset, currentKeyHigh, (char) currentKeyMid,
                                (short) currentKeyLow);
                        Method isCurrentMethod = ReflectionAccessor.findMethod(4140216426083700299L, key);
                        Object target = found;
                        boolean current;
                        try {
                            current = (Boolean) isCurrentMethod.invoke(target, currentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!current) {
                            break applicationIcon;
                        }
                        Object icons = ReflectionAccessor.findField(4140205738371335200L, key).get(this);
                        Object[] codeArgs = ReflectionAccessor.args(productKey);
                        Method getProductCode = ReflectionAccessor.findMethod(4220266029182069121L, key);
                        Object productCode;
                        try {
                            productCode = getProductCode.invoke(asset, codeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] lookupArgs = ReflectionAccessor.args(productCode);
                        Method lookup = ReflectionAccessor.findMethod(4227826099363065844L, key);
                        try {
                            found = lookup.invoke(icons, lookupArgs);
                            break iconFound;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
                    break iconLoaded;
                }
                icon = (Icon) found;
            }
            Object result = icon;
            if (key >= 0L
                    && asset == (AssetSource) ReflectionAccessor.findField(4127105151085089931L, key).get(null)) {
                result = AllIcons.Plugins.PluginLogo;
            }
            logoChecked: {
                Object checked;
                logoApplied: {
                    checked = result;
                    if (flow == null) {
                        break logoApplied;
                    }
                    if (checked != null) {
                        break logoChecked;
                    }
                    checked = AllIcons.Plugins.PluginLogo;
                }
                result = checked;
            }
            if (disabled) {
                LayeredIcon layeredIcon = new LayeredIcon(2);
                layeredIcon.setIcon((Icon) result, 0, 0);
                layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
                result = layeredIcon;
            }
            return (Icon) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBColor getAccentColor(int keyHigh, char keyMid, short keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            JBColor accentColor = JBColor.namedColor(decryptString(253620450 - (char) -99, 253620450 - (char) -3208, (int) key),
                    new JBColor(new Color(13050413), DarculaColors.RED));
            if (accentColor == null) {
                Object[] errorArgs = ReflectionAccessor.args(1);
                Method report = ReflectionAccessor.findMethod(7457936446905650813L, key);
                try {
                    report.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return accentColor;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static JBColor getDefaultColor() {
        return JBColor.PINK;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        try {
            long key = 70367020824246L;
            long componentKey = key ^ 0x6ff7ab0a950L;
            Object[] componentArgs = ReflectionAccessor.args(list, (AssetSource) value, (int) (componentKey >>> 32),
                    (char) (int) (componentKey << 32 >>> 48), index, (short) (int) (componentKey << 48 >>> 48),
                    isSelected, cellHasFocus);
            Method createComponent = ReflectionAccessor.findMethod(-5409658928610230452L, key);
            try {
                return (Component) createComponent.invoke(this, componentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void reportError(int kind) {
        long key = 15133113519781L;
        FlowToken[] flow = FlowState.getTokens();
        String format;
        Object[] formatArgs;
        formatted: {
            secondArgument: {
                format = decryptString(-1943768100 - -10005, 1943768100 - 3455, (int) key);
                formatArgs = new Object[2];
                formatArgs[0] = decryptString(-1943768100 - -10004, -1943768100 - -6918, (int) key);
                if (flow == null) {
                    break formatted;
                }
                switch (kind) {
                    case 1:
                        break secondArgument;
                    default:
                        break;
                }
                formatArgs[1] = decryptString(-1943768100 - -10003, -1943768100 - -10165, (int) key);
                if (flow == null) {
                    break secondArgument;
                }
                break formatted;
            }
            formatArgs[1] = decryptString(-1943768100 - -10002, -1943768100 - -7865, (int) key);
        }
        String message = String.format(format, formatArgs);
        throw new IllegalStateException(message);
    }

    private static String decryptString(int indexKey, int seedKey, int salt) {
        int index = (indexKey ^ salt ^ 0xffff945a) & 0xffff;
        if (internedStrings[index] == null) {
            char[] chars = decodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 190; break;
                case 1: offset = 133; break;
                case 2: offset = 231; break;
                case 3: offset = 125; break;
                case 4: offset = 80; break;
                case 5: offset = 238; break;
                case 6: offset = 191; break;
                case 7: offset = 151; break;
                case 8: offset = 47; break;
                case 9: offset = 9; break;
                case 10: offset = 187; break;
                case 11: offset = 234; break;
                case 12: offset = 121; break;
                case 13: offset = 169; break;
                case 14: offset = 245; break;
                case 15: offset = 175; break;
                case 16: offset = 174; break;
                case 17: offset = 223; break;
                case 18: offset = 168; break;
                case 19: offset = 81; break;
                case 20: offset = 28; break;
                case 21: offset = 150; break;
                case 22: offset = 208; break;
                case 23: offset = 34; break;
                case 24: offset = 253; break;
                case 25: offset = 186; break;
                case 26: offset = 157; break;
                case 27: offset = 32; break;
                case 28: offset = 165; break;
                case 29: offset = 137; break;
                case 30: offset = 176; break;
                case 31: offset = 14; break;
                case 32: offset = 37; break;
                case 33: offset = 97; break;
                case 34: offset = 166; break;
                case 35: offset = 232; break;
                case 36: offset = 228; break;
                case 37: offset = 119; break;
                case 38: offset = 206; break;
                case 39: offset = 79; break;
                case 40: offset = 33; break;
                case 41: offset = 170; break;
                case 42: offset = 71; break;
                case 43: offset = 131; break;
                case 44: offset = 44; break;
                case 45: offset = 243; break;
                case 46: offset = 27; break;
                case 47: offset = 50; break;
                case 48: offset = 203; break;
                case 49: offset = 152; break;
                case 50: offset = 201; break;
                case 51: offset = 40; break;
                case 52: offset = 255; break;
                case 53: offset = 114; break;
                case 54: offset = 3; break;
                case 55: offset = 210; break;
                case 56: offset = 85; break;
                case 57: offset = 134; break;
                case 58: offset = 213; break;
                case 59: offset = 172; break;
                case 60: offset = 46; break;
                case 61: offset = 236; break;
                case 62: offset = 230; break;
                case 63: offset = 101; break;
                case 64: offset = 86; break;
                case 65: offset = 148; break;
                case 66: offset = 197; break;
                case 67: offset = 48; break;
                case 68: offset = 205; break;
                case 69: offset = 1; break;
                case 70: offset = 240; break;
                case 71: offset = 135; break;
                case 72: offset = 248; break;
                case 73: offset = 103; break;
                case 74: offset = 66; break;
                case 75: offset = 180; break;
                case 76: offset = 88; break;
                case 77: offset = 26; break;
                case 78: offset = 142; break;
                case 79: offset = 61; break;
                case 80: offset = 77; break;
                case 81: offset = 63; break;
                case 82: offset = 105; break;
                case 83: offset = 57; break;
                case 84: offset = 161; break;
                case 85: offset = 183; break;
                case 86: offset = 146; break;
                case 87: offset = 207; break;
                case 88: offset = 140; break;
                case 89: offset = 225; break;
                case 90: offset = 233; break;
                case 91: offset = 113; break;
                case 92: offset = 96; break;
                case 93: offset = 182; break;
                case 94: offset = 104; break;
                case 95: offset = 193; break;
                case 96: offset = 30; break;
                case 97: offset = 129; break;
                case 98: offset = 141; break;
                case 99: offset = 42; break;
                case 100: offset = 235; break;
                case 101: offset = 35; break;
                case 102: offset = 69; break;
                case 103: offset = 4; break;
                case 104: offset = 36; break;
                case 105: offset = 52; break;
                case 106: offset = 194; break;
                case 107: offset = 25; break;
                case 108: offset = 70; break;
                case 109: offset = 154; break;
                case 110: offset = 147; break;
                case 111: offset = 219; break;
                case 112: offset = 108; break;
                case 113: offset = 51; break;
                case 114: offset = 138; break;
                case 115: offset = 218; break;
                case 116: offset = 118; break;
                case 117: offset = 122; break;
                case 118: offset = 249; break;
                case 119: offset = 110; break;
                case 120: offset = 115; break;
                case 121: offset = 17; break;
                case 122: offset = 39; break;
                case 123: offset = 99; break;
                case 124: offset = 23; break;
                case 125: offset = 192; break;
                case 126: offset = 5; break;
                case 127: offset = 73; break;
                case 128: offset = 124; break;
                case 129: offset = 22; break;
                case 130: offset = 128; break;
                case 131: offset = 87; break;
                case 132: offset = 184; break;
                case 133: offset = 109; break;
                case 134: offset = 2; break;
                case 135: offset = 13; break;
                case 136: offset = 74; break;
                case 137: offset = 246; break;
                case 138: offset = 98; break;
                case 139: offset = 209; break;
                case 140: offset = 24; break;
                case 141: offset = 153; break;
                case 142: offset = 120; break;
                case 143: offset = 58; break;
                case 144: offset = 76; break;
                case 145: offset = 211; break;
                case 146: offset = 130; break;
                case 147: offset = 179; break;
                case 148: offset = 53; break;
                case 149: offset = 38; break;
                case 150: offset = 10; break;
                case 151: offset = 91; break;
                case 152: offset = 250; break;
                case 153: offset = 12; break;
                case 154: offset = 43; break;
                case 155: offset = 220; break;
                case 156: offset = 216; break;
                case 157: offset = 20; break;
                case 158: offset = 106; break;
                case 159: offset = 155; break;
                case 160: offset = 82; break;
                case 161: offset = 224; break;
                case 162: offset = 78; break;
                case 163: offset = 195; break;
                case 164: offset = 251; break;
                case 165: offset = 217; break;
                case 166: offset = 149; break;
                case 167: offset = 54; break;
                case 168: offset = 227; break;
                case 169: offset = 222; break;
                case 170: offset = 65; break;
                case 171: offset = 200; break;
                case 172: offset = 112; break;
                case 173: offset = 95; break;
                case 174: offset = 199; break;
                case 175: offset = 60; break;
                case 176: offset = 116; break;
                case 177: offset = 167; break;
                case 178: offset = 45; break;
                case 179: offset = 212; break;
                case 180: offset = 158; break;
                case 181: offset = 215; break;
                case 182: offset = 221; break;
                case 183: offset = 93; break;
                case 184: offset = 16; break;
                case 185: offset = 8; break;
                case 186: offset = 162; break;
                case 187: offset = 31; break;
                case 188: offset = 41; break;
                case 189: offset = 18; break;
                case 190: offset = 107; break;
                case 191: offset = 29; break;
                case 192: offset = 247; break;
                case 193: offset = 254; break;
                case 194: offset = 83; break;
                case 195: offset = 19; break;
                case 196: offset = 102; break;
                case 197: offset = 145; break;
                case 198: offset = 6; break;
                case 199: offset = 49; break;
                case 200: offset = 156; break;
                case 201: offset = 171; break;
                case 202: offset = 90; break;
                case 203: offset = 75; break;
                case 204: offset = 132; break;
                case 205: offset = 198; break;
                case 206: offset = 94; break;
                case 207: offset = 127; break;
                case 208: offset = 244; break;
                case 209: offset = 185; break;
                case 210: offset = 72; break;
                case 211: offset = 204; break;
                case 212: offset = 229; break;
                case 213: offset = 89; break;
                case 214: offset = 178; break;
                case 215: offset = 252; break;
                case 216: offset = 226; break;
                case 217: offset = 241; break;
                case 218: offset = 7; break;
                case 219: offset = 111; break;
                case 220: offset = 55; break;
                case 221: offset = 164; break;
                case 222: offset = 214; break;
                case 223: offset = 239; break;
                case 224: offset = 67; break;
                case 225: offset = 64; break;
                case 226: offset = 188; break;
                case 227: offset = 173; break;
                case 228: offset = 189; break;
                case 229: offset = 126; break;
                case 230: offset = 237; break;
                case 231: offset = 59; break;
                case 232: offset = 123; break;
                case 233: offset = 21; break;
                case 234: offset = 92; break;
                case 235: offset = 84; break;
                case 236: offset = 202; break;
                case 237: offset = 181; break;
                case 238: offset = 159; break;
                case 239: offset = 0; break;
                case 240: offset = 160; break;
                case 241: offset = 242; break;
                case 242: offset = 163; break;
                case 243: offset = 11; break;
                case 244: offset = 117; break;
                case 245: offset = 15; break;
                case 246: offset = 136; break;
                case 247: offset = 56; break;
                case 248: offset = 196; break;
                case 249: offset = 139; break;
                case 250: offset = 177; break;
                case 251: offset = 100; break;
                case 252: offset = 144; break;
                case 253: offset = 62; break;
                case 254: offset = 68; break;
                default: offset = 143; break;
            }
            int seed = seedKey ^ salt;
            int evenKey = (seed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char current = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            internedStrings[index] = new String(chars).intern();
        }
        return internedStrings[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
