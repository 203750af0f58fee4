/*
 * Converts a pyroloader data store into this program's materials, display geometry and composites.
 * The constructor turns every surface into a cached Material first, because face properties built
 * later look their material up in d_matMap. convertGrids merges the grid boxes into one model,
 * cuts open vents out of it and triangulates each grid's remaining faces. convertObjects walks the
 * source tree and converts each selected object through the toGeomObjs dispatch. The converters
 * share three pieces of state: a point cache keyed by identity, a pool that merges equal primitive
 * properties, and a one-element nextPrim counter that every recursive converter advances as it
 * uses up primitive properties and UV entries in order.
 */
package merlin.actions.importgeom;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import merlin.Intl;
import merlin.MerlinPrefs;
import merlin.data.GeomComposite;
import merlin.data.ICompElement;
import merlin.data.ImportedGeom;
import merlin.data.material.Material;
import merlin.data.material.MaterialCache;
import merlin.data.material.TexMappers;

import org.jscience.physics.units.SI;

import pyroloader.IPyroDataStore;
import pyroloader.IPyroGeom;
import pyroloader.IPyroGeomSrc;
import pyroloader.IPyroPrimProps;
import pyroloader.IPyroSurface;
import pyroloader.PyroPoint2d;
import pyroloader.PyroPoint3d;
import pyroloader.PyroTexture;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.geometry.nmt.Model;
import thunderheadeng.geometry.nmt.Triangulation;
import thunderheadeng.geometry.objs.AABoxGeom;
import thunderheadeng.geometry.objs.GeomUtil;
import thunderheadeng.geometry.objs.IFace;
import thunderheadeng.geometry.objs.IGeom;
import thunderheadeng.geometry.objs.IPolygon;
import thunderheadeng.geometry.objs.Mesh;
import thunderheadeng.geometry.objs.PolyUtil;
import thunderheadeng.geometry.objs.elem.ElementMesh;
import thunderheadeng.geometry.objs.elem.ElementPoly;
import thunderheadeng.geometry.objs.elem.Elements;
import thunderheadeng.geometry.objs.elem.IElemSource;
import thunderheadeng.geometry.objs.node.GeomNodeUtil;
import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.geometry.objs.transform.ITransform;
import thunderheadeng.geometry.objs.transform.MatrixXform;
import thunderheadeng.geometry.objs.transform.TransformUtil;
import thunderheadeng.image.HashableImage;
import thunderheadeng.image.IImage;
import thunderheadeng.image.Image;
import thunderheadeng.image.ImageManager;
import thunderheadeng.io.FileSystem;
import thunderheadeng.io.streamsrc.ByteArrayStreamSrc;
import thunderheadeng.io.streamsrc.DecryptStreamSrc;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.scene3d.geom.DisplayGeomBuilder;
import thunderheadeng.scene3d.geom.IMatAttrs;
import thunderheadeng.scene3d.geom.IMaterial;
import thunderheadeng.scene3d.geom.IPrimProps;
import thunderheadeng.scene3d.geom.IPropsSrc;
import thunderheadeng.scene3d.geom.MatAttrs;
import thunderheadeng.scene3d.geom.PropsBuilder;
import thunderheadeng.scene3d.geom.Texture;
import thunderheadeng.scene3d.geom.UniformProps;
import thunderheadeng.units.UnitDouble;
import thunderheadeng.util.HashPool;
import thunderheadeng.util.IPropertySet;
import thunderheadeng.util.Pair;
import thunderheadeng.util.theUtil;

public class PyroGeomConverter
{
    /**
     * isOpenVent compares the first surface's name with this value using equals, so the match is
     * exact and case-sensitive.
     */
    private static final String OPEN_NAME = "OPEN";

    private final IPyroDataStore d_data;

    /**
     * Keys are compared by identity, so the same PyroPoint3d object always maps to one Point3d.
     * Two separate pyro points with equal coordinates still get separate Point3d objects.
     */
    private final Map<PyroPoint3d, Point3d> d_pointMap;

    /**
     * Filled once in the constructor in surface order. convertPrimProps reads it so that face
     * properties point at the Material returned by the cache.
     */
    private final Map<IPyroSurface, Material> d_matMap;

    private final Collection<IPyroGeomSrc> d_geomObjs;
    /**
     * Merges equal IPrimProps into one shared instance. When a converter gets null instead of this
     * pool, it ignores the source properties and uses s_defProps.
     */
    private final HashPool<IPrimProps> d_propsPool = new HashPool<>();


    /**
     * The MAT_CACHE option is read with get() and no check, so the caller must supply it.
     * Materials are converted here, before any geometry, because face properties need d_matMap.
     */
    public PyroGeomConverter(IPropertySet props, IPyroDataStore data)
    {
        d_pointMap = new IdentityHashMap<>();

        d_data = data;
        MaterialCache cache = props.get(ImportOptions.MAT_CACHE).get();
        d_matMap = convertMaterials(cache, data.getSurfaces());
        d_geomObjs = data.getGeomObjs();
    }

    public Collection<Material> getMaterials()
    {
        return d_matMap.values();
    }

    /**
     * Converts a point the first time it is seen and returns the cached Point3d after that.
     * Geometry built from shared pyro points therefore shares vertex objects.
     */
    private Point3d getPoint(PyroPoint3d p)
    {
        Point3d result = d_pointMap.get(p);
        if (result == null)
        {
            result = convert(p);
            d_pointMap.put(p, result);
        }
        return result;
    }

    private Point3d[] getPoints(PyroPoint3d[] p)
    {
        Point3d[] result = new Point3d[p.length];
        for (int i = 0; i < result.length; i++)
            result[i] = getPoint(p[i]);
        return result;
    }

    /**
     * Uses convert rather than getPoint, so these corner points are not added to d_pointMap.
     * Entries 0 and 1 are read as the two box corners.
     */
    private static AABox getBounds(IPyroGeom geom)
    {
        PyroPoint3d[] bounds = geom.getBoundingBox();
        return new AABox(convert(bounds[0]), convert(bounds[1]));
    }

    private static Point3d convert(PyroPoint3d p)
    {
        return new Point3d(p.x, p.y, p.z);
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting anyone else.
     */
    public static int[] getSupportedPyroGeomTypes()
    {
        return new int[] { 4, 1, 3, 7, 5, 6, 2 };
    }

    /**
     * The steps must run in this order: merge, then remove non-floor boundaries, then subtract
     * vents. Index i in meshBounds matches grids.get(i), and getGridFaces relies on that to pick
     * each grid's faces. A grid is dropped if it has no faces left or none of its faces
     * triangulate, so the result can be shorter than grids.
     */
    public List<ICompElement> convertGrids()
    {
        List<IPyroGeomSrc> openVents = getOpenVents();
        List<IPyroGeomSrc> grids = getGrids();

        List<AABox> meshBounds = new ArrayList<>(grids.size());
        for (IPyroGeomSrc pyroGrid : grids)
        {
            IPyroGeom grid = pyroGrid.getGeom();
            assert(grid.getType() == 4);

            PyroPoint3d[] bounds = grid.getCorners();
            // Corners go through getPoint, so grids that share corner objects share Point3d
            // instances.
            meshBounds.add(new AABox(getPoint(bounds[0]), getPoint(bounds[1])));
        }

        Model model = PyroUtil.mergeGrids(meshBounds);
        PyroUtil.deleteNonFloorBoundaries(model);
        subtractOpenVents(model, openVents);

        List<ICompElement> result = new ArrayList<>(grids.size());
        for (int i = 0; i < meshBounds.size(); i++)
        {
            List<Face> faces = PyroUtil.getGridFaces(model, i);
            if (faces.isEmpty())
                continue;
            IPyroGeomSrc gridSrc = grids.get(i);
            GeomComposite<ImportedGeom> grid = new GeomComposite<>(gridSrc.getName());

            Pair<IPrimProps, IElemSource<Point2d>> meta = getGridMeta(gridSrc, d_propsPool);
            UniformProps uniformProps = new UniformProps(meta.v1);

            // The counter only increases for faces that triangulate, so names have no gaps. If
            // faces A and C triangulate and B does not, they are named "face 1" and "face 2".
            int count = 1;
            for (Face f : faces)
            {
                Triangulation t = f.triangulate(0);
                if (t != null)
                {
                    Mesh mesh = new Mesh(t.verts, t.tris, (byte)2);

                    // Creases come from the facet angles and the grid's uniform properties. They
                    // are then stored together with the UV source that getGridMeta chose.
                    IElemSource creases = Elements.generateCreasesFromFacets(mesh, uniformProps, Elements.CCW);

                    IPropertySet meshProps = Elements.newElements(meta.v2, null, creases, Elements.CCW);
                    DisplayGeom disp = new DisplayGeom(GeomNodeUtil.newNode(mesh, meshProps), uniformProps);
                    grid.add(new ImportedGeom(String.format(Intl.intl("%s face %d"), gridSrc.getName(), count++), disp));
                }
            }
            if (!grid.isEmpty())
                result.add(grid);
        }
        return result;
    }

    /**
     * Vents are converted with a null pool, so only their shape matters here. Each vent face is
     * added to the model under the value Integer.MAX_VALUE, using the display error tolerances
     * from preferences. Every face the model then reports for that value is deleted, which removes
     * the vent areas from the merged grids.
     */
    private void subtractOpenVents(Model model, List<IPyroGeomSrc> openVents)
    {
        for (IPyroGeomSrc vent : openVents)
        {
            DisplayGeom ventObject = toGeomObjs(vent, null);
            IGeom g = ventObject.node.flatten().getGeom();
            for (IFace face : GeomUtil.explode(g, IFace.class))
                merlin.geom.GeomUtil.addFaceToModel(face, model, Integer.MAX_VALUE,
                    MerlinPrefs.getDouble(MerlinPrefs.DISPLAY_EDGE_ERROR),
                    MerlinPrefs.getDouble(MerlinPrefs.DISPLAY_FACE_ERROR));
        }
        for (Face face : model.getGroup(Integer.MAX_VALUE, true, false, false).faces)
            model.deleteFace(face, true, true);
    }

    /**
     * Only the first entry of the primitive properties is used, as face properties (type 2) merged
     * through the pool, with a planar UV mapper. A grid with no properties gets the first default
     * properties and no UVs.
     */
    private Pair<IPrimProps, IElemSource<Point2d>> getGridMeta(IPyroGeomSrc gridSrc, HashPool<IPrimProps> propsPool)
    {
        IElemSource<Point2d> primSrc;
        IPyroPrimProps[] props = gridSrc.getPrimProps();
        IPrimProps prop;
        if (props.length == 0)
        {
            prop = s_defProps.get(0);
            primSrc = Elements.NO_UV;
        }
        else
        {
            prop = convertPrimProps(props[0], 2);
            prop = propsPool.getExisting(prop);
            primSrc = s_defUVMapper;
        }
        return new Pair<>(prop, primSrc);
    }

    /**
     * Flattens the source tree depth first. Sources of type 1 are never tested themselves; the
     * method only descends into their children. Matches are added in the order they are found.
     */
    public static List<IPyroGeomSrc> filterObjs(Collection<IPyroGeomSrc> objs, Predicate<IPyroGeomSrc> filter)
    {
        List<IPyroGeomSrc> result = new ArrayList<>();
        filterObjs(objs, filter, result);
        return result;
    }
    private static void filterObjs(Collection<IPyroGeomSrc> objs, Predicate<IPyroGeomSrc> filter, List<IPyroGeomSrc> result)
    {
        for (IPyroGeomSrc src : objs)
            if (src.getType() == 1)
                filterObjs(src.getChildren(), filter, result);
            else if (filter.test(src))
                result.add(src);
    }

    /**
     * Each surface becomes a Material with its diffuse color, plus a repeated diffuse texture when
     * the image loads. The map stores the instance that cache.add returns, not necessarily the one
     * built here. Keys keep the order of the surfaces collection.
     */
    protected static Map<IPyroSurface, Material> convertMaterials(MaterialCache cache, Collection<IPyroSurface> surfaces)
    {
        Map<IPyroSurface, Material> materialMap = new LinkedHashMap<>();

        for (IPyroSurface s : surfaces)
        {
            MatAttrs attrs = new MatAttrs().apply(IMatAttrs.DIFFUSE_COLOR, s.getColor());
            PyroTexture texture = s.getDiffuseTexture();
            if (texture != null)
            {
                IImage image = getImage(texture.filename, texture.data);
                if (image != null)
                {
                    Texture t = Texture.repeated(image, "teciuv0x193fa");
                    attrs = attrs.apply(IMatAttrs.DIFFUSE_TEXTURE, t);
                }
            }
            double[] dims = s.getDimensions();
            // When a surface has no dimensions, it gets 1 m by 1 m.
            if (dims == null)
                dims = new double[] { 1, 1 };
            Material mat = new Material(s.getName(), attrs, new UnitDouble(dims[0], SI.METER), new UnitDouble(dims[1], SI.METER));
            mat = cache.add(mat);

            materialMap.put(s, mat);
        }
        return materialMap;
    }

    /**
     * Embedded data is read through DecryptStreamSrc. If no file exists at filename, the embedded
     * image is returned. If a local file exists but its image differs from the embedded one, the
     * embedded image wins. If the two are equal, the data is null or reading fails, the image is
     * loaded through ImageManager by filename.
     */
    private static IImage getImage(String filename, byte[] encodedData)
    {
        if (encodedData != null)
        {
            try
            {
                Image i = Image.load(filename, new DecryptStreamSrc(new ByteArrayStreamSrc(encodedData)));
                assert(i != null);
                File f = new File(filename);
                if (!f.exists())
                    return i;
                Image local = Image.loadUnchecked(filename, FileSystem.INSTANCE.getStreamSrc(filename, 3));
                if (!new HashableImage(i).equals(local))
                    return i;
            }
            catch (IOException e)
            {
                // A read failure is only printed, and the method goes on to the filename lookup
                // below.
                e.printStackTrace();
            }
        }
        return ImageManager.getImage(filename, 3, 0);
    }

    /**
     * Used when no pool is given, and by getGridMeta for grids without primitive properties. It
     * holds one white generic entry.
     */
    private static IPropsSrc s_defProps = new UniformProps(new IPrimProps.GenericProps(Color.WHITE, null, 1, IPrimProps.DEF_STIPPLE, 1, 0));

    /**
     * A single planar mapper anchored at the origin, shared by every grid that has primitive
     * properties.
     */
    private static final IElemSource<Point2d> s_defUVMapper = TexMappers.newPlanarCoordMapper(new Point3d(0, 0, 0));

    /**
     * The type is tested on leaf sources only, because filterObjs descends into type 1 sources
     * instead of testing them.
     */
    public List<IPyroGeomSrc> getGrids()
    {
        return filterObjs(d_geomObjs, new Predicate<IPyroGeomSrc>() {
            @Override
            public boolean test(IPyroGeomSrc src)
            {
                return src.getType() == 5;
            }
        });
    }

    public List<IPyroGeomSrc> getOpenVents()
    {
        return filterObjs(d_geomObjs, new Predicate<IPyroGeomSrc>() {
            @Override
            public boolean test(IPyroGeomSrc src)
            {
                return isOpenVent(src);
            }
        });
    }

    public List<IPyroGeomSrc> getObstructions(Collection<IPyroGeomSrc> objs)
    {
        return filterObjs(objs, new Predicate<IPyroGeomSrc>() {
            @Override
            public boolean test(IPyroGeomSrc src)
            {
                return src.getType() == 3;
            }
        });
    }

    public static boolean isHole(IPyroGeomSrc obj)
    {
        return obj.getType() == 4;
    }

    /**
     * Returns true only for type 2 sources with at least one surface, and only the first surface's
     * name is checked.
     */
    public static boolean isOpenVent(IPyroGeomSrc src)
    {
        if (src.getType() != 2)
            return false;
        IPyroSurface[] surfaces = src.getSurfaces();
        if ((surfaces == null) || (surfaces.length == 0))
            return false;
        return surfaces[0].getName().equals(OPEN_NAME);
    }

    public ICompElement convertObjects(String name)
    {
        return convertObjects(name, d_geomObjs);
    }
    /**
     * Mirrors the source tree: each type 1 source becomes a nested composite named after it, even
     * when that composite ends up empty. Type 3 sources, and type 2 sources that are not open
     * vents, are converted with the shared pool. Empty results are skipped.
     */
    private ICompElement convertObjects(String name, Collection<IPyroGeomSrc> geomObjs)
    {
        GeomComposite<ICompElement> result = new GeomComposite<>(name);

        for (IPyroGeomSrc obj : geomObjs)
        {
            if (obj.getType() == 1)
                result.add(convertObjects(obj.getName(), obj.getChildren()));
            else if ((obj.getType() == 3) || ((obj.getType() == 2) && (!isOpenVent(obj))))
            {
                DisplayGeom converted = toGeomObjs(obj, d_propsPool);
                if (!isEmpty(converted))
                {
                    // The node is flattened only to get its geometry and orientation elements for
                    // crease generation. The node that is stored keeps its original structure.
                    IGeomNode flat = converted.node.flatten(1);
                    IGeom g = flat.getGeom();
                    IElemSource creases =
                        Elements.generateCreasesFromFacets(g, converted.props,
                            flat.getElements().get(Elements.ORIENT));
                    // When every edge comes back as a crease, the node is kept as it is. Otherwise
                    // the crease elements are replaced, and a new DisplayGeom is built only if
                    // applyElements returned a different node.
                    if (creases != Elements.ALL_CREASE)
                    {
                        IGeomNode replaced = converted.node.applyElements(
                            Elements.CREASE,
                            (id, crease) -> creases.getPrimSource(id));
                        if (replaced != converted.node)
                            converted = new DisplayGeom(replaced, converted.props);
                    }
                    result.add(new ImportedGeom(obj.getName(), converted));
                }
            }
        }

        return result;
    }

    /**
     * A box uses six consecutive primitives starting at nextPrim[0], both for face properties and
     * for UVs (mesh type 3). The counter moves on only after both reads. For example, nextPrim[0]
     * = 4 reads entries 4 to 9 and leaves the counter at 10.
     */
    private DisplayGeom convertAABox(IPyroGeom obj, IPyroPrimProps[] props, IPyroGeomSrc.TexCoords texInfo, int[] nextPrim, HashPool<IPrimProps> propsPool)
    {
        PyroPoint3d[] corners = obj.getCorners();
        AABoxGeom geom = new AABoxGeom(getPoint(corners[0]), getPoint(corners[1]), 0);
        IPropsSrc propsSrc = convertPrimProps(propsPool, props, nextPrim[0], 6, 2);
        IElemSource<Point2d> uvSrc = getUVMesh(texInfo, (byte)3, nextPrim[0], 6);
        IPropertySet set = Elements.newElements(uvSrc, null, null, Elements.CCW);
        nextPrim[0] += 6;

        return new DisplayGeom(GeomNodeUtil.newNode(geom, set), propsSrc);
    }

    /**
     * Returns NO_UV when no primitive in the range has UVs. Otherwise UV points are merged by
     * value into a table in first-seen order, and each vertex gets an index into it. Primitives
     * without UVs get index 0 for all their vertices. For example, triangles with UVs
     * (0,0),(1,0),(1,1) and (0,0),(1,1),(0,1) give a table of four points and indices 0,1,2,0,2,3.
     */
    private static IElemSource<Point2d> getUVMesh(IPyroGeomSrc.TexCoords texInfo, byte type, int offset, int count)
    {
        boolean hasTexInfo = false;
        for (int i = offset; i < offset + count; i++)
            if (texInfo.uvPrims[i] != null)
            {
                hasTexInfo = true;
                break;
            }
        if (!hasTexInfo)
            return Elements.NO_UV;

        Map<Point2d, Integer> uvMap = new LinkedHashMap<>();
        int numVerts = Mesh.getNumVertsPerElement(type);
        int[] dst = new int[count * numVerts];
        int pos = 0;
        for (int i = offset; i < offset + count; i++)
        {
            int[] prim = texInfo.uvPrims[i];
            if (prim == null)
            {
                Arrays.fill(dst, pos, pos + numVerts, 0);
                pos += numVerts;
            }
            else
            {
                assert(prim.length == numVerts);
                for (int v = 0; v < numVerts; v++)
                {
                    PyroPoint2d p = texInfo.uv[prim[v]];
                    Point2d uv = new Point2d(p.x, p.y);
                    Integer k = uvMap.get(uv);
                    if (k == null)
                    {
                        k = uvMap.size();
                        uvMap.put(uv, k);
                    }
                    dst[pos++] = k;
                }
            }
        }

        return new ElementMesh(ElementMesh.Mapping.PER_PRIM_VERTEX, theUtil.toArray(uvMap.keySet(), Point2d.class), dst, numVerts);
    }

    /**
     * Each entry of the primitive's UV index list is turned into a point, one per polygon vertex
     * in list order. A primitive with no UV entry gives NO_UV.
     */
    private static IElemSource<Point2d> getUVPoly(IPyroGeomSrc.TexCoords texInfo, IPolygon geom, int prim)
    {
        int[] vertUV = texInfo.uvPrims[prim];
        if (vertUV == null)
            return Elements.NO_UV;

        Point2d[] uvs = new Point2d[vertUV.length];
        for (int i = 0; i < vertUV.length; i++)
        {
            PyroPoint2d p = texInfo.uv[vertUV[i]];
            uvs[i] = new Point2d(p.x, p.y);
        }
        return new ElementPoly(uvs);
    }

    /**
     * Builds one properties entry per primitive, and reuses the last source entry once offset+i
     * runs past the end of props. For example, 3 entries with offset 0 and count 6 use indices
     * 0,1,2,2,2,2. With a pool, props must not be empty. Without a pool, props are ignored and the
     * defaults are returned.
     */
    private IPropsSrc convertPrimProps(HashPool<IPrimProps> propsPool,
        IPyroPrimProps[] props, int offset, int count, int type)
    {
        if (propsPool != null)
        {
            PropsBuilder b = new PropsBuilder();

            for (int i = 0; i < count; i++)
            {
                IPrimProps p = convertPrimProps(props[Math.min(props.length - 1, offset + i)], type);
                b.add(propsPool.getExisting(p));
            }
            return b.finalizeProps();
        }
        else
            return s_defProps;
    }

    // type: 0 = vertex, 1 = edge, anything else = face
    private IPrimProps convertPrimProps(IPyroPrimProps prop, int type)
    {
        // For face properties, a missing material, or a surface that is not in d_matMap, results
        // in a null material.
        switch (type)
        {
        case 0:
            return new IPrimProps.Vertex(prop.getColor(), prop.getPointSize());
        case 1:
            return new IPrimProps.Edge(prop.getColor(), prop.getEdgeWidth(), prop.getEdgeStipple(), 0);
        default:
        {
            IPyroSurface mat = prop.getMaterial();
            IMaterial m = mat != null ? d_matMap.get(mat) : null;
            return new IPrimProps.Face(prop.getColor(), m, 0);
        }
        }
    }

    /**
     * A polygon uses exactly one primitive for properties and UVs. If there are no loops, or the
     * first loop has fewer than three points, the method returns EMPTY before the counter is
     * advanced.
     */
    private DisplayGeom convertPolygon(IPyroGeom obj, IPyroPrimProps[] props, IPyroGeomSrc.TexCoords texInfo, int[] nextPrim, HashPool<IPrimProps> propsPool)
    {
        PyroPoint3d[][] loops = obj.getLoops();
        if (loops.length == 0)
            return DisplayGeom.EMPTY;
        if (loops[0].length < 3)
            return DisplayGeom.EMPTY;
        Point3d[][] p3 = new Point3d[loops.length][];
        for (int i = 0; i < loops.length; i++)
            p3[i] = getPoints(loops[i]);

        IPolygon poly = PolyUtil.newPoly(p3);
        IPropsSrc propsSrc = convertPrimProps(propsPool, props, nextPrim[0], 1, 2);
        IElemSource<Point2d> uvSrc = getUVPoly(texInfo, poly, nextPrim[0]);
        IPropertySet set = Elements.newElements(uvSrc, null, null, Elements.CCW);
        nextPrim[0]++;

        return new DisplayGeom(GeomNodeUtil.newNode(poly, set), propsSrc);
    }

    /**
     * The base geometry uses up primitives through the same counter. The matrix is then applied to
     * the whole converted result.
     */
    private DisplayGeom convertTransformedGeom(IPyroGeom obj, IPyroPrimProps[] props, IPyroGeomSrc.TexCoords texInfo, int[] nextPrim, HashPool<IPrimProps> propsPool)
    {
        DisplayGeom baseObj = toGeomObjs(obj.getBaseGeom(), props, texInfo, nextPrim, propsPool);
        return baseObj.transform(new MatrixXform(new Matrix4d(obj.getTransform())));
    }

    /**
     * Leaf children whose transform equals that of the first merged leaf are grouped into one
     * geometry, with their elements and properties joined together. All other children are kept as
     * separate nodes. Properties for grouped leaves are added in the loop and those for the other
     * nodes afterwards, so the properties list the grouped leaves first and then the other nodes
     * in child order.
     */
    private DisplayGeom convertComposite(IPyroGeom obj, IPyroPrimProps[] props, IPyroGeomSrc.TexCoords texInfo,
        int[] nextPrim, HashPool<IPrimProps> propsPool)
    {
        PropsBuilder props2 = new PropsBuilder();

        List<IGeom> geom = new ArrayList<>();
        DisplayGeomBuilder.ElementsBuilder b = new DisplayGeomBuilder.ElementsBuilder();
        ArrayList<IGeomNode> nonLeaves = new ArrayList<>();
        List<DisplayGeom> complex = new ArrayList<>();
        ITransform transform = null;

        //group like objects together, collect up others
        for (IPyroGeom child : obj.getChildren())
        {
            DisplayGeom obj2 = toGeomObjs(child, props, texInfo, nextPrim, propsPool);
            // The first leaf sets the transform, and later leaves join only if their transform is
            // equal to it. With leaves transformed T, T, U, the first two are grouped and the
            // third is kept as its own node.
            if ((transform == null || obj2.node.getTransform().equals(transform)) && obj2.node.isLeaf())
            {
                transform = obj2.node.getTransform();
                int primAdded = obj2.node.getGeom().getNumPrims(7);
                geom.add(obj2.node.getGeom());
                b.add(obj2.node.getElements(), primAdded);
                props2.add(obj2.props, primAdded);
            }
            else
            {
                nonLeaves.add(obj2.node);
                complex.add(obj2);
            }
        }
        nonLeaves.trimToSize();

        for (DisplayGeom dg : complex)
            props2.add(dg.props, dg.node.getNumPrims(7));

        if (transform == null)
            transform = TransformUtil.IDENTITY;
        IPropsSrc mergedProps = props2.finalizeProps();
        IGeom leafGeom = GeomUtil.group(geom);
        IPropertySet newElements = b.finish();
        IGeomNode newNode;
        // In the other case, the transformed leaf group is placed at index 0 ahead of the other
        // nodes, which keeps the node order the same as the property order built above.
        if (transform.isIdentity() || nonLeaves.isEmpty())
            newNode = GeomNodeUtil.newNode(transform, leafGeom, newElements, nonLeaves).prune();
        else
        {
            IGeomNode grouped = GeomNodeUtil.newNode(transform, leafGeom, newElements);
            if (grouped != GeomNodeUtil.EMPTY_NODE)
                nonLeaves.add(0, grouped);
            nonLeaves.trimToSize();
            newNode = GeomNodeUtil.newNode(nonLeaves).prune();
        }
        return new DisplayGeom(newNode, mergedProps);
    }

    /**
     * Null or empty input counts as all the same. Each later color is compared with the first one
     * using equals.
     */
    private static boolean areAllSame(Color[] colors)
    {
        if (colors == null || colors.length == 0)
            return true;
        Color test = colors[0];
        for (int i = 1; i < colors.length; i++)
            if (!colors[i].equals(test))
                return false;
        return true;
    }

    /**
     * The subtype chooses both the mesh geometry code and the property kind (0 vertex, 1 edge, 2
     * face). Subtypes 3 and 4 both use face properties but different mesh codes. An unknown
     * subtype returns EMPTY without advancing the counter. Otherwise numPrim primitives are used
     * up.
     */
    private DisplayGeom convertMesh(IPyroGeom obj, IPyroPrimProps[] props, IPyroGeomSrc.TexCoords texInfo, int[] nextPrim, HashPool<IPrimProps> propsPool)
    {
        int numPrim = obj.getNumPrims();
        int geom, primType;
        switch (obj.getSubType())
        {
        case 1:
            geom = 0;
            primType = 0;
            break;
        case 2:
            primType = 1;
            geom = 1;
            break;
        case 3:
            primType = 2;
            geom = 2;
            break;
        case 4:
            primType = 2;
            geom = 3;
            break;
        default:
            return DisplayGeom.EMPTY;
        }
        IPropsSrc propsSrc = convertPrimProps(propsPool, props, nextPrim[0], numPrim, primType);
        Point3d[] verts = getPoints(obj.getVerts());
        int[] indices = obj.getIndices();
        Mesh mesh = new Mesh(verts, indices, (byte)geom);
        IElemSource<Point2d> uvSrc = getUVMesh(texInfo, (byte)geom, nextPrim[0], numPrim);
        IPropertySet set = Elements.newElements(uvSrc, null, null, Elements.CCW);
        nextPrim[0] += numPrim;

        return new DisplayGeom(GeomNodeUtil.newNode(mesh, set), propsSrc);
    }

    /**
     * Unsupported types still advance the counter by their primitive count, so siblings that come
     * later read the right properties and UV entries.
     */
    private DisplayGeom toGeomObjs(IPyroGeom obj, IPyroPrimProps[] props, IPyroGeomSrc.TexCoords texInfo, int[] nextPrim, HashPool<IPrimProps> propsPool)
    {
        switch (obj.getType())
        {
        case 3:
            return convertMesh(obj, props, texInfo, nextPrim, propsPool);
        case 4:
            return convertAABox(obj, props, texInfo, nextPrim, propsPool);
        case 5:
            return convertPolygon(obj, props, texInfo, nextPrim, propsPool);
        case 2:
            return convertTransformedGeom(obj, props, texInfo, nextPrim, propsPool);
        case 1:
            return convertComposite(obj, props, texInfo, nextPrim, propsPool);
        default:
            nextPrim[0] += obj.getNumPrims();
            return DisplayGeom.EMPTY;
        }
    }

    private DisplayGeom toGeomObjs(IPyroGeomSrc src, HashPool<IPrimProps> propsPool)
    {
        // Each top-level source starts its own counter at 0, so primitive indices are counted from
        // the start of that source.
        return toGeomObjs(src.getGeom(), src.getPrimProps(), src.getTexCoords(), new int[1], propsPool);
    }

    private static boolean isEmpty(DisplayGeom g)
    {
        // A result counts as empty when it is the EMPTY value, holds the empty node, or has no
        // primitives.
        return g == DisplayGeom.EMPTY || g.node == GeomNodeUtil.EMPTY_NODE || g.node.getNumPrims(7) == 0;
    }
}
