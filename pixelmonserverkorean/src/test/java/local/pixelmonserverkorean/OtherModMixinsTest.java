/*
 * Checks the addon's changes to two other installed mods. For PokeBadges, set labels appear in
 * Korean and a zero timestamp reads as unknown. For PixelTweaks, overlay setup does not finish
 * while the client has no world.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.strangeone101.pixeltweaks.client.overlay.PokemonOverlay;
import net.levelscraft7.pokebadges.UnovaBadgeSet;
import net.levelscraft7.pokebadges.client.BadgeTimeFormat;
import net.minecraft.client.multiplayer.ClientLevel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The addon's mixins into PokeBadges and PixelTweaks, installed beside it. */
class OtherModMixinsTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void pokeBadgesShowsKoreanSetNamesAndUnknownTime() {
        assertEquals("블랙·화이트 1", UnovaBadgeSet.BLACK_WHITE_1.label());
        assertEquals("블랙·화이트 2", UnovaBadgeSet.BLACK_WHITE_2.label());
        // An epoch time of zero is shown as the unknown text, while an ordinary timestamp formats
        // without it.
        assertEquals("알 수 없음", BadgeTimeFormat.formatEpochMillis(0L));
        assertFalse(BadgeTimeFormat.formatEpochMillis(1_700_000_000_000L).contains("알 수 없음"));
    }

    @Test
    void pixelTweaksOverlaySetupWaitsForAWorld() {
        ClientLevel level = AddonHost.CLIENT.level;
        // Setup is requested and a tick runs with no level, so initialisation stays pending. The
        // finally block restores the level, so the next tick can complete setup and a failure does
        // not leave the client without a world.
        AddonHost.CLIENT.level = null;
        try {
            PokemonOverlay.onAllRegistered();
            AddonHost.CLIENT.tick();
            assertFalse(PokemonOverlay.isInitialised());
        } finally {
            AddonHost.CLIENT.level = level;
        }
        AddonHost.CLIENT.tick();
        assertTrue(PokemonOverlay.isInitialised());
    }
}
