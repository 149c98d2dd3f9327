package com.intellij.ide.survey;

/** The banner that shows who owns the licence. */
public interface LicenseOwner extends BannerModel {
}
