// Stand-in for the host platform's yes/no/unsure answer.
package com.intellij.util

enum class ThreeState { YES, NO, UNSURE }
