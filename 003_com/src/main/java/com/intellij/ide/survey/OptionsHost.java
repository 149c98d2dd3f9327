package com.intellij.ide.survey;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** The banner of settings: options the user turns on or off, and the action that applies them. */
public interface OptionsHost extends BannerModel, CardHost {
  /** Tells the listener, on the executor, the options and whether they are shown expanded, whenever they change. */
  void subscribe(Disposable scope, Executor executor, Consumer<Pair<List<OptionItem>, Boolean>> listener);

  /**
   * Whether the option with this id is turned on.
   */
  boolean isToggled(String id);

  /**
   * Changes one option's state only. Nothing is applied until performAction.
   */
  void setToggled(String id, boolean toggled);

  /**
   * The stage is raw, so callers get no typed result from it.
   */
  CompletionStage performAction();
}
