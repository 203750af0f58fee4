/*
 * Drives the importer end to end on small FDS texts in a temporary folder. It covers surfaces to
 * materials, objects and groups to the element tree, grids to floors less open vents, saving and
 * reopening, and hand-written files of older versions. Most checks compare Merlin.print output.
 */
package merlin;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.*;

import javax.imageio.ImageIO;

import org.jscience.physics.units.SI;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import merlin.actions.importgeom.*;
import merlin.data.*;

import pyroloader.*;

import thunderheadeng.geometry.nmt.Model;
import thunderheadeng.geometry.objs.*;
import thunderheadeng.image.*;
import thunderheadeng.scene3d.geom.*;
import thunderheadeng.units.UnitDouble;

public class MerlinTest
{
    @Rule public TemporaryFolder d_dir = new TemporaryFolder();

    /**
     * newFile fails on an existing name, so each test calls this once.
     */
    private PyroDataStore fds(String text) throws IOException
    {
        File f = d_dir.newFile("m.fds");
        Files.writeString(f.toPath(), text);
        return new PyroDataStore(f);
    }

    private static String summary(MerlinData data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Merlin.print(data, new PrintStream(out));
        return out.toString();
    }

    private static List<IFace> faces(ICompElement e) { return GeomUtil.explode(((ImportedGeom)e).getGeom().flatten().getGeom(), IFace.class); }

    @Test public void surfacesBecomeMaterials() throws IOException
    {
        ImageIO.write(new BufferedImage(2, 2, 1), "png", d_dir.newFile("t.png"));
        PyroDataStore store = fds("&SURF ID='T', RGB=9,8,7, TEXTURE_MAP='t.png', TEXTURE_WIDTH=2 /\n&SURF ID='D' /\n&SURF ID='D' /");
        MerlinData data = Merlin.importModel(store, "m");
        MatAttrs t = data.materials().get(0).attrs();
        // T gives TEXTURE_WIDTH 2 and no height, so it shows 2.0 m x 1.0 m, while D gives neither.
        // The closing m is the empty object composite.
        assertEquals("material T: 2.0 m x 1.0 m\nmaterial D: 1.0 m x 1.0 m\nmaterial D: 1.0 m x 1.0 m\nm\n", summary(data));
        assertEquals(List.of(new Color(9, 8, 7), "t.png", true), List.of(t.get(IMatAttrs.DIFFUSE_COLOR), t.get(IMatAttrs.DIFFUSE_TEXTURE).image().getFilename(), t.get(IMatAttrs.DIFFUSE_TEXTURE).repeat()));
        // The two D surfaces share one Material instance.
        assertSame(data.materials().get(1), data.materials().get(2));
    }

    @Test public void objectsAreImportedAndSorted() throws IOException
    {
        // The store keeps file order, so o is MESH, BOX, HOLE, FAN, TRI, then the open vent.
        PyroDataStore store = fds("&MESH XB=0,9,0,9,0,3 /\n&OBST ID='BOX', XB=1,2,1,2,0,1 /\n&HOLE XB=1,2,1,2,0,1 /\n&VENT ID='FAN', XB=3,4,3,4,1,1 /\n"
            + "&GEOM ID='TRI', SURF_ID='S', VERTS=0,0,0, 1,0,0, 1,1,0, 0,1,0, FACES=1,2,3,1, 1,3,4,1 /\n&VENT XB=3,4,3,4,0,0, SURF_ID='OPEN' /");
        // The hole and the open vent are not among m's children.
        assertTrue(summary(Merlin.importModel(store, "m")).startsWith("m\n  BOX: 6 prims\n  FAN: 1 prims\n  TRI: 2 prims\nMESH 1\n"));
        List<IPyroGeomSrc> o = new ArrayList<>(store.getGeomObjs());
        // The matrix shifts x by 10, so FAN at x 3 moves to 13.
        PyroGeom moved = PyroGeom.transformed(o.get(3).getGeom(), new double[] { 1, 0, 0, 10, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });
        // P joins BOX and the shifted FAN: 6 + 1 = 7 primitives.
        PyroGeomSrc part = new PyroGeomSrc("P", 3, PyroGeom.composite(o.get(1).getGeom(), moved), null, null, List.of());
        PyroGeomSrc group = new PyroGeomSrc("G", 1, null, null, null, List.of(part, o.get(5), o.get(0), o.get(2)));
        PyroGeomConverter converter = Merlin.newConverter(new PyroDataStore(List.of(), List.of(group)));
        GeomComposite<?> g = (GeomComposite<?>)((GeomComposite<?>)converter.convertObjects("g")).getChildren().get(0);
        List<IFace> p = faces(g.getChildren().get(0));
        // G keeps only P, whose seventh face is the shifted FAN.
        assertEquals("G 1 7 13.0", g.getName() + " " + g.getChildren().size() + " " + p.size() + " " + p.get(6).getLoops()[0][0].x);
        // Obstructions, open vents and grids are found inside group G.
        assertEquals(List.of(List.of(part), List.of(), List.of(o.get(5)), List.of(o.get(0))),
            List.of(converter.getObstructions(List.of(group)), converter.getObstructions(List.of()), converter.getOpenVents(), converter.getGrids()));
    }

    @Test public void gridsBecomeFloorsLessOpenVents() throws IOException
    {
        // A and B lie side by side from z 0, and C stands on A with its floor in A's top plane.
        // The vent is a 1 by 1 square on B's floor.
        List<ICompElement> grids = Merlin.importModel(fds("&MESH ID='A', XB=0,4,0,4,0,3 /\n&MESH ID='B', XB=4,8,0,4,0,3 /\n&MESH ID='C', XB=0,4,0,4,3,6 /\n"
            + "&VENT XB=5,6,1,2,0,0, SURF_ID='OPEN' /"), "m").elements();
        String floors = "";
        // Element 0 is the object composite and the rest are grids. Half the z part of each
        // triangle's cross product gives its area, positive when it winds counter-clockwise seen
        // from above.
        for (ICompElement grid : grids.subList(1, grids.size()))
            for (ICompElement floor : ((GeomComposite<?>)grid).getChildren())
                floors += floor.getName() + " " + faces(floor).stream().map(t -> t.getLoops()[0]).mapToDouble(t ->
                    ((t[1].x - t[0].x) * (t[2].y - t[0].y) - (t[1].y - t[0].y) * (t[2].x - t[0].x)) / 2).sum() + ", ";
        // A keeps 16, B loses the vent's 1 for 15, and C adds no floor.
        assertEquals("A face 1 16.0, B face 1 15.0, ", floors);
    }

    @Test public void savedModelOpensAsSaved() throws Exception
    {
        File saved = d_dir.newFile();
        // The relative path needs examples/room.fds under the working directory.
        MerlinData data = Merlin.importModel(new PyroDataStore(new File("examples/room.fds")), "room");
        data.rooms().add(new merlin.data.egress.geom.EgressRoom("R", new Model()));
        Merlin.save(data, saved);
        assertEquals(summary(data), summary(Merlin.open(saved)));
    }

    /**
     * Writes the header MerlinOIS reads (version, 14 and one object), then a model whose materials
     * list holds the given textures through raw casts.
     */
    private MerlinData writeOld(int version, EgressRoom room, Object... textures) throws Exception
    {
        MerlinData data = new MerlinData((List)List.of(textures), List.of(), (List)List.of(room));
        File f = d_dir.newFile();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f)))
        {
            out.writeInt(version);
            out.writeInt(14);
            out.writeObject("2015.1.0101");
            out.writeObject(data);
        }
        return Merlin.open(f);
    }

    @Test public void olderRoomsAndTexturesOpenAsToday() throws Exception
    {
        File png = d_dir.newFile("t.png");
        ImageIO.write(new BufferedImage(2, 2, 1), "png", png);
        Image image = ImageManager.getImage(png.getPath(), 3, 0);
        UnitDouble size = new UnitDouble(2, SI.METER);
        ImportedGeom area = (ImportedGeom)((GeomComposite<?>)Merlin.importModel(fds("&VENT XB=0,4,0,4,0,0 /"), "m").elements().get(0)).getChildren().get(0);
        // Version 5 starts MerlinOIS's legacy search at v0006, and version 7 at v0009.
        MerlinData data = writeOld(5, new EgressRoom("R5", area, null), new merlin.data.image.Texture(image, size, size));
        // The old texture reads back as a 2 by 2 m material whose name ends in t.png, and the area
        // reads back as a one-face room.
        assertTrue(summary(data).endsWith("t.png: 2.0 m x 2.0 m\nroom R5: 1 faces\n"));
        Texture texture = data.materials().get(0).attrs().get(IMatAttrs.DIFFUSE_TEXTURE);
        assertTrue(texture.repeat() && new HashableImage(image).equals(texture.image()));
        assertEquals("[[1], [1], [1], [1]]", data.rooms().get(0).model().getEdges().stream().map(e -> Arrays.toString(e.groups)).toList().toString());
        // This room carries a model and no area.
        data = writeOld(7, new EgressRoom("R7", null, data.rooms().get(0).model()));
        assertEquals("room R7: 1 faces\n", summary(data));
        // A PNG is not an object stream, so opening it throws an IOException.
        assertThrows(IOException.class, () -> Merlin.open(png));
    }
}
