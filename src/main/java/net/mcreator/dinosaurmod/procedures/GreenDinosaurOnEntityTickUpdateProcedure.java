package net.mcreator.dinosaurmod.procedures;

import net.mcreator.dinosaurmod.entity.GreenDinosaurEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class GreenDinosaurOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// On the server, a green dinosaur's synced is_attacking flag follows whether it has a live target; the client
		// gets the value synced. Any other entity changes nothing.
		if (!world.isClientSide() && entity instanceof GreenDinosaurEntity greenDinosaur)
			greenDinosaur.getEntityData().set(GreenDinosaurEntity.DATA_is_attacking, greenDinosaur.getTarget() != null && greenDinosaur.getTarget().isAlive());
	}
}
