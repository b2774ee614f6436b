/*
 * Common base for moves a Pixelmon uses outside battle. It holds the battle attacks that unlock
 * the move, an icon name, and defaults for targeting and range, which subclasses may override
 * along with execute and the two cooldown methods.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.externalMoves;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.AttackBase;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ExternalMoveBase {
    protected boolean targetted = true;
    protected AttackBase[] attacks;
    private String iconName;

    /**
     * The attack names are looked up once through Attack.getAttacks; when the array is null,
     * attacks stays unset.
     */
    public ExternalMoveBase(String iconName, String... attacks) {
        if (attacks != null)
            this.attacks = Attack.getAttacks(attacks);
        this.iconName = iconName;
    }

    @SideOnly(Side.CLIENT)
    public ResourceLocation getIcon()
    {
        return new ResourceLocation("pixelmon:textures/gui/overlay/externalMoves/" + iconName + ".png");
    }

    public boolean isTargetted() { return targetted; }

    /**
     * Matches by reference on the attack's baseAttack, while the int overload below matches on
     * attackIndex; both return true on the first hit.
     */
    public boolean matches(Attack a)
    {
        for (AttackBase base : attacks)
        {
            if (a.baseAttack == base) {
                return true;
            }
        }
        return false;
    }

    public boolean matches(int attackIndex)
    {
        for (AttackBase base : attacks)
        {
            if (attackIndex == base.attackIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing and reports success; subclasses call it first, then run their own effect.
     */
    public boolean execute(EntityPixelmon user, RayTraceResult target, int moveIndex)
    {
        return true;
    }

    public abstract int getCooldown(EntityPixelmon user);
    public abstract int getCooldown(PixelmonData user);

    public double getTargetDistance() { return 3.0; }

    public boolean targetsBlocks() { return true; }
}
