package com.intellij.ide.survey;

/** A banner with a single prompt. */
public interface PromptEntry extends BannerModel {
}
