package com.intellij.ide.banner;

import com.intellij.ide.licensing.ControlFlag;
import com.intellij.ide.licensing.DisplayMode;
import com.intellij.ide.licensing.data.LicenseInfo;
import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.codewithme.ConsentSettings;
import com.intellij.ide.codewithme.LicenseContext;
import com.intellij.ide.survey.LicenseItem;
import com.intellij.ide.survey.LicenseModel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseListPanel extends BannerBase<LicenseModel> {
    @NotNull
    private final LicenseContext context;
    private static final String[] encryptedStrings;
    private static final String[] decryptedCache;

    // Decrypts the string table; entries are decoded on demand by decodeString
    static {
        String[] ss = new String[38];
        int i = 0;
        String s = "";
        int length = ""
                .length();
        char c = '\u0006';
        int i1 = -1;
        l1: while (true) {
            int i2 = 26;
            i1++;
            String s1 = s.substring(i1, i1 + c);
            int i3 = -1;
            while (true) {
                int i4 = i3;
                int i5 = i3;
                char[] cs = s1.toCharArray();
                int length1 = cs.length;
                int i6 = 0;
                int i7 = length1;
                char[] cs1 = cs;
                int i8 = i2;
                int i9;
                if (length1 <= 1) {
                    i9 = 0;
                } else {
                    i9 = 1;
                }
                while (true) {
                    if (i9 != 0) {
                        int i10 = i7;
                        char[] cs2 = cs1;
                        int i11 = i8;
                        i7 = i10;
                        if (i10 <= i6) {
                            String s2 = new String(cs1).intern();
                            int i12 = i7;
                            switch (i4) {
                                case 0:
                                    ss[i++] = s2;
                                    if ((i1 += c) < length) {
                                        c = s.charAt(i1);
                                        break;
                                    }
                                    encryptedStrings = ss;
                                    decryptedCache = new String[38];
                                    break l1;
                                default:
                                    ss[i++] = s2;
                                    if ((i1 += c) < length) {
                                        c = s.charAt(i1);
                                        continue l1;
                                    }
                                    s = "";
                                    length = ""
                                            .length();
                                    c = '\n';
                                    i1 = -1;
                                    break;
                            }
                            i2 = 34;
                            i1++;
                            s1 = s.substring(i1, i1 + c);
                            i3 = 0;
                            break;
                        }
                        i9 = 0;
                        continue;
                    }
                    int i10 = i8;
                    char[] cs2 = cs1;
                    int i11 = i6;
                    while (true) {
                        char[] cs3 = cs2;
                        int i12 = i11;
                        int i13 = i10;
                        char c1 = cs2[i11];
                        int i14;
                        switch (i6 % 7) {
                            case 0:
                                i14 = 125;
                                break;
                            case 1:
                                i14 = 42;
                                break;
                            case 2:
                                i14 = 5;
                                break;
                            case 3:
                                i14 = 111;
                                break;
                            case 4:
                                i14 = 61;
                                break;
                            case 5:
                                i14 = 106;
                                break;
                            default:
                                i14 = 124;
                                break;
                        }
                        cs3[i12] = (char) (c1 ^ (i13 ^ i14));
                        i6++;
                        if (i8 != 0) {
                            i9 = 1;
                            break;
                        }
                        i10 = i8;
                        cs2 = cs1;
                        i11 = i8;
                    }
                }
            }
        }
    }

    private static int getMinimumWidth() {
        return 8;
    }

    LicenseListPanel(@NotNull BannerStatus bannerStatus, @NotNull LicenseModel data, @NotNull long l,
            @NotNull LicenseContext context) {
        long l1 = l ^ 0x2763c87c11b8L;
        int i = (int) (l1 >>> 32);
        int i1 = (int) (l1 << 32 >>> 48);
        int i2 = (int) (l1 << 48 >>> 48);
        long l2 = l ^ 0x7d351a5020ecL;
        long l3 = l ^ 0x5a163225b394L;
        int i3 = (int) (l3 >>> 32);
        int i4 = (int) (l3 << 32 >>> 48);
        int i5 = (int) (l3 << 48 >>> 48);
        if (bannerStatus == null) {
            raise(0);
        }
        if (data == null) {
            raise(1);
        }
        if (context == null) {
            raise(2);
        }
        super(data, i, (char) i1, (short) i2);
        try {
            setLayout(new BorderLayout());
            this.context = context;
            Object[] os = ReflectionAccessor.pack(l2);
            Method method = ReflectionAccessor.method(-8830214780279290952L, l);
            Border border;
            try {
                border = (Border) method.invoke(this, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setBorder(border);
            Object[] os1 = ReflectionAccessor.pack(ReflectionAccessor.field(-8791962287332959050L,
                    l).get(null), ReflectionAccessor.field(-8795208512494169363L, l).get(null), i3, (char) i4,
                    (Consumer<Pair>) pair -> {
                try {
                    long l4 = 68805081928340L;
                    long l5 = l4 ^ 0x693e082835f2L;
                    long l6 = l4 ^ 0x24a70d476e12L;
                    int i6 = (int) (l6 >>> 32);
                    int i7 = (int) (l6 << 32 >>> 48);
                    int i8 = (int) (l6 << 48 >>> 48);
                    long l7 = l4 ^ 0x12ae229a4682L;
                    int i9 = (int) (l7 >>> 32);
                    int i10 = (int) (l7 << 32 >>> 48);
                    int i11 = (int) (l7 << 48 >>> 48);
                    long l8 = l4 ^ 0x1b00e859b059L;
                    long l9 = l4 ^ 0xf3721282222L;
                    long l10 = l4 ^ 0x22222dbbd890L;
                    long l11 = l4 ^ 0x76915dcf3fb5L;
                    int i12 = (int) (l11 >>> 32);
                    int i13 = (int) (l11 << 32 >>> 48);
                    int i14 = (int) (l11 << 48 >>> 48);
                    long l12 = l4 ^ 0x77fb688e7986L;
                    int i15 = (int) (l12 >>> 32);
                    int i16 = (int) (l12 << 32 >>> 48);
                    int i17 = (int) (l12 << 48 >>> 48);
                    ControlFlag[] flags = ControlFlags.current();
                    Object[] os2 = ReflectionAccessor.pack(l5);
                    Method method2 = ReflectionAccessor.method(-8040382763130120538L, l4);
                    Border border1;
                    try {
                        border1 = (Border) method2.invoke(this, os2);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    setBorder(border1);
                    ControlFlag[] flags1 = flags;
                    LicenseItem first = (LicenseItem) pair.getFirst();
                    DisplayMode second = (DisplayMode) pair.getSecond();
                    Object o1;
                    l1: {
                        IllegalArgumentException e1;
                        l2: {
                            l3: {
                                IllegalArgumentException e2;
                                l4: {
                                    IllegalArgumentException e3;
                                    l5: {
                                        IllegalArgumentException e4;
                                        l6: {
                                            try {
                                                if (flags1 == null) {
                                                    break l3;
                                                }
                                                if (first == null) {
                                                    break l4;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                try {
                                                    throw unwrap(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l6;
                                                }
                                            }
                                            try {
                                                try {
                                                    o1 = first;
                                                    if (flags1 == null) {
                                                        break l1;
                                                    }
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                    break l6;
                                                }
                                                Object[] os3 = ReflectionAccessor.pack(i6, (char) i7,
                                                        (short) i8);
                                                Method method3 = ReflectionAccessor.method(-8005440961490373234L,
                                                        l4);
                                                Object o2 = o1;
                                                boolean booleanValue;
                                                try {
                                                    booleanValue = (Boolean) method3.invoke(o2, os3);
                                                } catch (InvocationTargetException e5) {
                                                    throw e5.getTargetException();
                                                }
                                                if (booleanValue) {
                                                    break l4;
                                                }
                                                break l2;
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l5;
                                            }
                                        }
                                        try {
                                            throw unwrap(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                        }
                                    }
                                    try {
                                        throw unwrap(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        throw unwrap(e2);
                                    }
                                }
                                try {
                                    Object[] os3 = ReflectionAccessor.pack(i9, first, (char) i10,
                                            (short) i11);
                                    Method method3 = ReflectionAccessor.method(-8040299452538724840L, l4);
                                    Object o2;
                                    try {
                                        o2 = method3.invoke(null, os3);
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                    Object[] os4 = ReflectionAccessor.pack(l8, o2);
                                    Method method4 = ReflectionAccessor.method(-8040222030606439311L, l4);
                                    try {
                                        method4.invoke(this, os4);
                                        break l3;
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                                throw unwrap(e2);
                            }
                            try {
                                if (flags1 != null) {
                                    return;
                                }
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                                throw unwrap(e1);
                            }
                        }
                        try {
                            Object[] os3 = ReflectionAccessor.pack(l9);
                            Method method3 = ReflectionAccessor.method(-8005964612774233192L, l4);
                            try {
                                o1 = (Object) method3.invoke(first, os3);
                                break l1;
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                        throw unwrap(e1);
                    }
                    List list = (List) o1;
                    List list1;
                    try {
                        list1 = list;
                        if (flags1 != null) {
                            if (list1 == null) {
                                return;
                            }
                            list1 = list;
                        }
                    } catch (IllegalArgumentException e1) {
                        throw unwrap(e1);
                    }
                    int booleanValue;
                    l7: {
                        IllegalArgumentException e1;
                        l8: {
                            IllegalArgumentException e2;
                            l9: {
                                try {
                                    Object[] os3 = ReflectionAccessor.emptyArgs();
                                    Method method3 = ReflectionAccessor.method(-7797572458847166483L, l4);
                                    List list2 = list1;
                                    try {
                                        booleanValue = ((Boolean) method3.invoke(list2, os3)).booleanValue() ? 1 : 0;
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                    if (flags1 == null) {
                                        break l7;
                                    }
                                    if (booleanValue == 0) {
                                        break l8;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw unwrap(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l9;
                                    }
                                }
                                try {
                                    try {
                                        Object[] os3 = ReflectionAccessor.pack(l10);
                                        Method method3 = ReflectionAccessor.method(-8040125296626408840L, l4);
                                        Object o2;
                                        try {
                                            o2 = method3.invoke(this, os3);
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        Object[] os4 = ReflectionAccessor.pack(l8, o2);
                                        Method method4 = ReflectionAccessor.method(-8040222030606439311L, l4);
                                        try {
                                            method4.invoke(this, os4);
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        if (flags1 == null) {
                                            break l8;
                                        }
                                        return;
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw unwrap(e1);
                                }
                            }
                            try {
                                throw unwrap(e2);
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                throw unwrap(e1);
                            }
                        }
                        try {
                            Object[] os3 = ReflectionAccessor.emptyArgs();
                            Method method3 = ReflectionAccessor.method(-7784601858559485923L, l4);
                            try {
                                booleanValue = (Integer) method3.invoke(list, os3);
                                break l7;
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                        throw unwrap(e1);
                    }
                    IllegalArgumentException e1;
                    try {
                        if (booleanValue == 1) {
                            Object[] os3 = ReflectionAccessor.pack(0);
                            Method method3 = ReflectionAccessor.method(-7786327639254046500L, l4);
                            Object o2;
                            try {
                                o2 = method3.invoke(list, os3);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            Object[] os4 = ReflectionAccessor.pack((LicenseInfo) o2, i12, second, (char) i13,
                                    (short) i14);
                            Method method4 = ReflectionAccessor.method(-8040084827934504264L, l4);
                            Object o3;
                            try {
                                o3 = method4.invoke(this, os4);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            Object[] os5 = ReflectionAccessor.pack(l8, o3);
                            Method method5 = ReflectionAccessor.method(-8040222030606439311L, l4);
                            try {
                                method5.invoke(this, os5);
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                            if (flags1 != null) {
                                return;
                            }
                        }
                    } catch (IllegalArgumentException e2) {
                        try {
                            throw unwrap(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            throw unwrap(e1);
                        }
                    }
                    try {
                        Object[] os3 = ReflectionAccessor.pack(list, i15, (char) i16, second, (short) i17);
                        Method method3 = ReflectionAccessor.method(-7956724082495459218L, l4);
                        Object o2;
                        try {
                            o2 = method3.invoke(this, os3);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                        Object[] os4 = ReflectionAccessor.pack(l8, o2);
                        Method method4 = ReflectionAccessor.method(-8040222030606439311L, l4);
                        try {
                            method4.invoke(this, os4);
                            return;
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                    } catch (IllegalArgumentException e2) {
                        e1 = e2;
                    }
                    throw unwrap(e1);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (short) i5);
            Method method1 = ReflectionAccessor.method(-8858259651580887441L, l);
            try {
                method1.invoke(data, os1);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private Border createInsetBorder(long l) {
        try {
            long l1 = l ^ 0x637a21f155bdL;
            try {
                Object[] os = ReflectionAccessor.pack(l1);
                Method method = ReflectionAccessor.method(-6600719656738990341L, l);
                JBInsets insets;
                try {
                    insets = (JBInsets) method.invoke(this, os);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Border border = JBUI.Borders.empty(insets);
                if (l > 0L && border == null) {
                    Object[] os1 = ReflectionAccessor.pack(3);
                    Method method1 = ReflectionAccessor.method(-6513714357509062739L, l);
                    try {
                        method1.invoke(null, os1);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return border;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JBInsets createInsets(long l) {
        try {
            long l1 = l ^ 0x1fa56d720a1cL;
            Object[] os = ReflectionAccessor.emptyArgs();
            Method method = ReflectionAccessor.method(-1133646189537746623L, l);
            int intValue;
            try {
                intValue = (Integer) method.invoke(null, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int scale = JBUI.scale(intValue);
            Object[] os1 = ReflectionAccessor.pack(l1);
            Method method1 = ReflectionAccessor.method(-1134592763497228767L, l);
            int intValue1;
            try {
                intValue1 = (Integer) method1.invoke(this, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os2 = ReflectionAccessor.pack(l1);
            Method method2 = ReflectionAccessor.method(-1134592763497228767L, l);
            int intValue2;
            try {
                intValue2 = (Integer) method2.invoke(this, os2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBInsets(scale, intValue1, 0, intValue2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private Border createContentBorder(long l) {
        try {
            Object[] os = ReflectionAccessor.pack(l ^ 0x30d2a6b06d30L);
            Method method = ReflectionAccessor.method(-7535310993022865139L, l);
            int intValue;
            try {
                intValue = (Integer) method.invoke(this, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os1 = ReflectionAccessor.emptyArgs();
            Method method1 = ReflectionAccessor.method(-7568599129566533895L, l);
            int i;
            try {
                i = intValue - ((Integer) method1.invoke(null, os1)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                JBEmptyBorder border = JBUI.Borders.empty(4, i, 8, i);
                if (l >= 0L && border == null) {
                    Object[] os2 = ReflectionAccessor.pack(4);
                    Method method2 = ReflectionAccessor.method(-7562688089026704068L, l);
                    try {
                        method2.invoke(null, os2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return border;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static int getGapSize() {
        return 16;
    }

    @Override
    void configure(int i, char c, short s) {}

    private void setContent(@NotNull long l, @NotNull JComponent component) {
        try {
            try {
                if (l <= 0L) {
                    return;
                }
                if (component == null) {
                    Object[] os = ReflectionAccessor.pack(5);
                    Method method = ReflectionAccessor.method(2319865576807135750L, l);
                    try {
                        method.invoke(null, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            removeAll();
            add(component, decodeString(103676370 + 30825, 103676370 + 23403, (int) l));
            revalidate();
            repaint();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent createLicenseLinkPanel(int i, LicenseItem item, char c, short s) {
        try {
            long l = (long) i << 32 | (long) c << 48 >>> 32 | (long) s << 48 >>> 48;
            long l1 = l ^ 0x40fa7880959dL;
            int i1 = (int) (l1 >>> 32);
            int i2 = (int) (l1 << 32 >>> 48);
            int i3 = (int) (l1 << 48 >>> 48);
            long l2 = l ^ 0x205ddbbcee62L;
            long l3 = l ^ 0x28adc2df1eafL;
            long l4 = l ^ 0x54b9cf2700e9L;
            int i4 = (int) (l4 >>> 32);
            int i5 = (int) (l4 << 32 >>> 48);
            int i6 = (int) (l4 << 48 >>> 48);
            Object[] os = ReflectionAccessor.pack(i1, (char) i2, (short) i3);
            Method method = ReflectionAccessor.method(-2986659125442678156L, l);
            JBPanel panel;
            try {
                panel = (JBPanel) method.invoke(null, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBPanel panel1 = panel;
            Object[] os1 = ReflectionAccessor.pack(l2);
            Method method1 = ReflectionAccessor.method(-2948000728721667030L, l);
            JBEmptyBorder border;
            try {
                border = (JBEmptyBorder) method1.invoke(null, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel1.setBorder(border);
            GroupLayout layout = new GroupLayout(panel1);
            panel1.setLayout(layout);
            GroupLayout.SequentialGroup group = layout.createSequentialGroup();
            GroupLayout.SequentialGroup group1 = layout.createSequentialGroup();
            layout.setHorizontalGroup(group);
            layout.setVerticalGroup(group1);
            Object[] os2 = ReflectionAccessor.pack(l3,
                    decodeString(-856804590 + -(char) -20943, -856804590 + -(char) -31634, (int) l), new Object[0]);
            Method method2 = ReflectionAccessor.method(-3065329278167188901L, l);
            String s1;
            try {
                s1 = (String) method2.invoke(null, os2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(s1);
            label.setIcon(AnimatedIcon.Default.INSTANCE);
            Object[] os3 = ReflectionAccessor.pack(l3,
                    decodeString(-856804590 + -(char) -20944, -856804590 - 26712, (int) l), new Object[0]);
            Method method3 = ReflectionAccessor.method(-3065329278167188901L, l);
            Object o;
            try {
                o = method3.invoke(null, os3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os4 = ReflectionAccessor.pack(i4, (char) i5, (short) i6, o, (ActionListener) event -> {
                try {
                    long l5 = 87125425209573L;
                    long l6 = l5 ^ 0x262840011c47L;
                    Object[] os6 = ReflectionAccessor.pack((int) (l6 >>> 32), (char) (int) (l6 << 32 >>> 48),
                            (short) (int) (l6 << 48 >>> 48));
                    Method method6 = ReflectionAccessor.method(4891299930218803938L, l5);
                    try {
                        method6.invoke(item, os6);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method method4 = ReflectionAccessor.method(-2974643676456153049L, l);
            ActionLink link;
            try {
                link = (ActionLink) method4.invoke(null, os4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                group.addComponent(label).addGap(JBUI.scale(16)).addComponent(link).addGap(0, 0, 32767);
                group1.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label)
                        .addComponent(link)).addGap(0, 0, 32767);
                if (c > '\0' && panel1 == null) {
                    Object[] os5 = ReflectionAccessor.pack(6);
                    Method method5 = ReflectionAccessor.method(-2960315358206161699L, l);
                    try {
                        method5.invoke(null, os5);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel1;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JBEmptyBorder createDialogBorder(long l) {
        try {
            try {
                JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
                if (l >= 0L && border == null) {
                    Object[] os = ReflectionAccessor.pack(7);
                    Method method = ReflectionAccessor.method(4073779093227823807L, l);
                    try {
                        method.invoke(null, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return border;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent createButtonPanel(long l) {
        try {
            long l1 = l ^ 0x7211fff31c2cL;
            long l2 = l ^ 0x2d150c93fab2L;
            long l3 = l ^ 0x3a4c8ccd1f7dL;
            int i = (int) (l3 >>> 32);
            int i1 = (int) (l3 << 32 >>> 48);
            int i2 = (int) (l3 << 48 >>> 48);
            long l4 = l ^ 0x1821cdfe80bdL;
            long l5 = l ^ 0x54eb15f19ea0L;
            long l6 = l ^ 0x357d64c5fc9aL;
            long l7 = l ^ 0x6298fa59019L;
            long l8 = l ^ 0x693c4df68927L;
            int i3 = (int) (l8 >>> 32);
            int i4 = (int) (l8 << 32 >>> 48);
            int i5 = (int) (l8 << 48 >>> 48);
            long l9 = l ^ 0x63d39a7c9929L;
            long l10 = l ^ 0x2365eb8f1c59L;
            int i6 = (int) (l10 >>> 32);
            int i7 = (int) (l10 << 32 >>> 48);
            int i8 = (int) (l10 << 48 >>> 48);
            long l11 = l ^ 0x3d88d545a14eL;
            ControlFlag[] flags = ControlFlags.current();
            LicenseModel model = (LicenseModel) ReflectionAccessor.field(5232493960225106463L, l).get(this);
            Object[] os = ReflectionAccessor.pack(ReflectionAccessor.field(5221153513978076023L, l)
                    .get(null), l1);
            Method method = ReflectionAccessor.method(5215697300224071778L, l);
            Object o;
            try {
                o = method.invoke(model, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseItem item = (LicenseItem) o;
            ControlFlag[] flags1 = flags;
            ConsentSettings settings;
            l1: {
                Object o1;
                l2: {
                    l3: {
                        IllegalArgumentException e;
                        try {
                            o1 = item;
                            if (flags1 == null) {
                                break l2;
                            }
                            if (o1 != null) {
                                break l3;
                            }
                        } catch (IllegalArgumentException e1) {
                            try {
                                throw unwrap(e1);
                            } catch (IllegalArgumentException e2) {
                                e = e2;
                                throw unwrap(e);
                            }
                        }
                        try {
                            settings = null;
                            break l1;
                        } catch (IllegalArgumentException e1) {
                            e = e1;
                        }
                        throw unwrap(e);
                    }
                    Object[] os1 = ReflectionAccessor.pack(l2);
                    Method method1 = ReflectionAccessor.method(5221145004709618440L, l);
                    try {
                        o1 = (Object) method1.invoke(item, os1);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                settings = (ConsentSettings) o1;
            }
            ConsentSettings settings1 = settings;
            String s;
            l4: {
                ConsentSettings settings2;
                Object[] os1;
                l5: {
                    l6: {
                        l7: {
                            IllegalArgumentException e;
                            try {
                                settings2 = settings1;
                                os1 = flags1;
                                if (l <= 0L) {
                                    break l5;
                                }
                                if (os1 == null) {
                                    break l6;
                                }
                                if (settings2 != null) {
                                    break l7;
                                }
                            } catch (IllegalArgumentException e1) {
                                try {
                                    throw unwrap(e1);
                                } catch (IllegalArgumentException e2) {
                                    e = e2;
                                    throw unwrap(e);
                                }
                            }
                            try {
                                s = null;
                                break l4;
                            } catch (IllegalArgumentException e1) {
                                e = e1;
                            }
                            throw unwrap(e);
                        }
                        settings2 = settings1;
                    }
                    os1 = ReflectionAccessor.pack(i, (char) i1, (short) i2);
                }
                Method method1 = ReflectionAccessor.method(5210217927713820927L, l);
                ConsentSettings settings3 = settings2;
                Object[] os2 = os1;
                try {
                    s = (String) method1.invoke(settings3, os2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String s1 = s;
            Object[] os1 = ReflectionAccessor.pack(l4, decodeString(-1010025420 - 8515, 1010025420 - 15318, (int) l),
                    new Object[]{});
            Method method1 = ReflectionAccessor.method(5433579546502554697L, l);
            String s2;
            try {
                s2 = (String) method1.invoke(null, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(s2);
            Object[] os2 = ReflectionAccessor.pack(l4, decodeString(-1010025420 - 8510, -1010025420 - 9028, (int) l),
                    new Object[0]);
            Method method2 = ReflectionAccessor.method(5433579546502554697L, l);
            Object o1;
            try {
                o1 = method2.invoke(null, os2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os3 = ReflectionAccessor.pack(o1,
                    ReflectionAccessor.field(5233129356357615858L, l).get(this), l5);
            Method method3 = ReflectionAccessor.method(5234919196418986825L, l);
            JButton button;
            try {
                button = (JButton) method3.invoke(null, os3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JButton button1 = button;
            button1.addActionListener(event -> {
                try {
                    long l12 = 57715164386332L;
                    long l13 = l12 ^ 0x39785fa040d1L;
                    LicenseModel model1 = (LicenseModel) ReflectionAccessor.field(1622884955242329095L, l12).get(this);
                    Object[] os10 = ReflectionAccessor.pack(l13);
                    Method method10 = ReflectionAccessor.method(1665618778316153147L, l12);
                    try {
                        method10.invoke(model1, os10);
                        return;
                    } catch (InvocationTargetException e3) {
                        throw e3.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Object[] os4 = ReflectionAccessor.pack(button1, l6);
            Method method4 = ReflectionAccessor.method(5236754155564952161L, l);
            try {
                method4.invoke(this, os4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os5 = ReflectionAccessor.pack(l7, button1);
            Method method5 = ReflectionAccessor.method(5261563893775704351L, l);
            try {
                method5.invoke(this, os5);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JComponent[] components = new JComponent[3];
            components[0] = button1;
            Object[] os6 = ReflectionAccessor.pack(i3, (char) i4, (short) i5);
            Method method6 = ReflectionAccessor.method(5258065055230740851L, l);
            JButton button2;
            try {
                button2 = (JButton) method6.invoke(this, os6);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = button2;
            Object[] os7 = ReflectionAccessor.pack(l9);
            Method method7 = ReflectionAccessor.method(5258254643378681963L, l);
            JComponent component;
            try {
                component = (JComponent) method7.invoke(this, os7);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = component;
            Object[] os8 = ReflectionAccessor.pack(i6, (char) i7, (short) i8, components);
            Method method8 = ReflectionAccessor.method(5236798799665609952L, l);
            Object o2;
            try {
                o2 = method8.invoke(null, os8);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os9 = ReflectionAccessor.pack(label, l11, o2);
            Method method9 = ReflectionAccessor.method(5258345256739147513L, l);
            try {
                return (JComponent) method9.invoke(null, os9);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent createSingleLicensePanel(@NotNull LicenseInfo info, @Nullable int i,
            @Nullable DisplayMode mode, char c, short s) {
        try {
            long l = (long) i << 32 | (long) c << 48 >>> 32 | (long) s << 48 >>> 48;
            long l1 = l ^ 0x6de1ee42051aL;
            long l2 = l ^ 0x6caf482da682L;
            long l3 = l ^ 0x51dcc03c31ccL;
            long l4 = l ^ 0x3d8f3d826e02L;
            int i1 = (int) (l4 >>> 32);
            int i2 = (int) (l4 << 32 >>> 48);
            int i3 = (int) (l4 << 48 >>> 48);
            long l5 = l ^ 0x3760ea087e0cL;
            long l6 = l ^ 0x77d69bfbfb7cL;
            int i4 = (int) (l6 >>> 32);
            int i5 = (int) (l6 << 32 >>> 48);
            int i6 = (int) (l6 << 48 >>> 48);
            long l7 = l ^ 0x693ba531466bL;
            try {
                if (info == null) {
                    Object[] os = ReflectionAccessor.pack(8);
                    Method method = ReflectionAccessor.method(-5774251465054325270L, l);
                    try {
                        method.invoke(null, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] os = ReflectionAccessor.pack(l1, mode);
            Method method = ReflectionAccessor.method(-5774523218865050388L, l);
            LicenseSection section;
            try {
                section = (LicenseSection) method.invoke(this, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseSection section1 = section;
            JBBox box = JBBox.createHorizontalBox();
            Object[] os1 = ReflectionAccessor.pack(info, l2, false);
            Method method1 = ReflectionAccessor.method(-5898628156504630966L, l);
            JComponent component;
            try {
                component = (JComponent) method1.invoke(section1, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            box.add(component);
            box.add(Box.createHorizontalGlue());
            JComponent[] components = new JComponent[3];
            Object[] os2 = ReflectionAccessor.pack((Supplier<LicenseInfo>) () -> info, l3);
            Method method2 = ReflectionAccessor.method(-5774590632945428071L, l);
            JButton button;
            try {
                button = (JButton) method2.invoke(this, os2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[0] = button;
            Object[] os3 = ReflectionAccessor.pack(i1, (char) i2, (short) i3);
            Method method3 = ReflectionAccessor.method(-5774403087718896042L, l);
            JButton button1;
            try {
                button1 = (JButton) method3.invoke(this, os3);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = button1;
            Object[] os4 = ReflectionAccessor.pack(l5);
            Method method4 = ReflectionAccessor.method(-5774663594417938610L, l);
            JComponent component3;
            try {
                component3 = (JComponent) method4.invoke(this, os4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = component3;
            Object[] os5 = ReflectionAccessor.pack(i4, (char) i5, (short) i6, components);
            Method method5 = ReflectionAccessor.method(-5797948631420609595L, l);
            Object o;
            try {
                o = method5.invoke(null, os5);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os6 = ReflectionAccessor.pack(box, l7, o);
            Method method6 = ReflectionAccessor.method(-5774686102447658532L, l);
            try {
                return (JComponent) method6.invoke(null, os6);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private LicenseSection createPresenter(@Nullable long l, @Nullable DisplayMode mode) {
        try {
            long l1 = l ^ 0x44877cf932f0L;
            long l2 = l ^ 0x391ec101b2aaL;
            int i = (int) (l2 >>> 32);
            int i1 = (int) (l2 << 32 >>> 48);
            int i2 = (int) (l2 << 48 >>> 48);
            long l3 = l ^ 0xe9e306a92f3L;
            int i3 = (int) (l3 >>> 32);
            int i4 = (int) (l3 << 32 >>> 48);
            int i5 = (int) (l3 << 48 >>> 48);
            long l4 = l ^ 0x15bfb88a3a0cL;
            LicenseSection section = new LicenseSection(l1,
                    (LicenseContext) ReflectionAccessor.field(-6109121437459571255L, l).get(this));
            Object[] os = ReflectionAccessor.pack(i, (char) i1, (short) i2, mode);
            Method method = ReflectionAccessor.method(-6108626526022453431L, l);
            Object o;
            try {
                o = method.invoke(section, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os1 = ReflectionAccessor.pack(i3, (char) i4, (short) i5);
            Method method1 = ReflectionAccessor.method(-6109049398410831714L, l);
            Object o1;
            try {
                o1 = method1.invoke(o, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os2 = ReflectionAccessor.pack(l4);
            Method method2 = ReflectionAccessor.method(-6108924957018560168L, l);
            try {
                return (LicenseSection) method2.invoke(o1, os2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent createLicenseList(@NotNull List list, @Nullable int i, char c, @Nullable DisplayMode mode,
            short s) {
        try {
            long l = (long) i << 32 | (long) c << 48 >>> 32 | (long) s << 48 >>> 48;
            long l1 = l ^ 0x6c8bdb034329L;
            long l2 = l ^ 0x5a939690773aL;
            int i1 = (int) (l2 >>> 32);
            int i2 = (int) (l2 << 32 >>> 48);
            int i3 = (int) (l2 << 48 >>> 48);
            long l3 = l ^ 0x25af3294aa99L;
            int i4 = (int) (l3 >>> 32);
            int i5 = (int) (l3 << 32 >>> 48);
            int i6 = (int) (l3 << 48 >>> 48);
            long l4 = l ^ 0x7a20d115a96bL;
            long l5 = l ^ 0x50b6f57d77ffL;
            long l6 = l ^ 0x3ce508c32831L;
            int i7 = (int) (l6 >>> 32);
            int i8 = (int) (l6 << 32 >>> 48);
            int i9 = (int) (l6 << 48 >>> 48);
            long l7 = l ^ 0x360adf49383fL;
            long l8 = l ^ 0x76bcaebabd4fL;
            int i10 = (int) (l8 >>> 32);
            int i11 = (int) (l8 << 32 >>> 48);
            int i12 = (int) (l8 << 48 >>> 48);
            long l9 = l ^ 0x7a552f0adeefL;
            long l10 = l ^ 0x32fea831cf29L;
            int i13 = (int) (l10 >>> 32);
            int i14 = (int) (l10 << 32 >>> 48);
            int i15 = (int) (l10 << 48 >>> 48);
            long l11 = l ^ 0x685190700058L;
            ControlFlag[] flags = ControlFlags.current();
            try {
                if (list == null) {
                    Object[] os = ReflectionAccessor.pack(9);
                    Method method = ReflectionAccessor.method(-1590125222560189479L, l);
                    try {
                        method.invoke(null, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] os = ReflectionAccessor.pack(l1, mode);
            Method method = ReflectionAccessor.method(-1589835745318868257L, l);
            Object o;
            try {
                o = method.invoke(this, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os1 = ReflectionAccessor.pack(i1, (char) i2, (short) i3);
            Method method1 = ReflectionAccessor.method(-1590812106527862197L, l);
            LicenseSection section;
            try {
                section = (LicenseSection) method1.invoke(o, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseSection section1 = section;
            Object[] os2 = ReflectionAccessor.pack(i4, (char) i5, (short) i6);
            Method method2 = ReflectionAccessor.method(-1618722956150878864L, l);
            JBPanel panel;
            try {
                panel = (JBPanel) method2.invoke(null, os2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBPanel panel1 = panel;
            GroupLayout layout = new GroupLayout(panel1);
            panel1.setLayout(layout);
            GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup group1 = layout.createSequentialGroup();
            layout.setHorizontalGroup(group);
            layout.setVerticalGroup(group1);
            ButtonGroup group2 = new ButtonGroup();
            AtomicReference<LicenseInfo> reference = new AtomicReference<>();
            int i16 = 0;
            while (true) {
                int i17 = i16;
                Object[] os3 = ReflectionAccessor.emptyArgs();
                Method method3 = ReflectionAccessor.method(-1553180975453101669L, l);
                int intValue;
                try {
                    intValue = (Integer) method3.invoke(list, os3);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int i18;
                if (i17 < intValue) {
                    i18 = 0;
                } else {
                    i18 = 1;
                }
                while (true) {
                    int i19;
                    l2: {
                        if (i18 == 0) {
                            Object[] os4 = ReflectionAccessor.pack(i16);
                            Method method4 = ReflectionAccessor.method(-1551736639695711910L, l);
                            Object o1;
                            try {
                                o1 = method4.invoke(list, os4);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            LicenseInfo info = (LicenseInfo) o1;
                            Object[] os5 = ReflectionAccessor.emptyArgs();
                            Method method5 = ReflectionAccessor.method(-1590872667876688677L, l);
                            int intValue1;
                            try {
                                intValue1 = (Integer) method5.invoke(null, os5);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            group1.addGap(JBUI.scale(intValue1));
                            Object[] os6 = ReflectionAccessor.pack(info, layout, l4, group, group1, false);
                            Method method6 = ReflectionAccessor.method(-1590104676232633532L, l);
                            Object o2;
                            try {
                                o2 = method6.invoke(section1, os6);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] os7 = ReflectionAccessor.pack(o2);
                            Method method7 = ReflectionAccessor.method(-1615757530323012354L, l);
                            Object o3;
                            try {
                                o3 = method7.invoke(null, os7);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            JRadioButton button = (JRadioButton) o3;
                            ControlFlag[] flags1;
                            l3: {
                                l4: {
                                    IllegalArgumentException e;
                                    IllegalArgumentException e1;
                                    l5: {
                                        try {
                                            group2.add(button);
                                            flags1 = flags;
                                            if (c < '\0') {
                                                break l3;
                                            }
                                            if (flags1 == null) {
                                                break l4;
                                            }
                                            i19 = i16;
                                            if (flags == null) {
                                                break l2;
                                            }
                                        } catch (IllegalArgumentException e2) {
                                            try {
                                                throw unwrap(e2);
                                            } catch (IllegalArgumentException e3) {
                                                e = e3;
                                                break l5;
                                            }
                                        }
                                        l6: {
                                            try {
                                                try {
                                                    if (i19 != 0) {
                                                        break l6;
                                                    }
                                                } catch (IllegalArgumentException e2) {
                                                    e = e2;
                                                    break l5;
                                                }
                                                button.setSelected(true);
                                                Object[] os8 = ReflectionAccessor.pack(info);
                                                Method method8 = ReflectionAccessor.method(-1648504823645480059L,
                                                        l);
                                                try {
                                                    method8.invoke(reference, os8);
                                                } catch (InvocationTargetException e2) {
                                                    throw e2.getTargetException();
                                                }
                                            } catch (IllegalArgumentException e2) {
                                                e1 = e2;
                                                throw unwrap(e1);
                                            }
                                        }
                                        button.addActionListener(event -> {
                                            try {
                                                long l12 = 74053956601612L;
                                                Object[] os12 = ReflectionAccessor.pack(info);
                                                Method method12 = ReflectionAccessor.method(360674630411302811L,
                                                        l12);
                                                try {
                                                    method12.invoke(reference, os12);
                                                    return;
                                                } catch (InvocationTargetException e4) {
                                                    throw e4.getTargetException();
                                                }
                                            } catch (Throwable thrown) {
                                                throw rethrow(thrown);
                                            }
                                        });
                                        Object[] os8 = ReflectionAccessor.emptyArgs();
                                        Method method8 = ReflectionAccessor.method(-1590872667876688677L, l);
                                        int intValue2;
                                        try {
                                            intValue2 = (Integer) method8.invoke(null, os8);
                                        } catch (InvocationTargetException e2) {
                                            throw e2.getTargetException();
                                        }
                                        group1.addGap(JBUI.scale(intValue2));
                                        i16++;
                                        break l4;
                                    }
                                    try {
                                        throw unwrap(e);
                                    } catch (IllegalArgumentException e2) {
                                        e1 = e2;
                                    }
                                    throw unwrap(e1);
                                }
                                flags1 = flags;
                            }
                            if (flags1 == null) {
                                i18 = 1;
                                continue;
                            }
                            break;
                        }
                        if (c < '\0') {
                            i18 = 0;
                            continue;
                        }
                        i19 = 3;
                    }
                    JComponent[] components = new JComponent[i19];
                    Object[] os4 = ReflectionAccessor.pack(reference);
                    Method method4 = ReflectionAccessor.method(-1615757530323012354L, l);
                    try {
                        method4.invoke(null, os4);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] os5 = ReflectionAccessor.pack((Supplier<LicenseInfo>) () -> reference.get(), l5);
                    Method method5 = ReflectionAccessor.method(-1589901509762736214L, l);
                    JButton button;
                    try {
                        button = (JButton) method5.invoke(this, os5);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    components[0] = button;
                    Object[] os6 = ReflectionAccessor.pack(i7, (char) i8, (short) i9);
                    Method method6 = ReflectionAccessor.method(-1590276897267652507L, l);
                    JButton button1;
                    try {
                        button1 = (JButton) method6.invoke(this, os6);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    components[1] = button1;
                    Object[] os7 = ReflectionAccessor.pack(l7);
                    Method method7 = ReflectionAccessor.method(-1589973647138236035L, l);
                    JComponent component;
                    try {
                        component = (JComponent) method7.invoke(this, os7);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    components[2] = component;
                    Object[] os8 = ReflectionAccessor.pack(i10, (char) i11, (short) i12, components);
                    Method method8 = ReflectionAccessor.method(-1604815172458308106L, l);
                    JComponent component1;
                    try {
                        component1 = (JComponent) method8.invoke(null, os8);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JComponent component2 = component1;
                    Object[] os9 = ReflectionAccessor.pack(l9, panel1);
                    Method method9 = ReflectionAccessor.method(-1590204241842701137L, l);
                    Object o1;
                    try {
                        o1 = method9.invoke(null, os9);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] os10 = ReflectionAccessor.pack(i13, (char) i14, o1, component2, (short) i15);
                    Method method10 = ReflectionAccessor.method(-1590637952304333421L, l);
                    Object o2;
                    try {
                        o2 = method10.invoke(this, os10);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] os11 = ReflectionAccessor.pack(o2, l11, component2);
                    Method method11 = ReflectionAccessor.method(-1589998267713081361L, l);
                    try {
                        return (JComponent) method11.invoke(null, os11);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent createScrollPanel(@NotNull int i, @NotNull char c, @NotNull JScrollPane pane,
            @NotNull JComponent component, short s) {
        try {
            long l = (long) i << 32 | (long) c << 48 >>> 32 | (long) s << 48 >>> 48;
            long l1 = l ^ 0x17519aa565b0L;
            int i1 = (int) (l1 >>> 32);
            int i2 = (int) (l1 << 32 >>> 48);
            int i3 = (int) (l1 << 48 >>> 48);
            long l2 = l ^ 0x634986bc1f40L;
            long l3 = l ^ 0x603622a4b1ccL;
            long l4 = l ^ 0x2c3bc897835dL;
            long l5 = l ^ 0x47976346c71bL;
            int i4 = (int) (l5 >>> 32);
            int i5 = (int) (l5 << 32 >>> 48);
            int i6 = (int) (l5 << 48 >>> 48);
            ControlFlag[] flags = ControlFlags.current();
            Object o;
            l1: {
                l2: {
                    IllegalArgumentException e;
                    try {
                        o = pane;
                        if (flags == null) {
                            break l1;
                        }
                        if (o != null) {
                            break l2;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw unwrap(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Object[] os = ReflectionAccessor.pack(10);
                        Method method = ReflectionAccessor.method(2794359832266210544L, l);
                        try {
                            method.invoke(null, os);
                            break l2;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw unwrap(e);
                }
                o = component;
            }
            InvocationTargetException e;
            l3: {
                try {
                    if (s < 0) {
                        break l3;
                    }
                    if (o == null) {
                        Object[] os = ReflectionAccessor.pack(11);
                        Method method = ReflectionAccessor.method(2794359832266210544L, l);
                        try {
                            method.invoke(null, os);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
                Object[] os = ReflectionAccessor.pack(i1, (char) i2, (short) i3);
                Method method = ReflectionAccessor.method(2783249800784151129L, l);
                try {
                    o = method.invoke(null, os);
                } catch (InvocationTargetException e1) {
                    e = e1;
                    throw e.getTargetException();
                }
            }
            JBPanel panel;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                panel = (JBPanel) o;
            } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
            }
            JBPanel panel1 = panel;
            GroupLayout layout = new GroupLayout(panel1);
            panel1.setLayout(layout);
            GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup group1 = layout.createSequentialGroup();
            layout.setHorizontalGroup(group);
            layout.setVerticalGroup(group1);
            JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
            Object[] os = ReflectionAccessor.pack(verticalScrollBar.isVisible(), l2);
            Method method = ReflectionAccessor.method(2826789345090718442L, l);
            JSeparator separator;
            try {
                separator = (JSeparator) method.invoke(null, os);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            JSeparator separator1 = separator;
            Object[] os1 = ReflectionAccessor.pack(verticalScrollBar.isVisible(), l2);
            Method method1 = ReflectionAccessor.method(2826789345090718442L, l);
            JSeparator separator2;
            try {
                separator2 = (JSeparator) method1.invoke(null, os1);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            JSeparator separator3 = separator2;
            int scale = JBUI.scale(1);
            Object[] os2 = ReflectionAccessor.emptyArgs();
            Method method2 = ReflectionAccessor.method(2784409353267345313L, l);
            int intValue;
            try {
                intValue = (Integer) method2.invoke(null, os2);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            Object[] os3 = ReflectionAccessor.emptyArgs();
            Method method3 = ReflectionAccessor.method(2793682310093157362L, l);
            int intValue1;
            try {
                intValue1 = (Integer) method3.invoke(null, os3);
            } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
            }
            JBEmptyBorder border = JBUI.Borders.emptyTop(intValue - intValue1);
            Border border1;
            l4: {
                Object o1;
                InvocationTargetException e1;
                l5: {
                    try {
                        o1 = verticalScrollBar;
                        if (c < '\0') {
                            break l5;
                        }
                        if (((JScrollBar) o1).isVisible()) {
                            Object[] os4 = ReflectionAccessor.pack(l3);
                            Method method4 = ReflectionAccessor.method(2826402265953309358L, l);
                            try {
                                border1 = (Border) method4.invoke(this, os4);
                                break l4;
                            } catch (InvocationTargetException e2) {
                                throw e2.getTargetException();
                            }
                        }
                    } catch (IllegalArgumentException e2) {
                        throw unwrap(e2);
                    }
                    Object[] os4 = ReflectionAccessor.pack(l4);
                    Method method4 = ReflectionAccessor.method(2793805718955433993L, l);
                    try {
                        o1 = method4.invoke(this, os4);
                    } catch (InvocationTargetException e2) {
                        e1 = e2;
                        throw e1.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    border1 = (Border) o1;
                    break l4;
                } catch (InvocationTargetException e2) {
                    e1 = e2;
                }
                throw e1.getTargetException();
            }
            JBEmptyBorder border2;
            try {
                setBorder(border1);
                border2 = verticalScrollBar.isVisible() ? border : null;
            } catch (IllegalArgumentException e1) {
                throw unwrap(e1);
            }
            JBEmptyBorder border3;
            l6: {
                int visible;
                Object o1;
                InvocationTargetException e1;
                l7: {
                    try {
                        Object[] os4 = ReflectionAccessor.pack(pane, border2, i4, (char) i5, (short) i6);
                        Method method4 = ReflectionAccessor.method(2826353516752989467L, l);
                        try {
                            method4.invoke(null, os4);
                        } catch (InvocationTargetException e2) {
                            throw e2.getTargetException();
                        }
                        visible = verticalScrollBar.isVisible() ? 1 : 0;
                        o1 = flags;
                        if (i <= 0) {
                            break l7;
                        }
                        if (o1 != null) {
                            if (visible == 0) {
                                border3 = null;
                                break l6;
                            }
                            visible = 0;
                        }
                    } catch (IllegalArgumentException e2) {
                        throw unwrap(e2);
                    }
                    Object[] os4 = ReflectionAccessor.emptyArgs();
                    Method method4 = ReflectionAccessor.method(2826728977303836469L, l);
                    try {
                        o1 = method4.invoke(null, os4);
                    } catch (InvocationTargetException e2) {
                        e1 = e2;
                        throw e1.getTargetException();
                    }
                }
                int intValue2;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    intValue2 = (Integer) o1;
                } catch (InvocationTargetException e2) {
                    e1 = e2;
                    throw e1.getTargetException();
                }
                border3 = JBUI.Borders.empty(visible, intValue2);
            }
            JBEmptyBorder border4;
            l8: {
                int visible;
                Object o1;
                InvocationTargetException e1;
                l9: {
                    try {
                        pane.setBorder(border3);
                        visible = verticalScrollBar.isVisible() ? 1 : 0;
                        o1 = flags;
                        if (s < 0) {
                            break l9;
                        }
                        if (o1 != null) {
                            if (visible == 0) {
                                border4 = null;
                                break l8;
                            }
                            visible = 0;
                        }
                    } catch (IllegalArgumentException e2) {
                        throw unwrap(e2);
                    }
                    Object[] os4 = ReflectionAccessor.emptyArgs();
                    Method method4 = ReflectionAccessor.method(2826728977303836469L, l);
                    try {
                        o1 = method4.invoke(null, os4);
                    } catch (InvocationTargetException e2) {
                        e1 = e2;
                        throw e1.getTargetException();
                    }
                }
                int intValue2;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    intValue2 = (Integer) o1;
                } catch (InvocationTargetException e2) {
                    e1 = e2;
                    throw e1.getTargetException();
                }
                border4 = JBUI.Borders.empty(visible, intValue2);
            }
            try {
                component.setBorder(border4);
                verticalScrollBar.addComponentListener(
                        new ScrollBarVisibilityListener(this, separator1, separator3, pane, border, component));
                group.addComponent(separator1).addComponent(pane, -1, -1, 32767).addComponent(separator3);
                group1.addComponent(separator1, scale, scale, scale).addComponent(pane)
                        .addComponent(separator3, scale, scale, scale);
                if (s > 0 && panel1 == null) {
                    Object[] os4 = ReflectionAccessor.pack(12);
                    Method method4 = ReflectionAccessor.method(2794359832266210544L, l);
                    try {
                        method4.invoke(null, os4);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                return panel1;
            } catch (IllegalArgumentException e1) {
                throw unwrap(e1);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void setScrollBorder(@NotNull JScrollPane pane, @Nullable Border border, int i, char c, short s) {
        try {
            long l = (long) i << 32 | (long) c << 48 >>> 32 | (long) s << 48 >>> 48;
            ControlFlag[] flags = ControlFlags.current();
            Component component;
            l1: {
                l2: {
                    IllegalArgumentException e;
                    try {
                        component = pane;
                        if (flags == null) {
                            break l1;
                        }
                        if (component != null) {
                            break l2;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw unwrap(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Object[] os = ReflectionAccessor.pack(13);
                        Method method = ReflectionAccessor.method(-2171640050605999125L, l);
                        try {
                            method.invoke(null, os);
                            break l2;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw unwrap(e);
                }
                component = pane.getViewport().getView();
            }
            Component component1 = component;
            Component component2;
            l3: {
                IllegalArgumentException e;
                try {
                    component2 = component1;
                    if (flags == null) {
                        break l3;
                    }
                    if (!(component2 instanceof JComponent)) {
                        return;
                    }
                } catch (IllegalArgumentException e1) {
                    try {
                        throw unwrap(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    component2 = component1;
                    break l3;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw unwrap(e);
            }
            ((JComponent) component2).setBorder(border);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    static JSeparator createSeparator(boolean z, long l) {
        try {
            ControlFlag[] flags = ControlFlags.current();
            JSeparator separator = new JSeparator(0);
            separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
            ControlFlag[] flags1 = flags;
            JSeparator separator1;
            int i;
            l1: {
                IllegalArgumentException e;
                try {
                    separator.setVisible(z);
                    separator1 = separator;
                    if (l < 0L) {
                        return separator1;
                    }
                    i = 1;
                    if (flags1 == null) {
                        break l1;
                    }
                    separator1.setOpaque(i != 0);
                    separator1 = separator;
                    if (separator1 != null) {
                        return separator1;
                    }
                } catch (IllegalArgumentException e1) {
                    try {
                        throw unwrap(e1);
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    i = 14;
                    break l1;
                } catch (IllegalArgumentException e1) {
                    e = e1;
                }
                throw unwrap(e);
            }
            Object[] os = ReflectionAccessor.pack(i);
            Method method = ReflectionAccessor.method(4145541741076079536L, l);
            try {
                method.invoke(null, os);
                return separator1;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent createPairPanel(@NotNull JComponent component, @NotNull long l,
            @NotNull JComponent component1) {
        try {
            long l1 = l ^ 0x4dfea2e4aac1L;
            int i = (int) (l1 >>> 32);
            int i1 = (int) (l1 << 32 >>> 48);
            int i2 = (int) (l1 << 48 >>> 48);
            ControlFlag[] flags = ControlFlags.current();
            Object o;
            l1: {
                l2: {
                    IllegalArgumentException e;
                    try {
                        o = component;
                        if (flags == null) {
                            break l1;
                        }
                        if (o != null) {
                            break l2;
                        }
                    } catch (IllegalArgumentException e1) {
                        try {
                            throw unwrap(e1);
                        } catch (IllegalArgumentException e2) {
                            e = e2;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Object[] os = ReflectionAccessor.pack(15);
                        Method method = ReflectionAccessor.method(-1605861087505730687L, l);
                        try {
                            method.invoke(null, os);
                            break l2;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalArgumentException e1) {
                        e = e1;
                    }
                    throw unwrap(e);
                }
                o = component1;
            }
            InvocationTargetException e;
            l3: {
                try {
                    if (l <= 0L) {
                        break l3;
                    }
                    if (o == null) {
                        Object[] os = ReflectionAccessor.pack(16);
                        Method method = ReflectionAccessor.method(-1605861087505730687L, l);
                        try {
                            method.invoke(null, os);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e1) {
                    throw unwrap(e1);
                }
                Object[] os = ReflectionAccessor.pack(i, (char) i1, (short) i2);
                Method method = ReflectionAccessor.method(-1598412427594347224L, l);
                try {
                    o = method.invoke(null, os);
                } catch (InvocationTargetException e1) {
                    e = e1;
                    throw e.getTargetException();
                }
            }
            JBPanel panel;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                panel = (JBPanel) o;
            } catch (InvocationTargetException e1) {
                e = e1;
                throw e.getTargetException();
            }
            JBPanel panel1 = panel;
            GroupLayout layout = new GroupLayout(panel1);
            panel1.setLayout(layout);
            GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup group1 = layout.createSequentialGroup();
            l4: {
                IllegalArgumentException e1;
                try {
                    layout.setHorizontalGroup(group);
                    layout.setVerticalGroup(group1);
                    group.addComponent(component).addComponent(component1);
                    if (l >= 0L) {
                        group1.addComponent(component, -1, -1, -2).addGap(JBUI.scale(16))
                                .addComponent(component1, -1, -1, -2);
                        if (flags == null) {
                            break l4;
                        }
                    }
                    if (l <= 0L || component instanceof JScrollPane) {
                        break l4;
                    }
                } catch (IllegalArgumentException e2) {
                    try {
                        throw unwrap(e2);
                    } catch (IllegalArgumentException e3) {
                        e1 = e3;
                        throw unwrap(e1);
                    }
                }
                try {
                    group1.addGap(0, 0, 32767);
                    break l4;
                } catch (IllegalArgumentException e2) {
                    e1 = e2;
                }
                throw unwrap(e1);
            }
            try {
                if (l > 0L && panel1 == null) {
                    Object[] os = ReflectionAccessor.pack(17);
                    Method method = ReflectionAccessor.method(-1605861087505730687L, l);
                    try {
                        method.invoke(null, os);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                return panel1;
            } catch (IllegalArgumentException e1) {
                throw unwrap(e1);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JButton createAcceptButton(@NotNull Supplier supplier, long l) {
        try {
            long l1 = l ^ 0x1d4e7db65654L;
            long l2 = l ^ 0x50cbbe77680L;
            int i = (int) (l2 >>> 32);
            int i1 = (int) (l2 << 32 >>> 48);
            int i2 = (int) (l2 << 48 >>> 48);
            long l3 = l ^ 0x3463fed46f0L;
            try {
                if (supplier == null) {
                    Object[] os = ReflectionAccessor.pack(18);
                    Method method = ReflectionAccessor.method(-7056598290475498458L, l);
                    try {
                        method.invoke(null, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] os = ReflectionAccessor.pack(l1,
                    decodeString(1938132090 - (char) -16292, 1938132090 - (char) -14146, (int) l), new Object[0]);
            Method method = ReflectionAccessor.method(-7093461193451097440L, l);
            Object o;
            try {
                o = method.invoke(null, os);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] os1 = ReflectionAccessor.pack(o, i, (char) i1, (short) i2, (Runnable) () -> {
                try {
                    long l4 = 62892899791211L;
                    long l5 = l4 ^ 0xd1f7a71f14dL;
                    LicenseModel model = (LicenseModel) ReflectionAccessor.field(8354925019824329072L, l4).get(this);
                    Object[] os4 = ReflectionAccessor.emptyArgs();
                    Method method4 = ReflectionAccessor.method(8118990987370779275L, l4);
                    Object o2;
                    try {
                        o2 = method4.invoke(supplier, os4);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    Object[] os5 = ReflectionAccessor.pack((LicenseInfo) o2, l5);
                    Method method5 = ReflectionAccessor.method(8244759089962548263L, l4);
                    try {
                        method5.invoke(model, os5);
                        return;
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method method1 = ReflectionAccessor.method(-6923128975703275414L, l);
            JButton button;
            try {
                button = (JButton) method1.invoke(this, os1);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] os2 = ReflectionAccessor.pack(l3, button);
                Method method2 = ReflectionAccessor.method(-6922647169647413258L, l);
                try {
                    method2.invoke(this, os2);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (l >= 0L && button == null) {
                    Object[] os3 = ReflectionAccessor.pack(19);
                    Method method3 = ReflectionAccessor.method(-7056598290475498458L, l);
                    try {
                        method3.invoke(null, os3);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return button;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JComponent createActionLink(long l) {
        try {
            long l1 = l ^ 0x7bf257821994L;
            long l2 = l ^ 0x7e65a7a07d2L;
            int i = (int) (l2 >>> 32);
            int i1 = (int) (l2 << 32 >>> 48);
            int i2 = (int) (l2 << 48 >>> 48);
            try {
                Object[] os = ReflectionAccessor.pack(l1,
                        decodeString(1504683600 + (char) -8819, -1504814670 - -(char) -8534, (int) l), new Object[0]);
                Method method = ReflectionAccessor.method(-3292535824635101856L, l);
                Object o;
                try {
                    o = method.invoke(null, os);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] os1 = ReflectionAccessor.pack(i, (char) i1, (short) i2, o,
                        (ActionListener) event -> {
                    try {
                        long l3 = 125223920042314L;
                        long l4 = l3 ^ 0x3fd88f6a3d5fL;
                        int i3 = (int) (l4 >>> 32);
                        int i4 = (int) (l4 << 32 >>> 48);
                        int i5 = (int) (l4 << 48 >>> 48);
                        LicenseModel model = (LicenseModel) ReflectionAccessor.field(-8947560805196242607L, l3)
                                .get(this);
                        Object[] os3 = ReflectionAccessor.pack(i3, (char) i4, (short) i5);
                        Method method3 = ReflectionAccessor.method(-8948751166486146117L, l3);
                        try {
                            method3.invoke(model, os3);
                            return;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
                Method method1 = ReflectionAccessor.method(-3347122260314613988L, l);
                ActionLink link;
                try {
                    link = (ActionLink) method1.invoke(null, os1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (l > 0L && link == null) {
                    Object[] os2 = ReflectionAccessor.pack(20);
                    Method method2 = ReflectionAccessor.method(-3327725258389058586L, l);
                    try {
                        method2.invoke(null, os2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return link;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws the argument or state error that belongs to the given check index
    private static void raise(int i) {
        long l = 114498407472665L;
        ControlFlag[] flags = ControlFlags.current();
        String s;
        l1: {
            try {
                switch (i) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                    case 20:
                        break;
                    default:
                        s = decodeString(-1125629160 - 29744, -1125629160 - 22931, (int) l);
                        break l1;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            s = decodeString(-1125629160 - 29745, 1125629160 + 30977, (int) l);
        }
        int i1;
        l3: {
            IllegalArgumentException e;
            try {
                i1 = i;
                if (flags == null) {
                    break l3;
                }
                switch (i1) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                    case 20:
                        i1 = 2;
                        break l3;
                    default:
                        break;
                }
            } catch (IllegalArgumentException e1) {
                try {
                    throw unwrap(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw unwrap(e);
                }
            }
            try {
                i1 = 3;
                break l3;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw unwrap(e);
        }
        Object[] os;
        l5: {
            IllegalArgumentException e;
            l6: {
                IllegalArgumentException e1;
                l7: {
                    l8: {
                        IllegalArgumentException e2;
                        l9: {
                            l10: {
                                IllegalArgumentException e3;
                                l11: {
                                    l12: {
                                        IllegalArgumentException e4;
                                        l13: {
                                            l14: {
                                                IllegalArgumentException e5;
                                                l15: {
                                                    l16: {
                                                        IllegalArgumentException e6;
                                                        l17: {
                                                            l18: {
                                                                IllegalArgumentException e7;
                                                                l19: {
                                                                    l20: {
                                                                        IllegalArgumentException e8;
                                                                        l21: {
                                                                            l22: {
                                                                                IllegalArgumentException e9;
                                                                                l23: {
                                                                                    l24: {
                                                                                        IllegalArgumentException e10;
                                                                                        l25: {
                                                                                            try {
                                                                                                os = new Object[i1];
                                                                                                if (flags == null) {
                                                                                                    break l5;
                                                                                                }
                                                                                                switch (i) {
                                                                                                    case 1:
                                                                                                        break l24;
                                                                                                    case 2:
                                                                                                        break l22;
                                                                                                    case 3:
                                                                                                    case 4:
                                                                                                    case 6:
                                                                                                    case 7:
                                                                                                    case 12:
                                                                                                    case 14:
                                                                                                    case 17:
                                                                                                    case 19:
                                                                                                    case 20:
                                                                                                        break l20;
                                                                                                    case 5:
                                                                                                    case 15:
                                                                                                        break l18;
                                                                                                    case 8:
                                                                                                        break l16;
                                                                                                    case 9:
                                                                                                        break l14;
                                                                                                    case 10:
                                                                                                        break l12;
                                                                                                    case 11:
                                                                                                    case 16:
                                                                                                        break l10;
                                                                                                    case 13:
                                                                                                        break l8;
                                                                                                    case 18:
                                                                                                        break l6;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            } catch (IllegalArgumentException e11) {
                                                                                                try {
                                                                                                    throw unwrap(e11);
                                                                                                } catch (IllegalArgumentException e12) {
                                                                                                    e10 = e12;
                                                                                                    break l25;
                                                                                                }
                                                                                            }
                                                                                            try {
                                                                                                try {
                                                                                                    os[0] = decodeString(-1125629160 - 29746,
                                                                                                            -1125629160 - 19782, (int) l);
                                                                                                    if (flags == null) {
                                                                                                        break l24;
                                                                                                    }
                                                                                                    break l5;
                                                                                                } catch (IllegalArgumentException e11) {
                                                                                                    e10 = e11;
                                                                                                }
                                                                                            } catch (IllegalArgumentException e11) {
                                                                                                e9 = e11;
                                                                                                break l23;
                                                                                            }
                                                                                        }
                                                                                        try {
                                                                                            throw unwrap(e10);
                                                                                        } catch (IllegalArgumentException e11) {
                                                                                            e9 = e11;
                                                                                            break l23;
                                                                                        }
                                                                                    }
                                                                                    try {
                                                                                        try {
                                                                                            os[0] = decodeString(-1125629160 - 29747,
                                                                                                    -1125629160 - 19106, (int) l);
                                                                                            if (flags == null) {
                                                                                                break l22;
                                                                                            }
                                                                                            break l5;
                                                                                        } catch (IllegalArgumentException e10) {
                                                                                            e9 = e10;
                                                                                        }
                                                                                    } catch (IllegalArgumentException e10) {
                                                                                        e8 = e10;
                                                                                        break l21;
                                                                                    }
                                                                                }
                                                                                try {
                                                                                    throw unwrap(e9);
                                                                                } catch (IllegalArgumentException e10) {
                                                                                    e8 = e10;
                                                                                    break l21;
                                                                                }
                                                                            }
                                                                            try {
                                                                                try {
                                                                                    os[0] = decodeString(-1125629160 - 29748,
                                                                                            -1125629160 - 25829, (int) l);
                                                                                    if (flags == null) {
                                                                                        break l20;
                                                                                    }
                                                                                    break l5;
                                                                                } catch (IllegalArgumentException e9) {
                                                                                    e8 = e9;
                                                                                }
                                                                            } catch (IllegalArgumentException e9) {
                                                                                e7 = e9;
                                                                                break l19;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw unwrap(e8);
                                                                        } catch (IllegalArgumentException e9) {
                                                                            e7 = e9;
                                                                            break l19;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            os[0] = decodeString(-1125629160 - 29749,
                                                                                    -1125629160 - 20593, (int) l);
                                                                            if (flags == null) {
                                                                                break l18;
                                                                            }
                                                                            break l5;
                                                                        } catch (IllegalArgumentException e8) {
                                                                            e7 = e8;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        e6 = e8;
                                                                        break l17;
                                                                    }
                                                                }
                                                                try {
                                                                    throw unwrap(e7);
                                                                } catch (IllegalArgumentException e8) {
                                                                    e6 = e8;
                                                                    break l17;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    os[0] = decodeString(-1125629160 - 29750,
                                                                            -1125629160 + -(char) -28820, (int) l);
                                                                    if (flags == null) {
                                                                        break l16;
                                                                    }
                                                                    break l5;
                                                                } catch (IllegalArgumentException e7) {
                                                                    e6 = e7;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                break l15;
                                                            }
                                                        }
                                                        try {
                                                            throw unwrap(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l15;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            os[0] = decodeString(-1125629160 - 29751, 1125629160 + (char) -16400,
                                                                    (int) l);
                                                            if (flags == null) {
                                                                break l14;
                                                            }
                                                            break l5;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l13;
                                                    }
                                                }
                                                try {
                                                    throw unwrap(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l13;
                                                }
                                            }
                                            try {
                                                try {
                                                    os[0] = decodeString(-1125629160 - 29752, -1125629160 + -(char) -28963,
                                                            (int) l);
                                                    if (flags == null) {
                                                        break l12;
                                                    }
                                                    break l5;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l11;
                                            }
                                        }
                                        try {
                                            throw unwrap(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l11;
                                        }
                                    }
                                    try {
                                        try {
                                            os[0] = decodeString(-1125629160 - 29721, -1125629160 - 23944, (int) l);
                                            if (flags == null) {
                                                break l10;
                                            }
                                            break l5;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l9;
                                    }
                                }
                                try {
                                    throw unwrap(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l9;
                                }
                            }
                            try {
                                try {
                                    os[0] = decodeString(-1125629160 - 29722, 1125629160 + 24437, (int) l);
                                    if (flags == null) {
                                        break l8;
                                    }
                                    break l5;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l7;
                            }
                        }
                        try {
                            throw unwrap(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l7;
                        }
                    }
                    try {
                        try {
                            os[0] = decodeString(-1125629160 - 29723, 1125629160 + (char) -16416, (int) l);
                            if (flags == null) {
                                break l6;
                            }
                            break l5;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw unwrap(e);
                }
            }
            try {
                os[0] = decodeString(-1125629160 - 29724, -1125629160 + -(char) -25811, (int) l);
                break l5;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw unwrap(e);
        }
        l27: {
            IllegalArgumentException e;
            l28: {
                IllegalArgumentException e1;
                l29: {
                    l30: {
                        IllegalArgumentException e2;
                        l31: {
                            l32: {
                                IllegalArgumentException e3;
                                l33: {
                                    l34: {
                                        IllegalArgumentException e4;
                                        l35: {
                                            l36: {
                                                IllegalArgumentException e5;
                                                l37: {
                                                    l38: {
                                                        IllegalArgumentException e6;
                                                        l39: {
                                                            l40: {
                                                                IllegalArgumentException e7;
                                                                l41: {
                                                                    l42: {
                                                                        IllegalArgumentException e8;
                                                                        l43: {
                                                                            try {
                                                                                switch (i) {
                                                                                    case 3:
                                                                                        break;
                                                                                    case 4:
                                                                                        break l42;
                                                                                    case 6:
                                                                                        break l40;
                                                                                    case 7:
                                                                                        break l38;
                                                                                    case 12:
                                                                                        break l36;
                                                                                    case 14:
                                                                                        break l34;
                                                                                    case 17:
                                                                                        break l32;
                                                                                    case 19:
                                                                                        break l30;
                                                                                    case 20:
                                                                                        break l28;
                                                                                    default:
                                                                                        os[1] = decodeString(-1125629160 - 29725,
                                                                                                1125629160 + 20145, (int) l);
                                                                                        if (flags == null) {
                                                                                            break;
                                                                                        }
                                                                                        break l27;
                                                                                }
                                                                            } catch (IllegalArgumentException e9) {
                                                                                try {
                                                                                    throw unwrap(e9);
                                                                                } catch (IllegalArgumentException e10) {
                                                                                    e8 = e10;
                                                                                    break l43;
                                                                                }
                                                                            }
                                                                            try {
                                                                                try {
                                                                                    os[1] = decodeString(-1125629160 - 29726,
                                                                                            1125629160 + (char) -27337, (int) l);
                                                                                    if (flags == null) {
                                                                                        break l42;
                                                                                    }
                                                                                    break l27;
                                                                                } catch (IllegalArgumentException e9) {
                                                                                    e8 = e9;
                                                                                }
                                                                            } catch (IllegalArgumentException e9) {
                                                                                e7 = e9;
                                                                                break l41;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw unwrap(e8);
                                                                        } catch (IllegalArgumentException e9) {
                                                                            e7 = e9;
                                                                            break l41;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            os[1] = decodeString(-1125629160 - 29727,
                                                                                    -1125629160 - 21654, (int) l);
                                                                            if (flags == null) {
                                                                                break l40;
                                                                            }
                                                                            break l27;
                                                                        } catch (IllegalArgumentException e8) {
                                                                            e7 = e8;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        e6 = e8;
                                                                        break l39;
                                                                    }
                                                                }
                                                                try {
                                                                    throw unwrap(e7);
                                                                } catch (IllegalArgumentException e8) {
                                                                    e6 = e8;
                                                                    break l39;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    os[1] = decodeString(-1125629160 - 29728, 1125629160 + 25074,
                                                                            (int) l);
                                                                    if (flags == null) {
                                                                        break l38;
                                                                    }
                                                                    break l27;
                                                                } catch (IllegalArgumentException e7) {
                                                                    e6 = e7;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                break l37;
                                                            }
                                                        }
                                                        try {
                                                            throw unwrap(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l37;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            os[1] = decodeString(-1125629160 - 29729, -1125629160 + -(char) -16321,
                                                                    (int) l);
                                                            if (flags == null) {
                                                                break l36;
                                                            }
                                                            break l27;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l35;
                                                    }
                                                }
                                                try {
                                                    throw unwrap(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l35;
                                                }
                                            }
                                            try {
                                                try {
                                                    os[1] = decodeString(-1125629160 - 29730, -1125629160 - 18643, (int) l);
                                                    if (flags == null) {
                                                        break l34;
                                                    }
                                                    break l27;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l33;
                                            }
                                        }
                                        try {
                                            throw unwrap(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l33;
                                        }
                                    }
                                    try {
                                        try {
                                            os[1] = decodeString(-1125629160 - 29731, 1125629160 + (char) -26463, (int) l);
                                            if (flags == null) {
                                                break l32;
                                            }
                                            break l27;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l31;
                                    }
                                }
                                try {
                                    throw unwrap(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l31;
                                }
                            }
                            try {
                                try {
                                    os[1] = decodeString(-1125629160 - 29732, 1125629160 + 32440, (int) l);
                                    if (flags == null) {
                                        break l30;
                                    }
                                    break l27;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l29;
                            }
                        }
                        try {
                            throw unwrap(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l29;
                        }
                    }
                    try {
                        try {
                            os[1] = decodeString(-1125629160 - 29733, -1125629160 + -(char) -25838, (int) l);
                            if (flags == null) {
                                break l28;
                            }
                            break l27;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw unwrap(e);
                }
            }
            try {
                os[1] = decodeString(-1125629160 - 29734, 1125629160 + (char) -19662, (int) l);
                break l27;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw unwrap(e);
        }
        l45: {
            IllegalArgumentException e;
            l46: {
                IllegalArgumentException e1;
                l47: {
                    l48: {
                        IllegalArgumentException e2;
                        l49: {
                            l50: {
                                IllegalArgumentException e3;
                                l51: {
                                    l52: {
                                        IllegalArgumentException e4;
                                        l53: {
                                            l54: {
                                                IllegalArgumentException e5;
                                                l55: {
                                                    l56: {
                                                        IllegalArgumentException e6;
                                                        l57: {
                                                            l58: {
                                                                IllegalArgumentException e7;
                                                                l59: {
                                                                    try {
                                                                        switch (i) {
                                                                            case 3:
                                                                            case 4:
                                                                            case 6:
                                                                            case 7:
                                                                            case 12:
                                                                            case 14:
                                                                            case 17:
                                                                            case 19:
                                                                            case 20:
                                                                                break;
                                                                            case 5:
                                                                                break l58;
                                                                            case 8:
                                                                                break l56;
                                                                            case 9:
                                                                                break l54;
                                                                            case 10:
                                                                            case 11:
                                                                                break l52;
                                                                            case 13:
                                                                                break l50;
                                                                            case 15:
                                                                            case 16:
                                                                                break l48;
                                                                            case 18:
                                                                                break l46;
                                                                            default:
                                                                                os[2] = decodeString(-1125629160 - 29735,
                                                                                        1125629160 + (char) -32555, (int) l);
                                                                                if (flags == null) {
                                                                                    break;
                                                                                }
                                                                                break l45;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        try {
                                                                            throw unwrap(e8);
                                                                        } catch (IllegalArgumentException e9) {
                                                                            e7 = e9;
                                                                            break l59;
                                                                        }
                                                                    }
                                                                    try {
                                                                        try {
                                                                            if (flags == null) {
                                                                                break l58;
                                                                            }
                                                                            break l45;
                                                                        } catch (IllegalArgumentException e8) {
                                                                            e7 = e8;
                                                                        }
                                                                    } catch (IllegalArgumentException e8) {
                                                                        e6 = e8;
                                                                        break l57;
                                                                    }
                                                                }
                                                                try {
                                                                    throw unwrap(e7);
                                                                } catch (IllegalArgumentException e8) {
                                                                    e6 = e8;
                                                                    break l57;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    os[2] = decodeString(-1125629160 - 29736, 1125629160 + 21630,
                                                                            (int) l);
                                                                    if (flags == null) {
                                                                        break l56;
                                                                    }
                                                                    break l45;
                                                                } catch (IllegalArgumentException e7) {
                                                                    e6 = e7;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                break l55;
                                                            }
                                                        }
                                                        try {
                                                            throw unwrap(e6);
                                                        } catch (IllegalArgumentException e7) {
                                                            e5 = e7;
                                                            break l55;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            os[2] = decodeString(-1125629160 - 29769, -1125629160 - 25467, (int) l);
                                                            if (flags == null) {
                                                                break l54;
                                                            }
                                                            break l45;
                                                        } catch (IllegalArgumentException e6) {
                                                            e5 = e6;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        break l53;
                                                    }
                                                }
                                                try {
                                                    throw unwrap(e5);
                                                } catch (IllegalArgumentException e6) {
                                                    e4 = e6;
                                                    break l53;
                                                }
                                            }
                                            try {
                                                try {
                                                    os[2] = decodeString(-1125629160 - 29770, -1125629160 - 25951, (int) l);
                                                    if (flags == null) {
                                                        break l52;
                                                    }
                                                    break l45;
                                                } catch (IllegalArgumentException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalArgumentException e5) {
                                                e3 = e5;
                                                break l51;
                                            }
                                        }
                                        try {
                                            throw unwrap(e4);
                                        } catch (IllegalArgumentException e5) {
                                            e3 = e5;
                                            break l51;
                                        }
                                    }
                                    try {
                                        try {
                                            os[2] = decodeString(-1125629160 - 29771, 1125629160 + 22026, (int) l);
                                            if (flags == null) {
                                                break l50;
                                            }
                                            break l45;
                                        } catch (IllegalArgumentException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalArgumentException e4) {
                                        e2 = e4;
                                        break l49;
                                    }
                                }
                                try {
                                    throw unwrap(e3);
                                } catch (IllegalArgumentException e4) {
                                    e2 = e4;
                                    break l49;
                                }
                            }
                            try {
                                try {
                                    os[2] = decodeString(-1125629160 - 29772, -1125629160 - 27430, (int) l);
                                    if (flags == null) {
                                        break l48;
                                    }
                                    break l45;
                                } catch (IllegalArgumentException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalArgumentException e3) {
                                e1 = e3;
                                break l47;
                            }
                        }
                        try {
                            throw unwrap(e2);
                        } catch (IllegalArgumentException e3) {
                            e1 = e3;
                            break l47;
                        }
                    }
                    try {
                        try {
                            os[2] = decodeString(-1125629160 - 29773, 1125629160 + 20456, (int) l);
                            if (flags == null) {
                                break l46;
                            }
                            break l45;
                        } catch (IllegalArgumentException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalArgumentException e2) {
                        e = e2;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(e1);
                } catch (IllegalArgumentException e2) {
                    e = e2;
                    throw unwrap(e);
                }
            }
            try {
                os[2] = decodeString(-1125629160 - 29774, -1125629160 - 17217, (int) l);
                break l45;
            } catch (IllegalArgumentException e1) {
                e = e1;
            }
            throw unwrap(e);
        }
        RuntimeException e;
        l61: {
            String s1;
            try {
                s1 = String.format(s, os);
                switch (i) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 12:
                    case 14:
                    case 17:
                    case 19:
                    case 20:
                        break;
                    default:
                        e = new IllegalArgumentException(s1);
                        break l61;
                }
            } catch (IllegalArgumentException e1) {
                throw unwrap(e1);
            }
            e = new IllegalStateException(s1);
        }
        throw e;
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table once and caches it
    private static String decodeString(int i, int i1, int i2) {
        int i3 = (i ^ i2 ^ 0x50f6) & 0xffff;
        if (decryptedCache[i3] == null) {
            char[] cs = encryptedStrings[i3].toCharArray();
            int i4;
            switch (cs[0] & 0xff) {
                case 0:
                    i4 = 113;
                    break;
                case 1:
                    i4 = 50;
                    break;
                case 2:
                    i4 = 215;
                    break;
                case 3:
                    i4 = 119;
                    break;
                case 4:
                    i4 = 128;
                    break;
                case 5:
                    i4 = 12;
                    break;
                case 6:
                    i4 = 4;
                    break;
                case 7:
                    i4 = 85;
                    break;
                case 8:
                    i4 = 88;
                    break;
                case 9:
                    i4 = 161;
                    break;
                case 10:
                    i4 = 137;
                    break;
                case 11:
                    i4 = 38;
                    break;
                case 12:
                    i4 = 143;
                    break;
                case 13:
                    i4 = 37;
                    break;
                case 14:
                    i4 = 77;
                    break;
                case 15:
                    i4 = 45;
                    break;
                case 16:
                    i4 = 28;
                    break;
                case 17:
                    i4 = 227;
                    break;
                case 18:
                    i4 = 61;
                    break;
                case 19:
                    i4 = 184;
                    break;
                case 20:
                    i4 = 109;
                    break;
                case 21:
                    i4 = 232;
                    break;
                case 22:
                    i4 = 140;
                    break;
                case 23:
                    i4 = 3;
                    break;
                case 24:
                    i4 = 164;
                    break;
                case 25:
                    i4 = 158;
                    break;
                case 26:
                    i4 = 75;
                    break;
                case 27:
                    i4 = 99;
                    break;
                case 28:
                    i4 = 10;
                    break;
                case 29:
                    i4 = 240;
                    break;
                case 30:
                    i4 = 118;
                    break;
                case 31:
                    i4 = 56;
                    break;
                case 32:
                    i4 = 136;
                    break;
                case 33:
                    i4 = 168;
                    break;
                case 34:
                    i4 = 171;
                    break;
                case 35:
                    i4 = 135;
                    break;
                case 36:
                    i4 = 210;
                    break;
                case 37:
                    i4 = 146;
                    break;
                case 38:
                    i4 = 181;
                    break;
                case 39:
                    i4 = 127;
                    break;
                case 40:
                    i4 = 112;
                    break;
                case 41:
                    i4 = 25;
                    break;
                case 42:
                    i4 = 204;
                    break;
                case 43:
                    i4 = 67;
                    break;
                case 44:
                    i4 = 148;
                    break;
                case 45:
                    i4 = 199;
                    break;
                case 46:
                    i4 = 253;
                    break;
                case 47:
                    i4 = 1;
                    break;
                case 48:
                    i4 = 185;
                    break;
                case 49:
                    i4 = 94;
                    break;
                case 50:
                    i4 = 174;
                    break;
                case 51:
                    i4 = 223;
                    break;
                case 52:
                    i4 = 244;
                    break;
                case 53:
                    i4 = 177;
                    break;
                case 54:
                    i4 = 162;
                    break;
                case 55:
                    i4 = 121;
                    break;
                case 56:
                    i4 = 97;
                    break;
                case 57:
                    i4 = 225;
                    break;
                case 58:
                    i4 = 163;
                    break;
                case 59:
                    i4 = 107;
                    break;
                case 60:
                    i4 = 55;
                    break;
                case 61:
                    i4 = 51;
                    break;
                case 62:
                    i4 = 190;
                    break;
                case 63:
                    i4 = 60;
                    break;
                case 64:
                    i4 = 78;
                    break;
                case 65:
                    i4 = 229;
                    break;
                case 66:
                    i4 = 106;
                    break;
                case 67:
                    i4 = 57;
                    break;
                case 68:
                    i4 = 243;
                    break;
                case 69:
                    i4 = 221;
                    break;
                case 70:
                    i4 = 217;
                    break;
                case 71:
                    i4 = 52;
                    break;
                case 72:
                    i4 = 155;
                    break;
                case 73:
                    i4 = 138;
                    break;
                case 74:
                    i4 = 142;
                    break;
                case 75:
                    i4 = 165;
                    break;
                case 76:
                    i4 = 132;
                    break;
                case 77:
                    i4 = 15;
                    break;
                case 78:
                    i4 = 43;
                    break;
                case 79:
                    i4 = 0;
                    break;
                case 80:
                    i4 = 231;
                    break;
                case 81:
                    i4 = 86;
                    break;
                case 82:
                    i4 = 236;
                    break;
                case 83:
                    i4 = 254;
                    break;
                case 84:
                    i4 = 102;
                    break;
                case 85:
                    i4 = 187;
                    break;
                case 86:
                    i4 = 14;
                    break;
                case 87:
                    i4 = 172;
                    break;
                case 88:
                    i4 = 156;
                    break;
                case 89:
                    i4 = 123;
                    break;
                case 90:
                    i4 = 139;
                    break;
                case 91:
                    i4 = 89;
                    break;
                case 92:
                    i4 = 134;
                    break;
                case 93:
                    i4 = 53;
                    break;
                case 94:
                    i4 = 212;
                    break;
                case 95:
                    i4 = 42;
                    break;
                case 96:
                    i4 = 34;
                    break;
                case 97:
                    i4 = 17;
                    break;
                case 98:
                    i4 = 205;
                    break;
                case 99:
                    i4 = 233;
                    break;
                case 100:
                    i4 = 211;
                    break;
                case 101:
                    i4 = 117;
                    break;
                case 102:
                    i4 = 81;
                    break;
                case 103:
                    i4 = 200;
                    break;
                case 104:
                    i4 = 71;
                    break;
                case 105:
                    i4 = 188;
                    break;
                case 106:
                    i4 = 219;
                    break;
                case 107:
                    i4 = 79;
                    break;
                case 108:
                    i4 = 41;
                    break;
                case 109:
                    i4 = 160;
                    break;
                case 110:
                    i4 = 40;
                    break;
                case 111:
                    i4 = 178;
                    break;
                case 112:
                    i4 = 150;
                    break;
                case 113:
                    i4 = 76;
                    break;
                case 114:
                    i4 = 105;
                    break;
                case 115:
                    i4 = 237;
                    break;
                case 116:
                    i4 = 68;
                    break;
                case 117:
                    i4 = 120;
                    break;
                case 118:
                    i4 = 224;
                    break;
                case 119:
                    i4 = 246;
                    break;
                case 120:
                    i4 = 214;
                    break;
                case 121:
                    i4 = 16;
                    break;
                case 122:
                    i4 = 73;
                    break;
                case 123:
                    i4 = 202;
                    break;
                case 124:
                    i4 = 58;
                    break;
                case 125:
                    i4 = 104;
                    break;
                case 126:
                    i4 = 32;
                    break;
                case 127:
                    i4 = 116;
                    break;
                case 128:
                    i4 = 82;
                    break;
                case 129:
                    i4 = 6;
                    break;
                case 130:
                    i4 = 108;
                    break;
                case 131:
                    i4 = 125;
                    break;
                case 132:
                    i4 = 11;
                    break;
                case 133:
                    i4 = 251;
                    break;
                case 134:
                    i4 = 91;
                    break;
                case 135:
                    i4 = 111;
                    break;
                case 136:
                    i4 = 252;
                    break;
                case 137:
                    i4 = 195;
                    break;
                case 138:
                    i4 = 180;
                    break;
                case 139:
                    i4 = 72;
                    break;
                case 140:
                    i4 = 183;
                    break;
                case 141:
                    i4 = 192;
                    break;
                case 142:
                    i4 = 103;
                    break;
                case 143:
                    i4 = 141;
                    break;
                case 144:
                    i4 = 193;
                    break;
                case 145:
                    i4 = 29;
                    break;
                case 146:
                    i4 = 144;
                    break;
                case 147:
                    i4 = 147;
                    break;
                case 148:
                    i4 = 59;
                    break;
                case 149:
                    i4 = 182;
                    break;
                case 150:
                    i4 = 207;
                    break;
                case 151:
                    i4 = 7;
                    break;
                case 152:
                    i4 = 234;
                    break;
                case 153:
                    i4 = 169;
                    break;
                case 154:
                    i4 = 167;
                    break;
                case 155:
                    i4 = 33;
                    break;
                case 156:
                    i4 = 129;
                    break;
                case 157:
                    i4 = 23;
                    break;
                case 158:
                    i4 = 216;
                    break;
                case 159:
                    i4 = 242;
                    break;
                case 160:
                    i4 = 176;
                    break;
                case 161:
                    i4 = 98;
                    break;
                case 162:
                    i4 = 101;
                    break;
                case 163:
                    i4 = 5;
                    break;
                case 164:
                    i4 = 21;
                    break;
                case 165:
                    i4 = 206;
                    break;
                case 166:
                    i4 = 220;
                    break;
                case 167:
                    i4 = 46;
                    break;
                case 168:
                    i4 = 218;
                    break;
                case 169:
                    i4 = 145;
                    break;
                case 170:
                    i4 = 80;
                    break;
                case 171:
                    i4 = 93;
                    break;
                case 172:
                    i4 = 191;
                    break;
                case 173:
                    i4 = 13;
                    break;
                case 174:
                    i4 = 175;
                    break;
                case 175:
                    i4 = 130;
                    break;
                case 176:
                    i4 = 64;
                    break;
                case 177:
                    i4 = 122;
                    break;
                case 178:
                    i4 = 209;
                    break;
                case 179:
                    i4 = 20;
                    break;
                case 180:
                    i4 = 115;
                    break;
                case 181:
                    i4 = 248;
                    break;
                case 182:
                    i4 = 131;
                    break;
                case 183:
                    i4 = 153;
                    break;
                case 184:
                    i4 = 203;
                    break;
                case 185:
                    i4 = 170;
                    break;
                case 186:
                    i4 = 74;
                    break;
                case 187:
                    i4 = 213;
                    break;
                case 188:
                    i4 = 241;
                    break;
                case 189:
                    i4 = 124;
                    break;
                case 190:
                    i4 = 30;
                    break;
                case 191:
                    i4 = 152;
                    break;
                case 192:
                    i4 = 100;
                    break;
                case 193:
                    i4 = 189;
                    break;
                case 194:
                    i4 = 166;
                    break;
                case 195:
                    i4 = 222;
                    break;
                case 196:
                    i4 = 39;
                    break;
                case 197:
                    i4 = 27;
                    break;
                case 198:
                    i4 = 173;
                    break;
                case 199:
                    i4 = 255;
                    break;
                case 200:
                    i4 = 66;
                    break;
                case 201:
                    i4 = 197;
                    break;
                case 202:
                    i4 = 96;
                    break;
                case 203:
                    i4 = 235;
                    break;
                case 204:
                    i4 = 149;
                    break;
                case 205:
                    i4 = 69;
                    break;
                case 206:
                    i4 = 114;
                    break;
                case 207:
                    i4 = 65;
                    break;
                case 208:
                    i4 = 126;
                    break;
                case 209:
                    i4 = 250;
                    break;
                case 210:
                    i4 = 9;
                    break;
                case 211:
                    i4 = 36;
                    break;
                case 212:
                    i4 = 2;
                    break;
                case 213:
                    i4 = 49;
                    break;
                case 214:
                    i4 = 179;
                    break;
                case 215:
                    i4 = 87;
                    break;
                case 216:
                    i4 = 62;
                    break;
                case 217:
                    i4 = 196;
                    break;
                case 218:
                    i4 = 26;
                    break;
                case 219:
                    i4 = 63;
                    break;
                case 220:
                    i4 = 159;
                    break;
                case 221:
                    i4 = 48;
                    break;
                case 222:
                    i4 = 154;
                    break;
                case 223:
                    i4 = 44;
                    break;
                case 224:
                    i4 = 24;
                    break;
                case 225:
                    i4 = 35;
                    break;
                case 226:
                    i4 = 133;
                    break;
                case 227:
                    i4 = 8;
                    break;
                case 228:
                    i4 = 157;
                    break;
                case 229:
                    i4 = 18;
                    break;
                case 230:
                    i4 = 54;
                    break;
                case 231:
                    i4 = 230;
                    break;
                case 232:
                    i4 = 186;
                    break;
                case 233:
                    i4 = 239;
                    break;
                case 234:
                    i4 = 19;
                    break;
                case 235:
                    i4 = 208;
                    break;
                case 236:
                    i4 = 84;
                    break;
                case 237:
                    i4 = 198;
                    break;
                case 238:
                    i4 = 226;
                    break;
                case 239:
                    i4 = 22;
                    break;
                case 240:
                    i4 = 247;
                    break;
                case 241:
                    i4 = 201;
                    break;
                case 242:
                    i4 = 83;
                    break;
                case 243:
                    i4 = 245;
                    break;
                case 244:
                    i4 = 90;
                    break;
                case 245:
                    i4 = 249;
                    break;
                case 246:
                    i4 = 238;
                    break;
                case 247:
                    i4 = 95;
                    break;
                case 248:
                    i4 = 110;
                    break;
                case 249:
                    i4 = 92;
                    break;
                case 250:
                    i4 = 70;
                    break;
                case 251:
                    i4 = 31;
                    break;
                case 252:
                    i4 = 194;
                    break;
                case 253:
                    i4 = 151;
                    break;
                case 254:
                    i4 = 47;
                    break;
                default:
                    i4 = 228;
                    break;
            }
            int i5 = i4;
            int i6;
            int i7 = ((i6 = i1 ^ i2) & 0xff) - i5;
            if (i7 < 0) {
                i7 += 256;
            }
            int i8 = ((i6 & 0xffff) >>> 8) - i5;
            if (i8 < 0) {
                i8 += 256;
            }
            for (int i9 = 0; i9 < cs.length; i9++) {
                int i10 = i9 % 2;
                int i11 = i9;
                char c = cs[i11];
                if (i10 == 0) {
                    cs[i11] = (char) (c ^ i7);
                    i7 = ((i7 >>> 3 | i7 << 5) ^ cs[i9]) & 0xff;
                } else {
                    cs[i11] = (char) (c ^ i8);
                    i8 = ((i8 >>> 3 | i8 << 5) ^ cs[i9]) & 0xff;
                }
            }
            decryptedCache[i3] = new String(cs).intern();
        }
        return decryptedCache[i3];
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
