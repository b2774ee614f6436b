/*
 * Reads binary skeletal models from resource streams, optionally XZ-compressed, and turns them
 * into Scene objects made of a node tree, materials, skinned meshes and keyframe animations,
 * caching each result per key. loadModel checks one of two concurrent caches, and on a miss
 * loadScene opens the stream, parses it with loadBmdModel, and builds the parts in a fixed order.
 * createOutputNodes walks the bone tree using frame 0 and leaves an inverted matrix on every Bone,
 * which createOutputMesh later copies into each mesh's bone list. Materials and meshes share one
 * name list, so a mesh's material id is the index of its name. Animations come from separate files
 * read by the same parser, with one key per frame per bone.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd;

import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.Animation;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.AssimpSceneLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Face;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Material;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Mesh;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Node;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Vertex;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.BoneWeight;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.NodeAnimation;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.QuaternionKey;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.VectorKey;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.RenderedObject;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.CachedModelLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Bone;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Skeleton;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Triangle;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Weight;

import info.pixelmon.repack.org.tukaani.xz.XZInputStream;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

public class SMDModelLoader implements CachedModelLoader {
    /**
     * Pokémon models are keyed by their whole ModelData, so the same model file with a different
     * texture or animation list is loaded and cached separately.
     */
    private final Map<ModelData, Scene> pokemonCache = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, Scene> nonPokemonCache = new ConcurrentHashMap<>();

    @Override
    public void clearCache() {
        this.pokemonCache.clear();
        this.nonPokemonCache.clear();
    }

    @Override
    public Scene loadModel(ModelData modelData) throws ModelLoadException {
        Scene cached = this.pokemonCache.get(modelData);
        if (cached != null)
            return cached;
        // The ModelData texture becomes the texture of every material, because parsed models carry
        // only material names.
        Scene smdScene = loadScene(modelData.model().get(), modelData.texture().getTexture(), modelData.animations());
        pokemonCache.put(modelData, smdScene);
        return smdScene;
    }

    @Override
    public Scene loadModel(ResourceLocation model) throws ModelLoadException {
        Scene cached = this.nonPokemonCache.get(model);
        if (cached != null)
            return cached;
        // Models loaded without ModelData get the empty texture and no animations.
        Scene smdScene = loadScene(model, Resources.EMPTY_TEXTURE, List.of());
        nonPokemonCache.put(model, smdScene);
        return smdScene;
    }

    /**
     * Any failure is wrapped in ModelLoadException, including the RuntimeException that
     * loadAnimations throws for a bad animation file, so one broken animation fails the whole
     * scene. createOutputNodes must run before createOutputMeshes, because it sets and inverts the
     * Bone matrices that the meshes copy.
     */
    private Scene loadScene(ResourceLocation target, ResourceLocation backupTexture, List<Animation> animations) throws ModelLoadException {
        try (BufferedInputStream fis = CommonProxy.getStreamForResourceLocation(target)) {
            Model model = loadBmdModel(target, fis);
            Node rootNode = createOutputNodes(model);
            List<String> materialNames = createOutputMaterialNames(model);
            List<Material> materials = createOutputMaterials(materialNames, backupTexture);
            List<Mesh> meshes = createOutputMeshes(model, materialNames);
            return new Scene(rootNode, materials, meshes, loadAnimations(animations));
        } catch (Exception e) {
            throw new ModelLoadException("Error loading model " + target + " " + backupTexture, e);
        }
    }

    /**
     * Names are kept in order of first appearance, so triangles tagged a, b, a give [a, b], and
     * each name's index is the material id passed to createOutputMesh.
     */
    private List<String> createOutputMaterialNames(com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (Map.Entry<String, Triangle[]> triangle : model.trianglesList()) {
            names.add(triangle.getKey());
        }
        // ensure there is always at least one material name
        if (names.isEmpty())
            names.add("");
        return List.copyOf(names);
    }

    private List<Material> createOutputMaterials(List<String> materialNames, ResourceLocation backupTexture) {
        ArrayList<Material> materials = new ArrayList<>();
        for (String materialName : materialNames) {
            materials.add(new Material.Builder()
                    .name(materialName)
                    .texture(backupTexture)
                    .build()
            );
        }
        return materials;
    }

    /**
     * The inversion runs only after the whole tree has been built, because addBoneChildren reads
     * each parent's uninverted accumulated matrix while it builds the children. JOML's invert
     * changes the matrix in place.
     */
    private Node createOutputNodes(com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model) {
        Node.Builder root = new Node.Builder().name("<SMD_root>").transformation(new Matrix4f());
        addBoneChildren(root, model, (short) -1);
        for (Bone bone : model.nodesMap().values()) {
            bone.transformation(bone.transformation().invert());
        }
        return root.build();
    }

    /**
     * Finds children by scanning every bone for a matching parent id, starting from -1 for roots.
     * Each call therefore covers all bones, and a bone whose parent id is never reached gets no
     * node.
     */
    private void addBoneChildren(Node.Builder parent, com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model, short parentBoneID) {
        for (Bone bone : model.nodesMap().values()) {
            if (bone.parentBone() != parentBoneID)
                continue;
            Node.Builder nodeBuilder = new Node.Builder();
            nodeBuilder.name(bone.name());
            // Frame 0 is the bind pose; loadBmdModel has already rejected files whose first frame
            // lacks any bone id below the node count.
            Skeleton skeleton = model.skeletonMap().get((short) 0).get(bone.boneID());
            Matrix4f rotation = AssimpSceneLoader.matrixFromAssimp(matrixFromEulerAnglesXYZ(skeleton.rotx(), skeleton.roty(), skeleton.rotz()));
            Matrix4f transformation = new Matrix4f()
                    .translate(skeleton.x(), skeleton.y(), skeleton.z());
            // The node's local matrix is the translation followed by the rotation.
            Matrix4f result = transformation.mul(rotation);
            nodeBuilder.transformation(result);

            // The Bone's matrix chains the parent Bone's matrix with this bone's translation only.
            // It is set before the recursive call so that the children can read it.
            if (bone.parentBone() == -1) {
                bone.transformation(new Matrix4f(transformation));
            } else
                bone.transformation(new Matrix4f(findParent(model, bone).transformation()).mul(transformation));

            addBoneChildren(nodeBuilder, model, bone.boneID());
            parent.addChildren(nodeBuilder.build());
        }
    }

    /**
     * Returns null for roots; addBoneChildren calls it only for bones whose parent id is not -1.
     */
    private Bone findParent(com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model, Bone bone) {
        if (bone.parentBone() == -1)
            return null;
        return model.nodesMap().get(bone.parentBone());
    }

    /**
     * Meshes with no faces are dropped, for example the placeholder "" material of a model with no
     * triangles, so mesh count can be below material count.
     */
    private List<Mesh> createOutputMeshes(com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model, List<String> materialNames) {
        ArrayList<Mesh> meshes = new ArrayList<>();
        for (int materialId = 0; materialId < materialNames.size(); materialId++) {
            Mesh mesh = createOutputMesh(model, materialNames.get(materialId), materialId);
            if (!mesh.faces().isEmpty())
                meshes.add(mesh);
        }
        return meshes;
    }

    /**
     * Every face gets three fresh vertices with no sharing, so vertex indices for material m run
     * 0, 1, 2, … in file order over only the triangles tagged m.
     */
    private Mesh createOutputMesh(com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model, String materialName, int materialId) {
        List<Face> faces = new ArrayList<>();
        List<Vertex> vertices = new ArrayList<>();
        List<com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Bone> bones = new ArrayList<> ();
        // Sized for the triangles of every material, which bounds this mesh's vertex count; rows
        // past vertices.size() and weight slots past a vertex's count stay null.
        BoneWeight[][] boneWeights = new BoneWeight[model.trianglesList().size() * 3][4];
        int[] vertexBoneCount = new int[model.trianglesList().size() * 3];

        for (Map.Entry<String, Triangle[]> faceData : model.trianglesList()) {
            if (!faceData.getKey().equals(materialName)) {
                continue;
            }
            IntList vertexIndices = new IntArrayList();

            // Each Triangle element holds one corner's position, normal, UV and weights, and three
            // of them make one face.
            for (Triangle triangle : faceData.getValue()) {
                int vertexIndex = vertices.size();
                vertexIndices.add(vertexIndex);
                vertices.add(new Vertex(new Vector3f(triangle.x(), triangle.y(), triangle.z()),
                        new Vector3f(triangle.normx(), triangle.normy(), triangle.normz()),
                        new Vector2f(triangle.u(), triangle.v()))
                );

                // Copied into an ArrayList because the list returned by Arrays.asList can be
                // sorted but cannot grow, and the empty case below adds to it.
                List<Weight> weights = new ArrayList<>(Arrays.asList(triangle.weights()));
                // Keep at most the 4 strongest weights
                if (weights.size() > 4) {
                    weights.sort(Comparator.comparingDouble(Weight::weight).reversed());
                    weights = weights.subList(0, 4);
                } else if (weights.isEmpty()) {
                    // A vertex with no weights is bound fully to bone 0.
                    weights.add(new Weight((short) 0, 1.0f));
                }
                // If the weights sum to noticeably less than 1, scale them up to 1
                float totalWeight = 0;
                for (Weight weight : weights)
                    totalWeight += weight.weight();
                // Example: weights 0.5 and 0.3 sum to 0.8, the multiplier is 1.25, and the stored
                // weights become 0.625 and 0.375. Sums of 0.975 or more are stored unchanged.
                if (totalWeight < 0.975) {
                    float multiplier = 1 / totalWeight;
                    for (Weight weight : weights) {
                        // The count for a new vertex index always starts at 0, and at most four
                        // weights reach this loop, so the slot stays inside the row of four.
                        int vertexBoneCountIndex = vertexBoneCount[vertexIndex];
                        boneWeights[vertexIndex][vertexBoneCountIndex] = new BoneWeight((int) weight.boneID(), weight.weight() * multiplier);
                        vertexBoneCount[vertexIndex]++;
                    }
                } else {
                    for (Weight weight : weights) {
                        int vertexBoneCountIndex = vertexBoneCount[vertexIndex];
                        boneWeights[vertexIndex][vertexBoneCountIndex] = new BoneWeight((int) weight.boneID(), weight.weight());
                        vertexBoneCount[vertexIndex]++;
                    }
                }
            }
            faces.add(new Face(vertexIndices.toIntArray()));
        }

        // List position i holds bone id i, which is the id stored in each BoneWeight. A gap in the
        // bone ids would make get return null here.
        for (int i = 0; i < model.nodesMap().size(); i++) {
            Bone bone = model.nodesMap().get((short)i);

            bones.add(new com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Bone(bone.name(), bone.transformation()));
        }

        // Holds three vertices per face; it is null when the mesh has no faces, and
        // createOutputMeshes then discards the mesh.
        RenderedObject renderedObject = faces.isEmpty() ? null : new RenderedObject(faces.size() * 3);

        if (renderedObject != null) {
            Mesh.createVAO(renderedObject, vertices, faces, boneWeights);
        }

        return new Mesh(
                faces,
                vertices,
                materialId,
                bones,
                boneWeights,
                renderedObject);
    }

    /**
     * Each animation file is parsed like a model, but only its bones and skeleton frames are used.
     * An IOException becomes a RuntimeException naming the file.
     */
    private List<com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation> loadAnimations(List<Animation> animations) {
        List<com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation> output = new ArrayList<>();

        for (Animation animationData : animations) {
            try (BufferedInputStream fis = CommonProxy.getStreamForResourceLocation(animationData.animation().get())) {
                Model model = loadBmdModel(animationData.animation().get(), fis);
                // Frames are keyed 0 to n-1, so 26 frames give a duration of 25 and a single frame
                // gives 0.
                int duration = model.skeletonMap().keySet().size() - 1;
                Map<String, NodeAnimation> nodeAnimations = new HashMap<>();

                for (Bone bone : model.nodesMap().values()) {
                    short boneId = bone.boneID();
                    List<VectorKey> translations = new ArrayList<>();
                    // Scale never varies, so one unit key at time 0 is enough.
                    List<VectorKey> scales = List.of(new VectorKey(0, new Vector3f(1f, 1f, 1f), 0));
                    List<QuaternionKey> rotations = new ArrayList<>();

                    for (Map.Entry<Short, Map<Short, Skeleton>> entry : model.skeletonMap().entrySet()) {
                        Short time = entry.getKey();
                        // Never null for bone ids below the node count, because loadBmdModel fills
                        // gaps from earlier frames.
                        Skeleton skeleton = entry.getValue().get(boneId);

                        translations.add(new VectorKey(time, new Vector3f(skeleton.x(), skeleton.y(), skeleton.z()), 0));
                        // Arguments go in the order roty, rotz, rotx; createRotationQuaternion
                        // maps these onto its y, z and x components respectively.
                        rotations.add(new QuaternionKey(time, createRotationQuaternion(skeleton.roty(), skeleton.rotz(), skeleton.rotx()), 0));
                    }

                    nodeAnimations.put(bone.name(), new NodeAnimation(bone.name(), translations, scales, rotations));
                }

                output.add(new com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation(animationData.type(), 25, duration, nodeAnimations));
            }
            catch (IOException e) {
                throw new RuntimeException("Error loading model " + animationData.animation().get(), e);
            }
        }

        return output;
    }

    /**
     * The layout is a version byte, then, through an XZ decoder when the version is 2, these
     * signed big-endian shorts: node count with id, parent and name per node; frame count with a
     * bone count and Skeleton records per frame; material count with names; and triangle count
     * with a material byte and three Triangle records each. The caller owns and closes the stream.
     */
    public com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model loadBmdModel(ResourceLocation location, InputStream fis) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(fis);
        byte version = dataInputStream.readByte();
        if (version == 2) {
            // Wraps the raw stream after the version byte has been consumed, so decompression
            // starts at the next byte.
            dataInputStream = new DataInputStream(new XZInputStream(fis));
        }

        com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model model = new com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.model.Model(location);

        short numNodes = dataInputStream.readShort();
        for (int i = 0; i < numNodes; i++) {
            short boneID = dataInputStream.readShort();
            short parentBone = dataInputStream.readShort();
            String name = readNullTerm(dataInputStream);
            model.nodesMap().put(boneID, new Bone(boneID, name, parentBone));
        }

        // Counts are read as signed shorts, so a count above 32767 comes out negative and its loop
        // reads nothing.
        int numSkeletons = dataInputStream.readShort();
        for (short s = 0; s < numSkeletons; s++) {
            model.skeletonMap().put(s, new LinkedHashMap<>());
            Map<Short, Skeleton> frame = model.skeletonMap().get(s);
            int numBones = dataInputStream.readShort();
            for (int m = 0; m < numBones; m++) {
                Skeleton skeleton = Skeleton.read(dataInputStream);
                frame.put(skeleton.boneId(), skeleton);
            }
            // In case of a missing bone definition, copy it from the previous frame
            for (short s1 = 0; s1 < model.nodesMap().size(); s1++) {
                // Frames are completed in order, so a copied entry is itself complete: a bone
                // missing from frames 1 and 2 gets frame 0's Skeleton object in both.
                if (!frame.containsKey(s1)) {
                    if (s == 0)
                        throw new IOException("Missing bone definitions in first frame");
                    else
                        frame.put(s1, model.skeletonMap().get((short) (s - 1)).get(s1));
                }
            }
        }

        List<String> material = new ArrayList<>();
        int numMaterial = dataInputStream.readShort();
        for (int j = 0; j < numMaterial; j++)
            material.add(readNullTerm(dataInputStream));

        int numTriangles = dataInputStream.readShort();
        for (int k = 0; k < numTriangles; k++) {
            // The index is a signed byte, so only the first 128 material names can be referenced.
            String mat = material.get(dataInputStream.readByte());
            Triangle[] triangles = new Triangle[3];
            for (int m = 0; m < triangles.length; m++)
                triangles[m] = Triangle.read(dataInputStream, mat);
            model.trianglesList().add(new AbstractMap.SimpleEntry<>(mat, triangles));
        }

        return model;
    }

    /**
     * Reads two-byte big-endian chars until a zero char; reaching the end of the stream first
     * throws EOFException.
     */
    private String readNullTerm(DataInputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (char ch = in.readChar(); ch != 0; ch = in.readChar()) builder.append(ch);
        return builder.toString();
    }

    /**
     * Builds the quaternion from half-angle sines and cosines. Example: with only fRoll = r
     * nonzero it gives x = sin(r/2) and w = cos(r/2), a rotation about X, while pitch alone fills
     * y and yaw alone fills z, so all zeros give the identity (0, 0, 0, 1).
     */
    private Quaternionf createRotationQuaternion(float fPitch, float fYaw,
                                                 float fRoll) {
        double fSinPitch = Math.sin(fPitch * 0.5);
        double fCosPitch = Math.cos(fPitch * 0.5);
        double fSinYaw = Math.sin(fYaw * 0.5);
        double fCosYaw = Math.cos(fYaw * 0.5);
        double fSinRoll = Math.sin(fRoll * 0.5);
        double fCosRoll = Math.cos(fRoll * 0.5);
        double fCosPitchCosYaw = fCosPitch * fCosYaw;
        double fSinPitchSinYaw = fSinPitch * fSinYaw;
        double x = fSinRoll * fCosPitchCosYaw - fCosRoll * fSinPitchSinYaw;
        double y = fCosRoll * fSinPitch * fCosYaw + fSinRoll * fCosPitch * fSinYaw;
        double z = fCosRoll * fCosPitch * fSinYaw - fSinRoll * fSinPitch * fCosYaw;
        double w = fCosRoll * fCosPitchCosYaw + fSinRoll * fSinPitchSinYaw;
        return new Quaternionf((float) x, (float) y, (float) z, (float) w);
    }

    /**
     * The values are the row-major entries of Rz·Ry·Rx, so m01 receives row 0, column 1. JOML's
     * mRC setters take column R and row C, so in JOML terms the matrix holds the transpose of
     * Rz·Ry·Rx. Example: x = y = 0 and z = π/2 give m01 = -1 and m10 = 1.
     */
    private Matrix4f matrixFromEulerAnglesXYZ(float x, float y, float z) {
        Matrix4f matrix = new Matrix4f();
        double cx = Math.cos(x);
        double sx = Math.sin(x);
        double cy = Math.cos(y);
        double sy = Math.sin(y);
        double cz = Math.cos(z);
        double sz = Math.sin(z);

        matrix.m00((float) (cz * cy));
        matrix.m01((float) (cz * sy * sx - sz * cx));
        matrix.m02((float) (sz * sx + cz * sy * cx));

        matrix.m10((float) (sz * cy));
        matrix.m11((float) (cz * cx + sz * sy * sx));
        matrix.m12((float) (sz * sy * cx - cz * sx));

        matrix.m20((float) -sy);
        matrix.m21((float) (cy * sx));
        matrix.m22((float) (cy * cx));

        return matrix;
    }
}
