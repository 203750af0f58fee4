package merlin;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import merlin.actions.importgeom.PyroGeomConverter;
import merlin.data.GeomComposite;
import merlin.data.ICompElement;
import merlin.data.ImportedGeom;
import merlin.data.material.Material;

import pyroloader.IPyroGeomSrc;
import pyroloader.PyroDataStore;
import pyroloader.PyroGeom;
import pyroloader.PyroGeomSrc;

import thunderheadeng.geometry.objs.GeomUtil;
import thunderheadeng.geometry.objs.IFace;
import thunderheadeng.scene3d.geom.IMatAttrs;
import thunderheadeng.scene3d.geom.Texture;

public class ImportTest
{
    @Rule public TemporaryFolder d_dir = new TemporaryFolder();

    private PyroDataStore fds(String text) throws IOException
    {
        File f = d_dir.newFile("model.fds");
        Files.writeString(f.toPath(), text);
        return new PyroDataStore(f);
    }

    static String names(ICompElement e)
    {
        if (e instanceof ImportedGeom g)
            return g.getName() + "=" + g.getGeom().getNumPrims(7);
        return e.getName() + ((GeomComposite<?>)e).getChildren().stream().map(ImportTest::names).collect(Collectors.joining(" ", "[", "]"));
    }

    @Test public void surfacesBecomeMaterials() throws IOException
    {
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", d_dir.newFile("wood.png"));
        PyroDataStore store = fds("&SURF ID='WOOD', RGB=200,100,50, TEXTURE_MAP='wood.png', TEXTURE_WIDTH=2, TEXTURE_HEIGHT=0.5 /\n"
            + "&SURF ID='PLAIN' /\n&SURF ID='DUP', RGB=1,2,3 /\n&SURF ID='DUP', RGB=1,2,3 /\n");
        List<Material> mats = Merlin.importModel(store, "model").getMaterials();
        assertEquals(List.of("WOOD", "PLAIN", "DUP"), mats.stream().map(Material::getName).toList());
        Material wood = mats.get(0), plain = mats.get(1);
        assertEquals(new Color(200, 100, 50), wood.getAttrs().get(IMatAttrs.DIFFUSE_COLOR));
        Texture t = wood.getAttrs().get(IMatAttrs.DIFFUSE_TEXTURE);
        assertTrue(t.repeat());
        assertEquals("wood.png", t.image().getFilename());
        assertEquals("2.0 m x 0.5 m", wood.getWidth() + " x " + wood.getHeight());
        assertEquals("1.0 m x 1.0 m", plain.getWidth() + " x " + plain.getHeight());
        assertNull(plain.getAttrs().get(IMatAttrs.DIFFUSE_TEXTURE));
        List<Material> perSurface = new ArrayList<>(Merlin.newConverter(store).getMaterials());
        assertSame(perSurface.get(2), perSurface.get(3));
    }

    @Test public void objectsAreImportedAndSorted() throws IOException
    {
        PyroDataStore store = fds("&SURF ID='S' /\n&MESH ID='M', XB=0,9,0,9,0,3 /\n"
            + "&OBST ID='BOX', XB=1,2,1,2,0,1, SURF_ID='S' /\n&HOLE ID='H', XB=1,2,1,2,0,1 /\n"
            + "&GEOM ID='TRI', SURF_ID='S', VERTS=0,0,0, 1,0,0, 1,1,0, 0,1,0, FACES=1,2,3,1, 1,3,4,1 /\n"
            + "&VENT ID='FAN', XB=3,4,3,4,1,1, SURF_ID='S' /\n&VENT ID='GAP', XB=3,4,3,4,0,0, SURF_ID='OPEN' /\n");
        assertEquals("model[BOX=6 TRI=2 FAN=1]", names(Merlin.importModel(store, "model").getElements().get(0)));

        List<IPyroGeomSrc> objs = new ArrayList<>(store.getGeomObjs());
        assertTrue(PyroGeomConverter.isHole(objs.get(2)) && PyroGeomConverter.isOpenVent(objs.get(5)) && !PyroGeomConverter.isOpenVent(objs.get(4)));
        PyroGeom moved = PyroGeom.transformed(objs.get(4).getGeom(), new double[] { 1, 0, 0, 10, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });
        PyroGeomSrc part = new PyroGeomSrc("PART", 3, PyroGeom.composite(objs.get(1).getGeom(), moved), objs.get(1).getSurfaces(), null);
        PyroGeomSrc group = new PyroGeomSrc("G", 1, null, null, null, part, objs.get(5), objs.get(0));
        PyroGeomConverter converter = Merlin.newConverter(new PyroDataStore(store.getSurfaces(), List.of(group)));
        ICompElement converted = converter.convertObjects("g");
        assertEquals("g[G[PART=7]]", names(converted));
        assertEquals(List.of(part), converter.getObstructions(List.of(group)));
        assertEquals(List.of(), converter.getObstructions(List.of()));
        assertEquals(List.of(objs.get(5)), converter.getOpenVents());
        assertEquals(List.of(objs.get(0)), converter.getGrids());
        ImportedGeom g = (ImportedGeom)((GeomComposite<?>)((GeomComposite<?>)converted).getChildren().get(0)).getChildren().get(0);
        assertTrue(GeomUtil.explode(g.getGeom().flatten().getGeom(), IFace.class).stream().anyMatch(f -> f.getLoops()[0][0].x >= 13));
    }

    private static double floorArea(ICompElement grid)
    {
        double area = 0;
        for (ICompElement face : ((GeomComposite<?>)grid).getChildren())
            for (IFace t : GeomUtil.explode(((ImportedGeom)face).getGeom().flatten().getGeom(), IFace.class))
            {
                Point3d[] p = t.getLoops()[0];
                Vector3d a = new Vector3d(), b = new Vector3d(), n = new Vector3d();
                a.sub(p[1], p[0]);
                b.sub(p[2], p[0]);
                n.cross(a, b);
                area += n.z / 2;
            }
        return area;
    }

    @Test public void gridsBecomeFloorsLessOpenVents() throws IOException
    {
        List<ICompElement> elements = Merlin.importModel(fds("&MESH ID='A', XB=0,4,0,4,0,3 /\n&MESH ID='B', XB=4,8,0,4,0,3 /\n"
            + "&MESH ID='C', XB=0,4,0,4,3,6 /\n&VENT ID='SHAFT', XB=5,6,1,2,0,0, SURF_ID='OPEN' /\n"
            + "&VENT ID='DOOR', XB=0,0,1,2,0,1, SURF_ID='OPEN' /\n"), "model").getElements();
        assertEquals(List.of("model", "A", "B"), elements.stream().map(ICompElement::getName).toList());
        assertEquals("A face 1", ((GeomComposite<?>)elements.get(1)).getChildren().get(0).getName());
        assertEquals(16, floorArea(elements.get(1)), 1e-9);
        assertEquals(15, floorArea(elements.get(2)), 1e-9);
    }
}
