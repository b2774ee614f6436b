package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

/**
 * Every berry kind; berry items and berry trees are built for one of these.
 */
public enum BerryType {
    AGUAV,
    APICOT,
    ASPEAR,
    BABIRI,
    BELUE,
    BLUK,
    CHARTI,
    CHERI,
    CHESTO,
    CHILAN,
    CHOPLE,
    COBA,
    COLBUR,
    CORNN,
    CUSTAP,
    DRASH,
    DURIN,
    EGGANT,
    ENIGMA,
    FIGY,
    GANLON,
    GINEMA,
    GREPA,
    HABAN,
    HONDEW,
    IAPAPA,
    JABOCA,
    KASIB,
    KEBIA,
    KEE,
    KELPSY,
    KUO,
    LANSAT,
    LEPPA,
    LIECHI,
    LUM,
    MAGO,
    MAGOST,
    MARANGA,
    MICLE,
    NANAB,
    NINIKU,
    NOMEL,
    NUTPEA,
    OCCA,
    ORAN,
    PAMTRE,
    PASSHO,
    PAYAPA,
    PECHA,
    PERSIM,
    PETAYA,
    PINAP,
    POMEG,
    PUMKIN,
    QUALOT,
    RABUTA,
    RAWST,
    RAZZ,
    RINDO,
    ROSELI,
    ROWAP,
    SALAC,
    SHUCA,
    SITRUS,
    SPELON,
    STARF,
    STRIB,
    TAMATO,
    TANGA,
    TOPO,
    TOUGA,
    WACAN,
    WATMEL,
    WEPEAR,
    WIKI,
    YACHE,
    YAGO;

    /**
     * Whether the berry has its tree blocks; every berry listed here has them.
     */
    public final boolean isImplemented = true;

    /**
     * The leaves block of this berry's tree, looked up by its id "pixelmon:berry_leaves_<name>";
     * null before the blocks are registered.
     */
    public Block getLeavesBlock() {
        return BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon("berry_leaves_" + name().toLowerCase(Locale.ROOT)));
    }
}
