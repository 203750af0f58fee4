package merlin;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.vecmath.Point3d;

import org.jscience.physics.units.SI;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import merlin.data.*;
import merlin.data.material.Material;

import pyroloader.PyroDataStore;

import thunderheadeng.geometry.nmt.*;
import thunderheadeng.geometry.objs.PolyUtil;
import thunderheadeng.geometry.objs.node.GeomNodeUtil;
import thunderheadeng.image.Image;
import thunderheadeng.io.streamsrc.ByteArrayStreamSrc;
import thunderheadeng.scene3d.geom.*;
import thunderheadeng.units.UnitDouble;

public class FilesTest
{
    @Rule public TemporaryFolder d_dir = new TemporaryFolder();

    private static final Point3d[][] TRIANGLE = { { new Point3d(0, 0, 1), new Point3d(4, 0, 1), new Point3d(0, 4, 1) } };

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private MerlinData writeOld(int version, Object old) throws Exception
    {
        MerlinData data = new MerlinData();
        ((List)(old instanceof EgressRoom ? data.getRooms() : data.getMaterials())).add(old);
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

    private static Model model()
    {
        Model model = new Model();
        merlin.geom.GeomUtil.addFaceToModel(PolyUtil.newPoly(TRIANGLE), model, 0, .1, .1);
        return model;
    }

    @Test public void savedModelOpensAsSaved() throws Exception
    {
        File fds = d_dir.newFile("m.fds"), saved = d_dir.newFile();
        Files.writeString(fds.toPath(), "&SURF ID='S' /\n&MESH ID='M', XB=0,2,0,2,0,1 /\n&OBST ID='B', XB=0,1,0,1,0,1, SURF_ID='S' /\n");
        MerlinData data = Merlin.importModel(new PyroDataStore(fds), "m");
        data.getRooms().add(new merlin.data.egress.geom.EgressRoom("R", model()));
        Merlin.save(data, saved);
        assertEquals("material S: 1.0 m x 1.0 m\nm\n  B: 6 prims\nM\n  M face 1: 2 prims\nroom R: 1 faces\n", ImportTest.summary(Merlin.open(saved)));
    }

    @Test public void olderRoomsOpenAsToday() throws Exception
    {
        DisplayGeom area = new DisplayGeom(GeomNodeUtil.newNode(PolyUtil.newPoly(TRIANGLE), new thunderheadeng.util.PropertySet()), null);
        Model model = writeOld(5, new EgressRoom("R5", new ImportedGeom("area", area), null)).getRooms().get(0).model();
        assertEquals(1, model.faces.size());
        assertEquals(3, model.getEdges().size());
        for (Edge e : model.getEdges())
            assertArrayEquals(new int[] { 1 }, e.groups);
        merlin.data.egress.geom.EgressRoom room = writeOld(7, new EgressRoom("R7", null, model())).getRooms().get(0);
        assertEquals("R7", room.name());
        assertNull(room.model().getEdges().get(0).groups);
    }

    @Test public void olderTexturesOpenAsMaterials() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Image image = Image.load("wood.png", new ByteArrayStreamSrc(png.toByteArray()));
        UnitDouble width = new UnitDouble(2, SI.METER), height = new UnitDouble(3, SI.METER);
        Material m = writeOld(20, new merlin.data.image.Texture(image, width, height)).getMaterials().get(0);
        assertEquals(List.of("wood.png", width, height), List.of(m.name(), m.width(), m.height()));
        assertEquals(Texture.repeated(image, "teciuv0x193fa"), m.attrs().get(IMatAttrs.DIFFUSE_TEXTURE));
    }

    @Test public void startRefusesWrongArgumentsAndForeignFiles() throws IOException
    {
        File fds = d_dir.newFile("x.fds");
        PrintStream out = new PrintStream(new ByteArrayOutputStream());
        assertEquals(2, Merlin.run(new String[] { "open" }, out, out));
        assertEquals(1, Merlin.run(new String[] { "open", fds.getPath() }, out, out));
        assertEquals(1, Merlin.run(new String[] { "import", fds.getPath() + "x", "y" }, out, out));
    }
}
