package com.pixelmonmod.pixelmon.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import org.junit.jupiter.api.Test;

/**
 * The started game's language has English for every key the built screens of the battle, the raid, the PC, the
 * day care and the starter draw: the keys their classes name (the string constants of each class file in those
 * packages that read as a translation key), the name and description of every move the battle screen offers, and the
 * Pokédex page's description of every species and of each ability its forms name (but Ogerpon's masks, which
 * @pkmn/dex has no text for).
 */
class ScreenTranslationsTest {

    private static final String SCREENS = "com/pixelmonmod/pixelmon/client/gui/";

    @Test
    void everyKeyTheScreensDrawHasEnglish() throws Exception {
        TestGame.get();
        Language language = Language.getInstance();
        Map<String, TreeSet<String>> keys = Map.of("battles", new TreeSet<>(), "raids", new TreeSet<>(), "pc", new TreeSet<>(),
                "daycare", new TreeSet<>(), "starter", new TreeSet<>());
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, TreeSet<String>> screens : keys.entrySet()) {
            Path dir = Path.of(ScreenHelper.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve(SCREENS + screens.getKey());
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    try (InputStream in = Files.newInputStream(file)) {
                        stringConstants(in).stream().filter(s -> s.matches("[a-z][a-zA-Z0-9_]*(\\.[a-zA-Z0-9_]+)+")).forEach(screens.getValue()::add);
                    }
                }
            }
            screens.getValue().stream().filter(key -> !language.has(key)).forEach(missing::add);
        }
        assertTrue(keys.get("battles").contains("gui.mainmenu.fight") && keys.get("raids").contains("raid.tera.title"), keys.toString());
        keys.values().forEach(screenKeys -> assertTrue(screenKeys.size() > 0, keys.toString()));
        AttackRegistry.getAllAttacks().stream().flatMap(a -> Stream.of(a.getTranslationKey(), a.getDescriptionKey())).filter(key -> !language.has(key)).forEach(missing::add);
        Set<String> noText = Set.of("CornerstoneMask", "HearthflameMask", "TealMask", "WellspringMask");
        PixelmonSpecies.getAll().stream().flatMap(species -> Stream.concat(Stream.of("pixelmon." + species.getName().toLowerCase(Locale.ROOT) + ".description"),
                        species.getForms().stream().flatMap(form -> Stream.of(form.getAbilities().getAll())).map(Ability::getName).filter(name -> !noText.contains(name))
                                .map(name -> "ability." + name + ".description")))
                .distinct().filter(key -> !language.has(key)).forEach(missing::add);
        assertEquals(List.of(), missing);
    }

    /** The CONSTANT_String entries of a class file's constant pool. */
    private static List<String> stringConstants(InputStream classFile) throws IOException {
        DataInputStream in = new DataInputStream(classFile);
        in.skipNBytes(8);
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        List<Integer> strings = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1 -> utf8[i] = in.readUTF();
                case 8 -> strings.add(in.readUnsignedShort());
                case 7, 16, 19, 20 -> in.skipNBytes(2);
                case 15 -> in.skipNBytes(3);
                case 3, 4, 9, 10, 11, 12, 17, 18 -> in.skipNBytes(4);
                case 5, 6 -> {
                    in.skipNBytes(8);
                    i++;
                }
                default -> throw new IOException("Unknown constant pool tag " + tag);
            }
        }
        return strings.stream().map(index -> utf8[index]).toList();
    }
}
