// Stand-in for NeoForge's CommonHooks: the calls the game makes to post NeoForge's events.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public class CommonHooks {
    /** Posts that the entity jumped. */
    public static void onLivingJump(LivingEntity entity) {
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }
}
