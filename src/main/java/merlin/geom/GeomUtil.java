/*
 * Adds a polygon to a face model without doubling coplanar area. Each model face in its plane,
 * facing either way, yields the overlap as a new face of the given group. The new face itself
 * keeps only the part that overlapped none of them.
 */
package merlin.geom;

import java.awt.geom.Area;
import java.util.ArrayList;

import thunderheadeng.geometry.nmt.*;
import thunderheadeng.geometry.objs.IFace;

public final class GeomUtil
{
    // a model face in the face's plane that it overlaps is split, the overlap taking group
    public static void addFaceToModel(IFace face, Model model, int group, double edgeErr, double faceErr)
    {
        Face added = Face.fromLoops(face.getLoops(), group);
        Area rest = added.toArea();
        for (Face f : new ArrayList<>(model.faces))
        {
            double dot = f.normal.dot(added.normal);
            // Same plane means the normals are parallel either way and f's offset matches dot
            // times added's within faceErr, which negates it for an opposite face.
            if (Math.abs(dot) < 0.999999 || Math.abs(f.offset - dot * added.offset) > faceErr)
                continue;
            Area area = f.toArea(), overlap = f.toArea(face.getLoops());
            overlap.intersect(area);
            if (overlap.isEmpty())
                continue;
            area.subtract(overlap);
            Face cut = new Face(f.normal, f.offset, overlap, group);
            rest.subtract(added.toArea(cut.getLoops()));
            model.deleteFace(f);
            model.addFace(new Face(f.normal, f.offset, area, f.group));
            model.addFace(cut);
        }
        model.addFace(new Face(added.normal, added.offset, rest, group));
    }
}
