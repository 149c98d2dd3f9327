// Stand-in for the protocol's request of a client to refresh the files from disk.
package com.jetbrains.rd.ide.model

class RdRefreshRequest
