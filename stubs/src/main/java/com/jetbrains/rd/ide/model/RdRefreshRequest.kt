// Stand-in for the rd protocol model of a request to refresh the host's files.
package com.jetbrains.rd.ide.model

class RdRefreshRequest : RdRequest()
