package merlin;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.*;

import javax.imageio.ImageIO;
import javax.vecmath.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import merlin.actions.importgeom.PyroGeomConverter;
import merlin.data.*;
import merlin.data.material.Material;

import pyroloader.*;

import thunderheadeng.geometry.objs.*;
import thunderheadeng.scene3d.geom.*;

public class ImportTest
{
    @Rule public TemporaryFolder d_dir = new TemporaryFolder();

    PyroDataStore fds(String text) throws IOException
    {
        File f = d_dir.newFile("m.fds");
        Files.writeString(f.toPath(), text);
        return new PyroDataStore(f);
    }

    static String summary(MerlinData data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Merlin.print(data, new PrintStream(out, true));
        return out.toString();
    }

    @Test public void surfacesBecomeMaterials() throws IOException
    {
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", d_dir.newFile("wood.png"));
        PyroDataStore store = fds("&SURF ID='WOOD', RGB=200,100,50, TEXTURE_MAP='wood.png', TEXTURE_WIDTH=2, TEXTURE_HEIGHT=0.5 /\n"
            + "&SURF ID='PLAIN' /\n&SURF ID='DUP' /\n&SURF ID='DUP' /\n");
        MerlinData data = Merlin.importModel(store, "m");
        assertEquals("material WOOD: 2.0 m x 0.5 m\nmaterial PLAIN: 1.0 m x 1.0 m\nmaterial DUP: 1.0 m x 1.0 m\nm\n", summary(data));
        MatAttrs wood = data.getMaterials().get(0).attrs();
        assertEquals(new Color(200, 100, 50), wood.get(IMatAttrs.DIFFUSE_COLOR));
        assertTrue(wood.get(IMatAttrs.DIFFUSE_TEXTURE).repeat());
        assertEquals("wood.png", wood.get(IMatAttrs.DIFFUSE_TEXTURE).image().getFilename());
        List<Material> perSurface = new ArrayList<>(Merlin.newConverter(store).getMaterials());
        assertSame(perSurface.get(2), perSurface.get(3));
    }

    @Test public void objectsAreImportedAndSorted() throws IOException
    {
        PyroDataStore store = fds("&SURF ID='S' /\n&MESH ID='M', XB=0,9,0,9,0,3 /\n&OBST ID='BOX', XB=1,2,1,2,0,1, SURF_ID='S' /\n"
            + "&HOLE ID='H', XB=1,2,1,2,0,1 /\n&GEOM ID='TRI', SURF_ID='S', VERTS=0,0,0, 1,0,0, 1,1,0, 0,1,0, FACES=1,2,3,1, 1,3,4,1 /\n"
            + "&VENT ID='FAN', XB=3,4,3,4,1,1, SURF_ID='S' /\n&VENT ID='GAP', XB=3,4,3,4,0,0, SURF_ID='OPEN' /\n");
        assertTrue(summary(Merlin.importModel(store, "m")).startsWith("material S: 1.0 m x 1.0 m\nm\n  BOX: 6 prims\n  TRI: 2 prims\n  FAN: 1 prims\nM\n  M face 1: "));

        List<IPyroGeomSrc> objs = new ArrayList<>(store.getGeomObjs());
        PyroGeom moved = PyroGeom.transformed(objs.get(4).getGeom(), new double[] { 1, 0, 0, 10, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });
        PyroGeomSrc part = new PyroGeomSrc("PART", 3, PyroGeom.composite(objs.get(1).getGeom(), moved), objs.get(1).getSurfaces(), null, List.of());
        PyroGeomSrc group = new PyroGeomSrc("G", 1, null, null, null, List.of(part, objs.get(5), objs.get(0), objs.get(2)));
        PyroGeomConverter converter = Merlin.newConverter(new PyroDataStore(store.getSurfaces(), List.of(group)));
        GeomComposite<?> g = (GeomComposite<?>)((GeomComposite<?>)converter.convertObjects("g")).getChildren().get(0);
        ImportedGeom imported = (ImportedGeom)g.getChildren().get(0);
        assertEquals(List.of("G", "PART", 7), List.of(g.getName(), imported.getName(), imported.getGeom().getNumPrims(7)));
        assertTrue(GeomUtil.explode(imported.getGeom().flatten().getGeom(), IFace.class).stream().anyMatch(f -> f.getLoops()[0][0].x >= 13));
        assertEquals(List.of(List.of(part), List.of(), List.of(objs.get(5)), List.of(objs.get(0))),
            List.of(converter.getObstructions(List.of(group)), converter.getObstructions(List.of()), converter.getOpenVents(), converter.getGrids()));
        assertTrue(PyroGeomConverter.isHole(objs.get(2)) && !PyroGeomConverter.isOpenVent(objs.get(4)));
    }

    @Test public void gridsBecomeFloorsLessOpenVents() throws IOException
    {
        List<ICompElement> grids = Merlin.importModel(fds("&MESH ID='A', XB=0,4,0,4,0,3 /\n&MESH ID='B', XB=4,8,0,4,0,3 /\n&MESH ID='C', XB=0,4,0,4,3,6 /\n"
            + "&VENT ID='SHAFT', XB=5,6,1,2,0,0, SURF_ID='OPEN' /\n&VENT ID='DOOR', XB=0,0,1,2,0,1, SURF_ID='OPEN' /\n"), "m").getElements();
        assertEquals(List.of("m", "A", "B"), grids.stream().map(ICompElement::getName).toList());
        assertEquals("A face 1", ((GeomComposite<?>)grids.get(1)).getChildren().get(0).getName());
        for (int i = 1; i < 3; i++)
        {
            double area = 0;
            for (ICompElement face : ((GeomComposite<?>)grids.get(i)).getChildren())
                for (IFace t : GeomUtil.explode(((ImportedGeom)face).getGeom().flatten().getGeom(), IFace.class))
                {
                    Point3d[] p = t.getLoops()[0];
                    area += ((p[1].x - p[0].x) * (p[2].y - p[0].y) - (p[1].y - p[0].y) * (p[2].x - p[0].x)) / 2;
                }
            assertEquals(i == 1 ? 16 : 15, area, 1e-9);
        }
    }
}
