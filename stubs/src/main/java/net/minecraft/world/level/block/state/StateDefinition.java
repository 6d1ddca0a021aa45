// Stand-in for Minecraft's StateDefinition: a block's properties and its shared states, made as they are asked for.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    /**
     * States are made on first request, unlike Minecraft, which builds every combination when the
     * definition is created.
     */
    private S state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, key -> {
            S state = factory.apply(owner, key);
            state.states = this::state;
            return state;
        });
    }

    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        properties.forEach(property -> values.put(property, property.getPossibleValues().iterator().next()));
        return state(values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * No checks on the properties in this stub, whereas Minecraft's builder throws on a
         * repeated or invalid property.
         */
        public Builder<O, S> m_61104_(Property<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
