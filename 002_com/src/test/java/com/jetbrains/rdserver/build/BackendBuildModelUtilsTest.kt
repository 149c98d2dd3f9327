/*
 * Covers how build events become protocol models. One test fires an event through the project's
 * BuildViewManager and reads it from a remote client's build model; the others call
 * toProtocolModel directly and check the model kind and fields chosen for start, finish, message
 * and plain events. Event supplies the common fields with fixed values, and Message adds the kind,
 * group, result and navigatable a message event needs.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildViewManager
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.FilePosition
import com.intellij.build.events.*
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File

class BackendBuildModelUtilsTest {
  private val project = Project("p")
  private val buildId = Any()

  private open class Event(override val id: Any, override val parentId: Any?) : BuildEvent {
    override val eventTime = 7L
    override val message = "m"
  }

  /**
   * The navigatable is given per instance so one test can cover a message with a file position,
   * one without, and one with none at all.
   */
  private class Message(parentId: Any?, private val navigatable: Navigatable?) : Event("msg", parentId), MessageEvent {
    override val kind = MessageEvent.Kind.WARNING
    override val group = "g"
    override val result = object : MessageEventResult { override val details = "d" }
    override fun getNavigatable(project: Project) = navigatable
  }

  @Test
  fun aBuildEventOfTheProjectReachesTheRemoteClientsBuildModel() {
    // The session gets its own IProtocol and is registered with ClientSessionsManager before a
    // project session is built over it.
    val session = RemoteAppSessionImpl(ClientId("build"), ClientType.GUEST, LifetimeDefinition()).apply { protocol = IProtocol() }.also(ClientSessionsManager::register)
    val client = ClientProjectSession(project, session).apply { protocolModel = ProjectModel() }
    val sent = ArrayList<BuildEventModel>()
    client.protocolModel.buildModel.events.advise(Lifetime.Eternal) { sent += it }
    // BuildHost is requested here so it exists before the event fires; the test relies on it to
    // forward the event.
    client.getService(BuildHost::class.java)

    BuildViewManager.getInstance(project).onEvent(buildId, Event("e", null))
    // Unregistering before asserting keeps a failed assertion from leaving the session registered
    // for later tests.
    ClientSessionsManager.unregister(session)
    // single() also checks that the event was sent exactly once.
    assertEquals("m", (sent.single() as PlainBuildEventModel).message)
  }

  @Test
  fun startOfBuildBecomesItsModelWithOneIdPerObject() {
    val descriptor = DefaultBuildDescriptor(buildId, "title", "/dir", 5L).apply { isAutoFocusContent = true }
    val start = object : Event("start", null), StartBuildEvent { override val buildDescriptor = descriptor }

    // The build id is passed apart from the event's own id.
    val model = start.toProtocolModel(project, buildId) as StartBuildEventModel

    // The model and its descriptor share one build id, which differs from the id made for the
    // start event itself, and a top-level event has no parent id.
    assertEquals(model.buildId, model.buildDescriptor.id)
    assertNotEquals(model.buildId, model.id)
    assertNull(model.parentId)
    // The whole descriptor model is compared, so any change in how its fields or flags are mapped
    // shows up here.
    assertEquals(BuildDescriptorModel(model.buildId, "title", "/dir", 5L, false, true, true), model.buildDescriptor)
  }

  @Test
  fun resultsMessagesAndOtherEventsMapToTheirKinds() {
    // Wraps a result in a finish event and returns only the result kind its model gets.
    fun finish(result: EventResult) = (object : Event("f", "p"), FinishEvent { override val result = result }
      .toProtocolModel(project, buildId) as FinishEventModel).result
    assertEquals(BuildResultKindModel.Failure, finish(object : FailureResult {}))
    assertEquals(BuildResultKindModel.Skipped, finish(object : SkippedResult {}))
    // A result that is neither a failure nor a skip maps to Other.
    assertEquals(BuildResultKindModel.Other, finish(object : EventResult {}))

    val withFile = Message("p", FileNavigatable(FilePosition(File("/a/b.kt"), 3, 4))).toProtocolModel(project, buildId) as MessageEventModel
    assertEquals(MessageEventKind.Warning, withFile.kind)
    // Line and column are kept as given; the expected path is built with File.path as well,
    // because the separator depends on the platform.
    assertEquals(FilePositionModel(File("/a/b.kt").path, 3, 4), withFile.filePosition)
    // A navigatable without a file position yields a null filePosition rather than an error.
    assertNull((Message("p", FileNavigatable(null)).toProtocolModel(project, buildId) as MessageEventModel).filePosition)

    // An event of no specific kind becomes a PlainBuildEventModel.
    assertInstanceOf(PlainBuildEventModel::class.java, Event("e", null).toProtocolModel(project, buildId))
  }

  // A message without a parent is logged with a text from the file's table, which ships empty.
  @Test
  fun messageWithoutParentStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { Message(null, null).toProtocolModel(project, buildId) }
  }
}
