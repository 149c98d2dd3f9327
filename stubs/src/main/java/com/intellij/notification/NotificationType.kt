// Stand-in for the host platform's kinds of notification.
package com.intellij.notification

enum class NotificationType { INFORMATION, WARNING, ERROR }
