package com.jetbrains.ls.requests;

/** Asks a licence server whether it is there. */
public class PingRequest extends AbstractRequest {
}
