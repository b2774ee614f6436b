/*
 * Builds text render types for menu font textures: create returns the normal, see-through and
 * polygon-offset variants that GlyphRenderTypes expects. isMenuFont picks out which font textures
 * should use them. The class is never instantiated; extending RenderType gives its static code
 * access to the protected state shards and create.
 */
package local.pixelmonserverkorean.screen;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.font.GlyphRenderTypes;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Glyph render types used for the menu fonts. */
public abstract class GoTextRenderTypes extends RenderType {
    private GoTextRenderTypes(String name,VertexFormat format,VertexFormat.Mode mode,int size,boolean crumbling,boolean sort,Runnable start,Runnable end){super(name,format,mode,size,crumbling,sort,start,end);}
    // Menu fonts live under tip/ and tipb/ in the pixelmon_server namespace.
    public static boolean isMenuFont(ResourceLocation id){return id.getNamespace().equals("pixelmon_server")&&(id.getPath().startsWith("tip/")||id.getPath().startsWith("tipb/"));}
    /**
     * Argument order matches GlyphRenderTypes: normal, see-through, then polygon-offset.
     */
    public static GlyphRenderTypes create(ResourceLocation id){return new GlyphRenderTypes(type(id,0),type(id,1),type(id,2));}

    /**
     * Style 1 uses the see-through intensity shader with no depth test and colour-only writes;
     * style 2 adds polygon offset layering; all use translucent blending, the lightmap, and a
     * texture shard with the blur flag set and mipmaps off. The name depends only on the style,
     * not the texture.
     */
    private static RenderType type(ResourceLocation id,int style){CompositeState.CompositeStateBuilder b=CompositeState.builder().setShaderState(style==1?RENDERTYPE_TEXT_INTENSITY_SEE_THROUGH_SHADER:RENDERTYPE_TEXT_INTENSITY_SHADER).setTextureState(new RenderStateShard.TextureStateShard(id,true,false)).setTransparencyState(TRANSLUCENT_TRANSPARENCY).setLightmapState(LIGHTMAP);if(style==1)b.setDepthTestState(NO_DEPTH_TEST).setWriteMaskState(COLOR_WRITE);if(style==2)b.setLayeringState(POLYGON_OFFSET_LAYERING);return create("psc_menu_text_"+style,DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP,VertexFormat.Mode.QUADS,1536,false,true,b.createCompositeState(false));}
}
