/*
 * Base for attack animation particle effects that carry typed animation data plus start and end
 * entity IDs and positions. Callers fill these through setData, which returns the instance for
 * chaining, and then call the two-argument execute, which starts the effect from the stored start
 * position.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.client.particle.ParticleSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public abstract class AttackSystem<T extends AttackAnimationData>
        extends ParticleSystem
        implements AttackEffectContract {
    private T data;
    private int startID;
    private int endID;
    private float[] startPos;
    private float[] endPos;

    /**
     * Casts data to T unchecked, so a mismatched subtype only fails later, where getData's result
     * is used as T. Both arrays are stored by reference, not copied.
     */
    public AttackSystem<T> setData(AttackAnimationData data, int startID, float[] startPos, int endID, float[] endPos) {
        this.data = (T) data;
        this.startID = startID;
        this.endID = endID;
        this.startPos = startPos;
        this.endPos = endPos;
        return this;
    }

    /**
     * startPos must be set and hold at least three elements before this call, otherwise it throws.
     */
    public void execute(Minecraft mc, World w) {
        this.execute(mc, w, this.startPos[0], this.startPos[1], this.startPos[2], 0.0f, false);
    }

    public T getData() {
        return this.data;
    }

    public int getStartID() {
        return this.startID;
    }

    public int getEndID() {
        return this.endID;
    }

    public float[] getStartPos() {
        return this.startPos;
    }

    public float[] getEndPos() {
        return this.endPos;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setStartID(int startID) {
        this.startID = startID;
    }

    public void setEndID(int endID) {
        this.endID = endID;
    }

    public void setStartPos(float[] startPos) {
        this.startPos = startPos;
    }

    public void setEndPos(float[] endPos) {
        this.endPos = endPos;
    }
}
