/*
 * Keeps the UI state of a port forwarding tab, with separate observable lists for reverse, direct
 * and exposed ports plus one combined list. Ports are added or removed by value, which picks the
 * list from the port's runtime type, or by a flat index across the three lists. Every change to
 * any of the three lists rebuilds the combined list, so it always holds their contents in reverse,
 * direct, exposed order.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

internal data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean> = Property(true)
) {
  /**
   * This order fixes both the flat index used by removeForwardedPortAt and the order of
   * allForwardedPorts.
   */
  val allListsForForwardedPorts = listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

  init {
    // The subscriptions use the eternal lifetime, so they stay for the life of this object.
    allListsForForwardedPorts.forEach { portUiDataList ->
      portUiDataList.advise(Lifetime.eternal) { updateAllForwardedPortsList() }
    }
  }

  // The index runs over the reverse, direct and exposed lists taken one after another.
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var adjustedIndex = index
    allListsForForwardedPorts.forEach { portUiDataList ->
      val sizeOfPortsList = portUiDataList.size

      @Suppress("ReplaceGetOrSet")
      if (adjustedIndex < sizeOfPortsList) {
        return portUiDataList.removeAt(adjustedIndex)
      }
      else {
        // Example with sizes 2, 3 and 1: index 4 is not below 2, so it becomes 2, which is below
        // 3, so the direct port at position 2 is removed.
        adjustedIndex -= sizeOfPortsList
      }
    }

    // Reached when the index is at or past the combined size.
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    // If a port of an unknown type throws, the ports before it stay added.
    portsData.forEach { addForwardedPort(it) }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).remove(portData)
  }

  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    return when (portUiData) {
      is ForwardedReversePortUiData -> {
        reverseForwardPorts
      }
      is ForwardedExposedPortUiData -> {
        exposedPorts
      }
      is ForwardedDirectPortUiData -> {
        directForwardPorts
      }
      else -> {
        // Any other subtype throws an IllegalStateException.
        error("Unexpected port UI data provided ${portUiData::class.java.simpleName}")
      }
    }
  }

  private fun updateAllForwardedPortsList() {
    // Clearing and re-adding everything on each change keeps this list equal to the concatenation.
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }
}
