package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.KeyedLazyInstanceEP
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JLabel

/** Turns a Swing component of type [T] into the control that the client draws for it. */
interface RdConverter<T : Component> {
  /**
   * Called for components whose class, or nearest superclass with a registration, is the
   * converter's key.
   */
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  companion object {
    /** Converters keyed by the name of the component class they convert. */
    val EP_NAME = ExtensionPointName<KeyedLazyInstanceEP<RdConverter<*>>>("com.jetbrains.rdserver.rdConverter")
  }
}

/**
 * How a conversion follows its component: for the given client [session], whether changes of the Swing
 * component go on to the model ([componentChangeTrack]) and whether the client's edits of the model go
 * back to the component ([modelChangeTrack]), with what to run around such an edit and which component
 * takes it, and where the component is converted ([conversionContext]).
 */
class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = true,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
) {
  /**
   * Leaves every other option at its default: both directions tracked, no hooks, no component
   * provider.
   */
  constructor(clientAppSession: ClientAppSession, conversionContext: BeConversionContext) :
    this(session = clientAppSession, conversionContext = conversionContext)
}

/** Where a component is converted (in a streamed window: [LUX]); borders and size constraints depend on it. */
enum class BeConversionContext { DEFAULT, POPUP, TREE_GRID, SCROLL_PANE, LUX }

/**
 * Converts this component with the converter registered for its class or its nearest superclass; a
 * component that none converts is shown as a label with its text, if it has one. The client's session keeps
 * the component under its control's id while [lifetime] lives (popups are anchored to it by that id).
 */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl =
  convertToBeModel(trackOptions, lifetime).also { ConverterStorage.getInstance(trackOptions.session).storeComponent(this, it, lifetime) }

/**
 * Walks up the superclass chain only; interfaces are not looked at. A JLabel subclass without its
 * own converter gets the one for JLabel.
 */
private fun Component.convertToBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val converters = RdConverter.EP_NAME.extensionList
  var type: Class<*>? = javaClass
  while (type != null) {
    // Keys are matched by exact class name; the first registration for a name wins.
    val converter = converters.firstOrNull { it.key == type!!.name }
    if (converter != null) {
      // Safe to cast: the key names a class that this component is an instance of.
      @Suppress("UNCHECKED_CAST")
      return (converter.instance as RdConverter<Component>).convert(this, trackOptions, lifetime)
    }
    type = type.superclass
  }
  // The JLabel text is copied once and not tracked; any other component becomes an empty label.
  return BeLabel(false).also { label -> (this as? JLabel)?.text?.let { label.text.set(it) } }
}
