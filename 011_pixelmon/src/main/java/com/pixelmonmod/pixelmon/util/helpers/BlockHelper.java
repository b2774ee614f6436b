package com.pixelmonmod.pixelmon.util.helpers;

import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockHelper
{
    public static Map<String, Material> materialNamingMap = new HashMap<>();
    public static final Block utilBlock0 = new UtilBlock(0),
            utilBlock1 = new UtilBlock(1);

    static
    {
        Object[] mats =
        { "air", Material.field_151579_a, "anvil", Material.field_151574_g, "cactus", Material.field_151570_A, "cake", Material.field_151568_F, "circuits",
                Material.field_151594_q, "clay", Material.field_151571_B, "cloth", Material.field_151580_n, "coral", Material.field_151589_v,
                "craftedsnow", Material.field_151596_z, "dragonegg", Material.field_151566_D, "fire", Material.field_151581_o, "glass",
                Material.field_151592_s, "gourd", Material.field_151572_C, "grass", Material.field_151577_b, "ground", Material.field_151578_c, "ice",
                Material.field_151588_w, "iron", Material.field_151573_f, "lava", Material.field_151587_i, "leaves", Material.field_151584_j, "piston",
                Material.field_76233_E, "plants", Material.field_151585_k, "portal", Material.field_151567_E, "redstonelight",
                Material.field_151591_t, "rock", Material.field_151576_e, "sand", Material.field_151595_p, "snow", Material.field_151597_y, "sponge",
                Material.field_151583_m, "tnt", Material.field_151590_u, "vine", Material.field_151582_l, "water", Material.field_151586_h, "web",
                Material.field_151569_G, "wood", Material.field_151575_d, "carpet", Material.field_151593_r, "metal", Material.field_151573_f,
                "stone", Material.field_151576_e, };
        CommonHelper.addEntries(materialNamingMap, mats);
    }

    /**
     * Tries to retrieve the selected block, and throws if it doesn't
     * exist.
     */
    public static Block demandBlock(String block)
    {
        block = CommonHelper.textInQuotes(block);
        if (block.equalsIgnoreCase("util0"))
            return utilBlock0;
        else if (block.equalsIgnoreCase("util1"))
            return utilBlock1;
        Block result = Block.func_149684_b(RegexPatterns.SPACE_SYMBOL.matcher(block).replaceAll("_"));
        if (result == null)
        {
            throw new IllegalArgumentException("There is no such block registered with name \"" + block + "\"");
        }
        else
            return result;
    }

    public static Material possiblyParseBlockMaterial(String s)
    {
        s = s.toLowerCase();
        if (!s.startsWith("mat"))
            return null;
        s = s.substring(s.indexOf(".") + 1);
        return materialNamingMap.get(s);
    }

    public static Material parseBlockMaterial(String s)
    {
        return materialNamingMap.get(s.toLowerCase());
    }

    public static class UtilBlock extends Block
    {
        int u;

        protected UtilBlock(int u)
        {
            super(Material.field_151579_a);
            this.u = u;
        }
    }
}
