/*
 * Loads small models through LWJGL's Assimp bindings and checks three conversions from an AIScene:
 * Mesh.fromAssimp for vertices, faces, bones and weights, Node.fromAssimp for the node tree, and
 * Animation.fromAssimp for keyed transforms. Each test imports, converts, then frees the scene
 * before asserting, so the converted objects must hold their own data. A mesh with bones is
 * uploaded to the GPU as it is built, which needs a current OpenGL context.
 * makeHeadlessGlContextCurrent makes one without a window and is public so ClientRenderTest can
 * call it too.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import static org.junit.jupiter.api.Assertions.*;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.BoneWeight;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.NodeAnimation;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.List;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.lwjgl.PointerBuffer;
import org.lwjgl.assimp.AIScene;
import org.lwjgl.assimp.Assimp;
import org.lwjgl.egl.EGL10;
import org.lwjgl.egl.EGL12;
import org.lwjgl.egl.EGL14;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL30;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public class AssimpMeshTest {

    /** Imports a model as AssimpSceneLoader.loadScene does (same post-processing flags). */
    private static AIScene importModel(byte[] bytes) {
        // Assimp reads from native memory, so the bytes are copied into a zeroed off-heap buffer;
        // flip sets the limit to their length and the position back to zero.
        ByteBuffer data = MemoryUtil.memCalloc(bytes.length);
        data.put(bytes).flip();
        // The null hint gives Assimp no file-format hint, so it has to work out the format from
        // the content itself.
        AIScene scene = Assimp.aiImportFileFromMemory(data, 266826, (ByteBuffer) null);
        MemoryUtil.memFree(data);
        // A null scene means the import failed, and Assimp's error string becomes the failure
        // message.
        assertNotNull(scene, Assimp.aiGetErrorString());
        return scene;
    }

    @Test
    void unskinnedMeshLoadsWithoutUpload() {
        // An OBJ quad: four positions, one normal along +z, and one face over all four corners, so
        // triangulation should give two triangles over the same four vertices.
        String obj = "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nvn 0 0 1\nf 1//1 2//1 3//1 4//1\n";
        AIScene scene = importModel(obj.getBytes());
        List<Mesh> meshes = Mesh.fromAssimp(scene);
        Assimp.aiFreeScene(scene);

        assertEquals(1, meshes.size());
        Mesh quad = meshes.get(0);
        assertEquals(4, quad.vertices().size());
        assertEquals(2, quad.faces().size(), "the quad is triangulated");
        for (Face face : quad.faces()) assertEquals(3, face.vertices().length);
        assertEquals(1f, quad.vertices().get(0).normal().z());
        assertTrue(quad.bones().isEmpty());
        // No bones means no upload, so this test runs without an OpenGL context.
        assertNull(quad.renderedObject());
    }

    private byte[] skinnedTriangle() throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/assimp/skinned_triangle.dae")) {
            return in.readAllBytes();
        }
    }

    @Test
    void nodeTreeAndAnimationLoad() throws Exception {
        AIScene scene = importModel(skinnedTriangle());
        Node root = Node.fromAssimp(scene.mRootNode());
        List<Animation> animations = Animation.fromAssimp(scene);
        Assimp.aiFreeScene(scene);

        // The node named root sits below the scene's own root node, so it is searched for among
        // its children; arm is taken as root's first child.
        Node arm = root.children().stream().filter(n -> n.name().equals("root")).findFirst().orElseThrow().children().get(0);
        assertEquals("arm", arm.name());
        assertEquals(1f, arm.transformation().m30(), "translation x of the bind pose");
        Animation wave = animations.get(0);
        NodeAnimation armAnimation = wave.findNodeAnimation(arm);
        // Half the duration gives x of 2, and twice the duration gives 3, the last key's value:
        // time past the end holds the last key instead of extrapolating.
        assertEquals(2f, armAnimation.calculateInterpolatedTranslation((float) wave.duration() / 2).x(), 1e-4);
        assertEquals(3f, armAnimation.calculateInterpolatedTranslation((float) wave.duration() * 2).x(), 1e-4, "held after the last key");
        // Unlike the per-node interpolation above, a time far past the duration maps back inside
        // it.
        assertTrue(wave.calculateAnimationTime(1_000_000) < wave.duration(), "the animation loops");
    }

    @Test
    void skinnedMeshGivesBonesWeightsAndVao() throws Exception {
        // Skipped rather than failed where no headless context exists, because this mesh has bones
        // and is uploaded as it is built.
        Assumptions.assumeTrue(makeHeadlessGlContextCurrent(), "no headless OpenGL (Mesa EGL) on this machine");
        AIScene scene = importModel(skinnedTriangle());
        Mesh mesh = Mesh.fromAssimp(scene).get(0);
        Assimp.aiFreeScene(scene);

        assertEquals(List.of("root", "arm"), mesh.bones().stream().map(Bone::name).toList());
        assertEquals(1, mesh.findBoneWithNodeName("arm"));
        assertEquals(-1, mesh.findBoneWithNodeName("leg"));
        // Finds the vertex at x equal to 1, the one weighted by both bones; if several matched,
        // the last index would be used.
        int shared = -1;
        for (int i = 0; i < mesh.vertices().size(); i++) {
            if (mesh.vertices().get(i).pos().x() == 1f) shared = i;
        }
        BoneWeight[] weights = mesh.boneWeights()[shared];
        // Weights are listed by bone index, root then arm (0.25 + 0.75 = 1); the third slot is
        // null because only two bones act on the vertex.
        assertEquals(new BoneWeight(0, 0.25f), weights[0]);
        assertEquals(new BoneWeight(1, 0.75f), weights[1]);
        assertNull(weights[2]);
        assertEquals(3, mesh.renderedObject().indexCount());
        // glIsVertexArray is true only for a vertex array name that has been bound and not deleted
        // in the current context, so this also shows the upload used the headless context.
        assertTrue(GL30.glIsVertexArray(mesh.renderedObject().vaoId()));
    }

    /** A software (llvmpipe) context through EGL's surfaceless platform; false where there is none. */
    public static boolean makeHeadlessGlContextCurrent() {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            // Passing EGL_NO_DISPLAY as the native display asks for the default display; a failed
            // lookup or initialize returns false. The two int buffers receive the EGL version,
            // which is not used.
            long display = EGL10.eglGetDisplay(EGL10.EGL_NO_DISPLAY);
            if (display == EGL10.EGL_NO_DISPLAY || !EGL10.eglInitialize(display, stack.mallocInt(1), stack.mallocInt(1))) return false;
            // The API is bound before the config and context are made, so the context is for
            // desktop OpenGL rather than OpenGL ES.
            EGL14.eglBindAPI(EGL14.EGL_OPENGL_API);
            PointerBuffer config = stack.mallocPointer(1);
            IntBuffer count = stack.mallocInt(1);
            // Key-value pairs ending in EGL_NONE: a config that supports pbuffer surfaces and
            // desktop OpenGL rendering.
            IntBuffer attributes = stack.ints(EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL12.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_BIT, EGL10.EGL_NONE);
            if (!EGL10.eglChooseConfig(display, attributes, config, count) || count.get(0) == 0) return false;
            // A 1 by 1 pbuffer serves as both draw and read surface, since there is no window.
            long surface = EGL10.eglCreatePbufferSurface(display, config.get(0), stack.ints(EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE));
            // No attribute list, so EGL's default context attributes apply.
            long context = EGL10.eglCreateContext(display, config.get(0), EGL10.EGL_NO_CONTEXT, (IntBuffer) null);
            if (context == EGL10.EGL_NO_CONTEXT || !EGL10.eglMakeCurrent(display, surface, surface, context)) return false;
            // Loads LWJGL's GL function pointers for the context now current on this thread; GL
            // calls made through LWJGL need this first.
            GL.createCapabilities();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
