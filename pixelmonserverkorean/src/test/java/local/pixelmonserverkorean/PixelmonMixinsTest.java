/*
 * Checks the addon's changes to Pixelmon classes. Tutorial key toasts are filtered out.
 * Translation handlers are merged into five named targets. The string draw helper swaps known
 * labels for Korean. Battles switch the camera and switch it back afterwards. An NPC's dialogue
 * shows its name and replies in Korean.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import java.util.List;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.toast.ExpandingTutorialToast;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.TutorialToast;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The addon's mixins into the main mod, applied as its classes load. */
class PixelmonMixinsTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void tutorialKeyHintsAreNotQueuedOtherToastsAre() {
        var toasts = AddonHost.CLIENT.getToasts();
        // The queue size is taken first, so the check holds whatever earlier toasts are already
        // queued.
        int before = toasts.queued().size();
        // Pixelmon's expanding tutorial toast is dropped, so the queue length does not change.
        toasts.addToast(new ExpandingTutorialToast(Component.literal("Open the PC"), Component.literal("Press C")));
        assertEquals(before, toasts.queued().size());
        // A vanilla tutorial toast with a Korean title is still accepted and ends up last in the
        // queue.
        var notice = new TutorialToast(TutorialToast.Icons.MOVEMENT_KEYS, Component.literal("알림"), null, false);
        toasts.addToast(notice);
        assertEquals(notice, toasts.queued().getLast());
    }

    @Test
    void mainModTargetsTakeTheTranslationMixins() throws ClassNotFoundException {
        // Each injector requires its target: the handlers are merged only when every target member matches.
        for (String target : List.of("com.pixelmonmod.tcg.item.CardItem", "com.pixelmonmod.tcg.commands.TCGGiveCommand",
                "com.pixelmonmod.tcg.network.packets.OpenPackPacket", "com.pixelmonmod.pixelmon.init.registry.InteractionResults",
                "com.pixelmonmod.pixelmon.client.gui.pc.PokemonSummaryPCScreen")) {
            // With initialize set to false, the class is loaded without running its static
            // initialisers. Mixins apply at load time, so its declared methods already include any
            // merged handlers, whose names contain "pixelmonServer$".
            var methods = Class.forName(target, false, getClass().getClassLoader()).getDeclaredMethods();
            assertTrue(Arrays.stream(methods).anyMatch(m -> m.getName().contains("pixelmonServer$")), target);
        }
    }

    @Test
    void pixelmonDrawHelpersDrawTheAddonsKoreanText() {
        var graphics = new GuiGraphics(AddonHost.CLIENT, AddonHost.CLIENT.renderBuffers().bufferSource());
        // "§a" is a colour code followed by the label. "Level" is drawn as "레벨", while "Pikachu"
        // is drawn unchanged, so only labels the addon knows are replaced.
        ScreenHelper.drawString(graphics, AddonHost.CLIENT.font, "§aLevel", 0F, 0F, 0xFFFFFF, false, false, 1F);
        ScreenHelper.drawString(graphics, AddonHost.CLIENT.font, "§aPikachu", 0F, 0F, 0xFFFFFF, false, false, 1F);
        assertTrue(graphics.allText().contains("레벨"), graphics.allText());
        assertTrue(graphics.allText().contains("§aPikachu"), graphics.allText());
    }

    @Test
    void battlesAreWatchedInThirdPersonAndTheCameraComesBack() {
        var options = AddonHost.CLIENT.options;
        options.setCameraType(CameraType.FIRST_PERSON);
        var battle = new ClientBattleManager();
        // A single battle started with empty lists switches the camera from first person to
        // third-person back. Ending the battle restores the type the player had before.
        battle.startBattle(0, List.of(), List.of(), List.of(), List.of(), BattleType.SINGLE);
        assertEquals(CameraType.THIRD_PERSON_BACK, options.getCameraType());
        battle.requestBattleEnd();
        assertEquals(CameraType.FIRST_PERSON, options.getCameraType());
    }

    @Test
    void anNpcsMessagesShowInTheDialogueBoxUnderItsNameInKorean() {
        // the test data pack's NPC test:clerk, named "Quest Board", says "Hello, %player_name%!" and "Help"
        AddonHost.SERVER.getCommands().performPrefixedCommand(AddonHost.PLAYER.createCommandSourceStack(), "npc spawn test:clerk ~2 ~ ~");
        // Inflating the player's box by 3 reaches an NPC two blocks away.
        List<NPC> npcs = AddonHost.PLAYER.level().getEntitiesOfClass(NPC.class, AddonHost.PLAYER.getBoundingBox().inflate(3));
        // The launcher interacts with the NPC by its entity id.
        AddonHost.LAUNCHER.playerAction("interact " + npcs.getLast().getId());
        String view = AddonHost.LAUNCHER.screenView();
        // The screen view must contain DialogueScreen, the NPC name in Korean, the greeting with
        // %player_name% filled in as Player, and "Help" as "도움말".
        assertTrue(view.contains("DialogueScreen") && view.contains("\"의뢰 게시판\"") && view.contains("\"Hello, Player!\"") && view.contains("\"도움말\""), view);
        // The dialogue is closed and the NPC discarded, so later NPC searches near the player do
        // not find it.
        AddonHost.LAUNCHER.playerAction("close");
        npcs.getLast().discard();
    }
}
