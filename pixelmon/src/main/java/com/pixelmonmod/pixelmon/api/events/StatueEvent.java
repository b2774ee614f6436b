package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.EnumStatuePacketMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events about statues.
 */
public abstract class StatueEvent extends Event {

    /**
     * Fired before a player's statue editor changes a statue; cancelled, nothing changes and the
     * player's screen closes.
     */
    public static class ModifyStatue extends StatueEvent implements ICancellableEvent {
        private final ServerPlayer player;
        private final StatueEntity statue;
        private final EnumStatuePacketMode type;
        private final Object value;

        public ModifyStatue(ServerPlayer player, StatueEntity statue, EnumStatuePacketMode type, Object value) {
            this.player = player;
            this.statue = statue;
            this.type = type;
            this.value = value;
        }

        /**
         * The new setting: text, a flag or a number, as the mode's chooseValueForMode gives it.
         */
        public Object getValue() {
            return this.value;
        }

        public ServerPlayer getPlayer() {
            return this.player;
        }

        public StatueEntity getStatue() {
            return this.statue;
        }

        public EnumStatuePacketMode getType() {
            return this.type;
        }
    }
}
