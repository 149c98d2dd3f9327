// Stand-in for the host platform's mark of what may run while indexes are being built.
package com.intellij.openapi.project

interface DumbAware
