/*
 * Finds the mod's element classes through Forge's ASM data at pre-init, constructs each one with
 * this shared instance, orders them by sort id and then lets each fill the public block and item
 * supplier lists. The getters return those same lists rather than copies, so whatever the elements
 * add is what callers see. The base ModElement hooks do nothing until a subclass overrides them.
 */
package net.mcreator.wild_area;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Collects the mod's elements (every class tagged with ModElement.Tag) and what they add: the
 * suppliers of their blocks and items, built when the registry events run.
 */
public class ElementsTheWildArea {
    public final List<ModElement> elements = new ArrayList<>();
    public final List<Supplier<Block>> blocks = new ArrayList<>();
    public final List<Supplier<Item>> items = new ArrayList<>();

    public ElementsTheWildArea() {
    }

    /**
     * Constructs each tagged element with this instance, sorts them by sort id and lets each add its
     * blocks and items.
     */
    public void preInit(FMLPreInitializationEvent event) {
        try {
            for (ASMDataTable.ASMData asmData : event.getAsmData().getAll(ModElement.Tag.class.getName())) {
                // Class.forName initialises the class here; a name that cannot be found ends in
                // the RuntimeException below.
                Class<?> clazz = Class.forName(asmData.getClassName());
                // Only direct subclasses of ModElement are built, so a tagged class that extends
                // another element class, or no element class at all, is skipped without notice.
                if (clazz.getSuperclass() == ElementsTheWildArea.ModElement.class)
                    elements.add((ElementsTheWildArea.ModElement) clazz.getConstructor(this.getClass()).newInstance(this));
            }
        } catch (ReflectiveOperationException e) {
            // Stops pre-init at the first class that cannot be built, such as one with no public
            // constructor taking ElementsTheWildArea or one whose constructor throws.
            throw new RuntimeException("Could not load the mod elements", e);
        }
        // Sorting has to come before initElements so that blocks and items are added in sort-id
        // order; the sort is stable, so elements with equal ids keep their discovery order.
        Collections.sort(elements);
        elements.forEach(ElementsTheWildArea.ModElement::initElements);
    }

    public List<ModElement> getElements() {
        return elements;
    }

    public List<Supplier<Block>> getBlocks() {
        return blocks;
    }

    public List<Supplier<Item>> getItems() {
        return items;
    }

    public static class ModElement implements Comparable<ModElement> {
        @Retention(RetentionPolicy.RUNTIME)
        public @interface Tag {
        }

        /**
         * The shared instance, through which an element adds to the blocks and items lists.
         */
        protected final ElementsTheWildArea elements;
        protected final int sortid;

        public ModElement(ElementsTheWildArea elements, int sortid) {
            this.elements = elements;
            this.sortid = sortid;
        }

        /**
         * Called once for each element in preInit, after sorting.
         */
        public void initElements() {
        }

        public void init(FMLInitializationEvent event) {
        }

        @SideOnly(Side.CLIENT)
        public void registerModels(ModelRegistryEvent event) {
        }

        @Override
        public int compareTo(ModElement other) {
            // Orders ascending: sortid 3 against 7 gives -4, so 3 comes first.
            return this.sortid - other.sortid;
        }
    }
}
