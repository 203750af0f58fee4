package merlin;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.vecmath.Point3d;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import merlin.data.ImportedGeom;
import merlin.data.MerlinData;
import merlin.data.material.Material;

import org.jscience.physics.units.SI;

import pyroloader.PyroDataStore;

import thunderheadeng.geometry.nmt.Edge;
import thunderheadeng.geometry.nmt.Model;
import thunderheadeng.geometry.objs.PolyUtil;
import thunderheadeng.geometry.objs.elem.Elements;
import thunderheadeng.geometry.objs.node.GeomNodeUtil;
import thunderheadeng.image.Image;
import thunderheadeng.io.streamsrc.ByteArrayStreamSrc;
import thunderheadeng.scene3d.geom.DisplayGeom;
import thunderheadeng.scene3d.geom.IMatAttrs;
import thunderheadeng.scene3d.geom.Texture;
import thunderheadeng.units.UnitDouble;

public class FilesTest
{
    @Rule public TemporaryFolder d_dir = new TemporaryFolder();

    private static String summary(MerlinData data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Merlin.print(data, new PrintStream(out, true));
        return out.toString();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private MerlinData writeOld(int version, Object... old) throws Exception
    {
        MerlinData data = new MerlinData();
        for (Object o : old)
            ((List)(o instanceof EgressRoom ? data.getRooms() : data.getMaterials())).add(o);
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

    private static Model area()
    {
        Model model = new Model();
        merlin.geom.GeomUtil.addFaceToModel(PolyUtil.newPoly(new Point3d[][] { { new Point3d(0, 0, 0), new Point3d(2, 0, 0), new Point3d(2, 3, 0) } }), model, 0, .1, .1);
        return model;
    }

    @Test public void savedModelOpensAsSaved() throws Exception
    {
        File fds = d_dir.newFile("m.fds"), saved = d_dir.newFile("m.merlin");
        Files.writeString(fds.toPath(), "&SURF ID='S', RGB=9,9,9 /\n&MESH ID='M', XB=0,2,0,2,0,1 /\n&OBST ID='B', XB=0,1,0,1,0,1, SURF_ID='S' /\n");
        MerlinData data = Merlin.importModel(new PyroDataStore(fds), "m");
        data.getRooms().add(new merlin.data.egress.geom.EgressRoom("R", area()));
        Merlin.save(data, saved);
        String expected = "material S: 1.0 m x 1.0 m\nm\n  B: 6 prims\nM\n  M face 1: 2 prims\nroom R: 1 faces\n";
        assertEquals(expected, summary(data));
        assertEquals(expected, summary(Merlin.open(saved)));
    }

    @Test public void olderRoomsOpenAsToday() throws Exception
    {
        Point3d[] tri = { new Point3d(0, 0, 1), new Point3d(4, 0, 1), new Point3d(0, 4, 1) };
        DisplayGeom geom = new DisplayGeom(GeomNodeUtil.newNode(PolyUtil.newPoly(new Point3d[][] { tri }), Elements.newElements(Elements.NO_UV, null, null, Elements.CCW)), null);
        merlin.data.egress.geom.EgressRoom room = writeOld(5, new EgressRoom("R5", new ImportedGeom("area", geom), null)).getRooms().get(0);
        assertEquals("R5", room.getName());
        assertEquals(1, room.getModel().faces.size());
        assertEquals(3, room.getModel().getEdges().size());
        for (Edge e : room.getModel().getEdges())
            assertArrayEquals(new int[] { 1 }, e.groups);

        room = writeOld(7, new EgressRoom("R7", null, area())).getRooms().get(0);
        assertEquals("R7", room.getName());
        assertEquals(1, room.getModel().faces.size());
        assertNull(room.getModel().getEdges().get(0).groups);
    }

    @Test public void olderTexturesOpenAsMaterials() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Image image = Image.load("wood.png", new ByteArrayStreamSrc(png.toByteArray()));
        UnitDouble width = new UnitDouble(2, SI.METER), height = new UnitDouble(3, SI.METER);
        Material m = writeOld(20, new merlin.data.image.Texture(image, width, height)).getMaterials().get(0);
        assertEquals("wood.png", m.getName());
        assertEquals(new Texture(image, "teciuv0x193fa", true), m.getAttrs().get(IMatAttrs.DIFFUSE_TEXTURE));
        assertEquals(List.of(width, height), List.of(m.getWidth(), m.getHeight()));
    }

    @Test public void startRefusesWrongArgumentsAndForeignFiles() throws IOException
    {
        File fds = d_dir.newFile("x.fds");
        Files.writeString(fds.toPath(), "&MESH XB=0,1,0,1,0,1 /\n");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(new ByteArrayOutputStream()), errs = new PrintStream(err, true);
        assertEquals(2, Merlin.run(new String[] { "open" }, out, errs));
        assertEquals(1, Merlin.run(new String[] { "open", fds.getPath() }, out, errs));
        assertEquals(1, Merlin.run(new String[] { "import", fds.getPath() + ".none", "y.merlin" }, out, errs));
        assertEquals(3, err.toString().split("\n").length);
    }
}
