package com.pixelmonmod.pixelmon.init.registry;
import com.pixelmonmod.pixelmon.blocks.daycare.DayCareBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.LetterBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.MailBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.UnownBraileBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ArmchairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CashRegisterBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CushionChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FoldingChairBlock;
import com.pixelmonmod.pixelmon.blocks.machines.HealerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.VendingMachineBlock;
import com.pixelmonmod.pixelmon.blocks.multi.CouchBlock;
import com.pixelmonmod.pixelmon.blocks.multi.RugBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Subscribes this class to the mod event bus on the physical client only. On a dedicated server
 * the loader never registers it as an event listener, but its static fields can still be read from
 * shared code.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT, modid = "pixelmon")
public class BlockRegistration {
   //@formatter:off
   public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_QUESTION;
   /**
    * Each holder stands for a registry entry that is bound when the block registry is populated.
    * Calling get() before that binding fails instead of returning null, so static initialisers and
    * constructors of other classes must not dereference these holders early.
    */
   public static final DeferredHolder<Block, UnownBraileBlock> UNOWN_BLOCK_BLANK;
   /**
    * The braille holders use the same UnownBraileBlock class as the unown holders. The second type
    * argument only fixes the Java type that get() returns, so callers receive UnownBraileBlock
    * without a cast. It does not mean each glyph has its own class.
    */
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_STOP;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_COMMA;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_UNDERSCORE;
   public static final DeferredHolder<Block, UnownBraileBlock> BRAILLE_BLOCK_BLANK;

   /**
    * Every coloured family lists the same 16 colours in the same order as the DyeColor ids 0 to
    * 15, from WHITE to BLACK. A new colour or family should keep that order so the groups stay
    * aligned line for line. Across 12 families this gives 12 × 16 = 192 coloured holders, plus 6
    * unown and braille holders, for 198 fields in total.
    */
   public static final DeferredHolder<Block, ArmchairBlock> WHITE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> ORANGE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> MAGENTA_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> LIGHT_BLUE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> YELLOW_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> LIME_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> PINK_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> GRAY_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> LIGHT_GRAY_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> CYAN_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> PURPLE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> BLUE_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> BROWN_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> GREEN_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> RED_ARMCHAIR;
   public static final DeferredHolder<Block, ArmchairBlock> BLACK_ARMCHAIR;

   /**
    * Couches are typed as CouchBlock from the multi package, not as a subclass of the furniture
    * chairs. Code that treats all seats alike cannot rely on a shared type visible in these
    * declarations.
    */
   public static final DeferredHolder<Block, CouchBlock> WHITE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> ORANGE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> MAGENTA_COUCH;
   public static final DeferredHolder<Block, CouchBlock> LIGHT_BLUE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> YELLOW_COUCH;
   public static final DeferredHolder<Block, CouchBlock> LIME_COUCH;
   public static final DeferredHolder<Block, CouchBlock> PINK_COUCH;
   public static final DeferredHolder<Block, CouchBlock> GRAY_COUCH;
   public static final DeferredHolder<Block, CouchBlock> LIGHT_GRAY_COUCH;
   public static final DeferredHolder<Block, CouchBlock> CYAN_COUCH;
   public static final DeferredHolder<Block, CouchBlock> PURPLE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> BLUE_COUCH;
   public static final DeferredHolder<Block, CouchBlock> BROWN_COUCH;
   public static final DeferredHolder<Block, CouchBlock> GREEN_COUCH;
   public static final DeferredHolder<Block, CouchBlock> RED_COUCH;
   public static final DeferredHolder<Block, CouchBlock> BLACK_COUCH;

   /**
    * Day care holders are typed as DayCareBlock, so callers that need day care behaviour get it
    * straight from get() without a cast.
    */
   public static final DeferredHolder<Block, DayCareBlock> WHITE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> ORANGE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> MAGENTA_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> LIGHT_BLUE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> YELLOW_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> LIME_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> PINK_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> GRAY_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> LIGHT_GRAY_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> CYAN_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> PURPLE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> BLUE_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> BROWN_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> GREEN_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> RED_DAY_CARE;
   public static final DeferredHolder<Block, DayCareBlock> BLACK_DAY_CARE;

   public static final DeferredHolder<Block, LetterBoxBlock> WHITE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> ORANGE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> MAGENTA_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> LIGHT_BLUE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> YELLOW_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> LIME_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> PINK_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> GRAY_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> LIGHT_GRAY_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> CYAN_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> PURPLE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> BLUE_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> BROWN_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> GREEN_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> RED_LETTER_BOX;
   public static final DeferredHolder<Block, LetterBoxBlock> BLACK_LETTER_BOX;

   public static final DeferredHolder<Block, MailBoxBlock> WHITE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> ORANGE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> MAGENTA_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> LIGHT_BLUE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> YELLOW_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> LIME_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> PINK_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> GRAY_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> LIGHT_GRAY_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> CYAN_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> PURPLE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> BLUE_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> BROWN_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> GREEN_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> RED_MAIL_BOX;
   public static final DeferredHolder<Block, MailBoxBlock> BLACK_MAIL_BOX;

   /**
    * Cushion chairs, folding chairs and plain chairs are three separate holder types
    * (CushionChairBlock, FoldingChairBlock and ChairBlock). A lookup by colour must pick the
    * family first, because the same colour prefix occurs in each of them.
    */
   public static final DeferredHolder<Block, CushionChairBlock> WHITE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> ORANGE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> MAGENTA_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> LIGHT_BLUE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> YELLOW_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> LIME_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> PINK_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> GRAY_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> LIGHT_GRAY_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> CYAN_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> PURPLE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> BLUE_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> BROWN_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> GREEN_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> RED_CUSHION_CHAIR;
   public static final DeferredHolder<Block, CushionChairBlock> BLACK_CUSHION_CHAIR;

   public static final DeferredHolder<Block, FoldingChairBlock> WHITE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> ORANGE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> MAGENTA_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> LIGHT_BLUE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> YELLOW_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> LIME_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> PINK_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> GRAY_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> LIGHT_GRAY_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> CYAN_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> PURPLE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> BLUE_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> BROWN_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> GREEN_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> RED_FOLDING_CHAIR;
   public static final DeferredHolder<Block, FoldingChairBlock> BLACK_FOLDING_CHAIR;

   /**
    * Rugs are typed as RugBlock from the multi package, like the couches. They sit apart from the
    * furniture classes in the declarations.
    */
   public static final DeferredHolder<Block, RugBlock> WHITE_RUG;
   public static final DeferredHolder<Block, RugBlock> ORANGE_RUG;
   public static final DeferredHolder<Block, RugBlock> MAGENTA_RUG;
   public static final DeferredHolder<Block, RugBlock> LIGHT_BLUE_RUG;
   public static final DeferredHolder<Block, RugBlock> YELLOW_RUG;
   public static final DeferredHolder<Block, RugBlock> LIME_RUG;
   public static final DeferredHolder<Block, RugBlock> PINK_RUG;
   public static final DeferredHolder<Block, RugBlock> GRAY_RUG;
   public static final DeferredHolder<Block, RugBlock> LIGHT_GRAY_RUG;
   public static final DeferredHolder<Block, RugBlock> CYAN_RUG;
   public static final DeferredHolder<Block, RugBlock> PURPLE_RUG;
   public static final DeferredHolder<Block, RugBlock> BLUE_RUG;
   public static final DeferredHolder<Block, RugBlock> BROWN_RUG;
   public static final DeferredHolder<Block, RugBlock> GREEN_RUG;
   public static final DeferredHolder<Block, RugBlock> RED_RUG;
   public static final DeferredHolder<Block, RugBlock> BLACK_RUG;

   public static final DeferredHolder<Block, CashRegisterBlock> WHITE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> ORANGE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> MAGENTA_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> LIGHT_BLUE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> YELLOW_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> LIME_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> PINK_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> GRAY_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> LIGHT_GRAY_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> CYAN_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> PURPLE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> BLUE_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> BROWN_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> GREEN_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> RED_CASH_REGISTER;
   public static final DeferredHolder<Block, CashRegisterBlock> BLACK_CASH_REGISTER;

   public static final DeferredHolder<Block, ChairBlock> WHITE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> ORANGE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> MAGENTA_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> LIGHT_BLUE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> YELLOW_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> LIME_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> PINK_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> GRAY_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> LIGHT_GRAY_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> CYAN_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> PURPLE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> BLUE_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> BROWN_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> GREEN_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> RED_CHAIR;
   public static final DeferredHolder<Block, ChairBlock> BLACK_CHAIR;

   /**
    * Vending machines and healers come from the machines package. Their holders are typed as
    * VendingMachineBlock and HealerBlock so machine-specific members are reachable through get()
    * without a cast.
    */
   public static final DeferredHolder<Block, VendingMachineBlock> WHITE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> ORANGE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> MAGENTA_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> LIGHT_BLUE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> YELLOW_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> LIME_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> PINK_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> GRAY_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> LIGHT_GRAY_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> CYAN_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> PURPLE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> BLUE_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> BROWN_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> GREEN_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> RED_VENDING_MACHINE;
   public static final DeferredHolder<Block, VendingMachineBlock> BLACK_VENDING_MACHINE;

   /**
    * Healers close the list. Any family added after this point should still follow the 16-colour
    * order used above.
    */
   public static final DeferredHolder<Block, HealerBlock> WHITE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> ORANGE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> MAGENTA_HEALER;
   public static final DeferredHolder<Block, HealerBlock> LIGHT_BLUE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> YELLOW_HEALER;
   public static final DeferredHolder<Block, HealerBlock> LIME_HEALER;
   public static final DeferredHolder<Block, HealerBlock> PINK_HEALER;
   public static final DeferredHolder<Block, HealerBlock> GRAY_HEALER;
   public static final DeferredHolder<Block, HealerBlock> LIGHT_GRAY_HEALER;
   public static final DeferredHolder<Block, HealerBlock> CYAN_HEALER;
   public static final DeferredHolder<Block, HealerBlock> PURPLE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> BLUE_HEALER;
   public static final DeferredHolder<Block, HealerBlock> BROWN_HEALER;
   public static final DeferredHolder<Block, HealerBlock> GREEN_HEALER;
   public static final DeferredHolder<Block, HealerBlock> RED_HEALER;
   public static final DeferredHolder<Block, HealerBlock> BLACK_HEALER;
   //@formatter:on
}
