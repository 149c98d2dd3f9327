package com.intellij.ide.survey;

/** The content of a banner. */
public interface BannerContent {
}
