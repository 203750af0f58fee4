/*
 * Command-line entry point that either converts an FDS model into a saved file or opens a saved
 * file, and in both cases prints a summary. Import reads the model through PyroDataStore and
 * builds a MerlinData with a PyroGeomConverter whose options carry one MaterialCache. save writes
 * the result with MerlinOOS, and open reads it back with MerlinOIS. The tests compare the text
 * that print produces, so its format is part of what they check.
 */
package merlin;

import java.io.*;

import merlin.actions.importgeom.*;
import merlin.data.*;
import merlin.data.egress.geom.EgressRoom;
import merlin.data.material.*;
import merlin.io.*;

import pyroloader.*;

import thunderheadeng.util.PropertySet;

public class Merlin
{
    public static void main(String[] args)
    {
        // Import needs exactly three arguments and open exactly two; anything else exits with
        // status 2.
        boolean importing = args.length == 3 && args[0].equals("import");
        if (!importing && !(args.length == 2 && args[0].equals("open")))
        {
            System.err.println("usage: import <model.fds> <out.merlin> | open <file.merlin>");
            System.exit(2);
        }
        try
        {
            File file = new File(args[1]);
            // The top element is named after the file less its last extension: m.fds gives m, and
            // a.b.fds gives a.b.
            MerlinData data = importing ? importModel(new PyroDataStore(file), file.getName().replaceFirst("\\.[^.]*$", "")) : open(file);
            if (importing)
                save(data, new File(args[2]));
            print(data, System.out);
        }
        catch (IOException | ClassNotFoundException e)
        {
            // Read and class-resolution failures name the input path and exit with status 1.
            System.err.println(args[1] + ": " + e);
            System.exit(1);
        }
    }

    static PyroGeomConverter newConverter(IPyroDataStore store)
    {
        PropertySet props = new PropertySet();
        MaterialCache cache = new MaterialCache();
        // The supplier returns this one cache on every call.
        props.set(ImportOptions.MAT_CACHE, () -> cache);
        return new PyroGeomConverter(props, store);
    }

    static MerlinData importModel(IPyroDataStore store, String name)
    {
        PyroGeomConverter converter = newConverter(store);
        MerlinData data = new MerlinData();
        data.materials().addAll(converter.getMaterials());
        data.elements().add(converter.convertObjects(name));
        data.elements().addAll(converter.convertGrids());
        return data;
    }

    static void save(MerlinData data, File file) throws IOException
    {
        try (MerlinOOS out = new MerlinOOS(new FileOutputStream(file)))
        {
            out.writeModel(data);
        }
    }

    static MerlinData open(File file) throws IOException, ClassNotFoundException
    {
        try (FileInputStream in = new FileInputStream(file))
        {
            return new MerlinOIS(in).readModel();
        }
    }

    static void print(MerlinData data, PrintStream out)
    {
        for (Material m : data.materials())
            out.println("material " + m.name() + ": " + m.width() + " x " + m.height());
        data.elements().forEach(e -> print(e, "", out));
        for (EgressRoom r : data.rooms())
            out.println("room " + r.name() + ": " + r.model().faces.size() + " faces");
    }

    private static void print(ICompElement e, String indent, PrintStream out)
    {
        out.println(indent + e.getName() + (e instanceof ImportedGeom g ? ": " + g.getGeom().getNumPrims(7) + " prims" : ""));
        // Each level of composite adds two spaces of indent.
        if (e instanceof GeomComposite<?> c)
            c.getChildren().forEach(child -> print(child, indent + "  ", out));
    }
}
