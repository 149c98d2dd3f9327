// Stand-in for the host platform's command group of one document.
package com.intellij.openapi.editor.actionSystem

import com.intellij.openapi.editor.Document

data class DocCommandGroupId(val document: Document, val groupId: Any)
