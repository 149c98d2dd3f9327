package com.jetbrains.config.xml;

/** The base of the licence-server clients. */
public abstract class RpcBase {
}
