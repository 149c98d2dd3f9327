package com.intellij.ide.survey;

/** The banner that offers to share the session. */
public interface SharePanelListener extends BannerModel {
}
