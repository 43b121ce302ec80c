// Plain stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource mobAttack(LivingEntity mob) {
		return new DamageSource(mob);
	}

	public DamageSource playerAttack(Player player) {
		return new DamageSource(player);
	}

	/**
	 * The projectile is dropped here, unlike Minecraft, which keeps it as the direct entity.
	 */
	public DamageSource mobProjectile(Entity projectile, LivingEntity thrower) {
		return new DamageSource(thrower);
	}

	public DamageSource thrown(Entity projectile, Entity thrower) {
		return new DamageSource(thrower);
	}
}
