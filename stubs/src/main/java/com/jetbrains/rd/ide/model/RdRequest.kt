// Stand-in for the rd protocol model of a request that the front end sends to the host.
package com.jetbrains.rd.ide.model

abstract class RdRequest
