/*
 * Describes how a shader is to be rendered: a shader id resolved through PixelmonShaders, named
 * uniform values, a tint color, and flags for texture, wireframe or vertex mode, lighting and
 * blend factors. Instances are built through the nested Builder. Each modifier method copies the
 * current instance into a fresh Builder, changes one setting and builds a new instance, leaving
 * the receiver as it was. At render time apply pushes every stored value into the matching uniform
 * of a ShaderInstance. Value also writes itself to and reads itself from a network buffer as a
 * codec name plus JSON.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.serialization.Codec;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

@Immutable
public class ShaderParameters {
    private final ResourceLocation id;
    /**
     * Keys are uniform names that apply looks up on the shader; values carry their own codec for
     * network transfer.
     */
    private final Map<String, Value<?>> parameters;
    private final Color renderColor;
    private final boolean onlyShader;
    private final boolean withTexture;
    private final boolean wireframe;
    private final boolean vertex;
    private final boolean fullbright;
    /**
     * Blend factors are kept as plain names; the Builder defaults them to SRC_ALPHA and
     * ONE_MINUS_SRC_ALPHA, the usual alpha-over blend.
     */
    private final String sourceBlendFactor;
    private final String destBlendFactor;

    public ShaderParameters(ResourceLocation id, Map<String, Value<?>> parameters, Color renderColor, boolean onlyShader, boolean withTexture, boolean wireframe, boolean vertex, boolean fullbright, String sourceBlendFactor, String destBlendFactor) {
        this.id = id;
        this.parameters = parameters;
        this.renderColor = renderColor;
        this.onlyShader = onlyShader;
        this.withTexture = withTexture;
        this.wireframe = wireframe;
        this.vertex = vertex;
        this.fullbright = fullbright;
        this.sourceBlendFactor = sourceBlendFactor;
        this.destBlendFactor = destBlendFactor;
    }

    public Map<String, Value<?>> getParameters() {
        return this.parameters;
    }

    @Nullable
    public <T> T getParameter(String name) {
        Value<?> param = this.parameters.get(name);
        return param == null ? null : (T)param.value;
    }

    public boolean onlyShader() {
        return this.onlyShader;
    }

    public boolean withTexture() {
        return this.withTexture;
    }

    public boolean isWireframe() {
        return this.wireframe;
    }

    public boolean isVertex() {
        return this.vertex;
    }

    public boolean isFullbright() {
        return this.fullbright;
    }

    public Color getRenderColor() {
        return this.renderColor;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public String getSourceBlendFactor() {
        return this.sourceBlendFactor;
    }

    public String getDestBlendFactor() {
        return this.destBlendFactor;
    }

    /**
     * Resolves the shader from PixelmonShaders by id on each call rather than caching it in this
     * instance.
     */
    public ShaderInstance getShaderState() {
        return PixelmonShaders.getShader(this.id);
    }

    /**
     * Copies every current setting into a new Builder, so the result has its own parameter map and
     * an entry with the same name is replaced; e.g. setting "Time" to 2.0f on an instance holding
     * "Time"=1.0f yields a new instance with 2.0f while the receiver keeps 1.0f.
     */
    public <T> ShaderParameters setParameter(String name, Codec<T> codec, T value) {
        return new Builder(this).withParameter(name, codec, value).build();
    }

    public ShaderParameters setRenderColor(Color renderColor) {
        return new Builder(this).renderColor(renderColor).build();
    }

    public ShaderParameters markOnlyShader() {
        return new Builder(this).onlyShader().build();
    }

    public ShaderParameters markModelAndShader() {
        return new Builder(this).modelAndShader().build();
    }

    public ShaderParameters useTexture() {
        return new Builder(this).texture().build();
    }

    public ShaderParameters noTexture() {
        return new Builder(this).noTexture().build();
    }

    /**
     * Switching to wireframe also clears vertex mode, since the Builder keeps the two modes
     * exclusive.
     */
    public ShaderParameters wireframe() {
        return new Builder(this).wireframe().build();
    }

    public ShaderParameters vertex() {
        return new Builder(this).vertex().build();
    }

    public ShaderParameters full() {
        return new Builder(this).full().build();
    }

    public ShaderParameters fullbright() {
        return new Builder(this).fullbright().build();
    }

    /**
     * Each key is looked up as a uniform name on the given shader and its value pushed through
     * Value.apply, so keys must match the uniform names the shader declares.
     */
    public void apply(ShaderInstance shader) {
        for (Map.Entry<String, Value<?>> entry : this.parameters.entrySet()) {
            Value<?> value = entry.getValue();
            AbstractUniform uniform = shader.safeGetUniform(entry.getKey());
            value.apply(uniform);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ResourceLocation id;
        private Map<String, Value<?>> parameters = Maps.newHashMap();
        private Color renderColor;
        private boolean onlyShader;
        private boolean withTexture;
        private boolean wireframe;
        private boolean vertex;
        private boolean fullbright;
        private String sourceBlendFactor;
        private String destBlendFactor;

        /**
         * Defaults: white tint, model drawn along with the shader, no texture, solid mode (neither
         * wireframe nor vertex), standard lighting and alpha blending.
         */
        protected Builder() {
            this.renderColor = Color.WHITE;
            this.onlyShader = false;
            this.withTexture = false;
            this.wireframe = false;
            this.vertex = false;
            this.fullbright = false;
            this.sourceBlendFactor = "SRC_ALPHA";
            this.destBlendFactor = "ONE_MINUS_SRC_ALPHA";
        }

        /**
         * Starts from the same defaults, then overwrites every field from copy; parameters go
         * through putAll into this builder's own fresh map, so later withParameter calls do not
         * touch the map of copy.
         */
        protected Builder(ShaderParameters copy) {
            this.renderColor = Color.WHITE;
            this.onlyShader = false;
            this.withTexture = false;
            this.wireframe = false;
            this.vertex = false;
            this.fullbright = false;
            this.sourceBlendFactor = "SRC_ALPHA";
            this.destBlendFactor = "ONE_MINUS_SRC_ALPHA";
            this.id(copy.id).withParameters(copy.parameters).renderColor(copy.renderColor);
            this.onlyShader = copy.onlyShader;
            this.withTexture = copy.withTexture();
            this.wireframe = copy.isWireframe();
            this.vertex = copy.isVertex();
            this.fullbright = copy.isFullbright();
            this.sourceBlendFactor = copy.getSourceBlendFactor();
            this.destBlendFactor = copy.getDestBlendFactor();
        }

        public Builder id(ResourceLocation id) {
            this.id = id;
            return this;
        }

        public Builder renderColor(Color rgb) {
            this.renderColor = rgb;
            return this;
        }

        public Builder withParameters(Map<String, Value<?>> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        public <T> Builder withParameter(String name, Codec<T> codec, T value) {
            this.parameters.put(name, new Value<T>(codec, value));
            return this;
        }

        public Builder onlyShader() {
            this.onlyShader = true;
            return this;
        }

        public Builder modelAndShader() {
            this.onlyShader = false;
            return this;
        }

        public Builder noTexture() {
            this.withTexture = false;
            return this;
        }

        public Builder texture() {
            this.withTexture = true;
            return this;
        }

        /**
         * Wireframe, vertex and full are three exclusive modes held in two flags: wireframe() then
         * vertex() leaves vertex=true and wireframe=false, and full() clears both.
         */
        public Builder wireframe() {
            this.wireframe = true;
            this.vertex = false;
            return this;
        }

        public Builder vertex() {
            this.vertex = true;
            this.wireframe = false;
            return this;
        }

        public Builder full() {
            this.vertex = false;
            this.wireframe = false;
            return this;
        }

        public Builder fullbright() {
            this.fullbright = true;
            return this;
        }

        public Builder standardLighting() {
            this.fullbright = false;
            return this;
        }

        public Builder blendFactors(String srcBlendFactor, String dstBlendFactor) {
            this.sourceBlendFactor = srcBlendFactor;
            this.destBlendFactor = dstBlendFactor;
            return this;
        }

        /**
         * The id is the only required field, since getShaderState needs it to resolve the shader;
         * without it building fails with IllegalArgumentException. The builder's map is handed to
         * the new instance as is.
         */
        public ShaderParameters build() {
            if (this.id == null) {
                throw new IllegalArgumentException("Shader ID must be specified");
            }
            return new ShaderParameters(this.id, this.parameters, this.renderColor, this.onlyShader, this.withTexture, this.wireframe, this.vertex, this.fullbright, this.sourceBlendFactor, this.destBlendFactor);
        }
    }

    /**
     * Pairs a uniform value with the codec used to serialize that value over the network.
     */
    public static class Value<T> {
        private final Codec<T> codec;
        private final T value;

        public Value(Codec<T> codec, T value) {
            this.codec = codec;
            this.value = value;
        }

        /**
         * Chooses the uniform setter by runtime type: Integer goes to the int setter, Float to the
         * float setter, and a non-empty List to the float-array setter; an empty List returns
         * early, and any other type leaves the uniform unchanged.
         */
        public void apply(AbstractUniform uniform) {
            if (this.value instanceof Integer) {
                uniform.set(((Integer)this.value).intValue());
            }
            else if (this.value instanceof Float) {
                uniform.set(((Float)this.value).floatValue());
            }
            else if (this.value instanceof List) {
                List<?> list = (List<?>)this.value;
                if (list.isEmpty()) {
                    return;
                }
                // List elements must be Float; the cast is unchecked, so another element type
                // throws ClassCastException inside toFloats.
                uniform.set(this.toFloats((List<Float>)this.value));
            }
        }

        private float[] toFloats(List<Float> list) {
            float[] arr = new float[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                arr[i] = list.get(i).floatValue();
            }
            return arr;
        }

        /**
         * Writes the codec's registered name, found by reverse lookup in PixelmonCodecs.CODECS,
         * before the JSON-encoded value; read consumes the same two fields in the same order, so
         * the two methods must change together.
         */
        public void write(FriendlyByteBuf out) {
            out.writeUtf((String)PixelmonCodecs.CODECS.inverse().get(this.codec));
            out.writeJsonWithCodec(this.codec, this.value);
        }

        /**
         * Looks the codec up by the name just read and decodes the following JSON with it; the
         * result type A is whatever the caller assigns, unchecked.
         */
        public static <A> Value<A> read(FriendlyByteBuf in) {
            Codec<A> codec = (Codec)PixelmonCodecs.CODECS.get(in.readUtf());
            return new Value<A>(codec, in.readJsonWithCodec(codec));
        }
    }
}
