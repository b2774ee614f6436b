/*
 * Loads the mod's custom shader programs on the client when the mod event bus fires
 * RegisterShadersEvent, and keeps each finished program in a static field. The game fills each
 * field through the setter callback passed at registration. The render-state shards read those
 * fields through suppliers, so they see whatever was stored last. A shader that fails to build is
 * logged and skipped, and the others still load. getShader looks a shader up in the game renderer
 * by location.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.ThrowableSupplier;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

/**
 * Subscribes only on the client and on the mod bus, because shader registration is a client
 * mod-bus event.
 */
@EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class PixelmonShaders {

    public static final ResourceLocation FRESNEL_SHADER = ResourceLocationHelper.of("pixelmon", "rendertype_entity_smooth_cutout_fresnel");
    public static final ResourceLocation CUSTOM_SHADER = ResourceLocationHelper.of("pixelmon", "rendertype_entity_cutout_no_cull");
    public static final ResourceLocation NORMAL_MAP_SHADER = ResourceLocationHelper.of("pixelmon", "normal_mapping");
    public static final ResourceLocation BLACK_AND_WHITE_SHADER = ResourceLocationHelper.of("pixelmon", "black_and_white");
    public static final ResourceLocation RAINBOW_SHADER = ResourceLocationHelper.of("pixelmon", "rainbow");
    public static final ResourceLocation CEL_SHADER = ResourceLocationHelper.of("pixelmon", "cel");
    public static final ResourceLocation TERRASTALIZATION_SHADER = ResourceLocationHelper.of("pixelmon", "terrastalization");
    public static final ResourceLocation STELLAR_SHADER = ResourceLocationHelper.of("pixelmon", "stellar");
    public static final ResourceLocation RENDERTYPE_GUI_FXAA_SHADER = ResourceLocationHelper.of("pixelmon", "rendertype_gui_fxaa");
    public static final ResourceLocation FLAT_SHADER = ResourceLocationHelper.of("pixelmon", "flat");

    /**
     * Each field stays null until the game calls back with its shader, and it is replaced each
     * time registration runs again. A shader that failed to build leaves its field at its previous
     * value.
     */
    public static ShaderInstance rendertypeEntitySmoothCutoutFresnelShader;
    public static ShaderInstance rendertypeEntitySmoothCutoutShader;
    public static ShaderInstance normalMappingShader;
    public static ShaderInstance blackAndWhiteShader;
    public static ShaderInstance rainbowShader;
    public static ShaderInstance celShader;
    public static ShaderInstance terrastalizationShader;
    public static ShaderInstance stellarShader;
    public static ShaderInstance rendertypeGuiFXAAShader;
    public static ShaderInstance flatShader;

    /**
     * The supplier reads the field at draw time rather than capturing it when the class loads.
     * Capturing early would freeze the null held before registration and miss later reloads.
     */
    public static final RenderStateShard.ShaderStateShard RENDERTYPE_ENTITY_SMOOTH_CUTOUT_FRESNEL_SHADER = new RenderStateShard.ShaderStateShard(() -> rendertypeEntitySmoothCutoutFresnelShader);
    public static final RenderStateShard.ShaderStateShard TERRASTALIZATION = new RenderStateShard.ShaderStateShard(() -> terrastalizationShader);
    public static final RenderStateShard.ShaderStateShard GUI_FXAA = new RenderStateShard.ShaderStateShard(() -> rendertypeGuiFXAAShader);

    /**
     * Each shader is built and registered independently, so a broken one cannot block the rest.
     * Every shader uses the NEW_ENTITY vertex layout except the GUI FXAA one.
     */
    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), FRESNEL_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> rendertypeEntitySmoothCutoutFresnelShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), CUSTOM_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> rendertypeEntitySmoothCutoutShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), NORMAL_MAP_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> normalMappingShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), BLACK_AND_WHITE_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> blackAndWhiteShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), RAINBOW_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> rainbowShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), CEL_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> celShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), TERRASTALIZATION_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> terrastalizationShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), STELLAR_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> stellarShader = shader);

        // This shader uses POSITION_COLOR instead of NEW_ENTITY. The layout has to match the
        // vertices the matching render type supplies.
        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), RENDERTYPE_GUI_FXAA_SHADER, DefaultVertexFormat.POSITION_COLOR),
                shader -> rendertypeGuiFXAAShader = shader);

        createShaderSafely(event,
                () -> new ShaderInstance(event.getResourceProvider(), FLAT_SHADER, DefaultVertexFormat.NEW_ENTITY),
                shader -> flatShader = shader);
    }

    /**
     * Any exception from construction or registration is logged and swallowed. The setter is
     * handed to the event rather than called here, so the field changes only once the game accepts
     * the shader.
     */
    private static void createShaderSafely(RegisterShadersEvent event, ThrowableSupplier<ShaderInstance> supplier, Consumer<ShaderInstance> setter) {
        try {
            ShaderInstance shader = supplier.get();
            event.registerShader(shader, setter);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to create shader!", e);
        }
    }

    /**
     * Shaders in the minecraft namespace are looked up by bare path, and all others by the full
     * "namespace:path" string. So minecraft:position_color becomes "position_color", while
     * pixelmon:cel stays "pixelmon:cel".
     */
    public static ShaderInstance getShader(ResourceLocation shaderLocation) {
        return Minecraft.getInstance().gameRenderer.getShader(shaderLocation.getNamespace().equals("minecraft") ? shaderLocation.getPath() : shaderLocation.toString());
    }
}
