/*
 * Shows a read-only stats page for one Pokémon held in a PixelmonData packet, as a subclass of the
 * main checker screen. The init method rebuilds the tab buttons, and the button handler swaps to
 * other checker screens, the PC, a rename dialog or a warning dialog. Mouse clicks in the name
 * area add, move or remove a temporary rename button. Each frame the background method draws the
 * panel and name, then the foreground method draws level, stats, friendship, nature, growth,
 * sprite and type badges. Eggs get "???" in place of every value.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.pc.GuiPC;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiScreenPokeCheckerStats
extends GuiScreenPokeChecker {
    /**
     * Temporary rename button placed at the cursor by a right-click; it is only valid while
     * renameButton is true.
     */
    GuiButton nameButton;
    /**
     * True exactly while nameButton is in field_146292_n, so a second right-click replaces the
     * button rather than stacking another copy.
     */
    boolean renameButton;
    /**
     * Chooses the target of button 0: the PC screen when true, otherwise the player method
     * func_71053_j.
     */
    boolean isPC;
    int hexWhite = 16777215;
    /**
     * Text colour for the stat that the nature lowers.
     */
    int hexDecrease = 16724016;
    /**
     * Text colour for the stat that the nature raises.
     */
    int hexIncrease = 0xFF00;

    public GuiScreenPokeCheckerStats(PixelmonData pokeChecked, boolean pc) {
        super(pokeChecked, pc);
        this.targetPacket = pokeChecked;
        this.isPC = pc;
    }

    @Override
    public boolean func_73868_f() {
        return true;
    }

    @Override
    public void func_73866_w_() {
        // The parent's buttons are cleared right after its init, so only the five tabs below exist
        // on this page.
        super.func_73866_w_();
        this.field_146292_n.clear();
        // Each tab's second argument lines up with a case in func_146284_a: the summary-labelled
        // tab with 1, the moves-labelled tab with 2, and the small icon tabs with 4 and 5.
        this.field_146292_n.add(new GuiPokeCheckerTabs(3, 0, this.field_146294_l / 2 + 107, this.field_146295_m / 2 + 80, 17, 15, ""));
        this.field_146292_n.add(new GuiPokeCheckerTabs(0, 1, this.field_146294_l / 2 - 127, this.field_146295_m / 2 + 80, 90, 15, StatCollector.func_74838_a((String)"gui.screenpokechecker.summary")));
        this.field_146292_n.add(new GuiPokeCheckerTabs(1, 2, this.field_146294_l / 2 - 34, this.field_146295_m / 2 + 80, 69, 15, StatCollector.func_74838_a((String)"gui.screenpokechecker.moves")));
        this.field_146292_n.add(new GuiPokeCheckerTabs(4, 4, this.field_146294_l / 2 - 44, this.field_146295_m / 2 - 107, 9, 9, "", this.targetPacket));
        this.field_146292_n.add(new GuiPokeCheckerTabs(7, 5, this.field_146294_l / 2 - 44, this.field_146295_m / 2 - 1, 9, 8, "", this.targetPacket));
    }

    @Override
    public void func_146284_a(GuiButton button) {
        // Dispatches on the button id. Cases 3 and 5 both open the rename dialog; id 3 is also the
        // id of the right-click nameButton.
        switch (button.field_146127_k) {
            case 0: {
                if (!this.isPC) {
                    this.field_146297_k.field_71439_g.func_71053_j();
                    break;
                }
                // The PC screen receives the same packet, so it can return to this Pokémon.
                GuiPC gui = new GuiPC(this.targetPacket);
                this.field_146297_k.func_147108_a(gui);
                break;
            }
            case 1: {
                this.field_146297_k.func_147108_a(new GuiScreenPokeChecker(this.targetPacket, this.isPC));
                break;
            }
            case 2: {
                this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerMoves(this.targetPacket, this.isPC));
                break;
            }
            case 3: {
                this.field_146297_k.func_147108_a(new GuiRenamePokemon(this.targetPacket, this));
                break;
            }
            case 4: {
                // The 0 passed here picks the warning dialog's mode; its meaning is defined in
                // GuiScreenPokeCheckerWarning.
                this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerWarning(this.targetPacket, 0));
                break;
            }
            case 5: {
                this.field_146297_k.func_147108_a(new GuiRenamePokemon(this.targetPacket, this));
                break;
            }
        }
    }

    @Override
    protected void func_73864_a(int par1, int par2, int par3) {
        // The hit box uses the scaled-resolution size, not field_146294_l and field_146295_m. At a
        // 320x240 scaled size it covers x 36–119 and y 106–124, because the bounds are exclusive
        // around 35..120 and 105..125.
        ScaledResolution scaledResolution = new ScaledResolution(Minecraft.func_71410_x(), Minecraft.func_71410_x().field_71443_c, Minecraft.func_71410_x().field_71440_d);
        int screenWidth = scaledResolution.func_78326_a();
        int screenHeight = scaledResolution.func_78328_b();
        // The parent sees every click first, including clicks outside the name area. Clicks
        // outside that box never reach the rename logic below, so they leave an existing rename
        // button in place.
        super.func_73864_a(par1, par2, par3);
        // Right-clicking the name area shows a rename button at the cursor; any other click hides it
        if (par1 > screenWidth / 2 - 125 && par1 < screenWidth / 2 - 40 && par2 > screenHeight / 2 - 15 && par2 < screenHeight / 2 + 5) {
            // A right-click (par3 == 1) with no rename button shows a new one at the cursor.
            if (par3 == 1 && !this.renameButton) {
                this.nameButton = new GuiButton(3, par1, par2, 50, 20, StatCollector.func_74838_a((String)"gui.screenpokechecker.rename"));
                this.field_146292_n.add(this.nameButton);
                this.renameButton = true;
            } else if (par3 != 1 && this.renameButton) {
                this.field_146292_n.remove(this.nameButton);
                this.renameButton = false;
            } else if (par3 == 1 && this.renameButton) {
                this.field_146292_n.remove(this.nameButton);
                this.nameButton = new GuiButton(3, par1, par2, 50, 20, StatCollector.func_74838_a((String)"gui.screenpokechecker.rename"));
                this.field_146292_n.add(this.nameButton);
            }
        }
    }

    @Override
    public void func_146979_b(int mouseX, int mouseY) {
        // Tracks the colour of the current stat row. It is reset for each stat, so one nature
        // highlight never carries over to the next row.
        int hexColor = this.hexWhite;
        // Sets a fixed GL normal before the text and quads are drawn.
        GL11.glNormal3f((float)0.0f, (float)-1.0f, (float)0.0f);
        if (!this.targetPacket.isEgg) {
            this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.lvl") + this.targetPacket.lvl, 15, -14, this.hexWhite);
            this.func_73731_b(this.field_146297_k.field_71466_p, "No." + this.targetPacket.getNationalPokedexNumber(), -30, -14, this.hexWhite);
            this.func_73732_a(this.field_146297_k.field_71466_p, String.valueOf(this.targetPacket.OT), 8, 126, this.hexWhite);
        } else {
            this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.lvl") + "???", 11, -14, this.hexWhite);
            this.func_73731_b(this.field_146297_k.field_71466_p, "No.???", -30, -14, this.hexWhite);
            this.func_73732_a(this.field_146297_k.field_71466_p, "???", 8, 126, this.hexWhite);
        }
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.ot"), -32, 112, this.hexWhite);
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"nbt.hp.name"), 60, -12, this.hexWhite);
        String strHP = String.valueOf(this.targetPacket.HP);
        if (this.targetPacket.isEgg) {
            strHP = "???";
        }
        // The value's x shrinks by 3 per character, so a longer value starts further left. For
        // example, "123" and "???" both start at 191, while "45" starts at 194.
        this.func_73731_b(this.field_146297_k.field_71466_p, strHP, 200 - strHP.length() * 3, -12, this.hexWhite);
        // The nature colouring follows the same three-way check in each of the five non-HP rows
        // below. HP is never coloured. Eggs always fall through to white, so their nature stays
        // hidden.
        if (this.targetPacket.nature.increasedStat == StatsType.Attack && !this.targetPacket.isEgg) {
            hexColor = this.hexIncrease;
        } else if (this.targetPacket.nature.decreasedStat == StatsType.Attack && !this.targetPacket.isEgg) {
            hexColor = this.hexDecrease;
        } else {
            hexColor = this.hexWhite;
        }
        String strATK = String.valueOf(this.targetPacket.Attack);
        if (this.targetPacket.isEgg) {
            strATK = "???";
        }
        // The label and the value share hexColor, so the whole row is tinted.
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"nbt.attack.name"), 60, 9, hexColor);
        this.func_73731_b(this.field_146297_k.field_71466_p, strATK, 200 - strATK.length() * 3, 9, hexColor);
        if (this.targetPacket.nature.increasedStat == StatsType.Defence && !this.targetPacket.isEgg) {
            hexColor = this.hexIncrease;
        } else if (this.targetPacket.nature.decreasedStat == StatsType.Defence && !this.targetPacket.isEgg) {
            hexColor = this.hexDecrease;
        } else {
            hexColor = this.hexWhite;
        }
        String strDEF = String.valueOf(this.targetPacket.Defence);
        if (this.targetPacket.isEgg) {
            strDEF = "???";
        }
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"nbt.defense.name"), 60, 28, hexColor);
        this.func_73731_b(this.field_146297_k.field_71466_p, strDEF, 200 - strDEF.length() * 3, 28, hexColor);
        if (this.targetPacket.nature.increasedStat == StatsType.SpecialAttack && !this.targetPacket.isEgg) {
            hexColor = this.hexIncrease;
        } else if (this.targetPacket.nature.decreasedStat == StatsType.SpecialAttack && !this.targetPacket.isEgg) {
            hexColor = this.hexDecrease;
        } else {
            hexColor = this.hexWhite;
        }
        String strSATK = String.valueOf(this.targetPacket.SpecialAttack);
        if (this.targetPacket.isEgg) {
            strSATK = "???";
        }
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"nbt.spattack.name"), 60, 48, hexColor);
        this.func_73731_b(this.field_146297_k.field_71466_p, strSATK, 200 - strSATK.length() * 3, 48, hexColor);
        if (this.targetPacket.nature.increasedStat == StatsType.SpecialDefence && !this.targetPacket.isEgg) {
            hexColor = this.hexIncrease;
        } else if (this.targetPacket.nature.decreasedStat == StatsType.SpecialDefence && !this.targetPacket.isEgg) {
            hexColor = this.hexDecrease;
        } else {
            hexColor = this.hexWhite;
        }
        String strSDEF = String.valueOf(this.targetPacket.SpecialDefence);
        if (this.targetPacket.isEgg) {
            strSDEF = "???";
        }
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"nbt.spdefense.name"), 60, 69, hexColor);
        this.func_73731_b(this.field_146297_k.field_71466_p, strSDEF, 200 - strSDEF.length() * 3, 69, hexColor);
        if (this.targetPacket.nature.increasedStat == StatsType.Speed && !this.targetPacket.isEgg) {
            hexColor = this.hexIncrease;
        } else if (this.targetPacket.nature.decreasedStat == StatsType.Speed && !this.targetPacket.isEgg) {
            hexColor = this.hexDecrease;
        } else {
            hexColor = this.hexWhite;
        }
        String strSPD = String.valueOf(this.targetPacket.Speed);
        if (this.targetPacket.isEgg) {
            strSPD = "???";
        }
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"nbt.speed.name"), 60, 88, hexColor);
        this.func_73731_b(this.field_146297_k.field_71466_p, strSPD, 200 - strSPD.length() * 3, 88, hexColor);
        hexColor = this.hexWhite;
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.happiness"), 72, 115, hexColor);
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.nature"), 158, 115, hexColor);
        this.func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.growth"), 8, 137, hexColor);
        if (!this.targetPacket.isEgg) {
            this.func_73732_a(this.field_146297_k.field_71466_p, String.valueOf(this.targetPacket.friendship), 95, 130, hexColor);
            // A colour of -1 is passed for the nature and growth text instead of hexColor.
            this.func_73732_a(this.field_146297_k.field_71466_p, this.targetPacket.nature.toString(), 174, 130, -1);
            this.func_73732_a(this.field_146297_k.field_71466_p, this.targetPacket.growth.toString(), 8, 150, -1);
        } else {
            this.func_73732_a(this.field_146297_k.field_71466_p, "???", 95, 130, hexColor);
            this.func_73732_a(this.field_146297_k.field_71466_p, "???", 174, 130, -1);
            this.func_73732_a(this.field_146297_k.field_71466_p, "???", 8, 150, -1);
        }
        this.func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a((String)"gui.screenpokechecker.stats"), 145, 166, hexColor);
        // Draws the sprite as an 84x84 quad at (-33, -2) using the full 0..1 texture range.
        GuiHelper.bindPokemonSprite(this.targetPacket, this.field_146297_k);
        GuiHelper.drawImageQuad(-33.0, -2.0, 84.0, 84.0f, 0.0, 0.0, 1.0, 1.0, this.field_73735_i);
        if (!this.targetPacket.isEgg) {
            EnumType type1 = this.targetPacket.getType1();
            EnumType type2 = this.targetPacket.getType2();
            // Texture coordinates are pixel offsets into the type atlas. They are divided by 256
            // and 128 below to get 0..1 UVs.
            float x = type1.textureX;
            float y = type1.textureY;
            float x1 = 0.0f;
            float y1 = 0.0f;
            // With no second type, x1 and y1 stay 0. They are only used when a second badge is
            // actually drawn.
            if (type2 != null) {
                x1 = type2.textureX;
                y1 = type2.textureY;
            }
            // Resets the GL colour to opaque white so the badge texture is not tinted by any
            // earlier colour state.
            GL11.glColor4f((float)1.0f, (float)1.0f, (float)1.0f, (float)1.0f);
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.types);
            // A Mystery second type is treated like having no second type. A single badge is drawn
            // centred at x -13; two badges sit side by side at -32 and 8.
            if (type2 != EnumType.Mystery && type2 != null) {
                // Takes a 38x23 pixel cell from the atlas and draws it 38x21. For example, a
                // texture origin of (38, 23) gives UVs of about 0.148–0.297 horizontally and
                // 0.180–0.359 vertically.
                GuiHelper.drawImageQuad(8.0, 0.0, 38.0, 21.0f, x1 / 256.0f, y1 / 128.0f, (x1 + 38.0f) / 256.0f, (y1 + 23.0f) / 128.0f, this.field_73735_i);
                GuiHelper.drawImageQuad(-32.0, 0.0, 38.0, 21.0f, x / 256.0f, y / 128.0f, (x + 38.0f) / 256.0f, (y + 23.0f) / 128.0f, this.field_73735_i);
            } else {
                GuiHelper.drawImageQuad(-13.0, 0.0, 38.0, 21.0f, x / 256.0f, y / 128.0f, (x + 38.0f) / 256.0f, (y + 23.0f) / 128.0f, this.field_73735_i);
            }
        }
    }

    @Override
    public void func_146976_a(float partialTicks, int x, int y) {
        ScaledResolution scaledResolution = new ScaledResolution(Minecraft.func_71410_x(), Minecraft.func_71410_x().field_71443_c, Minecraft.func_71410_x().field_71440_d);
        scaledResolution.func_78326_a();
        scaledResolution.func_78328_b();
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.summaryStats);
        GL11.glColor4f((float)1.0f, (float)1.0f, (float)1.0f, (float)1.0f);
        // Draws a 256x204 region of summaryStats, shifted 40 left and 25 up from the position
        // centred by field_146999_f and field_147000_g.
        this.func_73729_b((this.field_146294_l - this.field_146999_f) / 2 - 40, (this.field_146295_m - this.field_147000_g) / 2 - 25, 0, 0, 256, 204);
        if (this.targetPacket.isEgg) {
            this.drawCenteredStringWithoutShadow(EntityPixelmon.getLocalizedName((String)"Egg"), (this.field_146294_l - this.field_146999_f) / 2 + 7, (this.field_146295_m - this.field_147000_g) / 2 + 88, this.hexWhite);
        } else if (this.targetPacket.nickname.length() < 1) {
            this.drawCenteredStringWithoutShadow(String.valueOf(EntityPixelmon.getLocalizedName((String)this.targetPacket.name)), (this.field_146294_l - this.field_146999_f) / 2 + 7, (this.field_146295_m - this.field_147000_g) / 2 + 88, this.hexWhite);
        } else {
            this.drawCenteredStringWithoutShadow("(" + String.valueOf(EntityPixelmon.getLocalizedName((String)this.targetPacket.name)) + ")", (this.field_146294_l - this.field_146999_f) / 2 + 7, (this.field_146295_m - this.field_147000_g) / 2 + 91, this.hexWhite);
            this.drawCenteredStringWithoutShadow(String.valueOf(this.targetPacket.nickname), (this.field_146294_l - this.field_146999_f) / 2 + 7, (this.field_146295_m - this.field_147000_g) / 2 + 83, this.hexWhite);
        }
        // Drawn last, so the arrows overlay the panel and the name.
        this.drawArrows(x, y);
    }

    /**
     * Fills a solid rectangle from (x, y) to (x+width, y+height) in one colour. The GL state is
     * pushed and restored around the quad so later drawing is unaffected.
     */
    private void drawColoredBar(int x, int y, int width, int height, float red, float green, float blue) {
        GL11.glEnable((int)32826);
        GL11.glEnable((int)2903);
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.field_78398_a;
        // The capability disabled here is re-enabled after the draw, so the flat-colour quad does
        // not leave it off for other GUI drawing.
        GL11.glDisable((int)3553);
        tessellator.func_78382_b();
        tessellator.func_78369_a(red, green, blue, 1.0f);
        tessellator.func_78377_a((double)x, (double)y, 0.0);
        tessellator.func_78377_a((double)x, (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + width), (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + width), (double)y, 0.0);
        tessellator.func_78381_a();
        GL11.glPopMatrix();
        GL11.glEnable((int)3553);
        GL11.glDisable((int)32826);
        GL11.glDisable((int)2903);
    }

    private void drawExpBar(int x, int y, int width, int height, PixelmonData p) {
        GL11.glEnable((int)32826);
        GL11.glEnable((int)2903);
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glDisable((int)3553);
        tessellator.func_78382_b();
        // The fill is xp/nextLvlXP of (width - 6). For example, with xp 50, nextLvlXP 200 and
        // width 106 it is 25 pixels. Eggs always get 0. If nextLvlXP is 0, the float division
        // yields Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        int barWidth = !p.isEgg ? (int)((float)p.xp / (float)p.nextLvlXP * ((float)width - 6.0f)) : (int)(0.0f * ((float)width - 6.0f));
        tessellator.func_78369_a(0.3f, 0.6f, 1.0f, 1.0f);
        tessellator.func_78377_a((double)x, (double)y, 0.0);
        tessellator.func_78377_a((double)x, (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + barWidth), (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + barWidth), (double)y, 0.0);
        tessellator.func_78381_a();
        GL11.glPopMatrix();
        GL11.glEnable((int)3553);
        GL11.glDisable((int)32826);
        GL11.glDisable((int)2903);
    }

    @Override
    public void drawHealthBar(int x, int y, int width, int height, PixelmonData p) {
        GL11.glEnable((int)32826);
        GL11.glEnable((int)2903);
        GL11.glPushMatrix();
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glDisable((int)3553);
        tessellator.func_78382_b();
        // A full-length background quad of width - 6 is queued first. The health quad queued
        // afterwards in the same batch covers its left part.
        int barWidth = width - 6;
        tessellator.func_78369_a(1.0f, 0.2f, 0.2f, 1.0f);
        tessellator.func_78377_a((double)x, (double)y, 0.0);
        tessellator.func_78377_a((double)x, (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + barWidth), (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + barWidth), (double)y, 0.0);
        barWidth = !p.isEgg ? (int)((float)p.health / (float)p.hp * ((float)width - 6.0f)) : (int)(1.0f * ((float)width - 6.0f));
        // The final width is health/hp of (width - 6) for every Pokémon. For example, health 30 of
        // hp 60 with width 106 gives 50 pixels over a 100-pixel background.
        barWidth = (int)((float)p.health / (float)p.hp * ((float)width - 6.0f));
        tessellator.func_78369_a(0.2f, 1.0f, 0.2f, 1.0f);
        tessellator.func_78377_a((double)x, (double)y, 0.0);
        tessellator.func_78377_a((double)x, (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + barWidth), (double)(y + height), 0.0);
        tessellator.func_78377_a((double)(x + barWidth), (double)y, 0.0);
        tessellator.func_78381_a();
        GL11.glPopMatrix();
        GL11.glEnable((int)3553);
        GL11.glDisable((int)32826);
        GL11.glDisable((int)2903);
    }

    @Override
    public void drawCenteredStringWithoutShadow(String string, int x, int y, int color) {
        // Shifts x left by half the measured string width, using integer division. A width of 51
        // therefore shifts by 25, and the text is drawn without a shadow.
        this.field_146297_k.field_71466_p.func_78276_b(string, x - this.field_146297_k.field_71466_p.func_78256_a(string) / 2, y, color);
    }
}
