package com.intellij.ide.licensing;

/** Element type of a control-flow flag left by the obfuscator. */
public class ControlFlag {
}
