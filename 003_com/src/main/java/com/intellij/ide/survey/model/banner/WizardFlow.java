package com.intellij.ide.survey.model.banner;

/** The banner of the licence wizard as a whole. */
public interface WizardFlow extends com.intellij.ide.survey.BannerModel {
}
