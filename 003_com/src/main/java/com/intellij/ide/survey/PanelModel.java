package com.intellij.ide.survey;

/** The banner of the main panel. */
public interface PanelModel extends BannerModel {
}
