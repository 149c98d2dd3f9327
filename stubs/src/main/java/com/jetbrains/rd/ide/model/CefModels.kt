// Stand-in for the rd protocol models of the host's embedded browser: the queries that a page's script
// sends to the host, and their answers.
package com.jetbrains.rd.ide.model

class RdCefFrame(val id: String)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String?) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
