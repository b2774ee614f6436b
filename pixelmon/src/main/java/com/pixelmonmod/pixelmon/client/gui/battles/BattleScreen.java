package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.TargetingInfo;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleBaseScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseAttackScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseBag;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseTargets;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.MainMenu;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ReplaceAttack;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.UseBag;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon.ApplyToPokemon;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon.ChooseMoveToTeach;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon.EnforcedRevive;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon.EnforcedSwitch;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChoosePokemon;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens.LevelUpScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays.Overlay1v1;
import com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays.Overlay2v2;
import com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays.OverlayBase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The battle screen. It holds one panel per battle menu mode and draws and clicks the panel for
 * the battle manager's current mode; the battle log is shared by all panels, and the overlay
 * shows the Pokémon on the field (one or two a side).
 */
public class BattleScreen extends Screen {

    public static final int GUI_WIDTH = 300;
    public static final int GUI_HEIGHT = 60;

    public final ClientBattleManager bm;
    public final BattleLogElement battleLog;
    protected final List<BattleBaseScreen> screens = new ArrayList<>();
    private final OverlayBase overlay1v1;
    private final OverlayBase overlay2v2;
    public OverlayBase pokemonOverlay;
    private final ChooseAttackScreen chooseAttack;

    public BattleScreen() {
        super(Component.translatable("gui.battle.type"));
        this.bm = ClientProxy.battleManager;
        this.battleLog = new BattleLogElement(this.bm);
        this.overlay1v1 = new Overlay1v1(this);
        this.overlay2v2 = new Overlay2v2(this);
        this.pokemonOverlay = this.overlay1v1;
        this.screens.add(new MainMenu(this));
        this.screens.add(this.chooseAttack = new ChooseAttackScreen(this));
        this.screens.add(new ChoosePokemon(this));
        this.screens.add(new LevelUpScreen(this, BattleMode.LEVEL_UP));
        this.screens.add(new ReplaceAttack(this));
        this.screens.add(new ChooseBag(this));
        this.screens.add(new UseBag(this));
        this.screens.add(new ApplyToPokemon(this));
        this.screens.add(new EnforcedSwitch(this));
        this.screens.add(new ChooseTargets(this));
        this.screens.add(new EnforcedRevive(this));
        this.screens.add(new ChooseMoveToTeach(this, BattleMode.CHOOSE_RELEARN_MOVE));
        this.screens.add(new ChooseMoveToTeach(this, BattleMode.CHOOSE_TUTOR));
    }

    /**
     * Marks who the move hits when it is aimed at the opponent or the Pokémon of the player's side
     * at the index (-1 for none): all it hits at once, else the one aimed at, if the move can reach it.
     */
    public void setTargetting(Attack attack, int enemyIndex, int userIndex) {
        TargetingInfo info = attack.getMove().getTargetingInfo();
        boolean foes = info.hitsOppositeFoe || info.hitsAdjacentFoe || info.hitsExtendedFoe;
        boolean allies = info.hitsAdjacentAlly || info.hitsExtendedAlly;
        bm.targetted = new boolean[][]{new boolean[bm.teamPokemon.size()], new boolean[bm.displayedEnemyPokemon.length]};
        for (int i = 0; i < bm.targetted[1].length; i++) {
            bm.targetted[1][i] = foes && (info.hitsAll || i == enemyIndex);
        }
        UUID self = bm.getCurrentPokemon().pokemonUUID;
        for (int i = 0; i < bm.targetted[0].length; i++) {
            boolean isSelf = bm.teamPokemon.get(i).equals(self);
            bm.targetted[0][i] = (isSelf ? info.hitsSelf : allies) && (info.hitsAll || i == userIndex);
        }
    }

    /**
     * A health bar: its filled part is the share of health left, coloured by that share.
     */
    public static void drawHealthBar(GuiGraphics graphics, int x, int y, int width, int height, float health, int maxHealth) {
        float share = maxHealth <= 0 ? 0 : Math.max(0, Math.min(1, health / maxHealth));
        graphics.fill(x, y, x + width, y + height, 0xFF303030);
        graphics.fill(x, y, x + Math.round(share * width), y + height, 0xFF000000 | PixelmonClientData.getHealthColor(health, maxHealth).getRGB());
    }

    /** The move panel, whose gimmick toggles a move aimed from the target panel goes with. */
    public ChooseAttackScreen getChooseAttackScreen() {
        return chooseAttack;
    }

    public List<BattleBaseScreen> getScreens() {
        return screens;
    }

    /** The panel of the current mode, or null while waiting. */
    @Nullable
    public BattleBaseScreen getCurrentScreen() {
        for (BattleBaseScreen screen : screens) {
            if (screen.isScreen()) {
                return screen;
            }
        }
        return null;
    }

    public int getGuiWidth() {
        return GUI_WIDTH;
    }

    public int getGuiHeight() {
        return GUI_HEIGHT;
    }

    @Override
    protected void init() {
        for (BattleBaseScreen screen : screens) {
            screen.setSize(width, height);
            screen.init();
        }
    }

    @Override
    public void tick() {
        BattleBaseScreen current = getCurrentScreen();
        if (current != null) {
            current.tick();
        } else {
            battleLog.tick();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        BattleBaseScreen current = getCurrentScreen();
        if (current != null) {
            current.render(graphics, width, height, mouseX, mouseY, partialTicks);
        } else {
            battleLog.drawElement(graphics, width / 2 - GUI_WIDTH / 2, height - GUI_HEIGHT, GUI_WIDTH, GUI_HEIGHT, true);
        }
        if (!bm.battleEnded()) {
            pokemonOverlay = bm.teamPokemon != null && bm.teamPokemon.size() > 1 || bm.displayedEnemyPokemon.length > 1 ? overlay2v2 : overlay1v1;
            pokemonOverlay.draw(graphics, width, height, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        BattleBaseScreen current = getCurrentScreen();
        if (current != null) {
            current.click(width, height, mouseX, mouseY);
        } else if (battleLog.withinBounds(mouseX, mouseY) && !battleLog.processUpDown(mouseX, mouseY) && bm.hasMoreMessages()) {
            battleLog.acknowledge();
        }
        return true;
    }

    /** Ends the battle view: the camera goes back to the player and the screen closes. */
    public void restoreSettingsAndClose() {
        bm.restoreSettingsAndClose();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** Only the move tutor's panel closes on Escape, as its Back does. */
    @Override
    public boolean shouldCloseOnEsc() {
        return getCurrentScreen() instanceof ChooseMoveToTeach;
    }

    @Override
    public void onClose() {
        if (getCurrentScreen() instanceof ChooseMoveToTeach tutor) {
            tutor.close();
        } else {
            super.onClose();
        }
    }
}
