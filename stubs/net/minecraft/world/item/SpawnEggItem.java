// Plain stand-in for Minecraft's SpawnEggItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
	private final EntityType<?> type;

	public SpawnEggItem(Properties properties) {
		super(properties);
		this.type = properties.spawnEggType;
	}

	// Used on the ground at pos, the egg spawns its type standing there.
	public InteractionResult useOn(Level level, BlockPos pos) {
		Entity entity = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
		entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
		level.addFreshEntity(entity);
		return InteractionResult.SUCCESS;
	}
}
