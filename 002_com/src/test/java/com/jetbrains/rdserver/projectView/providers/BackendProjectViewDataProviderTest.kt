/*
 * Runs the single registered BackendProjectViewDataProvider against a hand-made DataSnapshot and a
 * recording DataSink, and checks which data keys it fills for guest and controller sessions.
 * collect answers only the session and selection keys, and the sink stores plain values and lazy
 * suppliers alike under their key while ignoring lazyNull, so a missing entry means the provider
 * gave nothing for that key. The tests cover edit providers that depend on file write access or a
 * controller client, an empty result when there is no selection, and module groups taken from the
 * selected nodes.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendProjectViewDataProviderTest {
  private val project = Project("p")

  private class Node(project: Project) : ProjectViewNode<String>(project, "node")

  private fun collect(session: ClientProjectSession, selection: BackendProjectViewSelection?): Map<DataKey<*>, Any?> {
    val result = HashMap<DataKey<*>, Any?>()
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> get(key: DataKey<T>): T? = when (key) {
        BackendDataKeys.PROJECT_SESSION -> session as T
        BackendDataKeys.PROJECT_VIEW_SELECTION -> selection as T?
        else -> null
      }
    }
    val sink = object : DataSink {
      override fun <T : Any> set(key: DataKey<T>, data: T?) {
        result[key] = data
      }

      // A lazy value is stored as the supplier itself, not its result; the module group test calls
      // it to get the array.
      override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) {
        result[key] = data
      }

      // lazyNull leaves no entry, so it reads as absent, the same as a key that was never set.
      override fun <T : Any> lazyNull(key: DataKey<T>) {}
    }
    // single() fails the test unless exactly one provider of this type is registered.
    BackendActionDataProvider.EP_NAME.extensionList.filterIsInstance<BackendProjectViewDataProvider>().single().dataSnapshot(sink, snapshot)
    return result
  }

  /**
   * Each call makes a new client session whose client id is the name of its type.
   */
  private fun session(type: ClientType) = ClientProjectSession(project, ClientAppSession(ClientId(type.name), type))

  private val editProviders = listOf(PlatformDataKeys.COPY_PROVIDER, PlatformDataKeys.CUT_PROVIDER, PlatformDataKeys.PASTE_PROVIDER, PlatformDataKeys.DELETE_ELEMENT_PROVIDER)

  @Test
  fun `copy, cut, paste and delete are offered only with file write access`() {
    val guest = session(ClientType.GUEST)
    val selection = BackendProjectViewSelection(listOf(Node(project)))

    val readOnly = collect(guest, selection)
    editProviders.forEach { assertNull(readOnly[it], it.name) }
    // Without write access the selected item is still given.
    assertNotNull(readOnly[PlatformCoreDataKeys.SELECTED_ITEM])

    // Write access is set on the guest's permissions, and the same session is passed again, so the
    // second collect sees the change.
    ClientPermissionManager.getInstance(guest).fileWriteAccess = true
    val writable = collect(guest, selection)
    editProviders.forEach { assertNotNull(writable[it], it.name) }
  }

  @Test
  fun `a controller may write, and nothing is given without a selection`() {
    val controller = session(ClientType.CONTROLLER)
    editProviders.forEach { assertNotNull(collect(controller, BackendProjectViewSelection(listOf(Node(project))))[it]) }
    // With a null selection the provider sets nothing at all, not even the selected item.
    assertEquals(emptyMap<DataKey<*>, Any?>(), collect(controller, null))
  }

  @Test
  fun `the module groups given are the selected ones`() {
    val group = ModuleGroup(listOf("group"))
    // Only the second node holds a ModuleGroup, so the plain node must add nothing to the array.
    val selection = BackendProjectViewSelection(listOf(Node(project), object : ProjectViewNode<ModuleGroup>(project, group) {}))
    // The entry is the lazy supplier the sink recorded, so it is cast to a function and called.
    val groups = collect(session(ClientType.CONTROLLER), selection)[ModuleGroup.ARRAY_DATA_KEY] as () -> Any?
    assertArrayEquals(arrayOf(group), groups() as Array<*>)
  }
}
