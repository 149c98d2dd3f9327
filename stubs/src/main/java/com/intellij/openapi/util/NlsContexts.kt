// Stand-in for the host platform's annotations that mark user-visible texts.
package com.intellij.openapi.util

class NlsContexts {
  @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class NotificationTitle

  @Target(AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
  annotation class NotificationContent

  @Target(AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
  annotation class LinkLabel

  @Target(AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
  annotation class ConfigurableName

  @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class DetailedDescription

  @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class Label
}

@Target(AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.TYPE)
annotation class NlsSafe
