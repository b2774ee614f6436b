/*
 * Draws server-synced cosmetics on each player: hats, backpacks and wrist plushes built from many
 * small tinted boxes, a Pixelmon statue mascot for each filled slot, and an optional Pokémon
 * floating above the head. accept stores each player's latest AppearanceSync.Equipment by UUID.
 * render runs once per player per frame as a renderer layer: it reads that map, gets box geometry
 * lazily through model (cached per item id), and creates statue entities on demand (cached per
 * player and slot). Every geometry helper appends pieces to a shared output list, so call order
 * inside a builder sets draw order. logout empties the per-player caches but keeps built geometry.
 * Setup attaches one instance of this layer to each player skin renderer while renderers are set
 * up.
 */
package local.pixelmonserverkorean.appearance.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import local.pixelmonserverkorean.appearance.AppearanceSync;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * The owning PlayerRenderer calls render with the player's animated model. The static maps below
 * are shared by every instance, one instance per skin renderer.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "pixelmonserverkorean")
public final class Wearables extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>
{
    /**
     * Selects the palette, the mascot species and the ornaments for a theme. It is derived from an
     * item id by theme() on each use and is never stored.
     */
    private enum Theme
    {
        EEVEE,
        SYLVEON,
        FLAREON,
        GLACEON,
        UMBREON,
        JOLTEON
    }

    /**
     * Six RGB values without alpha; part() ORs in 0xFF000000 before a piece is stored. main covers
     * the large panels, and builders spread the other five over trims, shadows, glowing gems and
     * eyes.
     */
    private record Colors(int main, int secondary, int trim, int dark, int glow, int eye)
    {
    }

    /**
     * A material only chooses a texture. Colour comes from each piece, so the same texture is
     * tinted differently per theme.
     */
    private enum Material
    {
        FABRIC("fabric"),
        LEATHER("leather"),
        PLUSH("plush"),
        SATIN("satin"),
        METAL("metal"),
        GEM("gem");

        private final ResourceLocation texture;

        Material(String name)
        {
            this.texture = ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean",
                    "textures/cosmetics/" + name + ".png");
        }
    }

    /**
     * A baked single-box ModelPart with its opaque ARGB tint. glow makes draw use full-bright
     * light instead of world light, and material picks the texture and therefore the render
     * buffer.
     */
    private record Piece(ModelPart model, int color, boolean glow, Material material)
    {
    }

    /**
     * data keeps the exact NBT text the statue was built from, so accept can detect when the
     * synced Pokémon changes.
     */
    private record Mounted(String data, StatueEntity entity)
    {
    }

    /**
     * species is compared against the species derived from the current item id to decide whether
     * the cached statue can be reused.
     */
    private record Mascot(String species, StatueEntity entity)
    {
    }

    /**
     * Latest equipment per player, written by accept and read by render. A player with no entry
     * gets nothing drawn by this layer.
     */
    private static final Map<UUID, AppearanceSync.Equipment> EQUIPMENT = new HashMap<>();
    /**
     * Floating Pokémon statue per player. render rebuilds it when it is missing or belongs to
     * another level; accept, logout or a render failure drop it.
     */
    private static final Map<UUID, Mounted> MOUNTS = new HashMap<>();
    /**
     * Keyed by player UUID, a colon and the slot name (head, back or hand), so one player holds up
     * to three independent mascots.
     */
    private static final Map<String, Mascot> MASCOTS = new HashMap<>();
    /**
     * Built geometry keyed by the full item id. Nothing here evicts entries, so each distinct id
     * is built once and reused from then on.
     */
    private static final Map<String, List<Piece>> MODELS = new HashMap<>();

    public Wearables(PlayerRenderer renderer)
    {
        super(renderer);
    }

    /**
     * Replaces the player's equipment wholesale. equipment.player() must be a UUID string;
     * otherwise UUID.fromString throws and nothing is stored. A cached mount survives only if its
     * NBT text equals the new pokemon string. Resending identical data keeps the existing statue.
     * Any change, including a switch to a blank string, discards it for render to rebuild or skip.
     */
    public static void accept(AppearanceSync.Equipment equipment)
    {
        UUID player = UUID.fromString(equipment.player());
        EQUIPMENT.put(player, equipment);
        Mounted mounted = MOUNTS.get(player);
        if (mounted != null && !mounted.data.equals(equipment.pokemon()))
        {
            MOUNTS.remove(player);
        }
    }

    /**
     * Clears the per-player maps on disconnect so statues bound to the old level and equipment
     * from the previous connection are not reused. MODELS is left alone because geometry depends
     * only on the item id.
     */
    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event)
    {
        EQUIPMENT.clear();
        MOUNTS.clear();
        MASCOTS.clear();
    }

    /**
     * Listens on the mod event bus, where the renderer AddLayers event is posted, unlike the
     * game-bus logout handler above.
     */
    @EventBusSubscriber(value = Dist.CLIENT, modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
    public static final class Setup
    {
        /**
         * Adds one Wearables layer to the renderer of every player skin model the event reports. A
         * skin with no renderer is skipped.
         */
        @SubscribeEvent
        public static void layers(EntityRenderersEvent.AddLayers event)
        {
            for (PlayerSkin.Model model : event.getSkins())
            {
                PlayerRenderer renderer = event.getSkin(model);
                if (renderer != null)
                {
                    try
                    {
                        // addLayer is looked up on LivingEntityRenderer, where it is declared, and
                        // made accessible before being invoked on the player renderer. Any
                        // reflection failure is rethrown unchecked, which stops renderer setup
                        // rather than leaving players without the layer.
                        Method method = LivingEntityRenderer.class.getDeclaredMethod("addLayer",
                                RenderLayer.class);
                        method.setAccessible(true);
                        method.invoke(renderer, new Wearables(renderer));
                    }
                    catch (ReflectiveOperationException exception)
                    {
                        throw new IllegalStateException("치장 렌더러 연결 실패", exception);
                    }
                }
            }
        }
    }

    /**
     * PartPose takes radians, while every builder here writes angles in degrees.
     */
    private static float rad(float degrees)
    {
        return (float) Math.toRadians(degrees);
    }

    /**
     * Bakes a standalone ModelPart holding one w×h×d box centred on its own origin. The box is
     * then centred on (x, y, z), and rotations turn it about that centre. Units are pixels of the
     * anchor part, sixteen to a block. UVs start at 0,0 of a 16×16 texture space. The colour gains
     * a full alpha byte: 0x9A6037 becomes 0xFF9A6037.
     */
    private static Piece part(float x, float y, float z, float w, float h, float d,
                              float rx, float ry, float rz, int color, boolean glow, Material material)
    {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("part",
                CubeListBuilder.create().texOffs(0, 0).addBox(-w / 2F, -h / 2F, -d / 2F, w, h, d),
                PartPose.offsetAndRotation(x, y, z, rad(rx), rad(ry), rad(rz)));
        return new Piece(LayerDefinition.create(mesh, 16, 16).bakeRoot(), 0xFF000000 | color, glow, material);
    }

    /**
     * Unrotated, non-glowing fabric box. The overload below adds rotation in degrees.
     */
    private static void add(List<Piece> out, float x, float y, float z,
                            float w, float h, float d, int color)
    {
        out.add(part(x, y, z, w, h, d, 0F, 0F, 0F, color, false, Material.FABRIC));
    }

    private static void add(List<Piece> out, float x, float y, float z,
                            float w, float h, float d, float rx, float ry, float rz, int color)
    {
        out.add(part(x, y, z, w, h, d, rx, ry, rz, color, false, Material.FABRIC));
    }

    /**
     * Like add, but with a chosen material; these pieces never glow.
     */
    private static void mat(List<Piece> out, float x, float y, float z,
                            float w, float h, float d, int color, Material material)
    {
        out.add(part(x, y, z, w, h, d, 0F, 0F, 0F, color, false, material));
    }

    private static void mat(List<Piece> out, float x, float y, float z,
                            float w, float h, float d, float rx, float ry, float rz,
                            int color, Material material)
    {
        out.add(part(x, y, z, w, h, d, rx, ry, rz, color, false, material));
    }

    /**
     * Apart from ring, the only helpers that set glow. They always use the GEM texture.
     */
    private static void shine(List<Piece> out, float x, float y, float z,
                              float w, float h, float d, int color)
    {
        out.add(part(x, y, z, w, h, d, 0F, 0F, 0F, color, true, Material.GEM));
    }

    private static void shine(List<Piece> out, float x, float y, float z,
                              float w, float h, float d, float rx, float ry, float rz, int color)
    {
        out.add(part(x, y, z, w, h, d, rx, ry, rz, color, true, Material.GEM));
    }

    /**
     * Names are checked in this fixed order, so an id containing more than one takes the first
     * match. An id containing none of them, including any unrelated item, falls back to EEVEE.
     */
    private static Theme theme(String id)
    {
        if (id.contains("님피아")) return Theme.SYLVEON;
        if (id.contains("부스터")) return Theme.FLAREON;
        if (id.contains("글레이시아")) return Theme.GLACEON;
        if (id.contains("블래키")) return Theme.UMBREON;
        if (id.contains("쥬피썬더")) return Theme.JOLTEON;
        return Theme.EEVEE;
    }

    /**
     * The switch is exhaustive over the enum with no default, so a new Theme constant must get a
     * palette here or the switch no longer compiles.
     */
    private static Colors colors(Theme theme)
    {
        return switch (theme)
        {
            case EEVEE -> new Colors(0x9A6037, 0xC9894E, 0xF2D4A2, 0x4B2C20, 0xFFD493, 0x251A18);
            case SYLVEON -> new Colors(0xF4EDF3, 0xEE9FBD, 0x78CAD8, 0x59647A, 0xA8F3FF, 0x315978);
            case FLAREON -> new Colors(0xD75C31, 0xF5A03A, 0xFFDFAD, 0x6B301F, 0xFFB34F, 0x3C241C);
            case GLACEON -> new Colors(0x75C9DD, 0x4199BD, 0xC9F6FA, 0x315C80, 0xBAFAFF, 0x294968);
            case UMBREON -> new Colors(0x232630, 0x373B48, 0xF4D447, 0x11141B, 0xFFE66E, 0xD73C64);
            case JOLTEON -> new Colors(0xF0C83A, 0xFFE66B, 0xF5F3DF, 0x725B1B, 0xFFFF8D, 0x493521);
        };
    }

    /**
     * mascot() passes these names to PokemonSpecificationProxy.create, so each must be a species
     * spec that Pixelmon accepts.
     */
    private static String species(Theme theme)
    {
        return switch (theme)
        {
            case EEVEE -> "Eevee";
            case SYLVEON -> "Sylveon";
            case FLAREON -> "Flareon";
            case GLACEON -> "Glaceon";
            case UMBREON -> "Umbreon";
            case JOLTEON -> "Jolteon";
        };
    }

    /**
     * Square outline of side w centred on (x, y): two bars of length w at y ± w/2 and two of
     * height w at x ± w/2, all t thick and 0.28 deep. For w 2.70, the bars sit 1.35 above, below,
     * left and right of the centre, and the corners overlap by t. glow picks full-bright GEM;
     * otherwise METAL.
     */
    private static void ring(List<Piece> out, float x, float y, float z,
                             float w, float t, int color, boolean glow)
    {
        Material material = glow ? Material.GEM : Material.METAL;
        out.add(part(x, y - w / 2F, z, w, t, 0.28F, 0F, 0F, 0F, color, glow, material));
        out.add(part(x, y + w / 2F, z, w, t, 0.28F, 0F, 0F, 0F, color, glow, material));
        out.add(part(x - w / 2F, y, z, t, w, 0.28F, 0F, 0F, 0F, color, glow, material));
        out.add(part(x + w / 2F, y, z, t, w, 0.28F, 0F, 0F, 0F, color, glow, material));
    }

    /**
     * Every offset and size is multiplied by scale, so one shape serves the hat (0.58, 0.72), bag
     * (0.92) and plush (0.55). It builds a gem knot, two satin loops rolled ±18° to either side,
     * two tails 1.55·scale further down (model Y grows downward), and a metal bead 0.46·scale out
     * in +z.
     */
    private static void bow(List<Piece> out, float x, float y, float z, float scale, Colors c)
    {
        mat(out, x, y, z, 1.15F * scale, 1.15F * scale, 0.80F * scale, c.trim, Material.GEM);
        mat(out, x - 1.25F * scale, y, z + 0.10F * scale, 2.0F * scale, 1.35F * scale,
                0.55F * scale, 0F, 0F, 18F, c.secondary, Material.SATIN);
        mat(out, x + 1.25F * scale, y, z + 0.10F * scale, 2.0F * scale, 1.35F * scale,
                0.55F * scale, 0F, 0F, -18F, c.secondary, Material.SATIN);
        mat(out, x - 0.55F * scale, y + 1.55F * scale, z + 0.15F * scale, 0.75F * scale,
                2.5F * scale, 0.40F * scale, 0F, 0F, 13F, c.trim, Material.SATIN);
        mat(out, x + 0.55F * scale, y + 1.55F * scale, z + 0.15F * scale, 0.75F * scale,
                2.5F * scale, 0.40F * scale, 0F, 0F, -13F, c.secondary, Material.SATIN);
        mat(out, x, y, z + 0.46F * scale, 0.48F * scale, 0.48F * scale, 0.22F * scale,
                c.glow, Material.METAL);
    }

    /**
     * Builds a square turned 45° about Z with a 52% inset in front of it on the side z points to. For
     * example, depth 0.18 puts the inset 0.094 out while the base face is at 0.09, so the inset
     * (depth 0.063) pokes through. With glow set, the inset is a full-bright gem.
     */
    private static void diamond(List<Piece> out, float x, float y, float z,
                                float size, float depth, int color, int shine, boolean glow)
    {
        // If z is exactly 0.0F, copySign gives a positive offset and the inset faces +z; a -0.0F
        // would send it toward −z.
        mat(out, x, y, z, size, size, depth, 0F, 0F, 45F, color, Material.METAL);
        if (glow)
        {
            // Glowing insets go through shine and are lit full-bright. The branch below uses the
            // same GEM texture but takes world light.
            shine(out, x, y, z + Math.copySign(depth * 0.52F, z), size * 0.52F, size * 0.52F, depth * 0.35F,
                    0F, 0F, 45F, shine);
        }
        else
        {
            mat(out, x, y, z + Math.copySign(depth * 0.52F, z), size * 0.52F, size * 0.52F, depth * 0.35F,
                    0F, 0F, 45F, shine, Material.GEM);
        }
    }

    private static void ears(List<Piece> out, Theme theme, float y, float z, Colors c)
    {
        float spread = theme == Theme.JOLTEON ? 3.15F : 2.65F;
        for (int side : new int[]{-1, 1})
        {
            float roll = side * (theme == Theme.GLACEON ? 12 : theme == Theme.SYLVEON ? 8 : 5);
            int outer = theme == Theme.SYLVEON ? c.main : c.main;
            int inner = theme == Theme.UMBREON ? c.trim : theme == Theme.JOLTEON ? c.dark : c.secondary;
            mat(out, side * spread, y, z, 2.15F, 5.8F, 1.7F, 0F, 0F, roll, outer, Material.PLUSH);
            mat(out, side * (spread + 0.18F), y - 0.45F, z - 0.86F, 1.05F, 4.15F, 0.28F,
                    0F, 0F, roll, inner, Material.SATIN);
            mat(out, side * (spread + 0.28F), y - 2.65F, z, 1.45F, 1.7F, 1.35F,
                    0F, 0F, roll, outer, Material.PLUSH);
            if (theme == Theme.UMBREON)
            {
                shine(out, side * (spread + 0.18F), y - 1.55F, z - 1.0F, 1.05F, 0.55F, 0.22F,
                        0F, 0F, roll, c.glow);
            }
        }
    }

    /**
     * Three plush strips fanned at −28°, 5° and 28°, stepped 1.15·scale and 2.25·scale in +x. (x,
     * y, z) is the centre of the left strip, not of the whole tuft.
     */
    private static void tuft(List<Piece> out, float x, float y, float z, float scale, int color)
    {
        mat(out, x, y, z, 1.0F * scale, 2.7F * scale, 0.65F * scale, 0F, 0F, -28F, color, Material.PLUSH);
        mat(out, x + 1.15F * scale, y + 0.18F * scale, z, 1.0F * scale, 2.5F * scale,
                0.65F * scale, 0F, 0F, 5F, color, Material.PLUSH);
        mat(out, x + 2.25F * scale, y + 0.28F * scale, z, 1.0F * scale, 2.4F * scale,
                0.65F * scale, 0F, 0F, 28F, color, Material.PLUSH);
    }

    /**
     * Rectangular outline like ring, but with its own height, a caller-chosen material and a fixed
     * depth of 0.22. Bars meet at the corners and overlap by t.
     */
    private static void frame(List<Piece> out, float x, float y, float z,
                              float w, float h, float t, int color, Material material)
    {
        mat(out, x, y - h / 2F, z, w, t, 0.22F, color, material);
        mat(out, x, y + h / 2F, z, w, t, 0.22F, color, material);
        mat(out, x - w / 2F, y, z, t, h, 0.22F, color, material);
        mat(out, x + w / 2F, y, z, t, h, 0.22F, color, material);
    }

    /**
     * Centres count small satin squares on (x, y); start is half the row's span. For 7 stitches at
     * 0.58, start is 1.74 and the offsets run −1.74, −1.16 … 1.74. vertical lays the row along Y
     * instead of X. Count 0 adds nothing, and count 1 places one stitch on the centre.
     */
    private static void stitchRow(List<Piece> out, float x, float y, float z,
                                  int count, float spacing, int color, boolean vertical)
    {
        float start = (count - 1) * spacing * 0.5F;
        for (int i = 0; i < count; i++)
        {
            float offset = i * spacing - start;
            mat(out, x + (vertical ? 0F : offset), y + (vertical ? offset : 0F), z,
                    0.28F, 0.28F, 0.16F, color, Material.SATIN);
        }
    }

    /**
     * A bar of the given length plus teeth centred in equal steps: teeth = max(4, floor(length /
     * 0.7)). For length 4.35, 4.35/0.7 ≈ 6.21, so there are 6 teeth, step 0.725, and the first
     * sits at x − 2.175 + 0.3625. Lengths below 2.8 still get 4 teeth. Teeth sit 0.24 higher
     * (smaller Y) and 0.2 further in +z than the bar.
     */
    private static void zipper(List<Piece> out, float x, float y, float z, float length, int color)
    {
        mat(out, x, y, z, length, 0.32F, 0.32F, color, Material.METAL);
        int teeth = Math.max(4, (int) (length / 0.7F));
        float step = length / teeth;
        for (int i = 0; i < teeth; i++)
        {
            mat(out, x - length / 2F + step * (i + 0.5F), y - 0.24F, z + 0.2F,
                    0.28F, 0.50F, 0.22F, color, Material.METAL);
        }
    }

    /**
     * Same centred spacing as stitchRow, but each stud is a full-bright gem.
     */
    private static void studs(List<Piece> out, float x, float y, float z, int count,
                              float spacing, int color, boolean vertical)
    {
        float start = (count - 1) * spacing * 0.5F;
        for (int i = 0; i < count; i++)
        {
            float offset = i * spacing - start;
            shine(out, x + (vertical ? 0F : offset), y + (vertical ? offset : 0F), z,
                    0.24F, 0.24F, 0.18F, color);
        }
    }

    /**
     * Ornaments stacked above the hat crown, mostly between y −10 and −12. The head box's top is y
     * −8 in the vanilla player model, and negative z is the face side. The switch covers all six
     * themes and each case draws only its own set.
     */
    private static void hatCrest(List<Piece> out, Theme theme, Colors c)
    {
        switch (theme)
        {
            case EEVEE ->
            {
                for (int side : new int[]{-1, 1})
                {
                    mat(out, side * 2.55F, -11.15F, 0.35F, 1.05F, 2.75F, 0.72F,
                            0F, 0F, side * 7F, c.main, Material.PLUSH);
                    mat(out, side * 2.62F, -11.12F, -0.05F, 0.46F, 1.90F, 0.16F,
                            0F, 0F, side * 7F, c.secondary, Material.SATIN);
                    mat(out, side * 2.58F, -12.25F, 0.42F, 0.72F, 0.68F, 0.62F,
                            0F, 0F, side * 7F, c.dark, Material.PLUSH);
                }
                tuft(out, -1.55F, -10.55F, -1.55F, 0.42F, c.trim);
            }
            case SYLVEON ->
            {
                mat(out, -2.62F, -11.05F, 0.25F, 0.90F, 2.45F, 0.62F,
                        0F, 0F, -8F, c.main, Material.PLUSH);
                mat(out, -2.62F, -11.08F, -0.08F, 0.38F, 1.70F, 0.15F,
                        0F, 0F, -8F, c.secondary, Material.SATIN);
                bow(out, 2.65F, -10.55F, -1.10F, 0.58F, c);
                mat(out, 2.05F, -9.55F, -1.05F, 0.30F, 2.50F, 0.20F,
                        0F, 0F, 18F, c.secondary, Material.SATIN);
                mat(out, 3.15F, -9.55F, -1.0F, 0.30F, 2.40F, 0.20F,
                        0F, 0F, -16F, c.trim, Material.SATIN);
            }
            case FLAREON ->
            {
                tuft(out, -1.95F, -10.72F, -1.45F, 0.50F, c.trim);
                for (int side : new int[]{-1, 1})
                {
                    mat(out, side * 2.60F, -11.0F, 0.30F, 1.0F, 2.5F, 0.68F,
                            0F, 0F, side * 8F, c.main, Material.PLUSH);
                    mat(out, side * 2.62F, -11.0F, -0.08F, 0.44F, 1.7F, 0.16F,
                            0F, 0F, side * 8F, c.secondary, Material.SATIN);
                }
            }
            case GLACEON ->
            {
                // The large centre diamond takes the trim colour without glowing. Only the two
                // small side diamonds inside the loop glow.
                diamond(out, 0F, -10.82F, -1.15F, 1.35F, 0.28F, c.dark, c.trim, false);
                for (int side : new int[]{-1, 1})
                {
                    mat(out, side * 2.70F, -10.85F, 0.28F, 0.90F, 2.35F, 0.60F,
                            0F, 0F, side * 12F, c.secondary, Material.PLUSH);
                    diamond(out, side * 2.72F, -11.75F, -0.08F, 0.52F, 0.18F,
                            c.dark, c.glow, true);
                }
            }
            case UMBREON ->
            {
                for (int side : new int[]{-1, 1})
                {
                    mat(out, side * 2.55F, -11.18F, 0.30F, 0.90F, 2.80F, 0.66F,
                            0F, 0F, side * 5F, c.main, Material.PLUSH);
                    shine(out, side * 2.56F, -11.45F, -0.08F, 0.50F, 0.34F, 0.16F,
                            0F, 0F, side * 5F, c.glow);
                }
                // A glowing ring centred on the crest at z −1.35, drawn after the two side ears.
                ring(out, 0F, -10.62F, -1.35F, 1.55F, 0.20F, c.glow, true);
            }
            case JOLTEON ->
            {
                for (int side : new int[]{-1, 1})
                {
                    mat(out, side * 2.70F, -10.98F, 0.30F, 0.95F, 2.35F, 0.65F,
                            0F, 0F, side * 10F, c.main, Material.PLUSH);
                    mat(out, side * 2.72F, -11.0F, -0.08F, 0.42F, 1.55F, 0.15F,
                            0F, 0F, side * 10F, c.dark, Material.SATIN);
                }
                bolt(out, 0F, -10.58F, -1.45F, 0.58F, c);
                mat(out, -1.35F, -10.55F, -1.20F, 0.52F, 1.50F, 0.28F,
                        0F, 0F, -38F, c.trim, Material.METAL);
                mat(out, 1.35F, -10.55F, -1.20F, 0.52F, 1.50F, 0.28F,
                        0F, 0F, 38F, c.trim, Material.METAL);
            }
        }
    }

    /**
     * Fittings shared by all themes: two layered top plates, a glowing strip at z −4.48 just past
     * the face, side buckles at x ±4.18 outside the head's ±4 sides, each with two glowing rivets,
     * and four studs across the top.
     */
    private static void hatHardware(List<Piece> out, Colors c)
    {
        mat(out, 0F, -10.05F, 0.15F, 6.4F, 0.22F, 5.9F, c.secondary, Material.SATIN);
        mat(out, 0F, -10.18F, 0.15F, 5.55F, 0.18F, 5.05F, c.dark, Material.LEATHER);
        mat(out, 0F, -8.15F, -4.48F, 5.0F, 0.16F, 0.16F, c.glow, Material.METAL);
        for (int side : new int[]{-1, 1})
        {
            mat(out, side * 4.18F, -8.12F, -1.20F, 0.22F, 1.95F, 1.70F, c.trim, Material.METAL);
            shine(out, side * 4.22F, -7.45F, -1.22F, 0.26F, 0.26F, 0.20F, c.glow);
            shine(out, side * 4.22F, -8.78F, -1.22F, 0.26F, 0.26F, 0.20F, c.glow);
        }
        for (float x : new float[]{-2.25F, -0.75F, 0.75F, 2.25F})
        {
            shine(out, x, -9.98F, -2.40F, 0.22F, 0.22F, 0.14F, c.glow);
        }
    }

    /**
     * Hardware in the body part's space, where +z is the wearer's back. Strap anchors, a cross
     * strap and two buckle diamonds sit near z 3.8–4.1. A two-layer frame with crossed satin
     * ribbons sits on the outer face around z 6.2–6.4. There is also a leather top flap at y 8.55
     * and two metal side clips.
     */
    private static void packHardware(List<Piece> out, Colors c)
    {
        mat(out, -1.65F, -0.25F, 3.80F, 0.55F, 2.0F, 0.55F, 0F, 0F, -18F, c.dark, Material.LEATHER);
        mat(out, 1.65F, -0.25F, 3.80F, 0.55F, 2.0F, 0.55F, 0F, 0F, 18F, c.dark, Material.LEATHER);
        mat(out, 0F, -1.0F, 3.82F, 2.95F, 0.52F, 0.55F, c.secondary, Material.LEATHER);
        for (int side : new int[]{-1, 1})
        {
            diamond(out, side * 1.65F, 0.55F, 4.08F, 0.42F, 0.16F, c.dark, c.glow, false);
        }

        frame(out, 0F, 5.25F, 6.24F, 4.75F, 3.72F, 0.16F, c.trim, Material.SATIN);
        frame(out, 0F, 5.25F, 6.34F, 4.25F, 3.18F, 0.12F, c.dark, Material.LEATHER);
        for (int side : new int[]{-1, 1})
        {
            // The two ribbons on each side roll in opposite directions (side·28° and −side·28°),
            // so the four strips form crossing pairs.
            mat(out, side * 1.30F, 5.30F, 6.40F, 0.18F, 3.6F, 0.12F,
                    0F, 0F, side * 28F, c.trim, Material.SATIN);
            mat(out, side * 2.20F, 5.30F, 6.40F, 0.18F, 2.7F, 0.12F,
                    0F, 0F, -side * 28F, c.secondary, Material.SATIN);
        }

        mat(out, 0F, 8.55F, 4.20F, 5.45F, 0.42F, 2.45F, c.dark, Material.LEATHER);
        for (int side : new int[]{-1, 1})
        {
            diamond(out, side * 2.65F, 8.50F, 5.50F, 0.45F, 0.16F, c.dark, c.glow, false);
            mat(out, side * 3.85F, 4.00F, 5.18F, 0.42F, 1.55F, 0.34F,
                    0F, 0F, side * 8F, c.trim, Material.METAL);
        }
    }

    /**
     * Outer shell of the pack: top and bottom leather bands, side panels rolled ±5° with glowing
     * rivets, and a layered pocket at z 6.2–7.0 on the outermost face with a zipper, frame, stitch
     * row and two diamonds.
     */
    private static void packShellDetails(List<Piece> out, Colors c)
    {
        // 플라스틱 셸이 아니라 부드러운 천/가죽 면으로 보이도록 주요 분할을 둡니다.
        mat(out, 0F, 1.38F, 3.78F, 5.30F, 0.72F, 3.55F, c.secondary, Material.LEATHER);
        mat(out, 0F, 8.58F, 3.78F, 5.75F, 0.66F, 3.42F, c.dark, Material.LEATHER);

        for (int side : new int[]{-1, 1})
        {
            mat(out, side * 3.45F, 3.55F, 4.02F, 0.86F, 2.45F, 3.15F,
                    0F, 0F, side * 5F, c.secondary, Material.LEATHER);
            mat(out, side * 3.58F, 6.45F, 4.02F, 0.90F, 2.90F, 3.18F,
                    0F, 0F, -side * 5F, c.dark, Material.LEATHER);
            mat(out, side * 3.82F, 5.02F, 5.38F, 0.34F, 4.15F, 0.34F,
                    0F, 0F, side * 3F, c.trim, Material.METAL);
            shine(out, side * 3.84F, 3.30F, 5.58F, 0.28F, 0.28F, 0.20F, c.glow);
            shine(out, side * 3.84F, 6.75F, 5.58F, 0.28F, 0.28F, 0.20F, c.glow);
        }

        // 하단 포켓은 단순한 사각형이 아니라 부드러운 가방처럼 겹쳐 보이게 처리한다.
        mat(out, 0F, 6.08F, 6.22F, 5.20F, 2.72F, 1.02F, c.secondary, Material.FABRIC);
        mat(out, 0F, 4.78F, 6.62F, 4.92F, 0.58F, 0.70F, c.dark, Material.LEATHER);
        zipper(out, 0F, 4.58F, 6.98F, 4.35F, c.trim);
        frame(out, 0F, 6.08F, 6.76F, 4.72F, 2.35F, 0.18F, c.trim, Material.SATIN);
        stitchRow(out, 0F, 7.12F, 6.92F, 7, 0.58F, c.trim, false);
        for (int side : new int[]{-1, 1})
        {
            diamond(out, side * 2.15F, 6.95F, 6.98F, 0.42F, 0.14F, c.dark, c.glow, false);
        }
    }

    /**
     * Four leather walls around the arm at y 9.90, near the hand end of an arm part that spans y
     * −2 to 10 in the vanilla model. A glowing badge sits on the −z side. A chain of three satin
     * links, each rolled more steeply, steps out toward −z and ends in a glowing diamond.
     */
    private static void wristCuff(List<Piece> out, Colors c)
    {
        float y = 9.90F;
        mat(out, 0F, y, -2.30F, 5.10F, 1.16F, 0.36F, c.dark, Material.LEATHER);
        mat(out, 0F, y, 2.30F, 5.10F, 1.16F, 0.36F, c.dark, Material.LEATHER);
        mat(out, -2.36F, y, 0F, 0.36F, 1.16F, 4.55F, c.secondary, Material.LEATHER);
        mat(out, 2.36F, y, 0F, 0.36F, 1.16F, 4.55F, c.secondary, Material.LEATHER);
        frame(out, 0F, y, -2.56F, 2.35F, 0.82F, 0.14F, c.trim, Material.METAL);
        diamond(out, 0F, y, -2.72F, 0.64F, 0.18F, c.dark, c.glow, true);

        mat(out, 1.30F, 9.05F, -3.60F, 0.30F, 2.75F, 0.22F,
                0F, 0F, -24F, c.trim, Material.SATIN);
        mat(out, 2.02F, 8.18F, -4.72F, 0.28F, 2.35F, 0.20F,
                0F, 0F, -31F, c.secondary, Material.SATIN);
        mat(out, 2.58F, 7.42F, -5.58F, 0.24F, 1.55F, 0.18F,
                0F, 0F, -36F, c.trim, Material.SATIN);
        diamond(out, 2.82F, 6.86F, -6.20F, 0.50F, 0.16F, c.dark, c.glow, true);
    }

    /**
     * Brim at height y in front of the face: a centre slate, two side slates turned ±9° about Y,
     * and a front lip pitched −9°. Under them, 0.27–0.30 lower because Y grows downward, a thinner
     * dark satin layer follows the same angles. Stitches and two glowing end studs finish it.
     */
    private static void curvedBrim(List<Piece> out, float y, Colors c)
    {
        // 챙을 두꺼운 블록이 아니라 살짝 휘어진 슬레이트처럼 쌓아 모서리를 숨깁니다.
        mat(out, 0F, y, -5.18F, 4.45F, 0.48F, 2.50F, c.secondary, Material.LEATHER);
        mat(out, -3.12F, y + 0.03F, -4.86F, 2.45F, 0.46F, 2.15F,
                0F, -9F, -1F, c.secondary, Material.LEATHER);
        mat(out, 3.12F, y + 0.03F, -4.86F, 2.45F, 0.46F, 2.15F,
                0F, 9F, 1F, c.secondary, Material.LEATHER);
        mat(out, 0F, y + 0.08F, -6.42F, 4.15F, 0.38F, 0.82F,
                -9F, 0F, 0F, c.secondary, Material.LEATHER);
        mat(out, -3.02F, y + 0.08F, -6.02F, 2.15F, 0.36F, 0.78F,
                -8F, -12F, -1F, c.secondary, Material.LEATHER);
        mat(out, 3.02F, y + 0.08F, -6.02F, 2.15F, 0.36F, 0.78F,
                -8F, 12F, 1F, c.secondary, Material.LEATHER);

        // 색상이 다른 안쪽 테두리로 각이 진 모서리를 감싸 부드럽게 보이게 합니다.
        mat(out, 0F, y + 0.27F, -5.02F, 4.25F, 0.18F, 2.24F, c.dark, Material.SATIN);
        mat(out, -3.05F, y + 0.29F, -4.73F, 2.22F, 0.18F, 1.95F,
                0F, -9F, -1F, c.dark, Material.SATIN);
        mat(out, 3.05F, y + 0.29F, -4.73F, 2.22F, 0.18F, 1.95F,
                0F, 9F, 1F, c.dark, Material.SATIN);
        mat(out, 0F, y + 0.30F, -6.44F, 3.92F, 0.14F, 0.62F,
                -9F, 0F, 0F, c.dark, Material.SATIN);
        stitchRow(out, 0F, y - 0.18F, -6.36F, 7, 0.62F, c.trim, false);
        for (int side : new int[]{-1, 1})
        {
            shine(out, side * 4.03F, y - 0.08F, -5.30F, 0.26F, 0.26F, 0.22F, c.glow);
        }
    }

    /**
     * Scaled paw: a plush pad, four glowing toe beans in a row 0.78·scale above it (smaller Y is
     * higher), and a small leather mark 0.08·scale toward −z.
     */
    private static void paw(List<Piece> out, float x, float y, float z, float scale, Colors c)
    {
        mat(out, x, y, z, 1.15F * scale, 0.88F * scale, 0.25F * scale,
                c.trim, Material.PLUSH);
        for (float offset : new float[]{-0.78F, -0.26F, 0.26F, 0.78F})
        {
            shine(out, x + offset * scale, y - 0.78F * scale, z - 0.02F * scale,
                    0.38F * scale, 0.48F * scale, 0.22F * scale, c.glow);
        }
        mat(out, x, y + 0.18F * scale, z - 0.08F * scale, 0.52F * scale, 0.30F * scale,
                0.16F * scale, c.dark, Material.LEATHER);
    }

    /**
     * Three metal segments rolled −32°, 31° and −29°. Their centres step right and downward from
     * (−0.72, −0.72)·scale to (0.58, 0.76)·scale, forming a zigzag. A glowing core sits 0.20·scale
     * toward −z.
     */
    private static void bolt(List<Piece> out, float x, float y, float z, float scale, Colors c)
    {
        mat(out, x - 0.72F * scale, y - 0.72F * scale, z, 0.68F * scale, 1.90F * scale,
                0.34F * scale, 0F, 0F, -32F, c.trim, Material.METAL);
        mat(out, x + 0.02F * scale, y + 0.06F * scale, z, 0.66F * scale, 1.72F * scale,
                0.34F * scale, 0F, 0F, 31F, c.trim, Material.METAL);
        mat(out, x + 0.58F * scale, y + 0.76F * scale, z, 0.56F * scale, 1.45F * scale,
                0.30F * scale, 0F, 0F, -29F, c.secondary, Material.METAL);
        shine(out, x, y, z - 0.20F * scale, 0.32F * scale, 0.32F * scale, 0.16F * scale,
                c.glow);
    }

    /**
     * Hat in the head part's space. Four fabric slabs narrowing from 8.72 to 7.60 wide rise from y
     * −7.32, just under the head top at −8, to −9.38 above it. Being wider than the 8-pixel head,
     * they wrap its upper edge. Then come side bands, a front frame at z −4.18 just past the face,
     * stitching, studs, the brim at y −6.72, the shared hardware and crest, and finally a badge
     * for each theme.
     */
    private static void hat(List<Piece> out, String id)
    {
        Theme theme = theme(id);
        Colors c = colors(theme);

        // 원통형 상자가 아니라 겹겹의 패널을 쌓아 헬멧의 곡면과 각진 모서리를 감춘다.
        mat(out, 0F, -7.32F, 0.10F, 8.72F, 0.82F, 8.32F, c.main, Material.FABRIC);
        mat(out, 0F, -8.08F, 0.08F, 8.48F, 0.78F, 8.10F, c.main, Material.FABRIC);
        mat(out, 0F, -8.78F, 0.06F, 8.08F, 0.72F, 7.76F, c.main, Material.FABRIC);
        mat(out, 0F, -9.38F, 0.04F, 7.60F, 0.54F, 7.32F, c.main, Material.FABRIC);
        mat(out, 0F, -9.58F, 0.05F, 7.30F, 0.38F, 7.15F, c.trim, Material.SATIN);
        mat(out, 0F, -7.02F, 0.20F, 7.85F, 0.34F, 7.55F, c.dark, Material.LEATHER);
        mat(out, -4.12F, -8.18F, 0.15F, 0.44F, 2.15F, 6.95F, c.dark, Material.LEATHER);
        mat(out, 4.12F, -8.18F, 0.15F, 0.44F, 2.15F, 6.95F, c.dark, Material.LEATHER);
        mat(out, -3.82F, -8.20F, -3.72F, 0.92F, 2.00F, 0.62F, 0F, -28F, 0F, c.secondary, Material.LEATHER);
        mat(out, 3.82F, -8.20F, -3.72F, 0.92F, 2.00F, 0.62F, 0F, 28F, 0F, c.secondary, Material.LEATHER);
        mat(out, 0F, -8.36F, 4.06F, 7.15F, 2.00F, 0.38F, c.secondary, Material.LEATHER);
        frame(out, 0F, -8.18F, -4.18F, 6.45F, 1.70F, 0.24F, c.trim, Material.SATIN);
        // Nine stitches at 0.68 spacing span ±2.72 around the centre, inside the 6.45-wide front
        // frame.
        stitchRow(out, 0F, -9.00F, -4.39F, 9, 0.68F, c.trim, false);
        stitchRow(out, -3.36F, -8.15F, -4.40F, 4, 0.50F, c.trim, true);
        stitchRow(out, 3.36F, -8.15F, -4.40F, 4, 0.50F, c.trim, true);
        studs(out, 0F, -7.38F, -4.43F, 7, 0.90F, c.glow, false);
        curvedBrim(out, -6.72F, c);
        mat(out, 0F, -9.82F, 0.05F, 2.90F, 0.24F, 2.80F, c.dark, Material.LEATHER);
        for (int side : new int[]{-1, 1})
        {
            mat(out, side * 2.95F, -9.52F, 0.15F, 1.05F, 0.30F, 5.25F, c.secondary, Material.SATIN);
            shine(out, side * 3.45F, -9.70F, -2.20F, 0.30F, 0.30F, 0.24F, c.glow);
        }
        hatHardware(out, c);
        hatCrest(out, theme, c);

        // Each theme's badge sits at about z −4.4 to −4.6, just in front of the front frame and
        // the studs.
        switch (theme)
        {
            case EEVEE ->
            {
                tuft(out, -2.35F, -9.40F, -3.95F, 0.60F, c.trim);
                paw(out, 0F, -8.12F, -4.44F, 0.84F, c);
                mat(out, -2.45F, -8.14F, -4.47F, 0.72F, 0.24F, 0.18F,
                        c.dark, Material.LEATHER);
                mat(out, 2.45F, -8.14F, -4.47F, 0.72F, 0.24F, 0.18F,
                        c.dark, Material.LEATHER);
                for (int side : new int[]{-1, 1})
                {
                    mat(out, side * 3.45F, -8.05F, 2.90F, 0.36F, 1.35F, 0.28F,
                            0F, 0F, side * 18F, c.trim, Material.SATIN);
                }
            }
            case SYLVEON ->
            {
                bow(out, 3.00F, -8.95F, -4.00F, 0.72F, c);
                mat(out, -3.00F, -8.75F, -1.90F, 0.48F, 4.15F, 0.30F,
                        0F, 0F, -18F, c.secondary, Material.SATIN);
                mat(out, -2.45F, -8.55F, -1.95F, 0.30F, 3.75F, 0.24F,
                        0F, 0F, -18F, c.trim, Material.SATIN);
                // The centre diamond here uses trim as its base colour and a glowing inset, while
                // the two side gems use secondary and trim as their glow colours.
                diamond(out, 0F, -8.13F, -4.45F, 1.05F, 0.22F, c.trim, c.glow, true);
                shine(out, -2.45F, -8.12F, -4.46F, 0.34F, 0.34F, 0.20F, c.secondary);
                shine(out, 2.45F, -8.12F, -4.46F, 0.34F, 0.34F, 0.20F, c.trim);
            }
            case FLAREON ->
            {
                tuft(out, -2.55F, -9.40F, -4.02F, 0.68F, c.trim);
                tuft(out, -2.15F, -9.82F, -0.90F, 0.50F, c.secondary);
                mat(out, 0F, -8.12F, -4.45F, 4.70F, 0.48F, 0.24F, c.trim, Material.PLUSH);
                mat(out, -3.05F, -8.15F, -4.42F, 0.60F, 1.58F, 0.30F,
                        0F, 0F, -35F, c.secondary, Material.METAL);
                mat(out, 3.05F, -8.15F, -4.42F, 0.60F, 1.58F, 0.30F,
                        0F, 0F, 35F, c.secondary, Material.METAL);
                diamond(out, 0F, -8.12F, -4.58F, 0.80F, 0.18F, c.secondary, c.glow, true);
            }
            case GLACEON ->
            {
                diamond(out, 0F, -9.20F, -3.70F, 2.0F, 0.34F, c.dark, c.trim, false);
                diamond(out, 0F, -8.12F, -4.50F, 1.0F, 0.22F, c.trim, c.glow, true);
                mat(out, -3.25F, -8.72F, 1.00F, 0.54F, 3.25F, 0.34F,
                        0F, 0F, -14F, c.secondary, Material.SATIN);
                mat(out, 3.25F, -8.72F, 1.00F, 0.54F, 3.25F, 0.34F,
                        0F, 0F, 14F, c.secondary, Material.SATIN);
                for (int side : new int[]{-1, 1})
                {
                    diamond(out, side * 2.35F, -8.15F, -4.47F, 0.48F, 0.16F,
                            c.dark, c.glow, true);
                }
            }
            case UMBREON ->
            {
                ring(out, 0F, -8.12F, -4.50F, 2.70F, 0.36F, c.glow, true);
                mat(out, 0F, -7.50F, -4.55F, 0.72F, 0.28F, 0.20F, c.dark, Material.METAL);
                shine(out, -2.70F, -8.12F, -4.48F, 0.40F, 0.34F, 0.18F, c.glow);
                shine(out, 2.70F, -8.12F, -4.48F, 0.40F, 0.34F, 0.18F, c.glow);
                // UMBREON alone uses the eye colour for a glowing crest gem above the ring.
                diamond(out, 0F, -9.18F, -4.10F, 0.66F, 0.18F, c.dark, c.eye, true);
                studs(out, 0F, -9.45F, 3.72F, 5, 0.95F, c.glow, false);
            }
            case JOLTEON ->
            {
                tuft(out, -2.45F, -9.42F, -4.00F, 0.68F, c.trim);
                mat(out, -3.25F, -8.28F, -4.03F, 0.76F, 1.80F, 0.34F,
                        0F, 0F, -42F, c.secondary, Material.METAL);
                mat(out, 3.25F, -8.28F, -4.03F, 0.76F, 1.80F, 0.34F,
                        0F, 0F, 42F, c.secondary, Material.METAL);
                bolt(out, 0F, -8.12F, -4.53F, 0.82F, c);
                studs(out, 0F, -9.42F, 3.72F, 5, 0.88F, c.glow, false);
            }
        }
    }

    /**
     * Pack core in the body part's space, where the torso spans z −2 to 2 and +z is the back. A
     * main leather block is centred at z 3.72, with top and bottom bands and side walls. Shoulder
     * straps at z −2.32 sit just in front of the chest. A framed outer pocket with zipper and
     * stitching sits at z 5.4–6.1, with side pockets at x ±3.90.
     */
    private static void packBase(List<Piece> out, Colors c)
    {
        // ===== 본체를 둥근 망토 가방처럼 먼저 부풀립니다. =====
        mat(out, 0F, 5.10F, 3.72F, 6.95F, 6.65F, 2.90F, c.main, Material.LEATHER);
        mat(out, 0F, 2.02F, 3.72F, 5.90F, 1.25F, 3.15F, c.secondary, Material.FABRIC);
        mat(out, 0F, 8.18F, 3.72F, 5.95F, 1.02F, 3.08F, c.dark, Material.LEATHER);
        mat(out, -3.48F, 5.15F, 3.72F, 0.72F, 5.55F, 3.10F, c.dark, Material.LEATHER);
        mat(out, 3.48F, 5.15F, 3.72F, 0.72F, 5.55F, 3.10F, c.dark, Material.LEATHER);

        // ===== 어깨끈을 너무 얇지 않은 끈 모양으로 만듭니다. =====
        mat(out, -2.80F, 4.80F, -2.32F, 0.72F, 7.95F, 0.50F,
                0F, 0F, -6F, c.trim, Material.LEATHER);
        mat(out, 2.80F, 4.80F, -2.32F, 0.72F, 7.95F, 0.50F,
                0F, 0F, 6F, c.trim, Material.LEATHER);
        mat(out, -2.15F, 1.20F, -2.22F, 1.15F, 1.30F, 0.62F,
                0F, 0F, -18F, c.dark, Material.LEATHER);
        mat(out, 2.15F, 1.20F, -2.22F, 1.15F, 1.30F, 0.62F,
                0F, 0F, 18F, c.dark, Material.LEATHER);

        // ===== 바깥쪽 미니 포켓은 완성형 포켓으로 보이게 합니다. =====
        mat(out, 0F, 5.25F, 5.40F, 5.45F, 4.55F, 0.62F, c.secondary, Material.FABRIC);
        frame(out, 0F, 5.25F, 5.82F, 5.15F, 4.25F, 0.24F, c.trim, Material.SATIN);
        mat(out, 0F, 5.35F, 5.95F, 4.55F, 3.50F, 0.24F, c.main, Material.PLUSH);
        frame(out, 0F, 5.35F, 6.10F, 4.20F, 3.15F, 0.18F, c.dark, Material.LEATHER);
        zipper(out, 0F, 2.68F, 5.84F, 4.65F, c.dark);
        stitchRow(out, 0F, 7.62F, 5.90F, 8, 0.62F, c.trim, false);
        stitchRow(out, -3.12F, 5.15F, 5.78F, 7, 0.72F, c.trim, true);
        stitchRow(out, 3.12F, 5.15F, 5.78F, 7, 0.72F, c.trim, true);
        mat(out, -3.90F, 6.15F, 4.05F, 1.00F, 2.85F, 1.90F, c.secondary, Material.LEATHER);
        mat(out, 3.90F, 6.15F, 4.05F, 1.00F, 2.85F, 1.90F, c.secondary, Material.LEATHER);
        frame(out, -3.90F, 6.15F, 5.06F, 0.82F, 2.45F, 0.16F, c.trim, Material.SATIN);
        frame(out, 3.90F, 6.15F, 5.06F, 0.82F, 2.45F, 0.16F, c.trim, Material.SATIN);

        for (int side : new int[]{-1, 1})
        {
            mat(out, side * 2.25F, 8.02F, 5.98F, 1.18F, 1.0F, 0.46F,
                    c.dark, Material.METAL);
            diamond(out, side * 2.25F, 8.02F, 6.22F, 0.42F, 0.14F,
                    c.dark, c.glow, false);
            mat(out, side * 1.20F, 2.75F, 6.05F, 0.30F, 0.90F, 0.26F,
                    0F, 0F, side * 12F, c.trim, Material.METAL);
            shine(out, side * 1.20F, 3.20F, 6.12F, 0.28F, 0.28F, 0.18F, c.glow);
        }
    }

    private static void packEars(List<Piece> out, Theme theme, Colors c)
    {
        float spread = theme == Theme.JOLTEON ? 2.95F : 2.55F;
        for (int side : new int[]{-1, 1})
        {
            float roll = side * (theme == Theme.GLACEON ? 12 : theme == Theme.SYLVEON ? 8 : 5);
            add(out, side * spread, -0.55F, 4.15F, 1.55F, 4.10F, 1.45F, 0F, 0F, roll, c.main);
            add(out, side * (spread + 0.12F), -0.80F, 4.92F, 0.72F, 2.85F, 0.25F,
                    0F, 0F, roll,
                    theme == Theme.UMBREON ? c.trim : theme == Theme.JOLTEON ? c.dark : c.secondary);
            if (theme == Theme.UMBREON)
            {
                shine(out, side * (spread + 0.15F), -1.45F, 5.08F, 0.72F, 0.42F, 0.20F,
                        0F, 0F, roll, c.glow);
            }
        }
    }

    /**
     * Only bag calls this, with x about 4.1, beside the pack. Most cases chain pieces rolled to
     * increasingly steep angles. GLACEON ends in a diamond, UMBREON adds a glowing band and
     * JOLTEON uses three segments. The switch covers all six themes.
     */
    private static void tail(List<Piece> out, Theme theme, float x, float y, float z, Colors c)
    {
        switch (theme)
        {
            case EEVEE ->
            {
                add(out, x, y, z, 1.50F, 3.80F, 1.45F, 0F, 0F, -46F, c.secondary);
                add(out, x + 0.95F, y - 1.20F, z + 0.05F, 1.35F, 3.0F, 1.25F,
                        0F, 0F, -64F, c.trim);
            }
            case SYLVEON ->
            {
                add(out, x, y, z, 0.58F, 5.50F, 0.50F, 0F, 0F, -28F, c.secondary);
                add(out, x + 0.62F, y + 0.40F, z + 0.12F, 0.44F, 5.0F, 0.38F,
                        0F, 0F, -28F, c.trim);
            }
            case FLAREON ->
            {
                add(out, x, y, z, 1.85F, 4.20F, 1.75F, 0F, 0F, -45F, c.secondary);
                add(out, x + 0.95F, y - 1.35F, z + 0.08F, 1.55F, 3.30F, 1.50F,
                        0F, 0F, -62F, c.trim);
            }
            case GLACEON ->
            {
                add(out, x, y, z, 1.25F, 4.40F, 1.10F, 0F, 0F, -42F, c.secondary);
                diamond(out, x + 0.85F, y - 1.30F, z + 0.40F, 1.55F, 0.55F, c.dark, c.trim, false);
            }
            case UMBREON ->
            {
                add(out, x, y, z, 1.0F, 4.80F, 1.0F, 0F, 0F, -42F, c.main);
                shine(out, x + 0.55F, y - 1.05F, z + 0.04F, 0.90F, 0.55F, 0.92F,
                        0F, 0F, -42F, c.glow);
            }
            case JOLTEON ->
            {
                add(out, x, y, z, 1.55F, 2.20F, 1.35F, 0F, 0F, -38F, c.main);
                add(out, x + 0.78F, y - 1.35F, z, 1.65F, 2.40F, 1.30F,
                        0F, 0F, -70F, c.secondary);
                add(out, x + 1.50F, y - 2.35F, z, 1.30F, 2.0F, 1.10F,
                        0F, 0F, -46F, c.main);
            }
        }
    }

    /**
     * Every theme gets the same three shared layers before its own case. Every case except SYLVEON
     * adds a tail, and each case ends with glowing studs or a gem badge on the outer face.
     */
    private static void bag(List<Piece> out, String id)
    {
        Theme theme = theme(id);
        Colors c = colors(theme);

        // 몸체와 어깨끈, 금속 장식, 외피 디테일 순서로 쌓습니다.
        packBase(out, c);
        packHardware(out, c);
        packShellDetails(out, c);

        switch (theme)
        {
            case EEVEE ->
            {
                tuft(out, -2.30F, 2.35F, 5.92F, 0.68F, c.trim);
                paw(out, 0F, 5.35F, 6.26F, 0.72F, c);
                tail(out, theme, 4.15F, 6.75F, 4.55F, c);
                diamond(out, 0F, 2.18F, 6.08F, 0.66F, 0.18F, c.secondary, c.trim, false);
                studs(out, 0F, 7.35F, 6.12F, 5, 0.72F, c.glow, false);
            }
            case SYLVEON ->
            {
                bow(out, 0F, 4.95F, 6.18F, 0.92F, c);
                mat(out, -3.85F, 6.15F, 5.22F, 0.62F, 5.45F, 0.46F,
                        0F, 0F, -12F, c.secondary, Material.SATIN);
                mat(out, 3.85F, 6.15F, 5.22F, 0.62F, 5.45F, 0.46F,
                        0F, 0F, 12F, c.trim, Material.SATIN);
                mat(out, -2.35F, 7.95F, 6.08F, 0.48F, 3.75F, 0.30F,
                        0F, 0F, 18F, c.trim, Material.SATIN);
                mat(out, 2.35F, 7.95F, 6.08F, 0.48F, 3.75F, 0.30F,
                        0F, 0F, -18F, c.secondary, Material.SATIN);
                shine(out, 0F, 2.02F, 6.06F, 2.0F, 0.32F, 0.18F, c.glow);
                studs(out, 0F, 7.40F, 6.14F, 5, 0.70F, c.glow, false);
            }
            case FLAREON ->
            {
                tuft(out, -2.35F, 2.22F, 6.02F, 0.72F, c.trim);
                mat(out, 0F, 6.15F, 6.00F, 4.55F, 1.72F, 0.38F,
                        c.trim, Material.PLUSH);
                mat(out, -3.00F, 3.05F, 5.98F, 1.18F, 1.65F, 0.36F,
                        0F, 0F, -28F, c.secondary, Material.METAL);
                mat(out, 3.00F, 3.05F, 5.98F, 1.18F, 1.65F, 0.36F,
                        0F, 0F, 28F, c.secondary, Material.METAL);
                tail(out, theme, 4.12F, 6.72F, 4.50F, c);
                diamond(out, 0F, 5.35F, 6.26F, 0.78F, 0.18F, c.secondary, c.glow, true);
                studs(out, 0F, 7.35F, 6.12F, 5, 0.72F, c.secondary, false);
            }
            case GLACEON ->
            {
                // The small glowing diamond at z 6.26 sits further out than the large 3.45-wide
                // one at 6.02, so it shows in front of it.
                diamond(out, 0F, 5.25F, 6.02F, 3.45F, 0.34F, c.secondary, c.trim, false);
                diamond(out, 0F, 5.25F, 6.26F, 1.05F, 0.18F, c.trim, c.glow, true);
                mat(out, -3.55F, 2.40F, 5.35F, 0.68F, 3.25F, 0.42F,
                        0F, 0F, -18F, c.trim, Material.SATIN);
                mat(out, 3.55F, 2.40F, 5.35F, 0.68F, 3.25F, 0.42F,
                        0F, 0F, 18F, c.trim, Material.SATIN);
                tail(out, theme, 4.15F, 7.00F, 4.55F, c);
                for (int side : new int[]{-1, 1})
                {
                    diamond(out, side * 2.15F, 7.35F, 6.14F, 0.46F, 0.16F,
                            c.dark, c.glow, true);
                }
            }
            case UMBREON ->
            {
                ring(out, 0F, 5.25F, 6.08F, 2.95F, 0.46F, c.glow, true);
                shine(out, -3.20F, 5.05F, 5.96F, 0.32F, 3.30F, 0.20F,
                        c.glow);
                shine(out, 3.20F, 5.05F, 5.96F, 0.32F, 3.30F, 0.20F,
                        c.glow);
                mat(out, 0F, 7.42F, 6.06F, 3.85F, 0.46F, 0.22F,
                        c.secondary, Material.SATIN);
                tail(out, theme, 4.05F, 7.00F, 4.48F, c);
                diamond(out, 0F, 2.18F, 6.08F, 0.6F, 0.18F, c.dark, c.eye, true);
                studs(out, 0F, 7.92F, 6.14F, 5, 0.70F, c.glow, false);
            }
            case JOLTEON ->
            {
                mat(out, 0F, 4.65F, 6.02F, 4.45F, 1.08F, 0.36F,
                        0F, 0F, -12F, c.trim, Material.METAL);
                mat(out, 0F, 5.85F, 6.02F, 3.90F, 1.08F, 0.36F,
                        0F, 0F, 12F, c.trim, Material.METAL);
                mat(out, -3.60F, 3.20F, 5.40F, 1.00F, 2.45F, 0.58F,
                        0F, 0F, -35F, c.secondary, Material.METAL);
                mat(out, 3.60F, 3.20F, 5.40F, 1.00F, 2.45F, 0.58F,
                        0F, 0F, 35F, c.secondary, Material.METAL);
                bolt(out, 0F, 5.25F, 6.28F, 0.88F, c);
                tail(out, theme, 4.05F, 7.18F, 4.45F, c);
                studs(out, 0F, 7.42F, 6.14F, 5, 0.68F, c.glow, false);
            }
        }
    }

    private static void plushBase(List<Piece> out, Colors c)
    {
        add(out, 0F, 4.55F, -4.55F, 5.65F, 4.85F, 4.45F, c.main);
        add(out, 0F, 5.45F, -6.82F, 3.45F, 1.65F, 0.55F, c.secondary);
        add(out, 0F, 8.00F, -4.05F, 3.85F, 4.60F, 3.35F, c.main);
        add(out, -2.55F, 7.75F, -4.05F, 1.35F, 3.15F, 1.35F, 0F, 0F, 22F, c.secondary);
        add(out, 2.55F, 7.75F, -4.05F, 1.35F, 3.15F, 1.35F, 0F, 0F, -22F, c.secondary);
        add(out, -1.18F, 10.80F, -4.00F, 1.55F, 2.00F, 1.70F, c.dark);
        add(out, 1.18F, 10.80F, -4.00F, 1.55F, 2.00F, 1.70F, c.dark);
        add(out, -1.50F, 4.05F, -6.82F, 0.76F, 0.86F, 0.24F, c.eye);
        add(out, 1.50F, 4.05F, -6.82F, 0.76F, 0.86F, 0.24F, c.eye);
        add(out, 0F, 5.25F, -7.12F, 0.72F, 0.52F, 0.25F, c.dark);
        shine(out, -1.35F, 3.82F, -6.98F, 0.20F, 0.20F, 0.12F, 0xFFFFFF);
        shine(out, 1.65F, 3.82F, -6.98F, 0.20F, 0.20F, 0.12F, 0xFFFFFF);
        add(out, -1.00F, 5.90F, -7.02F, 1.55F, 0.40F, 0.18F, 0F, 0F, -10F, c.trim);
        add(out, 1.00F, 5.90F, -7.02F, 1.55F, 0.40F, 0.18F, 0F, 0F, 10F, c.trim);
        add(out, 0F, 7.95F, -5.85F, 2.55F, 2.20F, 0.40F, c.secondary);
    }

    /**
     * Wrist plush in the right arm's space: the cuff first, then a quilted band, ribbons and a
     * bow, a hanging charm and a tag, and finally one charm for the theme. The diamond at the bow
     * glows only for UMBREON and GLACEON.
     */
    private static void plush(List<Piece> out, String id)
    {
        Theme theme = theme(id);
        Colors c = colors(theme);

        // 손목 밴드를 먼저 깔고 그 위에 장식을 쌓습니다.
        wristCuff(out, c);

        // 밴드 윗면에 누빔 띠와 징을 둘러 부드럽게 보이게 합니다.
        mat(out, 0F, 9.15F, -2.55F, 3.35F, 1.00F, 1.05F, c.main, Material.PLUSH);
        mat(out, 0F, 9.15F, -3.12F, 3.00F, 0.54F, 0.18F, c.trim, Material.SATIN);
        frame(out, 0F, 9.15F, -3.25F, 2.72F, 0.72F, 0.14F, c.dark, Material.LEATHER);
        studs(out, 0F, 9.15F, -3.38F, 4, 0.62F, c.glow, false);

        // ===== 리본과 보석을 손목에서 잘 보이는 위치로 배치했습니다. =====
        mat(out, 2.35F, 5.85F, -4.82F, 0.54F, 3.85F, 0.34F,
                0F, 0F, -18F, c.trim, Material.SATIN);
        mat(out, 1.72F, 6.25F, -4.90F, 0.32F, 3.10F, 0.24F,
                0F, 0F, 14F, c.secondary, Material.SATIN);
        bow(out, 2.45F, 4.42F, -5.03F, 0.55F, c);
        diamond(out, 2.15F, 7.55F, -4.94F, 0.64F, 0.20F, c.dark, c.glow,
                theme == Theme.UMBREON || theme == Theme.GLACEON);

        // ===== 줄과 고리가 달린 매달린 장식 =====
        mat(out, -2.12F, 7.80F, -3.12F, 0.84F, 2.75F, 0.68F,
                0F, 0F, 18F, c.dark, Material.LEATHER);
        frame(out, -2.13F, 7.80F, -3.49F, 0.62F, 2.35F, 0.12F,
                c.trim, Material.SATIN);
        stitchRow(out, -2.15F, 7.80F, -3.60F, 5, 0.43F, c.trim, true);
        mat(out, -2.12F, 9.33F, -3.05F, 0.72F, 0.38F, 0.70F,
                c.secondary, Material.METAL);
        shine(out, -2.12F, 9.35F, -3.46F, 0.26F, 0.26F, 0.16F, c.glow);
        mat(out, -0.72F, 8.88F, -3.45F, 0.20F, 2.15F, 0.18F,
                0F, 0F, -28F, c.trim, Material.SATIN);
        mat(out, 0.08F, 8.90F, -3.50F, 0.20F, 2.15F, 0.18F,
                0F, 0F, 28F, c.secondary, Material.SATIN);
        shine(out, -0.42F, 9.72F, -3.66F, 0.30F, 0.30F, 0.16F, c.glow);
        shine(out, 0.38F, 9.72F, -3.66F, 0.30F, 0.30F, 0.16F, c.glow);

        // ===== 고리에서 이어지는 미니 태그 =====
        mat(out, 2.82F, 7.90F, -4.88F, 0.20F, 1.55F, 0.18F,
                0F, 0F, -8F, c.dark, Material.LEATHER);
        mat(out, 2.83F, 8.72F, -4.90F, 0.52F, 0.48F, 0.20F, c.secondary, Material.FABRIC);
        frame(out, 2.83F, 8.72F, -5.02F, 0.40F, 0.34F, 0.10F, c.trim, Material.SATIN);

        // The final else is reached only by JOLTEON, the one theme not named in this chain, so it
        // gets the bolt charm.
        if (theme == Theme.SYLVEON)
        {
            mat(out, 1.45F, 6.72F, -4.98F, 0.24F, 3.20F, 0.20F,
                    0F, 0F, 15F, c.secondary, Material.SATIN);
            shine(out, 1.90F, 7.88F, -5.10F, 0.28F, 0.28F, 0.16F, c.trim);
        }
        else if (theme == Theme.EEVEE)
        {
            paw(out, 1.90F, 7.62F, -5.08F, 0.40F, c);
        }
        else if (theme == Theme.FLAREON)
        {
            tuft(out, 1.60F, 7.60F, -5.00F, 0.32F, c.trim);
        }
        else if (theme == Theme.GLACEON)
        {
            diamond(out, 1.90F, 7.58F, -5.08F, 0.52F, 0.16F, c.dark, c.glow, true);
        }
        else if (theme == Theme.UMBREON)
        {
            ring(out, 1.90F, 7.58F, -5.08F, 0.72F, 0.16F, c.glow, true);
            shine(out, 1.90F, 7.58F, -5.20F, 0.20F, 0.20F, 0.12F, c.eye);
        }
        else
        {
            bolt(out, 1.90F, 7.58F, -5.10F, 0.38F, c);
        }
    }

    /**
     * Builds each distinct id at most once. Ids ending in the suffix tested first go to hat, those
     * ending in the second suffix go to bag, and every other id, including unknown ones, becomes a
     * plush. The builders read the theme from the same id, so an id naming no known species gets
     * the EEVEE palette. List.copyOf stores an unmodifiable list, so callers cannot change the
     * cached pieces.
     */
    private static List<Piece> model(String hand)
    {
        return MODELS.computeIfAbsent(hand, id ->
        {
            List<Piece> out = new ArrayList<>();
            if (id.endsWith("모자")) hat(out, id);
            else if (id.endsWith("가방")) bag(out, id);
            else plush(out, id);
            return List.copyOf(out);
        });
    }

    /**
     * Draws a cached model relative to an anchor part. translateAndRotate applies the part's
     * current animated pose, so the cosmetic follows the head, torso or arm. Each piece gets a
     * cutout, no-cull buffer for its own texture. Glowing pieces pass 0xF000F0, the packed maximum
     * block and sky light, instead of the world light. The push/pop pair leaves the caller's pose
     * unchanged.
     */
    private void draw(String hand, ModelPart anchor, PoseStack pose,
                      MultiBufferSource buffers, int light)
    {
        // A blank id marks an empty slot and returns before any pose is pushed.
        if (hand.isBlank()) return;
        pose.pushPose();
        anchor.translateAndRotate(pose);
        // Only ids with this suffix get the extra offset and the −9° X and 8° Z tilt. A hand item
        // routed to plush by model() without this suffix is drawn untilted.
        if (hand.endsWith("인형"))
        {
            pose.translate(0.0, -0.02, -0.03);
            pose.mulPose(Axis.XP.rotationDegrees(-9.0F));
            pose.mulPose(Axis.ZP.rotationDegrees(8.0F));
        }
        for (Piece piece : model(hand))
        {
            VertexConsumer buffer = buffers.getBuffer(
                    RenderType.entityCutoutNoCull(piece.material.texture));
            piece.model.render(pose, buffer, piece.glow ? 0xF000F0 : light,
                    OverlayTexture.NO_OVERLAY, piece.color);
        }
        pose.popPose();
    }

    /**
     * Returns the statue for this player and slot, reusing it only when both the species derived
     * from id and the level match. A new level or a different theme builds a fresh statue and
     * overwrites the entry. This code does not add the statue to the level; it is only rendered.
     * The empty label, disabled movement and scale 1 leave drawMascot's transform as the only
     * thing that sets its size.
     */
    private Mascot mascot(AbstractClientPlayer player, String id, String slot)
    {
        String species = species(theme(id));
        String key = player.getUUID() + ":" + slot;
        Mascot current = MASCOTS.get(key);
        if (current != null && current.species.equals(species)
                && current.entity.level() == player.level())
        {
            return current;
        }

        // The species name is turned into a spec and then a fresh Pokémon; a failure here
        // propagates to drawMascot's catch.
        Pokemon pokemon = PokemonFactory.create(PokemonSpecificationProxy.create(species).get());
        StatueEntity statue = new StatueEntity(player.level());
        statue.setPokemon(pokemon);
        statue.setLabel(Component.empty());
        statue.setCanMove(false);
        statue.setPixelmonScale(1.0F);
        Mascot created = new Mascot(species, statue);
        MASCOTS.put(key, created);
        return created;
    }

    /**
     * Renders the mascot for one slot. Any exception from building or rendering it is swallowed
     * and the cache entry removed, so a failing mascot is rebuilt on the next frame instead of
     * aborting the rest of the player's cosmetics.
     */
    private void drawMascot(String hand, String slot, ModelPart anchor, PoseStack pose,
                            MultiBufferSource buffers, int light, AbstractClientPlayer owner,
                            float partialTick, float age)
    {
        if (hand.isBlank()) return;
        try
        {
            Mascot mascot = mascot(owner, hand, slot);
            StatueEntity statue = mascot.entity;
            // The statue is not ticked by a level, so copying the owner's tick count drives its
            // animation clock.
            statue.tickCount = owner.tickCount;
            Theme theme = theme(hand);
            pose.pushPose();
            anchor.translateAndRotate(pose);

            float scale;
            // The slot string picks the transform. head and back turn the statue 180° about Y and
            // sway it about Z by up to 0.90° and 0.60°. Any other slot, which in practice is hand,
            // sits on the arm tilted −15° about X, with −13° ± 1.00° about Z. Translations are in
            // blocks because translateAndRotate has already converted the part's pixel offsets.
            switch (slot)
            {
                case "head" ->
                {
                    // age + partialTick is a continuous time in ticks, so the 0.003-block bob
                    // stays smooth between ticks.
                    pose.translate(0.0, -0.415 - Math.sin((age + partialTick) * 0.09) * 0.003, -0.012);
                    pose.mulPose(Axis.YP.rotationDegrees(180F));
                    pose.mulPose(Axis.ZP.rotationDegrees((float) Math.sin((age + partialTick) * 0.045) * 0.90F));
                    scale = 0.255F;
                }
                case "back" ->
                {
                    pose.translate(0.0, 0.50, 0.22);
                    pose.mulPose(Axis.YP.rotationDegrees(180F));
                    pose.mulPose(Axis.ZP.rotationDegrees((float) Math.sin((age + partialTick) * 0.04) * 0.60F));
                    scale = 0.34F;
                }
                default ->
                {
                    pose.translate(0.02, 0.635, -0.305);
                    pose.mulPose(Axis.XP.rotationDegrees(-15F));
                    pose.mulPose(Axis.ZP.rotationDegrees(-13F + (float) Math.sin((age + partialTick) * 0.05) * 1.00F));
                    scale = 0.470F;
                }
            }
            // A per-theme shrink applied before normalising: a hand Sylveon gets 0.470 × 0.92 =
            // 0.4324. EEVEE, GLACEON and UMBREON keep the slot scale.
            if (theme == Theme.SYLVEON) scale *= 0.92F;
            else if (theme == Theme.FLAREON) scale *= 0.94F;
            else if (theme == Theme.JOLTEON) scale *= 0.96F;

            // 엔티티 크기에 맞춰 축척을 정규화한다.
            float size = Math.max(0.1F, Math.max(statue.getBbHeight(), statue.getBbWidth()));
            scale /= size;
            // Negating both Y and Z is a 180° turn about X rather than a mirror, since the
            // determinant stays positive. It places the Y-up entity render into the Y-down part
            // space without flipping face winding.
            pose.scale(scale, -scale, -scale);
            EntityRenderer<? super StatueEntity> renderer =
                    Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(statue);
            try
            {
                // The inner finally pops the pose even when the entity renderer throws, before the
                // outer catch evicts the mascot.
                renderer.render(statue, 0F, partialTick, pose, buffers, light);
            }
            finally
            {
                pose.popPose();
            }
        }
        catch (Exception exception)
        {
            // With the entry gone, mascot() builds a new statue on the next frame.
            MASCOTS.remove(owner.getUUID() + ":" + slot);
        }
    }

    /**
     * Runs per player per frame and draws nothing for invisible or spectating players or for
     * players without synced equipment. Head and back box models come first, then the three
     * mascots, then the hand plush, then the floating Pokémon if pokemon is non-blank. The same
     * item id feeds both draw and drawMascot, so an equipped item shows its box model and its
     * species statue together.
     */
    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int light,
                       AbstractClientPlayer player, float swing, float amount,
                       float partialTick, float age, float yaw, float pitch)
    {
        if (player.isInvisible() || player.isSpectator())
        {
            return;
        }
        AppearanceSync.Equipment equipment = EQUIPMENT.get(player.getUUID());
        if (equipment == null) return;

        draw(equipment.head(), getParentModel().head, pose, buffers, light);
        draw(equipment.back(), getParentModel().body, pose, buffers, light);
        drawMascot(equipment.head(), "head", getParentModel().head, pose, buffers, light,
                player, partialTick, age);
        drawMascot(equipment.back(), "back", getParentModel().body, pose, buffers, light,
                player, partialTick, age);
        drawMascot(equipment.hand(), "hand", getParentModel().rightArm, pose, buffers, light,
                player, partialTick, age);
        draw(equipment.hand(), getParentModel().rightArm, pose, buffers, light);
        // A blank pokemon string means no floating Pokémon. accept has already dropped any old
        // mount when the string changed to blank.
        if (equipment.pokemon().isBlank()) return;
        try
        {
            Mounted mounted = MOUNTS.get(player.getUUID());
            // Rebuild when nothing is cached or the statue belongs to a different level. Changed
            // NBT is handled earlier, by accept removing the entry.
            if (mounted == null || mounted.entity.level() != player.level())
            {
                // pokemon is SNBT text parsed by TagParser. A parse or creation failure jumps to
                // the catch below, so a bad string shows nothing and is tried again on every
                // frame.
                Pokemon pokemon = PokemonFactory.create(TagParser.parseTag(equipment.pokemon()),
                        player.registryAccess());
                StatueEntity statue = new StatueEntity(player.level());
                statue.setPokemon(pokemon);
                statue.setLabel(Component.empty());
                statue.setCanMove(false);
                statue.setPixelmonScale(1.0F);
                mounted = new Mounted(equipment.pokemon(), statue);
                MOUNTS.put(player.getUUID(), mounted);
            }
            StatueEntity statue = mounted.entity;
            // Copies the wearer's tick count for the same reason as the mascots: the statue is
            // never ticked in a level.
            statue.tickCount = player.tickCount;

            pose.pushPose();
            getParentModel().head.translateAndRotate(pose);
            // Lifts the statue 0.85 blocks above the head origin, bobbing ±0.025. sin(t·0.07)
            // repeats every 2π/0.07 ≈ 89.8 ticks, about 4.5 seconds at 20 ticks per second.
            pose.translate(0.0, -0.85 - Math.sin((age + partialTick) * 0.07) * 0.025, 0.0);
            float size = Math.max(0.1F, Math.max(statue.getBbHeight(), statue.getBbWidth()));
            // Fits the larger hitbox side to half a block. Size 2.0 gives scale 0.25; a zero-size
            // box is floored at 0.1, giving 5.
            float scale = 0.50F / size;
            pose.scale(scale, -scale, -scale);
            EntityRenderer<? super StatueEntity> renderer =
                    Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(statue);
            try
            {
                // The finally restores the pose stack whether or not the renderer throws, so the
                // outer catch sees a balanced stack for this push.
                renderer.render(statue, 0F, partialTick, pose, buffers, light);
            }
            finally
            {
                pose.popPose();
            }
        }
        catch (Exception exception)
        {
            // Drops the mount so the next frame rebuilds it from the current equipment string.
            MOUNTS.remove(player.getUUID());
        }
    }
}
