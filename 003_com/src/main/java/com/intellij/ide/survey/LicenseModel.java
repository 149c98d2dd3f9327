package com.intellij.ide.survey;

/** The banner that lists the user's licences. */
public interface LicenseModel extends BannerModel {
}
