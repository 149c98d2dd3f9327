/*
 * Creates the userProvidedDist directory with any missing parents and returns it; an existing
 * directory is not an error.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

suspend fun createUserProvidedDist(userProvidedDist: Path): Path {
  return Files.createDirectories(userProvidedDist)
}
