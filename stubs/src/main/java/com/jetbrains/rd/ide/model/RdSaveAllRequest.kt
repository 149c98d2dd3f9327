// Stand-in for the rd protocol model of a request to save all the host's documents.
package com.jetbrains.rd.ide.model

class RdSaveAllRequest : RdRequest()
