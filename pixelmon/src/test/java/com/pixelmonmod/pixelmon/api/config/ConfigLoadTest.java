package com.pixelmonmod.pixelmon.api.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigLoadTest {
    @Test
    void writesDefaults() throws Exception {
        PixelmonConfigProxy.reload();
        System.out.println(Files.readString(Path.of("config/pixelmon/quests.yml")));
        System.out.println(Files.readString(Path.of("config/pixelmon/graphics.yml")).substring(0, 1500));
    }
}
