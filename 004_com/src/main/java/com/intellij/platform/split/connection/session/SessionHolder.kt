/*
 * Defines a stateless singleton object with no properties, methods or initialization logic.
 */
package com.intellij.platform.split.connection.session

object SessionHolder
