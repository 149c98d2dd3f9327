package com.intellij.ide.survey;

/** The banner that shows the connection. */
public interface ConnectionContext extends BannerModel {
}
