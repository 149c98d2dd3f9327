package com.intellij.ide.survey;

/** The context that surveys are shown in. */
public interface SurveyContext {
}
