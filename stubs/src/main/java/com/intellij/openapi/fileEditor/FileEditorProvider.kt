// Stand-in for the host platform's provider of file editors.
package com.intellij.openapi.fileEditor

interface FileEditorProvider {
  val editorTypeId: String
}
