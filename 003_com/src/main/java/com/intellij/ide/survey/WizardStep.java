package com.intellij.ide.survey;

/** A step of the licence wizard. */
public interface WizardStep extends BannerModel {
}
