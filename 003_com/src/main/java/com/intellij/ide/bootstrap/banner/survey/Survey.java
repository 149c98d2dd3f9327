package com.intellij.ide.bootstrap.banner.survey;

/** A survey shown as a banner. */
public interface Survey extends com.intellij.ide.survey.BannerModel {
}
