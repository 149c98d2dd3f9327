package com.intellij.ide.survey.model.banner;

/** The banner of a notification. */
public interface NotificationModel extends com.intellij.ide.survey.BannerModel {
}
