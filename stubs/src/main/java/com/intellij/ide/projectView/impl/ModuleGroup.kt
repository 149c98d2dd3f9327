// Stand-in for the host platform's group of modules in the project view, and the modules a value stands for.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

data class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField
    val ARRAY_DATA_KEY: DataKey<Array<ModuleGroup>> = DataKey.create("moduleGroup.array.key")
  }
}

fun moduleContext(project: Project, value: Any?): Module? = value as? Module

fun moduleContexts(project: Project, values: Array<Any>): List<Module> = values.filterIsInstance<Module>()
