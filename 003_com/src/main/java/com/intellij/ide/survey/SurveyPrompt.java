package com.intellij.ide.survey;

/** The banner that invites the user to a survey. */
public interface SurveyPrompt extends BannerModel {
}
