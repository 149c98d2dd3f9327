/*
 * Checks two name-keyed registries: one holds node configurations as maps from part type to part
 * and applies them to nodes, the other holds tool contexts as handler maps and binds them to a
 * context store. Each test defines an entry, looks parts up by type, applies or binds it twice so
 * a repeat fires the listener once, then removes it and expects IllegalArgumentException on reuse.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RegistriesTest {
	@Test
	void definesAppliesAndLooksUpANodeConfiguration() {
		ConfigurationRegistry registry = ShadowAwareNode.getFactory();
		List realized = new ArrayList();
		FillStyle fill = new FillStyle() {
		};
		Map parts = registry.createMap();
		// The raw Map gives the method reference no target type, hence the cast; the listener
		// records each node realized, so the list size counts real applications.
		parts.put(RealizerListener.class, (RealizerListener) realized::add);
		parts.put(FillStyle.class, fill);
		registry.defineConfig("filled", parts);
		assertTrue(registry.getConfigNames().contains("filled"));
		assertSame(fill, registry.lookup("filled", FillStyle.class));
		assertNull(registry.lookup("filled", BorderStyle.class));
		// An unknown part type or configuration name gives null rather than throwing.
		assertNull(registry.lookup("unknown", FillStyle.class));

		ShadowAwareNode node = new ShadowAwareNode();
		registry.applyConfig(node, "filled");
		registry.applyConfig(node, "filled");
		assertEquals(List.of(node), realized);

		// A redefinition is a new configuration, so applying it realizes the node again.
		registry.defineConfig("filled", parts);
		registry.applyConfig(node, "filled");
		// One realization from the first definition plus one from the redefinition.
		assertEquals(2, realized.size());

		registry.removeConfig("filled");
		assertFalse(registry.getConfigNames().contains("filled"));
		// Unlike lookup, applying a removed name throws.
		assertThrows(IllegalArgumentException.class, () -> registry.applyConfig(node, "filled"));
	}

	@Test
	void registersAndBindsAToolContext() {
		LayoutRegistry registry = ContextStore.getFactory();
		List attached = new ArrayList();
		ClickHandler click = attached::add;
		Map handlers = registry.createDefaultHandlers();
		handlers.put(ClickHandler.class, click);
		registry.register("clicking", handlers);
		assertSame(click, registry.lookup("clicking", ClickHandler.class));
		assertNull(registry.lookup("clicking", EditHandler.class));

		ContextStore store = new ContextStore(new GraphView());
		assertEquals("DEFAULT", store.getContextName());
		registry.bind(store, "clicking");
		registry.bind(store, "clicking");
		assertEquals("clicking", store.getContextName());
		// Binding the same context twice attaches the click handler only once.
		assertEquals(List.of(store), attached);

		registry.unregister("clicking");
		assertFalse(registry.getKeys().contains("clicking"));
		assertThrows(IllegalArgumentException.class, () -> registry.bind(store, "clicking"));
	}

	@Test
	void aToolContextNeedsAPathCalculatorAndABendHandler() {
		LayoutRegistry registry = ContextStore.getFactory();
		Map handlers = registry.createDefaultHandlers();
		handlers.remove(PathCalculator.class);
		assertThrows(IllegalArgumentException.class, () -> registry.register("partial", handlers));
		// PathCalculator is restored from a fresh default map, so the second attempt lacks only
		// BendHandler.
		handlers.put(PathCalculator.class, registry.createDefaultHandlers().get(PathCalculator.class));
		handlers.remove(BendHandler.class);
		assertThrows(IllegalArgumentException.class, () -> registry.register("partial", handlers));
		// A rejected registration leaves no entry behind.
		assertFalse(registry.getKeys().contains("partial"));
	}
}
