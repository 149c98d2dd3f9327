/*
 * Builds the content of a settings-sharing banner panel. The content stacks an HTML info pane, a
 * header component, a column of option checkboxes and a card panel in one GroupLayout column, then
 * subscribes callbacks that drive the card's action and the share button's enabled state. Almost
 * every collaborator is reached by invoking a Method object taken from r.d. Each such call unwraps
 * InvocationTargetException so the real cause escapes, and the method then rethrows any Throwable
 * unchecked through sneakyThrow. Text comes from decodeString2, which lazily decodes entries of a
 * table that the static initializer fills once at class load. checkListener sends a null listener
 * to reportNull, which formats a message and throws.
 */
package com.intellij.ide.banner;

import com.intellij.ide.bootstrap.KeyCodec;
import com.intellij.ide.bootstrap.Marker;
import com.intellij.ide.codewithme.HelpLabel;
import com.intellij.ide.survey.CardHost;
import com.intellij.ide.survey.ConfigState;
import com.intellij.ide.bootstrap.codewithme.survey.ShareOption;
import com.intellij.ide.survey.SharePanelListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.r;

/**
 * The listener is read back from this instance by the instance builders and the event handlers
 * below. One object therefore drives content creation, initial selection state and button clicks.
 */
class ShareSettingsPanel extends BannerPanel<SharePanelListener> {
  /**
   * checkListener runs as a super argument, so a null listener fails before the superclass
   * constructor does any work. The seed is XORed with different constants for super and for
   * KeyCodec.encode, so each receives a distinct derived key. Only the low 32 bits of seed reach
   * decodeString2, because it is cast to int.
   */
  ShareSettingsPanel(@NotNull SharePanelListener listener, long seed) {
    super(checkListener(listener), seed ^ 0x59405640814cL,
          KeyCodec.encode(seed ^ 0x74506e9affb1L,
                          decodeString2(-1621598040 + -(char) -17345, -1621598040 + -(char) -22179, (int) seed)));
  }

  /**
   * Returns its argument unchanged so it can sit inline inside the super call. For null it calls
   * reportNull(0), which takes the default branches there and throws IllegalArgumentException
   * instead of returning.
   */
  private static SharePanelListener checkListener(SharePanelListener listener) {
    if (listener == null) {
      reportNull(0);
    }
    return listener;
  }

  @Override
  @NotNull
  JPanel createContentPanel(long seed) {
    try {
      // Each long key is split into an int holding bits 32 to 63, a char holding bits 16 to 31 and
      // a short holding bits 0 to 15, which is the form createOptionCheckBox reassembles. For key1
      // = 0x123456789ABC this gives hi1 = 0x1234, lo1 = 0x5678 and lo2 = (short) 0x9ABC.
      long key1 = seed ^ 0x3355e5de06d3L;
      int hi1 = (int)(key1 >>> 32);
      int lo1 = (int)(key1 << 32 >>> 48);
      short lo2 = (short)(int)(key1 << 48 >>> 48);
      long key2 = seed ^ 0x5b025f818de1L;
      long key3 = seed ^ 0x453e77e94079L;
      long key4 = seed ^ 0x6b7ab1497e5L;
      long key5 = seed ^ 0x2d40ff7578bdL;
      long key6 = seed ^ 0x604679f01105L;
      int hi2 = (int)(key6 >>> 32);
      int lo3 = (int)(key6 << 32 >>> 48);
      short lo4 = (short)(int)(key6 << 48 >>> 48);
      long key7 = seed ^ 0x26365a53b836L;
      int hi3 = (int)(key7 >>> 32);
      int lo5 = (int)(key7 << 32 >>> 48);
      short lo6 = (short)(int)(key7 << 48 >>> 48);
      // key8 goes to both listener subscriptions and key9 to the button hand-off. key2 is reused
      // for every text lookup; those lookups differ only in their decodeString2 arguments.
      long key8 = seed ^ 0x354cbe9f81e7L;
      long key9 = seed ^ 0x765ef6baf1c6L;
      // members are resolved by key at runtime
      Object[] panelArgs = r.a(hi1, (char) lo1, lo2);
      Method panelFactory = r.d(5026917645238264122L, seed);
      JBPanel<?> panel;
      try {
        // Invoking with a null receiver means the Method resolved here must be static; a
        // non-static one would make Method.invoke throw NullPointerException.
        panel = (JBPanel<?>) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // One GroupLayout owns both groups. The LEADING parallel group becomes the horizontal axis,
      // so every child is left-aligned in one column. The sequential group becomes the vertical
      // axis that stacks the children in order.
      GroupLayout groupLayout = new GroupLayout(panel);
      final GroupLayout.ParallelGroup parallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup sequentialGroup = groupLayout.createSequentialGroup();

      // The HTML editor kit built on the default style sheet must be installed before setText.
      // setEditorKit replaces the document, so installing the kit afterwards would discard text
      // already set.
      JEditorPane infoPane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet style = StyleSheetUtil.getDefaultStyleSheet();
      infoPane.setEditorKit(
        new HTMLEditorKitBuilder().withStyleSheet(style).build());
      Object[] textArgs = r.a(key2,
                              decodeString2(-1370730060 - -(char) -31612, -1370730060 - -(char) -30352, (int) seed),
                              new Object[0]);
      Method messageMethod = r.d(5060833137066764565L, seed);
      String infoText;
      try {
        // Cast to String because it goes straight into setText; the later text lookups stay Object
        // because they are only passed on as arguments.
        infoText = (String) messageMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      infoPane.setText(infoText);

      // Besides key3, the only payload is the listener read from this instance, so the header is
      // built from listener state.
      Object[] headerArgs = r.a(key3, (SharePanelListener) r.c(5026525894012249923L, seed).get(this));
      Method headerFactory = r.d(5039920869434036083L, seed);
      JComponent header;
      try {
        header = (JComponent) headerFactory.invoke(null, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkBoxArgs = r.a(key4);
      Method checkBoxFactory = r.d(5039856552801818757L, seed);
      JComponent checkBoxesPanel;
      try {
        // Unlike the static factories around it, this Method is invoked on this, so it must be an
        // instance method reachable from this class.
        checkBoxesPanel = (JComponent) checkBoxFactory.invoke(this, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same lookup Method key as the info text but a different table entry; the result is passed
      // first to the button factory, together with key5 and a value read from this instance.
      Object[] buttonTextArgs = r.a(key2,
                                    decodeString2(-1370730060 - -(char) -31609, 1370730060 - 23306, (int) seed),
                                    new Object[0]);
      Method buttonTextMethod = r.d(5060833137066764565L, seed);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = r.a(buttonText, key5, r.c(5027015883481042350L, seed).get(this));
      Method buttonFactory = r.d(5042814615543678911L, seed);
      JButton shareButton;
      try {
        shareButton = (JButton) buttonFactory.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // An empty JComponent array is passed, so the options panel starts with no children of its
      // own. The scaled 18 pixel top border then spaces it inside the card.
      Object[] optionsArgs = r.a(hi2, (char) lo3, lo4, new JComponent[]{});
      Method optionsFactory = r.d(5039699372158071228L, seed);
      JComponent optionsPanel;
      try {
        optionsPanel = (JComponent) optionsFactory.invoke(null, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      optionsPanel.setBorder(JBUI.Borders.emptyTop(18));
      CardHost cardHost = (CardHost) r.c(5026525894012249923L, seed).get(this);
      // Title and caption are fetched with the same lookup as the other texts and are handed only
      // to the card factory below.
      Object[] cardTitleArgs = r.a(key2,
                                   decodeString2(-1370730060 - -(char) -31610, 1370730060 - (char) -26521, (int) seed),
                                   new Object[0]);
      Method cardTitleMethod = r.d(5060833137066764565L, seed);
      Object cardTitle;
      try {
        cardTitle = cardTitleMethod.invoke(null, cardTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cardCaptionArgs = r.a(key2,
                                     decodeString2(-1370730060 - -(char) -31607, -1370730060 - -26685, (int) seed),
                                     new Object[0]);
      Method cardCaptionMethod = r.d(5060833137066764565L, seed);
      Object cardCaption;
      try {
        cardCaption = cardCaptionMethod.invoke(null, cardCaptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // These positional arguments mix the split key7 parts with the host, the options panel, both
      // texts, fixed booleans and a null. Their order and types must match the parameter list of
      // the Method resolved next, or invoke throws IllegalArgumentException.
      Object[] cardArgs = r.a(hi3, cardHost, optionsPanel, cardTitle, true, (char) lo5, cardCaption, lo6,
                              true, null, false);
      Method cardFactory = r.d(5027414842534111439L, seed);
      CardPanel cardPanel;
      try {
        cardPanel = (CardPanel) cardFactory.invoke(this, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SharePanelListener activeListener = (SharePanelListener) r.c(5026525894012249923L, seed).get(this);
      // The callback receives a Boolean and forwards it to an action obtained from cardPanel, so
      // that action follows the published state. The lambda derives its key from its own constant
      // seed, split the same way as above, rather than from seed.
      Object[] activeArgs = r.a(r.c(5039592373203036055L, seed).get(null), key8, (Consumer<Boolean>) enabled -> {
        try {
          long actionSeed = 129977292431630L;
          long actionKey = actionSeed ^ 0x7283b9a8013fL;
          Object[] actionArgs = r.a((int)(actionKey >>> 32),
                                    (char)(int)(actionKey << 32 >>> 48), (short)(int)(actionKey << 48 >>> 48));
          Method actionMethod = r.d(2562817377451326269L, actionSeed);
          Object action;
          try {
            action = actionMethod.invoke(cardPanel, actionArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          CardAction toggle = (CardAction) action;
          Object[] stateArgs = r.a(enabled.booleanValue());
          Method stateMethod = r.d(2568180039986116846L, actionSeed);
          try {
            stateMethod.invoke(toggle, stateArgs);
            return;
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
        } catch (Throwable thrown) {
          // A Consumer cannot throw checked exceptions. sneakyThrow lets any failure, checked or
          // not, leave the lambda without being wrapped.
          throw sneakyThrow(thrown);
        }
      });
      Method subscribeMethod = r.d(4985521951563562224L, seed);
      try {
        subscribeMethod.invoke(activeListener, activeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SharePanelListener enabledListener = (SharePanelListener) r.c(5026525894012249923L, seed).get(this);
      // The second subscription uses a different published value but the same key8, and it keeps
      // the share button's enabled state in step with it. A null Boolean would throw
      // NullPointerException at booleanValue().
      Object[] enabledArgs = r.a(r.c(5039632737684337241L, seed).get(null), key8,
                                 (Consumer<Boolean>) b -> shareButton.setEnabled(b.booleanValue()));
      Method enabledSubscribe = r.d(4985521951563562224L, seed);
      try {
        enabledSubscribe.invoke(enabledListener, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each click reads the listener from this at click time and calls one of its methods with a
      // key from the lambda's constant seed. The ActionEvent itself is not forwarded.
      shareButton.addActionListener(event -> {
        try {
          long clickSeed = 38968775793288L;
          long clickKey = clickSeed ^ 0x15e3cd50a662L;
          SharePanelListener clickListener = (SharePanelListener) r.c(-2877322663274104173L, clickSeed).get(this);
          Object[] clickArgs = r.a(clickKey);
          Method clickMethod = r.d(-2872674594358778172L, clickSeed);
          try {
            clickMethod.invoke(clickListener, clickArgs);
            return;
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The share button is added to neither layout group; it is handed, with key9, to an instance
      // method instead.
      Object[] attachArgs = r.a(shareButton, key9);
      Method attachMethod = r.d(5039795212134704957L, seed);
      try {
        attachMethod.invoke(this, attachArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // All four stacked children join the horizontal group with default sizes, so each starts at
      // the leading edge.
      parallelGroup.addComponent(infoPane).addComponent(header).addComponent(checkBoxesPanel).addComponent(cardPanel);

      // The info pane and card panel are capped at their preferred height, so they never stretch
      // vertically. The gaps are 26 and 8 scaled pixels. The trailing gap of 0 to Short.MAX_VALUE
      // absorbs any extra height, which keeps the stack at the top.
      sequentialGroup.addComponent(infoPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                   GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(header)
        .addGap(JBUI.scale(26))
        .addComponent(checkBoxesPanel)
        .addGap(JBUI.scale(8))
        .addComponent(cardPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE);

      // GroupLayout requires every child to appear in both groups, which holds for the four
      // components added above. Both axes are set before the layout is installed on the panel.
      groupLayout.setHorizontalGroup(parallelGroup);
      groupLayout.setVerticalGroup(sequentialGroup);
      panel.setLayout(groupLayout);
      // When seed is positive and panel is null, report code 1 is passed to a static Method before
      // returning.
      if (seed > 0L && panel == null) {
        Object[] reportArgs = r.a(1);
        Method reportMethod = r.d(5043876663430254415L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createCheckboxPanel(long seed) {
    try {
      long key1 = seed ^ 0x35e24eca9136L;
      int hi = (int)(key1 >>> 32);
      int lo = (int)(key1 << 32 >>> 48);
      short s = (short)(int)(key1 << 48 >>> 48);
      long key2 = seed ^ 0x5db5f4951a04L;
      long key3 = seed ^ 0x3785c6988695L;
      // markers is read once and steers both loops below. With non-null markers and a positive
      // seed, both passes run to the end of the list.
      Marker[] markers = BasePanel.markers();
      Object[] panelArgs = r.a(hi, (char) lo, s);
      Method panelFactory = r.d(-3303895821702564129L, seed);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      // key2 and the decoded entry select the title text. It is cast to String because the JLabel
      // constructor needs one.
      Object[] titleArgs = r.a(key2, decodeString2(89651880 + 18225, 89651880 + 23394, (int) seed), new Object[0]);
      Method titleMethod = r.d(-3324018972701524240L, seed);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel header = new JLabel(title);
      // asBold() keeps the regular UI font size and changes only the weight, so the title follows
      // the UI font settings.
      header.setFont(JBFont.regular().asBold());
      SharePanelListener listener = (SharePanelListener) r.c(-3304296201482686298L, seed).get(this);
      // The options arrive as a Collection. Each element is cast to ShareOption in the mapping
      // lambda below, so an element of any other type fails there with ClassCastException.
      Object[] optionsArgs = r.a(r.c(-3306872689871677717L, seed).get(null), key3);
      Method optionsMethod = r.d(-3253669742015528229L, seed);
      Object options;
      try {
        options = optionsMethod.invoke(listener, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ContainerUtil.map builds the list eagerly. Each option's box, its initial selection and
      // its action listener are created once here, in option order, and both passes walk these
      // same instances.
      List optionBoxes = ContainerUtil.map((Collection) options, option -> toOptionCheckBox((ShareOption) option));
      horizontalGroup.addComponent(header);
      Object[] iteratorArgs = r.d();
      // The same Method key is used again after the first pass to get a second iterator over
      // optionBoxes.
      Method iteratorMethod = r.d(-3323936757488683157L, seed);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(optionBoxes, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // first pass fills the horizontal group, then the vertical pass starts over
      Object secondSource;
      // Trace for boxes A and B with positive seed and non-null markers: A and B go into the
      // horizontal group. The third hasNext is false, so the title goes into the vertical group, a
      // fresh iterator is stored in secondSource, and the loop ends.
      while (true) {
        Object[] hasNextArgs = r.d();
        Method hasNextMethod = r.d(-3323184941224238357L, seed);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = r.d();
          Method nextMethod = r.d(-3323579296127376282L, seed);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JCheckBox c = (JCheckBox) next;
          horizontalGroup.addComponent(c);
          // secondSource holds markers here only so the null test below can choose between
          // continuing and leaving. When the pass ends through the else branch, it is overwritten
          // by the fresh iterator.
          secondSource = markers;
          if (seed <= 0L) {
            break;
          }
          if (secondSource != null) {
            continue;
          }
        } else {
          // The title enters the vertical group only after the horizontal pass is exhausted, so it
          // comes before every checkbox in the vertical order.
          verticalGroup.addComponent(header);
        }
        Object[] restartArgs = r.d();
        Method restartMethod = r.d(-3323936757488683157L, seed);
        try {
          secondSource = restartMethod.invoke(optionBoxes, restartArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        break;
      }
      Iterator boxIterator = (Iterator) secondSource;
      while (true) {
        Object[] hasMoreArgs = r.d();
        Method hasMoreMethod = r.d(-3323184941224238357L, seed);
        boolean hasMore;
        try {
          hasMore = (Boolean) hasMoreMethod.invoke(boxIterator, hasMoreArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasMore) {
          Object[] nextArgs = r.d();
          Method nextMethod = r.d(-3323579296127376282L, seed);
          Object next;
          try {
            next = nextMethod.invoke(boxIterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Each box is preceded by a related-size preferred gap, so the vertical order is title,
          // gap, A, gap, B. The horizontal group has no gaps, so all boxes share the title's
          // leading edge.
          JCheckBox c = (JCheckBox) next;
          verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
          verticalGroup.addComponent(c);
          if (seed <= 0L || markers == null) {
            break;
          }
          continue;
        }
        // The layout is set only once this iterator is exhausted, when every checkbox is in both
        // groups as GroupLayout requires.
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);
        panel.setLayout(layout);
        break;
      }
      // This guard uses seed >= 0 and report code 2, where the content panel uses seed > 0 and
      // code 1.
      if (seed >= 0L && panel == null) {
        Object[] reportArgs = r.a(2);
        Method reportMethod = r.d(-3307201587680634710L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JCheckBox createOptionCheckBox(@NotNull int hi, char lo, short s, @NotNull ShareOption option) {
    try {
      // Reassembly of the split key: for hi 0x1234, lo 0x5678 and s (short) 0x9ABC, hi << 32 gives
      // 0x123400000000 and lo << 48 >>> 32 gives 0x56780000. s sign-extends to 0xFFFFFFFFFFFF9ABC,
      // and << 48 >>> 48 strips the sign bits to leave 0x9ABC. Together they form 0x123456789ABC.
      long key = (long) hi << 32 | (long) lo << 48 >>> 32 | (long) s << 48 >>> 48;
      long key1 = key ^ 0x2b0e38dd7c3fL;
      long key2 = key ^ 0x3142dacd378eL;
      Marker[] markers = BasePanel.markers();
      // With non-null markers, a null option passes code 3 to a report Method before the option is
      // used.
      if (markers != null && option == null) {
        Object[] nullReportArgs = r.a(3);
        Method nullReportMethod = r.d(7134110186954140081L, key);
        try {
          nullReportMethod.invoke(null, nullReportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] textArgs = r.d();
      Method textMethod = r.d(7134140165992874440L, key);
      Object text;
      try {
        // The label text is whatever the option's method returns. It is passed on as an Object, so
        // no cast is needed.
        text = textMethod.invoke(option, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] boxArgs = r.a(key1, text);
      Method boxFactory = r.d(7134196152301794560L, key);
      JCheckBox box;
      try {
        box = (JCheckBox) boxFactory.invoke(null, boxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SharePanelListener listener = (SharePanelListener) r.c(7151662175590154685L, key).get(this);
      Object[] selectionArgs = r.a(r.c(7134023297607952041L, key).get(null), key2);
      Method selectionMethod = r.d(7188767949034877888L, key);
      Object selection;
      try {
        selection = selectionMethod.invoke(listener, selectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Set.contains is defined by equals, so a box starts ticked when the listener's selection
      // holds an option equal to this one, not necessarily the same instance.
      Set set = (Set) selection;
      Object[] containsArgs = r.a(option);
      Method containsMethod = r.d(7179756545957166200L, key);
      int selected;
      try {
        // Held as an int, 1 for contained and 0 otherwise. On the branch where markers is null,
        // this int is passed on as the report code.
        selected = ((Boolean) containsMethod.invoke(set, containsArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int reportCode;
      if (markers != null) {
        box.setSelected(selected != 0);
        // isSelected() is read when the event fires, so the listener gets the state after Swing
        // has toggled the box. The option is captured from this call, so each box reports only its
        // own option.
        box.addActionListener((ActionEvent e) -> {
          try {
            long toggleSeed = 10857400471496L;
            long toggleKey = toggleSeed ^ 0x4e407f3b7f0cL;
            SharePanelListener toggleListener = (SharePanelListener) r.c(-8263655725487886381L, toggleSeed).get(this);
            Object[] toggleArgs = r.a(option, box.isSelected(), toggleKey);
            Method toggleMethod = r.d(-8259095113736053680L, toggleSeed);
            try {
              toggleMethod.invoke(toggleListener, toggleArgs);
              return;
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        // box is non-null whenever the factory returned an object, and it is returned here.
        // Otherwise code 4 is prepared for the report call below.
        if (box != null) {
          return box;
        }
        reportCode = 4;
      } else {
        reportCode = selected;
      }
      // Runs with code 4, or with the selection int when markers is null. If the report Method
      // returns normally, the box is returned as it is.
      Object[] reportArgs = r.a(reportCode);
      Method reportMethod = r.d(7134110186954140081L, key);
      try {
        reportMethod.invoke(null, reportArgs);
        return box;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent wrapModel(@NotNull long seed, @NotNull SharePanelListener listener) {
    try {
      long key1 = seed ^ 0x740c1a655109L;
      long key2 = seed ^ 0x7f5e09477400L;
      if (listener == null) {
        Object[] reportArgs = r.a(5);
        Method reportMethod = r.d(398065147350732598L, seed);
        try {
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] stateArgs = r.a(r.c(398774802848506173L, seed).get(null), key1);
      Method stateMethod = r.d(379682334817359175L, seed);
      Object state;
      try {
        state = stateMethod.invoke(listener, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The state is cast to ConfigState, so a listener method that returns any other type fails
      // here with ClassCastException.
      return new HelpLabel((ConfigState) state, key2);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Mapping function for ContainerUtil.map. It splits a fixed key into int, char and short parts
   * and invokes an instance method on this with the option, so the mapping lambda stays a single
   * call with no checked exceptions.
   */
  private JCheckBox toOptionCheckBox(ShareOption option) {
    try {
      long key = 118123949813588L;
      long key1 = key ^ 0x348c06e30ef2L;
      Object[] boxArgs = r.a((int)(key1 >>> 32), (char)(int)(key1 << 32 >>> 48),
                             (short)(int)(key1 << 48 >>> 48), option);
      Method boxMethod = r.d(7925992222223533786L, key);
      try {
        return (JCheckBox) boxMethod.invoke(this, boxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Formats a decoded pattern with decoded arguments, then throws in every path:
   * IllegalStateException for codes 1, 2 and 4, and IllegalArgumentException for any other code.
   * It never returns normally, so a caller's null path ends at the call.
   */
  private static void reportNull(int code) {
    long seed = 68624628237385L;
    Marker[] markers = BasePanel.markers();
    String pattern;
    // Codes 1, 2 and 4 share one pattern; every other code, including 0, 3 and 5, uses the second.
    switch (code) {

      case 1:
      case 2:
      case 4: {
        pattern = decodeString2(359262870 - (char) -27289, -359262870 - -30799, (int) seed);
        break;
      }

      default: {
        pattern = decodeString2(359262870 - (char) -27288, -359262870 - -(char) -16605, (int) seed);
      }

    }
    int argCount;
    // With markers present, the array has two slots for codes 1, 2 and 4 and three for the rest.
    // Without markers the code itself is the length; code 3, for example, gives three slots.
    if (markers == null) {
      argCount = code;
    } else {
      switch (code) {

        case 1:
        case 2:
        case 4: {
          argCount = 2;
          break;
        }

        default: {
          argCount = 3;
        }

      }
    }
    Object[] args = new Object[argCount];
    // args[0] is one of three decoded strings: one for codes 1, 2 and 4, one for code 3, and one
    // for the rest. It stays null when markers is null.
    if (markers != null) {
      switch (code) {
        case 1:
        case 2:
        case 4: {
          args[0] = decodeString2(359262870 - (char) -27275, -359262870 - -(char) -19401, (int) seed);
          break;
        }
        case 3: {
          args[0] = decodeString2(359262870 - (char) -27276, 359262870 - (char) -12656, (int) seed);
          break;
        }
        default: {
          args[0] = decodeString2(359262870 - (char) -27274, 359262870 - (char) -9312, (int) seed);
        }

      }
    }
    // without markers every following assignment runs as well
    switch (code) {

      // With markers present, only the matching case writes args[1]. Codes 0, 3 and 5 take the
      // default string; codes 1, 2 and 4 take their own. The break after each write keeps the
      // matching string from being overwritten by a later case.
      default:
        args[1] = decodeString2(359262870 - (char) -27277, -359262870 - -31707, (int) seed);
        if (markers != null) {
          break;
        }

      case 1:
        args[1] = decodeString2(359262870 - (char) -27278, 359262870 - (char) -15141, (int) seed);
        if (markers != null) {
          break;
        }

      case 2:
        args[1] = decodeString2(359262870 - (char) -27279, 359262870 - (char) -29908, (int) seed);
        if (markers != null) {
          break;
        }

      case 4:
        args[1] = decodeString2(359262870 - (char) -27280, 359262870 - 27973, (int) seed);

    }
    switch (code) {

      default:
        // With markers present, args[2] is written only for codes other than 1, 2 and 4: code 3
        // and code 5 get their own strings, and any other code gets this default one.
        args[2] = decodeString2(359262870 - (char) -27281, -359262870 - -(char) -9260, (int) seed);
        if (markers != null) {
          break;
        }

      case 1:
      case 2:
      case 4:
        // This break matters for codes 1, 2 and 4 with markers, because their array has only two
        // slots. Falling into case 3 would write args[2] and throw ArrayIndexOutOfBoundsException.
        if (markers != null) {
          break;
        }

      case 3:
        args[2] = decodeString2(359262870 - (char) -27298, 359262870 - (char) -19688, (int) seed);
        if (markers != null) {
          break;
        }

      case 5:
        args[2] = decodeString2(359262870 - (char) -27299, -359262870 - -32081, (int) seed);

    }
    // String.format ignores surplus arguments, so a pattern with fewer placeholders than args
    // supplies still formats.
    String s = String.format(pattern, args);
    // The exception type depends only on the code, not on markers.
    switch (code) {

      case 1:
      case 2:
      case 4: {
        throw new IllegalStateException(s);
      }

    }
    throw new IllegalArgumentException(s);
  }

  // lazily decodes and caches one entry of the string table
  private static String decodeString2(int indexKey, int cipherKey, int seed) {
    // The low 16 bits of indexKey ^ seed ^ 0xffff9161 select the slot. Both tables have 18
    // entries, so a slot of 18 or more throws ArrayIndexOutOfBoundsException.
    int mixedIndex = indexKey ^ seed ^ 0xffff9161;
    int index = mixedIndex & 0xFFFF;
    // Each slot is decoded once. Later calls for the same slot return the cached string whatever
    // cipherKey and seed they pass, so only the first call's values shape the result.
    if (cachedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int base;
      // The low byte of the first stored char selects a base from this table, with byte 255
      // falling to the default. The base is then subtracted from both starting key bytes.
      switch (chars[0] & 255) {

        case 0: {
          base = 154;
          break;
        }

        case 1: {
          base = 87;
          break;
        }

        case 2: {
          base = 122;
          break;
        }

        case 3: {
          base = 55;
          break;
        }

        case 4: {
          base = 146;
          break;
        }

        case 5: {
          base = 90;
          break;
        }

        case 6: {
          base = 186;
          break;
        }

        case 7: {
          base = 113;
          break;
        }

        case 8: {
          base = 250;
          break;
        }

        case 9: {
          base = 114;
          break;
        }

        case 10: {
          base = 45;
          break;
        }

        case 11: {
          base = 67;
          break;
        }

        case 12: {
          base = 226;
          break;
        }

        case 13: {
          base = 223;
          break;
        }

        case 14: {
          base = 131;
          break;
        }

        case 15: {
          base = 77;
          break;
        }

        case 16: {
          base = 107;
          break;
        }

        case 17: {
          base = 91;
          break;
        }

        case 18: {
          base = 188;
          break;
        }

        case 19: {
          base = 199;
          break;
        }

        case 20: {
          base = 216;
          break;
        }

        case 21: {
          base = 232;
          break;
        }

        case 22: {
          base = 52;
          break;
        }

        case 23: {
          base = 198;
          break;
        }

        case 24: {
          base = 228;
          break;
        }

        case 25: {
          base = 111;
          break;
        }

        case 26: {
          base = 19;
          break;
        }

        case 27: {
          base = 215;
          break;
        }

        case 28: {
          base = 51;
          break;
        }

        case 29: {
          base = 197;
          break;
        }

        case 30: {
          base = 211;
          break;
        }

        case 31: {
          base = 35;
          break;
        }

        case 32: {
          base = 235;
          break;
        }

        case 33: {
          base = 42;
          break;
        }

        case 34: {
          base = 84;
          break;
        }

        case 35: {
          base = 214;
          break;
        }

        case 36: {
          base = 163;
          break;
        }

        case 37: {
          base = 101;
          break;
        }

        case 38: {
          base = 58;
          break;
        }

        case 39: {
          base = 7;
          break;
        }

        case 40: {
          base = 115;
          break;
        }

        case 41: {
          base = 140;
          break;
        }

        case 42: {
          base = 138;
          break;
        }

        case 43: {
          base = 182;
          break;
        }

        case 44: {
          base = 189;
          break;
        }

        case 45: {
          base = 147;
          break;
        }

        case 46: {
          base = 21;
          break;
        }

        case 47: {
          base = 203;
          break;
        }

        case 48: {
          base = 88;
          break;
        }

        case 49: {
          base = 100;
          break;
        }

        case 50: {
          base = 181;
          break;
        }

        case 51: {
          base = 157;
          break;
        }

        case 52: {
          base = 39;
          break;
        }

        case 53: {
          base = 158;
          break;
        }

        case 54: {
          base = 139;
          break;
        }

        case 55: {
          base = 168;
          break;
        }

        case 56: {
          base = 41;
          break;
        }

        case 57: {
          base = 187;
          break;
        }

        case 58: {
          base = 161;
          break;
        }

        case 59: {
          base = 15;
          break;
        }

        case 60: {
          base = 128;
          break;
        }

        case 61: {
          base = 240;
          break;
        }

        case 62: {
          base = 255;
          break;
        }

        case 63: {
          base = 14;
          break;
        }

        case 64: {
          base = 221;
          break;
        }

        case 65: {
          base = 230;
          break;
        }

        case 66: {
          base = 193;
          break;
        }

        case 67: {
          base = 104;
          break;
        }

        case 68: {
          base = 170;
          break;
        }

        case 69: {
          base = 254;
          break;
        }

        case 70: {
          base = 46;
          break;
        }

        case 71: {
          base = 176;
          break;
        }

        case 72: {
          base = 53;
          break;
        }

        case 73: {
          base = 27;
          break;
        }

        case 74: {
          base = 205;
          break;
        }

        case 75: {
          base = 177;
          break;
        }

        case 76: {
          base = 196;
          break;
        }

        case 77: {
          base = 23;
          break;
        }

        case 78: {
          base = 92;
          break;
        }

        case 79: {
          base = 236;
          break;
        }

        case 80: {
          base = 17;
          break;
        }

        case 81: {
          base = 132;
          break;
        }

        case 82: {
          base = 2;
          break;
        }

        case 83: {
          base = 61;
          break;
        }

        case 84: {
          base = 224;
          break;
        }

        case 85: {
          base = 171;
          break;
        }

        case 86: {
          base = 126;
          break;
        }

        case 87: {
          base = 175;
          break;
        }

        case 88: {
          base = 194;
          break;
        }

        case 89: {
          base = 217;
          break;
        }

        case 90: {
          base = 59;
          break;
        }

        case 91: {
          base = 201;
          break;
        }

        case 92: {
          base = 57;
          break;
        }

        case 93: {
          base = 117;
          break;
        }

        case 94: {
          base = 49;
          break;
        }

        case 95: {
          base = 241;
          break;
        }

        case 96: {
          base = 245;
          break;
        }

        case 97: {
          base = 8;
          break;
        }

        case 98: {
          base = 246;
          break;
        }

        case 99: {
          base = 219;
          break;
        }

        case 100: {
          base = 204;
          break;
        }

        case 101: {
          base = 136;
          break;
        }

        case 102: {
          base = 94;
          break;
        }

        case 103: {
          base = 183;
          break;
        }

        case 104: {
          base = 86;
          break;
        }

        case 105: {
          base = 93;
          break;
        }

        case 106: {
          base = 184;
          break;
        }

        case 107: {
          base = 34;
          break;
        }

        case 108: {
          base = 44;
          break;
        }

        case 109: {
          base = 97;
          break;
        }

        case 110: {
          base = 109;
          break;
        }

        case 111: {
          base = 29;
          break;
        }

        case 112: {
          base = 80;
          break;
        }

        case 113: {
          base = 89;
          break;
        }

        case 114: {
          base = 79;
          break;
        }

        case 115: {
          base = 212;
          break;
        }

        case 116: {
          base = 156;
          break;
        }

        case 117: {
          base = 82;
          break;
        }

        case 118: {
          base = 70;
          break;
        }

        case 119: {
          base = 162;
          break;
        }

        case 120: {
          base = 153;
          break;
        }

        case 121: {
          base = 108;
          break;
        }

        case 122: {
          base = 110;
          break;
        }

        case 123: {
          base = 75;
          break;
        }

        case 124: {
          base = 68;
          break;
        }

        case 125: {
          base = 50;
          break;
        }

        case 126: {
          base = 98;
          break;
        }

        case 127: {
          base = 123;
          break;
        }

        case 128: {
          base = 179;
          break;
        }

        case 129: {
          base = 106;
          break;
        }

        case 130: {
          base = 202;
          break;
        }

        case 131: {
          base = 22;
          break;
        }

        case 132: {
          base = 103;
          break;
        }

        case 133: {
          base = 133;
          break;
        }

        case 134: {
          base = 200;
          break;
        }

        case 135: {
          base = 239;
          break;
        }

        case 136: {
          base = 195;
          break;
        }

        case 137: {
          base = 192;
          break;
        }

        case 138: {
          base = 20;
          break;
        }

        case 139: {
          base = 69;
          break;
        }

        case 140: {
          base = 185;
          break;
        }

        case 141: {
          base = 32;
          break;
        }

        case 142: {
          base = 76;
          break;
        }

        case 143: {
          base = 31;
          break;
        }

        case 144: {
          base = 118;
          break;
        }

        case 145: {
          base = 227;
          break;
        }

        case 146: {
          base = 13;
          break;
        }

        case 147: {
          base = 36;
          break;
        }

        case 148: {
          base = 62;
          break;
        }

        case 149: {
          base = 252;
          break;
        }

        case 150: {
          base = 30;
          break;
        }

        case 151: {
          base = 78;
          break;
        }

        case 152: {
          base = 10;
          break;
        }

        case 153: {
          base = 150;
          break;
        }

        case 154: {
          base = 1;
          break;
        }

        case 155: {
          base = 145;
          break;
        }

        case 156: {
          base = 38;
          break;
        }

        case 157: {
          base = 160;
          break;
        }

        case 158: {
          base = 16;
          break;
        }

        case 159: {
          base = 207;
          break;
        }

        case 160: {
          base = 125;
          break;
        }

        case 161: {
          base = 66;
          break;
        }

        case 162: {
          base = 119;
          break;
        }

        case 163: {
          base = 121;
          break;
        }

        case 164: {
          base = 28;
          break;
        }

        case 165: {
          base = 180;
          break;
        }

        case 166: {
          base = 3;
          break;
        }

        case 167: {
          base = 95;
          break;
        }

        case 168: {
          base = 74;
          break;
        }

        case 169: {
          base = 249;
          break;
        }

        case 170: {
          base = 148;
          break;
        }

        case 171: {
          base = 5;
          break;
        }

        case 172: {
          base = 65;
          break;
        }

        case 173: {
          base = 210;
          break;
        }

        case 174: {
          base = 173;
          break;
        }

        case 175: {
          base = 247;
          break;
        }

        case 176: {
          base = 206;
          break;
        }

        case 177: {
          base = 159;
          break;
        }

        case 178: {
          base = 231;
          break;
        }

        case 179: {
          base = 238;
          break;
        }

        case 180: {
          base = 25;
          break;
        }

        case 181: {
          base = 213;
          break;
        }

        case 182: {
          base = 137;
          break;
        }

        case 183: {
          base = 242;
          break;
        }

        case 184: {
          base = 135;
          break;
        }

        case 185: {
          base = 60;
          break;
        }

        case 186: {
          base = 229;
          break;
        }

        case 187: {
          base = 63;
          break;
        }

        case 188: {
          base = 24;
          break;
        }

        case 189: {
          base = 208;
          break;
        }

        case 190: {
          base = 116;
          break;
        }

        case 191: {
          base = 40;
          break;
        }

        case 192: {
          base = 73;
          break;
        }

        case 193: {
          base = 129;
          break;
        }

        case 194: {
          base = 244;
          break;
        }

        case 195: {
          base = 0;
          break;
        }

        case 196: {
          base = 225;
          break;
        }

        case 197: {
          base = 56;
          break;
        }

        case 198: {
          base = 178;
          break;
        }

        case 199: {
          base = 130;
          break;
        }

        case 200: {
          base = 155;
          break;
        }

        case 201: {
          base = 172;
          break;
        }

        case 202: {
          base = 174;
          break;
        }

        case 203: {
          base = 64;
          break;
        }

        case 204: {
          base = 12;
          break;
        }

        case 205: {
          base = 142;
          break;
        }

        case 206: {
          base = 48;
          break;
        }

        case 207: {
          base = 6;
          break;
        }

        case 208: {
          base = 105;
          break;
        }

        case 209: {
          base = 237;
          break;
        }

        case 210: {
          base = 248;
          break;
        }

        case 211: {
          base = 120;
          break;
        }

        case 212: {
          base = 102;
          break;
        }

        case 213: {
          base = 71;
          break;
        }

        case 214: {
          base = 234;
          break;
        }

        case 215: {
          base = 112;
          break;
        }

        case 216: {
          base = 152;
          break;
        }

        case 217: {
          base = 166;
          break;
        }

        case 218: {
          base = 18;
          break;
        }

        case 219: {
          base = 190;
          break;
        }

        case 220: {
          base = 83;
          break;
        }

        case 221: {
          base = 143;
          break;
        }

        case 222: {
          base = 43;
          break;
        }

        case 223: {
          base = 164;
          break;
        }

        case 224: {
          base = 149;
          break;
        }

        case 225: {
          base = 9;
          break;
        }

        case 226: {
          base = 37;
          break;
        }

        case 227: {
          base = 141;
          break;
        }

        case 228: {
          base = 124;
          break;
        }

        case 229: {
          base = 222;
          break;
        }

        case 230: {
          base = 72;
          break;
        }

        case 231: {
          base = 218;
          break;
        }

        case 232: {
          base = 26;
          break;
        }

        case 233: {
          base = 169;
          break;
        }

        case 234: {
          base = 253;
          break;
        }

        case 235: {
          base = 81;
          break;
        }

        case 236: {
          base = 99;
          break;
        }

        case 237: {
          base = 151;
          break;
        }

        case 238: {
          base = 127;
          break;
        }

        case 239: {
          base = 251;
          break;
        }

        case 240: {
          base = 96;
          break;
        }

        case 241: {
          base = 167;
          break;
        }

        case 242: {
          base = 144;
          break;
        }

        case 243: {
          base = 233;
          break;
        }

        case 244: {
          base = 191;
          break;
        }

        case 245: {
          base = 134;
          break;
        }

        case 246: {
          base = 209;
          break;
        }

        case 247: {
          base = 243;
          break;
        }

        case 248: {
          base = 11;
          break;
        }

        case 249: {
          base = 47;
          break;
        }

        case 250: {
          base = 33;
          break;
        }

        case 251: {
          base = 4;
          break;
        }

        case 252: {
          base = 54;
          break;
        }

        case 253: {
          base = 220;
          break;
        }

        case 254: {
          base = 85;
          break;
        }

        default: {
          base = 165;
        }

      }
      // Both starting keys come from cipherKey ^ seed, minus base and wrapped into 0 to 255. For
      // mixedKey 0x1234 and base 0x40: evenKey is 0x34 - 0x40 = -12, wrapped to 244, and oddKey is
      // 0x12 - 0x40 = -46, wrapped to 210.
      int mixedKey = cipherKey ^ seed;
      int evenKey = (mixedKey & 255) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixedKey & 65535) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use one running key and odd positions the other, forming two independent
      // streams. The first char is transformed too, even though it also chose the base.
      for (int i = 0; i < chars.length; ++i) {
        int parity = i % 2;
        char c = chars[i];
        if (parity == 0) {
          chars[i] = (char)(c ^ evenKey);
          // After each char, the key is rotated right by 3 within 8 bits and XORed with the char
          // just produced, so each output depends on all earlier ones in its stream. For key 0x24
          // (00100100) the rotation gives 0x84 (10000100), which is then XORed and masked to a
          // byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
          continue;
        }
        chars[i] = (char)(c ^ oddKey);
        oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
      }
      // The array write is what marks the slot as decoded for later calls. Interning makes equal
      // results share one instance.
      cachedStrings[index] = new String(chars).intern();
    }
    return cachedStrings[index];
  }

  /**
   * The cast to T is unchecked and erased, so no cast runs and the original Throwable is thrown as
   * it is. T is inferred as RuntimeException at call sites, so no throws clause is needed. The
   * RuntimeException return type only lets callers write throw sneakyThrow(x) so the compiler sees
   * the path end; the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Encoded entries, indexed by the same slot numbers as cachedStrings, and assigned once at the
   * end of the static initializer.
   */
  private static final String[] encryptedStrings;

  /**
   * Decoded results per slot, null until decodeString2 first fills that slot; it has the same 18
   * slots as the encoded table.
   */
  private static final String[] cachedStrings;

  // unpacks the encrypted string table
  static {
    // Entries are appended in order, so an entry's slot is the order in which its chunk appears
    // across the two packed sources.
    String[] decoded = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The first chunk has no length char of its own. Its length is preset here, and position
    // starts at -1 so the increment lands on 0. Every later chunk is preceded by a char holding
    // its length, which that increment skips.
    char chunkLength = '\u001f';
    int position = -1;
    outer:
    while (true) {
      // salt 12 applies to chunks of the first source; chunks of the second source use 66.
      int salt = 12;
      position++;
      // substring throws StringIndexOutOfBoundsException if a chunk length reaches past the end of
      // the packed text.
      String chunk = packed.substring(position, position + chunkLength);
      int mode = -1;
      while (true) {
        // mode -1 marks the first source and mode 0 the second. The switch below uses it to decide
        // whether running out of input moves on to the second source or completes the tables.
        int currentMode = mode;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        int currentSalt = salt;
        int checkEnd;
        // checkEnd only orders the first end test against the first transform. For a chunk of one
        // or more chars, the loop then alternates end test and transform until every char is done.
        if (length <= 1) {
          checkEnd = 0;
        } else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            if (length <= index) {
              String value = new String(chars).intern();
              // In mode 0 the entry is stored, and once the second source runs out both tables are
              // published and the initializer ends. In the default mode the entry is stored, then
              // either the next chunk of the first source follows or, when that source is
              // exhausted, the second source is set up with chunk length 21.
              switch (currentMode) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encryptedStrings = decoded;
                  cachedStrings = new String[18];
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue outer;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0015';
                  position = -1;
                  break;
              }
              // Reached after each second-source chunk and right after the first source runs out.
              // It cuts the next chunk with salt 66 in mode 0 and stays in the middle loop,
              // because going back to the outer loop would reset salt to 12 and the mode to -1.
              salt = 66;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              mode = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int slot = index;
          while (true) {
            char original = chars[slot];
            int mask;
            // The mask cycles through seven values by position in the chunk, and each char is
            // XORed with salt ^ mask for its position.
            switch (index % 7) {
              case 0:
                mask = 112;
                break;
              case 1:
                mask = 25;
                break;
              case 2:
                mask = 121;
                break;
              case 3:
                mask = 121;
                break;
              case 4:
                mask = 3;
                break;
              case 5:
                mask = 77;
                break;
              default:
                mask = 53;
                break;
            }
            chars[slot] = (char) (original ^ (currentSalt ^ mask));
            index++;
            // salt is 12 or 66 here, never 0, so each pass transforms exactly one char and then
            // returns to the end test.
            if (currentSalt != 0) {
              checkEnd = 1;
              break;
            }
            slot = currentSalt;
          }
        }
      }
    }
  }

}
