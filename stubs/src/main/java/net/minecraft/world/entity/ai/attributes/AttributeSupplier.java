// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public double getValue(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("no attribute " + attribute.name());
        return value;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
