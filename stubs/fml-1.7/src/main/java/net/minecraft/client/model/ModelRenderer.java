// Stand-in for Minecraft 1.7.10's ModelRenderer: a model part (boxes, pivot, rotation, child parts). Rendering
// issues the part's GL transforms and one display-list call per part (dropped by the GL stand-in).
package net.minecraft.client.model;

import org.lwjgl.opengl.GL11;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public float field_78801_a = 64.0F;
    public float field_78799_b = 32.0F;
    private int field_78803_o;
    private int field_78813_p;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public boolean field_78807_k;
    public List<ModelBox> field_78804_l = new ArrayList<ModelBox>();
    public List<ModelRenderer> field_78805_m;
    public final String field_78802_n;

    public ModelRenderer(ModelBase model, String name) {
        model.field_78092_r.add(this);
        this.field_78802_n = name;
        func_78787_b(model.field_78090_t, model.field_78089_u);
    }

    public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
        this(model, (String) null);
        this.field_78803_o = textureOffsetX;
        this.field_78813_p = textureOffsetY;
    }

    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) {
            field_78805_m = new ArrayList<ModelRenderer>();
        }
        field_78805_m.add(child);
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        // The box keeps only its corners; Minecraft's box also takes this part's texture offset
        // and mirror flag.
        field_78804_l.add(new ModelBox(x, y, z, width, height, depth));
        return this;
    }

    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public ModelRenderer func_78787_b(int width, int height) {
        this.field_78801_a = width;
        this.field_78799_b = height;
        return this;
    }

    public void func_78785_a(float scale) {
        if (field_78807_k || !field_78806_j) {
            return;
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
        if (field_78808_h != 0.0F) {
            GL11.glRotatef(field_78808_h * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
        }
        if (field_78796_g != 0.0F) {
            GL11.glRotatef(field_78796_g * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
        }
        if (field_78795_f != 0.0F) {
            GL11.glRotatef(field_78795_f * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
        }
        if (!field_78804_l.isEmpty()) {
            // Minecraft compiles the boxes into a display list on first render and calls that
            // list; here no list is built and the part's identity hash serves as the list number.
            GL11.glCallList(System.identityHashCode(this));
        }
        if (field_78805_m != null) {
            for (ModelRenderer child : field_78805_m) {
                child.func_78785_a(scale);
            }
        }
        GL11.glPopMatrix();
    }
}
