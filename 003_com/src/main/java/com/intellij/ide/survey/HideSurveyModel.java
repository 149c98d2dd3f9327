package com.intellij.ide.survey;

/** The banner shown when a survey is hidden. */
public interface HideSurveyModel extends BannerModel {
}
