/*
 * Carries one attack's particle effect from server to client: what it carries, where the effect
 * starts and ends, and whether each end follows an entity. Three constructors fill the same fields
 * from an attack animation, an immutable move, or explicit positions and flags. encode and decode
 * move those fields in one fixed order, with the effect data written only when it is present. On
 * the client, handlePacket works only when the client is in the packet's dimension and the effect
 * was received. It then binds the effect to the move, power and type, resolves both endpoints
 * against live entities where possible, and creates the particle system.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class PlayBattleParticleSystemPacket extends AbstractPixelmonPacket {
    /**
     * Null when the sender passed none or the effect reports no effect enum; in that case none is
     * encoded and the client handler does nothing.
     */
    private AttackAnimationData effect;
    private ImmutableAttack immutableAttack;
    private ResourceLocation dimension;
    /**
     * Status moves always send 50 in place of the move's power. Power and accuracy go over the
     * wire as shorts.
     */
    private int power;
    // Fully qualified: the inherited CustomPacketPayload.Type would shadow an import
    private ResourceKey<com.pixelmonmod.pixelmon.api.pokemon.type.Type> effectiveType;
    private int accuracy;
    private float startX;
    private float startY;
    private float startZ;
    private float endX;
    private float endY;
    private float endZ;
    /**
     * Entity ids of the two endpoints; the explicit-position constructor treats -1 as "no entity",
     * and resolvePosition ignores -1 as well.
     */
    private int startID;
    private int endID;
    /**
     * A tracking endpoint is looked up again on the client at receive time, and the sent
     * coordinates are used only as a fallback. A grounded endpoint uses the entity's feet Y rather
     * than its vertical centre.
     */
    private boolean startPositionTracksEntity;
    private boolean startPositionGrounded;
    private boolean endPositionTracksEntity;
    private boolean endPositionGrounded;

    public PlayBattleParticleSystemPacket() {
        super(true);
    }

    /**
     * Each endpoint comes from the animation participant's live entity when it has one, and
     * otherwise from the stored userPos/targetPos arrays. Tracking is turned on exactly when such
     * an entity exists. Y uses the entity's feet when the matching grounded flag is set and its
     * centre otherwise. The effective type comes from the animation, not from the move.
     */
    public PlayBattleParticleSystemPacket(AttackAnimation animation, Attack attack, AttackAnimationData effect, boolean groundedStartPosition, boolean groundedEndPosition) {
        super(true);
        this.dimension = animation.dimension.location();
        this.startID = animation.startID;
        this.startPositionTracksEntity = animation.user.getEntity() != null;
        this.startPositionGrounded = groundedStartPosition;
        this.startX = animation.user.getEntity() == null ? animation.userPos[0] : (float) animation.user.getEntity().getX();
        this.startY = animation.user.getEntity() == null ? animation.userPos[1] : groundedStartPosition ? (float)animation.user.getEntity().getY() : (float)animation.user.getEntity().getYCentre();
        this.startZ = animation.user.getEntity() == null ? animation.userPos[2] : (float) animation.user.getEntity().getZ();
        this.endID = animation.endID;
        this.endPositionTracksEntity = animation.target.getEntity() != null;
        this.endPositionGrounded = groundedEndPosition;
        this.endX = animation.target.getEntity() == null ? animation.targetPos[0] : (float)animation.target.getEntity().getX();
        this.endY = animation.target.getEntity() == null ? animation.targetPos[1] : groundedEndPosition ? (float)animation.target.getEntity().getY() : (float)animation.target.getEntity().getYCentre();
        this.endZ = animation.target.getEntity() == null ? animation.targetPos[2] : (float) animation.target.getEntity().getZ();
        this.power = attack.getAttackCategory() == AttackCategory.STATUS ? 50 : attack.movePower;
        this.effectiveType = animation.effectiveType.getKey();
        this.accuracy = attack.moveAccuracy;
        this.effect = effect;
        this.immutableAttack = attack.getMove();
    }

    /**
     * Tracking is inferred from the ids, so an id of -1 sends a fixed point. The start is never
     * grounded and the end always is. Power, type and accuracy come from the move's base values.
     */
    public PlayBattleParticleSystemPacket(Level dimension, AttackAnimationData effect, ImmutableAttack ab,
                                          int startID, Vec3 startPos, int endID, Vec3 endPos) {
        super(true);
        this.dimension = dimension.dimension().location();
        this.startID = startID;
        this.startPositionTracksEntity = startID != -1;
        this.startPositionGrounded = false;
        this.startX = (float) startPos.x;
        this.startY = (float) startPos.y;
        this.startZ = (float) startPos.z;
        this.endID = endID;
        this.endPositionTracksEntity = endID != -1;
        this.endPositionGrounded = true;
        this.endX = (float) endPos.x;
        this.endY = (float) endPos.y;
        this.endZ = (float) endPos.z;
        this.power = ab.getAttackCategory() == AttackCategory.STATUS ? 50 : ab.getBasePower();
        this.effectiveType = ab.getAttackType().getKey();
        this.accuracy = ab.getAccuracy();
        this.effect = effect;
        this.immutableAttack = ab;
    }

    /**
     * Every flag is taken from the caller, while power, accuracy and type come from the attack
     * instance and its move.
     */
    public PlayBattleParticleSystemPacket(Level dimension, Attack attack, AttackAnimationData effect,
                                          int startID, Vec3 startPos, boolean startPositionTracksEntity, boolean startPositionGrounded,
                                          int endID, Vec3 endPos, boolean endPositionTracksEntity, boolean endPositionGrounded) {
        super(true);
        this.dimension = dimension.dimension().location();
        this.startID = startID;
        this.startPositionTracksEntity = startPositionTracksEntity;
        this.startPositionGrounded = startPositionGrounded;
        this.startX = (float) startPos.x;
        this.startY = (float) startPos.y;
        this.startZ = (float) startPos.z;
        this.endID = endID;
        this.endPositionTracksEntity = endPositionTracksEntity;
        this.endPositionGrounded = endPositionGrounded;
        this.endX = (float) endPos.x;
        this.endY = (float) endPos.y;
        this.endZ = (float) endPos.z;
        this.power = attack.getAttackCategory() == AttackCategory.STATUS ? 50 : attack.movePower;
        this.effectiveType = attack.getMove().getAttackType().getKey();
        this.accuracy = attack.moveAccuracy;
        this.effect = effect;
        this.immutableAttack = attack.getMove();
    }

    /**
     * The read order must mirror encode field for field; any change to one side has to be made on
     * the other, or every later field is misread.
     */
    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        this.dimension = buf.readResourceLocation();
        // Power and accuracy were written as shorts and come back as sign-extended shorts.
        this.power = buf.readShort();
        this.effectiveType = buf.readResourceKey(PixelmonRegistry.TYPE_REGISTRY);
        this.accuracy = buf.readShort();
        this.startX = buf.readFloat();
        this.startY = buf.readFloat();
        this.startZ = buf.readFloat();
        this.endX = buf.readFloat();
        this.endY = buf.readFloat();
        this.endZ = buf.readFloat();
        this.startID = buf.readInt();
        this.endID = buf.readInt();
        this.startPositionTracksEntity = buf.readBoolean();
        this.startPositionGrounded = buf.readBoolean();
        this.endPositionTracksEntity = buf.readBoolean();
        this.endPositionGrounded = buf.readBoolean();
        // The boolean says whether an effect follows. When it is set, the byte is the effect
        // enum's ordinal, which picks a fresh data object through its supplier, and that object
        // reads its own payload. When it is not set, effect stays null.
        if (buf.readBoolean()) {
            this.effect = EffectType.values()[buf.readByte()].getDataSupplier().get().readFromByteBuffer(buf);
        }
        // The move is rebuilt by name from the receiving side's attack registry, matching the name
        // that encode writes last.
        this.immutableAttack = AttackRegistry.getAttackBase(buf.readUtf()).get();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeResourceLocation(this.dimension);
        buf.writeShort(this.power);
        buf.writeResourceKey(this.effectiveType);
        buf.writeShort(this.accuracy);
        buf.writeFloat(this.startX);
        buf.writeFloat(this.startY);
        buf.writeFloat(this.startZ);
        buf.writeFloat(this.endX);
        buf.writeFloat(this.endY);
        buf.writeFloat(this.endZ);
        buf.writeInt(this.startID);
        buf.writeInt(this.endID);
        buf.writeBoolean(startPositionTracksEntity);
        buf.writeBoolean(startPositionGrounded);
        buf.writeBoolean(endPositionTracksEntity);
        buf.writeBoolean(endPositionGrounded);
        // The presence flag and the guarded block use the same condition, so decode's boolean
        // check always agrees with what follows it.
        buf.writeBoolean(this.effect != null && this.effect.getEffectEnum() != null);
        if (this.effect != null && this.effect.getEffectEnum() != null) {
            buf.writeByte(this.effect.getEffectEnum().ordinal());
            effect.writeToByteBuffer(buf);
        }
        buf.writeUtf(this.immutableAttack.getAttackName());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(IPayloadContext context) {
        // Without effect data there is nothing to draw.
        if (this.effect == null) {
            return;
        }

        // Effects for a dimension other than the one the client is currently in are dropped.
        if (Minecraft.getInstance().level.dimension().location().equals(this.dimension)) {
            // The effective type key is resolved to a holder through the client player's registry
            // access, and that lookup throws if the key is absent there.
            this.effect.initFromAttack(this.immutableAttack, this.power,
                    context.player().registryAccess().registryOrThrow(PixelmonRegistry.TYPE_REGISTRY).getHolderOrThrow(this.effectiveType));
            Minecraft mc = Minecraft.getInstance();
            if (mc.level.dimension().location().equals(this.dimension)) {
                // The level returned here is used both to look up endpoint entities and to host
                // the particle system, so both endpoints are resolved in the same level the system
                // draws in.
                ClientLevel level = BattleSceneManager.getRenderLevel(mc.level);

                this.effect.createSystem(mc, level,
                        this.startID, this.resolvePosition(level, this.startID, this.startX, this.startY, this.startZ, this.startPositionTracksEntity, this.startPositionGrounded),
                        this.endID, this.resolvePosition(level, this.endID, this.endX, this.endY, this.endZ, this.endPositionTracksEntity, this.endPositionGrounded));

            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    private float[] resolvePosition(Level level, int entityID, float x, float y, float z, boolean tracksEntity, boolean grounded) {
        if (tracksEntity && entityID != -1) {
            Entity entity = level.getEntity(entityID);
            if (entity != null) {
                return new float[] {
                        (float) entity.getX(),
                        (float) (grounded ? entity.getY() : entity.getY() + entity.getBbHeight() / 2f),
                        (float) entity.getZ()
                };
            }
        }
        return new float[]{x, y, z};
    }
}
