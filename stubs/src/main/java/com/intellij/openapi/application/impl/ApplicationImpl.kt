// Stand-in for the host platform's application implementation (the one application object).
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application

open class ApplicationImpl : Application()
