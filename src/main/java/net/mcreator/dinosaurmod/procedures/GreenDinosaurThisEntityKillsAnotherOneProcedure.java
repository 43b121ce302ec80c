/*
 * Adds one to a green dinosaur's synced kill counter when it is the killer; a null or other killer
 * is ignored.
 */
package net.mcreator.dinosaurmod.procedures;

import net.mcreator.dinosaurmod.entity.GreenDinosaurEntity;
import net.minecraft.world.entity.Entity;

public class GreenDinosaurThisEntityKillsAnotherOneProcedure {
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		// Reads then writes the counter: a count of 4 becomes 5. Setting the value through entity
		// data also marks it for syncing to clients.
		if (sourceentity instanceof GreenDinosaurEntity greenDinosaur)
			greenDinosaur.getEntityData().set(GreenDinosaurEntity.DATA_kill_count, greenDinosaur.getEntityData().get(GreenDinosaurEntity.DATA_kill_count) + 1);
	}
}
