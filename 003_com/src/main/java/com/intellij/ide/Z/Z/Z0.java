package com.intellij.ide.Z.Z;

/** The base of a named list that belongs to an owner. */
abstract class Z0 {
  final Zn owner;
  final String name;

  /**
   * Owner and name are fixed at construction; neither is checked for null.
   */
  Z0(Zn owner, String name) {
    this.owner = owner;
    this.name = name;
  }
}
