package com.intellij.ide.bootstrap;

/** Element type of a control-flow flag left by the obfuscator. */
public class Flag {
}
