// Stands in for net.minecraftforge.event.entity.EntityAttributeModificationEvent.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public final List<String> added = new ArrayList<>();

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute, double value) {
        // Writes onto the type; Forge fills each type's attribute builder.
        type.attributes.put(attribute, value);
        added.add(attribute.name() + " " + value + " on " + type);
    }
}
