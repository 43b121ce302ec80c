/*
 * Returns true only for a green dinosaur whose synced attacking flag is set; a null or any other
 * entity gives false.
 */
package net.mcreator.dinosaurmod.procedures;

import net.mcreator.dinosaurmod.entity.GreenDinosaurEntity;
import net.minecraft.world.entity.Entity;

public class GreenDinosaurPlaybackConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity instanceof GreenDinosaurEntity greenDinosaur && greenDinosaur.getEntityData().get(GreenDinosaurEntity.DATA_is_attacking);
	}
}
