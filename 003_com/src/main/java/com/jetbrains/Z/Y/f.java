package com.jetbrains.Z.Y;

/** An entry whose value a connection settings controller reads. */
public interface f {
}
