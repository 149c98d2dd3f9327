// Stand-in for the host platform's base of a data model.
package com.intellij.common.model

abstract class BaseModel
