// Stand-in for the rd protocol model of a client's request to refresh the host's files from disk.
package com.jetbrains.rd.ide.model

class RdRefreshRequest : RdRequest()
