// Stand-in for the host platform's annotations that mark user-visible texts.
package com.intellij.openapi.util

class NlsContexts {
  @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class NotificationTitle

  @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
  annotation class NotificationContent
}

@Target(AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.TYPE)
annotation class NlsSafe
